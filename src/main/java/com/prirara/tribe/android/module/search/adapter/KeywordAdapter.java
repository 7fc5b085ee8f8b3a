/*
 * Backs a RecyclerView of keywords with two lists: keywords, the full ordered list, and
 * filteredKeywords, the entries that contain the current filter string. Positions and rows refer
 * to filteredKeywords. remove, clear, setFilter and setKeywords rebuild the filtered list and
 * refresh the whole view, while addKeyword and moveToTop only reorder the full list. When any
 * entry matches, one extra clear row follows the keyword rows. Row taps, delete taps and the clear
 * row are reported through KeywordActionListener with filtered positions.
 */
package com.prirara.tribe.android.module.search.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.AutocompleteBinding;
import com.prirara.tribe.android.databinding.AutocompleteClearBinding;

import java.util.ArrayList;
import java.util.List;

public class KeywordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_CLEAR = 2;
    /**
     * Full list, with new and re-added entries at the front; getKeywords returns this list and
     * callers persist it.
     */
    private final List<String> keywords = new ArrayList<>();
    private final List<String> filteredKeywords = new ArrayList<>();

    /**
     * An empty filter matches every non-null keyword, because every string contains the empty
     * string.
     */
    private String filter = "";
    private KeywordActionListener listener;

    public void addKeyword(String keywords) {
        // Example: with [a, b, c], adding "c" gives [c, a, b] and adding "d" gives [d, a, b, c],
        // so duplicates never enter this way; filteredKeywords stays as it was until the next
        // applyFilter.
        int index = this.keywords.indexOf(keywords);
        if (index == -1) {
            this.keywords.add(0, keywords);
        } else {
            moveToTop(index);
        }

    }

    public void moveToTop(int position) {
        // position is an index into the full list, not the filtered one.
        String moved = keywords.remove(position);
        keywords.add(0, moved);
    }

    /**
     * position indexes the full list; a caller holding a filtered position must map it first, as
     * AutoCompleteFragment does with indexOf.
     */
    public void remove(int position) {
        keywords.remove(position);
        applyFilter();
    }

    public void clear() {
        keywords.clear();
        applyFilter();
    }

    public void setFilter(String filter) {
        this.filter = filter;
        applyFilter();
    }

    public void setListener(KeywordActionListener listener) {
        this.listener = listener;
    }

    public void applyFilter() {
        filteredKeywords.clear();
        for (String keyword : keywords) {
            // Matching is a case-sensitive substring test, and null entries are skipped. Example:
            // filter "ca" keeps "cat" and "scan" but not "Cab".
            if (keyword != null && keyword.contains(filter)) {
                filteredKeywords.add(keyword);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_ITEM:
                holder = new KeywordHolder(parent, listener);
                break;

            case TYPE_CLEAR:
                holder = new ClearHolder(parent, listener);
                break;

            default:
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The clear row needs no binding, so only keyword rows are filled.
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                ((KeywordHolder) holder).bind(getKeyword(position));
                break;

            default:
                break;
        }
    }

    /**
     * position indexes filteredKeywords; the clear row's position lies past the end of that list.
     */
    public String getKeyword(int position) {
        return filteredKeywords.get(position);
    }

    /**
     * Example: with three matches getItemCount is 4, positions 0 to 2 are keywords and position 3
     * is the clear row.
     */
    @Override
    public int getItemViewType(int position) {
        //last item is the clear button.
        return (position == getItemCount() - 1) ? TYPE_CLEAR : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // When nothing matches there is no clear row either, so the list is empty.
        return filteredKeywords.size() == 0 ? 0 : filteredKeywords.size() + 1;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords.clear();
        // Copies the entries into the adapter's own list, so later changes to the argument do not
        // affect it.
        this.keywords.addAll(keywords);
        applyFilter();
    }

    public interface KeywordActionListener {

        void onKeywordClick(int position);

        void onRemove(int position);

        void onClearAll();
    }

    private static final class KeywordHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run after super returns, so itemView is already inflated when it is
         * bound here.
         */
        private AutocompleteBinding binding = DataBindingUtil.bind(itemView);

        KeywordHolder(ViewGroup parent, KeywordActionListener listener) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_autocomplete, parent, false));
            // getLayoutPosition is read at click time, so the position matches the row's current
            // place in the filtered list.
            binding.getRoot().setOnClickListener(view -> listener.onKeywordClick(getLayoutPosition()));
            binding.ivDelete.setOnClickListener(view -> listener.onRemove(getLayoutPosition()));
        }

        public void bind(String keyword) {
            binding.tvKeyword.setText(keyword);
        }
    }

    private static final class ClearHolder extends RecyclerView.ViewHolder {
        private AutocompleteClearBinding binding = DataBindingUtil.bind(itemView);

        ClearHolder(ViewGroup parent, KeywordActionListener listener) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_autocomplete_clear, parent, false));
            binding.getRoot().setOnClickListener(view -> listener.onClearAll());
        }
    }
}
