/*
 * Callback pair that receives a string payload for text messages and for command messages.
 */
package com.fenratia.zhumu.http;

public interface IIMMessageEvent {

	public void onTextMessage(String jsonstr);

	public void onReceiveCmdMessages(String jsonstr);
}
