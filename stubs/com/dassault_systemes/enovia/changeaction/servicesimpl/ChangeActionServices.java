// Stand-in for ENOVIA's com.dassault_systemes.enovia.changeaction.servicesimpl.ChangeActionServices: services on change actions.
package com.dassault_systemes.enovia.changeaction.servicesimpl;

import com.dassault_systemes.enovia.changeaction.impl.ChangeAction;
import com.dassault_systemes.enovia.changeaction.impl.ChangeActionUtil;
import com.dassault_systemes.enovia.changedependencies.factory.ChangeDependenciesFactory;
import com.matrixone.apps.domain.util.EnoviaResourceBundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import matrix.db.BusinessObject;
import matrix.db.Context;
import matrix.db.Context.Item;
import matrix.util.MatrixException;

public class ChangeActionServices
{
	public static ChangeAction getChangeAction(Context context, String id) throws MatrixException
	{
		return new ChangeAction(context, id);
	}

	/** Throws when the change action is on hold, else locks it. */
	public void checkChangeActionAndFreeze(Context context, String id) throws Exception
	{
		ChangeAction changeAction = getChangeAction(context, id);
		if (changeAction.isOnHold(context))
		{
			throw new Exception("Change Action " + context.item(id).name + " is On Hold");
		}
		changeAction.getBusinessObject().lock(context);
	}

	/** All prerequisites are Complete. */
	public static boolean checkDependenciesForAutoPromotionToComplete(Context context, ChangeAction changeAction)
	{
		return context.related(changeAction.getChangeActionPhysicalId(), "prerequisite", true).stream().allMatch(p -> p.current.equals("Complete"));
	}

	/** No prerequisite before the next state and no corequisite before the change action's state. */
	public static boolean checkDependenciesAndCoDependenciesForPromote(Context context, String id, String nextState) throws MatrixException
	{
		String current = context.item(id).current;
		if (context.related(id, "prerequisite", true).stream().anyMatch(p -> p.isBefore(nextState)))
		{
			return false;
		}
		for (String corequisite : ChangeDependenciesFactory.getChangeDependenciesServices().retrieveGraphWithDepthFromId(context, id, 1).getAllElementsCoreqFromNodeId(id))
		{
			if (context.item(corequisite).isBefore(current))
			{
				return false;
			}
		}
		return true;
	}

	/** When every change action of its Change Order is Complete or Cancelled, promotes the Change Order. */
	public void checkIfChangeObjectIsLastChildAndPromoteFatherIfAny(Context context, String id, Object parentId, Object options, Object report) throws MatrixException
	{
		String relationship = ChangeActionUtil.getRel_ChangeOrder(context);
		for (Item changeOrder : context.related(context.item(id).id, relationship, false))
		{
			if (changeOrder.type.equals(ChangeActionUtil.getType_CO(context))
					&& context.related(changeOrder.id, relationship, true).stream().allMatch(ca -> ca.current.equals("Complete") || ca.current.equals("Cancelled")))
			{
				new BusinessObject(changeOrder.id).promote(context);
			}
		}
	}

	/** Per object id: the change actions proposing or realizing it, with their state. */
	public Map<String, Map> getImpactsFromListObject(Context context, List<String> ids)
	{
		Map<String, Map> impacts = new LinkedHashMap<>();
		for (String id : ids)
		{
			Map<String, String> changeActions = new LinkedHashMap<>();
			List<Item> impacting = new ArrayList<>(context.related(id, "Proposed Activities", false));
			impacting.addAll(context.related(id, "Realized Change", false));
			impacting.forEach(ca -> changeActions.put(ca.id, ca.current));
			impacts.put(id, changeActions);
		}
		return impacts;
	}

	/** Each map holds "id" (an object or a connection) and "changeId". */
	private static void changeControl(Context context, List<Map<String, String>> controlled, boolean set) throws MatrixException
	{
		for (Map<String, String> entry : controlled)
		{
			Item item = context.item(entry.get("id"));
			if (set)
			{
				item.interfaces.add(ChangeActionUtil.getInterface_ChangeControl(context));
			}
			else
			{
				item.interfaces.remove(ChangeActionUtil.getInterface_ChangeControl(context));
			}
			item.attributes.put(ChangeActionUtil.getAttribute_ChangeId(context), set ? entry.get("changeId") : "");
		}
	}

	public void setObjectsAsChangeControlled(Context context, List<Map<String, String>> objects, Object options) throws MatrixException
	{
		changeControl(context, objects, true);
	}

	public void unsetObjectsAsChangeControlled(Context context, List<Map<String, String>> objects) throws MatrixException
	{
		changeControl(context, objects, false);
	}

	public void setRelationshipsAsChangeControlled(Context context, List<Map<String, String>> relationships, Object options) throws MatrixException
	{
		changeControl(context, relationships, true);
	}

	public void unsetRelationshipsAsChangeControlled(Context context, List<Map<String, String>> relationships) throws MatrixException
	{
		changeControl(context, relationships, false);
	}

	/** Mails the bundle's subject and message to the people that the flags choose. */
	public static void sendNotification(Context context, ChangeAction changeAction, String subjectKey, String messageKey, String bundle,
			boolean toOwner, boolean toContributors, boolean toReviewers, boolean toFollowers, boolean toCoOwners) throws Exception
	{
		String id = changeAction.getChangeActionPhysicalId();
		Set<String> to = new LinkedHashSet<>();
		if (toOwner)
		{
			to.add(changeAction.getOwner(context));
		}
		if (toContributors)
		{
			to.addAll(Context.names(context.related(id, "Change Contributor", true)));
		}
		if (toReviewers)
		{
			to.addAll(Context.names(context.related(id, "Change Reviewer", true)));
		}
		if (toFollowers)
		{
			to.addAll(changeAction.getFollowers(context));
		}
		if (toCoOwners)
		{
			to.addAll(Context.names(context.related(id, "Change Co-Owner", true)));
		}
		String subject = EnoviaResourceBundle.getProperty(context, bundle, context.getLocale(), subjectKey);
		String message = EnoviaResourceBundle.getProperty(context, bundle, context.getLocale(), messageKey);
		context.send("mail \"" + subject + "\" (" + message + ")", id, to);
	}

	private static Set<String> ownerAndFollowers(Context context, ChangeAction changeAction) throws MatrixException
	{
		Set<String> to = new LinkedHashSet<>(List.of(changeAction.getOwner(context)));
		to.addAll(changeAction.getFollowers(context));
		return to;
	}

	public static void sendCAPromoteNotification(Context context, ChangeAction changeAction, String state) throws MatrixException
	{
		context.send("notification: promoted to " + state, changeAction.getChangeActionPhysicalId(), ownerAndFollowers(context, changeAction));
	}

	public static void sendCADemoteNotification(Context context, ChangeAction changeAction, String state) throws MatrixException
	{
		context.send("notification: demoted to " + state, changeAction.getChangeActionPhysicalId(), ownerAndFollowers(context, changeAction));
	}

	/** 0 not change controlled, 2 controlled with no "Change Id" on the context, 1 controlled by another change, 0 by the same. */
	public static int checkObjectTransitionAllowed(Context context, String id, String state) throws MatrixException
	{
		Item item = context.item(id);
		if (!item.interfaces.contains(ChangeActionUtil.getInterface_ChangeControl(context)))
		{
			return 0;
		}
		String changeIdOnContext = context.getCustomData("Change Id");
		if (changeIdOnContext == null || changeIdOnContext.isEmpty())
		{
			return 2;
		}
		return changeIdOnContext.equals(item.attributes.get(ChangeActionUtil.getAttribute_ChangeId(context))) ? 0 : 1;
	}
}
