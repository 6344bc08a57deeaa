// Stand-in for ENOVIA's com.dassault_systemes.vplm.config.nav.constants.ConfigurationConstants: kinds of configuration criteria.
package com.dassault_systemes.vplm.config.nav.constants;

public class ConfigurationConstants
{
	public enum Criteria
	{
		STATES
	}
}
