// Stand-in for ENOVIA's com.dassault_systemes.enovia.changecommon.interfaces.IECMUserGroups: user groups of a change.
package com.dassault_systemes.enovia.changecommon.interfaces;

import java.util.List;

public interface IECMUserGroups
{
	/** A group and the names of its members. */
	class ECMUserGroup
	{
		private final String name;
		private final List<String> associatedUsers;

		public ECMUserGroup(String name, List<String> associatedUsers)
		{
			this.name = name;
			this.associatedUsers = associatedUsers;
		}

		public String getName()
		{
			return name;
		}

		public List<String> getAssociatedUsers()
		{
			return associatedUsers;
		}
	}
}
