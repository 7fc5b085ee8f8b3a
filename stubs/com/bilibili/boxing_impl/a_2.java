// Stand-in for boxing-impl's resource helper under the short name the app uses
// (com.bilibili.boxing_impl.a_2; not served): gB() the checked, hh() the unchecked icon of a media.
package com.bilibili.boxing_impl;

public class a_2 {

    public static int gB() {
        return android.R.drawable.checkbox_on_background;
    }

    public static int hh() {
        return android.R.drawable.checkbox_off_background;
    }
}
