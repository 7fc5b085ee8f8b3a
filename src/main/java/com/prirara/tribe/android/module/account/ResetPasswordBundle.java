/*
 * Carries a phone number and a verification code for ResetPasswordActivity. saveState and
 * restoreState move the activity's phoneNumber and verifyCode fields to and from saved state under
 * mPhone and mCode. Builder and Extractor carry the same two strings as intent extras under
 * m_phone and m_code. Senders chain setters on newBuilder and call toIntent or start. The receiver
 * wraps the intent with fromIntent and calls applyTo.
 */
package com.prirara.tribe.android.module.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ResetPasswordBundle
{
    /**
     * Writes the state of {@code ResetPasswordActivity} into the given bundle, creating one if needed.
     */
    public static Bundle saveState(ResetPasswordActivity target, Bundle bundle)
    {
        if (bundle == null) {
            bundle = new Bundle();
        }

        // Each string is written only when non-null. A null field therefore leaves no key, and
        // restoreState then keeps whatever that field held.
        if (target.phoneNumber != null) {
            bundle.putString("mPhone", target.phoneNumber);
        }
        if (target.verifyCode != null) {
            bundle.putString("mCode", target.verifyCode);
        }
        return bundle;
    }

    /**
     * Restores the state of {@code ResetPasswordActivity} from a saved bundle.
     */
    public static void restoreState(ResetPasswordActivity target, Bundle savedInstanceState)
    {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("mPhone")) {
                target.phoneNumber = savedInstanceState.getString("mPhone");
            }
            if (savedInstanceState.containsKey("mCode")) {
                target.verifyCode = savedInstanceState.getString("mCode");
            }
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
        // A null intent and an intent without extras both give an empty Extractor. On it, hasPhone
        // and hasCode are false and the getters return null.
        return (null == intent) ? new Extractor(null) : reader(intent.getExtras());
    }

    public static class Builder
    {
        /**
         * Both stay null until their setter runs, and a null value, whether set or not, adds no
         * extra.
         */
        private String phone;
        private String code;

        private Builder()
        {
        }

        public Builder setPhone(String value)
        {
            this.phone = value;
            return this;
        }

        public Builder setCode(String value)
        {
            this.code = value;
            return this;
        }

        public Bundle toBundle()
        {
            final Bundle bundle = new Bundle();
            if (null != this.phone) {
                bundle.putString("m_phone", this.phone);
            }
            if (null != this.code) {
                bundle.putString("m_code", this.code);
            }
            return bundle;
        }

        public Intent toIntent(Context context)
        {
            final Intent intent = new Intent(context, ResetPasswordActivity.class);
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

        public boolean hasPhone()
        {
            return !isEmpty() && bundle.containsKey("m_phone");
        }

        public String getPhone()
        {
            return isEmpty() ? null : bundle.getString("m_phone");
        }

        public boolean hasCode()
        {
            return !isEmpty() && bundle.containsKey("m_code");
        }

        public String getCode()
        {
            // Returns null for an empty Extractor or a missing m_code key. hasCode tells whether a
            // code was actually stored.
            return isEmpty() ? null : bundle.getString("m_code");
        }

        /**
         * Copies the extras present in the bundle into {@code ResetPasswordActivity}.
         */
        public void applyTo(ResetPasswordActivity target)
        {
            // Only keys present in the extras are copied. An intent carrying just m_phone changes
            // phoneNumber and leaves verifyCode as it was.
            if (hasPhone()) {
                target.phoneNumber = getPhone();
            }
            if (hasCode()) {
                target.verifyCode = getCode();
            }
        }
    }
}
