/*
 * Loads the current user's followers and adds or deletes conversation members. Each is one API
 * request bound to the presenter's lifetime, with its result going to a ChatMemberView method.
 */
package com.prirara.tribe.android.module.chat.conversation;

import com.prirara.tribe.android.model.api.request.AddMembersRequest;
import com.prirara.tribe.android.model.api.request.DeleteMembersRequest;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.chat.contract.FanSelectView;
import com.prirara.tribe.android.module.chat.view.ChatMemberView;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.rx.RxTransformers;

public class FanSelectPresenter extends BasePresenter<ChatMemberView> implements FanSelectView {

    @Override
    public void loadFans() {
        api.getFans(UserSession.getCurrentUser().id, 0, 1000)
                .compose(RxTransformers.withLoadingOnIo(view))
                .compose(bindUntilDestroy())
                .subscribe(fans -> view.showMembers(fans.followers));
    }

    @Override
    public void addMembers(AddMembersRequest data, String id) {
        // Unlike ChatSettingsPresenter, the member ids come from the caller's request body, so any
        // set of ids can be sent.
        api.addMembers(data, id)
                .compose(RxTransformers.withLoadingOnIo(view))
                .compose(bindUntilDestroy())
                .subscribe(result -> view.showSessions(result.participants));
    }

    @Override
    public void deleteMembers(DeleteMembersRequest data, String id) {
        // Delete results go to showRecentSessions and add results go to showSessions; both receive
        // the participants from the response.
        api.deleteMembers(data, id)
                .compose(RxTransformers.withLoadingOnIo(view))
                .compose(bindUntilDestroy())
                .subscribe(result -> view.showRecentSessions(result.participants));
    }
}
