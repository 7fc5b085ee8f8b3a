/*
 * Gives the notification list item direct references to its avatar, name, time, content row, type
 * icon and unread icon. The constructor fills an 8-slot array through mapBindings, casting slot 0
 * to the root and slots 1 to 7 by the indices in sViewsWithIds. No variables or observed fields
 * exist, so the flag methods only record whether a rebind was requested, and executeBindings just
 * clears that request. bindItemNotification checks the root tag before building the binding.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.R;

public class ItemNotificationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Maps each id to its slot. ll_notification_content goes to 4 and notification_content to 6,
     * so notificationContent is the LinearLayout and notificationText is the TextView. Adding a
     * view needs a new unique index and a larger count than the 8 in the constructor.
     */
    @Nullable
    private static final SparseIntArray      sViewsWithIds;

    static {
        // Null, so no included layouts are resolved.
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.ll_notification_content, 4);
        sViewsWithIds.put(R.id.iv_type, 5);
        sViewsWithIds.put(R.id.notification_content, 6);
        sViewsWithIds.put(R.id.iv_unread, 7);
    }

    @NonNull
    public final ForegroundImageView  avatar;

    @NonNull
    public final ImageView     typeIcon;

    @NonNull
    public final LinearLayout  notificationContent;

    @NonNull
    public final TextView      notificationText;

    @NonNull
    public final ImageView     unreadIcon;

    @NonNull
    public final TextView      name;

    @NonNull
    public final TextView      time;

    /**
     * Starts at -1, with every bit set, so a new binding reports pending work before invalidateAll
     * runs.
     */
    private long               mDirtyFlags = -1;

    @NonNull
    public final RelativeLayout rootLayout;

    public ItemNotificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root plus seven id-mapped views. A slot stays null if its id is absent
        // from the inflated tree.
        Object[] bindings = mapBindings(bindingComponent, root, 8, includedLayouts, sViewsWithIds);
        this.avatar = (ForegroundImageView)bindings[1];
        this.typeIcon = (ImageView)bindings[5];
        this.unreadIcon = (ImageView)bindings[7];
        this.notificationContent = (LinearLayout)bindings[4];
        this.notificationText = (TextView)bindings[6];
        this.rootLayout = (RelativeLayout)bindings[0];
        // Clearing the root's tag means bindItemNotification would reject this same view
        // afterwards.
        this.rootLayout.setTag(null);
        this.name = (TextView)bindings[3];
        this.time = (TextView)bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock, because executeBindings reads and resets the flag under the
            // same lock.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True until executeBindings resets the flag to zero.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags atomically. With nothing bound, no views change.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemNotificationBinding bindItemNotification(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing or different tag throws a RuntimeException with the tag in its message.
        if ("layout/item_notification_0".equals(view.getTag())) {
            return new ItemNotificationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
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
