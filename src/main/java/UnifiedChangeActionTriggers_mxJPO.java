/*
 * Runs the change log pass for one CE stamp: it finds the changes tied to the stamp and lets each
 * change action process its transactions into one shared ChangeLogProcessingContainer. The
 * container then drives later phases in separate transactions: filtering and completion, then
 * synchronization, then mirrors, change control, CPIDs and notices. A transaction is opened only
 * when none is active, and only that one is aborted or committed on exit.
 */
import com.dassault_systemes.enovia.changeaction.impl.ChangeAction;
import com.dassault_systemes.enovia.changeaction.impl.ChangeActionUtil;
import com.dassault_systemes.enovia.changeaction.servicesimpl.ChangeActionServices;
import com.dassault_systemes.enovia.changeaction.servicesimpl.changelog.ChangeLogProcessingContainer;
import com.dassault_systemes.enovia.unifiedchange.dictionary.PLMJUnifiedChangeUtils;
import com.matrixone.apps.domain.util.ContextUtil;

import java.util.List;

import matrix.db.Context;

import org.slf4j.ext.XLogger;
import org.slf4j.ext.XLoggerFactory;

public class UnifiedChangeActionTriggers_mxJPO {

	private static final XLogger _logger = XLoggerFactory.getXLogger(ChangeAction.class);

	/**
	 * This trigger will be used for ChangeLog on FT.
	 * 
	 * @param context
	 * @param args	: args[0] the CE Stamp
	 * @return 0
	 * @throws Exception
	 */
	public int ChangeLogOnFT(Context context, String[] args) throws Exception {
		_logger.trace("Entry Time in the trigger FT JPO : {}", System.currentTimeMillis());
		// Only when this method opened the transaction do the catch and finally blocks abort or
		// commit it; a transaction owned by the caller is left to the caller.
		boolean startedTransaction = false;
		if (!context.isTransactionActive()) {
			_logger.trace("Transaction started");
			context.start(true);
			startedTransaction = true;
		}
		ContextUtil.pushContext(context, null, null, null);
		try {
			String ceStamp = args[0];
			_logger.trace("cestamp : {}", ceStamp);

			List<String> changeIds = ChangeActionUtil.getChangesAssociatedToCeStamp(context, ceStamp);

			_logger.trace("changeIds : {}", changeIds);
			if (changeIds.isEmpty()) {
				// With no changes for the stamp, this returns 0 early. The finally block still
				// runs, so it commits the transaction opened here and pops the context.
				return 0;
			}
			ChangeLogProcessingContainer changeLogContainer = new ChangeLogProcessingContainer(ceStamp, PLMJUnifiedChangeUtils.getEnableChangeControlGranularity(context), PLMJUnifiedChangeUtils.getEnableChangeUpdateTasks(context));
			// Null or empty ids are skipped. Each other change action is registered in the shared
			// container before it processes its transactions, so later phases cover every change.
			for (String changeId : changeIds) {
				if (changeId != null && !changeId.isEmpty()) {
					ChangeAction ca = ChangeActionServices.getChangeAction(context, changeId);
					changeLogContainer.addChangeActionChangeLogProcessingContainer(ca);

					ca.processTransactionsAndUpdateRealizedChangeOnFT(context, changeLogContainer);

				}
			}
			// Commit all updates on tasks, changes...
			context.commit();
			context.start(true);

			changeLogContainer.filterNotExistingForChangeControlHandling(context);
			changeLogContainer.completionCalls(context);
			changeLogContainer.filterInvestigateFromToBeSetForChangeControlHandling(context);

			// VPLM synchro
			
			
			try {
				// The flag is TRUE only around synchronization and is reset to FALSE on both
				// success and failure. A sync failure aborts only this phase; processing continues
				// in the new transaction started below.
				context.setCustomData("VPLMInteg-DuringCaAutoExecution", "TRUE");

				changeLogContainer.callSynchronization(context);

				context.setCustomData("VPLMInteg-DuringCaAutoExecution", "FALSE");

				context.commit();
			} catch (Exception ex) {
				_logger.error("Error during sync process : {}", ex.getMessage());
				_logger.catching(ex);
				context.setCustomData("VPLMInteg-DuringCaAutoExecution", "FALSE");
				context.abort();
			}

			context.start(true);

			
			changeLogContainer.completionForMirrors(context);
			changeLogContainer.assessElementsToInvestigate(context);
			changeLogContainer.setChangeControl(context);
			changeLogContainer.processCPIDs(context);
			changeLogContainer.logUpdateNotices(context);

			// Commit all updates on tasks, changes...
			context.commit();

		} catch (Exception e) {
			// Any other failure aborts a transaction opened here and rethrows, so the caller still
			// sees the exception.
			if (startedTransaction && context.isTransactionActive()) {
				context.abort();
			}
			throw e;
		} finally {
			Context.TransactionType transactionType = context.getTransactionInfo();
			if (transactionType != null && transactionType.equals(Context.TransactionType.TRANSACTION_TYPE_ABORTING) && startedTransaction) {
				context.abort();
			} else if (transactionType != null && !transactionType.equals(Context.TransactionType.TRANSACTION_TYPE_INACTIVE) && startedTransaction) {
				context.commit();
			}

			ContextUtil.popContext(context);
		}

		return 0;
	}
	public int ChangeLogCreationActionTransaction2(Context context, String[] args) throws Exception {

		return 0;
	}
	
}
