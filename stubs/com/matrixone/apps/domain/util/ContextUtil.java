// Stand-in for ENOVIA's com.matrixone.apps.domain.util.ContextUtil: switches the context's user and back.
package com.matrixone.apps.domain.util;

import matrix.db.Context;

public class ContextUtil
{
	/** Switches to that user, or to "User Agent" when null. */
	public static void pushContext(Context context, String user, String password, String vault)
	{
		context.pushUser(user == null ? "User Agent" : user);
	}

	public static void popContext(Context context)
	{
		context.popUser();
	}
}
