// Stand-in for ENOVIA's com.dassault_systemes.enovia.changeaction.impl.exceptions.ChangeActionObjectDoesNotExistException: an object of the change can no longer be reached.
package com.dassault_systemes.enovia.changeaction.impl.exceptions;

public class ChangeActionObjectDoesNotExistException extends Exception
{
	public ChangeActionObjectDoesNotExistException(String message)
	{
		super(message);
	}
}
