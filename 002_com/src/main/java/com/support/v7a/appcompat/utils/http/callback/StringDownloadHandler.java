/*
 * Reads an HTTP entity's body as text in the given charset, line by line, and reports progress
 * through RequestCallBackHandler, whose false return stops the read.
 */
package com.support.v7a.appcompat.utils.http.callback;

import com.support.v7a.appcompat.utils.http.util.IOUtils;
import com.support.v7a.appcompat.utils.http.util.OtherUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;

/**
 * Description: return the string content
 */
public class StringDownloadHandler {

	public String handleEntity(HttpEntity entity, RequestCallBackHandler callBackHandler, String charset)
			throws IOException {
		if (entity == null) {
			return null;
		}

		long current = 0;
		long total = entity.getContentLength();

		// A false answer to the first forced update cancels before any content is read and returns
		// null. The total may be negative when the entity length is unknown.
		if (callBackHandler != null && !callBackHandler.updateProgress(total, current, true)) {
			return null;
		}

		InputStream inputStream = null;
		StringBuilder sb = new StringBuilder();
		try {
			inputStream = entity.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, charset));
			String line = "";
			while ((line = reader.readLine()) != null) {
				// readLine drops line terminators, so the returned text contains no newlines. A
				// false answer here returns the text read so far, and the finally block still
				// closes the stream.
				sb.append(line);
				current += OtherUtils.sizeOfString(line, charset);
				if (callBackHandler != null && !callBackHandler.updateProgress(total, current, false)) {
					return sb.toString();
				}
			}

			if (callBackHandler != null)
				callBackHandler.updateProgress(total, current, true);

			return sb.toString();
		} finally {
			IOUtils.closeQuietly(inputStream);
		}

	}

}
