// Stand-in for ENOVIA's com.dassault_systemes.enovia.changeaction.servicesimpl.changelog.ChangeLogProcessingContainer: the change log of one CE Stamp.
package com.dassault_systemes.enovia.changeaction.servicesimpl.changelog;

import com.dassault_systemes.enovia.changeaction.impl.ChangeAction;
import com.dassault_systemes.enovia.changeaction.impl.ChangeActionUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import matrix.db.Context;
import matrix.util.MatrixException;

public class ChangeLogProcessingContainer
{
	private final String ceStamp;
	private final List<ChangeAction> changeActions = new ArrayList<>();
	private final Set<String> changedObjects = new LinkedHashSet<>();

	public ChangeLogProcessingContainer(String ceStamp, boolean changeControlGranularity, boolean changeUpdateTasks)
	{
		this.ceStamp = ceStamp;
	}

	public String getCeStamp()
	{
		return ceStamp;
	}

	public void addChangeActionChangeLogProcessingContainer(ChangeAction changeAction)
	{
		changeActions.add(changeAction);
	}

	public void addChangedObject(String id)
	{
		changedObjects.add(id);
	}

	/** Puts Change Control on the objects handed in. */
	public void setChangeControl(Context context) throws MatrixException
	{
		for (String id : changedObjects)
		{
			context.item(id).interfaces.add(ChangeActionUtil.getInterface_ChangeControl(context));
		}
	}

	public void filterNotExistingForChangeControlHandling(Context context)
	{
		// nothing to do here: the stand-in has no mirrors, tasks, synchronisation nor CPIDs
	}

	public void completionCalls(Context context)
	{
		// nothing to do here: the stand-in has no mirrors, tasks, synchronisation nor CPIDs
	}

	public void filterInvestigateFromToBeSetForChangeControlHandling(Context context)
	{
		// nothing to do here: the stand-in has no mirrors, tasks, synchronisation nor CPIDs
	}

	public void callSynchronization(Context context)
	{
		// nothing to do here: the stand-in has no mirrors, tasks, synchronisation nor CPIDs
	}

	public void completionForMirrors(Context context)
	{
		// nothing to do here: the stand-in has no mirrors, tasks, synchronisation nor CPIDs
	}

	public void assessElementsToInvestigate(Context context)
	{
		// nothing to do here: the stand-in has no mirrors, tasks, synchronisation nor CPIDs
	}

	public void processCPIDs(Context context)
	{
		// nothing to do here: the stand-in has no mirrors, tasks, synchronisation nor CPIDs
	}

	public void logUpdateNotices(Context context)
	{
		// nothing to do here: the stand-in has no mirrors, tasks, synchronisation nor CPIDs
	}
}
