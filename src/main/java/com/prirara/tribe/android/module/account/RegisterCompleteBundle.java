/*
 * Carries RegisterCompleteActivity's nickname, password, phone number and reset-mode flag.
 * saveState and restoreState move the activity's fields to and from saved state under the keys
 * mNickname, mPassword, mPhone and mForget. Builder and Extractor carry the same four values as
 * intent extras under the m_ prefixed keys, so the two key sets never mix. The Builder produces a
 * bundle or an intent, and the caller launches the intent itself. On arrival,
 * fromIntent(...).applyTo copies each extra that is present into the activity.
 */
package com.prirara.tribe.android.module.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class RegisterCompleteBundle
{
    /**
     * Writes the state of {@code RegisterCompleteActivity} into the given bundle, creating one if needed.
     */
    public static Bundle saveState(RegisterCompleteActivity target, Bundle bundle)
    {
        // With a null argument a fresh bundle is created. Only the local reference is reassigned,
        // so the caller must keep the returned bundle.
        if (bundle == null) {
            bundle = new Bundle();
        }

        if (target.nickName != null) {
            bundle.putString("mNickname", target.nickName);
        }
        if (target.password != null) {
            bundle.putString("mPassword", target.password);
        }
        if (target.phoneNumber != null) {
            bundle.putString("mPhone", target.phoneNumber);
        }
        // Written even when false, so after a round trip restoreState always finds mForget. Any of
        // the null-checked strings may be missing instead.
        bundle.putBoolean("mForget", target.isResetMode);
        return bundle;
    }

    /**
     * Restores the state of {@code RegisterCompleteActivity} from a saved bundle.
     */
    public static void restoreState(RegisterCompleteActivity target, Bundle savedInstanceState)
    {
        // A null savedInstanceState leaves every field as it is. Each string is assigned only when
        // its key exists, so a string skipped as null never clears a field.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("mNickname")) {
                target.nickName = savedInstanceState.getString("mNickname");
            }
            if (savedInstanceState.containsKey("mPassword")) {
                target.password = savedInstanceState.getString("mPassword");
            }
            if (savedInstanceState.containsKey("mPhone")) {
                target.phoneNumber = savedInstanceState.getString("mPhone");
            }
            target.isResetMode = savedInstanceState.getBoolean("mForget", target.isResetMode);
        }
    }

    public static Builder newBuilder()
    {
        return new Builder();
    }

    public static Extractor reader(Bundle bundle)
    {
        return new Extractor(bundle);
    }

    public static Extractor fromIntent(Intent intent)
    {
        return (null == intent) ? new Extractor(null) : reader(intent.getExtras());
    }

    public static class Builder
    {
        private String nickname;
        private String password;
        private String phone;
        /**
         * Boxed so that an unset flag is left out of the extras rather than written as false.
         */
        private Boolean forget;

        private Builder()
        {
        }

        public Builder setNickname(String value)
        {
            this.nickname = value;
            return this;
        }

        public Builder setPassword(String value)
        {
            this.password = value;
            return this;
        }

        public Builder setPhone(String value)
        {
            this.phone = value;
            return this;
        }

        public Builder setForget(boolean value)
        {
            this.forget = value;
            return this;
        }

        public Bundle toBundle()
        {
            final Bundle bundle = new Bundle();
            if (null != this.nickname) {
                bundle.putString("m_nickname", this.nickname);
            }
            if (null != this.password) {
                bundle.putString("m_password", this.password);
            }
            if (null != this.phone) {
                bundle.putString("m_phone", this.phone);
            }
            if (null != this.forget) {
                bundle.putBoolean("m_forget", this.forget);
            }
            return bundle;
        }

        public Intent toIntent(Context context)
        {
            // putExtras copies in only the keys that toBundle set, so values that were never set
            // add no keys.
            final Intent intent = new Intent(context, RegisterCompleteActivity.class);
            intent.putExtras(toBundle());
            return intent;
        }
    }

    public static class Extractor
    {
        private Bundle bundle;

        private Extractor(Bundle bundle)
        {
            this.bundle = bundle;
        }

        public boolean isEmpty()
        {
            return null == bundle;
        }

        public boolean hasNickname()
        {
            return !isEmpty() && bundle.containsKey("m_nickname");
        }

        public String getNickname()
        {
            return isEmpty() ? null : bundle.getString("m_nickname");
        }

        public boolean hasPassword()
        {
            return !isEmpty() && bundle.containsKey("m_password");
        }

        public String getPassword()
        {
            return isEmpty() ? null : bundle.getString("m_password");
        }

        public boolean hasPhone()
        {
            return !isEmpty() && bundle.containsKey("m_phone");
        }

        /**
         * Returns null when there is no bundle or no m_phone key. hasPhone tells a missing key
         * apart from a stored value.
         */
        public String getPhone()
        {
            return isEmpty() ? null : bundle.getString("m_phone");
        }

        public boolean hasForget()
        {
            return !isEmpty() && bundle.containsKey("m_forget");
        }

        public boolean getForget(boolean value)
        {
            // Returns the given default when there is no bundle or no m_forget key. For example,
            // getForget(true) on an Extractor with no bundle gives true.
            return !isEmpty() ? bundle.getBoolean("m_forget", value) : value;
        }

        /**
         * Copies the extras present in the bundle into {@code RegisterCompleteActivity}.
         */
        public void applyTo(RegisterCompleteActivity target)
        {
            if (hasNickname()) {
                target.nickName = getNickname();
            }
            if (hasPassword()) {
                target.password = getPassword();
            }
            if (hasPhone()) {
                target.phoneNumber = getPhone();
            }
            // isResetMode is passed as the default, but hasForget has already confirmed the key,
            // so the stored flag always wins here.
            if (hasForget()) {
                target.isResetMode = getForget(target.isResetMode);
            }
        }
    }
}
