package com.prirara.tribe.android.module.chat.contract;

import com.prirara.tribe.android.module.base.contract.Presenter;

/**
 * @desc 聊天界面
 */
public interface ChatView extends Presenter {


}
