/*
 * Keeps an adapter's data in one LinkedList and leaves getView to subclasses. Each mutator that
 * adds or replaces items calls notifyDataSetChanged so the attached view redraws, while clearItems
 * does not; getItem and getCount read the same list.
 */
package com.bradavia.android.weixin.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.tandy.android.fw2.utils.ObjectUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 
 * 列表适配器
 * 
 * @param <E>
 */
public abstract class BaseListAdapter<E> extends BaseAdapter
{
	private Context	context	= null;
	/**
	 * Returned by reference from getItems, so changes made through that reference are not followed
	 * by notifyDataSetChanged.
	 */
	private LinkedList<E> items=new LinkedList<E>();
	
	/*
	 *
	 * Constructor*/
	
	
	public BaseListAdapter(Context context)
	{
		this.context = context;
	}
	
	/*
	 * Getter$Setter*/

	public Context getContext()
	{
		return this.context;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount()
	{
		return items.size();
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public E getItem(int position)
	{
		// Returns null only while the list is empty; a position outside a non-empty list still
		// throws from LinkedList.get.
		return ObjectUtils.isNotEmpty(this.items) ? this.items.get(position) : null;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position)
	{
		// The position doubles as the id, so ids shift when items are inserted or removed.
		return position;
	}
	
	/**
	 * 替换原有列表
	 * 
	 * @param list
	 */
	public void replaceAll(List<E> list)
	{
		// Cleared first, so a null or empty argument leaves the adapter empty rather than
		// unchanged.
		this.items.clear();
		if (ObjectUtils.isNotEmpty(list))
		{
			this.items.addAll(list);
		}
		notifyDataSetChanged();
	}
	/**
	 * 替换指定位置的对象
	 * 
	 * @param item
	 * @param position
	 */
	public void setItem(E item,int position)
	{
		this.items.set(position, item);		
		notifyDataSetChanged();
	}
	
	/**
	 * 向前追加list
	 * 
	 * @param list
	 */
	public void prependAll(List<E> list)
	{
		if (ObjectUtils.isNotEmpty(list))
		{
			// Inserting at index 0 keeps the given list's order: prepending [a, b] to [c] yields
			// [a, b, c].
			this.items.addAll(0, list);
		}
		notifyDataSetChanged();
	}

	/**
	 * 追加数据源
	 * 
	 * @param list
	 */
	public void appendAll(List<E> list)
	{
		if (ObjectUtils.isNotEmpty(list))
		{
			this.items.addAll(list);
		}
		notifyDataSetChanged();
	}

	/**
	 * 添加单个对象到list数列之前
	 * 
	 * @param item
	 */
	public void addItem(E item)
	{
		insertItem(item, 0);
	}
	
	public void insertItem(E item, int insertPosition)
	{
		// A null item is skipped, yet the adapter is still notified.
		if (ObjectUtils.isNotNull(item))
		{
			this.items.add(insertPosition, item);
		}
		notifyDataSetChanged();
	}

	public void clearItems()
	{
		// Does not notify the adapter; a caller that needs a redraw must call notifyDataSetChanged
		// afterwards.
		if (!ObjectUtils.isEmpty(this.items))
		{
			this.items.clear();
		}
	}
	
	public LinkedList<E> getItems()
	{
		return this.items;
	}
}
