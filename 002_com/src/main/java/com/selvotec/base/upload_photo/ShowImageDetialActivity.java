/*
 * Full-screen view of one photo with a tick toggle. The intent supplies the image source, the
 * initial tick, and whether the tick icon and finish button show. A local file named by "path" is
 * loaded with Picasso when it exists. Otherwise "serverurl" goes through the app's image helper.
 * The finish button returns result code 1 (ticked) or 0 (unticked). The back arrow and back key
 * return RESULT_SHOW_IMAGE, which onShowImageColse treats as neither, leaving the selection as it
 * was.
 */
package com.selvotec.base.upload_photo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvotec.base.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.UtilLog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.squareup.picasso.Picasso;

import java.io.File;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ShowImageDetialActivity extends AbsBaseActivity {

    ImageView check;
    TextView finish;
    boolean ischeck;
    ImageView photo;
    String path;
    String serverurl;
    private String title;

    /**
     * Index 0 is the ticked icon, index 1 the unticked icon.
     */
    int[] id_2 = {R.drawable.icon_duplate_chosen, R.drawable.icon_duplate_new_unchosen};
    PhotoViewAttacher mAttacher;
    boolean normal;

    @Override
    protected int getLayoutID() {
        return R.layout.image_detail_layout;
    }

    @Override
    protected void init() {
        // Hides the include1 view from the layout on this screen.
        findViewById(R.id.include1).setVisibility(View.GONE);
        check = (ImageView) findViewById(R.id.check_imageView);
        photo = (ImageView) findViewById(R.id.show_photo_imageView);
        finish = (TextView) findViewById(R.id.finish_btn);
        getIntentData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        path = intent.getStringExtra("path");
        serverurl = intent.getStringExtra("serverurl");
        // The tick icon is shown unless the caller passes show_check false; when hidden it stays
        // invisible but keeps its space.
        boolean show = intent.getBooleanExtra("show_check", true);
        title = intent.getStringExtra("title");
        UtilLog.i("BaseActivity", "path:" + path);
        ischeck = intent.getBooleanExtra("check", false);
        normal = ischeck;
        check.setImageResource(ischeck ? id_2[0] : id_2[1]);//根据用户状态改
        check.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        // The finish button shows unless the caller passes finish_show false; when hidden it takes
        // no space.
        boolean finish_show = intent.getBooleanExtra("finish_show", true);
        finish.setVisibility(finish_show ? View.VISIBLE : View.GONE);

        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        System.out.println(screenWidth + "," + screenHeight);
        // The local file is preferred only when the path is non-empty and the file exists on disk.
        if (!TextUtils.isEmpty(path) && localFileExist(path)) {
            Picasso.with(this)
                    .load(new File(path))
                    .resize(640, 960)
                    .error(R.drawable.icon_load_fail)
                    .placeholder(R.drawable.icon_load_image)
                    .centerInside()
                    .into(photo, new com.squareup.picasso.Callback.EmptyCallback() {
                        @Override
                        public void onSuccess() {
                            UtilLog.i("BaseActivity", "Success_Load_Path:" + path);
                            //通过PhotoViewAttacher来启用缩放效果  
                            mAttacher = new PhotoViewAttacher(photo);
                        }

                        @Override
                        public void onError() {
                            UtilLog.i("BaseActivity", "Error_Load_Path:" + path);
                            super.onError();
                        }
                    });
        } else {
            // Falls back to the server URL; when both sources are empty, only a toast is shown.
            if (!TextUtils.isEmpty(serverurl)) {
                HelperFactory.getInstance().getImaghelper().load(serverurl, photo);
            } else {
                Toast.makeText(getApplicationContext(), "local url and server url all null", Toast.LENGTH_SHORT).show();
            }
        }
        // Sets the finish label from the initial tick.
        showButtonNum(ischeck);

    }

    public void showButtonNum(boolean show) {
        if (show) {
            // Only one image is on this screen, so the count is 1 or absent.
            finish.setText("确定(1)");
        } else {
            finish.setText("确定");
        }
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v.getId() == R.id.check_imageView) {
            ischeck = !ischeck;
            check.setImageResource(ischeck ? id_2[0] : id_2[1]);
            showButtonNum(ischeck);
        } else if (v.getId() == R.id.finish_btn) {
            // Only this path reports the tick state to the caller.
            setResult(ischeck ? 1 : 0);
            finish();
        } else if (v.getId() == R.id.show_photo_imageView) {

        } else if (v.getId() == R.id.outpatient_title_back) {
            // Leaves without reporting a tick change.
            setResult(PreviousUploadPhotosFragment.RESULT_SHOW_IMAGE);//正常
            finish();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The result is set before super handles the key, so the activity finishes with this
            // code.
            setResult(PreviousUploadPhotosFragment.RESULT_SHOW_IMAGE);
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 判断图片文件是否存在
     */
    private boolean localFileExist(String filePath) {
        File file = new File(filePath);
        // An existence check only; a file that exists but can't be decoded still goes to Picasso
        // and shows the error drawable.
        return file.exists();
    }


}
