// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer): it is not served, and its
// renderer (PdfiumAndroid) is native code built for Android devices only. This view opens the file
// with Android's own android.graphics.pdf.PdfRenderer, renders every page to the view's width and
// draws them one under the other, from the default page on; a file that can't be opened goes to
// the error listener.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PDFView extends View {
	private final List<Bitmap> pages = new ArrayList<Bitmap>();
	private int firstPage;
	private OnDrawListener onDrawListener;

	public PDFView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Configurator fromFile(File file) {
		return new Configurator(file);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(Color.LTGRAY);
		int top = 0;
		for (int i = firstPage; i < pages.size() && top < getHeight(); i++) {
			Bitmap page = pages.get(i);
			canvas.drawBitmap(page, 0, top, null);
			if (onDrawListener != null) {
				canvas.save();
				canvas.translate(0, top);
				onDrawListener.onDrawPageDivider(canvas, page.getWidth(), page.getHeight(), i, pages.size());
				canvas.restore();
			}
			top += page.getHeight();
		}
	}

	private void open(Configurator c) throws Exception {
		ParcelFileDescriptor fd = ParcelFileDescriptor.open(c.file, ParcelFileDescriptor.MODE_READ_ONLY);
		PdfRenderer renderer = new PdfRenderer(fd);
		try {
			int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
			pages.clear();
			for (int i = 0; i < renderer.getPageCount(); i++) {
				PdfRenderer.Page page = renderer.openPage(i);
				try {
					int height = Math.max(1, Math.round(width * page.getHeight() / (float) page.getWidth()));
					Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
					bitmap.eraseColor(Color.WHITE);
					page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
					pages.add(bitmap);
				} finally {
					page.close();
				}
			}
		} finally {
			renderer.close();
		}
	}

	public class Configurator {
		private final File file;
		private int defaultPage;
		private OnPageChangeListener onPageChangeListener;
		private OnErrorListener onErrorListener;
		private OnLoadCompleteListener onLoadCompleteListener;
		private OnDrawListener onDrawListener;

		private Configurator(File file) {
			this.file = file;
		}

		public Configurator defaultPage(int defaultPage) {
			this.defaultPage = defaultPage;
			return this;
		}

		public Configurator onPageChange(OnPageChangeListener listener) {
			this.onPageChangeListener = listener;
			return this;
		}

		public Configurator onError(OnErrorListener listener) {
			this.onErrorListener = listener;
			return this;
		}

		public Configurator onLoad(OnLoadCompleteListener listener) {
			this.onLoadCompleteListener = listener;
			return this;
		}

		public Configurator onDraw(OnDrawListener listener) {
			this.onDrawListener = listener;
			return this;
		}

		public Configurator swipeHorizontal(boolean swipeHorizontal) {
			return this;
		}

		public Configurator enableAnnotationRendering(boolean enable) {
			return this;
		}

		public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
			return this;
		}

		public void load() {
			try {
				open(this);
			} catch (Throwable t) {
				pages.clear();
				if (onErrorListener != null) {
					onErrorListener.onError(t);
					return;
				}
				throw new IllegalStateException("cannot open " + file, t);
			}
			PDFView.this.onDrawListener = onDrawListener;
			firstPage = Math.max(0, Math.min(defaultPage, pages.size() - 1));
			if (onLoadCompleteListener != null) {
				onLoadCompleteListener.loadComplete(pages.size());
			}
			if (onPageChangeListener != null) {
				onPageChangeListener.onPageChanged(firstPage, pages.size());
			}
			invalidate();
		}
	}
}
