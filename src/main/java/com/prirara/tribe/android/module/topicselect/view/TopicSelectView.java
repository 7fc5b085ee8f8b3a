package com.prirara.tribe.android.module.topicselect.view;

import com.prirara.tribe.android.module.base.view.ListView;
import com.prirara.tribe.android.module.base.view.MvpView;

public interface TopicSelectView extends ListView, MvpView {

    void notifyDataSetChanged();

    void hideLoading4();
}
