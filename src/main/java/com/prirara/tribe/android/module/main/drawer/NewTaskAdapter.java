/*
 * Shows one new-user task per row. Each bind stores the item on its holder, and one click handler
 * per holder, made at creation, reads that stored item when tapped. A tap is ignored if the holder
 * has not been bound yet or if its task is completed. Otherwise the task's action string is passed
 * to the listener.
 */
package com.prirara.tribe.android.module.main.drawer;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemNewTaskBinding;
import com.prirara.tribe.android.module.main.model.NewTaskItem;
import com.prirara.tribe.android.util.rx.ViewThrottle;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A row of the new-user task panel. A completed task shows its check mark and takes no taps; an
 * open one shows the arrow and reports its action.
 */
public class NewTaskAdapter extends ItemViewBinder<NewTaskItem, NewTaskAdapter.ViewHolder> {

    public interface NewTaskListener {
        void onTaskClick(String action);
    }

    private final NewTaskListener listener;

    public NewTaskAdapter(NewTaskListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ItemNewTaskBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_new_task, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NewTaskItem item) {
        // The holder keeps a reference to the bound item, so that after the row is recycled a tap
        // reports the task now shown, not the one it was created for.
        holder.item = item;
        holder.binding.title.setText(item.title);
        // The check mark and the arrow are always set opposite to each other: a completed task
        // shows the check, an open one shows the arrow.
        holder.binding.checkIcon.setVisibility(item.completed ? View.VISIBLE : View.GONE);
        holder.binding.arrow.setVisibility(item.completed ? View.GONE : View.VISIBLE);
        // The click tip is hidden on every bind, so it never carries over from a previous row.
        holder.binding.layoutClickTip.getRoot().setVisibility(View.GONE);
    }

    /**
     * This class is not static so that it can reach the adapter's listener field from its click
     * handler.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemNewTaskBinding binding;
        private NewTaskItem item;

        ViewHolder(ItemNewTaskBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The filter drops taps made before the first bind, when item is still null, and taps
            // on completed tasks.
            ViewThrottle.throttleClicks(binding.getRoot())
                    .filter(o -> item != null && !item.completed)
                    .subscribe(o -> listener.onTaskClick(item.action));
        }
    }
}
