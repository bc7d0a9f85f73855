/*
 * Hosts the PDF viewer. Static starters put the URL, size and optional title in the intent, and
 * init binds the title view and finds PdfFragment, which reads those same extras to download and
 * show the file. finish always cancels the fragment's download, so both back and a successful
 * delete stop it.
 */
package com.selvotec.knowledge.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.utils.ToastUtil;

public class PdfActivity extends AbsBaseActivity {
    public static final String EXTRA_PDF_URL = "pdf_url";
    public static final String EXTRA_PDF_SIZE = "pdf_size";
    public static final String EXTRA_TITLE = "title";
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    private PdfFragment mPdfFragment;

    /**
     * No title extra is set, so init passes null to setTitle.
     */
    public static void startActivity(Activity activity, String pdfUrl, long pdfSize) {
        Intent intent = new Intent(activity, PdfActivity.class);
        intent.putExtra(EXTRA_PDF_URL, pdfUrl);
        intent.putExtra(EXTRA_PDF_SIZE, pdfSize);
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity, String title, String pdfUrl, long pdfSize) {
        Intent intent = new Intent(activity, PdfActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_PDF_URL, pdfUrl);
        intent.putExtra(EXTRA_PDF_SIZE, pdfSize);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.college_activity_pdf;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);

        mPdfFragment = (PdfFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_pdf);
        // Must follow inject, because setTitle writes to mTvTitle.
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
    }

    @Override
    public void finish() {
        // Cancelling here covers every exit path; mPdfFragment is null if the layout had no
        // fragment with that id.
        super.finish();
        if (mPdfFragment != null) {
            mPdfFragment.cancelDownload();
        }
    }

    @OnClick({R.id.tv_back, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_delete:
                String pdfUrl = getIntent().getStringExtra(EXTRA_PDF_URL);
                // Deletes the local copy whose name PdfLoader derives from the URL; the screen
                // closes only on success and stays open after the failure toast.
                boolean deleteSuccess = PdfLoader.deleteFile(PdfLoader.convertToFileName(this, pdfUrl));
                if (deleteSuccess) {
                    ToastUtil.longShow("删除成功");
                    finish();
                } else {
                    ToastUtil.longShow("删除失败");
                }
                break;
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overrides the Activity title so setTitle calls land in the bar text view rather than the
        // window title.
        mTvTitle.setText(title);
    }
}
