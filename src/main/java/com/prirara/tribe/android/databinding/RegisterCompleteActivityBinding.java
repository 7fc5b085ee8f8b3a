/*
 * Maps the verification-code layout's eleven views into fields for the screen's own code to drive.
 * There are no variables or expressions, so dirtyFlags only tracks whether a rebind was requested,
 * and executeBindings only clears it.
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

public class RegisterCompleteActivityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView codeBox1;
    @NonNull
    public final TextView codeBox2;
    @NonNull
    public final TextView codeBox3;
    @NonNull
    public final TextView codeBox4;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ForegroundImageView avatarView;
    @NonNull
    public final TextView phoneNumberView;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final TintTextView resendButton;
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final TintTextView confirmButton;
    private long dirtyFlags;

    static {
        sIncludes = null;
        // Ids map to slots 1 to 10; with the root at 0 this gives the 11 slots that mapBindings
        // fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_background, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.phone, 3);
        sViewsWithIds.put(R.id.code_1, 4);
        sViewsWithIds.put(R.id.code_2, 5);
        sViewsWithIds.put(R.id.code_3, 6);
        sViewsWithIds.put(R.id.code_4, 7);
        sViewsWithIds.put(R.id.verify_edit, 8);
        sViewsWithIds.put(R.id.register, 9);
        sViewsWithIds.put(R.id.verify, 10);
    }

    public RegisterCompleteActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The binding is dirty from the start; invalidateAll below replaces -1 with 1.
        this.dirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // The four code boxes take slots 4 to 7 from ids code_1 to code_4 in order, so reordering
        // the ids swaps the boxes.
        this.codeBox1 = (TextView) bindings[4];
        this.codeBox2 = (TextView) bindings[5];
        this.codeBox3 = (TextView) bindings[6];
        this.codeBox4 = (TextView) bindings[7];
        this.backButton = (ImageView) bindings[2];
        this.avatarView = (ForegroundImageView) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneNumberView = (TextView) bindings[3];
        // confirmButton comes from id register and resendButton from id verify; codeInput is
        // verify_edit at slot 8.
        this.confirmButton = (TintTextView) bindings[9];
        this.resendButton = (TintTextView) bindings[10];
        this.codeInput = (EditText) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static RegisterCompleteActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Views inflated from other layouts fail here before any field is mapped.
        if (!"layout/activity_register_complete_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RegisterCompleteActivityBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The fixed value 1 replaces whatever was pending.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This becomes false only after executeBindings has zeroed the flags.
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
            // The flags are zeroed under the same lock that invalidateAll takes, so a request made
            // after this point leaves the flags at 1.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This returns false for every field, since none is observed.
        return false;
    }
}
