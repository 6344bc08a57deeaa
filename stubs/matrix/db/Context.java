// Stand-in for ENOVIA's matrix.db.Context: the in-memory database, user, custom data, transaction, notices and outbox.
package matrix.db;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import matrix.util.MatrixException;

public class Context
{
	public enum TransactionType
	{
		TRANSACTION_TYPE_INACTIVE, TRANSACTION_TYPE_UPDATE, TRANSACTION_TYPE_ABORTING
	}

	/** The states of each policy, in order. */
	public static final Map<String, List<String>> POLICIES = new HashMap<>();
	static
	{
		List<String> change = List.of("Prepare", "In Work", "In Approval", "Approved", "Complete", "Cancelled", "On Hold");
		POLICIES.put("Change Action", change);
		POLICIES.put("Change Order", change);
		POLICIES.put("Change Request", change);
		POLICIES.put("Change Group", List.of("Active", "Inactive"));
		POLICIES.put("Route", List.of("Define", "In Process", "Complete"));
		POLICIES.put("Part", List.of("In Work", "Frozen", "Released", "Obsolete"));
		for (String policy : Arrays.asList("Person", "Group", "Model Version"))
		{
			POLICIES.put(policy, List.of("Active"));
		}
	}

	/** A business object, or a connection when from and to are set. */
	public static class Item
	{
		public final String id = UUID.randomUUID().toString().replace("-", "");
		public String type, name, revision, policy, current, owner, from, to;
		public boolean locked;
		public final Map<String, String> attributes = new LinkedHashMap<>();
		public final Set<String> interfaces = new LinkedHashSet<>();
		public final List<String> history = new ArrayList<>();

		public String getCurrent()
		{
			return current;
		}

		/** Its state comes before that state in its policy. */
		public boolean isBefore(String state)
		{
			return position(policy, current) < position(policy, state);
		}
	}

	private final Map<String, Item> items = new LinkedHashMap<>();
	private final Map<String, String> customData = new HashMap<>();
	private final Deque<String> pushedUsers = new ArrayDeque<>();
	private final List<String> notices = new ArrayList<>();
	private final List<String> outbox = new ArrayList<>();
	private TransactionType transaction = TransactionType.TRANSACTION_TYPE_INACTIVE;
	private String user = "creator";

	public String getUser()
	{
		return user;
	}

	public void setUser(String user)
	{
		this.user = user;
	}

	public void setCustomData(String key, String value)
	{
		customData.put(key, value);
	}

	public String getCustomData(String key)
	{
		return customData.get(key);
	}

	public Locale getLocale()
	{
		return Locale.ENGLISH;
	}

	public List<String> getNotices()
	{
		return notices;
	}

	public List<String> getOutbox()
	{
		return outbox;
	}

	public void start(boolean update)
	{
		transaction = TransactionType.TRANSACTION_TYPE_UPDATE;
	}

	public void commit()
	{
		transaction = TransactionType.TRANSACTION_TYPE_INACTIVE;
	}

	public void abort()
	{
		transaction = TransactionType.TRANSACTION_TYPE_INACTIVE;
	}

	public boolean isTransactionActive()
	{
		return transaction != TransactionType.TRANSACTION_TYPE_INACTIVE;
	}

	public TransactionType getTransactionInfo()
	{
		return transaction;
	}

	/** A kernel error: an active transaction can then only be aborted. */
	public MatrixException error(String message)
	{
		if (isTransactionActive())
		{
			transaction = TransactionType.TRANSACTION_TYPE_ABORTING;
		}
		return new MatrixException(message);
	}

	public void pushUser(String newUser)
	{
		pushedUsers.push(user);
		user = newUser;
	}

	public void popUser()
	{
		user = pushedUsers.pop();
	}

	public Item add(Item item)
	{
		items.put(item.id, item);
		return item;
	}

	public void remove(String id)
	{
		items.remove(id);
	}

	/** The item of that id; a kernel error when there is none. */
	public Item item(String id) throws MatrixException
	{
		Item item = id == null ? null : items.get(id);
		if (item == null)
		{
			throw error("No business object or connection " + id);
		}
		return item;
	}

	public boolean exists(String id)
	{
		return id != null && items.containsKey(id);
	}

	/** The business objects (not connections), in creation order. */
	public List<Item> objects()
	{
		return items.values().stream().filter(i -> i.from == null).collect(Collectors.toList());
	}

	public Item findObject(String type, String name)
	{
		return objects().stream().filter(i -> i.type.equals(type) && i.name.equals(name)).findFirst().orElse(null);
	}

	/** The connections of that type (any, when null) where id stands at the from end (or the to end). */
	public List<Item> connections(String id, String relationship, boolean fromEnd)
	{
		return items.values().stream().filter(i -> i.from != null && (relationship == null || i.type.equals(relationship))
				&& id.equals(fromEnd ? i.from : i.to)).collect(Collectors.toList());
	}

	/** The objects at the other end of those connections. */
	public List<Item> related(String id, String relationship, boolean fromEnd)
	{
		return connections(id, relationship, fromEnd).stream().map(c -> items.get(fromEnd ? c.to : c.from)).collect(Collectors.toList());
	}

	/** Adds the outbox line of a mail or notification: what, about which object, to whom. */
	public void send(String what, String aboutId, Collection<String> to) throws MatrixException
	{
		Item about = item(aboutId);
		outbox.add(what + " about " + about.type + " " + about.name + " to " + String.join(", ", to));
	}

	public static int position(String policy, String state)
	{
		return POLICIES.getOrDefault(policy, List.of()).indexOf(state);
	}

	public static List<String> names(Collection<Item> people)
	{
		return people.stream().map(i -> i.name).collect(Collectors.toList());
	}

	public static List<String> ids(Collection<Item> items)
	{
		return items.stream().map(i -> i.id).collect(Collectors.toList());
	}
}
