package com.android.comm.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a stream to its end.
 */
public class StreamTool {

	/**
	 * All the bytes left in the stream, which is then closed; no stream gives none.
	 */
	public static byte[] readInputStream(InputStream inputStream) throws IOException {
		if (inputStream == null) {
			return new byte[0];
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[4096];
			int read;
			while ((read = inputStream.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		} finally {
			inputStream.close();
		}
		return out.toByteArray();
	}
}
