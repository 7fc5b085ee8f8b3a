/*
 * Declares the home screen's callbacks. Four deliver loaded data or state: the member, the
 * communities, the notice and the check-in flag. One asks the screen to navigate. Seven each
 * receive a single event object.
 */
package com.prirara.tribe.android.module.main.view;

import com.prirara.tribe.android.event.HideEvent;
import com.prirara.tribe.android.event.LikeEvent;
import com.prirara.tribe.android.event.MemberEvent;
import com.prirara.tribe.android.event.PostEvent;
import com.prirara.tribe.android.event.ToggleEvent;
import com.prirara.tribe.android.model.blog.Community;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.base.view.MvpView;
import com.prirara.tribe.android.module.main.model.NoticeItem;
import com.prirara.tribe.android.util.event.ConversationUnReadCountEvent;
import com.prirara.tribe.android.util.event.UnReadCountUpdatedEvent;

import java.util.List;

/**
 * The home screen as its presenter and the bus see it.
 */
public interface MainView extends MvpView {

    void onMemberLoaded(Member member);

    void showCommunities(List<Community> communities);

    /**
     * NoticeItem carries its own visible flag, so this one call both shows and hides the badge.
     */
    void showNotice(NoticeItem notice);

    /**
     * Only the flag is passed here, whereas the drawer header reads member.hasCheckedInToday when
     * it binds.
     */
    void updateCheckInState(boolean hasCheckedInToday);

    void openDiscussionOrMessages();

    void onLikeEvent(PostEvent event);

    void onAppVisibilityChangedEvent(ToggleEvent event);

    void onEventUnReadCountUpdated(UnReadCountUpdatedEvent event);

    void onEventUpdateConversationUnReadCount(ConversationUnReadCountEvent event);

    void onReputationUpdateEvent(HideEvent event);

    void onPublishBlogEvent(LikeEvent event);

    void onMemberProfileUpdateEvent(MemberEvent event);
}
