/*
 * Holds the four strings of one dictionary entry, each starting as "" so an unset field reads as
 * empty. There is no logic beyond the getters and setters.
 */
package cn.zalvaro.newdo.project.entity;

/**
 * A dictionary entry of the pickers (see app.net.JsonConverter.dictEntryFromJson).
 */
public class SimpleBean {

    private String description = "";
    private String code = "";
    /**
     * A setter given null replaces the "" default.
     */
    private String value = "";
    private String valueDesc = "";

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueDesc() {
        return valueDesc;
    }

    public void setValueDesc(String valueDesc) {
        this.valueDesc = valueDesc;
    }
}
