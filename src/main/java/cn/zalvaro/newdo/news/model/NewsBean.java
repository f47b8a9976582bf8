/*
 * Holds one news entry as String fields (picture URL, tag, title, date, link, body text, author
 * and send type), with a getter and a setter for each, and implements Serializable so Java
 * serialization can write and read it.
 */
package cn.zalvaro.newdo.news.model;

import java.io.Serializable;

public class NewsBean implements Serializable {

    /**
     * Fixed at 1 so serialized instances stay readable across builds while the field layout stays
     * compatible; the static getter below only returns this value.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Every field starts null, and the setters store values exactly as given with no checks, so
     * callers must cope with null or unformatted text, for example regDate, which stays an
     * unparsed string.
     */
    private String picUrl;
    private String tag;
    private String msgTitle;
    private String regDate;
    private String msgUrl;
    private String msg;
    private String author;
    private String msgSendType;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
    
    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getMsgUrl() {
        return msgUrl;
    }

    public void setMsgUrl(String msgUrl) {
        this.msgUrl = msgUrl;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getMsgSendType() {
        return msgSendType;
    }

    public void setMsgSendType(String msgSendType) {
        this.msgSendType = msgSendType;
    }


}
