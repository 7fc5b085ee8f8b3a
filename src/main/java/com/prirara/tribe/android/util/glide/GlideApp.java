/*
 * Fetches Glide's request manager for the context, cast to GlideRequests to expose this package's
 * typed builders.
 */
package com.prirara.tribe.android.util.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideApp {

  public static GlideRequests getRequestManager(Context context) {
    return (GlideRequests) Glide.with(context);
  }
}
