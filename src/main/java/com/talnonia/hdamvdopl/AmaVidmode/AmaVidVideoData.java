/*
 * Root Gson model holding the category list; the category adapter shows one row per entry and
 * needs this list to be non-null.
 */
package com.talnonia.hdamvdopl.AmaVidmode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AmaVidVideoData {



    @SerializedName("AmaVidNewVideos")
    @Expose
    private List<AmaVidNewVideo> amaVidNewVideos = null;

    public List<AmaVidNewVideo> getAmaVidNewVideos() {
        return amaVidNewVideos;
    }

    public void setAmaVidNewVideos(List<AmaVidNewVideo> amaVidNewVideos) {
        this.amaVidNewVideos = amaVidNewVideos;
    }



}
