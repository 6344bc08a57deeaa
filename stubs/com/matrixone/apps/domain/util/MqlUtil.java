// Stand-in for ENOVIA's com.matrixone.apps.domain.util.MqlUtil: the three MQL commands the triggers use.
package com.matrixone.apps.domain.util;

import matrix.db.Context;
import matrix.util.MatrixException;

public class MqlUtil
{
	public static String mqlCommand(Context context, String command, String[] args) throws MatrixException
	{
		switch (command)
		{
			case "notice $1":
				context.getNotices().add(args[0]);
				break;
			case "modify bus $1 remove interface $2":
				if (!context.item(args[0]).interfaces.remove(args[1]))
				{
					throw context.error("Interface " + args[1] + " is not on " + args[0]);
				}
				break;
			case "modify bus $1 add history $2 comment $3":
				context.item(args[0]).history.add(args[1] + " - user: " + context.getUser() + " - comment: " + args[2]);
				break;
			// Any other command throws in this stub; the real MqlUtil runs any MQL command.
			default:
				throw context.error("Unknown MQL command: " + command);
		}
		return "";
	}
}
