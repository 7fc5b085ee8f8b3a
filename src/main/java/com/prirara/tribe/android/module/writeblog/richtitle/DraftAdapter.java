/*
 * Binds saved drafts (BlogCacheModel) into list rows, each showing the title, a preview of the
 * first content block, a post-type label and the last update time. User actions go out through
 * DraftActionListener. A throttled tap calls onEdit, and a long press opens a bottom sheet with
 * one delete entry that calls onDelete. The binder only creates holders; bindData casts every item
 * to BlogCacheModel, so this binder must be given only drafts.
 */
package com.prirara.tribe.android.module.writeblog.richtitle;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.jakewharton.rxbinding2.view.RxView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemDraftBinding;
import com.prirara.tribe.android.model.blog.BlogContent;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.module.writeblog.cache.BlogCacheModel;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.dialog.BottomDialog;
import com.prirara.tribe.android.util.rx.ViewThrottle;

import java.text.SimpleDateFormat;

public class DraftAdapter extends BindingItemBinder {

  /**
   * One listener is shared by every holder this binder creates.
   */
  private final DraftActionListener listener;

  public DraftAdapter(DraftActionListener listener) {
    this.listener = listener;
  }

  @NonNull
  protected DraftViewHolder createHolder(ItemDraftBinding binding) {
    return new DraftViewHolder(binding, listener);
  }

  /**
   * The cast holds because getLayoutId supplies the layout that inflates ItemDraftBinding.
   */
  @Override @NonNull protected BindingViewHolder wrapHolder(ViewDataBinding binding) {
    return createHolder((ItemDraftBinding) binding);
  }

  @Override protected int getLayoutId() {
    return R.layout.item_draft;
  }

  public interface DraftActionListener {
    void onEdit(BlogCacheModel draft);

    void onDelete(BlogCacheModel draft);
  }

  static class DraftViewHolder extends BindingViewHolder<ItemDraftBinding, Object> {

    DraftActionListener listener;

    DraftViewHolder(ItemDraftBinding binding, DraftActionListener listener) {
      super(binding);
      this.listener = listener;
    }

    public void bindDraft(BlogCacheModel draft) {
      // The tap and long-press lambdas capture the draft passed to this bind, which is the one
      // reported to the listener.
      ViewThrottle.throttleClicks(binding.getRoot())
          .subscribe(ignored -> {
            listener.onEdit(draft);
          });

      RxView.longClicks(binding.getRoot())
          .subscribe(ignored -> {
            new BottomDialog.Builder(binding.getRoot().getContext())
                .setItems(new String[]{ResourceUtil.getString(R.string.delete_draft)})
                .setOnItemClickListener((which, dialog) -> {
                  // The sheet has a single entry, so index 0 is the delete action.
                  switch (which) {
                    case 0:
                      listener.onDelete(draft);
                      break;
                  }
                }).show();
          });

      // A null or empty title shows a placeholder in a lighter colour.
      if (TextUtils.isEmpty(draft.title)) {
        binding.titleText.setText(ResourceUtil.getString(R.string.no_title));
        binding.titleText.setTextColor(ResourceUtil.getColor(R.color.color_d7d6dc));
      } else {
        binding.titleText.setText(draft.title);
        binding.titleText.setTextColor(ResourceUtil.getColor(R.color.color_4b4b51));
      }

      // A draft counts as empty when it has no blocks, or exactly one block whose data is empty,
      // such as a fresh draft with one blank text block.
      if (CollectionUtils.isEmpty(draft.blogDatumModels) || (draft.blogDatumModels.size() == 1 && TextUtils.isEmpty(draft.blogDatumModels.get(0).data))) {
        binding.contentText.setText(ResourceUtil.getString(R.string.empty_content));
        binding.contentText.setTextColor(ResourceUtil.getColor(R.color.color_d7d6dc));
      } else {
        // Only the first block is previewed: placeholders for image or video, the data for text,
        // the title for link; any other type leaves the text from the previous bind.
        BlogContent content = draft.blogDatumModels.get(0);
        if ("image".equals(content.type)) {
          binding.contentText.setText(R.string.image_placeholder);
        } else if ("video".equals(content.type)) {
          binding.contentText.setText(R.string.video_placeholder);
        } else if ("text".equals(content.type)) {
          binding.contentText.setText(content.data);
        } else if ("link".equals(draft.blogDatumModels.get(0).type)) {
          binding.contentText.setText(content.title);
        }
        binding.contentText.setTextColor(ResourceUtil.getColor(R.color.color_717077));
      }

      // The postType string selects the label; an unknown value leaves the label as it was.
      if ("Blog".equals(draft.postType)) {
        binding.typeText.setText(R.string.image_text);
      } else if ("Link".equals(draft.postType)) {
        binding.typeText.setText(R.string.link);
      } else if ("Discussion".equals(draft.postType)) {
        binding.typeText.setText(R.string.ask_question);
      }

      // Month-day hour:minute in the default locale and time zone; DateFormat.format needs
      // updatedAt to be a Date or Number, or it throws IllegalArgumentException.
      SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
      binding.dateText.setText(dateFormat.format(draft.updatedAt));
    }

    @Override public void bindData(Object data) {
      bindDraft((BlogCacheModel) data);
    }
  }
}
