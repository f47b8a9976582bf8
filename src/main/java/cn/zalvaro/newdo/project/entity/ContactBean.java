/*
 * Holds five strings of one contact, each starting as an empty string, so a field left unset reads
 * as "" rather than null. Nothing here checks or converts the values.
 */
package cn.zalvaro.newdo.project.entity;

/**
 * One of the customer's contacts (see app.net.JsonConverter.contactFromJson).
 */
public class ContactBean {

    /**
     * A null passed to a setter is stored as is, so the non-null default holds only until then.
     */
    private String customerName = "";
    private String companyName = "";
    private String customerTitle = "";
    private String phone = "";
    private String userId = "";

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCustomerTitle() {
        return customerTitle;
    }

    public void setCustomerTitle(String customerTitle) {
        this.customerTitle = customerTitle;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
