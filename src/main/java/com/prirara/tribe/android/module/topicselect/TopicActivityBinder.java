/*
 * Moves TopicActivity's mType and topicId between the activity and Bundles. saveState and
 * restoreState use the keys "mType" and "mTopicId" for instance state, while TopicArgsBuilder
 * writes launch extras under "m_type" and "m_topic_id" and TopicArgsReader reads them back, so a
 * bundle of one kind cannot be read as the other.
 */
package com.prirara.tribe.android.module.topicselect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class TopicActivityBinder {
  public static Bundle saveState(TopicActivity target, Bundle state) {
    // A null state gets a fresh Bundle; a null topicId is left out rather than stored.
    state = state == null ? new Bundle() : state;
    state.putInt("mType", target.mType);
    if (target.topicId != null) {
      state.putString("mTopicId", target.topicId);
    }
    return state;
  }

  public static void restoreState(TopicActivity target, Bundle state) {
    if (state != null) {
      // Missing keys keep the activity's current values: mType defaults to itself and topicId is
      // only overwritten when its key exists.
      target.mType = state.getInt("mType", target.mType);
      if (state.containsKey("mTopicId")) {
        target.topicId = state.getString("mTopicId");
      }
    }
  }

  public static TopicArgsBuilder builder() {
    return new TopicArgsBuilder();
  }

  public static TopicArgsReader fromBundle(Bundle bundle) {
    return new TopicArgsReader(bundle);
  }

  public static TopicArgsReader fromIntent(Intent intent) {
    // A null intent yields a reader over a null bundle, where every has method returns false and
    // getTopicId returns null.
    return intent == null
      ? new TopicArgsReader(null)
      : fromBundle(intent.getExtras());
  }

  public static class TopicArgsBuilder {
    /**
     * Boxed so an unset type writes no key and the reader's default applies.
     */
    private Integer type;
    private String topicId;

    private TopicArgsBuilder() {
    }

    public TopicArgsBuilder setType(int type) {
      this.type = type;
      return this;
    }

    public Bundle build() {
      Bundle bundle = new Bundle();
      if (type != null) bundle.putInt("m_type", type);
      if (topicId != null) bundle.putString("m_topic_id", topicId);
      return bundle;
    }

    public Intent createIntent(Context context) {
      Intent intent = new Intent(context, TopicActivity.class);
      intent.putExtras(build());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(createIntent(context));
    }
  }

  public static class TopicArgsReader {
    private Bundle bundle;

    private TopicArgsReader(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isBundleNull() {
      return bundle == null;
    }
    public boolean hasType() {
      return !isBundleNull() && bundle.containsKey("m_type");
    }

    public int getType(int _default) {
      return !isBundleNull()
        ? bundle.getInt("m_type", _default)
        : _default;
    }

    public boolean hasTopicId() {
      return !isBundleNull() && bundle.containsKey("m_topic_id");
    }

    public String getTopicId() {
      return isBundleNull()
        ? null
        : bundle.getString("m_topic_id");
    }

    /**
     * Only fields whose keys are present are overwritten, so an empty extras bundle leaves the
     * activity's defaults.
     */
    public void applyTo(TopicActivity target) {
      if (hasType()) {
        target.mType = getType(target.mType);
      }
      if (hasTopicId()) {
        target.topicId = getTopicId();
      }
    }
  }
}
