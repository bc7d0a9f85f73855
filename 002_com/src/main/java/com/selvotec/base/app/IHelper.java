/*
 * Contract for the app's helper source, implemented by BasePolicy. It exposes the application
 * context, the top activity, each shared helper and app exit.
 */
package com.selvotec.base.app;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.selvotec.android.base.api.APIHelper;
import com.selvotec.android.base.modules.app.AppInfoHelper;
import com.selvotec.android.base.modules.config.GlobalConfigHelper;
import com.selvotec.android.base.modules.img.ImageHelper;
import com.selvotec.base.modules.sound.SoundHelper;
import com.selvotec.base.modules.storage.StorageHelper;

/**
 * app内所有Helper接口
 */
public interface IHelper {

	/**
	 * BasePolicy returns the application context here.
	 */
	public Context getContext();

	/**
	 * top activity
	 */
	public FragmentActivity getTopActivity();

	/**
	 * In BasePolicy, each helper getter builds its helper on first call and caches it.
	 */
	public StorageHelper getStorageHelper();

	public AppInfoHelper getAppInfoHelper();

	public APIHelper getAPIHelper();

	public ImageHelper getImaghelper();

	public SoundHelper getSoundHelper();

	public GlobalConfigHelper getGlobalHelper();

	/**
	 * In BasePolicy this delegates to BaseApplication.exit; passing true also ends the process.
	 */
	public void exit(boolean isAppExit);

}
