// Stand-in for ENOVIA's com.dassault_systemes.enovia.unifiedchange.changedata.ChangeMaturityServices: compares states of a policy.
package com.dassault_systemes.enovia.unifiedchange.changedata;

import matrix.db.Context;

public class ChangeMaturityServices
{
	/** Positive when toState comes after fromState in the policy, negative when before. */
	public static int compareState(Context context, String policy, String fromState, String toState)
	{
		return Context.position(policy, toState) - Context.position(policy, fromState);
	}
}
