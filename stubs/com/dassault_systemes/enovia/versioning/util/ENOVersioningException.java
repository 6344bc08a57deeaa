// Stand-in for ENOVIA's com.dassault_systemes.enovia.versioning.util.ENOVersioningException: an object can't change version (it is locked).
package com.dassault_systemes.enovia.versioning.util;

public class ENOVersioningException extends Exception
{
	public ENOVersioningException(String message)
	{
		super(message);
	}
}
