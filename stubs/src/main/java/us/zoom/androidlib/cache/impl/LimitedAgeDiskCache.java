// Stand-in for the Zoom SDK's disk cache: one file per key in a folder; a file older than the
// maximum age (seconds) is dropped when it is asked for.
package us.zoom.androidlib.cache.impl;

import java.io.File;

public class LimitedAgeDiskCache {
	private final File cacheDir;
	private final long maxAgeMillis;

	public LimitedAgeDiskCache(File cacheDir, long maxAgeSeconds) {
		this.cacheDir = cacheDir;
		this.maxAgeMillis = maxAgeSeconds * 1000L;
		cacheDir.mkdirs();
	}

	public File get(String key) {
		File file = new File(cacheDir, String.valueOf(key.hashCode()));
		if (file.exists() && System.currentTimeMillis() - file.lastModified() > maxAgeMillis) {
			file.delete();
		}
		return file;
	}
}
