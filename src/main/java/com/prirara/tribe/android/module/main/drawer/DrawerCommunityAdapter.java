/*
 * Item binder for the drawer's community list inside a multitype adapter. It inflates the item
 * layout through data binding, fills the cover, logo and name on bind, and routes throttled taps
 * to a listener given at construction. Each holder remembers the community it last bound, so a tap
 * reports that item together with the position read at tap time.
 */
package com.prirara.tribe.android.module.main.drawer;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemDrawerCommunityBinding;
import com.prirara.tribe.android.model.blog.Community;
import com.prirara.tribe.android.util.ImageLoader;
import com.prirara.tribe.android.util.rx.ViewThrottle;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A community tile in the drawer grid: cover, logo and name. A tap reports the adapter position.
 */
public class DrawerCommunityAdapter extends ItemViewBinder<Community, DrawerCommunityAdapter.ViewHolder> {

    public interface CommunityClickListener {
        void onCommunityClick(int position, Community community);
    }

    /**
     * Shared by every holder this binder creates.
     */
    private final CommunityClickListener listener;

    public DrawerCommunityAdapter(CommunityClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent is passed only for layout parameters; attachToParent is false because the
        // RecyclerView adds the view itself.
        ItemDrawerCommunityBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_main_drawer_community, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Community item) {
        // Stored on the holder so the click handler, set up once in the constructor, reports the
        // item bound last.
        holder.community = item;
        ImageLoader.display(holder.binding.coverImage, item.headerImage);
        ImageLoader.display(holder.binding.logoImage, item.iconUrl);
        holder.binding.titleText.setText(item.name);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemDrawerCommunityBinding binding;
        /**
         * Null until the first bind.
         */
        private Community community;

        ViewHolder(ItemDrawerCommunityBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Subscribed once per holder. The position is read at tap time and can be
            // RecyclerView.NO_POSITION while the item is being removed or a layout is pending.
            ViewThrottle.throttleClicks(binding.getRoot())
                    .subscribe(o -> listener.onCommunityClick(getAdapterPosition(), community));
        }
    }
}
