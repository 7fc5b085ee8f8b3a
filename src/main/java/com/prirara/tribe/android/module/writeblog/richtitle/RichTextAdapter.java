/*
 * Edits a text block of the rich editor, copying text, focus state and caret selection into the
 * bound BlogContent (mItem). As in the link row, listeners are attached once per holder and
 * positions are read when events fire. Unlike the link row, line breaks in text are not stripped,
 * Enter also reports the caret offset, and every text change is reported with the new content.
 * bindText restores the hint, style, focus and any pending caret position stored in newSelection.
 */
package com.prirara.tribe.android.module.writeblog.richtitle;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.view.KeyEvent;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemRichTextBinding;
import com.prirara.tribe.android.model.blog.BlogContent;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.module.writeblog.helper.RichTextHelper;
import com.prirara.tribe.android.util.EditableUtil;

/**
 * Description : 图文文本编辑Adapter
 */

public class RichTextAdapter extends BindingItemBinder {
  @NonNull private final RichTextListener listener;

  public RichTextAdapter(@NonNull RichTextListener listener) {
    this.listener = listener;
  }

  @NonNull
  protected RichTextViewHolder createHolder(ItemRichTextBinding binding) {
    return new RichTextViewHolder(binding, listener);
  }

  @NonNull @Override protected BindingViewHolder wrapHolder(ViewDataBinding binding) {
    return createHolder((ItemRichTextBinding) binding);
  }

  @Override protected int getLayoutId() {
    return R.layout.item_rich_text;
  }

  public static class RichTextViewHolder extends BindingViewHolder<ItemRichTextBinding, Object> {

    @NonNull private final RichTextListener listener;

    protected RichTextViewHolder(@NonNull ItemRichTextBinding binding, @NonNull RichTextListener listener) {
      super(binding);
      this.listener = listener;
      // While the field has focus, the long press is neither emitted nor consumed, so text
      // selection in the field still works.
      RxView.longClicks(binding.getRoot(), () -> !binding.richEditText.isFocused())
          .subscribe(obj -> {
            this.listener.onHolderReady(this);
          });

      binding.richEditText.setOnKeyListener((v, keyCode, event) -> {
        // 如果是删除键
        if (event.getAction() == KeyEvent.ACTION_DOWN
            && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
          int selectionStart = binding.richEditText.getSelectionStart();
          int selectionEnd = binding.richEditText.getSelectionEnd();
          // A caret at offset 0 with no selection is consumed and reported instead of being passed
          // to the field.
          if (selectionStart == 0 && selectionEnd == 0) {
            this.listener.onBackspace(getLayoutPosition());
            return true;
          }
        }
        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
          if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER
              || event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER) {
            // The caret offset goes with the row position; for example, Enter with the caret after
            // "he" in "hello" reports offset 2, and no newline is inserted because the key is
            // consumed.
            int position = binding.richEditText.getSelectionStart();
            this.listener.onEnterPressed(getLayoutPosition(), position);
            handled = true;
          }
        }
        return handled;
      });

      RxView.focusChanges(binding.richEditText)
          .subscribe(hasFocus -> {
            if (mItem != null) {
              ((BlogContent) mItem).focused = hasFocus;
            }
            if (hasFocus) {
              this.listener.onFocusChange(getLayoutPosition());
            }
          });

      RxTextView.afterTextChangeEvents(binding.richEditText)
          .subscribe(event -> {
            // The item's data is updated before onTextChanged runs, so the listener reads the same
            // content from the item as from its argument.
            Editable editable = event.editable();
            EditableUtil.removeForeignSpans(editable);
            String content = editable != null ? editable.toString() : "";
            if (mItem != null) {
              ((BlogContent) mItem).data = content;
            }
            listener.onTextChanged(getLayoutPosition(), content);
          });

      // The selection is copied into the item on every change, so the item always holds the latest
      // caret state.
      binding.richEditText.setOnSelectionChangedListener(selection -> {
        if (mItem != null) {
          ((BlogContent) mItem).selection = selection;
        }
      });
    }

    public void bindText(BlogContent text) {
      binding.richEditText.setHint(text.hint);
      // The two-argument overload passes editable as false, so text rows get no editing underline.
      RichTextHelper.applyStyle(binding.richEditText, text);

      if (text.focused) {
        binding.richEditText.requestFocus();
        // -1 表示没有待恢复的光标位置
        if (text.newSelection != -1) {
          binding.richEditText.setSelection(text.newSelection);
          ((BlogContent) mItem).newSelection = -1;
        }
      }
    }

    public ItemRichTextBinding getBinding() {
      return binding;
    }

    @Override public void bindData(Object data) {
      bindText((BlogContent) data);
    }
  }

  public interface RichTextListener extends RichItemListener {
    void onFocusChange(int position);

    void onTextChanged(int position, String content);

    void onEnterPressed(int position, int cursor);
  }
}
