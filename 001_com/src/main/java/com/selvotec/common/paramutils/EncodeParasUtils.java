package com.selvotec.common.paramutils;

import android.net.Uri;

import com.selvotec.android.entity.User;
import com.selvotec.libs.utils.Str;

public class EncodeParasUtils {

	/**
	 * 为站内http(s)链接追加os及登录参数
	 */
	public static String generateWebViewUrl(String url) {

		if (url == null) {
			url="";
		}

		// Only http or https links whose host is a selvotec domain are changed; everything
		// else, including null turned into "", is returned as is.
		if (!url.contains("selvotec.")) {
			return url;
		}

		//如果是非http开头的则直接返回
		if (!url.startsWith("https://")&&!url.startsWith("http://")) {
			return url;
		}

		Uri uri = Uri.parse(url);
		if (!isSiteHost(uri.getHost())) {
			return url;
		}
		String os = uri.getQueryParameter("os");
		// Parameters are added only when os is absent, so a link that already has os never gains
		// userId or token.
		if (Str.isEmpty(os)) {
			Uri.Builder builderedUrl1 = uri.buildUpon();
			builderedUrl1.appendQueryParameter("os", "android");
			if (User.newInstance().isLogined()) {
				builderedUrl1.appendQueryParameter("userId", String.valueOf(User.newInstance().getUserId()));
				builderedUrl1.appendQueryParameter("token", User.newInstance().getCertificateToken());
			}
			url=builderedUrl1.build().toString();
		}
		return url;
	}

	private static boolean isSiteHost(String host) {
		if (host == null) {
			return false;
		}
		String[] parts = host.split("\\.");
		return parts.length >= 2 && "selvotec".equalsIgnoreCase(parts[parts.length - 2]);
	}
}
