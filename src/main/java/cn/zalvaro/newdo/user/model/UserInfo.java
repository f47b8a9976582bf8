/*
 * Holds one user's profile as plain String properties with no logic beyond storing and returning
 * them. Two blocks of fields sit side by side: the first carries profile and activity figures, the
 * second the customer record. The blocks are independent, so overlapping values such as
 * mobilePhone and mobilePhoneNumber, sex and gender, or createDate and createTime must each be set
 * on their own. Every field except loginStatus and insuranceState has a getter and a setter. Every
 * value, including counts, scores and amounts, is kept as text, and any field that was never set
 * stays null. The class implements Serializable, so an instance can be written and read with Java
 * serialization.
 */
package cn.zalvaro.newdo.user.model;

import java.io.Serializable;

/**
 * Neither equals nor hashCode is overridden, so two instances holding the same values compare
 * unequal and count as distinct keys in a HashMap or HashSet. No constructor is declared, so
 * instances come from the implicit no-argument constructor followed by setters, and every field
 * starts as null.
 */
public class UserInfo implements Serializable {
    /**
     * Java serialization checks this value when reading a stream back. Adding a field keeps old
     * streams readable, with the new field left null, while changing a field's type makes reading
     * an old stream fail even though this number stays the same.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id is separate from customerId, and setting one never changes the other. Code that reads a
     * user's identifier must know which of the two its source filled.
     */
    private String id;
    /**
     * mobilePhone is independent of mobilePhoneNumber and phoneNumber in the customer block; each
     * holds only what its own setter received.
     */
    private String mobilePhone;
    private String userType;
    private String state;
    private String createDate;
    private String sex;
    private String userName;
    private String logo;
    private String remark;
    private String cardlogo;
    private String realName;
    private String userIdNum;
    private String userCenterData;
    /**
     * The counts, scores and incomes from here down are stored as text, so callers must parse them
     * before any arithmetic. Compared as strings they order by character: "10".compareTo("9") is
     * negative, so 10 would sort before 9.
     */
    private String weekCount;
    private String quarterUnlockCount;
    private String creditScore;
    private String dailyOrderCount;
    private String totalIncome;
    private String weekIncome;
    private String dealCount;
    private String devExperience;
    private String productFunction;
    private String manageExperience;
    private String creationExperience;
    private String qualityCount;
    private String userNameData;
    private String hardCount;
    private String updateCount;
    private String newcomerCount;
    private String totalCount;
    private String orderCount;
    private String commentCount;
    private String praiseCount;
    private String pushCount;
    private String noticeCount;
    private String flyerCount;

    // The customer record that app.net.JsonConverter reads and writes (its f-prefixed keys).
    private String customerId;
    private String salt;
    /**
     * password and salt are ordinary non-transient fields, so they are included whenever an
     * instance is serialized, and their getters return them exactly as stored.
     */
    private String password;
    private String headImage;
    private String titleImage;
    private String customerType;
    private String customerName;
    private String customerTitle;
    private String gender;
    private String mobilePhoneNumber;
    private String phoneNumber;
    private String faxNumber;
    private String email;
    private String qq;
    private String wechat;
    private String companyId;
    private String companyName;
    private String allAmount;
    private String oneAmount;
    private String customerStatus;
    private String cmId;
    private String cmName;
    private String cmMobilePhoneNumber;
    private String smId;
    private String smName;
    private String smPhoneNumber;
    private String saId;
    private String saName;
    private String saPhoneNumber;
    private String outUniqueId;
    private String channel;
    private String channelCoding;
    private String createTime;
    private String lastUpdateTime;
    private String lastUpdateUser;
    // Read by the login and register listeners; no reply key sets them.
    private String loginStatus;
    private String insuranceState;

    /**
     * Static accessor for the serialization constant; it returns 1 and does not depend on any
     * instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Like every accessor here, this returns the field as stored, which is null until the setter
     * runs. No setter trims, validates or rejects null or empty values.
     */
    public String getUserIdNum() {
        return userIdNum;
    }

    public void setUserIdNum(String userIdNum) {
        this.userIdNum = userIdNum;
    }

    public String getUserCenterData() {
        return userCenterData;
    }

    public void setUserCenterData(String userCenterData) {
        this.userCenterData = userCenterData;
    }

    public String getWeekCount() {
        return weekCount;
    }

    public void setWeekCount(String weekCount) {
        this.weekCount = weekCount;
    }

    public String getQuarterUnlockCount() {
        return quarterUnlockCount;
    }

    public void setQuarterUnlockCount(String quarterUnlockCount) {
        this.quarterUnlockCount = quarterUnlockCount;
    }

    public String getCreditScore() {
        return creditScore;
    }

    public void setCreditScore(String creditScore) {
        this.creditScore = creditScore;
    }

    public String getDailyOrderCount() {
        return dailyOrderCount;
    }

    public void setDailyOrderCount(String dailyOrderCount) {
        this.dailyOrderCount = dailyOrderCount;
    }

    /**
     * Income is returned exactly as set, with no number format enforced. A value such as "12.50"
     * must be parsed by the caller, and an empty string or null is passed through unchanged.
     */
    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getWeekIncome() {
        return weekIncome;
    }

    public void setWeekIncome(String weekIncome) {
        this.weekIncome = weekIncome;
    }

    public String getDealCount() {
        return dealCount;
    }

    public void setDealCount(String dealCount) {
        this.dealCount = dealCount;
    }

    public String getDevExperience() {
        return devExperience;
    }

    public void setDevExperience(String devExperience) {
        this.devExperience = devExperience;
    }

    public String getProductFunction() {
        return productFunction;
    }

    public void setProductFunction(String productFunction) {
        this.productFunction = productFunction;
    }

    public String getManageExperience() {
        return manageExperience;
    }

    public void setManageExperience(String manageExperience) {
        this.manageExperience = manageExperience;
    }

    public String getCreationExperience() {
        return creationExperience;
    }

    public void setCreationExperience(String creationExperience) {
        this.creationExperience = creationExperience;
    }

    public String getQualityCount() {
        return qualityCount;
    }

    public void setQualityCount(String qualityCount) {
        this.qualityCount = qualityCount;
    }

    public String getUserNameData() {
        return userNameData;
    }

    public void setUserNameData(String userNameData) {
        this.userNameData = userNameData;
    }

    public String getHardCount() {
        return hardCount;
    }

    public void setHardCount(String hardCount) {
        this.hardCount = hardCount;
    }

    public String getUpdateCount() {
        return updateCount;
    }

    public void setUpdateCount(String updateCount) {
        this.updateCount = updateCount;
    }

    public String getNewcomerCount() {
        return newcomerCount;
    }

    public void setNewcomerCount(String newcomerCount) {
        this.newcomerCount = newcomerCount;
    }

    /**
     * totalCount is not derived from the other counts; it holds only what setTotalCount stored, so
     * it can disagree with orderCount, commentCount and the rest.
     */
    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getPushCount() {
        return pushCount;
    }

    public void setPushCount(String pushCount) {
        this.pushCount = pushCount;
    }

    public String getNoticeCount() {
        return noticeCount;
    }

    public void setNoticeCount(String noticeCount) {
        this.noticeCount = noticeCount;
    }

    public String getFlyerCount() {
        return flyerCount;
    }

    public void setFlyerCount(String flyerCount) {
        this.flyerCount = flyerCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }


    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * sex and gender are two separate fields. A screen that reads getSex sees null if only
     * setGender was called, and the same holds the other way round.
     */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCardlogo() {
        return cardlogo;
    }

    public void setCardlogo(String cardlogo) {
        this.cardlogo = cardlogo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * customerId belongs to the customer block and is stored apart from id.
     */
    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getTitleImage() {
        return titleImage;
    }

    public void setTitleImage(String titleImage) {
        this.titleImage = titleImage;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerTitle() {
        return customerTitle;
    }

    public void setCustomerTitle(String customerTitle) {
        this.customerTitle = customerTitle;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * mobilePhoneNumber, phoneNumber and faxNumber are three distinct values. Nothing copies
     * between them or fills them from mobilePhone.
     */
    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getFaxNumber() {
        return faxNumber;
    }

    public void setFaxNumber(String faxNumber) {
        this.faxNumber = faxNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * allAmount and oneAmount are text like the counts above, so any sum or comparison needs
     * parsing first.
     */
    public String getAllAmount() {
        return allAmount;
    }

    public void setAllAmount(String allAmount) {
        this.allAmount = allAmount;
    }

    public String getOneAmount() {
        return oneAmount;
    }

    public void setOneAmount(String oneAmount) {
        this.oneAmount = oneAmount;
    }

    public String getCustomerStatus() {
        return customerStatus;
    }

    public void setCustomerStatus(String customerStatus) {
        this.customerStatus = customerStatus;
    }

    /**
     * The cm, sm and sa groups each hold an id, a name and a phone value, and each is set one by
     * one. Nothing keeps a group's three fields consistent with each other.
     */
    public String getCmId() {
        return cmId;
    }

    public void setCmId(String cmId) {
        this.cmId = cmId;
    }

    public String getCmName() {
        return cmName;
    }

    public void setCmName(String cmName) {
        this.cmName = cmName;
    }

    public String getCmMobilePhoneNumber() {
        return cmMobilePhoneNumber;
    }

    public void setCmMobilePhoneNumber(String cmMobilePhoneNumber) {
        this.cmMobilePhoneNumber = cmMobilePhoneNumber;
    }

    public String getSmId() {
        return smId;
    }

    public void setSmId(String smId) {
        this.smId = smId;
    }

    public String getSmName() {
        return smName;
    }

    public void setSmName(String smName) {
        this.smName = smName;
    }

    public String getSmPhoneNumber() {
        return smPhoneNumber;
    }

    public void setSmPhoneNumber(String smPhoneNumber) {
        this.smPhoneNumber = smPhoneNumber;
    }

    public String getSaId() {
        return saId;
    }

    public void setSaId(String saId) {
        this.saId = saId;
    }

    public String getSaName() {
        return saName;
    }

    public void setSaName(String saName) {
        this.saName = saName;
    }

    public String getSaPhoneNumber() {
        return saPhoneNumber;
    }

    public void setSaPhoneNumber(String saPhoneNumber) {
        this.saPhoneNumber = saPhoneNumber;
    }

    /**
     * outUniqueId is a separate identifier from both id and customerId and holds only what its
     * setter stored.
     */
    public String getOutUniqueId() {
        return outUniqueId;
    }

    public void setOutUniqueId(String outUniqueId) {
        this.outUniqueId = outUniqueId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannelCoding() {
        return channelCoding;
    }

    public void setChannelCoding(String channelCoding) {
        this.channelCoding = channelCoding;
    }

    /**
     * createTime and createDate are unrelated fields, both plain text with no format checked. A
     * caller comparing times must parse whichever one its source filled.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * lastUpdateTime and lastUpdateUser are not touched when any other setter runs; they change
     * only when their own setters are called.
     */
    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getLastUpdateUser() {
        return lastUpdateUser;
    }

    public void setLastUpdateUser(String lastUpdateUser) {
        this.lastUpdateUser = lastUpdateUser;
    }

    /**
     * There is no setter for loginStatus and nothing in this class assigns it, so an instance
     * filled through the setters above returns null here.
     */
    public String getLoginStatus() {
        return loginStatus;
    }

    /**
     * insuranceState has the same shape as loginStatus: a getter only. An instance filled through
     * this class's setters returns null here.
     */
    public String getInsuranceState() {
        return insuranceState;
    }

}
