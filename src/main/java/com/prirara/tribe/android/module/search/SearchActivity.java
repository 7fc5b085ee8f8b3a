/*
 * Hosts a search screen where one text field drives two fragments in the same container: an
 * AutoCompleteFragment with recent keywords and a FeedFragment with results. Typing filters the
 * suggestions and switches to them. A search is submitted by the button, the search or enter key,
 * or a tapped suggestion; it records the keyword, passes it to the result fragment and switches to
 * results. searchData holds the current keywords and is bound into the layout; keywords from the
 * start intent fill it only while it is empty. Fragments are looked up by tag before being
 * created, so those kept across recreation are reused.
 */
package com.prirara.tribe.android.module.search;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import app.routing.ScreenRouter;
import com.gyf.barlibrary.ImmersionBar;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivitySearchBinding;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.feed.FeedFragment;
import com.prirara.tribe.android.module.feed.FeedType;
import com.prirara.tribe.android.module.search.model.SearchKeywords;
import com.prirara.tribe.android.util.KeyboardUtil;

public class SearchActivity extends JalveVanActivity<ActivitySearchBinding, BasePresenter> implements
    AutoCompleteFragment.OnKeywordSelectedListener {

    /**
     * Tags used to find the fragments again after recreation; these same strings must be used when
     * the fragments are added.
     */
    private static final String TAG_AUTO_COMPLETE = "search_auto_complete";
    private static final String TAG_RESULT = "search_result";

    String keywords;
    /**
     * Bound into the layout in bindData and read by submitSearch as the keywords to search for.
     */
    SearchKeywords searchData = new SearchKeywords();
    private AutoCompleteFragment autoCompleteFragment;
    private FeedFragment resultFragment;
    /**
     * Starts true so that the first length change that matches the initial keywords does not
     * switch away from the results.
     */
    private boolean skipNextSwitch = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @NonNull @Override protected ImmersionBar createImmersionBar() {
      return super.createImmersionBar().eg(20);
    }

  @Override protected void injectDependencies() {
        ScreenRouter.injectSearch(this);

        // A restored searchData that already has keywords takes priority; the plain keywords value
        // only fills an empty one.
        if (TextUtils.isEmpty(searchData.keywords)) {
            searchData.keywords = keywords;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ScreenRouter.saveSearchState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ScreenRouter.restoreSearchState(this, savedInstanceState);
    }

    @Override
    protected void initViews() {
        autoCompleteFragment = (AutoCompleteFragment) getSupportFragmentManager().findFragmentByTag(TAG_AUTO_COMPLETE);
        if (autoCompleteFragment == null) {
            // Created with the current keywords, which become its initial filter and its first
            // recent keyword.
            autoCompleteFragment = ScreenRouter.newAutoCompleteBuilder(searchData.keywords).build();
        }
        autoCompleteFragment.setOnKeywordSelectedListener(this);
        resultFragment = (FeedFragment) getSupportFragmentManager().findFragmentByTag(TAG_RESULT);
        if (resultFragment == null) {
            resultFragment = ScreenRouter.newFeedFragmentBuilder(FeedType.SEARCH).setKeywords(searchData.keywords).toFragment();
        }

        // Both fragments are added to the same container; only one is visible at a time after
        // showResults or showSuggestions. Fragments restored by the fragment manager are reused.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The isAdded checks stop fragments restored by the fragment manager from being added a
        // second time.
        if (!autoCompleteFragment.isAdded()) {
            transaction.add(R.id.container, autoCompleteFragment, TAG_AUTO_COMPLETE);
        }
        if (!resultFragment.isAdded()) {
            transaction.add(R.id.container, resultFragment, TAG_RESULT);
        }
        transaction.commit();

        binding.ivActionLeft.setOnClickListener(view -> {
            this.finishPage();
        });
        binding.btnSearch.setOnClickListener(view -> submitSearch());
        binding.ivActionClose.setOnClickListener(view -> binding.etSearch.setText(""));

        binding.etSearch.setOnKeyListener((view, keyCode, event) -> {
            boolean handled = false;
            // Both keys act on key down only, so the matching key up does not submit a second
            // time.
            if ((keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER) &&
                    event.getAction() == KeyEvent.ACTION_DOWN) {
                submitSearch();
                handled = true;
            }
            return handled;
        });

        binding.etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //hide clear action and disable button search for empty text
                boolean searchEnable = !TextUtils.isEmpty(s);
                binding.ivActionClose.setVisibility(searchEnable ? View.VISIBLE : View.INVISIBLE);
                binding.btnSearch.setEnabled(searchEnable);

                if (autoCompleteFragment != null) {
                    autoCompleteFragment.filterSuggestions(s.toString());
                }

                //the length of the text has changed
                if (before - count != 0) {
                    //skip the first change that only puts the initial keywords into the editor
                    if (skipNextSwitch && !TextUtils.isEmpty(s) && TextUtils.equals(searchData.keywords, s)) {
                        // Example: when the editor goes from empty to "cat" while
                        // searchData.keywords is "cat", before is 0 and count is 3, so this branch
                        // runs once and the results stay visible; later edits that change the
                        // length show suggestions, and a replacement of equal length switches
                        // nothing.
                        skipNextSwitch = false;
                    } else {
                        //switch to auto complete fragment
                        showSuggestions();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Empty keywords open on suggestions; otherwise the screen opens on results for the
        // keywords it was given.
        if (TextUtils.isEmpty(searchData.keywords)) {
            showSuggestions();
        } else {
            showResults();
        }

        //open keyboard by default
        KeyboardUtil.showKeyboard(binding.etSearch);
    }

    @Override
    protected void bindData() {
        binding.setSearchItem(searchData);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard each time the screen leaves the foreground, which pairs with
        // initViews opening it.
        KeyboardUtil.hideKeyboard(binding.etSearch);
    }

    private void submitSearch() {
        // Reads searchData.keywords rather than the editor text, so the bound value must already
        // hold what was typed.
        autoCompleteFragment.addRecentKeyword(searchData.keywords);
        resultFragment.setSearchKeyword(searchData.keywords);

        //show the fragment that contains search result
        showResults();

        // Hide keyboard
        KeyboardUtil.hideKeyboard(binding.etSearch);
    }

    private void showResults() {
        // showResults and showSuggestions each commit their own transaction that shows one
        // fragment and hides the other.
        getSupportFragmentManager().beginTransaction()
                .show(resultFragment)
                .hide(autoCompleteFragment)
                .commit();
    }

    private void showSuggestions() {
        getSupportFragmentManager().beginTransaction()
                .show(autoCompleteFragment)
                .hide(resultFragment)
                .commit();
    }

    @Override
    public void onKeywordSelected(String keyword) {
        // Clearing first leaves the editor holding only the selected keyword; each of these edits
        // that changes the length shows suggestions, and then submitSearch switches to results.
        binding.etSearch.setText("");
        binding.etSearch.append(keyword);
        submitSearch();
    }

    @Override
    public void onBackPressed() {
        // The result fragment gets the back press first; the activity handles it only when there
        // is no result fragment or the fragment returns false.
        if (resultFragment == null || !resultFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

}
