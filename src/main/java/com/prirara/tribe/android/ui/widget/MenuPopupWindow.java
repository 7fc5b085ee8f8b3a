/*
 * Popup that turns a menu resource into a vertical list of rows, each with an icon and a title.
 * The constructor inflates the resource into a menu and asks the optional ItemFilter about each
 * item's id. It adds a row only for each item the filter accepts. A click on a row hands its
 * MenuItem to the listener and then dismisses the popup.
 */
package com.prirara.tribe.android.ui.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.MenuRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.DialogMenuBinding;
import com.prirara.tribe.android.databinding.ItemMenuBinding;

/**
 * Description:菜单弹窗
 */
public class MenuPopupWindow extends PopupWindow {

	private final LayoutInflater mInflater;
	private final ItemFilter itemFilter;
	private PopupMenu.OnMenuItemClickListener menuItemClickListener;
	/**
	 * Divider of the most recently added row; stays null when the filter accepted no item.
	 */
	private View emptyView;

	public interface ItemFilter {

		/**
		 * 是否显示菜单项
		 */
		boolean isItemVisible(int itemId);
	}

	public MenuPopupWindow(Context context, @MenuRes int menuRes, ItemFilter itemFilter) {
		super(context);
		mInflater = LayoutInflater.from(context);
		this.itemFilter = itemFilter;
		DialogMenuBinding binding = DataBindingUtil.inflate(mInflater, R.layout.dialog_menu, null, false);

		setContentView(binding.getRoot());
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setOutsideTouchable(true);
		setFocusable(true);
		setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.ic_particulars_window_bg));
		// The PopupMenu's Menu only serves as a container for MenuInflater and is never shown
		// itself.
		Menu menu = new PopupMenu(context, null).getMenu();
		new MenuInflater(context).inflate(menuRes, menu);
		for (int i = 0; i < menu.size(); i++) {
			MenuItem menuItem = menu.getItem(i);
			// A null filter lets every item through.
			if (this.itemFilter == null || this.itemFilter.isItemVisible(menuItem.getItemId())) {
				addMenuItem(binding.menuContainer, menuItem);
			}
		}
		// hide the divider of the last added item
		if (emptyView != null) {
			emptyView.setVisibility(View.GONE);
		}
	}

	/**
	 * The inflate call attaches the row to the container itself, so rows appear in the menu's
	 * order.
	 */
	private void addMenuItem(LinearLayout container, MenuItem item) {
		ItemMenuBinding binding = DataBindingUtil.inflate(mInflater, R.layout.item_menu, container, true);
		binding.ivIcon.setImageDrawable(item.getIcon());
		binding.tvTitle.setText(item.getTitle());
		emptyView = binding.divider;
		// The listener is read at click time, so one set after construction still takes effect.
		binding.getRoot().setOnClickListener(view -> {
			if (menuItemClickListener != null) {
				menuItemClickListener.onMenuItemClick(item);
			}
			dismiss();
		});
	}

	public void setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener menuItemClickListener) {
		this.menuItemClickListener = menuItemClickListener;
	}
}
