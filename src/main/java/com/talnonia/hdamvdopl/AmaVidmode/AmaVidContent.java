/*
 * Gson model of one video item, with each field bound to a JSON key through @SerializedName. The
 * Java field names and accessor names differ from the keys, so renaming a field leaves parsing
 * intact but changing an annotation string breaks it. The getters and setters only pass values
 * through. Every field except the ID is a String, or an Object for the description, so flags,
 * counts and rates arrive as text and must be parsed before use as booleans or numbers.
 */
package com.talnonia.hdamvdopl.AmaVidmode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AmaVidContent {

    /**
     * This is the only numeric field; being a boxed Integer, it stays null when the key is absent.
     */
    @SerializedName("ID")
    @Expose
    private Integer iD;
    /**
     * The video list adapter sends this value as the link argument of its tap callback.
     */
    @SerializedName("Content")
    @Expose
    private String content;
    /**
     * The video list adapter passes this string to Glide as the thumbnail source.
     */
    @SerializedName("AmaVidThumbnail")
    @Expose
    private String vdoThumbnail;
    @SerializedName("AmaVidTitle")
    @Expose
    private String vdoTitle;
    /**
     * The premium flag is kept as text, so callers must compare strings, not test a boolean.
     */
    @SerializedName("AmaVidisPremium")
    @Expose
    private String vdoisPremium;
    @SerializedName("AmaVidDuration")
    @Expose
    private String vdoDuration;
    /**
     * Typed as Object, so Gson accepts any JSON shape here, such as a string, a number, null or a
     * nested object, and it gives back Gson's own default types for each.
     */
    @SerializedName("AmaVidDescription")
    @Expose
    private Object vdoDescription;
    @SerializedName("AmaVidRegdate")
    @Expose
    private String vdoRegdate;
    /**
     * The play count is a string, so it must be parsed before any counting or sorting.
     */
    @SerializedName("AmaVidPlayCount")
    @Expose
    private String vdoPlayCount;
    @SerializedName("AmaVidisFavorite")
    @Expose
    private String vdoisFavorite;
    /**
     * The rating values are kept as strings, like the play count.
     */
    @SerializedName("AmaVidavrate")
    @Expose
    private String vdoavrate;
    @SerializedName("AmaVidownrate")
    @Expose
    private String vdoownrate;

    public Integer getID() {
        return iD;
    }

    public void setID(Integer iD) {
        this.iD = iD;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAmaVidThumbnail() {
        return vdoThumbnail;
    }

    public void setAmaVidThumbnail(String vdoThumbnail) {
        this.vdoThumbnail = vdoThumbnail;
    }

    public String getAmaVidTitle() {
        return vdoTitle;
    }

    public void setAmaVidTitle(String vdoTitle) {
        this.vdoTitle = vdoTitle;
    }

    public String getAmaVidisPremium() {
        return vdoisPremium;
    }

    public void setAmaVidisPremium(String vdoisPremium) {
        this.vdoisPremium = vdoisPremium;
    }

    public String getAmaVidDuration() {
        return vdoDuration;
    }

    public void setAmaVidDuration(String vdoDuration) {
        this.vdoDuration = vdoDuration;
    }

    public Object getAmaVidDescription() {
        return vdoDescription;
    }

    public void setAmaVidDescription(Object vdoDescription) {
        this.vdoDescription = vdoDescription;
    }

    public String getAmaVidRegdate() {
        return vdoRegdate;
    }

    public void setAmaVidRegdate(String vdoRegdate) {
        this.vdoRegdate = vdoRegdate;
    }

    public String getAmaVidPlayCount() {
        return vdoPlayCount;
    }

    public void setAmaVidPlayCount(String vdoPlayCount) {
        this.vdoPlayCount = vdoPlayCount;
    }

    public String getAmaVidisFavorite() {
        return vdoisFavorite;
    }

    public void setAmaVidisFavorite(String vdoisFavorite) {
        this.vdoisFavorite = vdoisFavorite;
    }

    public String getAmaVidavrate() {
        return vdoavrate;
    }

    public void setAmaVidavrate(String vdoavrate) {
        this.vdoavrate = vdoavrate;
    }

    public String getAmaVidownrate() {
        return vdoownrate;
    }

    public void setAmaVidownrate(String vdoownrate) {
        this.vdoownrate = vdoownrate;
    }

}
