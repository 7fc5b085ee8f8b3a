/*
 * Moves PhoneActivity's nickname, password and reset-mode flag in two separate ways. saveState and
 * restoreState copy the activity's fields to and from a saved-state bundle under the keys
 * mNickname, mPassword and mForget. Builder and Extractor carry the same three values as intent
 * extras under m_nickname, m_password and m_forget, so a bundle written by one pair is not read by
 * the other. The Extractor's applyTo copies only the extras that are actually present and leaves
 * the other fields untouched.
 */
package com.prirara.tribe.android.module.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PhoneBundle
{
    /**
     * Writes the state of {@code PhoneActivity} into the given bundle, creating one if needed.
     */
    public static Bundle saveState(PhoneActivity target, Bundle bundle)
    {
        // A caller may pass null. The state then goes only into the new bundle, so callers must
        // use the returned value.
        if (bundle == null) {
            bundle = new Bundle();
        }

        if (target.nickName != null) {
            bundle.putString("mNickname", target.nickName);
        }
        if (target.password != null) {
            bundle.putString("mPassword", target.password);
        }
        // The primitive flag is written every time. The strings are skipped when null, so
        // restoreState leaves those fields as they are.
        bundle.putBoolean("mForget", target.isResetMode);
        return bundle;
    }

    /**
     * Restores the state of {@code PhoneActivity} from a saved bundle.
     */
    public static void restoreState(PhoneActivity target, Bundle savedInstanceState)
    {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("mNickname")) {
                target.nickName = savedInstanceState.getString("mNickname");
            }
            if (savedInstanceState.containsKey("mPassword")) {
                target.password = savedInstanceState.getString("mPassword");
            }
            // Falls back to the current field value when the key is absent. A bundle produced by
            // saveState always holds this key, so the saved flag wins.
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
        /**
         * Boxed, like the strings left null, so a setter that is never called means no key in the
         * bundle. setForget(false) still writes false.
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
            if (null != this.forget) {
                bundle.putBoolean("m_forget", this.forget);
            }
            return bundle;
        }

        public Intent toIntent(Context context)
        {
            final Intent intent = new Intent(context, PhoneActivity.class);
            intent.putExtras(toBundle());
            return intent;
        }

        public void start(Context context)
        {
            context.startActivity(toIntent(context));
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

        public boolean hasForget()
        {
            return !isEmpty() && bundle.containsKey("m_forget");
        }

        public boolean getForget(boolean value)
        {
            // Returns value when there is no bundle or the key is absent. With m_forget stored as
            // true and value false, the result is true.
            return !isEmpty() ? bundle.getBoolean("m_forget", value) : value;
        }

        /**
         * Copies the extras present in the bundle into {@code PhoneActivity}.
         */
        public void applyTo(PhoneActivity target)
        {
            // Each has check comes before the get, so an absent nickname does not overwrite
            // target.nickName with the null that getNickname would return.
            if (hasNickname()) {
                target.nickName = getNickname();
            }
            if (hasPassword()) {
                target.password = getPassword();
            }
            if (hasForget()) {
                target.isResetMode = getForget(target.isResetMode);
            }
        }
    }
}
