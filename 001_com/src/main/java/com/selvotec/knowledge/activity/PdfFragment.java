/*
 * Downloads the PDF named by the host activity's intent and shows it in a PDFView, switching the
 * base fragment's status as it goes. init builds the PDFView in code and calls onRefresh.
 * PdfLoader then reports start, progress and end back here, which move the status through loading,
 * success or error and load the file into the view. Errors from the PDF library land in onError
 * and show the empty layout. cancelDownload lets the activity stop the transfer on exit.
 */
package com.selvotec.knowledge.activity;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.utils.UtilLog;

import java.io.File;

public class PdfFragment extends AbsBaseFragment implements OnPageChangeListener, PdfLoader.PdfDownloadListener, OnDrawListener, OnLoadCompleteListener, OnErrorListener {
    /**
     * Null when construction failed; onRefresh checks it so no download starts without a view.
     */
    PDFView mPdfView;
    /**
     * Set from the loading layout, so it may be null until that layout is inflated; the progress
     * callbacks check it.
     */
    TextView mTvProgress;
    private PdfLoader mPdfLoader;

    private final Paint mPaint = new Paint();

    @Override
    protected int getContentLayout() {
        return R.layout.college_fragment_pdf;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);

        try {
            // Built in code and added to the root, so contentView must be a ViewGroup; any
            // Throwable here shows the empty layout and skips the download.
            mPdfView = new PDFView(getContext(), null);
            ((ViewGroup) contentView).addView(mPdfView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (Throwable e) { //PDFView创建失败时显示失败状态
            e.printStackTrace();
            mPdfView = null;
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            return;
        }
        // Page divider paint
        mPaint.setColor(0xFFC0C0C0);
        mPaint.setStyle(Paint.Style.FILL);
        onRefresh();
    }

    @Override
    protected int getLoadingLayout() {
        return R.layout.college_fragment_pdf_loading;
    }

    @Override
    protected void onLoadingLayoutInit(View view) {
        mTvProgress = (TextView) view.findViewById(R.id.tv_progress);
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.college_fragment_pdf_empty;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    protected void onRefresh() {
        if (mPdfView == null) {
            return;
        }

        downloadPdf();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    private void downloadPdf() {
        String pdfUrl = getActivity().getIntent().getStringExtra(PdfActivity.EXTRA_PDF_URL);
        // Size defaults to 0 when the intent lacks it.
        long pdfSize = getActivity().getIntent().getLongExtra(PdfActivity.EXTRA_PDF_SIZE, 0);
        // The loader is kept so cancelDownload can stop this transfer; a refresh replaces it.
        mPdfLoader = PdfLoader.download(getContext(), pdfUrl, pdfSize, this);
    }

    public void cancelDownload() {
        if (mPdfLoader != null) {
            mPdfLoader.cancel();
        }
    }

    @Override
    public void onPdfDownloadStart(String url) {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        if (mTvProgress != null) {
            mTvProgress.setText("0%");
        }
    }

    @Override
    public void onPdfDownloadProgress(String url, long val, long max) {
        if (max > 0 && mTvProgress != null) {
            // Percent in truncated long arithmetic, e.g. 512 of 2048 gives 512*100/2048 = 25%;
            // when max is 0 or less, the text keeps its last value.
            mTvProgress.setText(val * 100 / max + "%");
        }
    }

    @Override
    public void onPdfDownloadEnd(String url, final File localFile, boolean success, final String errMsg) {
        if (success) {
            // Status switches to success before load, so a throw from the builder or a later
            // onError can still replace it with the empty layout.
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            try {
                mPdfView.fromFile(localFile)
                        .defaultPage(0)
                        .onPageChange(this)
                        .onError(this)
                        .swipeHorizontal(false)
                        .enableAnnotationRendering(true)
                        .onLoad(this)
                        .onDraw(this)
                        .scrollHandle(new DefaultScrollHandle(getActivity()))
                        .load();
            } catch (Throwable e) {
                e.printStackTrace();
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            }
        } else {
            // A failed download shows the error layout, while failed loading shows the empty one.
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
    }

    @Override
    public void onPdfDownloadCancel(String url) {
    }

    @Override
    public void onDrawPageDivider(Canvas canvas, float pageWidth, float pageHeight, int page, int pageCount) {
        // page is zero-based, so with 3 pages a band is drawn under pages 0 and 1 but not under
        // the last; the band runs 5 units above and below the page's bottom edge.
        if (page + 1 < pageCount) {
            canvas.drawRect(0, pageHeight - 5, pageWidth, pageHeight + 5, mPaint);
        }
    }

    @Override
    public void loadComplete(int nbPages) {
    }

    @Override
    public void onError(Throwable t) {
        UtilLog.w(t);
        setFragmentStatus(FRAGMENT_STATUS_EMPTY);
    }
}
