import com.dassault_systemes.enovia.changeaction.impl.ChangeAction;
import com.dassault_systemes.enovia.changeaction.impl.ChangeActionUtil;
import com.dassault_systemes.enovia.changeaction.impl.people.CAPeople;
import com.dassault_systemes.enovia.changeaction.interfaces.IChangeAction;
import com.dassault_systemes.enovia.changeaction.servicesimpl.ChangeActionChecks;
import com.dassault_systemes.enovia.changeaction.servicesimpl.ChangeActionServices;
import com.dassault_systemes.enovia.changeaction.trigger.TriggerEngine;
import com.dassault_systemes.enovia.changecommon.interfaces.IECMError;
import com.dassault_systemes.enovia.changecommon.interfaces.IECMUserGroups;
import com.dassault_systemes.enovia.changedependencies.factory.ChangeDependenciesFactory;
import com.dassault_systemes.enovia.changedependencies.interfaces.IChangeDependenciesGraph;
import com.dassault_systemes.enovia.changedependencies.interfaces.IChangeDependencyLink;
import com.dassault_systemes.enovia.unifiedchange.change3dnotification.ChangeAction3DNotificationServices;
import com.dassault_systemes.enovia.unifiedchange.changedata.ChangeCommonServices;
import com.dassault_systemes.enovia.unifiedchange.changedata.ChangeMaturityServices;
import com.dassault_systemes.enovia.unifiedchange.dictionary.PLMJUnifiedChangeUtils;
import com.dassault_systemes.enovia.unifiedchange.ecmreport.ECMReport;
import com.dassault_systemes.plm.configrevision.factory.ConfigurationRevisionFactory;
import com.dassault_systemes.vplm.config.nav.constants.ConfigurationConstants;
import com.matrixone.apps.domain.util.EnoviaResourceBundle;
import com.matrixone.apps.domain.util.MqlUtil;
import com.matrixone.apps.domain.util.PropertyUtil;
import com.matrixone.apps.factory.ConfigurationExpressionAnalysisServicesFactory;
import com.matrixone.apps.interfaces.IConfigurationExpressionAnalysisServices;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import matrix.db.BusinessObject;
import matrix.db.BusinessObjectWithSelect;
import matrix.db.Context;
import matrix.db.JPO;
import matrix.db.Query;
import matrix.db.QueryIterator;
import matrix.db.RelationshipType;
import matrix.util.StringList;

import org.slf4j.ext.XLogger;
import org.slf4j.ext.XLoggerFactory;

public class UnifiedChangeActionECMTriggers_mxJPO {

	protected static final XLogger _log = XLoggerFactory.getXLogger(ChangeAction.class);

	public UnifiedChangeActionECMTriggers_mxJPO() {
		// nop
	}

	public int checkCoStatusOrStandaloneInWork(Context context, String[] args) throws Exception {

		_log.trace("checkCoStatusOrStandaloneInWork start: {}", args[0]);

		String changeActionId = args[0];
		ChangeAction changeAction = ChangeActionServices.getChangeAction(context, changeActionId);

		// Check the applicability for In Approval
		if (PLMJUnifiedChangeUtils.getEnableCheckApplicabilityToInApproval(context)) {
			try {
				changeAction.checkApplicabilityIsValid(context);
			} catch (Exception e) {
				MqlUtil.mqlCommand(context, "notice $1", new String[] { e.getMessage() });
				return 1;
			}
		}

		int ret = ChangeActionChecks.checkCoStatusOrStandaloneInWork(context, changeAction);

		_log.trace("checkCoStatusOrStandaloneInWork end: {}", ret);
		return ret;
	}

	public int checkFlowDownStatusesBeforeApproval(Context context, String[] args) throws Exception {

		_log.trace("checkFlowDownStatusesBeforeApproval start: {}", args[0]);

		String changeActionId = args[0];
		ChangeAction changeAction = ChangeActionServices.getChangeAction(context, changeActionId);

		return ChangeActionChecks.checkFlowDownStatuses(context, changeAction);
	}

	public int createApprovalRoutes(Context context, String[] args) throws Exception {

		_log.trace("createApprovalRoutes start: {}", args[0]);

		String changeActionId = args[0];
		ChangeAction changeAction = ChangeActionServices.getChangeAction(context, changeActionId);

		changeAction.createApprovalRoutes(context);

		_log.trace("createApprovalRoutes end");
		return 0;
	}

	public int stopRouteAtCADemote(Context context, String[] args) throws Exception {

		_log.trace("stopRouteAtCADemote (changed to completion for harmony) start: {}", args[0]);

		String changeActionId = args[0];
		ChangeAction changeAction = ChangeActionServices.getChangeAction(context, changeActionId);

		changeAction.completeRouteOnState(context, PropertyUtil.getSchemaProperty(context, "policy",
				changeAction.getPolicy(), "state_InApproval"));

		_log.trace("stopRouteAtCADemote (changed to completion for harmony) end");
		return 0;
	}

	public int checkReviewersAndBaseline(Context context, String[] args) throws Exception {

		_log.trace("checkReviewersAndBaseline start {}", args[0]);

		String changeActionId = args[0];

		ChangeAction changeAction = ChangeActionServices.getChangeAction(context, changeActionId);

		if (!changeAction.checkReviewersAndBaselineApproved(context)) {
			return 1;
		}

		_log.trace("checkReviewersAndBaseline end");
		return 0;
	}

	public int checkAllRoutesAreCompleted(Context context, String[] args) throws Exception {

		_log.trace("checkAllRoutesAreCompleted start: {}", args[0]);

		String changeActionObjectId = args[0];
		ChangeAction changeAction = ChangeActionServices.getChangeAction(context, changeActionObjectId);

		boolean ret = ChangeActionChecks.checkChangeActionHasAllRoutesApproved(context, changeAction);

		_log.trace("ret : {}", ret);

		if (!ret) {
			String messageKey = args[3];
			_log.trace("messageKey : {}", messageKey);

			String propertyKey = args[4];
			_log.trace("propertyKey : {}", propertyKey);

			String strMessage = EnoviaResourceBundle.getProperty(context, propertyKey, context.getLocale(), messageKey);
			MqlUtil.mqlCommand(context, "notice $1", new String[] { strMessage });
			return 1;
		}

		if (!ChangeActionServices.checkDependenciesForAutoPromotionToComplete(context, changeAction)) {
			try {
				changeAction.checkApplicabilityIsValid(context);
			} catch (Exception e) {
				MqlUtil.mqlCommand(context, "notice $1", new String[] { e.getMessage() });
				return 1;
			}
		}

		_log.trace("checkAllRoutesAreCompleted end");
		return 0;
	}

	public int checkForLastCA(Context context, String[] args) throws Exception {
		_log.trace("checkForLastCA start");

		String changeActionId = args[0];
		ChangeActionServices cas = new ChangeActionServices();
		cas.checkIfChangeObjectIsLastChildAndPromoteFatherIfAny(context, changeActionId, null, null, null);

		_log.trace("checkForLastCA end");
		return 0;
	}

	public int checkProposedChangesStatus(Context context, String[] args) throws Exception {

		_log.trace("checkProposedChangesStatus start: {}", args[0]);

		String changeActionId = args[0];
		ECMReport report = new ECMReport();

		ChangeAction changeAction = ChangeActionServices.getChangeAction(context, changeActionId);
		ChangeActionChecks.checkProposedChangesStatus(context, changeAction, report);

		int ret = 1;

		if (report.errorIsEmpty()) {
			ret = 0;
		} else {
			for (IECMError error : report.getErrorList()) {
				MqlUtil.mqlCommand(context, "notice $1", new String[] { error.getMessage() });
			}
		}

		return ret;
	}

	public int checkCoStatusOrStandaloneApproved(Context context, String[] args) throws Exception {

		_log.trace("checkCoStatusOrStandaloneApproved start {}", args[0]);

		String changeActionId = args[0];
		ChangeAction changeAction = ChangeActionServices.getChangeAction(context, changeActionId);
		int ret = ChangeActionChecks.checkCoStatusOrStandaloneApproved(context, changeAction);

		_log.trace("checkCoStatusOrStandaloneApproved end {}", ret);
		return ret;
	}

	public int changeActionCleanUp(Context context, String[] args) throws Exception {

		_log.trace("changeActionCleanUp start {}", args[0]);

		String changeActionObjectId = args[0];
		ChangeAction changeAction = ChangeActionServices.getChangeAction(context, changeActionObjectId);

		changeAction.changeActionCleanUp(context);

		_log.trace("changeActionCleanUp end");
		return 0;
	}

	public int checkIfCaIsOnHold(Context context, String[] args) throws Exception {

		_log.trace("checkIfCaIsOnHold start {}", args[0]);

		String changeActionObjectId = args[0];
		ChangeAction changeAction = ChangeActionServices.getChangeAction(context, changeActionObjectId);

		if (changeAction.isOnHold(context)) {
			_log.trace("Ca is on Hold");

			String noticeMsg = ChangeCommonServices.getFormattedNoticeFromChangeObjectId(context, changeAction.getChangeActionPhysicalId(), "emxEnterpriseChangeMgtStringResource", "UnifiedChangeMgt.Notice.CaOnHold");
			MqlUtil.mqlCommand(context,"notice $1", new String[] { noticeMsg });
			return 1;
		}

		if (!changeAction.isEditableOnLocalSite(context)) {
			_log.trace("Ca is not editable on site");

			String noticeMsg = EnoviaResourceBundle.getProperty(context, "emxEnterpriseChangeMgtStringResource",context.getLocale(), "UnifiedChangeMgt.Notice.ChangeReadOnly");
			MqlUtil.mqlCommand(context, "notice $1", new String[] { noticeMsg });

			return 1;
		}

		if ((changeAction.getChangeGroup() != null) && changeAction.getChangeGroup().getCurrent().equals("Inactive")) {
			_log.trace("Inactive group");
			String noticeMsg = ChangeCommonServices.getFormattedNoticeFromChangeObjectId(context, changeAction.getChangeActionPhysicalId(), "emxEnterpriseChangeMgtStringResource",
					"UnifiedChangeMgt.Notice.Maturity.InactiveGroup");

			MqlUtil.mqlCommand(context, "notice $1", new String[] { noticeMsg });
			return 1;
		}

		if (changeAction.isBeforeInWork(context)) {
			StringList busSelectChange = new StringList();

			String changeRequestOldRelationshipPhysicalIdSelectable = "to[" + ChangeActionUtil.getRel_ChangeOrder(context) + "]"
					+ ".from[" + ChangeActionUtil.getType_CR(context) + "]" +
					".physicalid";

			_log.trace("changeRequestOldRelationshipPhysicalIdSelectable : {}", changeRequestOldRelationshipPhysicalIdSelectable);

			String changeOrderPhysicalIdSelectable = "to[" + ChangeActionUtil.getRel_ChangeOrder(context) + "]"
					+ ".from[" + ChangeActionUtil.getType_CO(context) + "]" +
					".physicalid";
			_log.trace("changeOrderPhysicalIdSelectable : {}", changeOrderPhysicalIdSelectable);

			busSelectChange.add(changeRequestOldRelationshipPhysicalIdSelectable);
			busSelectChange.add(changeOrderPhysicalIdSelectable);

			BusinessObject changeBusinessObject = changeAction.getBusinessObject();

			BusinessObjectWithSelect chaBusWithSelect = changeBusinessObject.select(context,busSelectChange, false);
			String changeRequestOldRelationshipPhysicalId = chaBusWithSelect.getSelectData(changeRequestOldRelationshipPhysicalIdSelectable);
			_log.trace("changeRequestOldRelationshipPhysicalId : {}", changeRequestOldRelationshipPhysicalId);

			String changeOrderPhysicalId = chaBusWithSelect.getSelectData(changeOrderPhysicalIdSelectable);
			_log.trace("changeOrderPhysicalId : {}", changeOrderPhysicalId);

			if (((changeRequestOldRelationshipPhysicalId != null && !changeRequestOldRelationshipPhysicalId.isEmpty())) && ((changeOrderPhysicalId == null || changeOrderPhysicalId.isEmpty()))) {
				_log.trace("Ca is CR only");

				String noticeMsg = ChangeCommonServices.getFormattedNoticeFromChangeObjectId(context, changeAction.getChangeActionPhysicalId(), "emxEnterpriseChangeMgtStringResource",
						"UnifiedChangeMgt.Notice.CaCrOnly");

				MqlUtil.mqlCommand(context,"notice $1", new String[] { noticeMsg });
				return 1;
			}
		}

		_log.trace("checkIfCaIsOnHold end");
		return 0;
	}

	public int notifyOtherOwnerThatDependencyIsDemoted(Context context, String[] args) throws Exception {

		_log.trace("notifyOtherOwnerThatDependencyIsDemoted start objectid : {}, fromState : {}", args[0], args[1]);
		String strObjId = args[0];
		String fromState = args[1];
		BusinessObject bus = new BusinessObject(strObjId);
		String strPhysicalId = bus.getPhysicalId(context);

		IChangeDependenciesGraph graph  = ChangeDependenciesFactory.getChangeDependenciesServices()
				.retrieveGraphWithDepthFromId(context, strPhysicalId, 1);

		if (fromState.equals("Approved")) {
			ChangeCommonServices.sendMailRelatedToPrerequisiteDependencies(context, strPhysicalId,
					new StringList(graph.getAllElementsPrerequiringFromNodeId(strPhysicalId)));
		} else if (fromState.equals("InApproval")) {

			ChangeCommonServices.sendMailRelatedToCorequisiteDependencies(context, strPhysicalId,
					new StringList(graph.getAllElementsCoreqFromNodeId(strPhysicalId)));

		}

		_log.trace("notifyOtherOwnerThatDependencyIsDemoted end");
		return 0;
	}

	public int checkDependenciesAndCoDependencies(Context context, String[] args) throws Exception {

		_log.trace("checkDependenciesAndCoDependencies start objectId : {}, nextState : {}", args[0], args[1]);

		boolean isCheckValid = ChangeActionServices.checkDependenciesAndCoDependenciesForPromote(context, args[0], args[1]);

		_log.trace("isCheckValid {}", isCheckValid);

		return isCheckValid ? 0 : 1;
	}

	public int checkUpstreamDownstreamChangeActions(Context context, String[] args) throws Exception {

		_log.trace("checkUpstreamDownstreamChangeActions start {}", args[0]);

		String changeActionId = args[0];
		ChangeAction changeAction = ChangeActionServices.getChangeAction(context, changeActionId);

		List<IChangeDependencyLink> flowdownList = ChangeDependenciesFactory.getChangeDependenciesServices()
				.retrieveFlowdownWhereInputIsDownstream(context, changeAction.getChangeActionPhysicalId());
		List<ChangeAction> upstreamChangeActions = new ArrayList<>();

		for (IChangeDependencyLink flowdown : flowdownList) {
			ChangeAction upstreamChangeAction = ChangeActionServices.getChangeAction(context, flowdown.getLinkToId());
			upstreamChangeActions.add(upstreamChangeAction);
		}

		String noticeMsg = ChangeCommonServices.getFormattedNoticeFromChangeObjectId(context, changeAction.getChangeActionPhysicalId(), "emxEnterpriseChangeMgtStringResource",
				"UnifiedChangeMgt.Notice.UpstreamCAShouldBePromotedBeforeAndNotCancelled");

		if (changeAction.isBeforeInWork(context)) {

			for (ChangeAction upstreamChangeAction : upstreamChangeActions) {

				if(upstreamChangeAction.isBeforeInWork(context) || upstreamChangeAction.isCancelled(context)) {
					MqlUtil.mqlCommand(context, "notice $1", new String[] { noticeMsg });
					return 1;
				}
			}
		} else	if (changeAction.isBeforeApproval(context)) {
			for (ChangeAction upstreamChangeAction : upstreamChangeActions) {

				if(upstreamChangeAction.isBeforeApproval(context) || upstreamChangeAction.isCancelled(context)) {
					MqlUtil.mqlCommand(context, "notice $1", new String[] { noticeMsg });
					return 1;
				}
			}
		} else if (changeAction.isBeforeApproved(context)) {

			for (ChangeAction upstreamChangeAction : upstreamChangeActions) {

				if(upstreamChangeAction.isBeforeApproved(context) || upstreamChangeAction.isCancelled(context)) {
					MqlUtil.mqlCommand(context, "notice $1", new String[] { noticeMsg });
					return 1;
				}
			}
		}

		_log.trace("checkUpstreamDownstreamChangeActions end");
		return 0;
	}

	/**
	 * Sends a notification on the change action through sendNotification in ChangeActionServices.
	 * @param context , args
	 * @return 0
	 * @throws Exception
	 */
	@Deprecated
	public int notificationTrigger(Context context, String[] args) throws Exception {

		_log.trace("notificationTrigger start");

		String changeActionId = args[0];
		_log.trace("changeActionId is {}", changeActionId);

		String subjectKey = args[1];
		_log.trace("subjectKey is {}", subjectKey);

		String messageKey = args[2];
		_log.trace("messageKey is {}", messageKey);

		String propertyKey = args[3];
		_log.trace("propertyKey is {}", propertyKey);

		String toOwner = args[4];
		_log.trace("toOwner is {}", toOwner);

		String toContributor = args[5];
		_log.trace("toContributor is {}", toContributor);

		String toReviewer = args[6];
		_log.trace("toReviewer is {}", toReviewer);

		String toFollower = args[7];
		_log.trace("toFollower is {}", toFollower);

		String toCoOwner = args[8];
		_log.trace("toCoOwner is {}", toCoOwner);

		boolean notifyOwner = false;
		if(toOwner != null && toOwner.equals("1")) {
			notifyOwner = true;
		}

		boolean notifyContributors = false;
		if(toContributor != null && toContributor.equals("1")) {
			notifyContributors = true;
		}

		boolean notifyReviewers = false;
		if(toReviewer != null && toReviewer.equals("1")) {
			notifyReviewers = true;
		}

		boolean notifyFollowers = false;
		if(toFollower != null && toFollower.equals("1")) {
			notifyFollowers = true;
		}

		boolean notifyCoOwner = false;
		if(toCoOwner != null && toCoOwner.equals("1")) {
			notifyCoOwner = true;
		}

		_log.trace("notifyOwner is {}", notifyOwner);
		_log.trace("notifyContributors is {}", notifyContributors);
		_log.trace("notifyReviewers is {}", notifyReviewers);
		_log.trace("notifyFollowers is {}", notifyFollowers);
		_log.trace("notifyCoOwner is {}", notifyCoOwner);

		ChangeAction changeAction = ChangeActionServices.getChangeAction(context, changeActionId);
		ChangeActionServices.sendNotification(context, changeAction, subjectKey, messageKey, propertyKey,
				notifyOwner,notifyContributors,notifyReviewers,notifyFollowers,notifyCoOwner);

		_log.trace("notificationTrigger end");
		return 0;
	}

	/**
	 * Checks whether the transition of the object is allowed and posts a notice when it is not.
	 * @param context, args
	 * @return 1 if the transition is not allowed, 0 otherwise
	 * @throws Exception
	 */
	public int ReleaseObsoleteChangeActionCheck(Context context, String[] args) throws Exception {

		_log.trace("ReleaseObsoleteChangeActionCheck start {} {}", args[0], args[1]);

		String policyUnifiedChangeAction = PropertyUtil.getSchemaProperty(context, "policy_ChangeAction");

		if (policyUnifiedChangeAction != null && !policyUnifiedChangeAction.isEmpty() && !policyUnifiedChangeAction.equals("")) {

			int checkcaObjectTransitionAllowed = ChangeActionServices.checkObjectTransitionAllowed(context, args[0],args[1]);

			if (checkcaObjectTransitionAllowed == 2) {

				String noticeMsg = ChangeCommonServices.getFormattedNoticeFromObjectId(context, args[0], "emxEnterpriseChangeMgtStringResource",
						"UnifiedChangeMgt.Notice.GenericECMTransitionFailureWorkUnder");

				MqlUtil.mqlCommand(context, "notice $1",new String[] { noticeMsg });

			} else if (checkcaObjectTransitionAllowed == 1) {

				String noticeMsg = ChangeCommonServices.getFormattedNoticeFromObjectId(context, args[0], "emxEnterpriseChangeMgtStringResource",
						"UnifiedChangeMgt.Notice.GenericECMTransitionFailure");

				MqlUtil.mqlCommand(context, "notice $1",new String[] { noticeMsg });
			}

			_log.trace("ReleaseObsoleteChangeActionCheck end : {}", checkcaObjectTransitionAllowed);
			return checkcaObjectTransitionAllowed != 0 ? 1 : 0 ;

		}


		return 0;
	}

	public int isObjectImpactedByAnyChange(Context context, String[] args) throws Exception {

		_log.trace("isObjectImpactedByAnyChange start {}", args[0]);

		String changeActionIdOnContext = context.getCustomData("Change Id");
		_log.trace("changeActionIdOnContext : {}", changeActionIdOnContext);

		String groupChangeActionIdOnContext = context.getCustomData("Change Group Id");
		_log.trace("groupChangeActionIdOnContext : {}", groupChangeActionIdOnContext);

		StringList busSelectImpacted = new StringList();
		busSelectImpacted.add("physicalid");

		String attrChangeId =  ChangeActionUtil.getAttribute_ChangeId(context) ;
		String changeIdSelect = "attribute["+attrChangeId+"]";

		busSelectImpacted.add(changeIdSelect);

		BusinessObject impactedObj = new BusinessObject(args[0]);
		BusinessObjectWithSelect impactedObjWithselect = impactedObj.select(context, busSelectImpacted);

		String impactedObjectPhysicalId = impactedObjWithselect.getSelectData("physicalid");
		_log.trace("physicalId : {}", impactedObjectPhysicalId);

		String changeIdAttribute = impactedObjWithselect.getSelectData(changeIdSelect);
		_log.trace("changeIdAttribute : {}", changeIdAttribute);

		if(changeIdAttribute != null && !changeIdAttribute.isEmpty() && (changeIdAttribute.equals(changeActionIdOnContext) || changeIdAttribute.equals(groupChangeActionIdOnContext))) {
			return 0;
		}

		ChangeActionServices cas = new ChangeActionServices();
		List<String> emxObjectIds = new ArrayList<String>();
		emxObjectIds.add(impactedObjectPhysicalId);

		Map <String,Map> impactingCaObjTyp = cas.getImpactsFromListObject(context, emxObjectIds);
		Set<Map.Entry<String, String>> impactingCaSet = impactingCaObjTyp.get(impactedObjectPhysicalId).entrySet();

		List<String> impactingChangeActionIds = new ArrayList<String>();

		for (Map.Entry<String, String> entry : impactingCaSet) {
			if((entry.getValue() != null && !entry.getValue().equals("Cancelled") ) )
				impactingChangeActionIds.add(entry.getKey());
		}

		_log.trace("impactingChangeActionIds : {}", impactingChangeActionIds);

		if(impactingChangeActionIds.isEmpty()) {
			return 0;
		}

		StringList busSelectCa = new StringList();
		busSelectCa.add("physicalid");

		String toGroupChangeAction = "from["+ChangeActionUtil.getRel_GroupChangeAction(context)+"].to.physicalid";

		busSelectCa.add(toGroupChangeAction);

		List changeActions = BusinessObject.getSelectBusinessObjectData(context,
				impactingChangeActionIds.toArray(new String[impactingChangeActionIds.size()]), busSelectCa);
		// Any non-cancelled impacting change denies the deletion
		for (Iterator iterator = changeActions.iterator(); iterator.hasNext();) {
			BusinessObjectWithSelect	caWithSelect =(BusinessObjectWithSelect) iterator.next();

			String changeActionPhysicalid = caWithSelect.getSelectData("physicalid");
			_log.trace("changeActionPhysicalid : {}", changeActionPhysicalid);

			String changeActionGroupPhysicalid = caWithSelect.getSelectData(toGroupChangeAction);
			_log.trace("changeActionGroupPhysicalid : {}", changeActionGroupPhysicalid);

			if(groupChangeActionIdOnContext != null && !groupChangeActionIdOnContext.isEmpty()
					&& ((changeActionGroupPhysicalid == null || changeActionGroupPhysicalid.isEmpty()) || !changeActionGroupPhysicalid.equals(groupChangeActionIdOnContext))) {
				String	noticeMsg = ChangeCommonServices.getFormattedNoticeFromObjectId(context, impactedObjectPhysicalId, "emxEnterpriseChangeMgtStringResource",
						"UnifiedChangeMgt.Notice.ObjectImpactedByChangeDeleteNotGranted");
				MqlUtil.mqlCommand(context, "notice $1",new String[] { noticeMsg });
				_log.error("Error in object deletion: {} ",noticeMsg);
				return 1;
			}
			if(changeActionIdOnContext != null && !changeActionIdOnContext.isEmpty()
					&& !changeActionPhysicalid.equals(changeActionIdOnContext)) {
				String	noticeMsg = ChangeCommonServices.getFormattedNoticeFromObjectId(context, impactedObjectPhysicalId, "emxEnterpriseChangeMgtStringResource",
						"UnifiedChangeMgt.Notice.ObjectImpactedByChangeDeleteNotGranted");
				MqlUtil.mqlCommand(context, "notice $1",new String[] { noticeMsg });
				_log.error("Error in object deletion: {} ",noticeMsg);
				return 1;
			}
			String	noticeMsg = ChangeCommonServices.getFormattedNoticeFromObjectId(context, impactedObjectPhysicalId, "emxEnterpriseChangeMgtStringResource",
					"UnifiedChangeMgt.Notice.ObjectImpactedByChangeDeleteNotGranted");
			MqlUtil.mqlCommand(context, "notice $1",new String[] { noticeMsg });
			_log.error("Error in object deletion: {} ",noticeMsg);
			return 1;

		}


		_log.trace("isObjectImpactedByAnyChange end");
		return 0;
	}

	public int isCaDeletionAllowed(Context context, String[] args) throws Exception {

		_log.trace("isCaDeletionAllowed start {}", args[0]);

		String changeActionId = args[0];

		ChangeAction changeAction = ChangeActionServices.getChangeAction(context, changeActionId);

		if (!changeAction.isBeforeInWork(context)
				&& !changeAction.isCancelled(context)) {

			String	noticeMsg = ChangeCommonServices.getFormattedNoticeFromChangeObjectId(context, changeAction.getChangeActionPhysicalId(), "emxEnterpriseChangeMgtStringResource",
					"UnifiedChangeMgt.Notice.ChangeDeleteAfterInWork");
			MqlUtil.mqlCommand(context, "notice $1",new String[] { noticeMsg });
			return 1;
		}

		if(changeAction.getRealized(context).size()> 0) {

			String	noticeMsg = ChangeCommonServices.getFormattedNoticeFromChangeObjectId(context, changeAction.getChangeActionPhysicalId(), "emxEnterpriseChangeMgtStringResource",
					"UnifiedChangeMgt.Notice.ChangeDeleteRealized");
			MqlUtil.mqlCommand(context, "notice $1",new String[] { noticeMsg });
			return 1;
		}

		if(changeAction.getChangeGroupIdentifier(context) != null) {

			String	noticeMsg = ChangeCommonServices.getFormattedNoticeFromChangeObjectId(context, changeAction.getChangeActionPhysicalId(), "emxEnterpriseChangeMgtStringResource",
					"UnifiedChangeMgt.Notice.ChangeDeleteGroup");
			MqlUtil.mqlCommand(context, "notice $1",new String[] { noticeMsg });
			return 1;
		}

		_log.trace("isCaDeletionAllowed end");
		return 0;
	}

	public int isRealizedDeletionAllowed(Context context, String[] args) throws Exception {

		_log.trace("isRealizedDeletionAllowed start {}", args[0]);

		String changeLogParsing = System.getenv("ECM_ChangeLogParsing");

		if(changeLogParsing != null && changeLogParsing.equals("TRUE")) {
			return 0;
		}

		String	noticeMsg  = EnoviaResourceBundle.getProperty(context, "emxEnterpriseChangeMgtStringResource",context.getLocale(), "UnifiedChangeMgt.Notice.ChangeDeleteRealized");
		MqlUtil.mqlCommand(context, "notice $1",new String[] { noticeMsg });

		_log.trace("isRealizedDeletionAllowed end ");
		return 1;
	}

	public int isDeletionAllowedDueToDependencies(Context context, String[] args) throws Exception {

		_log.trace("isDeletionAllowedDueToDependencies start {}", args[0]);

		String changeActionId = args[0];

		IChangeDependenciesGraph graph = ChangeDependenciesFactory.getChangeDependenciesServices()
				.retrieveGraphWithDepthFromId(context, changeActionId, 1);

		boolean hasDependency = false;

		if(!graph.getAllElementsCoreqFromNodeId(changeActionId).isEmpty()) {
			hasDependency = true;
		}else {
			if(!graph.getAllElementsPrereqFromNodeId(changeActionId).isEmpty()) {
				hasDependency = true;
			}else {
				if(!graph.getAllElementsPrerequiringFromNodeId(changeActionId).isEmpty()) {
					hasDependency = true;
				}else {
					if(!graph.getAllElementsIndependentFromNodeId(changeActionId).isEmpty()) {
						hasDependency  = true;
					}
				}
			}

		}

		if(hasDependency ) {
			String	noticeMsg = ChangeCommonServices.getFormattedNoticeFromChangeObjectId(context, changeActionId, "emxEnterpriseChangeMgtStringResource",
					"UnifiedChangeMgt.Notice.ChangeDeleteDependencies");
			MqlUtil.mqlCommand(context, "notice $1",new String[] { noticeMsg });
			return 1;
		}

		_log.trace("isDeletionAllowedDueToDependencies end ");
		return 0;
	}

	public int caDeletionCleanUp(Context context, String[] args) throws Exception {

		_log.trace("caDeletionCleanUp start {}", args[0]);

		StringList selectables = new StringList();
		StringBuilder stbSelect = new StringBuilder();
		stbSelect.append("attribute[");
		stbSelect.append(ChangeActionUtil.getAttribute_ChangeId(context));
		stbSelect.append("]==");
		stbSelect.append(args[0]);

		Query query=new Query("Change Action Deletion controlled objects");
		String qString=stbSelect.toString();

		query.setWhereExpression(qString);

		QueryIterator qItr =query.getIterator(context,selectables,(short) 1024);
		BusinessObjectWithSelect bws = null;


		try {
			while(qItr != null && qItr.hasNext()) {
				bws = qItr.next();

				bws.setAttributeValue(context, ChangeActionUtil.getAttribute_ChangeId(context),"");
			}
		}finally {
			qItr.close();
			query.close(context);
		}

		ConfigurationRevisionFactory.getConfigurationRevisionFactory(context).getConfigurationRevisionServices(context)
				.updateCfgRevsAfterChangeActionDeletion(context, args[0]);

		_log.trace("caDeletionCleanUp end");
		return 0;
	}

	public int removeChangeControlOnCopy(Context context, String[] args) throws Exception {

		_log.trace("removeChangeControlOnCopy start {}", args[0]);

		String objectId = args[0];

		if(objectId != null && !objectId.isEmpty()) {

			String interfaceSelectable = "interface["+ChangeActionUtil.getInterface_ChangeControl(context)+"]";
			String changeIdSelectable = "attribute["+ChangeActionUtil.getAttribute_ChangeId(context)+"]";

			StringList busSelects = new StringList();
			busSelects.add(interfaceSelectable);
			busSelects.add(changeIdSelectable);

			List newCA = BusinessObject.getSelectBusinessObjectData(context, new String[] { objectId },busSelects);
			if (newCA != null && newCA.size() != 0 && newCA.get(0) != null) {
				BusinessObjectWithSelect objectWithSelect = (BusinessObjectWithSelect) newCA.get(0);
				String isInterface = objectWithSelect.getSelectData(interfaceSelectable);
				_log.trace("isInterface is {}", isInterface);
				String isAttribute = objectWithSelect.getSelectData(changeIdSelectable);
				_log.trace("isAttribute is {}", isAttribute);
				if (isInterface != null && isInterface.equalsIgnoreCase("TRUE")) {
					MqlUtil.mqlCommand(context, "modify bus $1 remove interface $2", new String[] { objectId , ChangeActionUtil.getInterface_ChangeControl(context)} );
				}
			}


		}

		_log.trace("removeChangeControlOnCopy end ");
		return 0;
	}

	public int checkOwnerAndBaseline(Context context, String[] args) throws Exception {

		return 0;
	}

	public int attachFormerOwnerAsFollower(Context context, String[] args) throws Exception {
		_log.trace("entering attachFormerOwnerAsFollower for change {} and former owner {}", args[0], args[1]);

		String modifyCommand = args[2];
		if (!modifyCommand.equalsIgnoreCase("owner")) {
			return 0;
		}

		ChangeAction changeAction = ChangeActionServices.getChangeAction(context, args[0]);

		if(!ChangeActionUtil.isPersonAllowedToBeOwner(context, changeAction.getOwner(context), changeAction)) {

			String changeOwnerBaselineExpression = ChangeActionUtil.getChangeOwnerBaselineExpression(context);

			String	noticeMsg = "";
			if(changeOwnerBaselineExpression.equalsIgnoreCase("Leader")) {
				noticeMsg = ChangeCommonServices.getFormattedNoticeFromChangeObjectId(context, changeAction.getChangeActionPhysicalId(), "emxEnterpriseChangeMgtStringResource",
						"UnifiedChangeMgt.Notice.OnlyLeaderCanOwnCA");
			}else {
				noticeMsg = ChangeCommonServices.getFormattedNoticeFromChangeObjectId(context, changeAction.getChangeActionPhysicalId(), "emxEnterpriseChangeMgtStringResource",
						"UnifiedChangeMgt.Notice.OnlyAtLeastContributorCanOwnCA");
			}

			MqlUtil.mqlCommand(context, "notice $1",new String[] { noticeMsg });
			return 1;
		}

		if (changeAction.isOnHold(context)) {
			MqlUtil.mqlCommand(context, "notice $1",new String[] { ChangeCommonServices.getFormattedNoticeFromChangeObjectId(context, changeAction.getChangeActionPhysicalId(), "emxEnterpriseChangeMgtStringResource",
					"UnifiedChangeMgt.Notice.ChangeOnHold") });
			return 1;
		}

		String formerOwner = args[1];

		if (formerOwner != null && !formerOwner.isEmpty()) {
			changeAction.addPersonAsFollower(context, formerOwner, true);
		}

		String newOwner = changeAction.getOwner(context);
		_log.trace("newOwner : {}", newOwner);

		List<IChangeDependencyLink> flowdownList = ChangeDependenciesFactory.getChangeDependenciesServices()
				.retrieveFlowdownWhereInputIsDownstream(context, changeAction.getChangeActionPhysicalId());

		List<ChangeAction> inputChangeActions = new ArrayList<>();

		for (IChangeDependencyLink flowdown : flowdownList) {
			ChangeAction inputChange = ChangeActionServices.getChangeAction(context, flowdown.getLinkToId());
			inputChangeActions.add(inputChange);
		}

		for (ChangeAction inputChangeAction : inputChangeActions) {

			if(!inputChangeAction.getBusinessObject().isLocked(context)) {
				inputChangeAction.addPersonAsFollower(context, newOwner, true);
			}
		}


		CAPeople peopleFather = changeAction.getCAPeople(context);

		String actionPersonId = null;
		if (PLMJUnifiedChangeUtils.getECMChangeActionRouteOwnerExpression(context)) {
			actionPersonId = peopleFather.getOwner().getName();
		} else {
			if (peopleFather != null && peopleFather.getChangeCoordinator() != null) {
				actionPersonId = peopleFather.getChangeCoordinator().getName();
			} else {
				actionPersonId = peopleFather.getOwner().getName();
			}
		}

		if ((actionPersonId != null) && (!actionPersonId.isEmpty())) {
			changeAction.updateApprovalRoutesOwnershipVector(context, actionPersonId);
		}

		_log.trace("exiting attachFormerOwnerAsFollower");
		return 0;
	}

	public int addRelationship(Context context, String[] args) throws Exception {

		_log.trace("addRelationship JPO start");

		String sourceObjectId = args[0];
		String relationshipName = args[1];
		String targetObjectId = args[2];

		BusinessObject fromObject = new BusinessObject(sourceObjectId);
		fromObject.connect(context, new RelationshipType(relationshipName) , true, new BusinessObject(targetObjectId));

		_log.trace("addRelationship JPO end");
		return 0;
	}

	public int removeRelationship(Context context, String[] args) throws Exception {

		_log.trace("removeRelationship JPO start");

		String sourceObjectId = args[0];
		String relationshipName = args[1];
		String targetObjectId = args[2];

		BusinessObject fromObject = new BusinessObject(sourceObjectId);
		fromObject.disconnect(context, new RelationshipType(relationshipName) , true, new BusinessObject(targetObjectId));

		_log.trace("removeRelationship JPO end");
		return 0;
	}

	public int setObjectAsChangeControlled(Context context, String[] args) throws Exception {

		_log.trace("setObjectAsChangeControlled JPO start");

		List<Map<String, String>> objectsToCheck = (List<Map<String, String>>) JPO.unpackArgs(args);

		ChangeActionServices services = new ChangeActionServices();
		services.setObjectsAsChangeControlled(context, objectsToCheck, null);

		_log.trace("setObjectAsChangeControlled JPO end");
		return 0;
	}

	public int unsetObjectAsChangeControlled(Context context, String[] args) throws Exception {

		_log.trace("unsetObjectAsChangeControlled JPO start");

		List<Map<String, String>> objectsToCheck = (List<Map<String, String>>) JPO.unpackArgs(args);

		ChangeActionServices services = new ChangeActionServices();
		services.unsetObjectsAsChangeControlled(context, objectsToCheck);

		_log.trace("unsetObjectAsChangeControlled JPO end");
		return 0;
	}

	public int setRelationshipAsChangeControlled(Context context, String[] args) throws Exception {

		_log.trace("setRelationshipAsChangeControlled JPO start");

		List<Map<String, String>> relationshipsToCheck = (List<Map<String, String>>) JPO.unpackArgs(args);

		ChangeActionServices services = new ChangeActionServices();
		services.setRelationshipsAsChangeControlled(context, relationshipsToCheck, null);

		_log.trace("setRelationshipAsChangeControlled JPO end");
		return 0;
	}

	public int unsetRelationshipAsChangeControlled(Context context, String[] args) throws Exception {

		_log.trace("unsetRelationshipAsChangeControlled JPO start");

		List<Map<String, String>> relationshipsToCheck = (List<Map<String, String>>) JPO.unpackArgs(args);

		ChangeActionServices services = new ChangeActionServices();
		services.unsetRelationshipsAsChangeControlled(context, relationshipsToCheck);

		_log.trace("unsetRelationshipAsChangeControlled JPO end");
		return 0;
	}

	public int touchObjectFollowingDependencyEstablishment(Context context, String[] args) throws Exception {

		_log.trace("touchObjectFollowingDependencyEstablishment JPO start {}", args[0]);

		String idToTouch = args[0];
		String comment = args[1];

		MqlUtil.mqlCommand(context, "modify bus $1 add history $2 comment $3", new String[] { idToTouch, "dependency management" , comment});

		_log.trace("touchObjectFollowingDependencyEstablishment JPO end");
		return 0;
	}

	public int setProposedActivityStatusAs(Context context, String[] args) throws Exception {

		_log.trace("setProposedActivityStatusAs JPO start {}, {}", args[0], args[1]);

		String activityId = args[0];
		String movedTo = args[1];

		BusinessObject proposedActivity = new BusinessObject(activityId);
		proposedActivity.setAttributeValue(context, ChangeActionUtil.getProperty(context, "attribute_ProposedActivityStatus"), movedTo);

		_log.trace("setProposedActivityStatusAs JPO end");
		return 0;
	}

	public int setProposedActivityAutomated(Context context, String[] args) throws Exception {

		_log.trace("setProposedActivityAutomated JPO start {}", args[0]);

		String activityId = args[0];

		BusinessObject proposedActivity = new BusinessObject(activityId);
		proposedActivity.setAttributeValue(context, ChangeActionUtil.getProperty(context, "attribute_ProposedActivityAutomation"), "TRUE");

		_log.trace("setProposedActivityAutomated JPO end");
		return 0;
	}

	public int send3DNotification(Context context, String[] args) throws Exception {

		_log.trace("send3DNotification start: objectId: {}, previousState: {}, currentState: {}", args[0], args[1], args[2]);

		String objectId = args[0];

		ChangeAction ca = ChangeActionServices.getChangeAction(context, objectId);

		String previousState = args[1];
		String currentState = args[2];

		int comparison = ChangeMaturityServices.compareState(context, ca.getPolicy(), previousState, currentState);

		if (comparison > 0) {
			ChangeActionServices.sendCAPromoteNotification(context, ca, currentState);
		} else if (comparison < 0) {
			ChangeActionServices.sendCADemoteNotification(context, ca, currentState);
		}

		return 0;
	}

	public int send3DNotificationPromotedInWork(Context context, String[] args) throws Exception {

		_log.trace("send3DNotificationPromotedInWork start: {}", args[0]);

		String objectId = args[0];
		ChangeAction ca = ChangeActionServices.getChangeAction(context, objectId);

		IChangeAction.People people = ca.getPeople(context);
		List<String> users = ca.getAssignees(context);
		users.addAll(people.contributorGroups.values().stream().map(group -> group.getName())
				.collect(Collectors.toList()));

		ChangeAction3DNotificationServices.sendCAPromoteNotification(context, ca.getBusinessObject(), users,
				ChangeAction3DNotificationServices.ChangeActionNotificationState.IN_WORK);

		return 0;
	}

	public int send3DNotificationPromotedComplete(Context context, String[] args) throws Exception {

		_log.trace("send3DNotificationPromotedComplete start: {}", args[0]);

		String objectId = args[0];
		ChangeAction ca = ChangeActionServices.getChangeAction(context, objectId);

		List<String> users = ca.getFollowers(context);
		String owner = ca.getOwner(context);
		if (!users.contains(owner)) {
			users.add(owner);
		}

		ChangeAction3DNotificationServices.sendCAPromoteNotification(context, ca.getBusinessObject(), users,
				ChangeAction3DNotificationServices.ChangeActionNotificationState.COMPLETE);

		return 0;
	}

	public int send3DNotificationDemotedPrepare(Context context, String[] args) throws Exception {

		_log.trace("send3DNotificationDemotedPrepare start: {}", args[0]);

		String objectId = args[0];
		ChangeAction ca = ChangeActionServices.getChangeAction(context, objectId);

		List<String> users = new ArrayList<>();

		IChangeAction.People people = ca.getPeople(context);

		users.add(people.owner.name);

		if (people.changeCoordinator != null && people.changeCoordinator.name != null
				&& !people.changeCoordinator.name.isEmpty() && !users.contains(people.changeCoordinator.name)) {
			users.add(people.changeCoordinator.name);
		}

		if (people != null && people.contributors != null) {
			for (Map.Entry<String, ?> e : people.contributors.entrySet()) {
				String name = e.getKey();
				if (name != null && !name.isEmpty() && !users.contains(name)) {
					users.add(name);
				}
			}
		}

		if (people != null && people.contributorGroups != null) {
			for (IECMUserGroups.ECMUserGroup group : people.contributorGroups.values()) {
				for (String name : group.getAssociatedUsers()) {
					if (name != null && !name.isEmpty() && !users.contains(name)) {
						users.add(name);
					}
				}
			}
		}

		ChangeAction3DNotificationServices.sendCADemoteNotification(context, ca.getBusinessObject(), users,
				ChangeAction3DNotificationServices.ChangeActionNotificationState.PREPARE);

		return 0;
	}

	public int send3DNotificationDemotedInWork(Context context, String[] args) throws Exception {

		_log.trace("send3DNotificationDemotedInWork start: {}", args[0]);

		String objectId = args[0];
		ChangeAction ca = ChangeActionServices.getChangeAction(context, objectId);

		List<String> users = new ArrayList<>();

		IChangeAction.People people = ca.getPeople(context);

		users.add(people.owner.name);

		if (people.changeCoordinator != null && people.changeCoordinator.name != null
				&& !people.changeCoordinator.name.isEmpty() && !users.contains(people.changeCoordinator.name)) {
			users.add(people.changeCoordinator.name);
		}

		if (people != null && people.contributors != null) {
			for (Map.Entry<String, ?> e : people.contributors.entrySet()) {
				String name = e.getKey();
				if (name != null && !name.isEmpty() && !users.contains(name)) {
					users.add(name);
				}
			}
		}

		if (people != null && people.contributorGroups != null) {
			for (IECMUserGroups.ECMUserGroup group : people.contributorGroups.values()) {
				for (String name : group.getAssociatedUsers()) {
					if (name != null && !name.isEmpty() && !users.contains(name)) {
						users.add(name);
					}
				}
			}
		}

		ChangeAction3DNotificationServices.sendCADemoteNotification(context, ca.getBusinessObject(), users,
				ChangeAction3DNotificationServices.ChangeActionNotificationState.IN_WORK);

		return 0;
	}

	public String getApplicabilityCriteriaForIndex(Context context, String[] args) throws Exception {

		_log.trace("Entering getApplicabilityCriteriaForIndex");
		String criteriaString = "";
		IConfigurationExpressionAnalysisServices icfgExprnAnalysisServices = null;
		boolean topLevelEvolExprId = false;

		try {
			final String DELIMITER = "\u0007";
			_log.trace("delimeter {} :", DELIMITER);
			if (args.length == 0) {
				return "";
			}
			String strChangeId = args[0];
			_log.trace("strChangeId {} :", strChangeId);

			BusinessObject boChangeAction = new BusinessObject(strChangeId);
			StringList busSelect = new StringList("physicalid");
			BusinessObjectWithSelect	changeActionWithSelect = boChangeAction.select(context, busSelect);

			String physicalId = changeActionWithSelect.getSelectData("physicalid");


			icfgExprnAnalysisServices = ConfigurationExpressionAnalysisServicesFactory
					.getConfigurationExpressionAnalysisServices();


			Map<String, IConfigurationExpressionAnalysisServices.CfgEvolutionExpressionBounds> mapPidToEvolutionExprInfo = icfgExprnAnalysisServices
					.getevolutionExpressionBoundAnalysis(context, new String[] { physicalId }, topLevelEvolExprId)
					.getEvolutionExpressions();

			_log.trace("mapPidToEvolutionExprInfo {} :", mapPidToEvolutionExprInfo);

			IConfigurationExpressionAnalysisServices.CfgEvolutionExpressionBounds evolExprBounds = mapPidToEvolutionExprInfo
					.get(physicalId);

			_log.trace("evolExprBounds {} :", evolExprBounds);

			if (evolExprBounds == null)
				return criteriaString;

			Map<String, IConfigurationExpressionAnalysisServices.CfgBounds[]> mapModelsToBounds = evolExprBounds.getModelExpressions();
			_log.trace("mapModelsToBounds {} :", mapModelsToBounds);

			if (mapModelsToBounds == null || mapModelsToBounds.isEmpty())
				return criteriaString;

			StringBuffer sbCriteria = new StringBuffer();
			IConfigurationExpressionAnalysisServices.CfgBounds[] cfgBounds;
			Set setMaps = mapModelsToBounds.keySet();
			for (Iterator itrKeys = setMaps.iterator(); itrKeys.hasNext();) {
				String strModelId = (String) itrKeys.next();
				cfgBounds = mapModelsToBounds.get(strModelId);
				List<String> modelVersionList = new ArrayList<String>();

				for (int i = 0; i < cfgBounds.length; i++) {
					IConfigurationExpressionAnalysisServices.CfgBounds cb = cfgBounds[i];
					ConfigurationConstants.Criteria criteria = cb.getType();
					_log.trace("criteria {} :", criteria);

					if (ConfigurationConstants.Criteria.STATES.equals(criteria)) {
						IConfigurationExpressionAnalysisServices.CfgBoundElement fromBoundElem = cb.getFrom();
						_log.trace("fromBoundElem {} :", fromBoundElem);
						String strFromBoundIdentifier = fromBoundElem.getIdentifier();
						_log.trace("strFromBoundIdentifier {} :", strFromBoundIdentifier);
						if (!modelVersionList.contains(strFromBoundIdentifier))
							modelVersionList.add(strFromBoundIdentifier);
						_log.trace("modelVersionList {} :", modelVersionList);
					}
				}


				StringList busSelectModelVersion = new StringList();	
				String selectMarketingName = "attribute["+ChangeActionUtil.getAttribute_MarketingName(context)+"]";
				String selectRevisionString = "revision";

				busSelectModelVersion.add(selectMarketingName);
				busSelectModelVersion.add(selectRevisionString);

				List cfgOptionsMapList = BusinessObject.getSelectBusinessObjectData(context,
						modelVersionList.toArray(new String[modelVersionList.size()]), busSelectModelVersion);
				for (Iterator itr = cfgOptionsMapList.iterator(); itr.hasNext();) {

					BusinessObjectWithSelect	marketingNameActionWithSelect =(BusinessObjectWithSelect) itr.next();

					String strMarketingName = marketingNameActionWithSelect.getSelectData(selectMarketingName);
					_log.trace("strMarketingName : {}", strMarketingName);
					String strRevision = marketingNameActionWithSelect.getSelectData(selectRevisionString);
					_log.trace("revision : {}", strRevision);
					StringBuffer sbOption = new StringBuffer(strMarketingName);
					sbOption.append(" ");
					sbOption.append(strRevision);

					sbCriteria.append(sbCriteria.length() == 0 ? (sbOption.toString()) : (DELIMITER+sbOption.toString()) );

				}
			}  
			criteriaString = sbCriteria.toString();	

			_log.trace("criteriaString {} :", criteriaString);

		} catch (Exception e) {
			throw new Exception(e);
		} 

		return criteriaString;
	}


	public int checkPreparePromoteCheck(Context context, String[] args) throws Exception {
		_log.trace("checkPreparePromoteCheck JPO start {}, {}", args[0], args[1], args[2]);



		String changeActionId = args[0];
		String nextState = args[1];
		String currentState = args[2];

		return TriggerEngine.checkCAprepare(context,changeActionId,nextState,currentState ) ;


	}


}
