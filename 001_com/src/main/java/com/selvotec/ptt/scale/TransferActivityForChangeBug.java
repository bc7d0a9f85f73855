/*
 * Shows a loading layout and immediately opens the photo album list, passing on a selection count
 * and a source string from its own intent. When the album list returns, its data is forwarded to
 * this activity's caller. The activity then polls the display size on a shared Handler, first
 * after 300 ms and then every 200 ms, and finishes only once the display is taller than it is
 * wide. onDestroy clears the Handler so that polling stops with the activity.
 */
package com.selvotec.ptt.scale;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.components.resource.photoRes.PhotoAlbumListActivity;

/**
 * 空Activity，主要解决更换photoActivity时，出现横屏状态的问题
 */
public class TransferActivityForChangeBug extends AbsBaseActivity {

    /**
     * Each message runs the orientation check again; messages are posted only from
     * onActivityResult and isUpright.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            isUpright();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.a_loading;
    }

    @Override
    protected void init() {
        String pageSource = getIntent().getStringExtra("source");
        // If the extra is missing, the album list is allowed 9 selections.
        int selectCountsFromPatientCourse = getIntent().getIntExtra("HASSELECTCOUNT", 9);
        PhotoAlbumListActivity.startPhotoAlbumListActivity(this, selectCountsFromPatientCourse, pageSource);
    }

    /**
     * Returns true when the display is narrower than it is tall: 1080x1920 gives true and
     * 1920x1080 gives false.
     */
    public boolean isScreenChange() {
        WindowManager wm = getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        if (width < height) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the album list's data straight to this activity's caller, using the incoming
        // requestCode as the result code, then starts the orientation polling after 300 ms.
        setResult(requestCode, data);
        handler.sendEmptyMessageDelayed(0, 300);
    }

    @Override
    protected void onDestroy() {
        // Removing every pending message ends the polling loop, so isUpright never runs after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Finishes only once the display is in portrait; otherwise it checks again 200 ms later,
     * repeating until it is.
     */
    private void isUpright() {
        if (isScreenChange()) {
            finish();
        } else {
            handler.sendEmptyMessageDelayed(0, 200);
        }
    }

    public static void startPhotoListActivity(
            Activity context, int selectCountsFromPatientCourse, String pageSource) {
        // The extra keys set here must match the keys that init reads back.
        Intent intent = new Intent(context, TransferActivityForChangeBug.class);
        intent.putExtra("HASSELECTCOUNT", selectCountsFromPatientCourse);
        intent.putExtra("source", pageSource);
        context.startActivityForResult(intent, 289);
    }
}
