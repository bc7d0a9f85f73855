package com.android.comm.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.util.LruCache;

import com.android.comm.imagedown.FileTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Pictures on the device: the app's folders under its cache directory, a picked picture as a
 * file, square thumbnails, smaller copies for upload and a memory cache of decoded pictures.
 */
public class ImageUtils {

	public static final String DEFAULT_DIRECTORY = "attachment";

	private static LruCache<String, Bitmap> memoryCache;

	/**
	 * The folder of that name in the app's cache directory, made if needed; null without external
	 * storage.
	 */
	public static File getDirctoryByName(String name) {
		String root = FileTools.getImageCacheDir();
		if (root.length() == 0) {
			return null;
		}
		File directory = new File(root, name);
		if (!directory.exists() && !directory.mkdirs()) {
			return null;
		}
		return directory;
	}

	/**
	 * A file in the default folder to write to; null without external storage.
	 */
	public static File getOutputFile(String fileName) {
		File directory = getDirctoryByName(DEFAULT_DIRECTORY);
		return directory == null ? null : new File(directory, fileName);
	}

	/**
	 * The file behind a picked picture: its path for file and media links, else a copy of its
	 * content in the default folder; null when it cannot be read.
	 */
	public static File transUri(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equals(uri.getScheme())) {
			return new File(uri.getPath());
		}
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
				if (path != null && new File(path).isFile()) {
					return new File(path);
				}
			}
		} catch (Exception e) {
			// no path column: copy the content below
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		File target = getOutputFile(System.currentTimeMillis() + ".jpg");
		if (target == null) {
			return null;
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			in = context.getContentResolver().openInputStream(uri);
			if (in == null) {
				return null;
			}
			out = new FileOutputStream(target);
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			return target;
		} catch (Exception e) {
			return null;
		} finally {
			close(in);
			close(out);
		}
	}

	/** the centred square of the picture, as wide as its shorter side */
	public static Bitmap clipToSquare(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
		return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
	}

	/** the picture scaled down to fit a square of that side; a smaller one stays as it is */
	public static Bitmap resizeToFitSquare(Bitmap bitmap, float side) {
		if (bitmap == null) {
			return null;
		}
		float scale = Math.min(side / bitmap.getWidth(), side / bitmap.getHeight());
		if (scale >= 1) {
			return bitmap;
		}
		return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), false);
	}

	/** saves the picture as PNG in the default folder; a file already there is kept */
	public static void bitmap2File(Bitmap bitmap, String fileName) {
		bitmap2File(bitmap, DEFAULT_DIRECTORY, fileName);
	}

	public static void bitmap2File(Bitmap bitmap, String directoryName, String fileName) {
		if (bitmap == null || fileName == null) {
			return;
		}
		File directory = getDirctoryByName(directoryName);
		if (directory == null) {
			return;
		}
		File file = new File(directory, fileName);
		if (file.exists()) {
			return;
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
		} catch (Exception e) {
			file.delete();
		} finally {
			close(out);
		}
	}

	/** a picture saved in the default folder, from the memory cache when it is there */
	public static Bitmap file2Bitmap(String fileName) {
		if (fileName == null) {
			return null;
		}
		if (memoryCache != null) {
			Bitmap cached = memoryCache.get(fileName);
			if (cached != null) {
				return cached;
			}
		}
		File directory = getDirctoryByName(DEFAULT_DIRECTORY);
		if (directory == null) {
			return null;
		}
		File file = new File(directory, fileName);
		if (!file.exists()) {
			return null;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
		if (bitmap != null && memoryCache != null) {
			memoryCache.put(fileName, bitmap);
		}
		return bitmap;
	}

	public static BitmapDrawable file2BitmapDrawable(String fileName) {
		Bitmap bitmap = file2Bitmap(fileName);
		return bitmap == null ? null : new BitmapDrawable(bitmap);
	}

	/** keeps decoded pictures in memory, up to an eighth of what the application may use */
	public static synchronized void initMemoryCache() {
		if (memoryCache == null) {
			int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024);
			memoryCache = new LruCache<String, Bitmap>(maxKb / 8) {
				@Override
				protected int sizeOf(String key, Bitmap value) {
					return value.getByteCount() / 1024;
				}
			};
		}
	}

	/**
	 * A JPEG copy of the picture no larger than maxWidth by maxHeight, in the default folder; the
	 * original file when it cannot be copied.
	 */
	public static File compressImageFile(String path, int maxWidth, int maxHeight) {
		File source = new File(path);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		File target = getOutputFile(System.currentTimeMillis() + "_" + source.getName());
		if (bitmap == null || target == null) {
			return source;
		}
		float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
		if (scale < 1f) {
			bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), true);
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(target);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			return target;
		} catch (Exception e) {
			return source;
		} finally {
			close(out);
		}
	}

	private static void close(java.io.Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Exception e) {
				// already closed
			}
		}
	}
}
