/*
 * Gives the login screen typed access to its views. These are the background and back images, a
 * title, phone number and password inputs with clear and visibility-toggle icons, a
 * forgot-password link and a login button. One mapBindings call in the constructor fills 10 slots
 * from the id table, and each slot is cast into its field. With no variables or included layouts,
 * the remaining methods just manage one dirty bit and report no variables or field changes.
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

public class LoginActivityBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView clearPhoneNumber;
    @NonNull
    public final TextView forgetPassword;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ForegroundImageView backgroundImage;
    @NonNull
    public final ImageView togglePasswordView;
    @NonNull
    public final TintTextView loginButton;
    @NonNull
    public final EditText passwordEdit;
    @NonNull
    public final EditText phoneNumberEdit;
    @NonNull
    public final TextView title;
    @NonNull
    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at index 1, because the root FrameLayout fills slot 0 through its
        // layout tag.
        sViewsWithIds.put(R.id.iv_background, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.phone_number_edit, 4);
        sViewsWithIds.put(R.id.clear_phone_number, 5);
        sViewsWithIds.put(R.id.password_edit, 6);
        // iv_toggle_password_visibility at 7 backs togglePasswordView, and login_login at 9 backs
        // loginButton.
        sViewsWithIds.put(R.id.iv_toggle_password_visibility, 7);
        sViewsWithIds.put(R.id.forget_password, 8);
        sViewsWithIds.put(R.id.login_login, 9);
    }

    public LoginActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Requests 10 slots: the root plus nine ids, the highest being 9.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.clearPhoneNumber = (ImageView) bindings[5];
        this.forgetPassword = (TextView) bindings[8];
        this.backImage = (ImageView) bindings[2];
        // Slot 1 must be a ForegroundImageView and slot 9 a TintTextView in the layout, or these
        // casts throw.
        this.backgroundImage = (ForegroundImageView) bindings[1];
        this.togglePasswordView = (ImageView) bindings[7];
        this.loginButton = (TintTextView) bindings[9];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's plain tag after mapping, and setRootTag then attaches the binding.
        this.rootLayout.setTag(null);
        this.passwordEdit = (EditText) bindings[6];
        this.phoneNumberEdit = (EditText) bindings[4];
        this.title = (TextView) bindings[3];
        setRootTag(root);
        // Sets the dirty flag and schedules the first rebind once every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the single flag bit, since nothing is nested.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // The reset to 0 happens under the lock, so a concurrent invalidateAll is either seen
            // before the clear or kept for the next pass.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LoginActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/activity_login_0".equals(view.getTag())) {
            // The tag must be exactly layout/activity_login_0; a null or different tag falls
            // through to the exception.
            return new LoginActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, because the layout binds none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
