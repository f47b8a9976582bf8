package cn.zalvaro.newdo.project.entity;

/**
 * A dictionary entry of the pickers (see app.net.JsonConverter.dictEntryFromJson).
 */
public class SimpleBean {

    private String description = "";
    private String code = "";
    private String name = "";
    private String location = "";
    private String title = "";
    private boolean selected;

    public SimpleBean() {
    }

    public SimpleBean(String code, String name, String description) {
        this.code = code;
        this.name = name;
        this.description = description;
    }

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
