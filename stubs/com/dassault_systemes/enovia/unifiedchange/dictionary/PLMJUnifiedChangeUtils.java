// Stand-in for ENOVIA's com.dassault_systemes.enovia.unifiedchange.dictionary.PLMJUnifiedChangeUtils: settings, as Java system properties (false by default).
package com.dassault_systemes.enovia.unifiedchange.dictionary;

import matrix.db.Context;

public class PLMJUnifiedChangeUtils
{
	public static boolean getEnableChangeControlGranularity(Context context)
	{
		return Boolean.getBoolean("EnableChangeControlGranularity");
	}

	public static boolean getEnableChangeUpdateTasks(Context context)
	{
		return Boolean.getBoolean("EnableChangeUpdateTasks");
	}

	public static boolean getEnableCheckApplicabilityToInApproval(Context context)
	{
		return Boolean.getBoolean("EnableCheckApplicabilityToInApproval");
	}

	public static boolean getECMChangeActionRouteOwnerExpression(Context context)
	{
		return Boolean.getBoolean("ECMChangeActionRouteOwnerExpression");
	}
}
