/*
 * Presenter contract that exposes the shared topic item list and a call to reload it.
 */
package com.prirara.tribe.android.module.topicselect.presenter;

import com.prirara.tribe.android.module.base.presenter.BasePresenter;

import me.drakeet.multitype.Items;

public interface TopicSelectPresenter extends BasePresenter {

    Items getItems();

    void loadTopics();
}
