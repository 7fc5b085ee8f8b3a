/*
 * Callbacks every rich editor row reports through; each row adapter's own listener extends this
 * one.
 */
package com.prirara.tribe.android.module.writeblog.richtitle;

import android.support.v7.widget.RecyclerView;

public interface RichItemListener {

  /**
   * 光标在内容开头时按下删除键触发
   *
   * @param position item的位置
   */
  void onBackspace(int position);

  void onHolderReady(RecyclerView.ViewHolder holder);

}
