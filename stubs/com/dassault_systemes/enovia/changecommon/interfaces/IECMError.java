// Stand-in for ENOVIA's com.dassault_systemes.enovia.changecommon.interfaces.IECMError: one error of a check.
package com.dassault_systemes.enovia.changecommon.interfaces;

public interface IECMError
{
	String getMessage();
}
