/*
 * Binds one Notification to an item_notification row in a BindingItemBinder-based list. The binder
 * creates one ViewHolder per row and passes it the shared Listener. Clicks are wired once, in the
 * holder's constructor, while bindItem refreshes every view each time the row is reused.
 */
package com.prirara.tribe.android.module.notification.adapter;

import android.support.annotation.NonNull;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemNotificationBinding;
import com.prirara.tribe.android.model.blog.Notification;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.util.ScoreFormatter;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.util.rx.ViewThrottle;

/**
 * A notification row: the operator's avatar and name, the time, the type icon, the text (or the
 * "deleted" text) and an unread dot.
 */
public class NotificationBinder extends BindingItemBinder<ItemNotificationBinding, Notification, NotificationBinder.ViewHolder> {

    /**
     * Shared by every holder this binder creates; it receives both the row clicks and the avatar
     * clicks.
     */
    private final Listener listener;

    public NotificationBinder(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_notification;
    }

    @NonNull
    @Override
    protected ViewHolder createViewHolder(ItemNotificationBinding binding) {
        return new ViewHolder(binding, listener);
    }

    static class ViewHolder extends BindingViewHolder<ItemNotificationBinding, Notification> {

        ViewHolder(ItemNotificationBinding binding, Listener listener) {
            super(binding);
            // The lambda reads mItem when the click fires, not when the holder is created, so a
            // recycled holder reports the notification it currently shows.
            ViewThrottle.throttleClicks(binding.getRoot())
                    .subscribe(ignored -> listener.onNotificationClicked(mItem));
            // Avatar clicks pass only the operator's member id, not the notification.
            ViewThrottle.throttleClicks(binding.avatar)
                    .subscribe(ignored -> listener.onMemberClicked(mItem.operator.id));
        }

        @Override
        public void bindItem(Notification notification) {
            GlideImageLoader.loadAvatar(binding.avatar, notification.operator.avatarUrl);
            binding.name.setText(notification.operator.nickName);
            binding.time.setText(ScoreFormatter.formatRelativeTime(notification.createdAt));
            binding.typeIcon.setImageResource(notification.getIconResId());
            binding.notificationText.setText(notification.getDisplayText());
            // Every view is set on each bind, and the unread dot is switched both ways, so nothing
            // carries over from the row's previous item.
            binding.unreadIcon.setVisibility(notification.read ? View.GONE : View.VISIBLE);
        }
    }

    public interface Listener {
        void onNotificationClicked(Notification notification);

        void onMemberClicked(String memberId);
    }
}
