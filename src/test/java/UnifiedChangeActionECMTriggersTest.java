import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import matrix.db.JPO;

import org.junit.jupiter.api.Test;

class UnifiedChangeActionECMTriggersTest extends ChangeFixture
{
	static final String BUNDLE = "emxEnterpriseChangeMgtStringResource";

	String changeOrderOf(String changeAction, String state) throws Exception
	{
		String changeOrder = create("Change Order", "CO-1", "Change Order");
		item(changeOrder).current = state;
		link(changeOrder, "Change Order", changeAction);
		return changeOrder;
	}

	@Test
	void checkCoStatusOrStandaloneInWorkWaitsForTheChangeOrderAndApplicability() throws Exception
	{
		assertEquals(0, ecm.checkCoStatusOrStandaloneInWork(cx, a(ca)));
		String changeOrder = changeOrderOf(ca, "Prepare");
		assertEquals(1, ecm.checkCoStatusOrStandaloneInWork(cx, a(ca)));
		assertNotice("CO-1");
		item(changeOrder).current = "In Work";
		assertEquals(0, ecm.checkCoStatusOrStandaloneInWork(cx, a(ca)));
		System.setProperty("EnableCheckApplicabilityToInApproval", "true");
		try
		{
			assertEquals(1, ecm.checkCoStatusOrStandaloneInWork(cx, a(ca)));
			assertNotice("no applicability");
		}
		finally
		{
			System.clearProperty("EnableCheckApplicabilityToInApproval");
		}
	}

	@Test
	void checkCoStatusOrStandaloneApprovedWaitsForAnApprovedChangeOrder() throws Exception
	{
		String changeOrder = changeOrderOf(ca, "In Approval");
		assertEquals(1, ecm.checkCoStatusOrStandaloneApproved(cx, a(ca)));
		item(changeOrder).current = "Approved";
		assertEquals(0, ecm.checkCoStatusOrStandaloneApproved(cx, a(ca)));
	}

	@Test
	void checkFlowDownStatusesBeforeApprovalBlocksOnAFlowdownOnHold() throws Exception
	{
		String upstream = change("CA-2", "On Hold");
		link(ca, "flowdown", upstream);
		assertEquals(1, ecm.checkFlowDownStatusesBeforeApproval(cx, a(ca)));
		item(upstream).current = "In Work";
		assertEquals(0, ecm.checkFlowDownStatusesBeforeApproval(cx, a(ca)));
	}

	@Test
	void checkUpstreamDownstreamChangeActionsWaitsForTheUpstream() throws Exception
	{
		String upstream = change("CA-2", "Prepare");
		link(ca, "flowdown", upstream);
		assertEquals(1, ecm.checkUpstreamDownstreamChangeActions(cx, a(ca)));
		assertNotice("CA-1", "upstream change actions must be promoted first");
		item(upstream).current = "In Work";
		assertEquals(0, ecm.checkUpstreamDownstreamChangeActions(cx, a(ca)));
	}

	@Test
	void checkDependenciesAndCoDependenciesWaitsForPrerequisites() throws Exception
	{
		String prerequisite = change("CA-2", "In Work");
		link(ca, "prerequisite", prerequisite);
		assertEquals(1, ecm.checkDependenciesAndCoDependencies(cx, a(ca, "In Approval")));
		item(prerequisite).current = "Approved";
		assertEquals(0, ecm.checkDependenciesAndCoDependencies(cx, a(ca, "In Approval")));
	}

	@Test
	void checkPreparePromoteCheckNeedsAnAssignee() throws Exception
	{
		assertEquals(0, ecm.checkPreparePromoteCheck(cx, a(ca, "In Work", "Prepare")));
		assertEquals(1, ecm.checkPreparePromoteCheck(cx, a(change("CA-2", "Prepare"), "In Work", "Prepare")));
		assertNotice("CA-2", "assignee");
	}

	@Test
	void approvalRoutesAreCreatedCheckedAndCompleted() throws Exception
	{
		assertEquals(0, ecm.createApprovalRoutes(cx, a(ca)));
		String route = related(ca, "Object Route").get(0);
		assertEquals("In Process", state(route));
		assertEquals("owner", item(route).owner);

		assertEquals(1, ecm.checkAllRoutesAreCompleted(cx, a(ca, "", "", "UnifiedChangeMgt.Notice.CaOnHold", BUNDLE)));
		assertEquals(List.of("The change action is On Hold."), cx.getNotices());

		assertEquals(0, ecm.stopRouteAtCADemote(cx, a(ca)));
		assertEquals("Complete", state(route));
		assertEquals(0, ecm.checkAllRoutesAreCompleted(cx, a(ca, "", "", "UnifiedChangeMgt.Notice.CaOnHold", BUNDLE)));

		ecm.createApprovalRoutes(cx, a(ca));
		assertEquals(0, ecm.changeActionCleanUp(cx, a(ca)));
		assertEquals("Complete", state(related(ca, "Object Route").get(1)));
	}

	@Test
	void checkReviewersAndBaselineNeedsAReviewerAndAnAllowedOwner() throws Exception
	{
		assertEquals(1, ecm.checkReviewersAndBaseline(cx, a(ca)));
		link(ca, "Change Reviewer", create("Person", "reviewer", "Person"));
		assertEquals(1, ecm.checkReviewersAndBaseline(cx, a(ca)));
		item(ca).owner = "contributor";
		assertEquals(0, ecm.checkReviewersAndBaseline(cx, a(ca)));
	}

	@Test
	void checkForLastCACompletesTheChangeOrder() throws Exception
	{
		item(ca).current = "Complete";
		String changeOrder = changeOrderOf(ca, "Approved");
		String sibling = change("CA-2", "In Work");
		link(changeOrder, "Change Order", sibling);
		assertEquals(0, ecm.checkForLastCA(cx, a(ca)));
		assertEquals("Approved", state(changeOrder));
		item(sibling).current = "Cancelled";
		assertEquals(0, ecm.checkForLastCA(cx, a(ca)));
		assertEquals("Complete", state(changeOrder));
	}

	@Test
	void checkProposedChangesStatusNeedsDoneOrAutomatedActivities() throws Exception
	{
		String done = link(ca, "Proposed Activities", create("Part", "P1", "Part"));
		String automated = link(ca, "Proposed Activities", create("Part", "P2", "Part"));
		assertEquals(1, ecm.checkProposedChangesStatus(cx, a(ca)));
		assertEquals(2, cx.getNotices().size());
		assertNotice("Part P2 A");

		assertEquals(0, ecm.setProposedActivityStatusAs(cx, a(done, "Done")));
		assertEquals(0, ecm.setProposedActivityAutomated(cx, a(automated)));
		assertEquals("Done", item(done).attributes.get("Proposed Activity Status"));
		assertEquals("TRUE", item(automated).attributes.get("Proposed Activity Automation"));
		assertEquals(0, ecm.checkProposedChangesStatus(cx, a(ca)));
	}

	@Test
	void checkIfCaIsOnHoldBlocksHeldReadOnlyGroupedAndRequestOnlyChanges() throws Exception
	{
		String plain = change("CA-2", "Prepare");
		assertEquals(0, ecm.checkIfCaIsOnHold(cx, a(plain)));
		link(create("Change Request", "CR-1", "Change Request"), "Change Order", plain);
		assertEquals(1, ecm.checkIfCaIsOnHold(cx, a(plain)));
		assertNotice("CA-2", "attached only to a change request");

		item(ca).current = "On Hold";
		assertEquals(1, ecm.checkIfCaIsOnHold(cx, a(ca)));
		assertNotice("The change action is On Hold.");
		item(ca).current = "In Work";
		String group = create("Change Group", "G-1", "Change Group");
		link(ca, "Group Change Action", group);
		item(group).current = "Inactive";
		assertEquals(1, ecm.checkIfCaIsOnHold(cx, a(ca)));
		assertNotice("change group of this change action is Inactive");
		item(ca).locked = true;
		assertEquals(1, ecm.checkIfCaIsOnHold(cx, a(ca)));
		assertNotice("can't be modified on this site");
	}

	@Test
	void isObjectImpactedByAnyChangeGrantsOnlyTheChangeAtWork() throws Exception
	{
		String part = create("Part", "P1", "Part");
		String cancelled = change("CA-2", "Cancelled");
		link(cancelled, "Proposed Activities", part);
		assertEquals(0, ecm.isObjectImpactedByAnyChange(cx, a(part)));
		link(ca, "Proposed Activities", part);
		item(ca).current = "In Work";
		assertEquals(1, ecm.isObjectImpactedByAnyChange(cx, a(part)));
		assertNotice("Part P1 A", "impacted by a change");
		item(part).attributes.put("Change Id", ca);
		cx.setCustomData("Change Id", ca);
		assertEquals(0, ecm.isObjectImpactedByAnyChange(cx, a(part)));
	}

	@Test
	void caDeletionIsAllowedOnlyForAPlainPreparedChangeAction() throws Exception
	{
		assertEquals(0, ecm.isCaDeletionAllowed(cx, a(ca)));
		String inWork = change("CA-2", "In Work");
		assertEquals(1, ecm.isCaDeletionAllowed(cx, a(inWork)));
		assertNotice("once it is In Work");
		String grouped = change("CA-3", "Prepare");
		link(grouped, "Group Change Action", create("Change Group", "G-1", "Change Group"));
		assertEquals(1, ecm.isCaDeletionAllowed(cx, a(grouped)));
		assertNotice("in a change group");
		realized("P1", "Part");
		assertEquals(1, ecm.isCaDeletionAllowed(cx, a(ca)));
		assertNotice("with realized changes");

		assertEquals(1, ecm.isRealizedDeletionAllowed(cx, a(ca)));
		assertNotice("with realized changes");
	}

	@Test
	void isDeletionAllowedDueToDependenciesBlocksADependentChange() throws Exception
	{
		assertEquals(0, ecm.isDeletionAllowedDueToDependencies(cx, a(ca)));
		link(change("CA-2", "Prepare"), "corequisite", ca);
		assertEquals(1, ecm.isDeletionAllowedDueToDependencies(cx, a(ca)));
		assertNotice("CA-1", "with dependencies");
	}

	@Test
	void caDeletionCleanUpFreesTheControlledObjects() throws Exception
	{
		String controlled = realized("P1", "Part"), other = create("Part", "P2", "Part");
		item(other).attributes.put("Change Id", "another");
		assertEquals(0, ecm.caDeletionCleanUp(cx, a(ca)));
		assertEquals("", item(controlled).attributes.get("Change Id"));
		assertEquals("another", item(other).attributes.get("Change Id"));
	}

	@Test
	void releaseObsoleteChangeActionCheckLetsOnlyTheControllingChangeThrough() throws Exception
	{
		String part = create("Part", "P1", "Part");
		assertEquals(0, ecm.ReleaseObsoleteChangeActionCheck(cx, a(part, "Released")));
		item(part).interfaces.add("Change Control");
		item(part).attributes.put("Change Id", ca);
		assertEquals(1, ecm.ReleaseObsoleteChangeActionCheck(cx, a(part, "Released")));
		assertNotice("work under its change action");
		cx.setCustomData("Change Id", "another");
		assertEquals(1, ecm.ReleaseObsoleteChangeActionCheck(cx, a(part, "Released")));
		assertNotice("under the control of another change");
		cx.setCustomData("Change Id", ca);
		assertEquals(0, ecm.ReleaseObsoleteChangeActionCheck(cx, a(part, "Released")));
	}

	@Test
	void changeControlIsSetAndRemoved() throws Exception
	{
		String part = create("Part", "P1", "Part");
		String connection = link(ca, "Proposed Activities", part);
		String[] objects = JPO.packArgs(List.of(Map.of("id", part, "changeId", ca)));
		String[] relationships = JPO.packArgs(List.of(Map.of("id", connection, "changeId", ca)));
		assertEquals(0, ecm.setObjectAsChangeControlled(cx, objects));
		assertEquals(0, ecm.setRelationshipAsChangeControlled(cx, relationships));
		for (String id : List.of(part, connection))
		{
			assertTrue(item(id).interfaces.contains("Change Control"));
			assertEquals(ca, item(id).attributes.get("Change Id"));
		}
		assertEquals(0, ecm.unsetObjectAsChangeControlled(cx, objects));
		assertEquals(0, ecm.unsetRelationshipAsChangeControlled(cx, relationships));
		assertTrue(item(part).interfaces.isEmpty() && item(connection).interfaces.isEmpty());

		item(part).interfaces.add("Change Control");
		assertEquals(0, ecm.removeChangeControlOnCopy(cx, a(part)));
		assertTrue(item(part).interfaces.isEmpty());
	}

	@Test
	void attachFormerOwnerAsFollowerHandsTheChangeToAContributor() throws Exception
	{
		String upstream = change("CA-2", "In Work");
		link(ca, "flowdown", upstream);
		ecm.createApprovalRoutes(cx, a(ca));
		String route = related(ca, "Object Route").get(0);

		assertEquals(0, ecm.attachFormerOwnerAsFollower(cx, a(ca, "owner", "name")));
		assertEquals(List.of("follower"), names(ca, "Change Follower"));

		assertEquals(1, ecm.attachFormerOwnerAsFollower(cx, a(ca, "owner", "owner")));
		assertNotice("Only a contributor");
		System.setProperty("ChangeOwnerBaselineExpression", "Leader");
		item(ca).owner = "contributor";
		try
		{
			assertEquals(1, ecm.attachFormerOwnerAsFollower(cx, a(ca, "owner", "owner")));
			assertNotice("Only the coordinator");
		}
		finally
		{
			System.clearProperty("ChangeOwnerBaselineExpression");
		}
		item(ca).current = "On Hold";
		assertEquals(1, ecm.attachFormerOwnerAsFollower(cx, a(ca, "owner", "owner")));
		assertNotice("The change is On Hold.");
		item(ca).current = "In Work";

		assertEquals(0, ecm.attachFormerOwnerAsFollower(cx, a(ca, "owner", "owner")));
		assertEquals(List.of("follower", "owner"), names(ca, "Change Follower"));
		assertEquals(List.of("contributor"), names(upstream, "Change Follower"));
		assertEquals("coordinator", item(route).owner);

		cx.remove(cx.connections(ca, "Change Coordinator", true).get(0).id);
		item(ca).owner = "assignee";
		assertEquals(0, ecm.attachFormerOwnerAsFollower(cx, a(ca, "contributor", "owner")));
		assertEquals("assignee", item(route).owner);
	}

	@Test
	void relationshipsAreAddedRemovedAndTouched() throws Exception
	{
		String part = create("Part", "P1", "Part");
		assertEquals(0, ecm.addRelationship(cx, a(ca, "Proposed Activities", part)));
		assertEquals(List.of(part), related(ca, "Proposed Activities"));
		assertEquals(0, ecm.removeRelationship(cx, a(ca, "Proposed Activities", part)));
		assertEquals(List.of(), related(ca, "Proposed Activities"));

		assertEquals(0, ecm.touchObjectFollowingDependencyEstablishment(cx, a(ca, "prerequisite of CA-2")));
		assertTrue(item(ca).history.get(0).matches("dependency management.*prerequisite of CA-2"));
	}

	@Test
	void notificationTriggerMailsTheChosenPeople() throws Exception
	{
		String key = "UnifiedChangeMgt.Notice.CaOnHold";
		assertEquals(0, ecm.notificationTrigger(cx, a(ca, key, key, BUNDLE, "1", "0", "0", "1", "0")));
		assertEquals(1, cx.getOutbox().size());
		assertTrue(cx.getOutbox().get(0).matches("mail \"The change action is On Hold.\".* to owner, follower"), cx.getOutbox().get(0));
	}

	@Test
	void notifyOtherOwnerThatDependencyIsDemotedMailsTheDependentOwners() throws Exception
	{
		String requiring = change("CA-2", "Prepare"), corequisite = change("CA-3", "Prepare");
		item(requiring).owner = "contributor";
		item(corequisite).owner = "assignee";
		link(requiring, "prerequisite", ca);
		link(ca, "corequisite", corequisite);
		assertEquals(0, ecm.notifyOtherOwnerThatDependencyIsDemoted(cx, a(ca, "Approved")));
		assertEquals(0, ecm.notifyOtherOwnerThatDependencyIsDemoted(cx, a(ca, "InApproval")));
		assertEquals(List.of("mail: a prerequisite was demoted about Change Action CA-1 to contributor",
				"mail: a corequisite was demoted about Change Action CA-1 to assignee"), cx.getOutbox());
	}

	@Test
	void send3DNotificationsReachTheRightPeople() throws Exception
	{
		String group = create("Group", "designers", "Group");
		link(ca, "Change Contributor", group);
		link(group, "Group Member", create("Person", "designer", "Person"));
		link(group, "Group Member", cx.findObject("Person", "follower").id);
		link(ca, "Change Follower", cx.findObject("Person", "owner").id);

		ecm.send3DNotification(cx, a(ca, "In Work", "In Approval"));
		ecm.send3DNotification(cx, a(ca, "In Approval", "In Work"));
		ecm.send3DNotificationPromotedInWork(cx, a(ca));
		ecm.send3DNotificationPromotedComplete(cx, a(ca));
		ecm.send3DNotificationDemotedPrepare(cx, a(ca));
		ecm.send3DNotificationDemotedInWork(cx, a(ca));
		String about = " about Change Action CA-1 to ";
		String everyone = "owner, coordinator, contributor, designer, follower";
		assertEquals(List.of("notification: promoted to In Approval" + about + "owner, follower",
				"notification: demoted to In Work" + about + "owner, follower",
				"3D notification: promoted IN_WORK" + about + "assignee, designers",
				"3D notification: promoted COMPLETE" + about + "follower, owner",
				"3D notification: demoted PREPARE" + about + everyone,
				"3D notification: demoted IN_WORK" + about + everyone), cx.getOutbox());
	}

	@Test
	void getApplicabilityCriteriaForIndexListsTheModelVersions() throws Exception
	{
		assertEquals("", ecm.getApplicabilityCriteriaForIndex(cx, a()));
		assertEquals("", ecm.getApplicabilityCriteriaForIndex(cx, a(ca)));
		for (String[] model : List.of(a("Roadster", "A"), a("Coupe", "B")))
		{
			String version = create("Model Version", model[0], "Model Version");
			item(version).revision = model[1];
			item(version).attributes.put("Marketing Name", model[0]);
			link(ca, "Applicability", version);
		}
		assertEquals("Roadster A\u0007Coupe B", ecm.getApplicabilityCriteriaForIndex(cx, a(ca)));
	}
}
