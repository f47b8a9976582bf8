/*
 * A mutable row of the project lists: eight text fields that start as "", two numbers that start
 * as null, and two flags that start true. The list screens change followShown when a follow
 * message arrives; SearchActivity, for instance, sets it to whether the message's what is 1.
 */
package cn.zalvaro.newdo.project.entity;

/**
 * A project in the lists (see app.net.JsonConverter.projectFromJson for which key fills which field).
 */
public class DetailBean {

    private String projectId = "";
    private String stockShortName = "";
    private String stockCode = "";
    private String swClass = "";
    private String mainUnderwriter = "";
    private String projectProcess = "";
    private String projectType = "";
    private String serviceSort = "";
    /**
     * Unlike the strings, these are objects with no default: they stay null until set, and
     * unboxing an unset one into a double throws NullPointerException.
     */
    private Double planPriceSubRate;
    private Double raiseAmount;
    // A row starts as "关注" (not followed), and a tap follows it.
    private boolean followShown = true;
    /**
     * Starts true. Nothing in this class ties it to followShown; each flag is set on its own.
     */
    private boolean followable = true;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getStockShortName() {
        return stockShortName;
    }

    public void setStockShortName(String stockShortName) {
        this.stockShortName = stockShortName;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getSwClass() {
        return swClass;
    }

    public void setSwClass(String swClass) {
        this.swClass = swClass;
    }

    public String getMainUnderwriter() {
        return mainUnderwriter;
    }

    public void setMainUnderwriter(String mainUnderwriter) {
        this.mainUnderwriter = mainUnderwriter;
    }

    public String getProjectProcess() {
        return projectProcess;
    }

    public void setProjectProcess(String projectProcess) {
        this.projectProcess = projectProcess;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public String getServiceSort() {
        return serviceSort;
    }

    public void setServiceSort(String serviceSort) {
        this.serviceSort = serviceSort;
    }

    /**
     * May return null, so check before any arithmetic.
     */
    public Double getPlanPriceSubRate() {
        return planPriceSubRate;
    }

    public void setPlanPriceSubRate(Double planPriceSubRate) {
        this.planPriceSubRate = planPriceSubRate;
    }

    public Double getRaiseAmount() {
        return raiseAmount;
    }

    public void setRaiseAmount(Double raiseAmount) {
        this.raiseAmount = raiseAmount;
    }

    public boolean isFollowShown() {
        return followShown;
    }

    /**
     * SearchActivity passes false for a message with what 0 and true for what 1.
     */
    public void setFollowShown(boolean followShown) {
        this.followShown = followShown;
    }

    public boolean isFollowable() {
        return followable;
    }

    public void setFollowable(boolean followable) {
        this.followable = followable;
    }
}
