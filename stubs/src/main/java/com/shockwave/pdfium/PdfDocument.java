// Stand-in for PdfiumAndroid (com.shockwave.pdfium): the served library renders through native
// code built for Android devices only, which does not load on the JVM; this stand-in renders
// with Android's own android.graphics.pdf.PdfRenderer. An open PDF document.
package com.shockwave.pdfium;

import android.graphics.pdf.PdfRenderer;

public class PdfDocument {
	final PdfRenderer renderer;

	PdfDocument(PdfRenderer renderer) {
		this.renderer = renderer;
	}
}
