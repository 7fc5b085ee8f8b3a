/*
 * Renders a BlogContent into a TextView. It picks the text (the title for links, the data
 * otherwise), covers it with spans chosen from the style letters, and then sets the size and
 * gravity from the same style string. The shorter overloads delegate with editable and linkable
 * set to false and no callback. The style is tested with contains, so letters combine freely; for
 * example, "B2C" gives bold, 18 sp and centred text.
 */
package com.prirara.tribe.android.module.writeblog.helper;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.blog.BlogContent;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.ui.widget.richeditor.span.RichTypefaceSpan;
import com.prirara.tribe.android.ui.widget.richeditor.span.RichUnderlineSpan;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.span.LinkTouchMovementMethod;
import com.prirara.tribe.android.util.span.PressableSpan;

public class RichTextHelper {

    public static void applyStyle(TextView target, BlogContent content) {
      // Read-only rendering: no editing underline and no pressable link.
      applyStyle(target, content, false);
    }

    /**
     * 将content中样式应用到 textView 中
     *
     * @param target   目标文本框
     * @param content  内容
     * @param editable 该文本框是否可编辑
     */
    public static void applyStyle(TextView target, BlogContent content, boolean editable) {
      applyStyle(target, content, editable, false, null);
    }

    public static void applyStyle(TextView target, BlogContent content, boolean editable, boolean linkable, BlogDetailView callback) {
        // The movement method lets the PressableSpan added below receive touches, so it is
        // installed under exactly the same condition as that span.
        if (editable && linkable) { // 如果不是可编辑的，监听就交给外面去处理
            target.setMovementMethod(LinkTouchMovementMethod.getInstance());
        }
        String style = content.style;
        // A null text becomes empty, so every span below covers a zero-length range instead of
        // failing.
        String text = "link".equals(content.type) ? content.title : content.data;
        if (text == null) {
            text = "";
        }
        SpannableString styledText = new SpannableString(text);
        int length = styledText.length();

        // TODO 这里有不少代码重复

        // 应用样式：B 粗体，I 斜体，U 下划线
        if (!TextUtils.isEmpty(style)) {
            // Spans cover the whole text with INCLUSIVE_INCLUSIVE, so characters typed at either
            // end take on the same style.
            if (style.contains("B")) {
                styledText.setSpan(new RichTypefaceSpan(1),
                        0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            if (style.contains("I")) {
                styledText.setSpan(new RichTypefaceSpan(2),
                        0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // Editable fields get the underline even when the style has no U.
            if (editable || style.contains("U")) { // 可编辑的文本框需要底线
                styledText.setSpan(new RichUnderlineSpan(),
                        0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        } else {
            // With no style at all, only editable fields are underlined.
            if (editable) {
                styledText.setSpan(new RichUnderlineSpan(),
                        0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }

        if (editable && linkable) {
            // Both colours come from resources; a click hands the item's title and data to
            // onImageClicked, and with a null callback the click does nothing.
            styledText.setSpan(new PressableSpan(ResourceUtil.getColor(R.color.color_general_new),
                            ResourceUtil.getColor(R.color.color_general_new_p), 0, true) {
                        @Override
                        public void onClick(View widget) {
                            if (callback != null) {
                                callback.onImageClicked(content.title, content.data);
                            }
                        }
                    }
                    , 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // The text is set before the size and gravity so those apply to the new content.
        target.setText(styledText);

        // 1/2/3 对应字号，L 左对齐，C 居中
        if (!TextUtils.isEmpty(style)) {
            // Only the first digit found, checked in the order 1, 2, 3, takes effect, so "13"
            // gives 16 sp; with no digit, or no L or C, the view keeps its previous size or
            // gravity.
            if (style.contains("1")) {
                target.setTextSize(16);
            } else if (style.contains("2")) {
                target.setTextSize(18);
            } else if (style.contains("3")) {
                target.setTextSize(20);
            }

            if (style.contains("L")) {
                target.setGravity(Gravity.LEFT);
            } else if (style.contains("C")) {
                target.setGravity(Gravity.CENTER_HORIZONTAL);
            }
        } else {
            // An empty or null style resets the view to 16 sp, left-aligned.
            target.setTextSize(16);
            target.setGravity(Gravity.LEFT);
        }
    }

}
