/*
 * Handles the register (22) and authenticate (23) requests, which share one response parser. The
 * parser decrypts the string under content._s with AzDGCrypt, replaces content with the decrypted
 * JSON object, and reads doctorId, userId and userName from it, using 0 or an empty string when a
 * field is null. A user entity is kept for getUser, and the values are passed to
 * writeLocalUserInfo.
 */
package com.selvotec.android.platform.data.datasource;

import com.selvotec.android.utils.AzDGCrypt;
import com.selvotec.android.platform.Entrance;
import com.selvotec.android.platform.data.entity.UserEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class UserResponse extends Entrance {
	private UserEntity user;

	private boolean parseUserJsonData(JSONObject jsonEntity) {
		boolean isparase = true;
		try {
			String content = jsonEntity.getJSONObject("content").getString(
					"_s");
			// Later reads go through jsonEntity.getJSONObject("content"), so they see the
			// decrypted object; a decrypted string that is not valid JSON throws, and the method
			// returns false.
			jsonEntity.put("content", new JSONObject(AzDGCrypt
					.decrypt(content)));
			int userId = 0;// 用户ID
			String username = "";// 用户名
			int doctorId = 0;// 大夫ID
			doctorId = jsonEntity.getJSONObject("content").isNull("doctorId") ? 0
					: jsonEntity.getJSONObject("content").getInt("doctorId");
			userId = jsonEntity.getJSONObject("content").isNull("userId") ? 0
					: jsonEntity.getJSONObject("content").getInt("userId");
			username = jsonEntity.getJSONObject("content").isNull("userName") ? ""
					: jsonEntity.getJSONObject("content").getString("userName");
			// user is only created for a positive userId. Otherwise the setDoctorId call below
			// relies on an earlier value and is skipped if there is none.
			if (userId > 0 && username != null) {
				user = UserEntity.newInstance();
				user.setUserId(userId);
				user.setUsername(username);
				user.setLogined(true);
			}
			if (user != null) {
				user.setDoctorId(doctorId);
			}
			// 保存用户信息到本地
			if (writeLocalUserInfo(username, userId, doctorId)) {
			}
			// The result is true whenever no JSONException occurs, whatever writeLocalUserInfo
			// returned.
			isparase = true;
		} catch (JSONException e) {
			e.printStackTrace();
			isparase = false;
		}

		return isparase;
	}

	@Override
	protected String httpExtendUrl(int type) {
		if (extendUrl == null) {
			extendUrl = new StringBuilder();
		}
		switch (type) {
		case 22:
			_webclient.putHttpMethod(1);
			extendUrl.append("registerUser?");
			break;
		case 23:
			_webclient.putHttpMethod(1);
			extendUrl.append("authUser?");
			break;
		}
		return super.httpExtendUrl(type);
	}

	@Override
	protected boolean parseContent(int type, JSONObject jsonEntity) {
		boolean isparase = false;
		switch (type) {
		case 22:
			isparase = parseUserJsonData(jsonEntity);
			break;
		case 23:
			isparase = parseUserJsonData(jsonEntity);
			break;
		}
		return isparase;
	}

	public UserEntity getUser() {
		return user;
	}

}
