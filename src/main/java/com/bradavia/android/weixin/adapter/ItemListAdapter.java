/*
 * Draws a mixed list by handing each row to the view provider class that the item names. getView
 * finds or creates the provider for that class, caches it in providers, and lets it build or
 * refill the row. getItemViewType maps the same class to its index in itemTypes, so recycled rows
 * come back only to providers of the same kind. Any failure while building a row is logged and
 * replaced by an empty View, so the list keeps drawing.
 */
package com.bradavia.android.weixin.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bradavia.android.weixin.impl.ItemEntityImp;
import com.bradavia.android.weixin.impl.ViewProviderImp;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * List of mixed items, each drawn by the provider class it names; itemTypes lists every provider
 * class that can occur (its index is the row's view type). The item list is the owner's: it
 * changes it and then calls notifyDataSetChanged. A row tap opens the item.
 */
public class ItemListAdapter extends BaseAdapter {

	Context context;

	private final ArrayList<ItemEntityImp> items;

	/**
	 * A provider's index here is its view type. The list view reads getViewTypeCount when the
	 * adapter is set, so this list should not change while the adapter is attached.
	 */
	private final List<Class<? extends ViewProviderImp>> itemTypes;

	/**
	 * Holds one provider instance per class, created by reflection on first use and then reused
	 * for every row of that class.
	 */
	private final Map<Class<?>, ViewProviderImp> providers = new HashMap<Class<?>, ViewProviderImp>();

	private final LayoutInflater inflater;

	@SuppressWarnings("unchecked")
	public ItemListAdapter(Activity activity, ArrayList<ItemEntityImp> items, List itemTypes) {
		this.context = activity;
		this.items = items;
		this.itemTypes = itemTypes;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return ObjectUtils.isNull(items) ? 0 : items.size();
	}

	@Override
	public ItemEntityImp getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// The list view needs a positive type count, so an empty itemTypes still reports 1.
		return Math.max(itemTypes.size(), 1);
	}

	@Override
	public int getItemViewType(int position) {
		// A provider class missing from itemTypes makes indexOf return -1, which is clamped to 0.
		// For example, with itemTypes [A, B], an item naming C gets type 0 and shares recycled
		// rows with A.
		return Math.max(itemTypes.indexOf(getItem(position).getViewProviderClass()), 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemEntityImp item = getItem(position);
		View view = null;
		try {
			Class<? extends ViewProviderImp> clazz = item.getViewProviderClass();
			ViewProviderImp provider = providers.get(clazz);
			if (ObjectUtils.isNull(provider)) {
				// newInstance needs an accessible no-argument constructor; any exception it throws
				// is handled by the catch below.
				provider = clazz.newInstance();
				providers.put(clazz, provider);
			}
			view = provider.getItemView(convertView, inflater, position, item);
			// A new listener is attached on every bind, so a tap on a recycled row refers to the
			// item it now shows.
			view.setOnClickListener(new ItemClickListener(this, item));
		} catch (Exception e) {
			ErrorLogger.log(e.toString());
		}
		// Returning a plain View keeps getView from returning null after a failure.
		return ObjectUtils.isNull(view) ? new View(context) : view;
	}
}
