// Stand-in for DroidPlugin's plug-in host (not served): no plug-in runs, so none has a context.
package com.morgoo.droidplugin.core;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;

public class PluginProcessManager {
	public static Context getPluginContext(String packageName) throws IllegalAccessException,
			NoSuchMethodException, InvocationTargetException, ClassNotFoundException {
		return null;
	}
}
