/*
 * Screen that hosts a PdfFragment, which downloads and displays a PDF. The URL, expected size and
 * optional title arrive as intent extras written by the startActivity helpers. init binds views,
 * finds the fragment and shows the title. Closing the screen cancels the fragment's download, and
 * the delete button removes the cached file derived from the URL.
 */
package com.selvotec.ptt.knowledge.detail;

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
import com.selvotec.knowledge.activity.PdfLoader;

public class PdfActivity extends AbsBaseActivity {

    public static final String EXTRA_PDF_URL = "pdf_url";
    public static final String EXTRA_PDF_SIZE = "pdf_size";
    public static final String EXTRA_TITLE = "title";

    @InjectView(R.id.tv_title)
    TextView mTvTitle;

    private PdfFragment mPdfFragment;

    /**
     * This overload writes no title extra, so init later passes null to setTitle.
     */
    public static void startActivity(final Activity activity, final String pdfUrl, final long pdfSize) {
        Intent intent = new Intent(activity, PdfActivity.class);
        intent.putExtra(EXTRA_PDF_URL, pdfUrl);
        intent.putExtra(EXTRA_PDF_SIZE, pdfSize);
        activity.startActivity(intent);
    }

    public static void startActivity(final Activity activity, final String title, final String pdfUrl, final long pdfSize) {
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
        // Injection must precede setTitle below, since the overridden setTitle writes into
        // mTvTitle.
        ButterKnife.inject(this);

        // The fragment comes from the layout rather than a transaction, so it may be null if the
        // layout lacks it.
        mPdfFragment = (PdfFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_pdf);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
    }

    @Override
    public void finish() {
        super.finish();
        // The download is cancelled on any finish, including back and a successful delete, so no
        // transfer outlives the screen.
        if(mPdfFragment != null) {
            mPdfFragment.cancelDownload();
        }
    }

    @OnClick({R.id.tv_back, R.id.tv_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_delete:
                String pdfUrl = getIntent().getStringExtra(EXTRA_PDF_URL);
                // The cached file name is computed from the URL the same way the loader stores it.
                // Only a successful delete closes the screen, so the user can retry on failure.
                if(PdfLoader.deleteFile(PdfLoader.convertToFileName(this, pdfUrl))) {
                    ToastUtil.longShow("删除成功");
                    finish();
                } else {
                    ToastUtil.longShow("删除失败");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overridden to write into the custom title view instead of the window title.
        mTvTitle.setText(title);
    }
}
