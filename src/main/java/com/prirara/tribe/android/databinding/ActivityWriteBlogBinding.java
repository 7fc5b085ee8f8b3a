/*
 * Holds final references to the views of the blog-writing screen, shared by the concrete bindings
 * that build it. A subclass maps the inflated view tree into an array, casts each slot and passes
 * the views to the one protected constructor, which stores them and links the included title
 * binding. Every field is final, so each reference stays fixed for the life of the binding.
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.prirara.tribe.android.ui.widget.fixed.FixedRelativeLayout;
import android.databinding.ViewDataBinding;

public abstract class ActivityWriteBlogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView linkImage;
  @NonNull
  public final ImageView backgroundImage;
  @NonNull
  public final ImageView backgroundIcon;
  @NonNull
  public final RelativeLayout backgroundLayout;
  @NonNull
  public final LinearLayout bottomLayout;
  @NonNull
  public final LinearLayout bottomActionLeft;
  @NonNull
  public final RelativeLayout bottomActionRight;
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final ImageView textSizeImage;
  @NonNull
  public final ImageView textStyleImage;
  /**
   * Unlike the view fields, this is a nested binding for the included title layout, and it is the
   * only field marked nullable.
   */
  @Nullable
  public final ItemTitleNewBinding titleBinding;
  @NonNull
  public final FixedRelativeLayout rootLayout;
  @NonNull
  public final RecyclerView contentList;
  @NonNull
  public final TextView keywordsText;

  @NonNull
  public final TintTextView keywordsCountText;
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Parameter order differs from field order: titleBinding comes first and linkImage follows
   * imageView, so a subclass must pass its arguments in exactly this sequence. localFieldCount
   * goes straight to the superclass.
   */
  protected ActivityWriteBlogBinding(@Nullable android.databinding.DataBindingComponent bindingComponent,
      @Nullable View root, int localFieldCount,
      ItemTitleNewBinding titleBinding,
      ImageView backgroundImage,
      ImageView backgroundIcon,
      RelativeLayout backgroundLayout, LinearLayout bottomLayout, LinearLayout bottomActionLeft,
      RelativeLayout bottomActionRight, ImageView imageView, ImageView linkImage,
      ImageView textSizeImage, ImageView textStyleImage, FixedRelativeLayout rootLayout,
      RecyclerView contentList, TextView keywordsText, TintTextView keywordsCountText,
      LinearLayout contentLayout) {
    super(bindingComponent, root, localFieldCount);
    this.titleBinding = titleBinding;
    // Registers the title binding as contained in this one, so the library routes the title's
    // rebind requests through this binding.
    setContainedBinding(this.titleBinding);
    this.backgroundImage = backgroundImage;
    this.backgroundIcon = backgroundIcon;
    this.backgroundLayout = backgroundLayout;
    this.bottomLayout = bottomLayout;
    this.bottomActionLeft = bottomActionLeft;
    this.bottomActionRight = bottomActionRight;
    this.imageView = imageView;
    this.linkImage = linkImage;
    this.textSizeImage = textSizeImage;
    this.textStyleImage = textStyleImage;
    this.rootLayout = rootLayout;
    this.contentList = contentList;
    this.keywordsText = keywordsText;
    this.keywordsCountText = keywordsCountText;
    this.contentLayout = contentLayout;
  }
}
