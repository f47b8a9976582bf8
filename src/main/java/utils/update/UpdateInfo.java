/*
 * Plain data holder describing one update: eight string fields, each with a getter and setter that
 * store and return the value unchanged. Nothing is validated or defaulted, so a field reads null
 * until its setter runs.
 */
package utils.update;

/**
 * 升级基本资料
 */
public class UpdateInfo {

    private String url;

    private String title;

    private String content;

    private String version;

    private String type;

    private String changelog;

    private String note;

    private String checksum;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChangelog() {
        return changelog;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }
}
