/*
 * Shows the photo paths held in the shared static SelvotecApplication.mSelectedImagesPaths as a
 * pager of image fragments, and lets the user drop or restore the current photo in that shared
 * list. init injects the views, then copies the list into content, which has one entry per path
 * and a fixed order. It then sets the title and confirm button, builds the pager and registers the
 * listeners. After each page change or toggle, check() refreshes the confirm count, its style and
 * the select icon. Confirming runs a worker thread that turns the shared list into PhotoEntity
 * objects; the main-thread handler posts them with pageSource, clears the shared list and
 * finishes. Back instead returns the selected paths as a String array result.
 */
package com.selvotec.android.base.components.resource.photoRes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.FragmentShowImg;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.utils.UtilLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen preview of the photos listed in SelvotecApplication.mSelectedImagesPaths, where each
 * one can be toggled off or on before confirming or going back.
 */
public class PreviewPhotosActivity extends AbsBaseActivity implements
        View.OnClickListener {

    /**
     * 保存数据
     */
    public static final int SAVE_PATIENT_COURSE_FINISH = 3;

    public static final String IMAGE_PATH = "IMAGE_PATH";

    @InjectView(R.id.save_photo_btn)
    TextView mOk_tv;

    @InjectView(R.id.show_photo_btn)
    TextView mShow_tv;

    @InjectView(R.id.ptt_preview_title)
    TextView mTitle_tv;

    @InjectView(R.id.ptt_preview_title_select)
    ImageView mIsSelected_iv;

    @InjectView(R.id.ptt_preview_title_back)
    ImageView mBack_rl;


    private ViewPager mPager;

    private MyAdapter adapter;

    /**
     * Holds one entry per path that was present at open time, indexed like the pager pages.
     * Deselecting an entry never removes it, so image_index always stays in range.
     */
    private ArrayList<ImageSelect> content;

    /**
     * Holds the current page, updated only in onPageSelected. It starts at 0 for the first page.
     */
    private int image_index = 0;

    private boolean isSelected = true;

    /**
     * Holds the shared list's size as of the last handleIntent or check call. exit sizes its
     * result array from this value.
     */
    int imageCounts = 0;

    private String pageSource = "";

    /**
     * Written by SaveFileThread and read by mHandler on the main thread only after the finish
     * message is sent.
     */
    ArrayList<PhotoEntity> result;

    /**
     * Blocks a second save from repeated taps. It is never reset, because a successful save
     * finishes the activity.
     */
    private boolean isSaving = false;

    @Override
    public void onClick(View v) {
        // The click and this method's signature are passed to MobileDispatcher.monitorListener
        // before the id switch.
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list,
                "com/selvotec/android/base/components/resource/photoRes/PreviewPhotosActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.save_photo_btn:
                save();
                break;
            case R.id.ptt_preview_title_back:
                exit();
                break;
            case R.id.ptt_preview_title_select:
                onActionBarRightClickListener();
                break;
        }
    }

    public void setMyActionBarTitle(String title) {
        mTitle_tv.setText(title);
    }


    /**
     * Flips the current entry and keeps the shared list in step: selecting appends the path, and
     * deselecting removes the first equal path by its index.
     */
    public void onActionBarRightClickListener() {
        UtilLog.e("onActionBarRightClickListener");
        content.get(image_index).changeIsSelected();
        if (content.get(image_index).isIsSelected()) {
            SelvotecApplication.mSelectedImagesPaths.add(content.get(image_index).getPath());
        } else {
            SelvotecApplication.mSelectedImagesPaths.remove(SelvotecApplication.mSelectedImagesPaths.indexOf(content.get(image_index).getPath()));
        }
        check();
    }

    private void setActionBarRightValue() {
        UtilLog.e("setActionBarRightValue");
        if (isSelected) {
            mIsSelected_iv.setImageResource(R.drawable.ptt_icon_adapter_chosen);
        } else {
            mIsSelected_iv.setImageResource(R.drawable.ptt_icon_adapter_unchoosen);
        }
    }

    @Override
    public void init() {
        ButterKnife.inject(this);
        handleIntent();
        initViews();
        initListener();
    }

    /**
     * Must run before initViews, because the adapter and the page listener both read content.
     */
    private void handleIntent() {
        pageSource = getIntent().getStringExtra("source");
        content = new ArrayList<ImageSelect>();
        for (String imagePath : SelvotecApplication.mSelectedImagesPaths) {
            content.add(new ImageSelect(imagePath, 1));
        }
        initTitle();
        imageCounts = SelvotecApplication.mSelectedImagesPaths.size();
        setbuttontext(imageCounts);
        changeOkBtnsrc(imageCounts);
    }


    private void initViews() {
        mShow_tv.setVisibility(View.GONE);
        mPager = (ViewPager) findViewById(R.id.ViewPager_show_image);
        adapter = new MyAdapter(getSupportFragmentManager(), changeImage2PhotoEntityList(content));
        mPager.setAdapter(adapter);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                // Pages are zero-based, but the title is one-based: page index 2 of 5 shows "3/5".
                image_index = arg0;
                int size = content.size();
                setMyActionBarTitle((arg0 + 1) + "/" + size);
                check();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        mPager.setCurrentItem(0);
    }

    /**
     * Each PhotoEntity gets only its url, taken from the entry's path, and keeps content's order.
     */
    private ArrayList<PhotoEntity> changeImage2PhotoEntityList(ArrayList<ImageSelect> content) {
        ArrayList<PhotoEntity> photoEntities = new ArrayList<>();
        for (ImageSelect imageSelect : content) {
            PhotoEntity photoEntity = new PhotoEntity();
            photoEntity.setUrl(imageSelect.getPath());
            photoEntities.add(photoEntity);
        }
        return photoEntities;
    }

    private void initListener() {
        mIsSelected_iv.setOnClickListener(this);
        mBack_rl.setOnClickListener(this);
        mOk_tv.setOnClickListener(this);
    }

    /**
     * Called only from handleIntent, while image_index is still 0, so it yields "1/N", for example
     * "1/4" for four photos.
     */
    private void initTitle() {
        StringBuilder stringBuilder = new StringBuilder();
        if (image_index == 0) {
            stringBuilder.append(1);
        } else {
            stringBuilder.append(image_index);
        }
        stringBuilder.append("/").append(content.size());
        setMyActionBarTitle(stringBuilder.toString());
    }


    /**
     * A count of 3 shows "确定(3)", and zero or less shows the plain label.
     */
    private void setbuttontext(int num) {

        if (num <= 0) {
            mOk_tv.setText("确定");
        } else {
            mOk_tv.setText("确定(" + num + ")");
        }

    }

    /**
     * 根据已经选择的照片更改确定按钮的样式
     */
    private void changeOkBtnsrc(int num) {
        // With nothing selected, the button turns gray and unclickable. Otherwise it turns blue
        // and clickable, with white text in both cases.
        if (num == 0) {
            mOk_tv.setBackgroundResource(R.drawable.shape_outpatient_gray_btn_pre);
            mOk_tv.setTextColor(getResources().getColor(R.color.white));
            mOk_tv.setClickable(false);
        } else {
            mOk_tv.setBackgroundResource(R.drawable.selector_outpatient_blu_btn);
            mOk_tv.setTextColor(getResources().getColor(R.color.white));
            mOk_tv.setClickable(true);
        }
    }


    /**
     * Counts come from the shared list, not from content. The icon state comes from content at
     * image_index, so content must not be empty here.
     */
    public void check() {
        imageCounts = SelvotecApplication.mSelectedImagesPaths.size();
        setbuttontext(imageCounts);
        changeOkBtnsrc(imageCounts);
        isSelected = content.get(image_index).isIsSelected();
        setActionBarRightValue();
    }

    private void save() {
        if (isSaving) {
            return;
        }
        isSaving = true;
        new SaveFileThread(PreviewPhotosActivity.this).start();
    }

    public class SaveFileThread extends Thread {
        Context mContext;

        public SaveFileThread(Context context) {
            this.mContext = context;
        }

        @Override
        @SuppressLint("NewApi")
        public void run() {
            MobileDispatcher.IxnodorThreadStart();
            super.run();
            // Built from the shared list as it is when the thread runs. The new PhotoEntity
            // objects keep the urls even after the list is cleared.
            result = new ArrayList<PhotoEntity>();
            for (int i = 0; i < SelvotecApplication.mSelectedImagesPaths.size(); i++) {
                PhotoEntity photoEntity = new PhotoEntity();
                photoEntity.url = SelvotecApplication.mSelectedImagesPaths.get(i);
                result.add(photoEntity);
            }
            // Hands control back to the main thread, where posting the event and finish() take
            // place.
            mHandler.sendEmptyMessage(SAVE_PATIENT_COURSE_FINISH);
            MobileDispatcher.IxnodorThreadEnd("java.lang.Thread", "run");
        }

        @Override
        public synchronized void start() {
            MobileDispatcher.IxnodorThreadStart(this);
            super.start();
        }
    }


    /**
     * Created without a Looper argument while the activity is constructed, so messages are handled
     * on that thread's looper.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SAVE_PATIENT_COURSE_FINISH:
                    // The event is posted before the shared list is cleared. result is a separate
                    // list, so clearing does not empty it.
                    eventPost(new PhotoCallBack(result, pageSource));
                    SelvotecApplication.mSelectedImagesPaths.clear();
                    finish();
                    break;
            }
        }
    };

    /**
     * Fills the array from its end, walking content in order. With A, B and C all selected, count
     * goes 3→2→1→0, giving [C, B, A]. This relies on imageCounts equalling the number of selected
     * entries in content.
     */
    private void exit() {
        Intent intent = new Intent();
        String[] imagepath = new String[imageCounts];
        int count = imageCounts;
        for (int i = 0; i < content.size(); i++) {
            if (content.get(i).isIsSelected()) {
                count--;
                imagepath[count] = new String(content.get(i).getPath());
            }
        }
        intent.putExtra("image", imagepath);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back is routed to exit so that a result is set before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Makes one FragmentShowImg per PhotoEntity, and a null list gives zero pages. The
     * state-saving base class lets off-screen pages be destroyed and rebuilt.
     */
    class MyAdapter extends FragmentStatePagerAdapter {

        private ArrayList<PhotoEntity> list;

        public MyAdapter(FragmentManager fm, ArrayList<PhotoEntity> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return FragmentShowImg.newInstance(list.get(position));
        }
    }


    @Override
    protected int getLayoutID() {
        return R.layout.ptt_preview_images_detail;
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected boolean isHideActionBar() {
        return true;
    }

    /**
     * The request code is SAVE_PATIENT_COURSE_FINISH (3), which the caller will see in
     * onActivityResult. The "source" extra is read back in handleIntent as pageSource.
     */
    public static void startPreviewPhotoActivity(Activity activity, String source) {
        Intent intent = new Intent(activity, PreviewPhotosActivity.class);
        intent.putExtra("source", source);
        activity.startActivityForResult(intent, SAVE_PATIENT_COURSE_FINISH);
    }
}
