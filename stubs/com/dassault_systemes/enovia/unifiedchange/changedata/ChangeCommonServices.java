// Stand-in for ENOVIA's com.dassault_systemes.enovia.unifiedchange.changedata.ChangeCommonServices: notices about an object, mails about dependencies.
package com.dassault_systemes.enovia.unifiedchange.changedata;

import com.matrixone.apps.domain.util.EnoviaResourceBundle;

import java.util.ArrayList;
import java.util.List;

import matrix.db.Context;
import matrix.db.Context.Item;
import matrix.util.StringList;

public class ChangeCommonServices
{
	/** "type name revision: " and the bundle's text, each ${key} replaced by its value. */
	public static String getFormattedNoticeFromObjectId(Context context, String id, String bundle, String key, List<String> keys, List<String> values) throws Exception
	{
		Item item = context.item(id);
		String text = EnoviaResourceBundle.getProperty(context, bundle, context.getLocale(), key);
		for (int i = 0; i < keys.size(); i++)
		{
			text = text.replace("${" + keys.get(i) + "}", values.get(i));
		}
		return item.type + " " + item.name + " " + item.revision + ": " + text;
	}

	public static String getFormattedNoticeFromObjectId(Context context, String id, String bundle, String key) throws Exception
	{
		return getFormattedNoticeFromObjectId(context, id, bundle, key, List.of(), List.of());
	}

	public static String getFormattedNoticeFromChangeObjectId(Context context, String physicalId, String bundle, String key) throws Exception
	{
		return getFormattedNoticeFromObjectId(context, physicalId, bundle, key);
	}

	private static void mailOwners(Context context, String what, String id, StringList changeIds) throws Exception
	{
		List<String> owners = new ArrayList<>();
		for (String changeId : changeIds)
		{
			owners.add(context.item(changeId).owner);
		}
		if (!owners.isEmpty())
		{
			context.send(what, id, owners);
		}
	}

	/** Mails the owners of the changes that require this one. */
	public static void sendMailRelatedToPrerequisiteDependencies(Context context, String physicalId, StringList changeIds) throws Exception
	{
		mailOwners(context, "mail: a prerequisite was demoted", physicalId, changeIds);
	}

	/** Mails the owners of this change's corequisites. */
	public static void sendMailRelatedToCorequisiteDependencies(Context context, String physicalId, StringList changeIds) throws Exception
	{
		mailOwners(context, "mail: a corequisite was demoted", physicalId, changeIds);
	}
}
