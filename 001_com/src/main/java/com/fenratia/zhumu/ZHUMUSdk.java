/*
 * Acts as a lazily created singleton over ZoomSDK. It starts SDK initialisation through a delayed
 * Handler post, relays the initialisation result to the caller's listener, and wraps SDK queries
 * and settings so that most of them return null or false before initialisation. Meeting,
 * pre-meeting, in-meeting and settings wrappers are created on first request and cached in fields.
 * The meeting and pre-meeting getters return null until the SDK is initialised, and the
 * pre-meeting getter also waits until PTApp reports a web sign-on. Authentication and
 * initialisation callbacks each go to one stored listener.
 */
package com.fenratia.zhumu;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.belrozo.videobox.ptapp.PTApp;

import java.util.Locale;

import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitializeListener;

public class ZHUMUSdk implements ZHUMUSdkInitializeListener,
		ZHUMUSdkAuthenticationListener {

	/**
	 * The shared instance is created by getInstance on first use; that method is synchronized so
	 * two threads cannot each build one.
	 */
	static ZHUMUSdk mYsxSDK;
	private static final String TAG = ZHUMUSdk.class.getName();
	private static final String VERSION = "4.0.29718.0414";
	private Context mContext;

	ZHUMUSdkAuthenticationListener mYsxSDKAuthenticationListener;
	ZHUMUSdkInitializeListener mYsxSDKInitializeListener;
	Handler mHandler;
	/**
	 * Counts the attempts actually run by the private initSDK; the public initSDK reads it to
	 * choose the delay and to stop once it passes 1000.
	 */
	int initCount = 0;

	ZHUMUMeetingService mMeetingService = null;
	ZHUMUPreMeetingService mPreMeetingService = null;
	ZHUMUInMeetingService mInMeetingService = null;
	ZHUMUMeetingSettingsHelper mMeetingSettingsHelper = null;

	public static synchronized ZHUMUSdk getInstance() {
		if (mYsxSDK == null) {
			mYsxSDK = new ZHUMUSdk();
		}
		return mYsxSDK;
	}

	public void addZhuMuAuthenticationListener(
			ZHUMUSdkAuthenticationListener listener) {
		// Only one authentication listener is kept; a later call replaces it.
		mYsxSDKAuthenticationListener = listener;
		ZHUMUSdk sdk = ZHUMUSdk.getInstance();
		if (sdk != null && sdk != this) {
			// getInstance normally returns this same object, so the call is skipped then.
			sdk.addZhuMuAuthenticationListener(this);
		}
	}

	public void removeZhuMuAuthenticationListener(
			ZHUMUSdkAuthenticationListener listener) {
		mYsxSDKAuthenticationListener = listener;
		ZHUMUSdk sdk = ZHUMUSdk.getInstance();
		if (sdk != null && sdk != this) {
			sdk.removeZhuMuAuthenticationListener(this);
		}
	}

	@Override
	public void onZhuMuSDKLoginResult(long result) {
		// The result is forwarded unchanged to the stored listener, which must be set before any
		// result arrives.
		mYsxSDKAuthenticationListener.onZhuMuSDKLoginResult(result);
	}

	@Override
	public void onZhuMuSDKLogoutResult(long result) {
		mYsxSDKAuthenticationListener.onZhuMuSDKLogoutResult(result);
	}

	public void initSDK(final Context context, final String appKey,
			final String appSecret, final String domain,
			final ZHUMUSdkInitializeListener listener) {
		mContext = context;
		// Once more than 1000 attempts have been counted, nothing more is scheduled and the
		// listener gets no result, only a log warning.
		if (initCount > 1000) {
			Log.w(TAG, "SDK is initialized " + initCount + " times !!!");
			return;
		}

		if (mHandler == null) {
			// The Handler is created on the first call, so it binds to the Looper of that calling
			// thread, which must have one.
			mHandler = new Handler();
		}
		// Backs off as attempts pile up: with initCount 0 to 4 the attempt runs after 200 ms, and
		// from 5 onward after 1000 ms. For example, a sixth call that sees initCount 5 waits one
		// second.
		if (initCount >= 5) {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					MobileDispatcher.IxnodorThreadStart();
					// mContext is read when the runnable runs, so a context passed to a later
					// initSDK call replaces this one; autoRetryVerifyApp is always true on this
					// path.
					initSDK(mContext, appKey, appSecret, domain, true, listener);
					MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable",
							"run");
				}
			}, 1000);
		} else if (initCount < 5) {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					MobileDispatcher.IxnodorThreadStart();
					initSDK(mContext, appKey, appSecret, domain, true, listener);
					MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable",
							"run");
				}
			}, 200);
		}

		return;
	}

	private void initSDK(final Context context, final String appKey,
			final String appSecret, final String domain,
			final boolean autoRetryVerifyApp,
			final ZHUMUSdkInitializeListener listener) {
		// The count rises before the initialised check, so attempts that find the SDK already
		// initialised also count toward both limits.
		++initCount;
		mYsxSDKInitializeListener = listener;
		ZoomSDK sdk = ZoomSDK.getInstance();
		if (!sdk.isInitialized()) {
			sdk.initialize(context, appKey, appSecret, domain,
					autoRetryVerifyApp, new ZoomSDKInitializeListener() {
						@Override
						public void onZoomSDKInitializeResult(int errorCode,
								int internalErrorCode) {
							// The SDK result is routed through this class's own callback so that
							// it is logged before it reaches the caller.
							ZHUMUSdk.this.onZHUMUSdkInitializeResult(errorCode,
									internalErrorCode);
						}
					});
		} else {
			Log.w(TAG, "SDK is already initialized :!!!");
			// An already initialised SDK is reported as success with both codes 0, synchronously
			// inside the posted runnable.
			mYsxSDKInitializeListener.onZHUMUSdkInitializeResult(0, 0);
			return;
		}
	}

	@Override
	public void onZHUMUSdkInitializeResult(int errorCode,
			int internalErrorCode) {
		Log.i(TAG, "SDKInitializeResult, errorCode=" + errorCode
				+ ", internalErrorCode=" + internalErrorCode);
		mYsxSDKInitializeListener.onZHUMUSdkInitializeResult(errorCode,
				internalErrorCode);
	}

	public String getVersion(Context context) {
		ZoomSDK sdk = ZoomSDK.getInstance();

		String version = null;
		// Before initialisation, null is returned without asking the SDK; several getters and
		// setters below follow the same pattern with false or null.
		if (sdk.isInitialized()) {
			version = sdk.getVersion(context);
		}
		return version;
	}

	public boolean isDeviceSupported(Context context) {
		ZoomSDK sdk = ZoomSDK.getInstance();
		boolean isDeviceSupported = false;
		if (sdk.isInitialized()) {
			isDeviceSupported = sdk.isDeviceSupported(context);
		}
		return isDeviceSupported;
	}

	public void verifyApp(String appKey, String appSecret,
			boolean autoRetryVerifyApp) {
		ZoomSDK sdk = ZoomSDK.getInstance();
		if (sdk.isInitialized()) {
			sdk.verifyApp(appKey, appSecret, autoRetryVerifyApp);
		}
	}

	public boolean isInitialized() {
		ZoomSDK sdk = ZoomSDK.getInstance();
		return sdk.isInitialized();
	}

	/**
	 * Login, logout, sign-in state and auto-login skip the initialisation check and return the
	 * SDK's values unchanged.
	 */
	public int zmlogin(String userName, String password) {
		ZoomSDK sdk = ZoomSDK.getInstance();
		return sdk.loginWithZoom(userName, password);
	}

	public boolean zmlogout() {
		ZoomSDK sdk = ZoomSDK.getInstance();
		return sdk.logoutZoom();
	}

	public boolean isLoggedIn() {
		ZoomSDK sdk = ZoomSDK.getInstance();
		return sdk.isLoggedIn();
	}

	public int tryAutoLogin() {
		ZoomSDK sdk = ZoomSDK.getInstance();
		return sdk.tryAutoLoginZoom();
	}

	public void setDomain(String wepDomain) {
		ZoomSDK sdk = ZoomSDK.getInstance();
		if (sdk.isInitialized()) {
			sdk.setDomain(wepDomain);
		}
	}

	public String getDomain() {
		ZoomSDK sdk = ZoomSDK.getInstance();
		String domain = null;
		if (sdk.isInitialized()) {
			domain = sdk.getDomain();
		}
		return domain;
	}

	public void setSdkLocale(Context context, Locale locale) {
		ZoomSDK sdk = ZoomSDK.getInstance();
		sdk.setSdkLocale(context, locale);
	}

	public Locale getSdkLocale(Context context) {
		ZoomSDK sdk = ZoomSDK.getInstance();
		return sdk.getSdkLocale(context);
	}

	public boolean setDropBoxAppKeyPair(Context context, String apiKey,
			String apiSecret) {
		ZoomSDK sdk = ZoomSDK.getInstance();
		return sdk.setDropBoxAppKeyPair(context, apiKey, apiSecret);
	}

	public boolean setOneDriveClientId(Context context, String clientId) {
		ZoomSDK sdk = ZoomSDK.getInstance();
		boolean isSetOneDriveClientId = false;
		if (sdk.isInitialized()) {
			isSetOneDriveClientId = sdk.setOneDriveClientId(context, clientId);
		}
		return isSetOneDriveClientId;
	}

	public boolean setBoxAppKeyPair(Context context, String apiKey,
			String apiSecret) {
		ZoomSDK sdk = ZoomSDK.getInstance();
		return sdk.setBoxAppKeyPair(context, apiKey, apiSecret);
	}

	public ZHUMUMeetingService getMeetingService() {
		if (!isInitialized()) {
			return null;
		}
		// The wrapper is created once and given this object; later calls return the same instance.
		if (mMeetingService == null) {
			mMeetingService = new ZHUMUMeetingServiceImpl(this);
		}
		return mMeetingService;
	}

	public ZHUMUPreMeetingService getPreMeetingService() {
		// Both checks run on every call, so even after the wrapper is cached it is withheld while
		// the user is signed out.
		if (!isInitialized()
				|| !PTApp.getInstance().isWebSignedOn()) {
			Log.e(TAG, "ZoomSdk not initialized or User not login!");
			return null;
		}
		if (mPreMeetingService == null) {
			mPreMeetingService = new ZHUMUPreMeetingServiceImpl();
		}
		return mPreMeetingService;
	}

	public ZHUMUInMeetingService getInMeetingService() {
		// Unlike the two getters above, no initialisation check guards creation here.
		if (mInMeetingService == null) {
			mInMeetingService = new ZHUMUInMeetingServiceImpl();
		}
		return mInMeetingService;
	}

	public ZHUMUMeetingSettingsHelper getMeetingSettingsHelper() {
		if (mMeetingSettingsHelper == null) {
			mMeetingSettingsHelper = new ZHUMUMeetingSettingsHelperImpl();
		}
		return mMeetingSettingsHelper;
	}

	public String getPreferenceKeyLastVerifiedAppSecret() {
		ZoomSDK sdk = ZoomSDK.getInstance();
		// Each preference-key getter returns null before initialisation.
		return sdk.isInitialized() ? sdk
				.getPreferenceKeyLastVerifiedAppSecret() : null;
	}

	public String getPreferenceKeyLastVerifiedAppKey() {
		ZoomSDK sdk = ZoomSDK.getInstance();
		return sdk.isInitialized() ? sdk.getPreferenceKeyLastVerifiedAppKey()
				: null;
	}

	public String getPreferenceKeyIsAppVerified() {
		ZoomSDK sdk = ZoomSDK.getInstance();
		return sdk.isInitialized() ? sdk.getPreferenceKeyIsAppVerified() : null;
	}

	private ZHUMUSdk setImListener() {
		return ZHUMUSdk.getInstance();
	}
}
