// Stand-in for ENOVIA's com.dassault_systemes.enovia.changeaction.interfaces.IChangeAction: a change action and its people.
package com.dassault_systemes.enovia.changeaction.interfaces;

import com.dassault_systemes.enovia.changecommon.interfaces.IECMUserGroups;

import java.util.LinkedHashMap;
import java.util.Map;

public interface IChangeAction
{
	/** A person of the change, by name. */
	class Person
	{
		public final String name;

		public Person(String name)
		{
			this.name = name;
		}

		public String getName()
		{
			return name;
		}
	}

	/** The owner, the coordinator (or null), the contributors and the contributor groups, keyed by name. */
	class People
	{
		public Person owner, changeCoordinator;
		public final Map<String, Person> contributors = new LinkedHashMap<>();
		public final Map<String, IECMUserGroups.ECMUserGroup> contributorGroups = new LinkedHashMap<>();
	}
}
