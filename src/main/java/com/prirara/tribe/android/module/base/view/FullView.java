/*
 * Combines loading, content and state callbacks for screens needing all three.
 */
package com.prirara.tribe.android.module.base.view;

public interface FullView extends LoadingView, ContentView, StateView {
}
