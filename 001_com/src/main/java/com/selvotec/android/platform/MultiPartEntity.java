/*
 * Multipart upload body in browser-compatible mode that reports progress as a percentage while it
 * is written. writeTo wraps the target stream in a counting stream, reusing the wrapper while the
 * target is the same. Progress restarts at zero on each write.
 */
package com.selvotec.android.platform;

import com.selvotec.android.framework.protocol.ProgressListener;
import com.selvotec.android.framework.utils.EUtil;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

public class MultiPartEntity extends MultipartEntity {
	private OutputStream lastOutputStream_;
	private CountingOutputStream outputStream_;
	private ProgressListener listener_;
	private float progress = 0f;

	/**
	 * A null listener, or anything that is not a ProgressListener, is only logged and leaves
	 * progress reporting off.
	 */
	public MultiPartEntity(Object listener) {
		super(HttpMultipartMode.BROWSER_COMPATIBLE);
		if (listener == null || !(listener instanceof ProgressListener)) {
			EUtil.LogD("progressListener", "Null or CastClassException");
		} else {
			this.listener_ = (ProgressListener) listener;
		}
	}

	public void writeTo(OutputStream outputstream) throws IOException {
		if (lastOutputStream_ == null || lastOutputStream_ != outputstream) {
			this.lastOutputStream_ = outputstream;
			outputStream_ = new CountingOutputStream(outputstream);
		}
		progress = 0f;
		super.writeTo(outputStream_);
	}

	private class CountingOutputStream extends FilterOutputStream {

		private OutputStream wrappedOutputStream_;

		public CountingOutputStream(OutputStream wrappedOutputStream_) {
			super(wrappedOutputStream_);
			this.wrappedOutputStream_ = wrappedOutputStream_;
		}

		public void write(int oneByte) throws IOException {
			super.write(oneByte);
		}

		public void write(byte[] buffer, int offset, int length)
				throws IOException {
			wrappedOutputStream_.write(buffer, offset, length);
			if (listener_ != null) {
				// Each chunk adds its share of the total. For a 2000-byte body written in 500-byte
				// chunks, the listener sees 25, 50, 75 and 100.
				progress += ((float) length / getContentLength()) * 100;
				listener_.transferred((int) progress);
			}
		}
	}
}
