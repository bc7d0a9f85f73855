// Stand-in for PdfiumAndroid (com.shockwave.pdfium): the served library renders through native
// code built for Android devices only, which does not load on the JVM; this stand-in opens and
// renders pages with Android's own android.graphics.pdf.PdfRenderer.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public class PdfiumCore {
	public PdfiumCore(Context context) {
	}

	/** Password-protected files are not supported by Android's renderer; the password is unused. */
	public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
		return new PdfDocument(new PdfRenderer(fd));
	}

	public long openPage(PdfDocument document, int pageIndex) {
		return pageIndex;
	}

	public int getPageWidth(PdfDocument document, int pageIndex) {
		PdfRenderer.Page page = document.renderer.openPage(pageIndex);
		try {
			return page.getWidth();
		} finally {
			page.close();
		}
	}

	public int getPageHeight(PdfDocument document, int pageIndex) {
		PdfRenderer.Page page = document.renderer.openPage(pageIndex);
		try {
			return page.getHeight();
		} finally {
			page.close();
		}
	}

	public void renderPageBitmap(PdfDocument document, Bitmap bitmap, int pageIndex, int startX, int startY,
			int drawSizeX, int drawSizeY, boolean renderAnnot) {
		PdfRenderer.Page page = document.renderer.openPage(pageIndex);
		try {
			Matrix matrix = new Matrix();
			matrix.setScale(drawSizeX / (float) page.getWidth(), drawSizeY / (float) page.getHeight());
			matrix.postTranslate(startX, startY);
			page.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
		} finally {
			page.close();
		}
	}

	public void closeDocument(PdfDocument document) {
		document.renderer.close();
	}
}
