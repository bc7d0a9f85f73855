package com.selvotec.prehospital.base.components.maplistview;

import android.view.View;

import java.util.List;

/**
 * Supplies a two-level list: each item pairs a key object with its list of values, shown in the
 * left and right lists.
 */
public interface MapListAdapger<T, K> {
    List<MapListDataItem<T, List<K>>> getMapList();

    View getKeyView(View convertView, T t);

    View getValuesView(View convertView, K k);

    /**
     * @see android.widget.Adapter#getViewTypeCount()
     */
    int getViewTypeCount();

    /**
     * Get the type of View that will be created by getView(int, View,
     * ViewGroup) for the specified item.
     *
     * @param position The position of the item within the adapter's data set whose view type we want.
     * @return An integer representing the type of View. Two views should share the same type if one
     * can be converted to the other in getView(). Note: Integers must be in the range 0 to
     * getViewTypeCount() - 1. IGNORE_ITEM_VIEW_TYPE can also be returned.
     * @see android.widget.Adapter#getItemViewType(int)
     */
    int getItemViewType(int keyPosition, int position, Object t);

}
