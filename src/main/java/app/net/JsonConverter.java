/*
 * Converts between org.json objects from the server and the app's model beans. Each fromJson
 * method reads a fixed set of keys, puts a default in place of a missing or JSON-null key, and
 * returns a new bean, or null when given null. customerToJson goes the other way for UserInfo and
 * writes the same f-prefixed keys that customerFromJson reads. The methods are static and share no
 * state. Each one catches its own exceptions and prints them instead of throwing.
 */
package app.net;

import cn.zalvaro.newdo.me.model.Order;
import cn.zalvaro.newdo.news.model.NewsBean;
import cn.zalvaro.newdo.project.entity.ContactBean;
import cn.zalvaro.newdo.project.entity.DetailBean;
import cn.zalvaro.newdo.project.entity.SimpleBean;
import cn.zalvaro.newdo.user.model.UserInfo;

import org.json.JSONObject;

/**
 * Json转化类
 */
public class JsonConverter {
	/**
	 * Returns null only for null input. Otherwise it returns a UserInfo that may be only partly
	 * filled: if a call throws, the trace is printed and the bean comes back with the fields set
	 * so far, while the rest keep whatever UserInfo starts with.
	 */
	public static UserInfo customerFromJson(JSONObject object) {
		UserInfo result = null;
		if (object != null) {
			try {
				result =  new UserInfo();

				// isNull is true both for an absent key and for an explicit JSON null, so {} and
				// {"fcustomerId": null} both give "". getString also turns non-string values into
				// text, so {"fcustomerId": 42} gives "42".
				result.setCustomerId(object.isNull("fcustomerId") ? "" : object.getString("fcustomerId"));
				result.setUserName(object.isNull("fuserName") ? "" : object.getString("fuserName"));
				result.setSalt(object.isNull("fsalt") ? "" : object.getString("fsalt"));
				result.setPassword(object.isNull("fpassword") ? "" : object.getString("fpassword"));

				result.setHeadImage(object.isNull("fheadImage") ? "" : object.getString("fheadImage"));
				result.setTitleImage(object.isNull("ftitleImage") ? "" : object.getString("ftitleImage"));
				result.setCustomerType(object.isNull("fcustomerType") ? "" : object.getString("fcustomerType"));
				result.setCustomerName(object.isNull("fcustomerName") ? "" : object.getString("fcustomerName"));
				result.setCustomerTitle(object.isNull("fcustomerTitle") ? "" : object.getString("fcustomerTitle"));
				// Gender falls back to "B000", not "". A caller testing whether gender was sent
				// must compare against that value.
				result.setGender(object.isNull("fgender") ? "B000" : object.getString("fgender"));
				result.setMobilePhoneNumber(object.isNull("fmobilePhoneNumber") ? "" : object.getString("fmobilePhoneNumber"));
				// From here on, most missing values become "0" instead of "". fcompanyName is the
				// exception and falls back to "". An empty-string check therefore does not find an
				// unset phone, email or id.
				result.setPhoneNumber(object.isNull("fphoneNumber") ? "0" : object.getString("fphoneNumber"));
				result.setFaxNumber(object.isNull("ffaxNumber") ? "0" : object.getString("ffaxNumber"));
				result.setEmail(object.isNull("femail") ? "0" : object.getString("femail"));
				result.setQq(object.isNull("fqq") ? "0" : object.getString("fqq"));
				result.setWechat(object.isNull("fwechat") ? "0" : object.getString("fwechat"));
				result.setCompanyId(object.isNull("fcompanyId") ? "0" : object.getString("fcompanyId"));
				result.setCompanyName(object.isNull("fcompanyName") ? "" : object.getString("fcompanyName"));
				result.setAllAmount(object.isNull("fallAmount") ? "0" : object.getString("fallAmount"));
				result.setOneAmount(object.isNull("foneAmount") ? "0" : object.getString("foneAmount"));
				result.setCustomerStatus(object.isNull("fcustomerStatus") ? "0" : object.getString("fcustomerStatus"));
				result.setCmId(object.isNull("fcmId") ? "0" : object.getString("fcmId"));
				result.setCmName(object.isNull("fcmName") ? "0" : object.getString("fcmName"));
				result.setCmMobilePhoneNumber(object.isNull("fcmMobilePhoneNumber") ? "0" : object.getString("fcmMobilePhoneNumber"));
				result.setSmId(object.isNull("fsmId") ? "0" : object.getString("fsmId"));
				result.setSmName(object.isNull("fsmName") ? "0" : object.getString("fsmName"));
				result.setSmPhoneNumber(object.isNull("fsmPhoneNumber") ? "0" : object.getString("fsmPhoneNumber"));
				result.setSaId(object.isNull("fsaId") ? "0" : object.getString("fsaId"));
				result.setSaName(object.isNull("fsaName") ? "0" : object.getString("fsaName"));
				result.setSaPhoneNumber(object.isNull("fsaPhoneNumber") ? "0" : object.getString("fsaPhoneNumber"));
				result.setOutUniqueId(object.isNull("foutUniqueId") ? "0" : object.getString("foutUniqueId"));
				result.setChannel(object.isNull("fchannel") ? "0" : object.getString("fchannel"));
				result.setChannelCoding(object.isNull("fchannelCoding") ? "0" : object.getString("fchannelCoding"));
				result.setCreateTime(object.isNull("fcreateTime") ? "0" : object.getString("fcreateTime"));
				result.setLastUpdateTime(object.isNull("flastUpdateTime") ? "0" : object.getString("flastUpdateTime"));
				result.setLastUpdateUser(object.isNull("flastUpdateUser") ? "0" : object.getString("flastUpdateUser"));

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * Returns null for null input. Otherwise it returns one entry per UserInfo getter, under the
	 * keys customerFromJson reads. org.json drops a key whose value is null instead of storing
	 * JSON null, so a null getter leaves its key out. Read back with customerFromJson, that field
	 * gets its default: a null customer name, for example, returns as "".
	 */
	public static JSONObject customerToJson(UserInfo info) {
		JSONObject result = null;
		if (info == null) {
			return result;
		}
		result = new JSONObject();
		try {

			result.put("fcustomerId", info.getCustomerId());
			result.put("fuserName", info.getUserName());
			result.put("fsalt", info.getSalt());
			result.put("fpassword", info.getPassword());

			result.put("fheadImage", info.getHeadImage());
			result.put("ftitleImage", info.getTitleImage());
			result.put("fcustomerType", info.getCustomerType());
			result.put("fcustomerName", info.getCustomerName());
			result.put("fcustomerTitle", info.getCustomerTitle());
			result.put("fgender", info.getGender());
			result.put("fmobilePhoneNumber", info.getMobilePhoneNumber());
			result.put("fphoneNumber", info.getPhoneNumber());
			result.put("ffaxNumber", info.getFaxNumber());
			result.put("femail", info.getEmail());
			result.put("fqq", info.getQq());
			result.put("fwechat", info.getWechat());
			result.put("fcompanyId", info.getCompanyId());
			result.put("fcompanyName", info.getCompanyName());
			result.put("fallAmount", info.getAllAmount());
			result.put("foneAmount", info.getOneAmount());
			result.put("fcustomerStatus", info.getCustomerStatus());
			result.put("fcmId", info.getCmId());
			result.put("fcmName", info.getCmName());
			result.put("fcmMobilePhoneNumber", info.getCmMobilePhoneNumber());
			result.put("fsmId", info.getSmId());
			result.put("fsmName", info.getSmName());
			result.put("fsmPhoneNumber", info.getSmPhoneNumber());
			result.put("fsaId", info.getSaId());
			result.put("fsaName", info.getSaName());
			result.put("fsaPhoneNumber", info.getSaPhoneNumber());
			result.put("foutUniqueId", info.getOutUniqueId());
			result.put("fchannel", info.getChannel());
			result.put("fchannelCoding", info.getChannelCoding());
			result.put("fcreateTime", info.getCreateTime());
			result.put("flastUpdateTime", info.getLastUpdateTime());
			result.put("flastUpdateUser", info.getLastUpdateUser());

		} catch (Exception e) {
			// Any exception is printed and the object built so far is still returned, so it may
			// lack the keys after the failing one.
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 项目详情实体
     */
	public static DetailBean projectFromJson(JSONObject object) {
		DetailBean result = null;
		if (object != null) {
			// The bean is created before the try. A non-null input therefore always yields a
			// non-null DetailBean, even when parsing stops partway.
			result = new DetailBean();
			try {

				result.setProjectId(object.isNull("projectId") ? "" : object.getString("projectId"));
				result.setSwClass(object.isNull("swClass") ? "" : object.getString("swClass"));
				result.setMainUnderwriter(object.isNull("mainUnderwriter") ? "" : object.getString("mainUnderwriter"));
				// getDouble accepts a number or a numeric string, so 0.15 and "0.15" both give
				// 0.15, and a missing key gives 0.0. A non-numeric string such as "n/a" throws.
				// That ends the method and leaves projectProcess and every later field unset.
				result.setPlanPriceSubRate(object.isNull("planPriceSubRate") ? 0.0 : object.getDouble("planPriceSubRate"));
				result.setProjectProcess(object.isNull("projectProcess") ? "" : object.getString("projectProcess"));
				result.setProjectType(object.isNull("projectType") ? "" : object.getString("projectType"));
				// The value for setRaiseAmount is read from the key "raiseAmout", spelled exactly
				// as here.
				result.setRaiseAmount(object.isNull("raiseAmout") ? 0.0 : object.getDouble("raiseAmout"));
				result.setServiceSort(object.isNull("serviceSort") ? "" : object.getString("serviceSort"));
				result.setStockCode(object.isNull("stockCode") ? "" : object.getString("stockCode"));
				result.setStockShortName(object.isNull("stockShortName") ? "" : object.getString("stockShortName"));


			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 数据字典实体（通用）
     */
	public static SimpleBean dictEntryFromJson(JSONObject object) {
		SimpleBean result = null;
		if (object != null) {
			result = new SimpleBean();
			try {

				// The keys use an "Fdic_" prefix and map to different field names: Fdic_desc fills
				// description, Fdic_name fills code, Fdic_value fills value and Fdic_value_desc
				// fills valueDesc. Every field defaults to "".
				result.setDescription(object.isNull("Fdic_desc") ? "" : object.getString("Fdic_desc"));
				result.setCode(object.isNull("Fdic_name") ? "" : object.getString("Fdic_name"));
				result.setValue(object.isNull("Fdic_value") ? "" : object.getString("Fdic_value"));
				result.setValueDesc(object.isNull("Fdic_value_desc") ? "" : object.getString("Fdic_value_desc"));

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}


	/**
	 * 委托申请
     */
	public static Order applicationFromJson(JSONObject object) {
		Order result = null;
		if (object != null) {
			result = new Order();
			try {

				// The server's applicationId becomes the order number. intentionAmount and
				// createTime are stored as text, so {"intentionAmount": 5000} is kept as "5000".
				result.setOrderNo(object.isNull("applicationId") ? "" : object.getString("applicationId"));
				result.setStockCode(object.isNull("stockCode") ? "" : object.getString("stockCode"));
				result.setStockShortName(object.isNull("stockShortName") ? "" : object.getString("stockShortName"));
				result.setIntentionAmount(object.isNull("intentionAmount") ? "" : object.getString("intentionAmount"));
				result.setApplicationState(object.isNull("applicationState") ? "" : object.getString("applicationState"));
				result.setCreateTime(object.isNull("createTime") ? "" : object.getString("createTime"));
				result.setStateDesc(object.isNull("stateDesc") ? "" : object.getString("stateDesc"));

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 资讯
     */
	public static NewsBean newsFromJson(JSONObject object) {
		NewsBean result = null;
		if (object != null) {
			result = new NewsBean();
			try {

				// All eight news fields are strings that default to "". A missing picUrl or msgUrl
				// therefore arrives as "" and not as null.
				result.setPicUrl(object.isNull("picUrl") ? "" : object.getString("picUrl"));
				result.setTag(object.isNull("tag") ? "" : object.getString("tag"));
				result.setMsgTitle(object.isNull("msgTitle") ? "" : object.getString("msgTitle"));
				result.setRegDate(object.isNull("regDate") ? "" : object.getString("regDate"));
				result.setMsgUrl(object.isNull("msgUrl") ? "" : object.getString("msgUrl"));
				result.setMsg(object.isNull("msg") ? "" : object.getString("msg"));
				result.setAuthor(object.isNull("author") ? "" : object.getString("author"));
				result.setMsgSendType(object.isNull("msgSendType") ? "" : object.getString("msgSendType"));


			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 联系人
     */
	public static ContactBean contactFromJson(JSONObject object) {
		ContactBean result = null;
		if (object != null) {
			result = new ContactBean();
			try {

				result.setCustomerName(object.isNull("customerName") ? "" : object.getString("customerName"));
				result.setCompanyName(object.isNull("companyName") ? "" : object.getString("companyName"));
				result.setCustomerTitle(object.isNull("customerTitle") ? "" : object.getString("customerTitle"));
				// The phone comes from the mobilePhoneNumber key. Contact keys have no prefix,
				// unlike the f-prefixed keys the customer methods use.
				result.setPhone(object.isNull("mobilePhoneNumber") ? "" : object.getString("mobilePhoneNumber"));
				result.setUserId(object.isNull("userId") ? "" : object.getString("userId"));

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}


}
