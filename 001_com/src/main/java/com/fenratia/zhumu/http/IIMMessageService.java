/*
 * Attaches an IIMMessageEvent handler and detaches it again; removal names no handler.
 */
package com.fenratia.zhumu.http;

public interface IIMMessageService {

	public void SetIMMessageEvent(IIMMessageEvent iImMessageEvent);

	public void RemoveIMMessageEvent();
}
