import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.Test;

class UnifiedChangeActionECMUserActionTriggersTest extends ChangeFixture
{
	/**
	 * Lets the same release scenario run against two different triggers.
	 */
	interface Trigger
	{
		int run(String changeActionId) throws Exception;
	}

	@Test
	void setActualStartDateHoldsToday() throws Exception
	{
		assertEquals(0, user.setActualStartDate(cx, a(ca)));
		assertTrue(item(ca).attributes.get("Actual Start Date").startsWith(LocalDate.now().toString()));
	}

	@Test
	void setActualCompletionDateHoldsToday() throws Exception
	{
		assertEquals(0, user.setActualCompletionDate(cx, a(ca)));
		assertTrue(item(ca).attributes.get("Actual Completion Date").startsWith(LocalDate.now().toString()));
		// The trigger must leave the context user as it found it.
		assertEquals("owner", cx.getUser());
	}

	@Test
	void checkChangeActionAndFreezeLocksUnlessOnHold() throws Exception
	{
		assertEquals(0, user.checkChangeActionAndFreeze(cx, a(ca)));
		assertTrue(item(ca).locked);
		item(ca).current = "On Hold";
		// On Hold makes this trigger throw rather than return 1.
		assertThrows(Exception.class, () -> user.checkChangeActionAndFreeze(cx, a(ca)));
	}

	/** Realized parts reach Released; no Released in the policy, a locked part or one past Released blocks with a notice. */
	void releasesRealizedParts(Trigger trigger) throws Exception
	{
		// P1 stays realized on every later run and is already Released. So each failure below
		// comes from MV1 alone.
		String part = realized("P1", "Part");
		assertEquals(0, trigger.run(ca));
		assertEquals("Released", state(part));

		// The Model Version policy has no Released state, so the run returns 1.
		String modelVersion = realized("MV1", "Model Version");
		assertEquals(1, trigger.run(ca));
		assertNotice("MV1", "Active", "Released");

		// Moving MV1 to the Part policy clears the missing-state failure, so the lock is what
		// blocks this run.
		item(modelVersion).policy = "Part";
		item(modelVersion).locked = true;
		assertEquals(1, trigger.run(ca));
		assertNotice("The change action's automated actions could not be done.");

		item(modelVersion).locked = false;
		// Obsolete comes after Released in the Part policy, so the part cannot go back. The notice
		// carries "already Obsolete" as the error code.
		item(modelVersion).current = "Obsolete";
		assertEquals(1, trigger.run(ca));
		assertNotice("MV1", "could not be changed", "ErrorCode[already Obsolete]");
	}

	@Test
	void promoteRealizedToApprovedReleasesRealizedParts() throws Exception
	{
		releasesRealizedParts(id -> user.promoteRealizedToApproved(cx, a(id)));
	}

	@Test
	void changeActionAutomatizedActionsInWorkReleasesRealizedParts() throws Exception
	{
		item(ca).current = "In Work";
		releasesRealizedParts(id -> user.ChangeActionAutomatizedActions(cx, a(id)));
	}

	@Test
	void changeActionAutomatizedActionsRefusesPartsOfAnotherChangeOrPastReleased() throws Exception
	{
		item(ca).current = "In Work";
		String part = realized("P1", "Part");
		// A Change Id naming another change blocks the part even though CA-1 realizes it.
		item(part).attributes.put("Change Id", "another");
		assertEquals(1, user.ChangeActionAutomatizedActions(cx, a(ca)));
		assertNotice("Part P1 A", "already under the control of another change");
		item(part).attributes.put("Change Id", ca);
		item(part).current = "Obsolete";
		assertEquals(1, user.ChangeActionAutomatizedActions(cx, a(ca)));
		// The refused part keeps its state.
		assertEquals("Obsolete", state(part));
	}

	@Test
	void changeActionAutomatizedActionsCompleteCompletesApprovedCorequisites() throws Exception
	{
		item(ca).current = "Complete";
		String approved = change("CA-2", "Approved");
		link(approved, "corequisite", ca);
		assertEquals(0, user.ChangeActionAutomatizedActions(cx, a(ca)));
		assertEquals("Complete", state(approved));

		// An In Work corequisite cannot be completed, so the run returns 1. The Approved one was
		// already completed by the previous run.
		link(ca, "corequisite", change("CA-3", "In Work"));
		assertEquals(1, user.ChangeActionAutomatizedActions(cx, a(ca)));
	}

	@Test
	void autopromoteForStandaloneCaWaitsForItsPrerequisites() throws Exception
	{
		item(ca).current = "Approved";
		String prerequisite = change("CA-2", "In Work");
		link(ca, "prerequisite", prerequisite);
		// With a prerequisite not yet Complete, the change stays Approved. The trigger still
		// returns 0 and still sends the promoted APPROVED notification.
		assertEquals(0, user.autopromoteForStandaloneCa(cx, a(ca)));
		assertEquals("Approved", state(ca));
		assertEquals(List.of("3D notification: promoted APPROVED about Change Action CA-1 to owner, follower"), cx.getOutbox());

		item(prerequisite).current = "Complete";
		assertEquals(0, user.autopromoteForStandaloneCa(cx, a(ca)));
		assertEquals("Complete", state(ca));
	}

	@Test
	void changeActionOfficializeReleasesChangeControl() throws Exception
	{
		String part = realized("P1", "Part");
		item(part).interfaces.add("Change Control");
		assertEquals(0, user.ChangeActionOfficialize(cx, a(ca)));
		assertEquals("", item(part).attributes.get("Change Id"));
		assertFalse(item(part).interfaces.contains("Change Control"));
	}

	@Test
	void changeDecompositionConnectsAndDisconnectsChanges() throws Exception
	{
		String child = change("CA-2", "Prepare");
		assertEquals(0, user.connectChangeDecomposition(cx, a(ca, child)));
		assertEquals(List.of(child), related(ca, "chgdecomposition"));
		assertEquals(0, user.disconnectChangeDecomposition(cx, a(ca, child)));
		assertEquals(List.of(), related(ca, "chgdecomposition"));

		// Only a change action may be the parent, so a Part is refused with a notice.
		assertEquals(1, user.connectChangeDecomposition(cx, a(create("Part", "P1", "Part"), child)));
		assertNotice("Part P1 A: Only change actions");
	}
}
