/*
 * Shows every member of one conversation in a five-column grid, led by add and delete tiles chosen
 * by mType. The member list, read after injectDependencies, is replaced by ConversationFilter bus
 * events for the same conversation id and rewritten in place from the add/delete member screen's
 * result. Each change goes through refreshMemberList, which rebuilds the shared Items list and
 * redraws. On back, the current list is returned to the caller under CHAT_MEMBERS.
 */
package com.prirara.tribe.android.module.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.routing.ScreenRouter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ChatAllMemberActivityBinding;
import com.prirara.tribe.android.event.ConversationFilter;
import com.prirara.tribe.android.model.blog.ChatMember;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.chat.adapter.MemberGridAdapter;
import com.prirara.tribe.android.module.chat.model.ViewTypeParticipant;
import com.prirara.tribe.android.module.chat.contract.ChatView;
import com.prirara.tribe.android.module.chat.conversation.ChatPresenter;
import com.prirara.tribe.android.module.chat.view.ChatHostView;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.RxBusHolder;
import com.prirara.tribe.android.util.rx.ViewThrottle;
import com.prirara.tribe.android.util.layoutmanager.FixedGridLayoutManager;
import com.yanyusong.y_divideritemdecoration.b_2;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class ChatAllMemberActivity extends JalveVanActivity implements ChatHostView, MemberGridAdapter.MemberActionListener {
    /**
     * Must be non-null by initView, which reads its size; onUpdateParticipantsEvent replaces it,
     * while onActivityResult changes it in place.
     */
    ArrayList<ChatMember> members;
    String conversationId;
    /**
     * Compared with "stranger" and "Owner" to choose which action tiles appear; a null value shows
     * only the add tile.
     */
    String mType;
    boolean isOwner;
    /**
     * The one list given to the adapter; refreshMemberList clears and refills it rather than
     * replacing it.
     */
    Items items = new Items();
    private MultiTypeAdapter adapter;

    @Override protected BasePresenter createPresenter() {
        return createAllMemberPresenter();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_chat_all_member;
    }

    @Override protected void injectDependencies() {
        ScreenRouter.injectChatAllMember(this);
        // This registration is what lets onUpdateParticipantsEvent receive bus events.
        RxBusHolder.getBus().register(this);
    }

    protected ChatView createAllMemberPresenter() {
        return new ChatPresenter();
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ScreenRouter.restoreChatAllMemberState(this, savedInstanceState);
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override protected void initView() {
        ((ChatAllMemberActivityBinding) binding).toolbar.actionImage.setVisibility(View.GONE);
        ((ChatAllMemberActivityBinding) binding).toolbar.title.setText(getString(R.string.all_member, members.size()));
        ViewThrottle.throttleClicks(((ChatAllMemberActivityBinding) binding).toolbar.backButton).subscribe(ignored -> onBackPressed());

        ((ChatAllMemberActivityBinding) binding).memberList.setLayoutManager(new FixedGridLayoutManager(this, 5));
        adapter = new MultiTypeAdapter();
        adapter.register(ViewTypeParticipant.class, new MemberGridAdapter(this));
        ((ChatAllMemberActivityBinding) binding).memberList.addItemDecoration(new com.yanyusong.y_divideritemdecoration.d(this) {
            @Override public b_2 fC(int position) {
                com.yanyusong.y_divideritemdecoration.c_2 builder = new com.yanyusong.y_divideritemdecoration.c_2();
                return builder.d(true, 0, 10, 0, 0).b(true, 0, 10, 0, 0).abD();
            }
        });
        ((ChatAllMemberActivityBinding) binding).memberList.setAdapter(adapter);
        // The list is handed over before the first fill, so refreshMemberList only needs
        // notifyDataSetChanged afterwards.
        adapter.setItems(items);
        refreshMemberList();
    }

    @Override
    protected void scrollToBottom() {

    }

    @Subscribe public void onUpdateParticipantsEvent(ConversationFilter conversation) {
        // Events for other conversations are ignored; a match swaps in the event's list and
        // redraws. conversationId must be non-null here.
        if (conversationId.equals(conversation.conversationId)) {
            members = conversation.conversations;
            refreshMemberList();
        }
    }

    /**
     * Example: mType "Owner" with three members yields add, delete and three member tiles, five in
     * all, while the title shows 3; "stranger" yields just the three member tiles.
     */
    private void refreshMemberList() {
        items.clear();
        if (!"stranger".equals(mType)) {
            ViewTypeParticipant add = new ViewTypeParticipant();
            add.viewType = "add";
            items.add(add);
        }

        if ("Owner".equals(mType)) {
            ViewTypeParticipant delete = new ViewTypeParticipant();
            delete.viewType = "delete";
            items.add(delete);
        }

        for (ChatMember member : members) {
            ViewTypeParticipant participant = new ViewTypeParticipant();
            participant.viewType = "member";
            participant.participant = member;
            items.add(participant);
        }
        ((ChatAllMemberActivityBinding) binding).toolbar.title.setText(getString(R.string.all_member, members.size()));
        adapter.notifyDataSetChanged();
    }

    @Override public void onMemberClick(String objectId) {
        ScreenRouter.newPersonalBuilder(objectId).start(this);
    }

    /**
     * setResult must come before super.onBackPressed finishes the activity, or the caller would
     * not get the list.
     */
    @Override public void onBackPressed() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("CHAT_MEMBERS", members);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * Request 101 is shared with onDeleteClick; only the mode string differs, and both results are
     * handled the same way.
     */
    @Override public void onAddClick() {
        Intent intent = ScreenRouter.newChatMemberBuilder(members, "Add", conversationId, isOwner)
                .toIntent(this);
        startActivityForResult(intent, 101);
    }

    @Override public void onDeleteClick() {
        Intent intent = ScreenRouter.newChatMemberBuilder(members, "Delete", conversationId, isOwner)
                .toIntent(this);
        startActivityForResult(intent, 101);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 101:
                    // A successful result must carry an intent with extras. A null or empty list
                    // clears every member; otherwise the existing list object is emptied and
                    // refilled, so anything else holding it sees the change.
                    ArrayList<ChatMember> modifyMembers = data.getExtras().getParcelableArrayList("CHAT_MEMBERS");
                    members.clear();
                    if (!CollectionUtils.isEmpty(modifyMembers)) {
                        members.addAll(modifyMembers);
                    }
                    refreshMemberList();
                    break;
            }
        }
    }
}
