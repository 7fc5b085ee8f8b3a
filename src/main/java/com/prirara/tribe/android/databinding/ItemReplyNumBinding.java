package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

/**
 * Binds a reply count item: a LinearLayout root holding one TextView. The constructor lets
 * mapBindings fill a 2-slot array, keeps slot 1 as replyNum, clears the root's tag, and requests a
 * rebind. The dirty flag only marks that request, because nothing is bound.
 */
public class ItemReplyNumBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Maps tv_reply_num to slot 1. The root occupies slot 0.
     */
    @Nullable
    private static final SparseIntArray      sViewsWithIds;

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_reply_num, 1);
    }

    /**
     * Starts at -1, so a fresh binding is already pending.
     */
    private long              mDirtyFlags = -1;

    @NonNull
    public final TextView     replyNum;

    @NonNull
    private final LinearLayout rootLayout;

    public ItemReplyNumBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root and the reply count text.
        Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, sViewsWithIds);
        this.rootLayout = (LinearLayout)bindings[0];
        // Clears the tag that bindItemReplyNum checks, so the same view cannot be bound twice
        // through it.
        this.rootLayout.setTag(null);
        this.replyNum = (TextView)bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Resets the flag to zero under the lock, so hasPendingBindings then returns false.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemReplyNumBinding bindItemReplyNum(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or different tag throws a RuntimeException.
        if ("layout/item_reply_num_0".equals(view.getTag())) {
            return new ItemReplyNumBinding(bindingComponent, view);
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
