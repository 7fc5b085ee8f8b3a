/*
 * Binds the onboarding message page: a LinearLayout root holding the shared item_title_new title
 * bar as a nested binding, an avatar ImageView, nickname and description TextViews, and a
 * MemberRoleTextView for the role. The include table puts the title binding in slot 1, and the ID
 * table puts the other four views in slots 2 through 5, so mapBindings returns six slots with the
 * root at 0. No variables are declared. The binding's passes only clear its flag and forward
 * invalidation, pending checks and execution to the title binding.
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
 * Binds the onboarding page with a welcome message.
 */
public class OnBoardingMessageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six is the total slot count: root 0, include 1, and the four named views 2 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"item_title_new"}, new int[]{1}, new int[]{R.layout.item_title_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar_view, 2);
        sViewsWithIds.put(R.id.nickname_view, 3);
        sViewsWithIds.put(R.id.role_view, 4);
        sViewsWithIds.put(R.id.description_view, 5);
    }

    @NonNull
    public final ItemTitleNewBinding titleBar;
    @NonNull
    public final android.widget.ImageView avatarView;
    @NonNull
    public final android.widget.TextView nicknameView;
    @NonNull
    public final com.prirara.tribe.android.ui.widget.MemberRoleTextView roleView;
    @NonNull
    public final android.widget.TextView descriptionView;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public OnBoardingMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.titleBar = (ItemTitleNewBinding) bindings[1];
        setContainedBinding(this.titleBar);
        this.avatarView = (android.widget.ImageView) bindings[2];
        this.nicknameView = (android.widget.TextView) bindings[3];
        // The role view is the app's own MemberRoleTextView, so the layout must declare that class
        // for this cast to succeed.
        this.roleView = (com.prirara.tribe.android.ui.widget.MemberRoleTextView) bindings[4];
        this.descriptionView = (android.widget.TextView) bindings[5];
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
        // Forwards the full invalidation to the title bar before scheduling the rebind that will
        // execute both.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending when only the title bar has work, so callers that wait for pending
        // bindings also wait for it.
        if (titleBar.hasPendingBindings()) {
            return true;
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
        executeBindingsOn(titleBar);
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
    public static OnBoardingMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with this page layout's key is accepted.
        if (!"layout/fragment_onboarding_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OnBoardingMessageBinding(bindingComponent, view);
    }
}
