package com.ixnodor.agent.app.conf;

import android.content.res.AssetManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The agent's settings: the application's key and addresses, the general intervals, the record
 * server, debug output, and the application's own classes that crash reports point at.
 */
public class ConfManager {

	public static final MAppInfo mappInfo = new MAppInfo();
	public static final MGeneral mgeneral = new MGeneral();
	public static final MRecord mrecord = new MRecord();
	public static final AtomicBoolean debug = new AtomicBoolean(false);
	public static final List<String> userClassNames = new CopyOnWriteArrayList<String>();

	private static volatile AssetManager assets;

	/**
	 * Keeps the application's assets; the settings keep their defaults until the application or
	 * the server sets them.
	 */
	public static void init(AssetManager assetManager) {
		assets = assetManager;
	}
}
