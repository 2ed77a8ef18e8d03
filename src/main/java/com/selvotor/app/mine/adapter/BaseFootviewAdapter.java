/*
 * Base list adapter. The rows are one list that setAdapterData replaces, count and items are read
 * straight from it, and subclasses inflate their rows with the shared inflater.
 */
package com.selvotor.app.mine.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类: 子类只写 getView
 */
public abstract class BaseFootviewAdapter<T> extends BaseAdapter {
	protected LayoutInflater inflater;
	protected List<T> data = new ArrayList<T>();

	public BaseFootviewAdapter(Activity activity, ListView listView) {
		inflater = LayoutInflater.from(activity);
	}

	public void setAdapterData(List<T> data) {
		// Null becomes an empty list, so getCount returns 0 instead of failing; a non-null list is
		// kept as the same object, not copied.
		this.data = data == null ? new ArrayList<T>() : data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
