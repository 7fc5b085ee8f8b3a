/*
 * Wraps an onboarding member item, exposing its avatar, level icon, name and role view. The
 * constructor lets mapBindings fill a 5-slot array, using the indices in sViewsWithIds, and casts
 * each slot to its field type. The role slot is cast to MemberRoleTextView. The dirty flag only
 * tracks a requested rebind, because the layout declares no variables, and
 * bindItemOnboardingMember checks the root tag first.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.MemberRoleTextView;

public class ItemOnboardingMemberBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts   includedLayouts;

    /**
     * Maps iv_avatar, iv_level, tv_name and tv_role to slots 1 to 4. Slot 0 belongs to the root.
     */
    @Nullable
    private static final SparseIntArray        sViewsWithIds;

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.iv_level, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_role, 4);
    }

    @NonNull
    public final ImageView     avatar;

    @NonNull
    public final ImageView     levelIcon;

    @NonNull
    public final TextView      name;

    @NonNull
    public final MemberRoleTextView role;

    /**
     * Starts at -1, so hasPendingBindings is true from construction.
     */
    private long               mDirtyFlags = -1;

    @NonNull
    private final RelativeLayout rootLayout;

    public ItemOnboardingMemberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus four id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds);
        this.avatar = (ImageView)bindings[1];
        this.levelIcon = (ImageView)bindings[2];
        this.rootLayout = (RelativeLayout)bindings[0];
        // Clears the root's layout tag, so bindItemOnboardingMember would reject this same view
        // afterwards.
        this.rootLayout.setTag(null);
        this.name = (TextView)bindings[3];
        // Throws ClassCastException if the tv_role view in the layout is not a MemberRoleTextView.
        this.role = (MemberRoleTextView)bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is set under the lock before the rebind is requested.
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
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemOnboardingMemberBinding bindItemOnboardingMember(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than the expected one, null included, throws a RuntimeException that names
        // the tag.
        if ("layout/item_onboarding_member_0".equals(view.getTag())) {
            return new ItemOnboardingMemberBinding(bindingComponent, view);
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
