/*
 * View contract for a group list: the presenter shows or hides the group state with an error,
 * reports a tapped group and requests a refresh.
 */
package com.prirara.tribe.android.module.chat.view;

import com.prirara.tribe.android.model.blog.Conversation;
import com.prirara.tribe.android.module.base.view.ContentView;
import com.prirara.tribe.android.module.base.view.MvpView;

/**
 * 描述: 群组
 */
public interface ChatGroupView extends ContentView, MvpView {

    void showGroupState(boolean needShow, String error);

    void onGroupClick(Conversation item);

    void notifyDataSetChanged();
}
