// Stand-in for ENOVIA's com.dassault_systemes.enovia.changeaction.impl.exceptions.ChangeActionMaturityPathNotFoundException: the object's policy has no way to the target state.
package com.dassault_systemes.enovia.changeaction.impl.exceptions;

public class ChangeActionMaturityPathNotFoundException extends Exception
{
	private final String identifier, policy, fromState, toState;

	public ChangeActionMaturityPathNotFoundException(String identifier, String policy, String fromState, String toState)
	{
		super("No path from " + fromState + " to " + toState + " in policy " + policy + " for " + identifier);
		this.identifier = identifier;
		this.policy = policy;
		this.fromState = fromState;
		this.toState = toState;
	}

	public String getIdentifier()
	{
		return identifier;
	}

	public String getPolicy()
	{
		return policy;
	}

	public String getFromState()
	{
		return fromState;
	}

	public String getToState()
	{
		return toState;
	}
}
