package cn.zalvaro.newdo.news.model;

import java.io.Serializable;

/**
 * Plain serializable holder for one news item; every field is a String and stays null until its
 * setter is called.
 */
public class NewsBean implements Serializable {

    /**
     * Checked during deserialization; changing it makes instances serialized before the change
     * fail to load.
     */
    private static final long serialVersionUID = 1L;
    private String title;
    private String content;
    private String date;
    private String author;
    private String source;
    private String url;
    private String imageUrl;
    private String summary;

    /**
     * Static accessor for the fixed id; it is not a bean property.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }


}
