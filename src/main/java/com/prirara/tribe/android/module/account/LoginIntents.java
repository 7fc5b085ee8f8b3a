/*
 * Builds the explicit intent that opens LoginActivity with no extras. newBuilder returns a Builder
 * whose toBundle makes a new empty Bundle on each call; toIntent attaches it to an intent for
 * LoginActivity, and start launches that intent from the given Context.
 */
package com.prirara.tribe.android.module.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class LoginIntents
{
    public static Builder newBuilder()
    {
        return new Builder();
    }

    public static class Builder
    {
        private Builder()
        {
        }

        public Bundle toBundle()
        {
            final Bundle bundle = new Bundle();
            return bundle;
        }

        public Intent toIntent(Context context)
        {
            final Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtras(toBundle());
            return intent;
        }

        public void start(Context context)
        {
            context.startActivity(toIntent(context));
        }
    }
}
