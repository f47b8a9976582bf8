package cn.zalvaro.newdo.me.model;

import java.io.Serializable;

/**
 * One order as the order list shows it. Every field, including the amount and the time, is held as
 * a string.
 */
public class Order  implements Serializable  {
	
	/**
	 * Fixed serial id. Changing it makes earlier serialized Order instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 订单号
	 */
	private String orderNo;
	/**
	 * 股票代码
	 */
	private String stockCode;
	/**
	 * 股票简称
	 */
	private String stockShortName;
	/**
	 * 意向金额
	 */
	private String intentionAmount;
	/**
	 * 创建时间
	 */
	private String createTime;
	/**
	 * 申请状态
	 */
	private String applicationState;
	/**
	 * 状态描述
	 */
	private String stateDesc;
	
	
	/**
	 * 版本
	 */
	public static long getVersion() {
		// Always returns 1, whatever serialVersionUID holds.
		return 1L;
	}
	
	/**
	 * 订单号 
	 * 
	 * @return
	 */
	
	public String getOrderNo() {
		return orderNo;
	}

	/**
	 * 订单号
	 * 
	 * @param orderNo
	 */
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	
	/**
	 * 申请状态
	 * 
	 * @return
	 */
	public String getApplicationState() {
		// Raw state code; OrderListAdapter matches it against "1", "2", "3", "4" and "9".
		return applicationState;
	}
	
	/**
	 * 申请状态
	 * 
	 * @param applicationState
	 */

	public void setApplicationState(String applicationState) {
		this.applicationState = applicationState;		
	}

	/**
	 * 获取状态描述
	 * 
	 * @return
	 */
	public String getStateDesc() {
		return stateDesc;
	}
	
	/**
	 * 设置状态描述
	 * 
	 * @param stateDesc
	 */
	public void setStateDesc(String stateDesc) {
		this.stateDesc = stateDesc;
	}
	/**
	 * 获取股票代码
	 * 
	 * @return
	 */
	public String getStockCode() {
		return stockCode;
	}
	
	/**
	 * 设置股票代码
	 * 
	 * @param stockCode
	 */
	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}
	
	
	/**
	 * 获取股票简称
	 * 
	 * @return
	 */
	public String getStockShortName() {
		return stockShortName;
	}
	
	/**
	 * 设置股票简称
	 * 
	 * @param stockShortName
	 */
	public void setStockShortName(String stockShortName) {
		this.stockShortName = stockShortName;
	}
	
	/**
	 * 获取意向金额
	 * 
	 * @return
	 */
	public String getIntentionAmount() {
		// Raw amount string; OrderListAdapter formats it with NumberFormatter.formatAmount before
		// showing it.
		return intentionAmount;
	}
	
	/**
	 * 设置意向金额
	 * 
	 * @param intentionAmount
	 */
	public void setIntentionAmount(String intentionAmount) {
		this.intentionAmount = intentionAmount;
	}
	
	/**
	 * 获取创建时间
	 * 
	 * @return
	 */
	public String getCreateTime() {
		return createTime;
	}
	
	/**
	 * 设置创建时间
	 * 
	 * @param createTime
	 */
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	
	
}
