/*
 * Hosts the PreviousUploadPhotosFragment declared in its layout and keeps the caller's "source"
 * extra for the fragment to read. It also relays results of screens the fragment opens back to it.
 * A result code of 100 or 200 is passed on to this activity's caller and closes the screen.
 * Dispatch to the fragment still runs after that.
 */
package com.selvotec.base.upload_photo;

import android.content.Intent;

import com.selvotec.base.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.utils.UtilLog;

import java.util.Arrays;

public class PreviousUploadPhotosAcitivity extends AbsBaseActivity {
    PreviousUploadPhotosFragment fragment;
    public String pageSource = "";

    @Override
    protected int getLayoutID() {
        return R.layout.a_activity_photo_grid;
    }

    @Override
    public void init() {
        // The fragment is found by id in a_activity_photo_grid, so init must run before
        // onActivityResult dereferences it.
        fragment = (PreviousUploadPhotosFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_previous_uploadphotos);
        pageSource = getIntent().getStringExtra("source");
    }

    public String getPageSource() {
        return pageSource;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        UtilLog.i("BaseActivity", "requestCode:" + requestCode + "  |  resultCode:" + resultCode);
        if (resultCode == 100 || resultCode == 200) {
            setResult(resultCode);
            finish();
        }
        // Request code wins over result code: a detail-screen reply with request 2 and result 1
        // goes here, never to the branch below.
        if (requestCode == PreviousUploadPhotosFragment.RESULT_SHOW_IMAGE) {
            fragment.onShowImageColse(resultCode);
        } else if (resultCode == PreviousUploadPhotosFragment.RESULT_SHOW_IMAGES && data != null) {
            String[] tep = data.getStringArrayExtra("image");
            // Arrays.toString joins the URLs as "[a, b]". The fragment then searches that text for
            // each thumbnail URL.
            StringBuffer buffer = new StringBuffer(Arrays.toString(tep));
            fragment.onShowImagesColse(buffer.toString());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
