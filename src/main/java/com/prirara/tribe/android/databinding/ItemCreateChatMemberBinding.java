/*
 * Gives the chat-member row layout typed access to its views: a RecyclerView list and a
 * DrawableCenterTextView button under a LinearLayout root. The constructor walks the inflated tree
 * once through mapBindings and casts each array slot to its field. It then marks the binding dirty
 * so a rebind pass is scheduled. The layout declares no variables, so every rebind only clears the
 * dirty flag.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.DrawableCenterTextView;

public class ItemCreateChatMemberBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    @NonNull
    public final DrawableCenterTextView viewAllButton;
    @NonNull
    public final RecyclerView memberList;
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Each id is paired with its slot in the array that mapBindings returns. Slot 0 always
        // holds the root, so ids start at 1, and the size passed to mapBindings is 3.
        viewsWithIds.put(R.id.rv_create_chat, 1);
        viewsWithIds.put(R.id.tv_view_all_member, 2);
    }


    public ItemCreateChatMemberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checks, once the root has been mapped to slot 0.
        this.rootLayout.setTag(null);
        this.memberList = (RecyclerView) bindings[1];
        this.viewAllButton = (DrawableCenterTextView) bindings[2];

        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemCreateChatMemberBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag fails this equals test. The method then throws before
        // the constructor can cast views from the wrong tree.
        if (!"layout/item_create_chat_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemCreateChatMemberBinding(bindingComponent, view);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the single dirty bit. requestRebind then schedules a later pass that calls
            // executeBindings.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Already true before the constructor's invalidateAll runs, because the field starts
            // at -1, which is nonzero.
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Zeroing the flags makes hasPendingBindings return false until invalidateAll is
            // called again.
            this.dirtyFlags = 0L;

        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every variable id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers 0 observed fields, so no field change ever requests a rebind.
        return false;
    }
}
