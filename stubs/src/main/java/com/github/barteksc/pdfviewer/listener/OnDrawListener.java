// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer), in the form the app's copy of the
// viewer has: drawn on after each page, with the canvas at that page's top left.
package com.github.barteksc.pdfviewer.listener;

import android.graphics.Canvas;

public interface OnDrawListener {
	void onDrawPageDivider(Canvas canvas, float pageWidth, float pageHeight, int page, int pageCount);
}
