// Stand-in for Umeng share (old API): the registered platform handlers and the platforms the
// share panel lists, in order.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SocializeConfig {
	private static final SocializeConfig CONFIG = new SocializeConfig();

	private final Map<Integer, UMSsoHandler> handlers = new HashMap<Integer, UMSsoHandler>();
	private final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>(Arrays.asList(SHARE_MEDIA.values()));

	public static SocializeConfig getSocializeConfig() {
		return CONFIG;
	}

	public synchronized void addSsoHandler(UMSsoHandler handler) {
		handlers.put(handler.getRequestCode(), handler);
	}

	public synchronized UMSsoHandler getSsoHandler(int requestCode) {
		return handlers.get(requestCode);
	}

	public synchronized void removePlatform(SHARE_MEDIA... removed) {
		platforms.removeAll(Arrays.asList(removed));
	}

	public synchronized void setPlatformOrder(SHARE_MEDIA... order) {
		List<SHARE_MEDIA> ordered = new ArrayList<SHARE_MEDIA>();
		for (SHARE_MEDIA media : order) {
			if (platforms.contains(media)) {
				ordered.add(media);
			}
		}
		for (SHARE_MEDIA media : platforms) {
			if (!ordered.contains(media)) {
				ordered.add(media);
			}
		}
		platforms.clear();
		platforms.addAll(ordered);
	}
}
