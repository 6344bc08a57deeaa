// Stand-in for ENOVIA's com.dassault_systemes.enovia.unifiedchange.ecmreport.ECMReport: the errors a check found.
package com.dassault_systemes.enovia.unifiedchange.ecmreport;

import com.dassault_systemes.enovia.changecommon.interfaces.IECMError;

import java.util.ArrayList;
import java.util.List;

public class ECMReport
{
	private final List<IECMError> errors = new ArrayList<>();

	public void addError(IECMError error)
	{
		errors.add(error);
	}

	public boolean errorIsEmpty()
	{
		return errors.isEmpty();
	}

	public List<IECMError> getErrorList()
	{
		return errors;
	}
}
