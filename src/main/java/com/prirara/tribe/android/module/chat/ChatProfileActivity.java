/*
 * Shows a group conversation's profile. The owner's avatar, cover, name and level go in a
 * collapsing header. Below it is a list built from the conversation, its participants and, for
 * anyone who is not a stranger, the current user's settings. refreshView rebuilds all of this from
 * the conversation field, and most paths that change that field end by calling it: bus events,
 * session clicks and presenter results. The activity registers on the shared RxBus and posts the
 * same event types when it changes the conversation itself. Member, mute, pin, cover and join
 * actions go either to ScreenRouter screens or to the ChatSettingsView presenter.
 */
package com.prirara.tribe.android.module.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.routing.ScreenRouter;
import com.gyf.barlibrary.ImmersionBar;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.jakewharton.rxbinding2.support.design.widget.RxAppBarLayout;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityChatProfileBinding;
import com.prirara.tribe.android.event.ConversationFilter;
import com.prirara.tribe.android.event.ConversationSelectEvent;
import com.prirara.tribe.android.event.UnreadEvent;
import com.prirara.tribe.android.model.blog.ChatMember;
import com.prirara.tribe.android.model.blog.Conversation;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.chat.adapter.CreateChatMemberAdapter;
import com.prirara.tribe.android.module.chat.adapter.ProfileFooterAdapter;
import com.prirara.tribe.android.module.chat.adapter.ProfileHeaderAdapter;
import com.prirara.tribe.android.module.chat.contract.ChatSettingsView;
import com.prirara.tribe.android.module.chat.conversation.ChatSettingsPresenter;
import com.prirara.tribe.android.module.chat.model.MemberSettings;
import com.prirara.tribe.android.module.chat.model.ParticipantList;
import com.prirara.tribe.android.module.chat.view.ChatSessionView;
import com.prirara.tribe.android.util.CameraUtils;
import com.prirara.tribe.android.util.LevelDrawables;
import com.prirara.tribe.android.util.RxBusHolder;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.util.im.ChatManager;
import com.prirara.tribe.android.util.rx.ViewThrottle;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class ChatProfileActivity extends JalveVanActivity implements ChatSessionView,
    ProfileFooterAdapter.ProfileFooterListener, CreateChatMemberAdapter.CreateChatMemberListener {

  /**
   * refreshView dereferences this without a null check, so it must be set before initViews runs.
   * Bus events and session clicks replace it later.
   */
  Conversation conversation;
  MultiTypeAdapter adapter;

  /**
   * A single instance is reused on every refresh. Its fields are overwritten, and it is added to
   * the list only for users whose role is not "stranger".
   */
  MemberSettings profileInfo = new MemberSettings();
  private String userRole;
  /**
   * Snapshot of the participants that is handed to the member screens. refreshView clears and
   * refills it so it always matches conversation.participants.
   */
  private ArrayList<ChatMember> members = new ArrayList<>();

  @Override protected BasePresenter createPresenter() {
    return createProfilePresenter();
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_chat_profile;
  }

  @Override protected void injectDependencies() {
    ScreenRouter.injectChatProfile(this);
    // Registering here lets the @Subscribe methods below receive ConversationSelectEvent and
    // ConversationFilter posts.
    RxBusHolder.getBus().register(this);
  }

  /**
   * Kept apart from createPresenter so a subclass can supply another ChatSettingsView. The rest of
   * the class casts presenter to that type.
   */
  protected ChatSettingsView createProfilePresenter() {
    return new ChatSettingsPresenter();
  }

  @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    ScreenRouter.restoreChatProfileState(this, savedInstanceState);
  }

  @Subscribe public void onUpdateConversationEvent(ConversationSelectEvent event) {
    this.conversation = event.conversation;
    refreshView();
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @NonNull @Override protected ImmersionBar getStatusBarConfig() {
    return super.getStatusBarConfig().s(((ActivityChatProfileBinding) binding).toolbar);
  }

  @Override protected void initViews() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    ((ActivityChatProfileBinding) binding).recyclerView.setLayoutManager(linearLayoutManager);

    // Each item type gets its own row binder. The Conversation becomes the header row,
    // ParticipantList the member row, and MemberSettings the settings footer.
    adapter = new MultiTypeAdapter();
    adapter.register(Conversation.class, new ProfileHeaderAdapter());
    adapter.register(ParticipantList.class, new CreateChatMemberAdapter(this));
    adapter.register(MemberSettings.class, new ProfileFooterAdapter(this));

    ((ActivityChatProfileBinding) binding).recyclerView.setAdapter(adapter);
    ViewThrottle.throttleClicks(((ActivityChatProfileBinding) binding).backButton)
        .subscribe(ignored -> onBackPressed());

    // Fills the header and list once here. Later changes to the conversation call it again.
    refreshView();

    // fade and shift the header while the app bar collapses
    RxAppBarLayout.offsetChanges(((ActivityChatProfileBinding) binding).appBarLayout)
        .compose(bindUntilDestroy())
        .subscribe(new Consumer<Integer>() {
          // Both heights are read on the first offset callback, when the views have been laid out.
          // A value of zero means "not measured yet".
          int toolbarHeight = 0;
          int headerHeight = 0;

          @Override public void accept(Integer offset) throws Exception {
            updateHeader(offset);
          }

          public void updateHeader(Integer offset) throws Exception {
            if (toolbarHeight == 0) {
              toolbarHeight = ((ActivityChatProfileBinding) binding).toolbar.getHeight();
            }

            if (headerHeight == 0) {
              headerHeight = ((ActivityChatProfileBinding) binding).appBarLayout.getHeight();
            }

            // max is how far the app bar can collapse. Offsets run from 0 down to -max, so process
            // goes from 1 when expanded to 0 when collapsed. For example, a header of 600 and a
            // toolbar of 150 give max 450, and an offset of -225 gives alpha (450-225)/450 = 0.5.
            int max = headerHeight - toolbarHeight;
            float process = (max + offset) * 1f / max;

            ((ActivityChatProfileBinding) binding).headerLayout.setAlpha(process);
            ((ActivityChatProfileBinding) binding).headerLayout.setTranslationY(offset);
          }
        });
  }

  @Override protected void initData() {
  }

  private void refreshView() {
    // The role string drives the rest of this method. "Owner" shows the edit button, and
    // "stranger" drops the settings footer and shows the join bar instead.
    userRole = conversation.getMemberRole(UserSession.getCurrent().id);
    Member owner = conversation.getOwner();
    GlideImageLoader.loadAvatar(((ActivityChatProfileBinding) binding).ownerAvatar, owner.avatarUrl);
    GlideImageLoader.loadAvatar(((ActivityChatProfileBinding) binding).coverImage, conversation.coverImage);
    ((ActivityChatProfileBinding) binding).ownerName.setText(owner.nickName);
    ((ActivityChatProfileBinding) binding).levelImage.setImageDrawable(
        LevelDrawables.getLevelDrawable(((ActivityChatProfileBinding) binding).getRoot().getContext(),
            owner.level));

    members.clear();
    members.addAll(conversation.participants);

    Items items = new Items();
    items.add(conversation);

    // A fresh ParticipantList is built on each call, and the participants are copied into a new
    // list rather than shared with conversation.participants.
    ParticipantList memberList = new ParticipantList();
    memberList.memberType = userRole;
    memberList.participants = new ArrayList<>();
    for (ChatMember member : conversation.participants) {
      memberList.participants.add(member);
    }
    items.add(memberList);

    if (("Owner".equals(userRole))) {
      ((ActivityChatProfileBinding) binding).editButton.setVisibility(View.VISIBLE);
      ViewThrottle.throttleClicks(((ActivityChatProfileBinding) binding).editButton)
          .subscribe(ignored -> openChatEditor());
    } else {
      ((ActivityChatProfileBinding) binding).editButton.setVisibility(View.GONE);
    }

    // Members get the footer, with the pin and mute state read from ChatManager for this
    // conversation. Strangers instead see the join bar, whose button asks the presenter to add
    // them.
    if (!"stranger".equals(userRole)) {
      profileInfo.top = ChatManager.isTopConversation(conversation.id);
      profileInfo.muted = ChatManager.isCurrentUserMuted(conversation);
      profileInfo.memberType = userRole;
      ((ActivityChatProfileBinding) binding).joinLayout.setVisibility(View.GONE);
      items.add(profileInfo);
    } else {
      ((ActivityChatProfileBinding) binding).joinLayout.setVisibility(View.VISIBLE);
      ViewThrottle.throttleClicks(((ActivityChatProfileBinding) binding).joinButton)
          .subscribe(ignored -> openAddMembers());
    }

    // Replacing the whole item list and then calling notifyDataSetChanged redraws the header,
    // members and footer together.
    adapter.setItems(items);
    adapter.notifyDataSetChanged();
  }

  private void openChatEditor() {
    ScreenRouter.newCreateChatBuilder(conversation).start(this);
  }

  @Subscribe public void onUpdateParticipantsEvent(ConversationFilter event) {
    // Only events for this conversation's id apply; any others are ignored. The event's list
    // replaces the participants wholesale.
    if (conversation.id.equals(event.conversationId)) {
      conversation.participants = event.conversations;
      refreshView();
    }
  }

  /**
   * Both member actions open the same member screen with the members snapshot, a mode string and
   * this conversation's id.
   */
  @Override public void onInviteClick() {
    ScreenRouter.newChatMemberBuilder(members, "Add", conversation.id, true)
        .start(this);
  }

  @Override public void onDeleteClick() {
    ScreenRouter.newChatMemberBuilder(members, "Delete", conversation.id,
        true).start(this);
  }

  @Override public void onMemberClick(String publicId) {
    ScreenRouter.newPersonalBuilder(publicId).start(this);
  }

  @Override public void onMembersClick() {
    ScreenRouter.newChatAllMemberBuilder(members, userRole, conversation.id,
        true).start(this);
  }

  // mute
  @Override public void onFirstToggle(boolean checked) {
    // checked is the state the user just chose. The presenter carries out the mute or unmute for
    // this conversation id.
    if (checked) {
      ((ChatSettingsView) presenter).muteConversation(conversation.id);
    } else {
      ((ChatSettingsView) presenter).unmuteConversation(conversation.id);
    }
  }

  // pin to top
  @Override public void onSecondToggle(boolean checked) {
    // Pinning is stored through ChatManager, then an UnreadEvent is posted so its subscribers can
    // refresh.
    ChatManager.setTopConversation(checked, conversation.id);
    RxBusHolder.getBus().post(new UnreadEvent());
  }

  @Override public void onOwnerSettingClick() {
    // Request code 101 ties the picked image to the cover branch in onActivityResult.
    CameraUtils.pickImage2(this, 101);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed results are ignored for every request code.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    switch (requestCode) {
      case 101:
        String path = getPickedPath(com.bilibili.boxing.Boxing.getResult(data));
        // The picked image is compressed first. The presenter then receives the compressed file's
        // path as the new cover for this conversation.
        LevelDrawables.compressImage(new File(path), compressed -> {
          ((ChatSettingsView) presenter).updateConversationCover(compressed.getPath(), conversation.id);
        });
        break;
      default:
        break;
    }
  }

  private String getPickedPath(List<com.bilibili.boxing.model.entity.BaseMedia> l) {
    // A null result gives an empty path. Otherwise only the first picked item is used.
    if (l == null) {
      return "";
    }
    return l.get(0).getPath();
  }

  /**
   * Both a click and a long click select the tapped conversation through setConversation.
   */
  @Override public void onSessionClick(Conversation item) {
    setConversation(item);
  }

  private void openAddMembers() {
    ((ChatSettingsView) presenter).addMember(conversation.id);
  }

  @Override public void onMemberSettingClick() {
    ((ChatSettingsView) presenter).deleteMember(conversation.id);
  }

  /**
   * Broadcasts the new participant list for this conversation id, stores it, then redraws.
   */
  @Override public void showChats(List<ChatMember> response) {
    RxBusHolder.getBus().post(
        new ConversationFilter((ArrayList<ChatMember>) response, conversation.id));
    conversation.participants = response;
    refreshView();
  }

  /**
   * Sends the same broadcast as showChats, but closes the screen instead of redrawing.
   */
  @Override public void showFriends(List<ChatMember> response) {
    RxBusHolder.getBus().post(
        new ConversationFilter((ArrayList<ChatMember>) response, conversation.id));
    conversation.participants = response;
    onBackPressed();
  }

  @Override public void onSessionLongClick(Conversation item) {
    setConversation(item);
  }

  /**
   * Stores the selection, announces it on the bus and redraws from it.
   */
  private void setConversation(Conversation item) {
    this.conversation = item;
    RxBusHolder.getBus().post(new ConversationSelectEvent(item));
    refreshView();
  }
}
