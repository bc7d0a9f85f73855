// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer): the page handle beside the
// document; the stand-in viewer draws none.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {
	public DefaultScrollHandle(Context context) {
	}
}
