/*
 * Callback that receives a tapped video's Content string as the link, plus its title.
 */
package com.talnonia.hdamvdopl.AmaVidmode;

public interface AmaVidOnvideoClick {
    void onvideoclick(String link, String title);
}
