/*
 * An empty presenter that binds BasePresenter to ChatHostView under the ChatView contract, which
 * declares no methods.
 */
package com.prirara.tribe.android.module.chat.conversation;

import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.chat.contract.ChatView;
import com.prirara.tribe.android.module.chat.view.ChatHostView;

public class ChatPresenter extends BasePresenter<ChatHostView> implements ChatView {
}
