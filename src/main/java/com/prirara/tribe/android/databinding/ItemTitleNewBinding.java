/*
 * Collects the seven views of the title bar into final fields so screens can set text, icons and
 * click handlers on them directly. The constructor hands mapBindings an eight-slot array. Slot 0
 * is the root row, and each id in the static block names the slot it fills, from the back button
 * at 1 to the divider at 7. Since no variable is declared, setVariable refuses every id,
 * invalidateAll only marks the binding dirty, and executeBindings only resets that mark.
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
 * Binds the shared title bar: back button, left text, title, right icons and right button.
 */
public class ItemTitleNewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.left_text, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.action_image, 4);
        sViewsWithIds.put(R.id.help_icon, 5);
        sViewsWithIds.put(R.id.right_button, 6);
        // The divider gets slot 7, the last of the eight slots passed to mapBindings. Adding a
        // view means adding a slot, raising that count and reading the new slot in the
        // constructor.
        sViewsWithIds.put(R.id.toolbar_divider, 7);
    }

    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final android.widget.TextView leftText;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.ImageView actionImage;
    @NonNull
    public final android.widget.ImageView helpIcon;
    @NonNull
    public final android.widget.TextView rightButton;
    @NonNull
    public final android.view.View toolbarDivider;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public ItemTitleNewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight is one root slot plus the seven ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.backButton = (android.widget.ImageView) bindings[1];
        this.leftText = (android.widget.TextView) bindings[2];
        this.title = (android.widget.TextView) bindings[3];
        this.actionImage = (android.widget.ImageView) bindings[4];
        this.helpIcon = (android.widget.ImageView) bindings[5];
        this.rightButton = (android.widget.TextView) bindings[6];
        this.toolbarDivider = (android.view.View) bindings[7];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag here means a second bind call on the same root fails the tag
        // check.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 1 marks a full refresh; requestRebind then schedules executeBindings,
            // which only resets the flag.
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
            // Clearing under the lock keeps hasPendingBindings from seeing a half-finished rebind
            // from another thread.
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
    public static ItemTitleNewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout name passes; any other tag, or none, throws.
        if (!"layout/item_title_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTitleNewBinding(bindingComponent, view);
    }
}
