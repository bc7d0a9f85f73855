/*
 * Stores downloaded stream data as files in a hidden directory on external storage.
 * getImageCacheDir creates that directory and its attachment subfolder on every call, then returns
 * the base path ending in a separator. writeFile appends the given name to that path and copies
 * the stream into the file. generateFileName turns a URL into an MD5-based name that can serve as
 * that argument.
 */
package com.android.comm.imagedown;

import android.os.Environment;

import com.selvotec.android.utils.Md5;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileTools {
	public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getPath();
	
	public FileTools() {
		
	}
	
	public void makeDir(String dir) {
		
	}
	
	public static final String getImageCacheDir() {
		String dir = "";
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			dir = SDCARD_PATH + File.separator + ".selvotec" + File.separator;
		}
		// mkdir creates only one level, so the base folder must exist before its attachment child
		// is created below.
		File file = new File(dir);
		if(!file.exists()){
			file.mkdir();
		}
		
		file = new File(dir +"attachment"+ File.separator);
		if(!file.exists()){
			file.mkdir();
		}
		return dir;
	}

	public static void writeFile(String url, InputStream inputStream) {
		if (null == inputStream) {
			return;
		}
		// The name is taken relative to the cache directory. The caller's stream is closed in the
		// finally block on both success and failure.
		File file = new File(getImageCacheDir() + url);
		FileOutputStream outputStream = null;
		byte[] bs = new byte[1024];
		try {
			outputStream = new FileOutputStream(file);
			int temp = 0;
			while (-1 != (temp = inputStream.read(bs))) {
				outputStream.write(bs, 0, temp);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// Only a read or write failure deletes the partial file. When the file cannot be
			// opened, nothing was written, so there is nothing to remove.
			file.delete();
		} finally {
			try {
				inputStream.close();
				if (outputStream != null) {
					outputStream.flush();
					outputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}
	
	public static String generateFileName(String url) {
		// A null url is hashed as an empty string, so this never throws, and every null url gets
		// the same name.
		if (null == url) {
			url = "";
		}
		return Md5.getMD5Str(url);
	}
}
