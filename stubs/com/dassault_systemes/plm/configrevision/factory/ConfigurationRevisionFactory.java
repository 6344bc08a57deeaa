// Stand-in for ENOVIA's com.dassault_systemes.plm.configrevision.factory.ConfigurationRevisionFactory: configuration revision services.
package com.dassault_systemes.plm.configrevision.factory;

import matrix.db.Context;

public class ConfigurationRevisionFactory
{
	public static ConfigurationRevisionFactory getConfigurationRevisionFactory(Context context)
	{
		return new ConfigurationRevisionFactory();
	}

	public Services getConfigurationRevisionServices(Context context)
	{
		return new Services();
	}

	public static class Services
	{
		public void updateCfgRevsAfterChangeActionDeletion(Context context, String changeActionId)
		{
			// nothing to update here: the stand-in keeps no configuration revisions
		}
	}
}
