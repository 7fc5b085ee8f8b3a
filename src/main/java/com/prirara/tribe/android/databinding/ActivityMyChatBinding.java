/*
 * Wraps a screen built on a RelativeLayout root, giving typed access to a title bar, a
 * SmartRefreshLayout that contains a RecyclerView, and an image view for the empty state. A static
 * table maps eight view ids to slots 1 to 8. The constructor fills a nine-slot array through
 * mapBindings and casts each slot into its field. The layout has no variables and no observed
 * fields, so a binding pass only clears the dirty flag. bind is the entry point for a view
 * inflated elsewhere, and it refuses views that lack this layout's tag.
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.prirara.tribe.android.R;

public class ActivityMyChatBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The slot numbers here must equal the indexes the constructor reads. For example,
     * refresh_layout is put at 6, and refreshLayout is cast from bindings[6].
     */
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.title_layout, 1);
        viewIds.put(R.id.iv_title_background, 2);
        viewIds.put(R.id.iv_back, 3);
        viewIds.put(R.id.title, 4);
        viewIds.put(R.id.iv_create_chat, 5);
        viewIds.put(R.id.refresh_layout, 6);
        viewIds.put(R.id.rv_my_chat_list, 7);
        viewIds.put(R.id.iv_chat_empty, 8);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivChatEmpty;
    @NonNull
    public final android.widget.ImageView ivCreateChat;
    @NonNull
    public final com.commit451.foregroundviews.ForegroundImageView ivTitleBackground;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvMyChatList;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.FrameLayout titleLayout;

    public ActivityMyChatBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 slots: the root at 0 plus the eight ids listed in viewIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewIds);
        // Fields are assigned in name order, not slot order. ivChatEmpty, for instance, reads slot
        // 8.
        this.ivBack = (android.widget.ImageView) bindings[3];
        this.ivChatEmpty = (android.widget.ImageView) bindings[8];
        this.ivCreateChat = (android.widget.ImageView) bindings[5];
        this.ivTitleBackground = (com.commit451.foregroundviews.ForegroundImageView) bindings[2];
        // The root occupies slot 0 and must be a RelativeLayout, or this cast throws
        // ClassCastException.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout tag that bind checked, so binding the same view again fails.
        this.rootLayout.setTag(null);
        // The refresh container is a third-party class, so the layout must use exactly that class
        // at slot 6.
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6];
        this.rvMyChatList = (android.support.v7.widget.RecyclerView) bindings[7];
        this.title = (android.widget.TextView) bindings[4];
        this.titleLayout = (android.widget.FrameLayout) bindings[1];
        // Attaches this binding to the root view so it can be looked up from the view.
        setRootTag(root);
        // Starts in the dirty state, so a pass is scheduled right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock keeps this write from interleaving with the read-and-clear in
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        // Queues the pass instead of running it on the caller's stack.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending until the scheduled pass resets the flag to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared together, so a concurrent invalidateAll is kept for the
            // next pass rather than lost.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    /**
     * Every bit is set at first, and invalidateAll in the constructor then narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ActivityMyChatBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        Object tag = view.getTag();
        // The tag comparison decides whether this view came from this layout. Null or any other
        // tag throws a RuntimeException that names the tag it found.
        if (!"layout/activity_my_chat_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new com.prirara.tribe.android.databinding.ActivityMyChatBinding(component, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, because this layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this never triggers a rebind.
        return false;
    }
}
