/*
 * Copies SearchActivity's keywords and searchData into and out of a Bundle for instance state, and
 * builds the Intent that starts the activity with the keywords as an extra. SearchKeywordsReader
 * reads that extra back, and applyTo sets the activity's keywords field from it. The extra key
 * written by SearchIntentBuilder and the one read by SearchKeywordsReader must stay identical.
 */
package com.prirara.tribe.android.module.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Saves and restores the state of {@link SearchActivity} and builds its start intent.
 */
public class SearchActivityHelper {

  /**
   * Creates a Bundle when outState is null and returns the Bundle that was written; null fields
   * are skipped, and searchData is stored as a Parcelable.
   */
  public static Bundle saveState(SearchActivity source, Bundle outState) {
    if (outState == null) {
      outState = new Bundle();
    }
    if (source.keywords != null) {
      outState.putString("mKeywords", source.keywords);
    }
    if (source.searchData != null) {
      outState.putParcelable("mSearchData", source.searchData);
    }
    return outState;
  }

  /**
   * Each field is overwritten only when its key is present; a missing key leaves the current value
   * in place.
   */
  public static void restoreState(SearchActivity target, Bundle savedState) {
    if (savedState != null) {
      if (savedState.containsKey("mKeywords")) {
        target.keywords = savedState.getString("mKeywords");
      }
      if (savedState.containsKey("mSearchData")) {
        target.searchData = savedState.getParcelable("mSearchData");
      }
    }
  }

  public static SearchIntentBuilder newBuilder() {
    return new SearchIntentBuilder();
  }

  public static SearchKeywordsReader readerFor(Bundle args) {
    return new SearchKeywordsReader(args);
  }

  public static SearchKeywordsReader readerFromIntent(Intent intent) {
    // A null intent gives a reader over a null Bundle, so hasKeywords returns false and
    // getKeywords returns null instead of throwing.
    return intent == null ? new SearchKeywordsReader(null) : readerFor(intent.getExtras());
  }

  public static class SearchIntentBuilder {
    private String keywords;

    private SearchIntentBuilder() {
    }

    public SearchIntentBuilder withKeywords(String keywords) {
      this.keywords = keywords;
      return this;
    }

    /**
     * With null keywords the Bundle is empty, and the started activity sees no keywords.
     */
    public Bundle toBundle() {
      Bundle bundle = new Bundle();
      if (keywords != null) {
        bundle.putString("m_keywords", keywords);
      }
      return bundle;
    }

    public Intent toIntent(Context context) {
      Intent intent = new Intent(context, SearchActivity.class);
      intent.putExtras(toBundle());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(toIntent(context));
    }
  }

  public static class SearchKeywordsReader {
    private Bundle bundle;

    private SearchKeywordsReader(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasKeywords() {
      return !isNull() && bundle.containsKey("m_keywords");
    }

    public String getKeywords() {
      return isNull() ? null : bundle.getString("m_keywords");
    }

    /**
     * Writes target.keywords only when the extra exists; otherwise the value already on the
     * activity is kept.
     */
    public void applyTo(SearchActivity target) {
      if (hasKeywords()) {
        target.keywords = getKeywords();
      }
    }
  }
}
