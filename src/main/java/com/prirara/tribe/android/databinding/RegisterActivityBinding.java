/*
 * Maps the registration layout's eleven views into fields. The layout has no variables or
 * expressions, so the bind cycle only sets and clears a dirty bit. Callers reach the nickname and
 * password inputs, their hints, the toggle and the buttons through the public fields.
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

public class RegisterActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten ids map to slots 1 to 10. Slot 0 is the root, which gives the 11 slots passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_background, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.nickname_edit, 3);
        sViewsWithIds.put(R.id.clear_nickname, 4);
        sViewsWithIds.put(R.id.nickname_tip, 5);
        sViewsWithIds.put(R.id.password_edit, 6);
        sViewsWithIds.put(R.id.iv_toggle_password_visibility, 7);
        sViewsWithIds.put(R.id.password_tip, 8);
        sViewsWithIds.put(R.id.create_account, 9);
        sViewsWithIds.put(R.id.register_goto_login, 10);
    }

    @NonNull
    public final ImageView clearNicknameButton;
    @NonNull
    public final TintTextView submitButton;
    @NonNull
    public final EditText nicknameInput;
    @NonNull
    public final TextView nicknameHint;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final TextView passwordHint;
    @NonNull
    public final TextView phoneEntry;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ForegroundImageView avatarView;
    @NonNull
    public final ImageView passwordToggle;
    private long dirtyFlags;

    public RegisterActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The -1 keeps the binding dirty until invalidateAll below sets the flags to 1.
        this.dirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.clearNicknameButton = (ImageView) bindings[4];
        this.submitButton = (TintTextView) bindings[9];
        this.backButton = (ImageView) bindings[2];
        this.avatarView = (ForegroundImageView) bindings[1];
        this.passwordToggle = (ImageView) bindings[7];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nicknameInput = (EditText) bindings[3];
        this.nicknameHint = (TextView) bindings[5];
        this.passwordInput = (EditText) bindings[6];
        this.passwordHint = (TextView) bindings[8];
        // phoneEntry is the view with id register_goto_login, and submitButton is the one with id
        // create_account.
        this.phoneEntry = (TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static RegisterActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root inflated from any other layout carries a different tag and is refused with a
        // RuntimeException naming that tag.
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RegisterActivityBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because every rebind request means the same thing here.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true from construction until the first executeBindings pass clears the
            // flags.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags under the lock is all this pass does, since no view depends on a
            // variable.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This always returns false because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, which matches the zero field count given to the superclass.
        return false;
    }
}
