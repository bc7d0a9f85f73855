/*
 * Holds one key object t and its value list; the one-argument and empty constructors leave list
 * null.
 */
package com.selvotec.prehospital.base.components.maplistview;

import java.util.List;

public class MapListDataItem<T, K> {
    public T t;
    public List<K> list;

    public MapListDataItem(T t, List<K> list) {
        this.t = t;
        this.list = list;
    }

    public MapListDataItem(T t) {
        this.t = t;
    }

    public MapListDataItem() {
    }
}
