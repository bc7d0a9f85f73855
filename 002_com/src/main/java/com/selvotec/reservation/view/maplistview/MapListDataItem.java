/*
 * Pairs one key t with its list of values; list stays null when built without it.
 */
package com.selvotec.reservation.view.maplistview;

import java.util.List;

/**
 * 自定义左右联动布局(keyList,valueList) 的数据项
 */
public class MapListDataItem<T, K> {
	public T t;
	public List<K> list;

	public MapListDataItem(T t, List<K> ts) {
		this.t = t;
		this.list = ts;
	}

	public MapListDataItem(T t) {
		this.t = t;
	}

	public MapListDataItem() {
	}
}
