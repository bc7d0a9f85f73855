// Stand-in for the Zoom video meeting SDK (not served): the meeting host is not rebuilt.
// Initialisation reports that the service can't be reached (error 5) and leaves the SDK
// uninitialised; sign-in fails and nobody is ever signed in; no meeting service is handed out.
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

public class ZoomSDK {
	/** The error a failed initialisation or sign-in reports: the network service is unavailable. */
	public static final int ERROR_NETWORK_UNAVAILABLE = 5;

	private static final ZoomSDK INSTANCE = new ZoomSDK();

	private String domain;
	private Locale locale;

	public static ZoomSDK getInstance() {
		return INSTANCE;
	}

	public boolean isInitialized() {
		return false;
	}

	public void initialize(Context context, String appKey, String appSecret, String domain,
			boolean autoRetryVerifyApp, final ZoomSDKInitializeListener listener) {
		this.domain = domain;
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					listener.onZoomSDKInitializeResult(ERROR_NETWORK_UNAVAILABLE, 0);
				}
			});
		}
	}

	public String getVersion(Context context) {
		return null;
	}

	public boolean isDeviceSupported(Context context) {
		return false;
	}

	public void verifyApp(String appKey, String appSecret, boolean autoRetryVerifyApp) {
	}

	public int loginWithZoom(String userName, String password) {
		return ERROR_NETWORK_UNAVAILABLE;
	}

	public boolean logoutZoom() {
		return false;
	}

	public boolean isLoggedIn() {
		return false;
	}

	public int tryAutoLoginZoom() {
		return ERROR_NETWORK_UNAVAILABLE;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getDomain() {
		return domain;
	}

	public void setSdkLocale(Context context, Locale locale) {
		this.locale = locale;
	}

	public Locale getSdkLocale(Context context) {
		return locale != null ? locale : Locale.getDefault();
	}

	public boolean setDropBoxAppKeyPair(Context context, String apiKey, String apiSecret) {
		return false;
	}

	public boolean setOneDriveClientId(Context context, String clientId) {
		return false;
	}

	public boolean setBoxAppKeyPair(Context context, String apiKey, String apiSecret) {
		return false;
	}

	public PreMeetingService getPreMeetingService() {
		return null;
	}

	public String getPreferenceKeyLastVerifiedAppSecret() {
		return null;
	}

	public String getPreferenceKeyLastVerifiedAppKey() {
		return null;
	}

	public String getPreferenceKeyIsAppVerified() {
		return null;
	}
}
