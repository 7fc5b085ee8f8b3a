/*
 * Edits a list of short keyword tags and returns it to the caller as an activity result. keywords
 * and isCreateFirstEdit are filled by ScreenRouter in injectDependencies and carried across
 * recreation by the save and restore hooks; initViews wires the text input, the flexbox tag list
 * and the toolbar. addKeyword and removeKeyword change the shared list, refresh the adapter and
 * recheck the save button. finishWithResult hands the list back under the "keywords" extra with
 * RESULT_OK.
 */
package com.prirara.tribe.android.module.writeblog;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityKeywordEditBinding;
import com.prirara.tribe.android.databinding.ItemKeywordAddBinding;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.writeblog.view2.LinkEditView;
import com.prirara.tribe.android.util.DensityUtils;
import com.prirara.tribe.android.util.KeyboardUtil;
import com.prirara.tribe.android.util.rx.ViewThrottle;

import java.util.ArrayList;

import app.routing.ScreenRouter;

public class KeywordEditActivity extends JalveVanActivity<ActivityKeywordEditBinding, BasePresenter> implements LinkEditView {

    /**
     * Reads keywords directly on every bind, so it must be notified after each change to that
     * list.
     */
    private RecyclerView.Adapter<KeywordViewHolder> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_keyword_edit;
    }

    @Override
    protected void injectDependencies() {
        ScreenRouter.injectKeywordEdit(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ScreenRouter.saveKeywordEditState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ScreenRouter.restoreKeywordEditState(this, savedInstanceState);
    }

    @Override
    protected void initViews() {
        // Save returns the list to the caller; back calls finishPage without setting a result.
        binding.toolbar.rightButton.setOnClickListener(v -> finishWithResult());

        binding.toolbar.backButton.setOnClickListener(v -> finishPage());

        binding.addButton.setOnClickListener(v -> {
            addKeyword(binding.keywordInput.getText().toString());
        });

        // Tags are laid out in a row direction by FlexboxLayoutManager instead of a plain vertical
        // list.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext(), FlexDirection.ROW, DensityUtils.dp2px(8.0F));
        binding.keywordList.setLayoutManager(layoutManager);
        mAdapter = new RecyclerView.Adapter<KeywordViewHolder>() {
            @Override
            public KeywordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ItemKeywordAddBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_keyword_add, parent, false);
                return new KeywordViewHolder(binding);
            }

            @Override
            public void onBindViewHolder(KeywordViewHolder holder, int position) {
                // The keyword string is captured for the delete listener, so deletion removes by
                // content rather than by position.
                String keyword = keywords.get(position);
                holder.binding.keywordText.setText(keyword);
                // Delete removes the first equal string; addKeyword rejects duplicates, so each
                // string appears once in the list.
                ViewThrottle.throttleClicks(holder.binding.deleteButton).subscribe(v1 -> {
                    removeKeyword(keyword);
                });

            }

            @Override
            public int getItemCount() {
                return keywords.size();
            }
        };
        binding.keywordList.setAdapter(mAdapter);

        binding.keywordInput.setOnKeyListener((v, keyCode, event) -> {
            // Only the ACTION_DOWN half of Enter adds, so one press adds once and not twice;
            // returning true consumes the key so no newline reaches the input.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                addKeyword(binding.keywordInput.getText().toString());
                return true;
            }
            return false;
        });

        binding.keywordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The add button tracks trimmed text: "   " leaves it disabled, " a " enables it.
                binding.addButton.setEnabled(binding.keywordInput.getText().toString().trim().length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // do nothing
            }
        });

        // Sets the save button's starting state from the injected values.
        updateSaveButton();

        // Asks for the keyboard whenever the window gets input focus, so typing can start at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    protected void loadData() {
        binding.toolbar.rightButton.setText(getString(R.string.compile));
        binding.toolbar.title.setText(getString(R.string.create_tag));
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard before teardown, because the window asked for it to stay visible.
        KeyboardUtil.hideKeyboard(binding.keywordInput);
        super.onDestroy();
    }

    public void addKeyword(String keyword) {
        // Trims outer whitespace, then strips every newline, carriage return and tab inside; for
        // example " a\tb\n" becomes "ab".
        keyword = keyword.trim().replaceAll("\\n|\\r|\\t", "");
        if (keyword.isEmpty()) {
            return;
        }
        // The limit counts Java chars after cleaning, so a 9-char tag is rejected and the input
        // keeps its text for correction; the duplicate check is exact and case-sensitive.
        if (keyword.length() > 8) {
            showMsgRes(R.string.keyword_length_alert);
        } else if (keywords.contains(keyword)) {
            showMsgRes(R.string.keyword_already_added);
        } else {
            keywords.add(keyword);
            refreshKeywords();
            // The input is cleared only on a successful add.
            binding.keywordInput.setText("");
            updateSaveButton();
        }
    }

    public void removeKeyword(String keyword) {
        keywords.remove(keyword);
        refreshKeywords();
        updateSaveButton();
    }

    /**
     * Filled by ScreenRouter from the launch extras or saved state; if no list was passed, this
     * stays null.
     */
    ArrayList<String> keywords;

    /**
     * When true, saving needs at least one keyword; when false, save stays enabled even with an
     * empty list.
     */
    boolean isCreateFirstEdit;

    private void refreshKeywords() {
        mAdapter.notifyDataSetChanged();
    }

    public void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("keywords", keywords);
        // -1 is Activity.RESULT_OK; the caller reads the list from the "keywords" extra.
        setResult(-1, intent);
        finishPage();
    }

    private void updateSaveButton() {
        // Example: isCreateFirstEdit true with zero keywords disables save; isCreateFirstEdit
        // false enables it regardless of count.
        binding.toolbar.rightButton.setEnabled(!isCreateFirstEdit || keywords.size() > 0);
    }

    /**
     * Keeps the item binding so binds set the text and delete button without view lookups.
     */
    static class KeywordViewHolder extends RecyclerView.ViewHolder {

        private final ItemKeywordAddBinding binding;

        public KeywordViewHolder(ItemKeywordAddBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
