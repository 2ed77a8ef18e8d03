// Stand-in for the dhroid framework's BeanAdapter: a list adapter of beans, one inflated layout per row, with in-row click ids.
package net.duohuo.dhroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class BeanAdapter<T> extends BaseAdapter {
	protected Context mContext;
	private int layoutId;
	private List<T> values = new ArrayList<T>();
	private Map<Integer, InViewClickListener> clicks = new LinkedHashMap<Integer, InViewClickListener>();

	public BeanAdapter(Context context, int layoutId) {
		this.mContext = context;
		this.layoutId = layoutId;
	}

	public abstract void bindView(View itemV, int position, T jo);

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final View row = convertView != null ? convertView
				: LayoutInflater.from(mContext).inflate(layoutId, parent, false);
		for (Map.Entry<Integer, InViewClickListener> e : clicks.entrySet()) {
			View v = row.findViewById(e.getKey());
			if (v == null)
				continue;
			final InViewClickListener l = e.getValue();
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					l.OnClickListener(row, v, position, getItem(position));
				}
			});
		}
		bindView(row, position, getItem(position));
		return row;
	}

	public void addAll(List<T> list) {
		if (list != null)
			values.addAll(list);
		notifyDataSetChanged();
	}

	public void clear() {
		values.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return values.size();
	}

	@Override
	public T getItem(int position) {
		return values.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setOnInViewClickListener(Integer id, InViewClickListener listener) {
		clicks.put(id, listener);
	}

	public interface InViewClickListener {
		void OnClickListener(View parentV, View v, Integer position, Object values);
	}
}
