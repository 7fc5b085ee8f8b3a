/*
 * Lets a presenter show or hide a screen's main content.
 */
package com.prirara.tribe.android.module.base.view;

public interface ContentView {

    void showContent();

    void hideContent();
}
