/*
 * Fills the settings footer of a chat profile from MemberSettings. Strangers see only the stranger
 * layout. Members and the owner see the settings button for their role, plus two toggles seeded
 * from muted and top. Settings-button taps and toggle changes are forwarded to
 * ProfileFooterListener, which the holder stores and wires during bindData.
 */
package com.prirara.tribe.android.module.chat.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ChatProfileFooterItemBinding;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.module.chat.model.MemberSettings;
import com.prirara.tribe.android.util.rx.ViewThrottle;

public class ProfileFooterAdapter extends BindingItemBinder {

    private final ProfileFooterListener listener;

    public ProfileFooterAdapter(ProfileFooterListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected BindingViewHolder createHolder(ViewDataBinding binding) {
        return newHolder((ChatProfileFooterItemBinding) binding);
    }

    @NonNull
    protected ProfileFooterViewHolder newHolder(ChatProfileFooterItemBinding binding) {
        return new ProfileFooterViewHolder(binding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_profile_footer;
    }

    /**
     * onFirstToggle reports the switch seeded from muted, and onSecondToggle the one seeded from
     * top.
     */
    public interface ProfileFooterListener {

        void onOwnerSettingClick();

        void onMemberSettingClick();

        void onFirstToggle(boolean on);

        void onSecondToggle(boolean on);
    }

    static class ProfileFooterViewHolder extends BindingViewHolder<ChatProfileFooterItemBinding, MemberSettings> {

        private final ProfileFooterListener listener;

        @Override
        public void bind(Object item) {
            bindData((MemberSettings) item);
        }

        protected ProfileFooterViewHolder(ChatProfileFooterItemBinding binding, ProfileFooterListener listener) {
            super(binding);

            this.listener = listener;
        }

        public void bindData(MemberSettings settings) {
            // Only the exact string "stranger" hides the settings; null or any other value takes
            // the settings branch.
            if ("stranger".equals(settings.memberType)) {
                binding.settingsLayout.setVisibility(View.GONE);
                binding.strangerLayout.setVisibility(View.VISIBLE);
            } else {
                binding.settingsLayout.setVisibility(View.VISIBLE);
                binding.strangerLayout.setVisibility(View.GONE);

                // Only "Owner" and "member" choose a button; any other non-stranger value leaves
                // both buttons as last set.
                if ("Owner".equals(settings.memberType)) {
                    binding.memberSettingButton.setVisibility(View.GONE);
                    binding.ownerSettingButton.setVisibility(View.VISIBLE);
                    ViewThrottle.throttleClicks(binding.ownerSettingButton).subscribe(ignored -> listener.onOwnerSettingClick());
                } else if ("member".equals(settings.memberType)) {
                    binding.memberSettingButton.setVisibility(View.VISIBLE);
                    binding.ownerSettingButton.setVisibility(View.GONE);
                    ViewThrottle.throttleClicks(binding.memberSettingButton).subscribe(ignored -> listener.onMemberSettingClick());
                }

                // Checked states are set before this bind attaches its listeners, so seeding does
                // not report through the listeners added here.
                binding.firstToggle.setChecked(settings.muted);
                binding.secondToggle.setChecked(settings.top);

                // setOnCheckedChangeListener replaces any earlier listener, so each toggle keeps
                // exactly one.
                binding.firstToggle.setOnCheckedChangeListener((buttonView, isChecked) -> listener.onFirstToggle(isChecked));
                binding.secondToggle.setOnCheckedChangeListener((buttonView, isChecked) -> listener.onSecondToggle(isChecked));
            }
        }
    }
}
