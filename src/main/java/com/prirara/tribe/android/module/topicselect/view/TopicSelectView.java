package com.prirara.tribe.android.module.topicselect.view;

import com.prirara.tribe.android.module.base.view.ListView;
import com.prirara.tribe.android.module.base.view.MvpView;

public interface TopicSelectView extends ListView, MvpView {

    void notifyDataSetChanged();

    /** Syncs the rows' selected flags with the picked topic. */
    void updateSelection();

    /** Shows the list (refreshList shows the loading state, showNetworkError the empty one). */
    void showSuccess();
}
