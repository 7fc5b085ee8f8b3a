/*
 * Holds typed references to the cover image, placeholder and hint, and the name and description
 * fields of the new-chat form. A single mapBindings pass in the constructor fills six slots that
 * are cast into these fields, with slot 0 as the private root. The binding carries no variables or
 * observed fields; its state is mDirtyFlags, set by invalidateAll and cleared by executeBindings
 * under the object's lock.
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
 * Binds the cover, name and description form of a new chat.
 */
public class CreateChatItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cover_image, 1);
        sViewsWithIds.put(R.id.cover_placeholder, 2);
        sViewsWithIds.put(R.id.cover_hint, 3);
        sViewsWithIds.put(R.id.name_edit, 4);
        // Slot order 1 to 5 here must match the bindings[] indexes cast in the constructor.
        sViewsWithIds.put(R.id.desc_edit, 5);
    }

    @NonNull
    public final android.widget.ImageView coverImage;
    @NonNull
    public final android.view.View coverPlaceholder;
    @NonNull
    public final android.widget.TextView coverHint;
    @NonNull
    public final android.widget.EditText nameEdit;
    @NonNull
    public final android.widget.EditText descEdit;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public CreateChatItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: root at 0 plus the five listed views.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.coverImage = (android.widget.ImageView) bindings[1];
        // Typed as a plain View, so only View methods are available on the placeholder.
        this.coverPlaceholder = (android.view.View) bindings[2];
        this.coverHint = (android.widget.TextView) bindings[3];
        this.nameEdit = (android.widget.EditText) bindings[4];
        this.descEdit = (android.widget.EditText) bindings[5];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the layout-name tag from the root, so bind() would reject this view afterwards.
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
            // True while any bit of mDirtyFlags is set.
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
        // Every variable id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static CreateChatItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or missing tag throws a RuntimeException naming the tag found.
        if (!"layout/item_create_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CreateChatItemBinding(bindingComponent, view);
    }
}
