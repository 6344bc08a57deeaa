// Stand-in for ENOVIA's com.matrixone.apps.interfaces.IConfigurationExpressionAnalysisServices: the bounds of a change's applicability.
package com.matrixone.apps.interfaces;

import com.dassault_systemes.vplm.config.nav.constants.ConfigurationConstants;

import java.util.Map;

import matrix.db.Context;

public interface IConfigurationExpressionAnalysisServices
{
	EvolutionExpressionAnalysis getevolutionExpressionBoundAnalysis(Context context, String[] physicalIds, boolean topLevel) throws Exception;

	/** Per physical id, its bounds. */
	class EvolutionExpressionAnalysis
	{
		private final Map<String, CfgEvolutionExpressionBounds> evolutionExpressions;

		public EvolutionExpressionAnalysis(Map<String, CfgEvolutionExpressionBounds> evolutionExpressions)
		{
			this.evolutionExpressions = evolutionExpressions;
		}

		public Map<String, CfgEvolutionExpressionBounds> getEvolutionExpressions()
		{
			return evolutionExpressions;
		}
	}

	/** Per model, its bounds. */
	class CfgEvolutionExpressionBounds
	{
		private final Map<String, CfgBounds[]> modelExpressions;

		public CfgEvolutionExpressionBounds(Map<String, CfgBounds[]> modelExpressions)
		{
			this.modelExpressions = modelExpressions;
		}

		public Map<String, CfgBounds[]> getModelExpressions()
		{
			return modelExpressions;
		}
	}

	class CfgBounds
	{
		private final ConfigurationConstants.Criteria type;
		private final CfgBoundElement from;

		public CfgBounds(ConfigurationConstants.Criteria type, CfgBoundElement from)
		{
			this.type = type;
			this.from = from;
		}

		public ConfigurationConstants.Criteria getType()
		{
			return type;
		}

		public CfgBoundElement getFrom()
		{
			return from;
		}
	}

	class CfgBoundElement
	{
		private final String identifier;

		public CfgBoundElement(String identifier)
		{
			this.identifier = identifier;
		}

		public String getIdentifier()
		{
			return identifier;
		}
	}
}
