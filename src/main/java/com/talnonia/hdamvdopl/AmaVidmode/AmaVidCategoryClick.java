/*
 * Callback that receives the position of a tapped category row.
 */
package com.talnonia.hdamvdopl.AmaVidmode;

public interface AmaVidCategoryClick {
    void onCategoryclick(int position);
}
