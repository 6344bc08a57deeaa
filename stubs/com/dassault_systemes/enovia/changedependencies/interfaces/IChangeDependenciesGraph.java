// Stand-in for ENOVIA's com.dassault_systemes.enovia.changedependencies.interfaces.IChangeDependenciesGraph: the dependencies around a change.
package com.dassault_systemes.enovia.changedependencies.interfaces;

import java.util.List;

public interface IChangeDependenciesGraph
{
	List<String> getAllElementsPrereqFromNodeId(String nodeId);

	List<String> getAllElementsPrerequiringFromNodeId(String nodeId);

	List<String> getAllElementsCoreqFromNodeId(String nodeId);

	List<String> getAllElementsIndependentFromNodeId(String nodeId);
}
