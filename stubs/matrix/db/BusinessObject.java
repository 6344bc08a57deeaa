// Stand-in for ENOVIA's matrix.db.BusinessObject: a business object held in the Context.
package matrix.db;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import matrix.db.Context.Item;
import matrix.util.MatrixException;
import matrix.util.StringList;

public class BusinessObject
{
	protected String id;
	private String type, name, revision;

	public BusinessObject(String id)
	{
		this.id = id;
	}

	/**
	 * The vault is ignored in this stub; ENOVIA's BusinessObject keeps it as part of the object's
	 * identity.
	 */
	public BusinessObject(String type, String name, String revision, String vault)
	{
		this.type = type;
		this.name = name;
		this.revision = revision;
	}

	/** Creates the object in the first state of the policy, owned by the context's user. */
	public void create(Context context, String policy) throws MatrixException
	{
		if (!Context.POLICIES.containsKey(policy))
		{
			throw context.error("No policy " + policy);
		}
		Item item = new Item();
		item.type = type;
		item.name = name;
		item.revision = revision;
		item.policy = policy;
		item.current = Context.POLICIES.get(policy).get(0);
		item.owner = context.getUser();
		id = context.add(item).id;
	}

	public String getObjectId()
	{
		return id;
	}

	/**
	 * This stub returns the same id as getObjectId, whereas ENOVIA's physical id is an identifier
	 * separate from the object id.
	 */
	public String getPhysicalId(Context context) throws MatrixException
	{
		return context.item(id).id;
	}

	public boolean exists(Context context)
	{
		return context.exists(id);
	}

	/**
	 * This stub only moves to the next state in the policy's list; ENOVIA's kernel also runs the
	 * policy's check and action triggers on promotion.
	 */
	public void promote(Context context) throws MatrixException
	{
		Item item = context.item(id);
		List<String> states = Context.POLICIES.get(item.policy);
		int position = states.indexOf(item.current);
		if (position + 1 >= states.size())
		{
			throw context.error("No state after " + item.current + " in policy " + item.policy);
		}
		item.current = states.get(position + 1);
	}

	public void setState(Context context, String state) throws MatrixException
	{
		Item item = context.item(id);
		if (Context.position(item.policy, state) < 0)
		{
			throw context.error("No state " + state + " in policy " + item.policy);
		}
		item.current = state;
	}

	public void setOwner(Context context, String owner) throws MatrixException
	{
		context.item(id).owner = owner;
	}

	public void lock(Context context) throws MatrixException
	{
		context.item(id).locked = true;
	}

	public boolean isLocked(Context context) throws MatrixException
	{
		return context.item(id).locked;
	}

	public void setAttributeValue(Context context, String attribute, String value) throws MatrixException
	{
		context.item(id).attributes.put(attribute, value);
	}

	/** Connects this object to the other one, this at the from end when isFrom; returns the connection's id. */
	public String connect(Context context, RelationshipType relationshipType, boolean isFrom, BusinessObject other) throws MatrixException
	{
		Item connection = new Item();
		connection.type = relationshipType.getName();
		connection.from = context.item(isFrom ? id : other.id).id;
		connection.to = context.item(isFrom ? other.id : id).id;
		return context.add(connection).id;
	}

	public void disconnect(Context context, RelationshipType relationshipType, boolean isFrom, BusinessObject other) throws MatrixException
	{
		String to = context.item(isFrom ? other.id : id).id;
		List<Item> connections = context.connections(context.item(isFrom ? id : other.id).id, relationshipType.getName(), true);
		connections.removeIf(c -> !c.to.equals(to));
		if (connections.isEmpty())
		{
			throw context.error("No " + relationshipType.getName() + " connection between " + id + " and " + other.id);
		}
		connections.forEach(c -> context.remove(c.id));
	}

	public BusinessObjectWithSelect select(Context context, StringList selects) throws MatrixException
	{
		Map<String, List<String>> data = new LinkedHashMap<>();
		for (String select : selects)
		{
			data.put(select, values(context, context.item(id), select));
		}
		return new BusinessObjectWithSelect(id, data);
	}

	public BusinessObjectWithSelect select(Context context, StringList selects, boolean preserve) throws MatrixException
	{
		return select(context, selects);
	}

	public static List<BusinessObjectWithSelect> getSelectBusinessObjectData(Context context, String[] ids, StringList selects) throws MatrixException
	{
		List<BusinessObjectWithSelect> result = new ArrayList<>();
		for (String id : ids)
		{
			result.add(new BusinessObject(id).select(context, selects));
		}
		return result;
	}

	/** The values of a select on an item: to[REL].from[TYPE].SELECT and from[REL].to[TYPE].SELECT navigate. */
	static List<String> values(Context context, Item item, String select) throws MatrixException
	{
		List<String> values = new ArrayList<>();
		String argument = select.contains("[") ? select.substring(select.indexOf('[') + 1, select.indexOf(']')) : "";
		if (select.startsWith("from[") || select.startsWith("to["))
		{
			boolean fromEnd = select.startsWith("from[");
			String rest = select.substring(select.indexOf(']') + 1).replaceFirst(fromEnd ? "^\\.to" : "^\\.from", "");
			String type = rest.startsWith("[") ? rest.substring(1, rest.indexOf(']')) : null;
			rest = rest.substring(rest.indexOf('.') + 1);
			for (Item other : context.related(item.id, argument, fromEnd))
			{
				if (type == null || other.type.equals(type))
				{
					values.addAll(values(context, other, rest));
				}
			}
			return values;
		}
		String value;
		switch (select.contains("[") ? select.substring(0, select.indexOf('[')) : select)
		{
			case "id":
			case "physicalid":
				value = item.id;
				break;
			case "type":
				value = item.type;
				break;
			case "name":
				value = item.name;
				break;
			case "revision":
				value = item.revision;
				break;
			case "policy":
				value = item.policy;
				break;
			case "current":
				value = item.current;
				break;
			case "owner":
				value = item.owner;
				break;
			case "history":
				value = String.join("\n", item.history);
				break;
			case "attribute":
				value = item.attributes.getOrDefault(argument, "");
				break;
			case "interface":
				value = String.valueOf(item.interfaces.contains(argument)).toUpperCase();
				break;
			case "type.kindof":
				value = String.valueOf(argument.equals(item.type)).toUpperCase();
				break;
			default:
				throw context.error("Unknown select " + select);
		}
		values.add(value);
		return values;
	}
}
