/*
 * Binds the one row that titles the community list in the drawer. The row carries no data, so a
 * full bind changes nothing. Only a bind that carries a Boolean payload does any work: it switches
 * the title text on or off.
 */
package com.prirara.tribe.android.module.main.drawer;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemDrawerCommunityHeaderBinding;
import com.prirara.tribe.android.module.main.model.CommunityHeaderItem;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Drawer row 1, the title of the community list. MainActivity sends a Boolean payload when the
 * drawer's top bar appears (false) or hides (true); the title shows only while the bar is hidden,
 * so it is never shown twice.
 */
public class DrawerCommunityHeaderAdapter extends ItemViewBinder<CommunityHeaderItem, DrawerCommunityHeaderAdapter.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ItemDrawerCommunityHeaderBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_main_drawer_community_header, parent, false);
        return new ViewHolder(binding);
    }

    /**
     * The full bind is empty because CommunityHeaderItem holds no fields. The title's visibility
     * changes only through the payload bind below.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CommunityHeaderItem item) {
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CommunityHeaderItem item, @NonNull List<Object> payloads) {
        // Payloads that arrive together are all passed in one list, and only the last one counts.
        // For example, [true, false] leaves the title invisible.
        if (!payloads.isEmpty() && payloads.get(payloads.size() - 1) instanceof Boolean) {
            boolean show = (Boolean) payloads.get(payloads.size() - 1);
            // false uses INVISIBLE rather than GONE, so the title keeps its space and the row
            // height stays the same either way.
            holder.binding.titleText.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        } else {
            // A bind with no Boolean payload falls through to the empty full bind. The title then
            // keeps whatever visibility it was last given.
            onBindViewHolder(holder, item);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemDrawerCommunityHeaderBinding binding;

        ViewHolder(ItemDrawerCommunityHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
