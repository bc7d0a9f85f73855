/*
 * Polls the server for push messages of one user and device and collects them in pnsMessageList.
 * listenerPNS runs request 78 repeatedly on a Timer thread, singlePNS runs it once, and
 * stopListenerPNS cancels the polling. httpExtendUrl reads the identity fields on every request,
 * so a setter affects the next request, and each response's messages are appended to the shared
 * list.
 */
package com.selvotec.android.platform.data.datasource;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.selvotec.android.platform.Entrance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class PNSMessageList extends Entrance {
	private String app;
	private String deviceToken;
	private String os;
	private int userId;

	/**
	 * Synchronized because the Timer thread appends while other threads may read; iterating it
	 * still requires synchronizing on the list. Messages are only added here, never removed.
	 */
	private List<Map<?, ?>> pnsMessageList = Collections.synchronizedList(new ArrayList<Map<?,?>>());
	private Timer timer;

	public PNSMessageList(int userId, String app, String deviceToken, String os) {
		this.userId = userId;
		this.app = app;
		this.deviceToken = deviceToken;
		this.os = os;
		timer = new Timer();
	}

	/**
	 * 获得用户未读消息列表的实体
	 * 
	 * @return
	 */
	public List<Map<?, ?>> getPnsMessageList() {
		return pnsMessageList;
	}

	/**
	 * The request code is ignored: every request made by this object gets this path and these four
	 * parameters.
	 */
	@Override
	protected String httpExtendUrl(int requestCode) {
		if (extendUrl == null) {
			extendUrl = new StringBuilder();
		}
		_webclient.putHttpMethod(1);
		extendUrl.append("getPNSMessageList?");
		// These parameters go straight onto the web client rather than through the inherited
		// putRequestParams.
		_webclient.putRequestParams("userId", Integer.valueOf(userId));
		_webclient.putRequestParams("app", app);
		_webclient.putRequestParams("deviceToken", deviceToken);
		_webclient.putRequestParams("os", os);
		return super.httpExtendUrl(requestCode);
	}

	/**
	 * 启动一个定时器不断获取消息
	 * 
	 * @param period
	 *            请求消息的间隔时间(毫秒)
	 */
	public void listenerPNS(int period) {
		if (timer == null) {
			timer = new Timer();
		}
		// The first run starts at once and then repeats every period milliseconds; period must be
		// positive or Timer.schedule throws, and each call adds another task to the same timer.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				syncRequest(78, true);
			}
		}, 0, (period));
	}

	@Override
	protected boolean parseContent(int request, JSONObject jsonObject) {
		boolean success;
		try {
			// A null content makes Gson get null and return null, so nothing is added, yet true is
			// still returned.
			String content = jsonObject.isNull("content") ? null : jsonObject.getString("content");
			Gson gson = new Gson();
			List<Map<?,?>> entityList = gson.fromJson(content, new TypeToken<List<Map<?, ?>>>() {}.getType());
			
			if (entityList instanceof List<?>) {
				pnsMessageList.addAll(entityList);
			}
			
			success = true;
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			success = false;
		} catch (JSONException e) {
			e.printStackTrace();
			success = false;
		}
		return success;
	}

	/**
	 * 设置service标识
	 * 
	 * @param app
	 */
	public void setApp(String app) {
		this.app = app;
	}

	/**
	 * 设置设备号
	 * 
	 * @param deviceToken
	 */
	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	/**
	 * 设置设备类型
	 * 
	 * @param os
	 */
	public void setOs(String os) {
		this.os = os;
	}

	/**
	 * 设置用户id
	 * @param userId
	 */
	public void setUserId(int userId) {
		this.userId = userId;
	}

	/**
	 * 单次获取消息列表
	 */
	public void singlePNS() {
		asyncRequest(78);
	}

	/**
	 * 停止获取消息列表的循环任务
	 */
	public void stopListenerPNS() {
		if (timer != null) {
			// A cancelled Timer cannot be rescheduled, so it is dropped and listenerPNS creates a
			// new instance.
			timer.cancel();
			timer = null;
		}
	}

	
}
