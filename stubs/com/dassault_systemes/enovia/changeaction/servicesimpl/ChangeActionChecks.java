// Stand-in for ENOVIA's com.dassault_systemes.enovia.changeaction.servicesimpl.ChangeActionChecks: checks on change actions, posting a notice when they fail.
package com.dassault_systemes.enovia.changeaction.servicesimpl;

import com.dassault_systemes.enovia.changeaction.impl.ChangeAction;
import com.dassault_systemes.enovia.changeaction.impl.ChangeActionUtil;
import com.dassault_systemes.enovia.unifiedchange.ecmreport.ECMReport;
import com.matrixone.apps.domain.util.MqlUtil;

import java.util.List;

import matrix.db.Context;
import matrix.db.Context.Item;
import matrix.util.MatrixException;

public class ChangeActionChecks
{
	/** 1 with a notice when a parent Change Order is before that state. */
	private static int checkParentChangeOrder(Context context, ChangeAction changeAction, String state) throws MatrixException
	{
		for (Item parent : context.related(changeAction.getChangeActionPhysicalId(), ChangeActionUtil.getRel_ChangeOrder(context), false))
		{
			if (parent.type.equals(ChangeActionUtil.getType_CO(context)) && parent.isBefore(state))
			{
				MqlUtil.mqlCommand(context, "notice $1", new String[] { "Change Order " + parent.name + " must be " + state + " first" });
				return 1;
			}
		}
		return 0;
	}

	public static int checkCoStatusOrStandaloneInWork(Context context, ChangeAction changeAction) throws MatrixException
	{
		return checkParentChangeOrder(context, changeAction, "In Work");
	}

	public static int checkCoStatusOrStandaloneApproved(Context context, ChangeAction changeAction) throws MatrixException
	{
		return checkParentChangeOrder(context, changeAction, "Approved");
	}

	/** 1 with a notice when a change action linked by flowdown is On Hold. */
	public static int checkFlowDownStatuses(Context context, ChangeAction changeAction) throws MatrixException
	{
		String id = changeAction.getChangeActionPhysicalId();
		List<Item> linked = context.related(id, "flowdown", true);
		linked.addAll(context.related(id, "flowdown", false));
		for (Item other : linked)
		{
			if (other.current.equals("On Hold"))
			{
				MqlUtil.mqlCommand(context, "notice $1", new String[] { "Change Action " + other.name + " linked by flowdown is On Hold" });
				return 1;
			}
		}
		return 0;
	}

	public static boolean checkChangeActionHasAllRoutesApproved(Context context, ChangeAction changeAction)
	{
		return context.related(changeAction.getChangeActionPhysicalId(), "Object Route", true).stream().allMatch(r -> r.current.equals("Complete"));
	}

	/** One error per proposed object whose activity is not Done and not automated. */
	public static void checkProposedChangesStatus(Context context, ChangeAction changeAction, ECMReport report) throws MatrixException
	{
		for (Item activity : context.connections(changeAction.getChangeActionPhysicalId(), "Proposed Activities", true))
		{
			if (!"Done".equals(activity.attributes.get(ChangeActionUtil.getProperty(context, "attribute_ProposedActivityStatus")))
					&& !"TRUE".equals(activity.attributes.get(ChangeActionUtil.getProperty(context, "attribute_ProposedActivityAutomation"))))
			{
				Item proposed = context.item(activity.to);
				String message = proposed.type + " " + proposed.name + " " + proposed.revision + ": the proposed change is not Done";
				report.addError(() -> message);
			}
		}
	}
}
