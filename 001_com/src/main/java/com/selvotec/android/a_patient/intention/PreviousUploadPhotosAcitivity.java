/*
 * Hosts the fragment that lists earlier uploaded photos, and passes results from the image viewers
 * back to it. init finds the fragment in the layout and reads the "source" extra, which the
 * fragment later reads through getPageSource to decide how to report its selection.
 * onActivityResult sends each result to the fragment: either the close of a single image view, or
 * the array of images that stayed selected in the batch view.
 */
package com.selvotec.android.a_patient.intention;

import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.utils.UtilLog;

import java.util.Arrays;

public class PreviousUploadPhotosAcitivity extends AbsBaseActivity {
    PreviousUploadPhotosFragment fragment;

    /***
     * 标识页面
     */
    public String pageSource = "";

    @Override
    protected int getLayoutID() {
        return R.layout.a_activity_photo_grid;
    }

    @Override
    public void init() {

        fragment = (PreviousUploadPhotosFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_previous_uploadphotos);
        pageSource = getIntent().getStringExtra("source");

    }

    public String getPageSource() {
        return pageSource;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        UtilLog.i("BaseActivity", "requestCode:" + requestCode + "  |  resultCode:" + resultCode);
        // Result codes 100 and 200 are passed on to this activity's caller and close it, but the
        // checks below still run for the same result.
        if (resultCode == 100 || resultCode == 200) {
            setResult(resultCode);
            finish();
        }
        // Only the single-image viewer is started with this request code, so here the result code
        // is that viewer's checked state.
        if (requestCode == PreviousUploadPhotosFragment.RESULT_SHOW_IMAGE) {
            fragment.onShowImageColse(resultCode);
        } else {
            if (resultCode == PreviousUploadPhotosFragment.RESULT_SHOW_IMAGES) {
                if (data != null) {
                    String[] images = data.getStringArrayExtra("image");
                    // Arrays.toString joins the URLs as "[a, b]", and the fragment tests each
                    // thumbnail URL as a substring of this text.
                    StringBuffer buffer = new StringBuffer(Arrays.toString(images));
                    fragment.onShowImagesColse(buffer.toString());
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
