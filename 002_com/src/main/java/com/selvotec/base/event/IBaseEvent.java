package com.selvotec.base.event;

/**
 * Event carrying a payload of type T.
 */
public interface IBaseEvent<T> {
	public T getData();

}
