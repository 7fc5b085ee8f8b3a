/*
 * A state view that the presenter can also ask to refresh its list.
 */
package com.prirara.tribe.android.module.base.view;

public interface ListView extends StateView {

    void refreshList();
}
