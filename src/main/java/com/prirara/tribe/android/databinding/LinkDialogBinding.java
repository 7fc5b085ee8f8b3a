/*
 * Binds the link dialog's layout: a root LinearLayout containing two EditTexts with clear buttons,
 * a tip TextView and a confirm TextView. Six view IDs map to slots 1 through 6, and mapBindings
 * returns a seven-slot array with the root at slot 0. The constructor casts each slot into its
 * public field, so the dialog code reaches the views directly without lookups. No variables or
 * observed fields are declared; the dirty flag only records that the one empty binding pass is
 * pending.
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
 * Binds the dialog that inserts a link into a post.
 */
public class LinkDialogBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each ID's slot here must match the index and cast the constructor uses: title edit 1,
        // its clear button 2, URL edit 3, its clear button 4, tip 5, confirm 6.
        sViewsWithIds.put(R.id.title_edit, 1);
        sViewsWithIds.put(R.id.clear_title_button, 2);
        sViewsWithIds.put(R.id.url_edit, 3);
        sViewsWithIds.put(R.id.clear_url_button, 4);
        sViewsWithIds.put(R.id.tip_text, 5);
        sViewsWithIds.put(R.id.confirm_button, 6);
    }

    @NonNull
    public final android.widget.EditText titleEdit;
    @NonNull
    public final android.widget.ImageView clearTitleButton;
    @NonNull
    public final android.widget.EditText urlEdit;
    @NonNull
    public final android.widget.ImageView clearUrlButton;
    @NonNull
    public final android.widget.TextView tipText;
    @NonNull
    public final android.widget.TextView confirmButton;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public LinkDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven is the highest slot, 6, plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.titleEdit = (android.widget.EditText) bindings[1];
        this.clearTitleButton = (android.widget.ImageView) bindings[2];
        this.urlEdit = (android.widget.EditText) bindings[3];
        this.clearUrlButton = (android.widget.ImageView) bindings[4];
        this.tipText = (android.widget.TextView) bindings[5];
        // The confirm control is declared as a TextView, so it is cast as one; a widget of an
        // unrelated class in the layout would throw ClassCastException here.
        this.confirmButton = (android.widget.TextView) bindings[6];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Every id is rejected since the layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static LinkDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view lacking this exact tag throws before any cast is attempted.
        if (!"layout/dialog_write_blog_link_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LinkDialogBinding(bindingComponent, view);
    }
}
