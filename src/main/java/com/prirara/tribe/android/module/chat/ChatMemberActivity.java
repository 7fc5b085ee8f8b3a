/*
 * Lets the user pick chat members to add or to remove, where mType is "Add" or "Delete". In Add
 * mode the candidates come from the presenter's loadFans and arrive through showMembers into
 * allMembers. In Delete mode they are existingMembers without the current user. buildItems wraps
 * each candidate in a CheckStatusParticipant whose status reflects selectedMembers, and
 * refreshList or searchMembers refill filteredItems, the list the main adapter shows.
 * selectedMembers also backs a horizontal strip of chosen members. On confirm, edit mode sends add
 * or delete requests for chatId through the presenter, and showSessions or showRecentSessions then
 * post the result on the bus and close. Otherwise the resulting member list is returned as the
 * activity result.
 */
package com.prirara.tribe.android.module.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ChatMemberActivityBinding;
import com.prirara.tribe.android.event.ConversationFilter;
import com.prirara.tribe.android.model.api.request.AddMembersRequest;
import com.prirara.tribe.android.model.api.request.DeleteMembersRequest;
import com.prirara.tribe.android.model.blog.ChatMember;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.chat.adapter.ChatMemberAdapter;
import com.prirara.tribe.android.module.chat.adapter.SelectMemberAdapter;
import com.prirara.tribe.android.module.chat.model.CheckStatusParticipant;
import com.prirara.tribe.android.module.chat.conversation.FanSelectPresenter;
import com.prirara.tribe.android.module.chat.view.ChatMemberView;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.KeyboardUtil;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.RxBusHolder;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.rx.ViewThrottle;
import com.yanyusong.y_divideritemdecoration.d;

import app.routing.ScreenRouter;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class ChatMemberActivity extends JalveVanActivity
        implements ChatMemberView, ChatMemberAdapter.ChatMemberListener, SelectMemberAdapter.SelectMemberListener {
    /**
     * These four fields are filled by ScreenRouter.injectChatMember in bindViews and by
     * restoreChatMemberState after recreation. isExisting copes with existingMembers being null,
     * but buildItems in Delete mode and buildResult iterate over it directly.
     */
    ArrayList<ChatMember> existingMembers;
    /**
     * Compared as "Add" or "Delete". Any other value gets the delete title and loads nothing,
     * buildItems falls back to allMembers, and buildResult takes its delete branch.
     */
    String mType;
    /**
     * When true, confirm sends server requests for chatId. When false, it hands the member list
     * back through setResult.
     */
    boolean isEditMode;
    String chatId;

    private MultiTypeAdapter adapter;
    private MultiTypeAdapter selectedAdapter;
    /**
     * This object is handed once to adapter.setItems, so it is always cleared and refilled in
     * place. Assigning a new Items would detach it from the adapter.
     */
    private Items filteredItems = new Items(); // items currently shown
    /**
     * Shared with selectedAdapter and kept in selection order, so the strip shows the newest pick
     * last.
     */
    private ArrayList<ChatMember> selectedMembers = new ArrayList<>();// all selected members
    private ArrayList<ChatMember> allMembers = new ArrayList<>(); // members loaded by the presenter
    /**
     * True while the search box holds text. onMemberClick uses it to clear the search after a
     * pick.
     */
    private boolean isSearching = false;

    @Override
    protected BasePresenter createPresenter() {
        return createFanSelectPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_member;
    }

    @Override
    protected void bindViews() {
        ScreenRouter.injectChatMember(this);
    }

    /**
     * Other methods cast presenter to FanSelectPresenter, so an override must return that type.
     */
    protected FanSelectPresenter createFanSelectPresenter() {
        return new FanSelectPresenter();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after super so the injected fields are set again from the bundle once the base
        // class has restored its own state.
        ScreenRouter.restoreChatMemberState(this, savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initListeners() {

    }

    @Override protected void initData() {
        ((ChatMemberActivityBinding) binding).titleBar.rightButton.setVisibility(View.VISIBLE);
        ((ChatMemberActivityBinding) binding).titleBar.rightButton.setText(R.string.done);
        if ("Add".equals(mType)) {
            ((ChatMemberActivityBinding) binding).titleBar.title.setText(R.string.invite_member);
        } else {
            ((ChatMemberActivityBinding) binding).titleBar.title.setText(R.string.delete_member);
        }
        ViewThrottle.throttleClicks(((ChatMemberActivityBinding) binding).titleBar.backButton).subscribe(aVoid -> onBackPressed());
        // setText("") fires the text watcher, which already calls cancelSearch. The explicit call
        // here also rebuilds the full list.
        ViewThrottle.throttleClicks(((ChatMemberActivityBinding) binding).clearButton)
                .subscribe(aVoid -> {
                    ((ChatMemberActivityBinding) binding).searchEdit.setText("");
                    KeyboardUtil.hideKeyboard(((ChatMemberActivityBinding) binding).searchEdit);
                    cancelSearch();
                });
        ViewThrottle.throttleClicks(((ChatMemberActivityBinding) binding).titleBar.rightButton)
                .subscribe(aVoid -> confirm());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ((ChatMemberActivityBinding) binding).memberList.setLayoutManager(layoutManager);
        adapter = new MultiTypeAdapter();
        // This activity is the row listener, so taps on member rows arrive in onMemberClick.
        adapter.register(CheckStatusParticipant.class, new ChatMemberAdapter(this));
        ((ChatMemberActivityBinding) binding).memberList.setAdapter(adapter);
        ((ChatMemberActivityBinding) binding).memberList.addItemDecoration(new d(this) {
            @Override
            public com.yanyusong.y_divideritemdecoration.b_2 fC(int position) {
                return new com.yanyusong.y_divideritemdecoration.c_2().d(true, ResourceUtil.getColor(R.color.divider_default), 0.5f, 0f, 0f).abD();
            }
        });

        LinearLayoutManager selectedLayoutManager = new LinearLayoutManager(this);
        // Horizontal layout for the strip of selected members above the search box.
        selectedLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((ChatMemberActivityBinding) binding).selectedList.setLayoutManager(selectedLayoutManager);
        selectedAdapter = new MultiTypeAdapter();
        selectedAdapter.register(ChatMember.class, new SelectMemberAdapter(this));
        ((ChatMemberActivityBinding) binding).selectedList.setAdapter(selectedAdapter);
        // The strip shows selectedMembers directly, so adding to or removing from that list and
        // then notifying selectedAdapter is enough to update it.
        selectedAdapter.setItems(selectedMembers);
        // In Delete mode loadMembers fills filteredItems at once through refreshList, and setItems
        // on the next line then attaches the filled list. In Add mode the list stays empty until
        // showMembers runs.
        loadMembers();
        adapter.setItems(filteredItems);

        ((ChatMemberActivityBinding) binding).searchEdit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            // Any non-empty text filters the list. Clearing the text restores the full list, and
            // the clear button is shown only while there is text.
            @Override public void onTextChanged(CharSequence input, int start, int before, int count) {
                boolean isEmpty = TextUtils.isEmpty(input);
                ((ChatMemberActivityBinding) binding).clearButton.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
                if (!isEmpty) {
                    isSearching = true;
                    searchMembers(input.toString());
                } else {
                    cancelSearch();
                }
            }

            @Override public void afterTextChanged(Editable s) { }
        });
    }

    private void cancelSearch() {
        isSearching = false;
        refreshList();
    }

    /**
     * Rebuilds from every candidate and keeps those whose nickName contains the input as a
     * case-sensitive substring. For example, "an" keeps "Dana" but not "ANNA". Matching items are
     * wrapped fresh by toItem so their statuses match the current selection.
     */
    private void searchMembers(String input) {
        filteredItems.clear();
        for (CheckStatusParticipant checkStatusParticipant : buildItems()) {
            if (checkStatusParticipant.participant.member.nickName.contains(input)) {
                filteredItems.add(toItem(checkStatusParticipant.participant));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Priority order: in Add mode a member already in the chat becomes "CheckedDisable", which
     * onMemberClick ignores. Otherwise the member is "Checked" if its id is in selectedMembers,
     * and "Unchecked" if not.
     */
    private CheckStatusParticipant toItem(ChatMember participant) {
        CheckStatusParticipant item = new CheckStatusParticipant();
        if ("Add".equals(mType) && isExisting(participant.member.id)) {
            item.checkStatus = "CheckedDisable";
        } else if (isSelected(participant.member.id)) {
            item.checkStatus = "Checked";
        } else {
            item.checkStatus = "Unchecked";
        }
        item.participant = participant;
        return item;
    }

    /**
     * Matches by member id rather than object identity, because the items are rebuilt as new
     * wrappers each time the list refreshes.
     */
    private boolean isSelected(String memberId) {
        for (ChatMember member : selectedMembers) {
            if (member.member.id.equals(memberId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null existingMembers counts as no existing members, so nothing is disabled.
     */
    private boolean isExisting(String memberId) {
        if (existingMembers != null) {
            for (ChatMember member : existingMembers) {
                if (member.member.id.equals(memberId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Add asks the presenter for fans, and the list is filled later in showMembers. Delete needs
     * no loading because it works from existingMembers.
     */
    private void loadMembers() {
        if ("Add".equals(mType)) {
            ((FanSelectPresenter) presenter).loadFans();
        } else if ("Delete".equals(mType)) {
            refreshList();
        }
    }

    private void refreshList() {
        filteredItems.clear();
        filteredItems.addAll(buildItems());
        adapter.notifyDataSetChanged();
    }

    /**
     * Toggles between "Checked" and "Unchecked" and keeps selectedMembers in step. A
     * "CheckedDisable" row changes nothing.
     */
    @Override public void onMemberClick(CheckStatusParticipant checkStatusParticipant) {
        if ("Checked".equals(checkStatusParticipant.checkStatus)) {
            checkStatusParticipant.checkStatus = "Unchecked";
            removeSelected(checkStatusParticipant.participant);
            updateSelectedView();
            selectedAdapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
        } else if ("Unchecked".equals(checkStatusParticipant.checkStatus)) {
            checkStatusParticipant.checkStatus = "Checked";
            selectedMembers.add(checkStatusParticipant.participant);
            updateSelectedView();
            selectedAdapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
        }
        // A toggled status is never "CheckedDisable", so during a search any tap on a selectable
        // row clears the text. The full list is then rebuilt, with statuses recalculated from
        // selectedMembers.
        if (isSearching && !"CheckedDisable".equals(checkStatusParticipant.checkStatus)) {
            ((ChatMemberActivityBinding) binding).searchEdit.setText("");
            cancelSearch();
        }
    }

    /**
     * Called when a member in the selected strip is tapped: the member is dropped from the
     * selection and the matching visible row, found by id, is unchecked. If the search has
     * filtered that row out, only the strip changes, and the next rebuild sets its status through
     * toItem.
     */
    @Override public void onMemberSelected(ChatMember participant) {
        removeSelected(participant);
        updateSelectedView();
        selectedAdapter.notifyDataSetChanged();
        ArrayList<CheckStatusParticipant> items = (ArrayList<CheckStatusParticipant>) adapter.getItems();
        for (CheckStatusParticipant item : items) {
            if (item.participant.member.id.equals(participant.member.id)) {
                item.checkStatus = "Unchecked";
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes the first entry whose member id matches and does nothing if there is none. For
     * example, with selected ids [a, b, c], removing b leaves [a, c].
     */
    private void removeSelected(ChatMember participant) {
        int position = -1;
        for (int i = 0; i < selectedMembers.size(); i++) {
            if (selectedMembers.get(i).member.id.equals(participant.member.id)) {
                position = i;
                break;
            }
        }
        if (position >= 0) {
            selectedMembers.remove(position);
        }
    }

    /**
     * With no selection the search icon returns, the strip hides, the search box gets the
     * empty-state margin and Done is disabled. Otherwise the strip is sized for at most five
     * items. For example, 3 selected gives 3 item widths and 8 selected gives 5, with the rest
     * reached by scrolling. The search box margin is the strip width plus the normal margin.
     */
    private void updateSelectedView() {
        if (CollectionUtils.isEmpty(selectedMembers)) {
            ((ChatMemberActivityBinding) binding).searchIcon.setVisibility(View.VISIBLE);
            ((ChatMemberActivityBinding) binding).selectedList.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((ChatMemberActivityBinding) binding).searchEdit.getLayoutParams();
            params.leftMargin = (int) ResourceUtil.getDimension(R.dimen.search_chat_edit_margin_empty_left);
            ((ChatMemberActivityBinding) binding).searchEdit.setLayoutParams(params);
            ((ChatMemberActivityBinding) binding).titleBar.rightButton.setEnabled(false);
        } else {
            ((ChatMemberActivityBinding) binding).searchIcon.setVisibility(View.GONE);
            ((ChatMemberActivityBinding) binding).selectedList.setVisibility(View.VISIBLE);
            ((ChatMemberActivityBinding) binding).titleBar.rightButton.setEnabled(true);
            int recyclerViewWidth = Math.min(5, selectedMembers.size()) * (int) ResourceUtil.getDimension(R.dimen.search_chat_select_item_width);
            RelativeLayout.LayoutParams recyclerParams = (RelativeLayout.LayoutParams) ((ChatMemberActivityBinding) binding).selectedList.getLayoutParams();
            recyclerParams.width = recyclerViewWidth;
            ((ChatMemberActivityBinding) binding).selectedList.setLayoutParams(recyclerParams);
            ((ChatMemberActivityBinding) binding).selectedList.scrollToPosition(selectedMembers.size() - 1);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((ChatMemberActivityBinding) binding).searchEdit.getLayoutParams();
            params.leftMargin = (int) (recyclerViewWidth + ResourceUtil.getDimension(R.dimen.search_chat_edit_margin_left));
            ((ChatMemberActivityBinding) binding).searchEdit.setLayoutParams(params);
        }
    }

    @Override public void onBackPressed() {
        // Hides the keyboard before closing. The null check covers a back press that comes before
        // the binding exists.
        if (binding != null) {
            KeyboardUtil.hideKeyboard(((ChatMemberActivityBinding) binding).searchEdit);
        }
        super.onBackPressed();
    }

    /**
     * In edit mode the activity stays open here; it closes when the presenter's view callbacks
     * reach postResult.
     */
    private void confirm() {
        if (isEditMode) {
            if ("Add".equals(mType)) {
                AddMembersRequest request = new AddMembersRequest();
                request.memberIds = new ArrayList<>();
                for (ChatMember selectedMember : selectedMembers) {
                    request.memberIds.add(selectedMember.member.id);
                }
                ((FanSelectPresenter) presenter).addMembers(request, chatId);
            } else if ("Delete".equals(mType)) {
                DeleteMembersRequest request = new DeleteMembersRequest();
                request.memberIds = new ArrayList<>();
                for (ChatMember selectedMember : selectedMembers) {
                    request.memberIds.add(selectedMember.member.id);
                }
                ((FanSelectPresenter) presenter).deleteMembers(request, chatId);
            }
        } else {
            // Without edit mode the caller gets the full resulting member list under
            // "CHAT_MEMBERS" with RESULT_OK, and then the screen closes.
            Intent data = new Intent();
            ArrayList<ChatMember> members = buildResult();
            data.putParcelableArrayListExtra("CHAT_MEMBERS", members);
            setResult(RESULT_OK, data);
            onBackPressed();
        }

    }

    /**
     * In Add mode the result is existing members followed by the selected ones, so existing [A, B]
     * with selected [C] gives [A, B, C]. In Delete mode it is the existing members whose ids were
     * not selected, so existing [A, B, C] with selected [B] gives [A, C].
     */
    private ArrayList<ChatMember> buildResult() {
        ArrayList<ChatMember> members = new ArrayList<>();
        if ("Add".equals(mType)) {// Case add members
            members.addAll(existingMembers);
            members.addAll(selectedMembers);
            return members;
        } else {// Case delete members
            // Check if not selected member, filter it
            for (ChatMember member : existingMembers) {
                boolean notSelected = true;
                for (ChatMember selected : selectedMembers) {
                    if (member.member.id.equals(selected.member.id)) {
                        notSelected = false;
                        break;
                    }
                }
                if (notSelected) {
                    members.add(member);
                }
            }
        }
        return members;
    }

    private List<CheckStatusParticipant> buildItems() {
        List<CheckStatusParticipant> items = new ArrayList<>();
        // In Delete mode the current user is left out, so they can never be selected for removal
        // and always remain in buildResult's output.
        if ("Delete".equals(mType)) {
            for (ChatMember member : existingMembers) {
                if (!member.member.id.equals(UserSession.getCurrentMember().id)) {
                    items.add(toItem(member));
                }
            }
        } else {
            for (ChatMember member : allMembers) {
                items.add(toItem(member));
            }
        }
        return items;
    }

    /**
     * Each loaded Member gets a new ChatMember wrapper, and allMembers is replaced rather than
     * appended to. refreshList then shows the full list even if search text is present.
     */
    @Override public void showMembers(List<Member> members) {
        allMembers.clear();
        for (Member member : members) {
            ChatMember chatMember = new ChatMember();
            chatMember.member = member;
            allMembers.add(chatMember);
        }
        refreshList();
    }

    /**
     * Sends the updated member list and chatId on the RxBus as a ConversationFilter and then
     * closes the screen.
     */
    private void postResult(List<ChatMember> members) {
        RxBusHolder.getBus().post(new ConversationFilter((ArrayList<ChatMember>) members, chatId));
        onBackPressed();
    }

    /**
     * The session and recent-session callbacks end the same way, both through postResult.
     */
    @Override public void showSessions(List<ChatMember> members) {
        postResult(members);
    }

    @Override public void showRecentSessions(List<ChatMember> members) {
        postResult(members);
    }
}
