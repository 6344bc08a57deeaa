// Stand-in for ENOVIA's com.dassault_systemes.enovia.changeaction.impl.exceptions.ChangeActionChangeStatusFailedException: the object's state can't be changed.
package com.dassault_systemes.enovia.changeaction.impl.exceptions;

public class ChangeActionChangeStatusFailedException extends Exception
{
	private final String identifier;
	private final String additionalError;

	public ChangeActionChangeStatusFailedException(String identifier, String additionalError)
	{
		super("Status of " + identifier + " can't be changed: " + additionalError);
		this.identifier = identifier;
		this.additionalError = additionalError;
	}

	public String getIdentifier()
	{
		return identifier;
	}

	public String getAdditionalError()
	{
		return additionalError;
	}
}
