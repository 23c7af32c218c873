/*
 * Gson model of one category: its id, its name (shown by the category adapter) and its list of
 * video items (listed by the video list adapter).
 */
package com.talnonia.hdamvdopl.AmaVidmode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AmaVidNewVideo {

    @SerializedName("AmaVidID")
    @Expose
    private Integer vdoID;
    @SerializedName("AmaVidName")
    @Expose
    private String vdoName;
    @SerializedName("AmaVidIcon")
    @Expose
    private String vdoIcon;
    /**
     * This stays null if the JSON lacks the key, and the video list adapter calls size() on it.
     */
    @SerializedName("AmaVidContent")
    @Expose
    private List<AmaVidContent> vdoContent = null;

    public Integer getAmaVidID() {
        return vdoID;
    }

    public void setAmaVidID(Integer vdoID) {
        this.vdoID = vdoID;
    }

    public String getAmaVidName() {
        return vdoName;
    }

    public void setAmaVidName(String vdoName) {
        this.vdoName = vdoName;
    }

    public String getAmaVidIcon() {
        return vdoIcon;
    }

    public void setAmaVidIcon(String vdoIcon) {
        this.vdoIcon = vdoIcon;
    }

    public List<AmaVidContent> getAmaVidContent() {
        return vdoContent;
    }

    public void setAmaVidContent(List<AmaVidContent> vdoContent) {
        this.vdoContent = vdoContent;
    }

}
