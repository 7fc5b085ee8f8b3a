/*
 * Passes one optional boolean flag to LoginRegisterActivity through intent extras. On the sending
 * side, a Builder records the flag, toBundle writes it under a single key, and toIntent or start
 * opens the activity. On the receiving side, fromIntent or reader wraps the extras in an
 * Extractor. Its applyTo copies the flag into the activity's autoRegister field only when the key
 * is present.
 */
package com.prirara.tribe.android.module.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class LoginRegisterBundle
{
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
        // A null intent and an intent whose getExtras returns null both give an Extractor whose
        // isEmpty is true, so hasNeedGotoLogin is false and applyTo changes nothing.
        return (null == intent) ? new Extractor(null) : reader(intent.getExtras());
    }

    public static class Builder
    {
        /**
         * Boxed so that a flag that was never set stays null and toBundle omits the key, which
         * lets the receiver keep its own default.
         */
        private Boolean needGotoLogin;

        private Builder()
        {
        }

        public Builder setNeedGotoLogin(boolean value)
        {
            this.needGotoLogin = value;
            return this;
        }

        public Bundle toBundle()
        {
            final Bundle bundle = new Bundle();
            if (null != this.needGotoLogin) {
                bundle.putBoolean("m_need_goto_login", this.needGotoLogin);
            }
            return bundle;
        }

        public Intent toIntent(Context context)
        {
            final Intent intent = new Intent(context, LoginRegisterActivity.class);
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

        public boolean hasNeedGotoLogin()
        {
            return !isEmpty() && bundle.containsKey("m_need_goto_login");
        }

        public boolean getNeedGotoLogin(boolean value)
        {
            return !isEmpty() ? bundle.getBoolean("m_need_goto_login", value) : value;
        }

        /**
         * Copies the extras present in the bundle into {@code LoginRegisterActivity}.
         */
        public void applyTo(LoginRegisterActivity target)
        {
            if (hasNeedGotoLogin()) {
                target.autoRegister = getNeedGotoLogin(target.autoRegister);
            }
        }
    }
}
