/*
 * Renders one PDF page through Pdfium into an ARGB bitmap of the caller's size and writes it out
 * as a JPEG, next to a dp-to-pixel helper. Once the document is opened read-only, the outer
 * finally closes it whether rendering or writing succeeds or fails.
 */
package com.github.barteksc.pdfviewer.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Util {
	/**
	 * Scales by the display density and truncates toward zero, so 3 dp at density 1.5 gives 4.5
	 * and returns 4.
	 */
	public static int getDP(Context context, int resource) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, resource, metrics));
	}

	/**
	 * 将pdf的指定页渲染后保存为本地jpg图片
	 */
	public static void savePageToImageFile(Context context, File pdfFile, int page, int screenWidth, int screenHeight, String imageFilePath) throws IOException {
		// A null context or file returns quietly, with no image and no exception.
		if(context==null || pdfFile==null){
			return;
		}
		PdfiumCore core = new PdfiumCore(context);
		PdfDocument document = core.newDocument(ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY), null);
		try {
		core.openPage(document, page);
		core.getPageWidth(document, page);
		core.getPageHeight(document, page);
		Bitmap bmp = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
		// The page is drawn from (0,0) stretched to the full screenWidth x screenHeight bitmap, so
		// the page's own aspect ratio is not kept; the final false leaves annotations out.
		core.renderPageBitmap(document, bmp, page, 0, 0, screenWidth, screenHeight, false);
		// A null path still renders the page but writes nothing.
		if (imageFilePath != null) {
			FileOutputStream out = null;
			// If opening the stream or compressing throws, the exception is only logged and
			// encoded stays true; only a false result from compress leads to the IOException
			// below.
			boolean encoded = true;
			try {
				out = new FileOutputStream(imageFilePath);
				// Quality 100 gives the largest JPEG; success is logged only when the encode
				// succeeds.
				encoded = bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
				if (encoded) {
					Log.e("logd", "保存第一页图片到本地: 成功， path=" + imageFilePath);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("logd", "保存第一页图片到本地: "+e.getMessage());
			} finally {
				// Errors from close are swallowed so they cannot hide the encode result.
				try {
					if (out != null) {
						out.close();
					}
				} catch (Exception e) {
				}
			}
			// Thrown only after the stream is closed, and the outer finally still closes the
			// document.
			if (!encoded) {
				throw new IOException("JPEG encoding failed, path=" + imageFilePath);
			}
		}
		} finally {
			core.closeDocument(document);
		}
	}
}
