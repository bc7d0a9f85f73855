// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer): told when a document is open.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
	void loadComplete(int nbPages);
}
