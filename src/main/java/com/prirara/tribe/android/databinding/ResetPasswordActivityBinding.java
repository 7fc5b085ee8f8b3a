/*
 * Maps the password-reset layout's seven views into fields. There are no variables, so the bind
 * cycle only sets and clears a single dirty bit.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.R;

public class ResetPasswordActivityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ForegroundImageView avatarView;
    @NonNull
    public final ImageView passwordToggle;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final TextView passwordHint;
    @NonNull
    public final TintTextView resetButton;
    @NonNull
    private final FrameLayout rootLayout;
    private long dirtyFlags;

    static {
        sIncludes = null;
        // Six ids fill slots 1 to 6 and the root takes slot 0, which gives the 7 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_background, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.password_edit, 3);
        sViewsWithIds.put(R.id.iv_toggle_password_visibility, 4);
        sViewsWithIds.put(R.id.password_tip, 5);
        sViewsWithIds.put(R.id.reset_password, 6);
    }

    public ResetPasswordActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The -1 makes the binding dirty from the start; invalidateAll then sets the flags to 1.
        this.dirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.backButton = (ImageView) bindings[2];
        this.avatarView = (ForegroundImageView) bindings[1];
        this.passwordToggle = (ImageView) bindings[4];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // passwordInput is slot 3 from password_edit, passwordHint is slot 5 from password_tip,
        // and resetButton is slot 6 from reset_password.
        this.passwordInput = (EditText) bindings[3];
        this.passwordHint = (TextView) bindings[5];
        this.resetButton = (TintTextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ResetPasswordActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged as the reset-password layout is accepted; any other tag throws.
        if (!"layout/activity_reset_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ResetPasswordActivityBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every rebind request sets the same single bit.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The binding stays pending from construction until the first executeBindings pass.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Zeroing the flags under the lock is the whole pass, since no view reads a variable.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, and the method returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, as the zero count in the constructor shows.
        return false;
    }
}
