/*
 * Shows recent search keywords as a list that is filtered by what the user types, and reports a
 * tapped keyword to an OnKeywordSelectedListener. The list is read from a SearchKeywordStore when
 * data is bound and written back when the view is destroyed. KeywordAdapter holds the working copy
 * in between. The host sends typed text through filterSuggestions and submitted searches through
 * addRecentKeyword; both are ignored until initViews has created the adapter. The keyword field,
 * which AutoCompleteFragmentHelper writes from saved state or arguments, sets the first filter and
 * is added as a recent keyword.
 */
package com.prirara.tribe.android.module.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import app.routing.ScreenRouter;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.AutoCompleteFragmentBinding;
import com.prirara.tribe.android.module.base.JalveVanFragment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.search.adapter.KeywordAdapter;
import com.prirara.tribe.android.module.search.contract.SearchKeywordStore;
import com.prirara.tribe.android.module.search.contract.prefs.PrefsKeywordStore;

public class AutoCompleteFragment extends JalveVanFragment {

    public interface OnKeywordSelectedListener {

        void onKeywordSelected(String keyword);
    }

    /**
     * Package-private so AutoCompleteFragmentHelper can read and write it; null or empty means no
     * initial filter and nothing is added in bindData.
     */
    String keyword;
    private KeywordAdapter adapter;
    /**
     * Null until the host sets it; keyword taps are dropped while it is null.
     */
    private OnKeywordSelectedListener listener;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auto_complete;
    }

    @Override
    protected void injectDependencies() {
        ScreenRouter.injectAutoComplete(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ScreenRouter.saveAutoCompleteState(this, outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        ScreenRouter.restoreAutoCompleteState(this, savedInstanceState);
    }

    /**
     * bindData and onDestroyView cast presenter to SearchKeywordStore, so an override must keep
     * returning a SearchKeywordStore.
     */
    protected SearchKeywordStore newPresenter() {
        return new PrefsKeywordStore();
    }

    @Override
    protected void initViews() {
        ((AutoCompleteFragmentBinding) binding).rvKeywords.setLayoutManager(new LinearLayoutManager(getMagicActivity()));
        adapter = new KeywordAdapter();
        ((AutoCompleteFragmentBinding) binding).rvKeywords.setAdapter(adapter);
        // Runs here with an empty list and the adapter's default empty filter; the real keywords
        // arrive in bindData.
        adapter.applyFilter();

        // Holders capture this listener when they are created, so it has to be set before rows are
        // laid out.
        adapter.setListener(new KeywordAdapter.KeywordActionListener() {
            @Override
            public void onKeywordClick(int position) {
                if (listener != null) {
                    // position indexes the filtered list, which is the list getKeyword reads.
                    listener.onKeywordSelected(adapter.getKeyword(position));
                }
            }

            @Override
            public void onRemove(int position) {
                // The position comes from the filtered list, so the keyword is looked up in the
                // full list before removing it.
                adapter.remove(adapter.getKeywords().indexOf(adapter.getKeyword(position)));
            }

            @Override
            public void onClearAll() {
                adapter.clear();
            }
        });
    }

    @Override
    protected void bindData() {
        // Replaces the adapter's list with the stored keywords and rebuilds the filtered view.
        adapter.setKeywords(((SearchKeywordStore) presenter).getKeywords());

        // Example: with keyword "cat", only entries that contain "cat" are shown, and "cat" is put
        // at the front of the full list, or moved there if it is already stored.
        if (!TextUtils.isEmpty(keyword)) {
            adapter.setFilter(keyword);
            adapter.addKeyword(keyword);
        }
    }

    /**
     * Saves the adapter's full list, not the filtered one, so a filter never drops stored
     * keywords, while removals, clears and additions are kept.
     */
    @Override
    public void onDestroyView() {
        ((SearchKeywordStore) presenter).setKeywords(adapter.getKeywords());
        super.onDestroyView();
    }

    public void setOnKeywordSelectedListener(OnKeywordSelectedListener listener) {
        this.listener = listener;
    }

    public void filterSuggestions(String keywords) {
        // adapter is null until initViews, so calls from the host before then are ignored.
        if (adapter != null) {
            adapter.setFilter(keywords);
        }
    }

    public void addRecentKeyword(String keywords) {
        if (adapter != null) {
            adapter.addKeyword(keywords);
        }
    }
}
