/*
 * Supplies data and row views for a two-list key/value view, with keys of type T each owning
 * values of type K.
 */
package com.selvotec.reservation.view.maplistview;

import android.view.View;

import java.util.List;

public interface MapListAdapger<T, K> {
	List<MapListDataItem<T, List<K>>> getMapList();

	View getKeyView(View convertView, T t);

	View getValuesView(View convertView, K k);

	int getViewTypeCount();

	int getItemViewType(int keyPosition, int position, Object k);

}
