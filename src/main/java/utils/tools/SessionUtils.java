/*
 * Sends app-wide broadcasts for session and page refresh events. Each constant is an Intent action
 * string, and each send method logs a line through Logger.error with TAG, then calls
 * Context.sendBroadcast with a new Intent carrying only that action, so any receiver registered
 * for the same string is notified. Only sendPassVerify adds data, a boolean extra named result.
 * Callers choose which event to send.
 */
package utils.tools;

import android.content.Context;
import android.content.Intent;

import utils.Logger;

public class SessionUtils {
	private static final String TAG = SessionUtils.class.getSimpleName();

	/**
	 * Receivers must register an IntentFilter with exactly these strings; the prefixes differ
	 * between constants, so the full value, not the prefix, is what has to match.
	 */
	public final static String PROGRAM_EXIT = "com.yck.utils.broadcast.programExit";
	public final static String TEXT_CHANGE = "com.yck.utils.broadcast.textChange";
	public final static String LOGIN_SUCCESS = "com.yck.utils.broadcast.loginSuccess";
	public final static String LOGIN_OUT = "utils.tools.loginOut";
	public final static String PASS_VERIFY = "com.unicom.wopay.utils.broadcast.passVerify";
	public final static String ME_BANK_BIND_CHANGE = "com.unicom.wopay.utils.broadcast.meBankBindChange";
	public final static String ME_NXB_CONTRACT_CHANGE = "com.unicom.wopay.utils.broadcast.meNXBContractChange";
	public final static String ME_REDBAG_CHANGE = "com.unicom.wopay.utils.broadcast.meRedbagChange";
	public final static String ME_INVEST_RECORDS_CHANGE = "com.unicom.wopay.utils.broadcast.meInvestRecordsChange";
	public final static String FINANCE_NEWS_CHANGE = "com.unicom.wopay.utils.broadcast.financeNewsChange";
	public final static String ME_BORROW_DETAIL_CHANGE = "com.unicom.wopay.utils.broadcast.meBorrowDetailChange";
	public final static String ME_DQB_ASSETS_DETAIL_CHANGE = "com.unicom.wopay.utils.broadcast.meDQBAssetsDetailChange";
	public final static String ME_NXB_ASSETS_DETAIL_CHANGE = "com.unicom.wopay.utils.broadcast.meNXBAssetsDetailChange";
	public final static String BIDDING_AUTO_CHANGE = "com.unicom.wopay.utils.broadcast.biddingAutoChange";
	public final static String INVESTOR_RECORDS = "com.unicom.wopay.utils.broadcast.InvestorRecords";
	public final static String TRANSFER_MAIN_ACTIVITY = "com.unicom.wopay.utils.broadcast.TransferMainActivity";


	/**
	 * 发送程序退出广播
	 */
	public static void sendProgramExit(Context context)
	{
		// Every send logs at error level, so these lines appear in logs filtered to errors.
		Logger.error(TAG, "sendProgramExitBroadcast");
		// The Intent names no package or component, so delivery is by action match to every
		// registered receiver for that string.
		context.sendBroadcast(new Intent(SessionUtils.PROGRAM_EXIT));
	}
	
	/**
	 * 发送文本信息广播
	 */
	public static void sendTextChange(Context context)
	{
		Logger.error(TAG, "sendTextChangeBroadcast");
		context.sendBroadcast(new Intent(SessionUtils.TEXT_CHANGE));
	}
	
	/**
	 * 发送登录成功广播
	 */
	public static void sendLoginSuccess(Context context)
	{
		Logger.error(TAG, "sendLoginSuccessBroadcast");
		context.sendBroadcast(new Intent(SessionUtils.LOGIN_SUCCESS));
	}
	
	/**
	 * 发送退出登录广播
	 */
	public static void sendLoginOut(Context context) {
		Logger.error(TAG, "sendLoginOutBroadcast");
		context.sendBroadcast(new Intent(SessionUtils.LOGIN_OUT));
	}
	
	/**
	 * 发送验证广播
	 */
	public static void sendPassVerify(Context context,boolean result) {
		Logger.error(TAG, "sendPassVerifyBroadcast");
		Intent intent = new Intent(SessionUtils.PASS_VERIFY);
		// Receivers read the flag with getBooleanExtra under the key result and must supply their
		// own default for an absent extra.
		intent.putExtra("result", result);
		context.sendBroadcast(intent);
	}
	
	/**
	 * 发送我页面银行绑定广播
	 */
	public static void sendMeBankBindChange(Context context){
		// Carries no extras; receivers learn only that the binding changed and must reload the
		// data themselves.
		Logger.error(TAG, "sendMeBankBindChangeBroadcast");
		context.sendBroadcast(new Intent(SessionUtils.ME_BANK_BIND_CHANGE));
	}
	
	/**
	 * 发送我页面NXB签约变更广播
	 */
	public static void sendMeNXBContractChange(Context context){
		Logger.error(TAG, "sendmeNXBContractChangeBroadcast");
		context.sendBroadcast(new Intent(SessionUtils.ME_NXB_CONTRACT_CHANGE));
	}
	
	/**
	 * 发送我页面红包变更广播
	 */
	public static void sendMeRedbagChange(Context context){
		Logger.error(TAG, "sendmeNXBContractChangeBroadcast");
		context.sendBroadcast(new Intent(SessionUtils.ME_REDBAG_CHANGE));
	}
	
	/**
	 * 发送我页面投资记录变更广播
	 */
	public static void sendMeInvestRecordsChange(Context context){
		Logger.error(TAG, "sendmeNXBContractChangeBroadcast");
		context.sendBroadcast(new Intent(SessionUtils.ME_INVEST_RECORDS_CHANGE));
	}
	
	/**
	 * 发送理财资讯广播
	 */
	public static void sendFinanceNewsChange(Context context){
		Logger.error(TAG, "sendfinanceNewsChangeBroadcast");
		context.sendBroadcast(new Intent(SessionUtils.FINANCE_NEWS_CHANGE));
	}
	
	/**
	 * 发送我页面借款详情变更广播
	 */
	public static void sendMeBorrowDetailChange(Context context){
		Logger.error(TAG, "sendmeBorrowDetailChangeBroadcast");
		// Each call sends a separate Intent, so repeated calls reach receivers once per call.
		context.sendBroadcast(new Intent(SessionUtils.ME_BORROW_DETAIL_CHANGE));
	}
	
	/**
	 * 发送我页面DQB资产详情变更广播
	 */
	public static void sendMeDQBAssetsDetailChange(Context context){
		Logger.error(TAG, "sendmeDQBAssetsDetailChangecast");
		context.sendBroadcast(new Intent(SessionUtils.ME_DQB_ASSETS_DETAIL_CHANGE));
	}
	
	/**
	 * 发送我页面NXB资产详情变更广播
	 */
	public static void sendMeNXBAssetsDetailChange(Context context){
		Logger.error(TAG, "sendmeNXBAssetsDetailChangecast");
		context.sendBroadcast(new Intent(SessionUtils.ME_NXB_ASSETS_DETAIL_CHANGE));
	}
	
	/**
	 * 发送自动投标变更广播
	 */
	public static void sendBiddingAutoChange(Context context){
		Logger.error(TAG, "sendBiddingAutoChangeBroadcast");
		// Same pattern: plain action, no extras; sendBroadcast returns before any receiver runs.
		context.sendBroadcast(new Intent(SessionUtils.BIDDING_AUTO_CHANGE));
	}
	/**
	 * 发送投资人列表页面刷新数据广播
	 */
	public static void sendInvestorRecords(Context context){
		Logger.error(TAG, "sendInvestorRecordsgeBroadcast");
		context.sendBroadcast(new Intent(SessionUtils.INVESTOR_RECORDS));
	}
	/**
	 * 发送Transfer页面刷新数据广播
	 */
	public static void sendTransferMainActivity(Context context){
		// The log text here is the bare name TransferMainActivity, unlike the send...Broadcast
		// messages of the other methods.
		Logger.error(TAG, "TransferMainActivity");
		context.sendBroadcast(new Intent(SessionUtils.TRANSFER_MAIN_ACTIVITY));
	}
}
