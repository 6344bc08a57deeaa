// Stand-in for ENOVIA's com.dassault_systemes.enovia.changeaction.impl.ChangeAction: a change action, its people, routes and realized objects.
package com.dassault_systemes.enovia.changeaction.impl;

import com.dassault_systemes.enovia.changeaction.impl.exceptions.ChangeActionChangeStatusFailedException;
import com.dassault_systemes.enovia.changeaction.impl.exceptions.ChangeActionMaturityPathNotFoundException;
import com.dassault_systemes.enovia.changeaction.impl.exceptions.ChangeActionObjectAlreadyCCException;
import com.dassault_systemes.enovia.changeaction.impl.people.CAPeople;
import com.dassault_systemes.enovia.changeaction.interfaces.IChangeAction;
import com.dassault_systemes.enovia.changeaction.servicesimpl.changelog.ChangeLogProcessingContainer;
import com.dassault_systemes.enovia.changecommon.interfaces.IECMUserGroups;
import com.dassault_systemes.enovia.versioning.util.ENOVersioningException;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import matrix.db.BusinessObject;
import matrix.db.Context;
import matrix.db.Context.Item;
import matrix.db.RelationshipType;
import matrix.util.MatrixException;

public class ChangeAction implements IChangeAction
{
	private final BusinessObject businessObject;
	private final String physicalId, policy;
	private final Item changeGroup;

	public ChangeAction(Context context, String id) throws MatrixException
	{
		Item item = context.item(id);
		businessObject = new BusinessObject(item.id);
		physicalId = item.id;
		policy = item.policy;
		changeGroup = context.related(physicalId, "Group Change Action", true).stream().findFirst().orElse(null);
	}

	public BusinessObject getBusinessObject()
	{
		return businessObject;
	}

	public String getChangeActionPhysicalId()
	{
		return physicalId;
	}

	public String getPolicy()
	{
		return policy;
	}

	/** The group (its getCurrent() is its state), or null. */
	public Item getChangeGroup()
	{
		return changeGroup;
	}

	public String getChangeGroupIdentifier(Context context)
	{
		return changeGroup == null ? null : changeGroup.id;
	}

	private List<Item> related(Context context, String relationship)
	{
		return context.related(physicalId, relationship, true);
	}

	private String current(Context context) throws MatrixException
	{
		return context.item(physicalId).current;
	}

	public String getOwner(Context context) throws MatrixException
	{
		return context.item(physicalId).owner;
	}

	public List<String> getFollowers(Context context)
	{
		return Context.names(related(context, "Change Follower"));
	}

	public List<String> getAssignees(Context context)
	{
		return Context.names(related(context, "Change Assignee"));
	}

	public List<String> getRealized(Context context)
	{
		return related(context, "Realized Change").stream().map(o -> o.id).collect(Collectors.toList());
	}

	private boolean isBefore(Context context, String state) throws MatrixException
	{
		return context.item(physicalId).isBefore(state);
	}

	public boolean isBeforeInWork(Context context) throws MatrixException
	{
		return isBefore(context, "In Work");
	}

	public boolean isBeforeApproval(Context context) throws MatrixException
	{
		return isBefore(context, "In Approval");
	}

	public boolean isBeforeApproved(Context context) throws MatrixException
	{
		return isBefore(context, "Approved");
	}

	public boolean isBeforeComplete(Context context) throws MatrixException
	{
		return isBefore(context, "Complete");
	}

	public boolean isCancelled(Context context) throws MatrixException
	{
		return current(context).equals("Cancelled");
	}

	public boolean isOnHold(Context context) throws MatrixException
	{
		return current(context).equals("On Hold");
	}

	public boolean isEditableOnLocalSite(Context context) throws MatrixException
	{
		return !businessObject.isLocked(context);
	}

	public void setActualStartDateToCurrentTime(Context context) throws MatrixException
	{
		businessObject.setAttributeValue(context, "Actual Start Date", LocalDateTime.now().withNano(0).toString());
	}

	public void setActualCompletionDateToCurrentTime(Context context) throws MatrixException
	{
		businessObject.setAttributeValue(context, "Actual Completion Date", LocalDateTime.now().withNano(0).toString());
	}

	/** Makes the Person of that name a follower, once. */
	public void addPersonAsFollower(Context context, String name, boolean asFollower) throws MatrixException
	{
		Item person = context.findObject("Person", name);
		if (person == null)
		{
			throw context.error("No Person " + name);
		}
		if (!getFollowers(context).contains(name))
		{
			businessObject.connect(context, new RelationshipType("Change Follower"), true, new BusinessObject(person.id));
		}
	}

	private Person coordinator(Context context)
	{
		return related(context, "Change Coordinator").stream().map(p -> new Person(p.name)).findFirst().orElse(null);
	}

	public People getPeople(Context context) throws MatrixException
	{
		People people = new People();
		people.owner = new Person(getOwner(context));
		people.changeCoordinator = coordinator(context);
		for (Item contributor : related(context, "Change Contributor"))
		{
			if (contributor.type.equals("Group"))
			{
				List<String> members = Context.names(context.related(contributor.id, "Group Member", true));
				people.contributorGroups.put(contributor.name, new IECMUserGroups.ECMUserGroup(contributor.name, members));
			}
			else
			{
				people.contributors.put(contributor.name, new Person(contributor.name));
			}
		}
		return people;
	}

	public CAPeople getCAPeople(Context context) throws MatrixException
	{
		return new CAPeople(new Person(getOwner(context)), coordinator(context));
	}

	private List<Item> openRoutes(Context context)
	{
		return related(context, "Object Route").stream().filter(r -> !r.current.equals("Complete")).collect(Collectors.toList());
	}

	/** A Route In Process, base state In Approval, owned by the change action's owner. */
	public void createApprovalRoutes(Context context) throws MatrixException
	{
		BusinessObject route = new BusinessObject("Route", "Approval of " + context.item(physicalId).name, "-", "vplm");
		route.create(context, "Route");
		route.setState(context, "In Process");
		route.setAttributeValue(context, "Route Base State", "In Approval");
		route.setOwner(context, getOwner(context));
		businessObject.connect(context, new RelationshipType("Object Route"), true, route);
	}

	public void completeRouteOnState(Context context, String state)
	{
		openRoutes(context).stream().filter(r -> state.equals(r.attributes.get("Route Base State"))).forEach(r -> r.current = "Complete");
	}

	public void updateApprovalRoutesOwnershipVector(Context context, String owner)
	{
		openRoutes(context).forEach(r -> r.owner = owner);
	}

	public void changeActionCleanUp(Context context)
	{
		openRoutes(context).forEach(r -> r.current = "Complete");
	}

	/** A reviewer exists and the owner may own the change action. */
	public boolean checkReviewersAndBaselineApproved(Context context) throws Exception
	{
		return !related(context, "Change Reviewer").isEmpty() && ChangeActionUtil.isPersonAllowedToBeOwner(context, getOwner(context), this);
	}

	public void checkApplicabilityIsValid(Context context) throws Exception
	{
		if (related(context, "Applicability").isEmpty())
		{
			throw new Exception("Change Action " + context.item(physicalId).name + " has no applicability");
		}
	}

	/** The realized objects lose their Change Id and Change Control. */
	public void officialize(Context context)
	{
		for (Item realized : related(context, "Realized Change"))
		{
			realized.attributes.put(ChangeActionUtil.getAttribute_ChangeId(context), "");
			realized.interfaces.remove(ChangeActionUtil.getInterface_ChangeControl(context));
		}
	}

	/** Each realized object to Released. */
	public void automatizedActionAtPromote(Context context, Set<String> ignoredIds, Set<String> doneIds, Map<String, Object> options, Map<String, String> errors) throws Exception
	{
		for (Item realized : related(context, "Realized Change"))
		{
			String changeId = realized.attributes.getOrDefault(ChangeActionUtil.getAttribute_ChangeId(context), "");
			if (!changeId.isEmpty() && !changeId.equals(physicalId))
			{
				throw new ChangeActionObjectAlreadyCCException(realized.id);
			}
			if (realized.locked)
			{
				throw new ENOVersioningException(realized.type + " " + realized.name + " " + realized.revision + " is locked");
			}
			int released = Context.position(realized.policy, "Released");
			if (released < 0)
			{
				throw new ChangeActionMaturityPathNotFoundException(realized.id, realized.policy, realized.current, "Released");
			}
			if (Context.position(realized.policy, realized.current) > released)
			{
				throw new ChangeActionChangeStatusFailedException(realized.id, "already " + realized.current);
			}
			realized.current = "Released";
		}
	}

	/** Connects as Realized Change each object with the container's CE Stamp and this Change Id, and hands them to the container. */
	public void processTransactionsAndUpdateRealizedChangeOnFT(Context context, ChangeLogProcessingContainer container) throws MatrixException
	{
		List<String> realized = getRealized(context);
		for (Item changed : new ArrayList<>(context.objects()))
		{
			if (container.getCeStamp().equals(changed.attributes.get(ChangeActionUtil.getProperty(context, "attribute_CEStamp")))
					&& physicalId.equals(changed.attributes.get(ChangeActionUtil.getAttribute_ChangeId(context))))
			{
				if (!realized.contains(changed.id))
				{
					businessObject.connect(context, new RelationshipType("Realized Change"), true, new BusinessObject(changed.id));
				}
				container.addChangedObject(changed.id);
			}
		}
	}
}
