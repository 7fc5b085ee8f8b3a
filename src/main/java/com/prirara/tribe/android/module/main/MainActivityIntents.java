/*
 * Builds an intent for MainActivity through a builder that only newBuilder can create; start
 * launches it from the given context.
 */
package com.prirara.tribe.android.module.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Launch helper for MainActivity, the home screen. It carries no extras, so toBundle always
 * returns an empty bundle.
 */
public class MainActivityIntents
{
    public static MainActivityIntentBuilder newBuilder()
    {
        return new MainActivityIntentBuilder();
    }

    public static class MainActivityIntentBuilder
    {
        private MainActivityIntentBuilder()
        {
        }

        public Bundle toBundle()
        {
            final Bundle bundle = new Bundle();
            return bundle;
        }

        public Intent toIntent(Context context)
        {
            final Intent intent = new Intent(context, MainActivity.class);
            // Extras come only from toBundle, which is empty, so the intent carries just the
            // target activity.
            intent.putExtras(toBundle());
            return intent;
        }

        public void start(Context context)
        {
            // Launching from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK on
            // Android, and this intent does not set it.
            context.startActivity(toIntent(context));
        }
    }
}
