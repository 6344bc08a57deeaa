// Stand-in for ENOVIA's com.dassault_systemes.enovia.changedependencies.exceptions.ChangeDependenciesAutomationException: a dependent change can't be promoted with this one.
package com.dassault_systemes.enovia.changedependencies.exceptions;

public class ChangeDependenciesAutomationException extends Exception
{
	public ChangeDependenciesAutomationException(String message)
	{
		super(message);
	}
}
