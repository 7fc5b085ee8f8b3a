/*
 * Callback reporting a selected item by its position together with its data of type T.
 */
package com.prirara.tribe.android.util.listener;

public interface ItemSelectListener<T> {
    void onItemSelected(int position, T data);
}
