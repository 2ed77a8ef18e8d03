/*
 * Caches each child found by id in a SparseArray kept as the row view's tag, so later lookups skip
 * findViewById.
 */
package com.selvotor.app.mine.holder;

import android.util.SparseArray;
import android.view.View;

/**
 * 通用 ViewHolder: 子 View 缓存在 convertView 的 tag 里
 */
public class BaseViewHolder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View convertView, int id) {
		// The row's tag must be unset or this cache, or the cast throws.
		SparseArray<View> holder = (SparseArray<View>) convertView.getTag();
		if (holder == null) {
			holder = new SparseArray<View>();
			convertView.setTag(holder);
		}
		View child = holder.get(id);
		if (child == null) {
			child = convertView.findViewById(id);
			holder.put(id, child);
		}
		return (T) child;
	}
}
