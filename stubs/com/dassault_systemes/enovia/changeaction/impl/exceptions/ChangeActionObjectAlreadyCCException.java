// Stand-in for ENOVIA's com.dassault_systemes.enovia.changeaction.impl.exceptions.ChangeActionObjectAlreadyCCException: the object is controlled by another change.
package com.dassault_systemes.enovia.changeaction.impl.exceptions;

public class ChangeActionObjectAlreadyCCException extends Exception
{
	private final String identifier;

	public ChangeActionObjectAlreadyCCException(String identifier)
	{
		super("Object " + identifier + " is already controlled by another change");
		this.identifier = identifier;
	}

	public String getIdentifier()
	{
		return identifier;
	}
}
