package cn.zalvaro.newdo.project.entity;

/**
 * One of the customer's contacts (see app.net.JsonConverter.contactFromJson).
 */
public class ContactBean {

    private String code = "";
    private String name = "";
    private String address = "";
    private String phone = "";
    private String remark = "";

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
