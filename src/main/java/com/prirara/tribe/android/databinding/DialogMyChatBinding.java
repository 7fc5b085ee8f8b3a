/*
 * Holds typed references to the tvPush, tvTop, layoutMarkRead and tvMarkRead views of a chat's
 * options dialog. The constructor walks the inflated tree once into five slots, casts them to
 * fields, tags the root and requests a rebind. No data reaches the views through this binding; the
 * only state is mDirtyFlags, which invalidateAll sets to 1 and executeBindings resets to 0 under
 * the object's lock.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.prirara.tribe.android.R;

/**
 * Binds the options dialog of a chat in the chat list.
 */
public class DialogMyChatBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_push, 1);
        sViewsWithIds.put(R.id.tv_top, 2);
        sViewsWithIds.put(R.id.layout_mark_read, 3);
        // Four ids in slots 1 to 4; the root takes 0.
        sViewsWithIds.put(R.id.tv_mark_read, 4);
    }

    @NonNull
    public final android.widget.TextView tvPush;
    @NonNull
    public final android.widget.TextView tvTop;
    /**
     * Both the row container and its text view are exposed, in slots 3 and 4.
     */
    @NonNull
    public final android.widget.LinearLayout layoutMarkRead;
    @NonNull
    public final android.widget.TextView tvMarkRead;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public DialogMyChatBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five is the root plus the four mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.tvPush = (android.widget.TextView) bindings[1];
        this.tvTop = (android.widget.TextView) bindings[2];
        this.layoutMarkRead = (android.widget.LinearLayout) bindings[3];
        this.tvMarkRead = (android.widget.TextView) bindings[4];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view after its plain tag was cleared.
        setRootTag(root);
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
            // Non-zero means a rebind is still owed.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id; this binding takes no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static DialogMyChatBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view unless its tag is exactly this layout string, naming the tag found when
        // it throws.
        if (!"layout/dialog_my_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogMyChatBinding(bindingComponent, view);
    }
}
