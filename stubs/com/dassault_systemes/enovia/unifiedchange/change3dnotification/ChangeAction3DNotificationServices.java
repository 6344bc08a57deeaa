// Stand-in for ENOVIA's com.dassault_systemes.enovia.unifiedchange.change3dnotification.ChangeAction3DNotificationServices: 3D notifications, as outbox lines.
package com.dassault_systemes.enovia.unifiedchange.change3dnotification;

import java.util.List;

import matrix.db.BusinessObject;
import matrix.db.Context;
import matrix.util.MatrixException;

public class ChangeAction3DNotificationServices
{
	public enum ChangeActionNotificationState
	{
		PREPARE, IN_WORK, APPROVED, COMPLETE
	}

	public static void sendCAPromoteNotification(Context context, BusinessObject changeAction, List<String> users, ChangeActionNotificationState state) throws MatrixException
	{
		context.send("3D notification: promoted " + state, changeAction.getObjectId(), users);
	}

	public static void sendCADemoteNotification(Context context, BusinessObject changeAction, List<String> users, ChangeActionNotificationState state) throws MatrixException
	{
		context.send("3D notification: demoted " + state, changeAction.getObjectId(), users);
	}
}
