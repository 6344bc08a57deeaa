// Stand-in for ENOVIA's com.dassault_systemes.enovia.changeaction.trigger.TriggerEngine: the check run when a change action leaves Prepare.
package com.dassault_systemes.enovia.changeaction.trigger;

import com.dassault_systemes.enovia.changeaction.impl.ChangeAction;
import com.matrixone.apps.domain.util.MqlUtil;

import matrix.db.Context;

public class TriggerEngine
{
	/** From Prepare, a change action needs an assignee: else a notice and 1. */
	public static int checkCAprepare(Context context, String changeActionId, String nextState, String currentState) throws Exception
	{
		if ("Prepare".equals(currentState) && new ChangeAction(context, changeActionId).getAssignees(context).isEmpty())
		{
			MqlUtil.mqlCommand(context, "notice $1", new String[] { "Change Action " + context.item(changeActionId).name + " needs an assignee before " + nextState });
			return 1;
		}
		return 0;
	}
}
