// Stand-in for ENOVIA's com.dassault_systemes.enovia.changedependencies.interfaces.IChangeDependencyLink: a dependency link between two changes.
package com.dassault_systemes.enovia.changedependencies.interfaces;

import matrix.db.Context;
import matrix.util.MatrixException;

public interface IChangeDependencyLink
{
	String getLinkId();

	String getLinkType();

	String getLinkToId();

	void deleteLink(Context context) throws MatrixException;
}
