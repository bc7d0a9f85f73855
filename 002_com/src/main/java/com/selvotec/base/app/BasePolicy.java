/*
 * Serves as the app's one source of helper objects and runs startup hooks. Each helper getter
 * creates its helper on first call, runs its asyncInit and caches it in a static field shared by
 * all instances. The constructor stores the application, creates a handler and calls init and
 * asyncInit on the calling thread. run calls asyncInit again and then posts POLICY_FINISHED, which
 * makes the handler call doMain on the handler's thread.
 */
package com.selvotec.base.app;

import com.selvotec.android.base.app.BaseApplication;
import com.selvotec.android.base.app.BaseHandler;

import android.content.Context;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.selvotec.android.base.api.APIHelper;
import com.selvotec.android.base.event.IBaseEvent;
import com.selvotec.android.base.modules.app.AppInfoHelper;
import com.selvotec.android.base.modules.config.GlobalConfigHelper;
import com.selvotec.android.base.modules.img.ImageHelper;
import com.selvotec.base.modules.sound.SoundHelper;
import com.selvotec.base.modules.storage.StorageHelper;

import de.greenrobot.event.EventBus;

/**
 * app内所有Helper来源入口，app内使用者通过此类获得Helper。<br/>
 * 此类同时用于初始化app内部逻辑
 */
public class BasePolicy implements IHelper, Runnable {

	/* handler 消息：初始化完成 */
	static final int POLICY_FINISHED = 1;

	/**
	 * Public and static, so each new BasePolicy replaces the value for all users.
	 */
	public static BaseApplication mApplication;
	private static Context mContext;
	private GlobalConfigHelper mGlobalConfigHelper;

	private static APIHelper mAPIHelper;
	private static AppInfoHelper mAppInfoHelper;
	private static ImageHelper mImageHelper;
	private static StorageHelper mStorageHelper;
	private static SoundHelper mSoundHelper;

	public interface APPInitStateListener {

		long getTotalTime();

		/**
		 * 初始化结束
		 */
		void onInitialized();

	}

	public BasePolicy(BaseApplication application) {

		mApplication = application;
		mContext = getContext();
		// Created without a Looper, so it binds to the constructing thread's Looper, and doMain
		// later runs on that thread.
		mBasePolicyHandler = new BasePolicyHandler(this);

		init();
		asyncInit();
	}

	/**
	 * 需要等待的初始化工作，会阻塞UI线程，请尽量少做
	 */
	protected void init() {

	}

	/**
	 * 供子类覆写的初始化工作
	 */
	protected void asyncInit() {
	}

	@Override
	public void run() {

		asyncInit();
		// If this policy has been collected by the time the message arrives, BaseHandler drops it
		// and doMain is not called.
		mBasePolicyHandler.sendEmptyMessage(POLICY_FINISHED);
	}

	protected void doMain() {
	}

	@Override
	public Context getContext() {

		return BaseApplication.getInstance().getApplicationContext();
	}

	@Override
	public FragmentActivity getTopActivity() {

		return BaseApplication.getInstance().getTopActivity();
	}

	@Override
	public StorageHelper getStorageHelper() {

		if (mStorageHelper == null) {
			mStorageHelper = new StorageHelper(getContext());
			mStorageHelper.asyncInit();
		}
		return mStorageHelper;
	}

	@Override
	public AppInfoHelper getAppInfoHelper() {

		if (mAppInfoHelper == null) {
			mAppInfoHelper = new AppInfoHelper(getContext());
			mAppInfoHelper.asyncInit();
		}
		return mAppInfoHelper;
	}

	@Override
	public APIHelper getAPIHelper() {

		if (mAPIHelper == null) {
			// APIHelper needs the AppInfoHelper, so asking for it first creates that helper if
			// absent.
			mAPIHelper = new APIHelper(getContext(), getAppInfoHelper());
			mAPIHelper.asyncInit();
		}
		return mAPIHelper;
	}

	@Override
	public ImageHelper getImaghelper() {

		if (mImageHelper == null) {
			// The image and sound helpers both use the storage helper's disk cache, which creates
			// the storage helper on first use.
			mImageHelper = ImageHelper.getInstance(getContext(), getStorageHelper().getDiskCache());
			mImageHelper.asyncInit();
		}
		return mImageHelper;
	}

	@Override
	public SoundHelper getSoundHelper() {

		if (mSoundHelper == null) {
			mSoundHelper = SoundHelper.getInstance(getContext(), getStorageHelper().getDiskCache());
			mSoundHelper.asyncInit();
		}
		return mSoundHelper;
	}


	@Override
	public GlobalConfigHelper getGlobalHelper() {

		// Unlike the other helpers this is an instance field, so each BasePolicy gets its own
		// GlobalConfigHelper.
		if(mGlobalConfigHelper == null) {
            mGlobalConfigHelper = new GlobalConfigHelper();
            mGlobalConfigHelper.asyncInit();
        }
		return mGlobalConfigHelper;
	}


	public void eventPost(IBaseEvent event) {

		// Null events are ignored rather than posted to the default EventBus.
		if (event != null) {
			EventBus.getDefault().post(event);
		}
	}


	@Override
	public void exit(boolean isAppExit) {
		mApplication.exit(isAppExit);

	}

	private static BasePolicyHandler mBasePolicyHandler;

	private static class BasePolicyHandler extends
			BaseHandler<BasePolicy> {

		public BasePolicyHandler(BasePolicy object) {

			super(object);
		}

		@Override
		protected void handleMessage(BasePolicy reference, Message msg) {

			// msg.what is read but not checked; any message leads to doMain.
			int what = msg.what;
			reference.doMain();

		}
	}
}
