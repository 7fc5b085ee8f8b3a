/*
 * Binds a leaderboard header with three ranked container layouts, each holding an included info
 * layout, plus id'd avatars, their RelativeLayouts, a logo image and a title. The static block
 * places three includes of the same layout into containers 1 to 3 and maps eight ids to slots 7 to
 * 14, which fills a fifteen-slot array. The constructor registers each included binding as a
 * child. Invalidation, the pending check and binding execution all visit the three children in the
 * order third, second, first. This layout has no variables of its own.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.R;

public class ItemLeaderboardsHeaderBinding extends ViewDataBinding {
    /**
     * Sized to the same 15 slots that mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(15);
    private static final SparseIntArray viewsWithIds;

    public final ForegroundImageView firstAvatar;
    public final ForegroundImageView secondAvatar;
    public final ForegroundImageView thirdAvatar;
    public final TextView myName;
    @Nullable
    public final LayoutLeaderboardsBinding secondInfo;
    public final RelativeLayout firstLayout;
    @Nullable
    public final LayoutLeaderboardsBinding firstInfo;
    public final RelativeLayout thirdLayout;
    @Nullable
    public final LayoutLeaderboardsBinding thirdInfo;
    public final RelativeLayout secondLayout;
    public final ImageView myAvatar;
    private final LinearLayout rootLayout;
    private final LinearLayout rankSlot1;
    private final LinearLayout rankSlot2;
    private final LinearLayout rankSlot3;
    private long pendingFlags = -1;

    static {
        // Container 2 gets the include in slot 5, container 3 gets slot 6 and container 1 gets
        // slot 4, so each include slot is its container slot plus 3.
        includes.setIncludes(2, new String[] {"layout_leaderboards"}, new int[] {5}, new int[] {R.layout.layout_leaderboards});
        includes.setIncludes(3, new String[] {"layout_leaderboards"}, new int[] {6}, new int[] {R.layout.layout_leaderboards});
        includes.setIncludes(1, new String[] {"layout_leaderboards"}, new int[] {4}, new int[] {R.layout.layout_leaderboards});
        viewsWithIds = new SparseIntArray();
        // Id lookups use slots 7 to 14, which come after the root, the three containers and the
        // three includes.
        viewsWithIds.put(R.id.iv_logo, 7);
        viewsWithIds.put(R.id.tv_app_title, 8);
        viewsWithIds.put(R.id.user_two_layout, 9);
        viewsWithIds.put(R.id.avatar_2, 10);
        viewsWithIds.put(R.id.user_one_layout, 11);
        viewsWithIds.put(R.id.avatar_1, 12);
        viewsWithIds.put(R.id.user_three_layout, 13);
        viewsWithIds.put(R.id.avatar_3, 14);
    }

    public ItemLeaderboardsHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the local field count handed to the base class; the view slot count is the 15
        // passed to mapBindings.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, includes, viewsWithIds);
        this.firstAvatar = (ForegroundImageView) bindings[12];
        this.secondAvatar = (ForegroundImageView) bindings[10];
        this.thirdAvatar = (ForegroundImageView) bindings[14];
        // Slot 8 comes from the title id, so myName holds that view.
        this.myName = (TextView) bindings[8];
        // Field names do not follow slot order. secondInfo is slot 5 in rankSlot2, firstInfo
        // is slot 6 in rankSlot3, and thirdInfo is slot 4 in rankSlot1.
        this.secondInfo = (LayoutLeaderboardsBinding) bindings[5];
        // Each include is registered as a child, so its rebind requests go through this header.
        setContainedBinding(this.secondInfo);
        this.firstLayout = (RelativeLayout) bindings[11];
        this.firstInfo = (LayoutLeaderboardsBinding) bindings[6];
        setContainedBinding(this.firstInfo);
        this.thirdLayout = (RelativeLayout) bindings[13];
        this.thirdInfo = (LayoutLeaderboardsBinding) bindings[4];
        setContainedBinding(this.thirdInfo);
        this.secondLayout = (RelativeLayout) bindings[9];
        // Slot 7 is the logo id, and myAvatar is typed ImageView to match it.
        this.myAvatar = (ImageView) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rankSlot1 = (LinearLayout) bindings[1];
        // The three containers stay private; their tags are cleared like the root's.
        this.rankSlot1.setTag(null);
        this.rankSlot2 = (LinearLayout) bindings[2];
        this.rankSlot2.setTag(null);
        this.rankSlot3 = (LinearLayout) bindings[3];
        this.rankSlot3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is this header's own dirty value; the children keep their own flags and are
            // invalidated next.
            pendingFlags = 8;
        }
        // Children are invalidated before the rebind request, so a single pass picks up all three.
        thirdInfo.invalidateAll();
        secondInfo.invalidateAll();
        firstInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        // Any dirty child makes the header report pending even when its own flag is zero. For
        // example, with its own flag 0 and only secondInfo dirty, this returns true at the second
        // check.
        if (thirdInfo.hasPendingBindings()) {
            return true;
        }
        if (secondInfo.hasPendingBindings()) {
            return true;
        }
        if (firstInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            // The header's own flag is cleared before the children run, so an invalidateAll during
            // their pass leaves the header pending again.
            pendingFlags = 0;
        }
        // Runs the included layouts' pending bindings in the same order the other methods visit
        // them.
        executeBindingsOn(thirdInfo);
        executeBindingsOn(secondInfo);
        executeBindingsOn(firstInfo);
    }

    @NonNull
    public static ItemLeaderboardsHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root tagged for another layout, or untagged, throws before the fifteen slots are
        // mapped.
        if (!"layout/item_leaderboards_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLeaderboardsHeaderBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The header takes no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes never mark the header dirty.
        return false;
    }
}
