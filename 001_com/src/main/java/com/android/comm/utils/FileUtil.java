package com.android.comm.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files of the app: where downloads go, the names in a folder, copies.
 */
public class FileUtil {

	private static final String DOWNLOAD_FILE_NAME = "download";

	/**
	 * The file a download is written to, in the app's cache (the external one when mounted).
	 */
	public static String getDiskURL(Context context) {
		File dir = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			dir = context.getExternalCacheDir();
		}
		if (dir == null) {
			dir = context.getCacheDir();
		}
		return new File(dir, DOWNLOAD_FILE_NAME).getAbsolutePath();
	}

	/**
	 * The names of the entries of a folder; null when it is no readable folder.
	 */
	public static String[] getFilesByDir(String dirPath) {
		if (dirPath == null) {
			return null;
		}
		return new File(dirPath).list();
	}

	/**
	 * Copies a file, making the target's folder if needed; false when it could not be done.
	 */
	public static boolean copyFile(String srcPath, String dstPath) {
		File src = new File(srcPath);
		if (!src.isFile()) {
			return false;
		}
		File dst = new File(dstPath);
		if (dst.getParentFile() != null && !dst.getParentFile().exists()) {
			dst.getParentFile().mkdirs();
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(src);
			out = new FileOutputStream(dst);
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				// closing failed: the copy's result stands
			}
		}
	}
}
