/*
 * Declares an event that carries a payload of type T, read through getData.
 */
package com.selvotec.android.base.event;

public interface IBaseEvent<T> {
	public T getData();

}
