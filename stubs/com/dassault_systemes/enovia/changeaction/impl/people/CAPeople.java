// Stand-in for ENOVIA's com.dassault_systemes.enovia.changeaction.impl.people.CAPeople: a change action's owner and coordinator.
package com.dassault_systemes.enovia.changeaction.impl.people;

import com.dassault_systemes.enovia.changeaction.interfaces.IChangeAction.Person;

public class CAPeople
{
	private final Person owner, changeCoordinator;

	public CAPeople(Person owner, Person changeCoordinator)
	{
		this.owner = owner;
		this.changeCoordinator = changeCoordinator;
	}

	public Person getOwner()
	{
		return owner;
	}

	/** The coordinator, or null. */
	public Person getChangeCoordinator()
	{
		return changeCoordinator;
	}
}
