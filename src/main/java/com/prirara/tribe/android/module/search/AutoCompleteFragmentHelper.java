/*
 * Copies the fragment's keyword field to and from a Bundle for instance state, and builds new
 * AutoCompleteFragment instances whose arguments carry that keyword. State uses one key and
 * arguments use another, so restoreState reads only what saveState wrote and KeywordReader reads
 * only what the builder wrote.
 */
package com.prirara.tribe.android.module.search;

import android.os.Bundle;

/**
 * Saves and restores the state of {@link AutoCompleteFragment} and builds its arguments.
 */
public class AutoCompleteFragmentHelper {

  /**
   * A null outState gets a new Bundle, and the Bundle written to is returned; a null keyword
   * writes no entry.
   */
  public static Bundle saveState(AutoCompleteFragment fragment, Bundle outState) {
    if (outState == null) {
      outState = new Bundle();
    }
    if (fragment.keyword != null) {
      outState.putString("mDefaultKeyword", fragment.keyword);
    }
    return outState;
  }

  /**
   * Leaves target.keyword unchanged when savedState is null or lacks the key, so a value set
   * earlier is kept.
   */
  public static void restoreState(AutoCompleteFragment target, Bundle savedState) {
    if (savedState != null) {
      if (savedState.containsKey("mDefaultKeyword")) {
        target.keyword = savedState.getString("mDefaultKeyword");
      }
    }
  }

  public static AutoCompleteFragmentBuilder newBuilder() {
    return new AutoCompleteFragmentBuilder();
  }

  public static KeywordReader readerFor(Bundle args) {
    return new KeywordReader(args);
  }

  public static class AutoCompleteFragmentBuilder {
    private String keyword;

    private AutoCompleteFragmentBuilder() {
    }

    public AutoCompleteFragmentBuilder withKeyword(String keyword) {
      this.keyword = keyword;
      return this;
    }

    /**
     * A null keyword gives an empty Bundle, which KeywordReader reports as having no keyword.
     */
    public Bundle toBundle() {
      Bundle bundle = new Bundle();
      if (keyword != null) {
        bundle.putString("m_default_keyword", keyword);
      }
      return bundle;
    }

    public AutoCompleteFragment build() {
      AutoCompleteFragment fragment = new AutoCompleteFragment();
      fragment.setArguments(toBundle());
      return fragment;
    }
  }

  /**
   * Reads fragment arguments; a null Bundle is allowed and makes each query return false or null.
   */
  public static class KeywordReader {
    private Bundle bundle;

    private KeywordReader(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasKeyword() {
      return !isNull() && bundle.containsKey("m_default_keyword");
    }

    public String getKeyword() {
      return isNull() ? null : bundle.getString("m_default_keyword");
    }

    /**
     * Writes target.keyword only when the key is present.
     */
    public void applyTo(AutoCompleteFragment target) {
      if (hasKeyword()) {
        target.keyword = getKeyword();
      }
    }
  }
}
