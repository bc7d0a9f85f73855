/*
 * Downloads the PDF named in the hosting activity's intent through PdfLoader and displays it in a
 * PDFView added at runtime. init creates the view, prepares the divider paint and triggers
 * onRefresh, which starts the download. Loader callbacks move the fragment through loading (with a
 * percent label), success (then render the file) or error. Failures to create or render the view
 * fall back to the empty state.
 */
package com.selvotec.ptt.knowledge.detail;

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
import com.selvotec.knowledge.activity.PdfLoader;

public class PdfFragment extends AbsBaseFragment implements OnPageChangeListener
        , PdfLoader.PdfDownloadListener
        , OnDrawListener
        , OnLoadCompleteListener
        , OnErrorListener {

    /**
     * Created in code rather than injected, so it stays null when construction fails and onRefresh
     * then does nothing.
     */
    PDFView mPdfView;

    private PdfLoader mPdfLoader;
    private final Paint mPaint = new Paint();
    TextView mTvProgress;

    @Override
    protected int getContentLayout() {
        return R.layout.college_fragment_pdf;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);

        try {
            mPdfView = new PDFView(getContext(), null);
            final ViewGroup pdfParent = (ViewGroup) contentView;
            // -1, -1 are MATCH_PARENT for width and height, so the viewer fills the content view.
            pdfParent.addView(mPdfView, -1, -1);
        } catch (Throwable e) {
            e.printStackTrace();
            mPdfView = null;
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            // Returning here skips the paint setup and download, leaving only the empty layout.
            return;
        }

        mPaint.setColor(0xffc0c0c0);
        mPaint.setStyle(Paint.Style.FILL);
        onRefresh();
    }

    @Override
    protected int getLoadingLayout() {
        return R.layout.college_fragment_pdf_loading;
    }

    @Override
    protected void onLoadingLayoutInit(View loadingView) {
        // Held so the download callbacks can write percentages; they check for null in case the
        // loading layout was not built.
        mTvProgress = (TextView) loadingView.findViewById(R.id.tv_progress);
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

        if(mPdfView != null) {
            downloadPdf();
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    private void downloadPdf() {

        final String pdfUrl = getActivity().getIntent().getStringExtra(PdfActivity.EXTRA_PDF_URL);
        // Defaults to 0 when the extra is absent.
        final long pdfSize = getActivity().getIntent().getLongExtra(PdfActivity.EXTRA_PDF_SIZE, 0);
        // The returned loader is kept so cancelDownload, called from the activity's finish, can
        // stop it.
        mPdfLoader = PdfLoader.download(getContext(), pdfUrl, pdfSize, this);
    }

    public void cancelDownload() {
        if(mPdfLoader != null) {
            mPdfLoader.cancel();
        }
    }

    @Override
    public void onPdfDownloadStart(final String pdfUrl) {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        if(mTvProgress != null) {
            mTvProgress.setText("0%");
        }
    }

    @Override
    public void onPdfDownloadProgress(final String pdfUrl, final long downloadBytes, final long totalBytes) {
        if(totalBytes > 0 && mTvProgress != null) {
            // Long arithmetic with the totalBytes guard avoids dividing by zero. For example,
            // 512000 of 2048000 bytes shows 25%.
            mTvProgress.setText(downloadBytes * 100 / totalBytes + "%");
        }
    }

    @Override
    public void onPdfDownloadEnd(final String pdfUrl, final File pdfFile, boolean isSuccess, final String errMsg) {
        if(isSuccess) {
            // The status switches to success before loading, so the viewer is visible; a render
            // failure here or in onError switches it back to empty.
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            try {
                mPdfView.fromFile(pdfFile)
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
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
    }

    @Override
    public void onPdfDownloadCancel(final String pdfUrl) {

    }

    @Override
    public void onError(Throwable t) {
        UtilLog.w(t);
        setFragmentStatus(FRAGMENT_STATUS_EMPTY);
    }

    @Override
    public void onDrawPageDivider(final Canvas canvas, final float pageWidth, final float pageHeight, final int page, final int totalPage) {
        // Draws a 10-pixel band centred on each page's bottom edge, skipping the last page. With 3
        // pages, only pages 0 and 1 get a divider.
        if(page + 1 < totalPage) {
            canvas.drawRect(0, pageHeight - 5, pageWidth, pageHeight + 5, mPaint);
        }
    }

    @Override
    public void loadComplete(final int nbPages) {

    }
}
