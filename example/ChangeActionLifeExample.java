// The start: plays the ENOVIA kernel's part in one change action's life, on the in-memory stand-in (stubs/),
// firing the triggers in order and printing what each returned, posted as notices and sent.
import java.util.List;

import matrix.db.BusinessObject;
import matrix.db.Context;
import matrix.db.RelationshipType;

public class ChangeActionLifeExample
{
	/**
	 * The one Context holds every object, connection, notice and outbox line; each helper and
	 * every fired trigger works on it, so output from earlier steps stays visible to later ones.
	 */
	private final Context context = new Context();

	public static void main(String[] args) throws Exception
	{
		new ChangeActionLifeExample().run();
	}

	/**
	 * Revision "A" and vault "vplm" are fixed, and the policy name picks the ordered state list,
	 * so each new object starts in that list's first state and is owned by the current user.
	 */
	private String create(String type, String name, String policy) throws Exception
	{
		BusinessObject object = new BusinessObject(type, name, "A", "vplm");
		object.create(context, policy);
		return object.getObjectId();
	}

	private String connect(String from, String relationship, String to) throws Exception
	{
		// The from object stands at the from end, and the returned connection id lets a caller set
		// attributes on the connection itself.
		return new BusinessObject(from).connect(context, new RelationshipType(relationship), true, new BusinessObject(to));
	}

	private void promote(String id) throws Exception
	{
		new BusinessObject(id).promote(context);
		// Prints after the move, so the state shown is the new one.
		System.out.println("kernel: " + context.item(id).name + " promoted to " + context.item(id).current);
	}

	/** Calls the trigger method as the kernel does, by name, and prints its return code, notices and outbox lines. */
	private void fire(Object program, String method, String... args) throws Exception
	{
		// The list sizes are taken before the call so that only what this one trigger added is
		// printed.
		int notices = context.getNotices().size(), sent = context.getOutbox().size();
		// Passing args as a single Object keeps reflection from spreading the array into separate
		// arguments, so the method receives it as its one String[] parameter.
		Object returned = program.getClass().getMethod(method, Context.class, String[].class).invoke(program, context, (Object) args);
		System.out.println(program.getClass().getSimpleName() + "." + method + " returned " + returned);
		context.getNotices().subList(notices, context.getNotices().size()).forEach(notice -> System.out.println("  notice: " + notice));
		context.getOutbox().subList(sent, context.getOutbox().size()).forEach(line -> System.out.println("  outbox: " + line));
	}

	private void run() throws Exception
	{
		// Set before any object is created, because create takes the owner from the context's
		// user.
		context.setUser("owner");
		create("Person", "owner", "Person");
		String changeOrder = create("Change Order", "CO-1", "Change Order");
		// Sets the change order's state directly.
		new BusinessObject(changeOrder).setState(context, "Approved");
		String ca = create("Change Action", "CA-1", "Change Action");
		connect(changeOrder, "Change Order", ca);
		for (String role : List.of("Coordinator", "Contributor", "Assignee", "Follower"))
		{
			// Each role gets its own person, named in lowercase (for example "coordinator"),
			// connected through "Change Coordinator" and the like.
			connect(ca, "Change " + role, create("Person", role.toLowerCase(), "Person"));
		}
		// the part that CA-1 proposes to change, its activity done, then saved under the CE stamp CE-1
		String part = create("Part", "P-100", "Part");
		// The activity status is set on the Proposed Activities connection, not on the part.
		new BusinessObject(connect(ca, "Proposed Activities", part)).setAttributeValue(context, "Proposed Activity Status", "Done");
		new BusinessObject(part).setAttributeValue(context, "CE Stamp", "CE-1");
		new BusinessObject(part).setAttributeValue(context, "Change Id", ca);

		UnifiedChangeActionTriggers_mxJPO changeLog = new UnifiedChangeActionTriggers_mxJPO();
		UnifiedChangeActionECMTriggers_mxJPO ecm = new UnifiedChangeActionECMTriggers_mxJPO();
		UnifiedChangeActionECMUserActionTriggers_mxJPO userActions = new UnifiedChangeActionECMUserActionTriggers_mxJPO();

		fire(ecm, "checkPreparePromoteCheck", ca, "In Work", "Prepare");
		fire(ecm, "checkIfCaIsOnHold", ca);
		fire(ecm, "checkCoStatusOrStandaloneInWork", ca);
		// The action moves from Prepare, its first state, to In Work.
		promote(ca);
		fire(userActions, "setActualStartDate", ca);
		fire(ecm, "send3DNotificationPromotedInWork", ca);
		fire(changeLog, "ChangeLogOnFT", "CE-1");
		fire(ecm, "isCaDeletionAllowed", ca);

		fire(ecm, "checkProposedChangesStatus", ca);
		fire(userActions, "ChangeActionAutomatizedActions", ca);
		// In Work to In Approval.
		promote(ca);
		fire(ecm, "createApprovalRoutes", ca);
		// The routes that createApprovalRoutes connected are found at the action's from end of
		// Object Route.
		for (Context.Item route : context.related(ca, "Object Route", true))
		{
			// Each route is completed directly, before the check that all routes are completed.
			new BusinessObject(route.id).setState(context, "Complete");
			System.out.println("kernel: " + route.name + " completed by its reviewers");
		}
		fire(ecm, "checkAllRoutesAreCompleted", ca, "", "", "UnifiedChangeMgt.Notice.CaOnHold", "emxEnterpriseChangeMgtStringResource");
		// These two promotions take the action from In Approval to Approved and then to Complete.
		promote(ca);
		promote(ca);
		fire(userActions, "setActualCompletionDate", ca);
		fire(ecm, "checkForLastCA", ca);

		System.out.println("CA-1 is " + context.item(ca).current + ", CO-1 is " + context.item(changeOrder).current);
		for (Context.Item realized : context.related(ca, "Realized Change", true))
		{
			System.out.println("realized " + realized.type + " " + realized.name + " is " + realized.current);
		}
	}
}
