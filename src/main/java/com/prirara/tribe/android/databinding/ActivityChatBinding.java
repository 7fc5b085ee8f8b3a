/*
 * Holds direct references to every named view of the chat screen, so callers reach them without
 * looking views up by id. The constructor asks the base class to walk the inflated tree once and
 * fill a 20-slot array, using sViewsWithIds to place each view, then casts each slot into a public
 * field. The binding declares no variables and observes no fields, so its dirty flag only records
 * that a rebind was requested, and executeBindings only clears it. bindActivityChat is the checked
 * entry point, and it refuses any root view that lacks the expected layout tag.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.chat.ScreenHeightForegroundImageView;
import com.prirara.tribe.android.ui.widget.chat.TouchSwipeRefreshLayout;

public class ActivityChatBinding extends ViewDataBinding {
    /**
     * Null, so mapBindings has no include tags to resolve for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts           includedLayouts;

    /**
     * Maps each view resource id to its slot in the array the constructor reads. Indices 1 to 19
     * must stay unique and below the 20 passed to mapBindings, because slot 0 is the root. For
     * example, et_content maps to 4, and the constructor reads bindings[4] as contentEdit.
     */
    @Nullable
    private static final SparseIntArray                sViewsWithIds;

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_background, 1);
        sViewsWithIds.put(R.id.ll_bottom, 2);
        sViewsWithIds.put(R.id.iv_pic, 3);
        sViewsWithIds.put(R.id.et_content, 4);
        sViewsWithIds.put(R.id.tv_content_placeholder, 5);
        sViewsWithIds.put(R.id.iv_send, 6);
        sViewsWithIds.put(R.id.title_layout, 7);
        sViewsWithIds.put(R.id.iv_title_background, 8);
        sViewsWithIds.put(R.id.back_image, 9);
        sViewsWithIds.put(R.id.iv_chat_profile, 10);
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(R.id.top_view, 12);
        sViewsWithIds.put(R.id.srl_message, 13);
        sViewsWithIds.put(R.id.rv_message, 14);
        sViewsWithIds.put(R.id.rl_join, 15);
        sViewsWithIds.put(R.id.iv_avatar, 16);
        sViewsWithIds.put(R.id.tv_join, 17);
        sViewsWithIds.put(R.id.tv_title, 18);
        sViewsWithIds.put(R.id.tv_description, 19);
    }

    @NonNull
    public final ImageView             backImage;

    @NonNull
    public final ForegroundImageView   avatar;

    @NonNull
    public final ScreenHeightForegroundImageView background;

    @NonNull
    public final LinearLayout          bottomLayout;

    @NonNull
    public final ImageView             chatProfile;

    @NonNull
    public final EditText              contentEdit;

    @NonNull
    public final TextView              contentPlaceholder;

    @NonNull
    public final TextView              description;

    /**
     * Starts at -1, with every bit set, so a fresh binding reports pending work. Every read and
     * write happens under the instance lock, because invalidateAll and executeBindings may run on
     * different threads.
     */
    private long                       mDirtyFlags = -1;

    @NonNull
    public final RelativeLayout        joinLayout;

    @NonNull
    public final TextView              joinText;

    @NonNull
    public final ImageView             picture;

    @NonNull
    public final RecyclerView          messageList;

    @NonNull
    public final TouchSwipeRefreshLayout messageRefresh;

    @NonNull
    public final RelativeLayout        rootLayout;

    @NonNull
    public final ImageView             sendIcon;

    @NonNull
    public final TextView              title;

    @NonNull
    public final FrameLayout           titleLayout;

    @NonNull
    public final ForegroundImageView   titleBackground;

    @NonNull
    public final TextView              titleText;

    @NonNull
    public final View                  topView;

    public ActivityChatBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 20 is the root plus the 19 id-mapped views. A view missing from the
        // inflated tree leaves its slot null, and casting null succeeds, so the matching field
        // would then hold null.
        Object[] bindings = mapBindings(bindingComponent, root, 20, includedLayouts, sViewsWithIds);
        // Each cast must match the class of the view carrying that id in the layout, or
        // construction fails with ClassCastException.
        this.backImage = (ImageView)bindings[9];
        this.contentEdit = (EditText)bindings[4];
        this.avatar = (ForegroundImageView)bindings[16];
        this.background = (ScreenHeightForegroundImageView)bindings[1];
        this.chatProfile = (ImageView)bindings[10];
        this.picture = (ImageView)bindings[3];
        this.sendIcon = (ImageView)bindings[6];
        this.titleBackground = (ForegroundImageView)bindings[8];
        this.bottomLayout = (LinearLayout)bindings[2];
        this.rootLayout = (RelativeLayout)bindings[0];
        // Clears the layout tag that bindActivityChat checks. Calling bindActivityChat again on
        // this same root would therefore find a null tag and throw.
        this.rootLayout.setTag(null);
        this.joinLayout = (RelativeLayout)bindings[15];
        this.messageList = (RecyclerView)bindings[14];
        this.messageRefresh = (TouchSwipeRefreshLayout)bindings[13];
        this.title = (TextView)bindings[11];
        this.titleLayout = (FrameLayout)bindings[7];
        this.topView = (View)bindings[12];
        this.contentPlaceholder = (TextView)bindings[5];
        this.description = (TextView)bindings[19];
        this.joinText = (TextView)bindings[17];
        this.titleText = (TextView)bindings[18];
        // Stores this binding on the root view, so it can later be found from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules its first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings instead of running it now, so hasPendingBindings stays true
        // until that pass runs.
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings pass, and again after each
     * invalidateAll call.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Swaps the flags to zero under the lock. With no variables, there are no view properties to
     * update, so the pass only clears the pending state.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityChatBinding bindActivityChat(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag fails equals, so a view with no tag throws with a message ending in "null".
        if ("layout/activity_chat_0".equals(view.getTag())) {
            return new ActivityChatBinding(bindingComponent, view);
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
