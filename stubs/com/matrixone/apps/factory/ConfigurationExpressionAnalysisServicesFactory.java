// Stand-in for ENOVIA's com.matrixone.apps.factory.ConfigurationExpressionAnalysisServicesFactory: a change's Applicability as bounds.
package com.matrixone.apps.factory;

import com.dassault_systemes.vplm.config.nav.constants.ConfigurationConstants;
import com.matrixone.apps.interfaces.IConfigurationExpressionAnalysisServices;
import com.matrixone.apps.interfaces.IConfigurationExpressionAnalysisServices.CfgBoundElement;
import com.matrixone.apps.interfaces.IConfigurationExpressionAnalysisServices.CfgBounds;
import com.matrixone.apps.interfaces.IConfigurationExpressionAnalysisServices.CfgEvolutionExpressionBounds;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import matrix.db.Context.Item;

public class ConfigurationExpressionAnalysisServicesFactory
{
	/** Per change, its Applicability model versions grouped by name, each a STATES bound from that version. */
	public static IConfigurationExpressionAnalysisServices getConfigurationExpressionAnalysisServices()
	{
		return (context, physicalIds, topLevel) -> {
			Map<String, CfgEvolutionExpressionBounds> expressions = new LinkedHashMap<>();
			for (String physicalId : physicalIds)
			{
				Map<String, CfgBounds[]> models = new LinkedHashMap<>();
				for (Item version : context.related(physicalId, "Applicability", true))
				{
					CfgBounds[] bounds = models.getOrDefault(version.name, new CfgBounds[0]);
					CfgBounds[] more = Arrays.copyOf(bounds, bounds.length + 1);
					more[bounds.length] = new CfgBounds(ConfigurationConstants.Criteria.STATES, new CfgBoundElement(version.id));
					models.put(version.name, more);
				}
				expressions.put(physicalId, new CfgEvolutionExpressionBounds(models));
			}
			return new IConfigurationExpressionAnalysisServices.EvolutionExpressionAnalysis(expressions);
		};
	}
}
