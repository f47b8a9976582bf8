package cn.zalvaro.newdo.project.entity;

/**
 * A dictionary entry of the pickers (see app.net.JsonConverter.dictEntryFromJson).
 */
public class SimpleBean {

    private String description = "";
    private String code = "";
    private String name = "";
    private String location = "";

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
