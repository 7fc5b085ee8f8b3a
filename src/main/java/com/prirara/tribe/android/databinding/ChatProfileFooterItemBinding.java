/*
 * Exposes the settings block of a chat profile footer: two switches, the member and owner setting
 * buttons, and a separate stranger layout. The constructor maps the inflated tree into seven slots
 * in one pass and casts them to fields, so each view in the layout must match its field type or a
 * ClassCastException is thrown there. No data is bound; mDirtyFlags only tracks whether a rebind
 * was requested and is touched under the object's lock.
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
 * Binds the settings at the end of a chat profile.
 */
public class ChatProfileFooterItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settings_layout, 1);
        sViewsWithIds.put(R.id.first_toggle, 2);
        sViewsWithIds.put(R.id.second_toggle, 3);
        sViewsWithIds.put(R.id.member_setting_button, 4);
        sViewsWithIds.put(R.id.owner_setting_button, 5);
        // Six ids take slots 1 to 6; slot 0 is the root, which has no entry here.
        sViewsWithIds.put(R.id.stranger_layout, 6);
    }

    @NonNull
    public final android.widget.LinearLayout settingsLayout;
    @NonNull
    public final android.widget.Switch firstToggle;
    @NonNull
    public final android.widget.Switch secondToggle;
    @NonNull
    public final android.widget.TextView memberSettingButton;
    @NonNull
    public final android.widget.TextView ownerSettingButton;
    @NonNull
    public final android.widget.LinearLayout strangerLayout;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public ChatProfileFooterItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven is the six listed views plus the root at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.settingsLayout = (android.widget.LinearLayout) bindings[1];
        this.firstToggle = (android.widget.Switch) bindings[2];
        this.secondToggle = (android.widget.Switch) bindings[3];
        this.memberSettingButton = (android.widget.TextView) bindings[4];
        this.ownerSettingButton = (android.widget.TextView) bindings[5];
        this.strangerLayout = (android.widget.LinearLayout) bindings[6];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs in, so the flag is 1 after any call.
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
            // Flags go to zero inside the lock, so a concurrent invalidateAll either lands before
            // and is cleared, or after and stays pending.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field id; nothing on this binding observes fields.
        return false;
    }

    @NonNull
    public static ChatProfileFooterItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_chat_profile_footer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChatProfileFooterItemBinding(bindingComponent, view);
    }
}
