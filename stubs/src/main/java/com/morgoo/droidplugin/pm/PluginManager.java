// Stand-in for DroidPlugin's plug-in host (not served): the host that loads plug-in APKs into
// the app is not rebuilt. It is always connected, holds no plug-in, and refuses to install one
// (INSTALL_FAILED_INTERNAL_ERROR).
package com.morgoo.droidplugin.pm;

import android.content.pm.PackageInfo;
import android.os.RemoteException;

public class PluginManager {
	public static final int INSTALL_FAILED_INTERNAL_ERROR = -110;

	private static final PluginManager INSTANCE = new PluginManager();

	public static PluginManager getInstance() {
		return INSTANCE;
	}

	public boolean isConnected() {
		return true;
	}

	public void waitForConnected() {
	}

	public boolean isPluginPackage(String packageName) throws RemoteException {
		return false;
	}

	public PackageInfo getPackageInfo(String packageName, int flags) throws RemoteException {
		return null;
	}

	public int installPackage(String filepath, int flags) throws RemoteException {
		return INSTALL_FAILED_INTERNAL_ERROR;
	}
}
