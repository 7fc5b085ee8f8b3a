package com.prirara.tribe.android.module.editprofile.adapter;

/**
 * One photo of the wall; state is "select" or "unselect".
 */
public class PhotoItem {

    public String url;
    /**
     * State is compared with equals to "select"; any other value, null included, shows as
     * unselected.
     */
    public String state;

    public PhotoItem(String url, String state) {
        this.url = url;
        this.state = state;
    }
}
