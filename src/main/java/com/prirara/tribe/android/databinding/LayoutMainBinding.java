/*
 * Binds the main screen layout, a FrameLayout root whose other 34 slots hold a header bar, title
 * controls, a sliding tab strip over a ViewPager, a task list panel and floating action buttons.
 * One of those slots is a nested LayoutClickTipBinding for an included click-tip layout. The
 * constructor maps all 35 slots, registers the included binding as a child and tags the root.
 * Dirty state lives in two places, this binding's mDirtyFlags and the child's own, and
 * invalidateAll(), hasPendingBindings() and executeBindings() each forward to the child so both
 * stay in step. No variables or expressions are bound.
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commit451.foregroundviews.ForegroundImageView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.slidingtab.SlidingTabLayout;

public class LayoutMainBinding extends android.databinding.ViewDataBinding {
    /**
     * The size 35 equals the total slot count passed to mapBindings(...) in the constructor.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(35);
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final FloatingActionButton fabEditor;
    @NonNull
    public final FloatingActionButton fabAbout;
    @NonNull
    public final TextView btnDiscussion;
    @NonNull
    public final TextView btnHistory;
    @NonNull
    public final TextView tvNotice;
    @NonNull
    public final ImageView refreshButton;
    @NonNull
    public final FloatingActionMenu addBlogMenu;
    @NonNull
    public final FloatingActionButton createChat;
    @NonNull
    public final FloatingActionButton btnDrafts;
    @NonNull
    public final FloatingActionButton fabBlog;
    @NonNull
    public final FloatingActionButton fabDiscussion;
    @NonNull
    public final FloatingActionButton fabLink;
    @NonNull
    public final ImageView ivChat;
    @NonNull
    public final ImageView ivBackground;
    @NonNull
    public final ImageView ivNotificationHeader;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final ForegroundImageView ivHeaderImage;
    /**
     * Holds a child binding rather than a view; slot 2 is filled by the include rule in the static
     * block.
     */
    @Nullable
    public final LayoutClickTipBinding taskHeaderHint;
    @NonNull
    public final RelativeLayout taskHeaderBar;
    @NonNull
    public final RelativeLayout llHeader;
    @NonNull
    public final View mask;
    /**
     * Starts at -1; invalidateAll() narrows it to 2 during construction.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final TextView notificationCountImage;
    @NonNull
    public final SlidingTabLayout mainTab;
    @NonNull
    public final ImageView ivTaskArrow;
    @NonNull
    public final LinearLayout taskHeaderLayout;
    @NonNull
    public final RecyclerView rvTasks;
    @NonNull
    public final TextView taskName;
    @NonNull
    public final TextView tvTaskCount;
    @NonNull
    public final ForegroundImageView ivAvatar;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final RelativeLayout titleBar;
    @NonNull
    public final TextView tvCommunityName;
    @NonNull
    public final View vMessageUnreadBadge;
    @NonNull
    public final ViewPager vpMain;
    @NonNull
    private final FrameLayout rootView;

    static {
        // The include sits inside the view at slot 1 and its binding goes to slot 2, so the id
        // table starts at 3.
        sIncludes.setIncludes(1, new String[]{"layout_click_tip"}, new int[]{2}, new int[]{R.layout.layout_click_tip});
        sViewsWithIds.put(R.id.ll_header, 3);
        // Field names do not follow these ids, so find a view by its slot number. For example,
        // iv_title_background fills ivHeaderImage, tool_bar fills titleBar, title_avatar fills
        // ivAvatar and iv_flag fills ivBackground.
        sViewsWithIds.put(R.id.iv_title_background, 4);
        sViewsWithIds.put(R.id.tool_bar, 5);
        sViewsWithIds.put(R.id.title_layout, 6);
        sViewsWithIds.put(R.id.title_avatar, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.iv_flag, 9);
        sViewsWithIds.put(R.id.iv_search, 10);
        sViewsWithIds.put(R.id.iv_notification_header, 11);
        sViewsWithIds.put(R.id.iv_chat, 12);
        sViewsWithIds.put(R.id.notification_count_image, 13);
        sViewsWithIds.put(R.id.v_message_unread_badge, 14);
        sViewsWithIds.put(R.id.tab_layout, 15);
        sViewsWithIds.put(R.id.view_pager, 16);
        sViewsWithIds.put(R.id.mask, 17);
        // The task panel ids map the same way: task_layout to taskHeaderLayout, task_number to
        // tvTaskCount, task_arrow to ivTaskArrow and task_list to rvTasks.
        sViewsWithIds.put(R.id.task_layout, 18);
        sViewsWithIds.put(R.id.task_name, 19);
        sViewsWithIds.put(R.id.task_number, 20);
        sViewsWithIds.put(R.id.task_arrow, 21);
        sViewsWithIds.put(R.id.task_list, 22);
        sViewsWithIds.put(R.id.add_blog_menu, 23);
        // draft fills btnDrafts, while edit_link, edit_discussion and edit_blog fill fabLink,
        // fabDiscussion and fabBlog.
        sViewsWithIds.put(R.id.draft, 24);
        sViewsWithIds.put(R.id.edit_link, 25);
        sViewsWithIds.put(R.id.edit_discussion, 26);
        sViewsWithIds.put(R.id.edit_blog, 27);
        sViewsWithIds.put(R.id.create_chat, 28);
        sViewsWithIds.put(R.id.fab_editor, 29);
        sViewsWithIds.put(R.id.fab_about, 30);
        sViewsWithIds.put(R.id.btn_discussion, 31);
        sViewsWithIds.put(R.id.btn_history, 32);
        sViewsWithIds.put(R.id.tv_notice, 33);
        sViewsWithIds.put(R.id.refresh_button, 34);
    }

    public LayoutMainBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 1 as the local field count, where the layouts without an include pass 0.
        super(bindingComponent, root, 1);
        // The count 35 covers slots 0 to 34. It must match the largest slot plus one.
        Object[] bindings = mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds);
        this.addBlogMenu = (FloatingActionMenu) bindings[23];
        this.createChat = (FloatingActionButton) bindings[28];
        this.btnDrafts = (FloatingActionButton) bindings[24];
        this.fabBlog = (FloatingActionButton) bindings[27];
        this.fabDiscussion = (FloatingActionButton) bindings[26];
        this.fabLink = (FloatingActionButton) bindings[25];
        this.ivChat = (ImageView) bindings[12];
        this.ivBackground = (ImageView) bindings[9];
        this.ivNotificationHeader = (ImageView) bindings[11];
        this.ivSearch = (ImageView) bindings[10];
        this.ivHeaderImage = (ForegroundImageView) bindings[4];
        this.taskHeaderHint = (LayoutClickTipBinding) bindings[2];
        // Makes this binding the child's container, so a rebind the child requests is routed
        // through this binding and run by executeBindings() below.
        setContainedBinding(this.taskHeaderHint);
        this.taskHeaderBar = (RelativeLayout) bindings[1];
        // Slot 1 is not in the id table, so mapBindings finds it by its binding tag. Clearing that
        // tag leaves the view with no plain tag, as for the root.
        this.taskHeaderBar.setTag(null);
        this.llHeader = (RelativeLayout) bindings[3];
        this.mask = (View) bindings[17];
        this.rootView = (FrameLayout) bindings[0];
        this.rootView.setTag(null);
        this.notificationCountImage = (TextView) bindings[13];
        this.mainTab = (SlidingTabLayout) bindings[15];
        this.ivTaskArrow = (ImageView) bindings[21];
        this.taskHeaderLayout = (LinearLayout) bindings[18];
        this.rvTasks = (RecyclerView) bindings[22];
        this.taskName = (TextView) bindings[19];
        this.tvTaskCount = (TextView) bindings[20];
        this.ivAvatar = (ForegroundImageView) bindings[7];
        this.titleLayout = (RelativeLayout) bindings[6];
        this.titleBar = (RelativeLayout) bindings[5];
        this.tvCommunityName = (TextView) bindings[8];
        this.vMessageUnreadBadge = (View) bindings[14];
        this.vpMain = (ViewPager) bindings[16];
        this.fabEditor = (FloatingActionButton) bindings[29];
        this.fabAbout = (FloatingActionButton) bindings[30];
        this.btnDiscussion = (TextView) bindings[31];
        this.btnHistory = (TextView) bindings[32];
        this.tvNotice = (TextView) bindings[33];
        this.refreshButton = (ImageView) bindings[34];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 differs from the 1 used by bindings with a local field count of 0. Only zero
            // versus non-zero is tested below, so the exact bit does not change behavior here.
            this.mDirtyFlags = 2;
        }
        // Forwarding marks the included layout dirty as well, so the next pass refreshes both.
        this.taskHeaderHint.invalidateAll();
        requestRebind();
    }

    @NonNull
    public static LayoutMainBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/layout_main_0".equals(view.getTag())) {
            return new LayoutMainBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released; a pending child alone is enough to report true even
        // when this binding's flag is 0.
        if (this.taskHeaderHint.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs the child's pending bindings in the same pass, which is why hasPendingBindings()
        // also asks the child.
        executeBindingsOn(this.taskHeaderHint);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id and does not forward to the child binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The one local field is never reported as changed, so no observable change triggers a
        // rebind from here.
        return false;
    }
}
