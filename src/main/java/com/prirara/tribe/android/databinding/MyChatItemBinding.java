/*
 * Binds a row layout with avatar, unread count, time, bell, title and intro views under a private
 * RelativeLayout root, exposing each as a typed field. Several field names do not follow their
 * ids, so the slot table and the casts must be read together. Construction maps the views, clears
 * the root's marker and marks the binding dirty; with no variables, later passes only clear that
 * flag.
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.R;

import android.databinding.ViewDataBinding;

public class MyChatItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Six ids go into slots 1 to 6; the root at slot 0 makes the size 7 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_unread, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.iv_bell, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_intro, 6);
    }

    private long mDirtyFlags;
    @NonNull
    public final ForegroundImageView avatarImage;
    /**
     * The view with id iv_bell, slot 4.
     */
    @NonNull
    public final ImageView muteIcon;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * The view with id tv_intro, slot 6.
     */
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView timeText;
    /**
     * The view with id tv_title, slot 5.
     */
    @NonNull
    public final TextView nameText;
    /**
     * The view with id tv_unread, slot 2.
     */
    @NonNull
    public final TextView unreadCountText;

    public MyChatItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // The layout must declare ForegroundImageView or a subclass here; a plain ImageView would
        // fail this cast.
        this.avatarImage = (com.commit451.foregroundviews.ForegroundImageView) bindings[1];
        this.muteIcon = (android.widget.ImageView) bindings[4];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clearing the marker tag makes a repeat bind on this view throw.
        this.rootLayout.setTag(null);
        this.messageText = (android.widget.TextView) bindings[6];
        this.timeText = (android.widget.TextView) bindings[3];
        this.nameText = (android.widget.TextView) bindings[5];
        this.unreadCountText = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Leaves the binding dirty with a pass scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Atomic read-and-reset of the flag; no views change, since there are no variables.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static MyChatItemBinding bind(@NonNull View inflated, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only "layout/item_my_chat_0" passes; a null or different tag throws RuntimeException.
        if (!"layout/item_my_chat_0".equals(inflated.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + inflated.getTag());
        }
        return new MyChatItemBinding(bindingComponent, inflated);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
