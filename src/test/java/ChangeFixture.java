/*
 * Before each test, sets up a new Context whose user is "owner", with a change action CA-1 in
 * Prepare and one Person linked for each of four roles. Tests keep the trigger objects, the
 * Context in cx and the change action id in ca. They use the helpers to create and connect
 * objects, then read back related ids, names, item state and the last notice.
 */
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import matrix.db.BusinessObject;
import matrix.db.Context;
import matrix.db.Context.Item;
import matrix.db.RelationshipType;

import org.junit.jupiter.api.BeforeEach;

/** A fresh Context with a change action CA-1 in Prepare, owned by "owner", with its coordinator, contributor, assignee and follower. */
abstract class ChangeFixture
{
	/**
	 * JUnit Jupiter makes a new test instance for each test method by default, so these trigger
	 * objects are not shared between tests.
	 */
	final UnifiedChangeActionTriggers_mxJPO ft = new UnifiedChangeActionTriggers_mxJPO();
	final UnifiedChangeActionECMUserActionTriggers_mxJPO user = new UnifiedChangeActionECMUserActionTriggers_mxJPO();
	final UnifiedChangeActionECMTriggers_mxJPO ecm = new UnifiedChangeActionECMTriggers_mxJPO();
	Context cx;
	String ca;

	@BeforeEach
	void buildChangeActionWithItsPeople() throws Exception
	{
		cx = new Context();
		cx.setUser("owner");
		create("Person", "owner", "Person");
		ca = change("CA-1", "Prepare");
		for (String role : List.of("Coordinator", "Contributor", "Assignee", "Follower"))
		{
			// For example, "Coordinator" gives a Person named "coordinator" linked to CA-1 through
			// "Change Coordinator".
			link(ca, "Change " + role, create("Person", role.toLowerCase(), "Person"));
		}
	}

	String create(String type, String name, String policy) throws Exception
	{
		// Every object gets revision "A" and vault "vplm", which is why notices name an object as,
		// for example, "Part P1 A".
		BusinessObject object = new BusinessObject(type, name, "A", "vplm");
		object.create(cx, policy);
		return object.getObjectId();
	}

	String change(String name, String state) throws Exception
	{
		String id = create("Change Action", name, "Change Action");
		// The state is written straight into the item's field, so no promote or policy check runs.
		item(id).current = state;
		return id;
	}

	/** A part realized by CA-1 and controlled by it. */
	String realized(String name, String policy) throws Exception
	{
		String part = create("Part", name, policy);
		// The Change Id is set to CA-1's id, so the part counts as controlled by CA-1 as well as
		// connected to it.
		item(part).attributes.put("Change Id", ca);
		link(ca, "Realized Change", part);
		return part;
	}

	String link(String from, String relationship, String to) throws Exception
	{
		// Returns the connection id, which tests use to address the relationship itself, for
		// example as a proposed activity.
		return new BusinessObject(from).connect(cx, new RelationshipType(relationship), true, new BusinessObject(to));
	}

	List<String> related(String id, String relationship)
	{
		return Context.ids(cx.related(id, relationship, true));
	}

	List<String> names(String id, String relationship)
	{
		return Context.names(cx.related(id, relationship, true));
	}

	Item item(String id) throws Exception
	{
		return cx.item(id);
	}

	String state(String id) throws Exception
	{
		return item(id).current;
	}

	/**
	 * Builds the String[] argument array that the trigger methods take; a() gives an empty array.
	 */
	static String[] a(String... args)
	{
		return args;
	}

	/** The last notice holds each of these texts. */
	void assertNotice(String... texts)
	{
		// Only the newest notice is checked; with no notice at all, get(-1) throws
		// IndexOutOfBoundsException.
		String notice = cx.getNotices().get(cx.getNotices().size() - 1);
		for (String text : texts)
		{
			// A plain case-sensitive substring match.
			assertTrue(notice.contains(text), notice + " lacks " + text);
		}
	}
}
