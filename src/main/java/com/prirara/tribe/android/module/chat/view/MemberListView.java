/*
 * View contract for a member list that can refresh every row or one row by position.
 */
package com.prirara.tribe.android.module.chat.view;

import com.prirara.tribe.android.module.base.view.ContentView;
import com.prirara.tribe.android.module.base.view.MvpView;

/**
 * 描述: 聊天成员列表视图
 */
public interface MemberListView extends ContentView, MvpView {
    void notifyDataSetChanged();

    void notifyItemChanged(int position);
}
