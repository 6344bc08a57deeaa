// Stand-in for ENOVIA's com.dassault_systemes.enovia.changeaction.impl.ChangeActionUtil: schema names and a few change rules.
package com.dassault_systemes.enovia.changeaction.impl;

import com.dassault_systemes.enovia.changeaction.interfaces.IChangeAction;
import com.matrixone.apps.domain.util.PropertyUtil;

import java.util.List;
import java.util.stream.Collectors;

import matrix.db.Context;

public class ChangeActionUtil
{
	public static String getProperty(Context context, String symbolicName)
	{
		return PropertyUtil.getSchemaProperty(context, symbolicName);
	}

	public static String getType_CA(Context context)
	{
		return getProperty(context, "type_ChangeAction");
	}

	public static String getType_CO(Context context)
	{
		return getProperty(context, "type_ChangeOrder");
	}

	public static String getType_CR(Context context)
	{
		return getProperty(context, "type_ChangeRequest");
	}

	public static String getRel_ChangeOrder(Context context)
	{
		return getProperty(context, "relationship_ChangeOrder");
	}

	public static String getRel_GroupChangeAction(Context context)
	{
		return getProperty(context, "relationship_GroupChangeAction");
	}

	public static String getAttribute_ChangeId(Context context)
	{
		return getProperty(context, "attribute_ChangeId");
	}

	public static String getAttribute_MarketingName(Context context)
	{
		return getProperty(context, "attribute_MarketingName");
	}

	public static String getInterface_ChangeControl(Context context)
	{
		return getProperty(context, "interface_ChangeControl");
	}

	/** The distinct Change Id of the objects that carry this CE Stamp. */
	public static List<String> getChangesAssociatedToCeStamp(Context context, String ceStamp)
	{
		return context.objects().stream().filter(o -> ceStamp.equals(o.attributes.get(getProperty(context, "attribute_CEStamp"))))
				.map(o -> o.attributes.getOrDefault(getAttribute_ChangeId(context), "")).distinct().collect(Collectors.toList());
	}

	/** "Leader": the coordinator only; else the coordinator, the contributors (also through their groups) and the assignees. */
	public static boolean isPersonAllowedToBeOwner(Context context, String person, ChangeAction changeAction) throws Exception
	{
		IChangeAction.People people = changeAction.getPeople(context);
		if (people.changeCoordinator != null && people.changeCoordinator.name.equals(person))
		{
			return true;
		}
		if (getChangeOwnerBaselineExpression(context).equalsIgnoreCase("Leader"))
		{
			return false;
		}
		return people.contributors.containsKey(person) || changeAction.getAssignees(context).contains(person)
				|| people.contributorGroups.values().stream().anyMatch(g -> g.getAssociatedUsers().contains(person));
	}

	public static String getChangeOwnerBaselineExpression(Context context)
	{
		return System.getProperty("ChangeOwnerBaselineExpression", "Contributor");
	}
}
