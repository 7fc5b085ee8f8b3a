/*
 * Gives the grid cell for one chat member typed access to its avatar image, operation image and
 * nickname text, which sit under a LinearLayout root. The static id table decides which slot each
 * view lands in when mapBindings scans the tree. The constructor casts those slots to fields and
 * then schedules a first rebind. No variables are bound, so rebinding only resets the dirty flag.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.R;

/**
 * A caller sets images and text on the public fields directly, because nothing here pushes data
 * into the views.
 */
public class ItemCreateChatMemberGridBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final ForegroundImageView operationImage;
    @NonNull
    public final ForegroundImageView avatarImage;
    /**
     * Starts at -1, which is nonzero, so the binding reports pending work even before
     * invalidateAll sets the single bit.
     */
    private long dirtyFlags = -1;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_avatar, 1);
        viewsWithIds.put(R.id.iv_operation, 2);
        // Ids map to slots 1 to 3. With slot 0 kept for the root, that makes the array size of 4
        // used below.
        viewsWithIds.put(R.id.tv_nickname, 3);
    }


    public ItemCreateChatMemberGridBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        // Each cast depends on the slot chosen in the static block. For example, R.id.tv_nickname
        // goes to slot 3, so bindings[3] becomes nicknameText.
        this.avatarImage = (ForegroundImageView) bindings[1];
        this.operationImage = (ForegroundImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the root's layout tag after mapping, so getTag on it no longer returns the string
        // that bind looks for.
        this.rootLayout.setTag(null);
        this.nicknameText = (TextView) bindings[3];


        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemCreateChatMemberGridBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's tag, including an untagged view. The
        // message shows whatever tag was found.
        if (!"layout/item_create_chat_member_grid_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemCreateChatMemberGridBinding(bindingComponent, view);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the one dirty bit, and requestRebind then schedules executeBindings.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Clears the flags under the same lock that invalidateAll and hasPendingBindings use,
            // so a concurrent check sees either the old value or 0.
            this.dirtyFlags = 0L;

        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no layout variables to set, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is no field change to act on.
        return false;
    }
}
