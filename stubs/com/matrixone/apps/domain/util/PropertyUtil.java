// Stand-in for ENOVIA's com.matrixone.apps.domain.util.PropertyUtil: schema names from their symbolic names.
package com.matrixone.apps.domain.util;

import matrix.db.Context;

public class PropertyUtil
{
	/** "policy_ChangeAction" gives "Change Action": the words after the first '_', split at capitals. */
	public static String getSchemaProperty(Context context, String symbolicName)
	{
		return symbolicName.substring(symbolicName.indexOf('_') + 1).replaceAll("(?<=[a-z])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])", " ");
	}

	/** The state's name when the policy has it, else "". */
	public static String getSchemaProperty(Context context, String adminType, String policy, String symbolicState)
	{
		String state = getSchemaProperty(context, symbolicState);
		return Context.position(policy, state) < 0 ? "" : state;
	}
}
