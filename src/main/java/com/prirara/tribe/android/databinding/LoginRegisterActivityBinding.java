/*
 * Binds the login/register choice screen, all under a root RelativeLayout: a background image,
 * login and register buttons, and a ViewPager with a CircleIndicator inside a pager layout. The
 * constructor fills 7 slots with a single mapBindings call and casts each to its field. Nothing is
 * included or bound to variables, so the remaining methods only keep a dirty bit and reject
 * variables and field changes.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.R;

import me.relex.circleindicator.CircleIndicator;

public class LoginRegisterActivityBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CircleIndicator indicator;
    @NonNull
    public final ForegroundImageView backgroundImage;
    @NonNull
    public final TextView loginButton;
    @NonNull
    public final TintTextView registerButton;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final LinearLayout pagerLayout;
    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_background, 1);
        // login_register_login at 2 and login_register_register at 3 become loginButton and
        // registerButton.
        sViewsWithIds.put(R.id.login_register_login, 2);
        sViewsWithIds.put(R.id.login_register_register, 3);
        sViewsWithIds.put(R.id.pager_layout, 4);
        sViewsWithIds.put(R.id.pager, 5);
        // The highest index is 6, hence 7 slots in the constructor.
        sViewsWithIds.put(R.id.indicator, 6);
    }

    public LoginRegisterActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each entry of the 7-element result is indexed by the slot numbers above.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.indicator = (CircleIndicator) bindings[6];
        this.backgroundImage = (ForegroundImageView) bindings[1];
        this.loginButton = (TextView) bindings[2];
        // registerButton is a TintTextView while loginButton is a plain TextView, and each cast
        // must match the layout.
        this.registerButton = (TintTextView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pager = (ViewPager) bindings[5];
        this.pagerLayout = (LinearLayout) bindings[4];
        setRootTag(root);
        // Runs after all fields are set and marks the binding dirty, so the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets flag bit 1, which executeBindings returns to 0.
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
        // False once the flags have been cleared and no invalidateAll has followed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Only clears the flags, since there are no expressions to evaluate.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LoginRegisterActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/activity_login_register_0".equals(view.getTag())) {
            return new LoginRegisterActivityBinding(bindingComponent, view);
        }
        // A view with a null or foreign tag ends here with a RuntimeException.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, as no observable field is registered.
        return false;
    }
}
