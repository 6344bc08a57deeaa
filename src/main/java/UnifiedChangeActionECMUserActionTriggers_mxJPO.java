/*
 * Trigger entry points for change objects, each taking object ids in args and returning 0 when its
 * step succeeds or 1 when it fails. Failures are usually reported by posting a localized notice
 * through an MQL notice command. Most methods load a ChangeAction from args[0] and hand the work
 * to it or to ChangeActionServices: stamping start and completion dates, freezing, officializing,
 * auto-promoting and running the automated promotion actions. The promotion methods map each known
 * change-action exception to its own notice text. The decomposition methods read the type kinds
 * and physical ids of two objects, check the pair, and create or delete links through the change
 * dependencies services.
 */
import com.dassault_systemes.enovia.changeaction.impl.ChangeAction;
import com.dassault_systemes.enovia.changeaction.impl.ChangeActionUtil;
import com.dassault_systemes.enovia.changeaction.impl.exceptions.ChangeActionChangeStatusFailedException;
import com.dassault_systemes.enovia.changeaction.impl.exceptions.ChangeActionMaturityPathNotFoundException;
import com.dassault_systemes.enovia.changeaction.impl.exceptions.ChangeActionObjectAlreadyCCException;
import com.dassault_systemes.enovia.changeaction.impl.exceptions.ChangeActionObjectDoesNotExistException;
import com.dassault_systemes.enovia.changeaction.servicesimpl.ChangeActionServices;
import com.dassault_systemes.enovia.changedependencies.exceptions.ChangeDependenciesAutomationException;
import com.dassault_systemes.enovia.changedependencies.factory.ChangeDependenciesFactory;
import com.dassault_systemes.enovia.changedependencies.interfaces.IChangeDependencyLink;
import com.dassault_systemes.enovia.unifiedchange.change3dnotification.ChangeAction3DNotificationServices;
import com.dassault_systemes.enovia.unifiedchange.changedata.ChangeCommonServices;
import com.dassault_systemes.enovia.versioning.util.ENOVersioningException;
import com.matrixone.apps.domain.util.ContextUtil;
import com.matrixone.apps.domain.util.EnoviaResourceBundle;
import com.matrixone.apps.domain.util.MqlUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import matrix.db.BusinessObject;
import matrix.db.BusinessObjectWithSelect;
import matrix.db.Context;
import matrix.util.StringList;

import org.slf4j.ext.XLogger;
import org.slf4j.ext.XLoggerFactory;

public class UnifiedChangeActionECMUserActionTriggers_mxJPO
{
	/**
	 * Logger.
	 */
	protected static final XLogger _log = XLoggerFactory.getXLogger(ChangeAction.class);
	
	/**
	 * Set the Actual Start Date attribute with current Date.
	 * 
	 * @param context
	 * @param args : args[0] main change action id
	 * @return 0 : success
	 * @throws Exception
	 */
	public int setActualStartDate(Context context, String[] args) throws Exception
	{ 	
		// Precondition: args must hold at least one element, because args[0] is read for the trace
		// before any work is done.
		_log.trace("setActualStartDate start: {}", args[0]);
		
		// Retrieve CA
		ChangeAction ca = ChangeActionServices.getChangeAction(context, args[0]);
		
		// Set actual start date
		ca.setActualStartDateToCurrentTime(context);
		
		_log.trace("setActualStartDate end");
		return 0;
	}

	/**
	 * Check ChangeAction and Freeze for automation.
	 * 
	 * @param context
	 * @param args		: args[0] main change action id
	 * @throws Exception
	 */
	public int checkChangeActionAndFreeze(Context context, String[] args) throws Exception
	{ 
		_log.trace("checkChangeActionAndFreeze start: {}", args[0]);
		
		String changeActionId = args[0];
		
		// Freezing goes through a service instance rather than the static helpers used by the
		// other methods. Nothing here catches its exceptions, so any failure propagates to the
		// caller instead of producing a notice.
		ChangeActionServices changeActionServices = new ChangeActionServices();
		changeActionServices.checkChangeActionAndFreeze(context, changeActionId);
		
		_log.trace("checkChangeActionAndFreeze end");
		return 0;
	}
	
	/**
	 * This method is used to promote the related Change Actions
	 * from 'In Approval' to 'Approved'
	 * 
	 * @param context
	 * @param args
	 * @return
	 * @throws Exception
	 */
	public int promoteRealizedToApproved(Context context, String args[]) throws Exception {
		_log.trace("promoteRealizedToApproved start: {}", args[0]);
		
		// Retrieve CA
		ChangeAction ca = ChangeActionServices.getChangeAction(context, args[0]);
		
		// Promote CA
		try
		{
			// Four fresh empty collections are passed in. Any entries the call may add to them are
			// dropped when this method returns, since they are never referenced again.
			ca.automatizedActionAtPromote(context, new HashSet<String>(), new HashSet<String>(), new HashMap<>(), new HashMap<String, String>());
		}
		catch(ChangeActionObjectDoesNotExistException objectDoesNotExistException) {
		    _log.catching(objectDoesNotExistException);
		    // Each catch logs the exception, posts a notice and returns 1. The exception is not
		    // rethrown, so the caller sees only the return code and the notice text.
		    String doNotHaveAccessMsg = EnoviaResourceBundle.getProperty(context, "emxEnterpriseChangeMgtStringResource", context.getLocale(), "UnifiedChangeMgt.Notice.ObjectNotAccesible");
		    MqlUtil.mqlCommand(context, "notice $1", new String[]{doNotHaveAccessMsg});
		    return 1;
		}
		catch(ChangeActionMaturityPathNotFoundException pathNotFoundException) {
		    _log.catching(pathNotFoundException);
		    
		    String identifier = pathNotFoundException.getIdentifier();
		    _log.trace("identifier: {}", identifier);
		    String policy = pathNotFoundException.getPolicy();
		    _log.trace("policy : {}", policy);
		    String fromState = pathNotFoundException.getFromState();
		    _log.trace("fromState : {}", fromState);
		    String toState = pathNotFoundException.getToState();
		    _log.trace("toState : {}", toState);
		    
		    // State labels are looked up by a key built from the policy and the state, with spaces
		    // turned into underscores. For policy "Change Action" and state "In Approval", the key
		    // is emxFramework.State.Change_Action.In_Approval.
		    String policyFrom = EnoviaResourceBundle.getProperty(context,"emxFrameworkStringResource",context.getLocale(), "emxFramework.State." + policy.replace(" ", "_") + "." + fromState.replace(" ", "_"));
		    String policyTo = EnoviaResourceBundle.getProperty(context,"emxFrameworkStringResource", context.getLocale(), "emxFramework.State." + policy.replace(" ", "_") + "." + toState.replace(" ", "_"));
		    
		    List<String> listKeys = new ArrayList<>();
			listKeys.add("fromState");
			listKeys.add("toState");
			List<String> listValues = new ArrayList<>();
			listValues.add(policyFrom);
			listValues.add(policyTo);
			// The key and value lists are paired by index: fromState fills in the localized source
			// state and toState the localized target state when the notice template is formatted.
			String formattedNoticeFromObjectId = ChangeCommonServices.getFormattedNoticeFromObjectId(context, identifier, "emxEnterpriseChangeMgtStringResource", "UnifiedChangeMgt.Notice.NoPathFoundFromTo", listKeys, listValues);
		    MqlUtil.mqlCommand(context, "notice $1", new String[]{formattedNoticeFromObjectId});
		    
		    return 1;
        }
		catch(ChangeActionChangeStatusFailedException statusFailedException) {
            _log.catching(statusFailedException);
            
            String identifier = statusFailedException.getIdentifier();
            _log.trace("identifier: {}", identifier);
            String additionalError = statusFailedException.getAdditionalError();
            _log.trace("additionalError: {}", additionalError);
            
            String formattedNoticeFromObjectId = ChangeCommonServices.getFormattedNoticeFromObjectId(context, identifier, "emxEnterpriseChangeMgtStringResource", "UnifiedChangeMgt.Notice.UnableToAutomatizeChangeStatus");
            
            // The error code suffix is added only when the exception carries a non-empty
            // additional error. With "E42", the notice ends with " : ErrorCode[E42]".
            if(additionalError != null && !additionalError.isEmpty()) {
                formattedNoticeFromObjectId += " : ErrorCode[" + additionalError + "]";
            }
            MqlUtil.mqlCommand(context, "notice $1", new String[]{formattedNoticeFromObjectId});
            
            return 1;
        }
		catch (Exception e) {
			// This catch-all comes after the specific handlers, so they take precedence. Any other
			// exception produces the generic automation notice with no detail from the exception.
			_log.catching(e);

			String problemOnPromotionMsg = EnoviaResourceBundle.getProperty(context, "emxEnterpriseChangeMgtStringResource", context.getLocale(), "UnifiedChangeMgt.Notice.UnableToAutomatizeCa");
		    MqlUtil.mqlCommand(context, "notice $1", new String[]{problemOnPromotionMsg});
		    return 1;
		}
		// Reached only when the promotion finished without an exception, because every catch above
		// has already returned 1.
		_log.trace("promoteRealizedToApproved end");
		
		return 0;
	}
	
	/**
	 * 
	 * Dedicated trigger for automatic promote standalone change actions
	 * 
	 * @param context
	 * @param args			: args[0] the id of ca to promote
	 * @throws Exception
	 */
	public int autopromoteForStandaloneCa(Context context, String[] args) throws Exception
	{ 
		_log.trace("autopromoteForStandaloneCa start: {}", args[0]);
		
		// Unlike the other methods, the change action is built directly with its constructor
		// rather than fetched through ChangeActionServices.getChangeAction.
		ChangeAction ca = new ChangeAction(context, args[0]);
		
		// Check if promotion can be done and perform it
		boolean canBePromoted = ChangeActionServices.checkDependenciesForAutoPromotionToComplete(context, ca);
		// When the dependency check allows it, the underlying business object is promoted one
		// state. Otherwise no promotion happens and a notification goes out instead, and the
		// method still returns 0.
		if (canBePromoted)
		{
			ca.getBusinessObject().promote(context);
		}
		else
		{
			List<String> toNotify = new ArrayList<>();
			// The owner is added first, followed by all followers. addAll does not remove
			// duplicates, so a name can appear twice if the followers list also holds the owner.
			toNotify.add(ca.getOwner(context));
			toNotify.addAll(ca.getFollowers(context));
			
			ChangeAction3DNotificationServices.sendCAPromoteNotification(context, ca.getBusinessObject(), toNotify, ChangeAction3DNotificationServices.ChangeActionNotificationState.APPROVED);
			_log.trace("autopromoteForStandaloneCa end, promotion not done");
			return 0;
		}
		
		
		_log.trace("autopromoteForStandaloneCa end");
		
		return 0;
	}

	/**
	 * Set the Actual Completion Date attribute with current Date.
	 * 
	 * @param context
	 * @param args : args[0] main change action id
	 * @return 0 : success
	 * @throws Exception
	 */
	public int setActualCompletionDate(Context context, String[] args) throws Exception
	{ 	
		_log.trace("setActualCompletionDate start: {}", args[0]);
		
		// Retrieve CA
		ChangeAction ca = ChangeActionServices.getChangeAction(context, args[0]);
		
		// Set actual completion date
		ContextUtil.pushContext(context, null, null, null);
		
		try
		{
			ca.setActualCompletionDateToCurrentTime(context);
		}
		finally
		{
			ContextUtil.popContext(context);
		}
		
		_log.trace("setActualCompletionDate end");
		return 0;
	}
	
	/**
	 * This method is used to promote Change Action to Officialize state
	 * 
	 * @param context
	 * @param args				: args[0] the id of the  ca
	 * @throws Exception
	 */
	public int ChangeActionOfficialize(Context context, String[] args) throws Exception
	{		
		_log.trace("ChangeActionOfficialize start: {}", args[0]);
		
		// Retrieve CA
		ChangeAction ca = ChangeActionServices.getChangeAction(context, args[0]);
		// Officialization is delegated entirely to the change action, and any exception it throws
		// propagates uncaught.
		ca.officialize(context);
		
		_log.trace("ChangeActionOfficialize end");
		return 0;
	}//end of method
	
	/**
	 * Method used at promote state for standalone change action.
	 * 
	 * @param context
	 *        the ENOVIA <code>Context</code> object
	 * @param args
	 *        holds the following input arguments:
	 *        args[0] - the main change action ID
	 * @return a <code>int</code> : 0 if OK otherwise 1
	 * @throws Exception
	 */
	public int ChangeActionAutomatizedActions(Context context, String[] args) throws Exception
	{ 	
		_log.trace("ChangeActionAutomatizedActions start : {}", args[0]);
				
		// Initialization
		ChangeAction ca = ChangeActionServices.getChangeAction(context, args[0]);
		// Set once the Complete branch is entered. The four change-action exception handlers below
		// skip their notice when it is set, but still return 1. The versioning and generic
		// handlers post their notice regardless of the flag.
		boolean promoteToCompletePerformed = false;
		try
		{
			// Perform actions depends on current state
			_log.trace("Before In Work : {}", ca.isBeforeInWork(context));
			_log.trace("Before In Approval : {}", ca.isBeforeApproval(context));
			_log.trace("Before Complete : {}", ca.isBeforeComplete(context));
			
			// The In Approval branch runs only when the change is at or past In Work and still
			// before Approval. The Complete check is a separate if, not an else-if, so both
			// branches can run in one call if both state checks hold.
			if (!ca.isBeforeInWork(context) && ca.isBeforeApproval(context))
			{
				// Standalone ca promoting from IN APPROVAL to APPROVED
				ca.automatizedActionAtPromote(context, new HashSet<String>(), new HashSet<String>(), new HashMap<>(), new HashMap<String, String>());
			}
			
			if (!ca.isBeforeComplete(context))
			{
				// Standalone ca promoting from APPROVED to COMPLETE
				promoteToCompletePerformed = true;
				// Enrich connected change at completion with the ones attached to the CR and update
				ChangeDependenciesFactory.getChangeDependenciesServices().checkEnrichAndPromoteAllChangesAtCompletionFromOriginChange(context, ca.getChangeActionPhysicalId());
			}
		}
		catch(ChangeActionObjectDoesNotExistException objectDoesNotExistException) {
			_log.catching(objectDoesNotExistException);
			
			// Example: if the object vanishes during the In Approval step, the flag is still false
			// and the inaccessible-object notice is posted. If it vanishes during completion, only
			// the log entry and the return code remain.
			if(!promoteToCompletePerformed) {
				String objectNoMoreAccessibleMsg = EnoviaResourceBundle.getProperty(context, "emxEnterpriseChangeMgtStringResource", context.getLocale(), "UnifiedChangeMgt.Notice.ObjectNotAccesible");
			    MqlUtil.mqlCommand(context, "notice $1", new String[]{objectNoMoreAccessibleMsg});
			}
		    
		    return 1;
		}
		catch(ChangeActionMaturityPathNotFoundException pathNotFoundException) {
		    _log.catching(pathNotFoundException);
		    
		    if(!promoteToCompletePerformed) {
			    String identifier = pathNotFoundException.getIdentifier();
			    _log.trace("identifier: {}", identifier);
			    String policy = pathNotFoundException.getPolicy();
			    _log.trace("policy : {}", policy);
			    String fromState = pathNotFoundException.getFromState();
			    _log.trace("fromState : {}", fromState);
			    String toState = pathNotFoundException.getToState();
			    _log.trace("toState : {}", toState);
			    
			    String policyFrom = EnoviaResourceBundle.getProperty(context,"emxFrameworkStringResource", context.getLocale(), "emxFramework.State." + policy.replace(" ", "_") + "." + fromState.replace(" ", "_"));
			    String policyTo = EnoviaResourceBundle.getProperty(context,"emxFrameworkStringResource", context.getLocale(), "emxFramework.State." + policy.replace(" ", "_") + "." + toState.replace(" ", "_"));
			    
			    List<String> listKeys = new ArrayList<>();
				listKeys.add("fromState");
				listKeys.add("toState");
				List<String> listValues = new ArrayList<>();
				listValues.add(policyFrom);
				listValues.add(policyTo);
			    String formattedNoticeFromObjectId = ChangeCommonServices.getFormattedNoticeFromObjectId(context, identifier, "emxEnterpriseChangeMgtStringResource", "UnifiedChangeMgt.Notice.NoPathFoundFromTo", listKeys, listValues);
			    MqlUtil.mqlCommand(context, "notice $1", new String[]{formattedNoticeFromObjectId});
		    }
		    
		    return 1;
		}
		catch(ChangeActionObjectAlreadyCCException alreadyCCException) {
			_log.catching(alreadyCCException);
			
			if(!promoteToCompletePerformed) {
			    String identifier = alreadyCCException.getIdentifier();
			    _log.trace("identifier: {}", identifier);

			    String formattedNoticeFromObjectId = ChangeCommonServices.getFormattedNoticeFromObjectId(context, identifier, "emxEnterpriseChangeMgtStringResource", "EnterpriseChangeMgt.Notice.AutomationFailedObjectAlreadyCCDetailed");
			    
			    MqlUtil.mqlCommand(context, "notice $1", new String[]{formattedNoticeFromObjectId});
		    }
		    
		    return 1;
		}
		catch(ChangeActionChangeStatusFailedException statusFailedException) {
			_log.catching(statusFailedException);
			
			if(!promoteToCompletePerformed) {
			    String identifier = statusFailedException.getIdentifier();
			    _log.trace("identifier: {}", identifier);
			    String additionalError = statusFailedException.getAdditionalError();
			    _log.trace("additionalError: {}", additionalError);
			    
			    String formattedNoticeFromObjectId = ChangeCommonServices.getFormattedNoticeFromObjectId(context, identifier, "emxEnterpriseChangeMgtStringResource", "UnifiedChangeMgt.Notice.UnableToAutomatizeChangeStatus");
			    
			    if(additionalError != null && !additionalError.isEmpty()) {
			        formattedNoticeFromObjectId += " : ErrorCode[" + additionalError + "]";
			    }
			    MqlUtil.mqlCommand(context, "notice $1", new String[]{formattedNoticeFromObjectId});
		    }
		    
		    return 1;
		}
		catch(ChangeDependenciesAutomationException cdae) {
			// A dependency automation failure is logged and returns 1 without any notice, whatever
			// the flag holds.
			_log.catching(cdae);
			
			return 1;
		} catch(ENOVersioningException versioningException) {
			// Versioning failures post the generic text, then ":" and a newline, then the cause's
			// message. When there is no cause, the exception's own message is used instead.
			_log.trace("Versioning exception caught");
			
			String problemOnAutomatizationMsg = EnoviaResourceBundle.getProperty(context, "emxEnterpriseChangeMgtStringResource", context.getLocale(), "UnifiedChangeMgt.Notice.UnableToAutomatizeCa");
			problemOnAutomatizationMsg += ":\n";
			if(versioningException.getCause() != null){
				problemOnAutomatizationMsg += versioningException.getCause().getMessage();
			}
			else {
				problemOnAutomatizationMsg += versioningException.getMessage();
			}
			
			MqlUtil.mqlCommand(context, "notice $1", new String[]{problemOnAutomatizationMsg});
			
			return 1;
		}
		catch (Exception e)
		{
			_log.catching(e);
			
			String problemOnAutomatizationMsg = EnoviaResourceBundle.getProperty(context, "emxEnterpriseChangeMgtStringResource", context.getLocale(), "UnifiedChangeMgt.Notice.UnableToAutomatizeCa");
		    MqlUtil.mqlCommand(context, "notice $1", new String[]{problemOnAutomatizationMsg});
		    
		    return 1;
		}
		_log.trace("ChangeActionAutomatizedActions end");
		return 0;
	}
	
	public int checkTransferOwnershipAllowed(Context context, String[] args) throws Exception
	{
		// Returns 0 on every call. args[0] is read only for the trace, but it must still be
		// present.
		_log.trace("entering checkTransferOwnershipAllowed for change {}", args[0]);
		
		// No check is performed: transfer of ownership is always allowed
		
		
		_log.trace("exiting checkTransferOwnershipAllowed");
		return 0;
	}
	
	public int connectChangeDecomposition(Context context, String[] args) throws Exception
	{
		// args[0] is the source object id and args[1] the target object id, and both must be
		// present.
		_log.trace("connectChangeDecomposition start from object id : {}, to object id : {}", args[0], args[1]);

		// One select list serves both objects. The comparisons below treat each kindof result as a
		// string and test it against TRUE, ignoring case.
		StringList businessSelect = new StringList();
		String caKindQuery = "type.kindof[" + ChangeActionUtil.getType_CA(context) + "]";
		String coKindQuery = "type.kindof[" + ChangeActionUtil.getType_CO(context) + "]";
		String crKindQuery = "type.kindof[" + ChangeActionUtil.getType_CR(context) + "]";
		// The proxy type name is fixed text here, while the CA, CO and CR type names come from
		// ChangeActionUtil.
		String proxyKindQuery = "type.kindof[Change Proxy]";
		String physicalIdQuery = "physicalid";
		businessSelect.add(caKindQuery);
		businessSelect.add(coKindQuery);
		businessSelect.add(crKindQuery);
		businessSelect.add(proxyKindQuery);
		businessSelect.add(physicalIdQuery);

		BusinessObjectWithSelect fromChange = new BusinessObject(args[0]).select(context, businessSelect);
		BusinessObjectWithSelect toChange = new BusinessObject(args[1]).select(context, businessSelect);

		String fromChgIsCA = fromChange.getSelectData(caKindQuery);
		String fromChgIsCO = fromChange.getSelectData(coKindQuery);
		String fromChgIsCR = fromChange.getSelectData(crKindQuery);

		String fromChgPID = fromChange.getSelectData(physicalIdQuery);

		String toChgIsCA = toChange.getSelectData(caKindQuery);
		String toChgIsCO = toChange.getSelectData(coKindQuery);
		String toChgIsProxy = toChange.getSelectData(proxyKindQuery);

		String toChgPID = toChange.getSelectData(physicalIdQuery);

		// A CR-kind source with a CA-kind or proxy-kind target returns 0 at once, and no link is
		// created by this method. Example: a CR source with a CO target fails this test, then
		// fails the next one because a CR is neither CA nor CO, so it gets the invalid-attachment
		// notice.
		if (fromChgIsCR.equalsIgnoreCase("TRUE") && (toChgIsCA.equalsIgnoreCase("TRUE") || toChgIsProxy.equalsIgnoreCase("TRUE")))
		{
			return 0;
		}
		else if(!fromChgIsCA.equalsIgnoreCase("TRUE") && !fromChgIsCO.equalsIgnoreCase("TRUE"))
		{
			//error, should not connect from that type of change
			String errMess = ChangeCommonServices.getFormattedNoticeFromChangeObjectId(context, fromChgPID, "emxEnterpriseChangeMgtStringResource", "UnifiedChangeMgt.Notice.ChgDecomposition.InvalidAttachment");
			MqlUtil.mqlCommand(context, "notice $1", new String[] {errMess});
			return 1;
		}
		else if(!toChgIsCA.equalsIgnoreCase("TRUE") && !toChgIsCO.equalsIgnoreCase("TRUE") && !toChgIsProxy.equalsIgnoreCase("TRUE"))
		{
			//error, should not connect to that type of change
			String errMess = ChangeCommonServices.getFormattedNoticeFromChangeObjectId(context, toChgPID, "emxEnterpriseChangeMgtStringResource", "UnifiedChangeMgt.Notice.ChgDecomposition.InvalidAttachment");
			MqlUtil.mqlCommand(context, "notice $1", new String[] {errMess});
			return 1;
		}

		//Actually creating the connection
		IChangeDependencyLink newChgDecomposition = ChangeDependenciesFactory.getChangeDependenciesServices().createChangeDecompositionLink(context, fromChgPID, toChgPID);
		
		_log.trace("connectChangeDecomposition end with new chgDecomposition {}", newChgDecomposition.getLinkId());
		
		return 0;
	}
	
	public int disconnectChangeDecomposition(Context context, String[] args) throws Exception
	{
		
		_log.trace("disconnectChangeDecomposition start from object id : {}, to object id : {}", args[0], args[1]);

		StringList businessSelect = new StringList();
		String physicalIdQuery = "physicalid";
		businessSelect.add(physicalIdQuery);

		BusinessObjectWithSelect fromChange = new BusinessObject(args[0]).select(context, businessSelect);
		BusinessObjectWithSelect toChange = new BusinessObject(args[1]).select(context, businessSelect);

		String fromChgPID = fromChange.getSelectData(physicalIdQuery);
		String toChgPID = toChange.getSelectData(physicalIdQuery);

		// Every link between the pair is fetched in the source-to-target direction, whatever its
		// type.
		List<IChangeDependencyLink> listConnect = ChangeDependenciesFactory.getChangeDependenciesServices().retrieveLinkFromFromAndToId(context, fromChgPID, toChgPID);

		for (IChangeDependencyLink connect : listConnect)
		{
			// Only links whose type exactly equals chgdecomposition, compared case-sensitively,
			// are deleted. Links of any other type between the same two objects are kept.
			if(connect.getLinkType().equals("chgdecomposition"))
			{
				//Deleting connection
				connect.deleteLink(context);
			}
		}

		// Returns 0 even when no matching link exists, so a disconnect with nothing to delete does
		// not fail.
		return 0;
	}
	
}//end of class
