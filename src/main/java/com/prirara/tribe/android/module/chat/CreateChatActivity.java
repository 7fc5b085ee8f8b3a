/*
 * Creates a new group chat, or edits an existing one when existingConversation is set before
 * initViews. The list holds two items: a working Conversation for the cover, name and notice, and
 * a ParticipantList of members. Typed text is kept in mName and description until submit. Member
 * changes come back from picker screens through onActivityResult as a CHAT_MEMBERS extra. Covers
 * are picked, compressed and uploaded by the presenter, which reports back through
 * onCoverUploaded. Submitting builds a ChatCreateRequest and calls create or update on the
 * presenter; its callbacks either open the new chat or post the updated conversation and go back.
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
import com.jakewharton.rxbinding2.view.RxView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityCreateChatBinding;
import com.prirara.tribe.android.event.ConversationEvent;
import com.prirara.tribe.android.event.ConversationSelectEvent;
import com.prirara.tribe.android.model.api.request.ChatCreateRequest;
import com.prirara.tribe.android.model.blog.ChatMember;
import com.prirara.tribe.android.model.blog.Conversation;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.chat.adapter.CreateChatAdapter;
import com.prirara.tribe.android.module.chat.adapter.CreateChatMemberAdapter;
import com.prirara.tribe.android.module.chat.contract.ConversationCreateView;
import com.prirara.tribe.android.module.chat.conversation.ConversationCreatePresenter;
import com.prirara.tribe.android.module.chat.model.ParticipantList;
import com.prirara.tribe.android.module.chat.view.ChatSettingView;
import com.prirara.tribe.android.util.CameraUtils;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.RxBusHolder;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.LevelDrawables;
import com.prirara.tribe.android.util.rx.ViewThrottle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class CreateChatActivity extends JalveVanActivity
    implements ChatSettingView, CreateChatMemberAdapter.CreateChatMemberListener,
    CreateChatAdapter.CreateChatListener {

  /**
   * Set in initViews from whether existingConversation is null, and used by submitChat to pick
   * create or update.
   */
  private boolean editMode;
  /**
   * Both text fields hold the latest text from the editor callbacks. They stay null until the user
   * edits that field, and submitChat sends them as they are.
   */
  private String description;
  private String mName;
  /**
   * Working copy shown as the first list item. In edit mode its fields are copied from
   * existingConversation, so it is never that same object.
   */
  private Conversation conversation = new Conversation();
  private ParticipantList memberList = new ParticipantList();
  private MultiTypeAdapter adapter;
  /**
   * Null means create mode; non-null means this conversation is being edited.
   */
  Conversation existingConversation;

  @Override protected BasePresenter createPresenter() {
    return createCreatePresenter();
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_create_chat;
  }

  @Override protected void injectDependencies() {
    ScreenRouter.injectCreateChat(this);
  }

  protected ConversationCreateView createCreatePresenter() {
    return new ConversationCreatePresenter();
  }

  @Override protected void initViews() {
    ((ActivityCreateChatBinding) binding).toolbar.rightButton.setVisibility(View.VISIBLE);
    ((ActivityCreateChatBinding) binding).toolbar.rightButton.setEnabled(true);
    ViewThrottle.throttleClicks(((ActivityCreateChatBinding) binding).toolbar.backButton)
        .subscribe(throttleListener -> onBackPressed());

    // Right-button clicks are throttled before submitting, so a quick double tap sends one
    // request.
    ViewThrottle.throttleClicks(((ActivityCreateChatBinding) binding).toolbar.rightButton)
        .subscribe(throttleListener -> {
          submitChat();
        });

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    ((ActivityCreateChatBinding) binding).recyclerView.setLayoutManager(linearLayoutManager);
    adapter = new MultiTypeAdapter();
    adapter.register(Conversation.class, new CreateChatAdapter(this));
    adapter.register(ParticipantList.class, new CreateChatMemberAdapter(this));
    ((ActivityCreateChatBinding) binding).recyclerView.setAdapter(adapter);
    Items items = new Items();
    memberList.participants = new ArrayList<>();
    // The person building or editing the chat is treated as owner, so the member row gets owner
    // controls.
    memberList.memberType = "Owner";
    if (existingConversation == null) {
      editMode = false;
      ((ActivityCreateChatBinding) binding).toolbar.rightButton.setText(R.string.create);
      ((ActivityCreateChatBinding) binding).toolbar.title.setText(R.string.create_new_group_chat);
      // A new chat starts with only the current user as a member.
      ChatMember chatMember = new ChatMember();
      chatMember.member = UserSession.getCurrent();
      memberList.participants.add(chatMember);
    } else {
      // Copies the existing participants into a new list, and the shown fields into the working
      // Conversation.
      memberList.participants.addAll(existingConversation.participants);
      conversation.coverImage = existingConversation.coverImage;
      conversation.name = existingConversation.name;
      conversation.conversationNotice = existingConversation.conversationNotice;

      ((ActivityCreateChatBinding) binding).toolbar.rightButton.setText(R.string.submit);
      ((ActivityCreateChatBinding) binding).toolbar.title.setText(R.string.edit_chat);
      editMode = true;
    }

    items.add(conversation);
    items.add(memberList);
    adapter.setItems(items);

    // When the list's bottom edge moves up, for example when the layout shrinks, the list scrolls
    // 140dp further. Otherwise it scrolls by zero, which leaves it where it is.
    RxView.layoutChangeEvents(((ActivityCreateChatBinding) binding).recyclerView)
        .subscribe(rightBottomEvent -> {
          if (rightBottomEvent.bottom() < rightBottomEvent.oldBottom()) {
            ((ActivityCreateChatBinding) binding).recyclerView.scrollBy(0,
                (int) ResourceUtil.dpToPx(140f));
          } else {
            ((ActivityCreateChatBinding) binding).recyclerView.scrollBy(0, 0);
          }
        });
  }

  @Override protected void initData() {
  }

  @NonNull @Override protected ImmersionBar getStatusBarConfig() {
    return super.getStatusBarConfig()
        .bB(true)
        .eg(18);
  }

  @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    ScreenRouter.restoreCreateChatState(this, savedInstanceState);
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override public void onCoverClick() {
    // Request code 101 sends the picked image to the cover-upload branch of onActivityResult.
    CameraUtils.pickImage2(this, 101);
  }

  @Override public void onMemberClick(String otherId) {
  }

  @Override public void onNameChanged(String text) {
    this.mName = text;
  }

  @Override public void onDescChanged(String desc) {
    this.description = desc;
  }

  @Override public void onInviteClick() {
    // The picker receives a copy of the current members and no conversation id. Its result comes
    // back under request code 102.
    Intent intent = ScreenRouter.newChatMemberBuilder(new ArrayList<>(memberList.participants),
        "Add", null, false).toIntent(this);
    startActivityForResult(intent, 102);
  }

  @Override public void onDeleteClick() {
    Intent intent = ScreenRouter.newChatMemberBuilder(new ArrayList<>(memberList.participants),
        "Delete", null, false).toIntent(this);
    startActivityForResult(intent, 102);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    switch (requestCode) {
      case 101:
        String path = getPickedPath(com.bilibili.boxing.Boxing.getResult(data));
        LevelDrawables.compressImage(new File(path), compressed -> {
          ((ConversationCreateView) presenter).uploadConversationCover(compressed.getPath());
        });
        break;
      // Both member pickers return the full new member list under CHAT_MEMBERS. It replaces the
      // current list, and a null or empty result leaves no members.
      case 102:
      case 103:
        Bundle bundle = data.getExtras();
        ArrayList<ChatMember> response = bundle.getParcelableArrayList("CHAT_MEMBERS");
        memberList.participants.clear();
        if (!CollectionUtils.isEmpty(response)) {
          memberList.participants.addAll(response);
        }
        notifyDataSetChanged();
        break;
      default:
        break;
    }
  }

  /**
   * Copies any typed name and notice into the working Conversation before redrawing. This way a
   * full rebind shows the current text, not the old values.
   */
  private void notifyDataSetChanged() {
    if (mName != null) conversation.name = mName;
    if (description != null) conversation.conversationNotice = description;
    adapter.notifyDataSetChanged();
  }

  /**
   * Only the uploaded URL is kept. submitChat sends it as the cover.
   */
  @Override public void onCoverUploaded(String coverUrl, String localPath) {
    conversation.coverImage = coverUrl;
    notifyDataSetChanged();
  }

  private String getPickedPath(List<com.bilibili.boxing.model.entity.BaseMedia> l) {
    if (l == null) {
      return "";
    }
    return l.get(0).getPath();
  }

  /**
   * Request code 103 shares the member-result branch with 102.
   */
  @Override public void onMembersClick() {
    Intent intent = ScreenRouter.newChatAllMemberBuilder(new ArrayList<>(memberList.participants),
        "Owner", null, false).toIntent(this);
    startActivityForResult(intent, 103);
  }

  /**
   * Member ids come from each participant's member field, so every ChatMember in the list needs
   * one. The type is always "Public".
   */
  private void submitChat() {
    ChatCreateRequest request = new ChatCreateRequest();
    request.cover = conversation.coverImage;
    request.name = mName;
    request.type = "Public";
    request.description = description;
    request.creatorId = UserSession.getCurrent().id;
    request.memberIds = new ArrayList<>();
    for (ChatMember item : memberList.participants) {
      request.memberIds.add(item.member.id);
    }

    if (!editMode) {
      ((ConversationCreateView) presenter).createConversation(request);
    } else {
      ((ConversationCreateView) presenter).updateConversation(request, existingConversation.id);
    }
  }

  /**
   * The selection is broadcast and this screen closes right after starting the chat screen.
   */
  @Override public void onConversationCreated(Conversation item) {
    ScreenRouter.newChatBuilder(item).start(this);
    RxBusHolder.getBus().post(new ConversationEvent(item));
    finishPage();
  }

  /**
   * This is the edit path. The caller gets RESULT_OK, and the posted ConversationSelectEvent lets
   * a subscribed profile screen redraw with the updated conversation.
   */
  @Override public void onConversationUpdated(Conversation item) {
    setResult(RESULT_OK, new Intent());
    RxBusHolder.getBus().post(new ConversationSelectEvent(item));
    onBackPressed();
  }
}
