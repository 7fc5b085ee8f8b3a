/*
 * Declares loading the current user's fans and adding or removing conversation members, each by
 * request body and conversation id; FanSelectPresenter implements it.
 */
package com.prirara.tribe.android.module.chat.contract;

import com.prirara.tribe.android.model.api.request.AddMembersRequest;
import com.prirara.tribe.android.model.api.request.DeleteMembersRequest;
import com.prirara.tribe.android.module.base.contract.Presenter;

/**
 * @desc 粉丝选择，增删成员
 */
public interface FanSelectView extends Presenter {

    void loadFans();

    void addMembers(AddMembersRequest data, String id);

    void deleteMembers(DeleteMembersRequest data, String id);

}
