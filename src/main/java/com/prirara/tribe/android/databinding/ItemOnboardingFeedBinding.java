/*
 * Exposes the views of an onboarding feed item, including the member container, the top row,
 * avatar, nickname, level icon, title, content and blog icon. The constructor has mapBindings fill
 * a 9-slot array, using sViewsWithIds to place each view, and casts every slot into a field. The
 * root FrameLayout stays private. With no variables or observed fields, the dirty flag only
 * records that a rebind was requested, and executeBindings resets it to zero.
 * bindItemOnboardingFeed builds the binding only for a root that carries the expected layout tag.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.R;

public class ItemOnboardingFeedBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts    includedLayouts;

    /**
     * Maps ids to slots 1 to 8. For example, rl_member_container maps to 1 and becomes
     * memberContainer, tv_title maps to 6 and becomes titleText, and iv_blog maps to 8 and is cast
     * to ForegroundImageView. Each index must match the one read in the constructor.
     */
    @Nullable
    private static final SparseIntArray         sViewsWithIds;

    static {
        // Null, because mapBindings has no includes to resolve here.
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_member_container, 1);
        sViewsWithIds.put(R.id.ll_top, 2);
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.tv_nickname, 4);
        sViewsWithIds.put(R.id.iv_level, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_content, 7);
        sViewsWithIds.put(R.id.iv_blog, 8);
    }

    @NonNull
    public final ForegroundImageView avatar;

    @NonNull
    public final ForegroundImageView blogIcon;

    @NonNull
    public final TextView      content;

    @NonNull
    public final ImageView     levelIcon;

    @NonNull
    public final TextView      nickname;

    @NonNull
    public final LinearLayout  topLayout;

    @NonNull
    public final TextView      titleText;

    /**
     * Starts at -1, so the binding reports pending work from construction.
     */
    private long               mDirtyFlags = -1;

    @NonNull
    private final FrameLayout  rootLayout;

    @NonNull
    public final RelativeLayout memberContainer;

    public ItemOnboardingFeedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root at 0 plus the eight entries of sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 9, includedLayouts, sViewsWithIds);
        this.avatar = (ForegroundImageView)bindings[3];
        this.blogIcon = (ForegroundImageView)bindings[8];
        this.levelIcon = (ImageView)bindings[5];
        this.topLayout = (LinearLayout)bindings[2];
        this.rootLayout = (FrameLayout)bindings[0];
        // Clears the tag that bindItemOnboardingFeed checks, so binding this same view again would
        // throw.
        this.rootLayout.setTag(null);
        this.memberContainer = (RelativeLayout)bindings[1];
        this.content = (TextView)bindings[7];
        this.nickname = (TextView)bindings[4];
        this.titleText = (TextView)bindings[6];
        setRootTag(root);
        // Sets the flag and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock shared with hasPendingBindings and executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings resets the flag.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and resets the flags in one locked step, so a concurrent invalidateAll is not lost
        // between the read and the reset.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemOnboardingFeedBinding bindItemOnboardingFeed(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Compares the root's tag; null or any other value throws a RuntimeException naming the
        // tag.
        if ("layout/item_onboarding_feed_0".equals(view.getTag())) {
            return new ItemOnboardingFeedBinding(bindingComponent, view);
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
