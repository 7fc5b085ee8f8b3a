/*
 * Edits the title of a link block as a single-line field and keeps the bound BlogContent (mItem,
 * set by the latest bind) in step with it. Key, focus and text listeners are attached once in the
 * holder's constructor, and each one reads the layout position when its event fires. Backspace at
 * the very start, Enter, gaining focus and becoming empty are reported to RichLinkListener.
 * bindLink applies the style with the editing underline and restores focus.
 */
package com.prirara.tribe.android.module.writeblog.richtitle;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;

import com.jakewharton.rxbinding2.view.RxView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemRichLinkBinding;
import com.prirara.tribe.android.model.blog.BlogContent;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.module.writeblog.helper.RichTextHelper;
import com.prirara.tribe.android.util.EditableUtil;

import java.util.regex.Pattern;

public class RichLinkAdapter extends BindingItemBinder {

  @NonNull private final RichLinkListener listener;

  public RichLinkAdapter(@NonNull RichLinkListener listener) {
    this.listener = listener;
  }

  @NonNull
  protected RichLinkViewHolder createHolder(ItemRichLinkBinding binding) {
    return new RichLinkViewHolder(binding, listener);
  }

  @NonNull @Override protected BindingViewHolder wrapHolder(ViewDataBinding binding) {
    return createHolder((ItemRichLinkBinding) binding);
  }

  @Override protected int getLayoutId() {
    return R.layout.item_rich_link;
  }

  public static class RichLinkViewHolder extends BindingViewHolder<ItemRichLinkBinding, Object> {

    @NonNull private final RichLinkListener listener;

    protected RichLinkViewHolder(ItemRichLinkBinding binding, @NonNull RichLinkListener listener) {
      super(binding);
      this.listener = listener;

      // The callable decides whether a long press is emitted and consumed; while the field is
      // focused it returns false, so the press goes to the text field's own handling instead of
      // onHolderReady.
      RxView.longClicks(binding.getRoot(), () -> !binding.editText.isFocused())
          .subscribe(obj -> {
            this.listener.onHolderReady(this);
          });

      binding.editText.setOnKeyListener((v, keyCode, event) -> {
        // 如果是删除键
        if (event.getAction() == KeyEvent.ACTION_DOWN
            && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
          // Only a caret at offset 0 with no selection is consumed and reported, so the field
          // deletes nothing; a selection starting at 0 but spanning text is left to the field.
          int selectionStart = binding.editText.getSelectionStart();
          int selectionEnd = binding.editText.getSelectionEnd();
          if (selectionStart == 0 && selectionEnd == 0) {
            this.listener.onBackspace(getLayoutPosition());
            return true;
          }
        }
        // Consuming Enter keeps a key-event newline out of the title; line breaks that arrive as
        // text are stripped in onTextChanged.
        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
          if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER
              || event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER) {
            this.listener.onEnterPressed(getLayoutPosition());
            handled = true;
          }
        }
        return handled;
      });

      RxView.focusChanges(binding.editText)
          .subscribe(hasFocus -> {
            // The focus flag is stored on the item so bindLink can restore focus after the row is
            // rebound.
            if (mItem != null) {
              ((BlogContent) mItem).focused = hasFocus;
            }
            if (hasFocus) {
              this.listener.onFocusChange(getLayoutPosition());
            }
          });

      binding.editText.addTextChangedListener(new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // 去掉输入中的换行
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
          Editable spannable = binding.editText.getText();
          String value = Pattern.compile("[\n\r]").matcher(s).replaceAll("");
          // The text is rewritten only when a line break was removed; this comparison also ends
          // the recursion, since the setText below fires this watcher again with text that already
          // matches.
          if (!spannable.toString().equals(value)) {
            int originLength = spannable.length();
            int newLength = value.length();
            // The builder starts from the field's Editable, appends the cleaned string, and then
            // deletes the old prefix, leaving only the cleaned text.
            SpannableStringBuilder sb = new SpannableStringBuilder(spannable);
            sb.append(value);
            sb.delete(0, originLength);
            binding.editText.setText(sb);
            // The caret is clamped to the new length; for example, Enter typed at offset 2 of "ab"
            // leaves "ab" with the caret at 2.
            binding.editText.setSelection(start >= newLength ? newLength : start);
          }
        }

        @Override public void afterTextChanged(Editable s) {
          // EditableUtil.removeForeignSpans runs on every change before the text is stored as the
          // link title.
          EditableUtil.removeForeignSpans(s);
          String content = s != null ? s.toString() : "";
          // Empty text is reported on every change that leaves the field empty, and the title is
          // still set to "".
          if (TextUtils.isEmpty(content)) {
            listener.onTextEmpty(getLayoutPosition());
          }
          if (mItem != null) {
            ((BlogContent) mItem).title = content;
          }
        }
      });
    }

    public void bindLink(BlogContent link) {
      // editable is true, so the underline is added; linkable stays false, so no pressable span is
      // attached.
      RichTextHelper.applyStyle(binding.editText, link, true);
      if (link.focused) {
        binding.editText.requestFocus();
      }
    }

    public ItemRichLinkBinding getBinding() {
      return binding;
    }

    @Override public void bindData(Object data) {
      bindLink((BlogContent) data);
    }
  }

  public interface RichLinkListener extends RichItemListener {
    void onFocusChange(int position);

    void onTextEmpty(int position);

    void onEnterPressed(int position);
  }

}
