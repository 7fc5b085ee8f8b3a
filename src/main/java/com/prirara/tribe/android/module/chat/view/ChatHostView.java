package com.prirara.tribe.android.module.chat.view;

import com.prirara.tribe.android.module.base.view.MvpView;

/**
 * 描述: 聊天
 */
public interface ChatHostView extends MvpView {
}
