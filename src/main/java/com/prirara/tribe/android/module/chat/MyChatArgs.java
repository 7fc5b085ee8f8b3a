/*
 * Builds an explicit intent for MyChatActivity that carries no extras: toBundle always returns an
 * empty bundle, toIntent attaches it, and start launches the screen from the given context.
 */
package com.prirara.tribe.android.module.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class MyChatArgs {

    public static void injectExtras(MyChatActivity myChatActivity, Bundle extras) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private Builder() {
        }

        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            return bundle;
        }

        public Intent toIntent(Context context) {
            Intent intent = new Intent(context, MyChatActivity.class);
            intent.putExtras(toBundle());
            return intent;
        }

        public void start(Context context) {
            context.startActivity(toIntent(context));
        }
    }

}
