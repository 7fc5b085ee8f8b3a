/*
 * Binds Topic rows for the topic list and forwards taps to a TopicClickListener. Each
 * TopicViewHolder receives the listener and the mode when created and subscribes one click handler
 * on its row, which passes along the holder's mItem. bindTopic fills avatar, title and
 * description, then sets the check image, level text and lock icon from the mode and the current
 * user's level and role.
 */
package com.prirara.tribe.android.module.topicselect.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemTopicBinding;
import com.prirara.tribe.android.model.blog.Topic;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.util.rx.ViewThrottle;

public class TopicBinder extends BindingItemBinder {
    private final TopicClickListener listener;
    private final int mType;

    @NonNull
    @Override
    protected BindingViewHolder createViewHolder(ViewDataBinding binding) {
        return createHolder((ItemTopicBinding) binding);
    }

    /**
     * type is the same mode value as TopicActivity.mType: 0 for browse rows, 1 for selectable
     * rows.
     */
    public TopicBinder(TopicClickListener listener, int type) {
        this.listener = listener;
        mType = type;
    }

    @NonNull
    protected TopicViewHolder createHolder(ItemTopicBinding binding) {
        return new TopicViewHolder(binding, listener, mType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_topic;
    }

    static class TopicViewHolder extends BindingViewHolder {
        private final int mType;

        @Override
        public void bind(Object item) {
            bindTopic((Topic) item);
        }

        protected TopicViewHolder(ItemTopicBinding binding, final TopicClickListener listener, int type) {
            super(binding);
            mType = type;
            // Subscribed once per holder rather than per bind, so the handler reads mItem at tap
            // time instead of capturing one Topic.
            ViewThrottle.throttleClicks(((ItemTopicBinding) this.binding).getRoot()).subscribe(
                    aVoid -> listener.onTopicClick((Topic) mItem));
        }

        public void bindTopic(Topic topic) {
            GlideImageLoader.loadAvatar(((ItemTopicBinding) binding).avatar, topic.topicIconUrl);

            ((ItemTopicBinding) binding).tvTitle.setText(topic.topicName);
            ((ItemTopicBinding) binding).tvDescription.setText(topic.description);

            // Every branch sets all three status views, since a recycled holder would otherwise
            // keep the previous row's visibility or enabled state.
            switch (mType) {
                case 0:
                    ((ItemTopicBinding) binding).checkImage.setImageResource(R.drawable.ic_arrow_right);
                    ((ItemTopicBinding) binding).levelText.setVisibility(View.GONE);
                    ((ItemTopicBinding) binding).lockImage.setVisibility(View.GONE);
                    break;

                case 1:
                    ((ItemTopicBinding) binding).checkImage.setImageResource(R.drawable.sel_ic_check);
                    ((ItemTopicBinding) binding).checkImage.setSelected(topic.selected);
                    // The level is checked before the lock, so a topic both above the user's level
                    // and locked shows the level text; TopicActivity picks its dialog in the same
                    // order.
                    if (UserSession.getUser().level < topic.minLevel) {
                        ((ItemTopicBinding) binding).checkImage.setEnabled(false);
                        ((ItemTopicBinding) binding).levelText.setVisibility(View.VISIBLE);
                        ((ItemTopicBinding) binding).levelText.setText(JalveVanApplication.getContext().getString(R.string.lv, topic.minLevel));
                        ((ItemTopicBinding) binding).lockImage.setVisibility(View.GONE);
                    } else if ("User".equals(UserSession.getUser().role) && topic.locked) {
                        ((ItemTopicBinding) binding).checkImage.setEnabled(false);
                        ((ItemTopicBinding) binding).levelText.setVisibility(View.GONE);
                        ((ItemTopicBinding) binding).lockImage.setVisibility(View.VISIBLE);
                    } else {
                        ((ItemTopicBinding) binding).checkImage.setEnabled(true);
                        ((ItemTopicBinding) binding).levelText.setVisibility(View.GONE);
                        ((ItemTopicBinding) binding).lockImage.setVisibility(View.GONE);
                    }
                    break;

                // Any other mode leaves the check image, level text and lock icon as the layout or
                // an earlier bind left them.
                default:
                    break;
            }
        }
    }

    public interface TopicClickListener {
        void onTopicClick(Topic topic);
    }
}
