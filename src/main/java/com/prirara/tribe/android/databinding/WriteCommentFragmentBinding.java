/*
 * Gives typed access to the comment editor's views: the text field, the RecyclerView, the picture
 * button and the send button. The constructor gathers them into a five-slot array through
 * mapBindings, casts each slot to its field type and requests a first rebind. With no variables or
 * observed fields, a rebind only resets the dirty flag.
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
 * Binds the comment editor: the text, the picked images and the send button.
 */
public class WriteCommentFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The four slots 1 to 4 are read back by the constructor in this same order, and slot 0 is
        // kept for the root.
        sViewsWithIds.put(R.id.comment_edit, 1);
        sViewsWithIds.put(R.id.comment_list, 2);
        sViewsWithIds.put(R.id.picture_button, 3);
        sViewsWithIds.put(R.id.send_button, 4);
    }

    @NonNull
    public final android.widget.EditText commentEdit;
    @NonNull
    public final android.support.v7.widget.RecyclerView commentList;
    @NonNull
    public final android.widget.ImageView pictureButton;
    @NonNull
    public final android.widget.TextView sendButton;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public WriteCommentFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 5 is the root plus the four views listed above.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.commentEdit = (android.widget.EditText) bindings[1];
        this.commentList = (android.support.v7.widget.RecyclerView) bindings[2];
        // The cast follows the view type, so pictureButton is an ImageView while sendButton is a
        // TextView. A layout change of either view's type would throw ClassCastException here.
        this.pictureButton = (android.widget.ImageView) bindings[3];
        this.sendButton = (android.widget.TextView) bindings[4];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests the first rebind once every field has been assigned.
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
            // Only executeBindings resets the flag to zero, so this stays true until a rebind has
            // run.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static WriteCommentFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched root tag ends in a RuntimeException that names the tag actually found.
        if (!"layout/fragment_write_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WriteCommentFragmentBinding(bindingComponent, view);
    }
}
