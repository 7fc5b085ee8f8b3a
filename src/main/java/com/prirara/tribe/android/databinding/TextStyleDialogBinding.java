/*
 * Gives typed access to the five buttons of the editor's text style dialog. The constructor has
 * mapBindings fill a six-slot array, using sViewsWithIds to place the buttons at slots 1 to 5 and
 * the root at slot 0. It then casts each slot to its field and requests a first rebind. The
 * binding has no variables, so rebinding only clears the dirty flag.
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
 * Binds the text style dialog of the editor.
 */
public class TextStyleDialogBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must match the slot the constructor reads for that field, for
        // example italic_button at 2 becomes italicButton. Swapping two numbers would silently
        // swap the buttons.
        sViewsWithIds.put(R.id.bold_button, 1);
        sViewsWithIds.put(R.id.italic_button, 2);
        sViewsWithIds.put(R.id.underline_button, 3);
        sViewsWithIds.put(R.id.align_button, 4);
        sViewsWithIds.put(R.id.close_button, 5);
    }

    @NonNull
    public final android.widget.TextView boldButton;
    @NonNull
    public final android.widget.TextView italicButton;
    @NonNull
    public final android.widget.TextView underlineButton;
    @NonNull
    public final android.widget.TextView alignButton;
    @NonNull
    public final android.widget.TextView closeButton;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public TextStyleDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots are the root plus five buttons; a smaller size would leave no room for the
        // highest slot, 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.boldButton = (android.widget.TextView) bindings[1];
        this.italicButton = (android.widget.TextView) bindings[2];
        this.underlineButton = (android.widget.TextView) bindings[3];
        this.alignButton = (android.widget.TextView) bindings[4];
        this.closeButton = (android.widget.TextView) bindings[5];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag from the root after mapping; setRootTag below then ties this
        // binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag in use, and it marks a rebind as pending.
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
            // Resets the flags so hasPendingBindings turns false; the copied value is not used
            // further.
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
    public static TextStyleDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binding a view that was not inflated from the text style dialog layout throws here,
        // before any slot is cast.
        if (!"layout/dialog_text_style_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TextStyleDialogBinding(bindingComponent, view);
    }
}
