/*
 * Full-screen pager over a list of PhotoEntity objects passed in the launching Intent, with a
 * "current/total" title and an optional bottom bar for saving or deleting the shown photo. init
 * reads the extras, decides the bottom bar's state and attaches a FragmentStatePagerAdapter that
 * shares the same list object. pagerIndex tracks the visible page and is what title, save and
 * delete act on. Save downloads the photo's net_url into IMAGE_DIRECTORY. Delete announces the
 * index by broadcast and EventBus, then removes the item locally and refreshes the pager. An
 * EventBus CloseBrowsePictures event closes the screen.
 */
package com.selvotec.android.base.components.resource.photoRes;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.resource.photoRes.callback.DeletePhotoCallBack;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.okhttp.OkHttpClientManager;
import com.selvotec.android.base.okhttp.callback.FileCallBack;
import com.selvotec.android.base.recording.CloseBrowsePictures;
import com.selvotec.android.base.recording.FragmentShowImg;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 浏览图片
 */
@SuppressWarnings("deprecation")
public class BrowsePicturesActivity extends AbsBaseActivity {

    /**
     * 照片存储文件夹
     */
    public static final String imgeDir = "/A_SelvoTec_Photo/";
    @InjectView(R.id.vp_lookohoto)
    ViewPager vp_lookohoto;
    @InjectView(R.id.action_bar_title)
    TextView mTitle_tv;
    @InjectView(R.id.action_bar_right)
    TextView mActionBarRight;
    @InjectView(R.id.tv_save)
    TextView mTv_save;
    @InjectView(R.id.tv_delete)
    TextView mTv_delete;
    @InjectView(R.id.rl_bottom)
    RelativeLayout mBottom_rl;

    /**
     * The same list object is handed to PicturesAdapter, so removing from it here also changes the
     * adapter's count.
     */
    private ArrayList<PhotoEntity> photoEntities;
    /**
     * Belongs to this instance; init and page changes overwrite it, and it indexes
     * photoEntities for title, save and delete.
     */
    private int pagerIndex;
    private PicturesAdapter picturesAdapter;
    /**
     * When non-blank, the bottom bar shows with only the save button visible.
     */
    private String mPagerFrom;

    /**
     * Compared against CAN_DELETE ("1") and NOT_CAN_DELETE ("0"); other values leave the bottom
     * bar as the earlier steps set it.
     */
    private String mCanDelete;

    /**
     * init always overwrites this with getInt("pagerTag"), which gives 0 when the extra is
     * missing. So a launch without a tag gets 0, not 22, and the bottom bar shows.
     */
    private int pageTag = 22;

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_browsepictures;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        // Registration happens before the data check below, so the unconditional unregister in
        // onDestroy stays balanced even when init returns early.
        EventBus.getDefault().register(this);
        Bundle b = getIntent().getExtras();
        pagerIndex = b.getInt("pagerIndex");
        pageTag = b.getInt("pagerTag");
        mPagerFrom = b.getString("pagerFrom");
        mCanDelete = b.getString("pagerCanDelete");
        photoEntities = (ArrayList<PhotoEntity>) b.getSerializable("pagerData");
        // With no data the screen stays open but nothing is bound: no title, no adapter, no page
        // listener.
        if (photoEntities == null || photoEntities.size() < 1) {
            ToastUtil.longShow("数据传递有误！");
            return;
        }

        setActionBarTitle();
        // The bottom-bar decisions run in order and each later one overrides the earlier ones. The
        // pagerCanDelete value, when it is "1" or "0", has the final say. A non-blank pagerFrom
        // has already hidden the delete button, and that holds even if "1" shows the bar again.
        if (pageTag == 21) {
            setBottomLayout(false);
        } else {
            setBottomLayout(true);
        }
        if (StringUtils.isNotBlank(mPagerFrom)) {
            setBottomLayout(true);
            showSavePhotoView();
        }

        if (TextUtils.equals(CAN_DELETE, mCanDelete)) {
            setBottomLayout(true);
        } else if (TextUtils.equals(NOT_CAN_DELETE, mCanDelete)) {
            setBottomLayout(false);
        }


        picturesAdapter = new PicturesAdapter(getSupportFragmentManager(),
                photoEntities);
        // Keeps one page on each side of the current one built, so a swipe shows an image that is
        // already prepared.
        vp_lookohoto.setOffscreenPageLimit(1);// 左右各预加载一页
        vp_lookohoto.setAdapter(picturesAdapter);
        // The listener is attached after this call, so the initial jump does not go through
        // onPageSelected. The title was already set from the extra above.
        vp_lookohoto.setCurrentItem(pagerIndex);
        vp_lookohoto.setOnPageChangeListener(onPageViewChangeListener);
    }

    /**
     * 展示保存照片view
     */
    private void showSavePhotoView() {
        setBottomLayout(true);
        mTv_delete.setVisibility(View.GONE);
        mTv_save.setVisibility(View.VISIBLE);
    }

    /**
     * 设置title
     */
    private void setActionBarTitle() {
        mActionBarRight.setVisibility(View.INVISIBLE);
        StringBuilder sb = new StringBuilder();
        // Both branches give pagerIndex + 1: index 0 of 5 photos shows "1/5", and index 3 shows
        // "4/5".
        if (pagerIndex == 0) {
            sb.append(1);
        } else {
            sb.append(pagerIndex + 1);
        }
        sb.append("/").append(photoEntities.size());
        setMyActionbarTitle(sb.toString());
    }

    /**
     * 自定义title
     */
    private void setMyActionbarTitle(String title) {
        mTitle_tv.setText(title);
    }

    /**
     * 设置底部view展示
     */
    private void setBottomLayout(boolean show) {
        if (show) {
            mBottom_rl.setVisibility(View.VISIBLE);
        } else {
            mBottom_rl.setVisibility(View.GONE);
        }
    }

    ViewPager.OnPageChangeListener onPageViewChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Keeps pagerIndex matching the visible page so save and delete act on the photo the
            // user sees.
            pagerIndex = position;
            setActionBarTitle();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers CloseBrowsePictures here while the activity is registered, between init
     * and onDestroy.
     */
    public void onEvent(CloseBrowsePictures closeBrowsePictures) {
        finish();
    }

    class PicturesAdapter extends FragmentStatePagerAdapter {
        private ArrayList<PhotoEntity> list;

        public PicturesAdapter(FragmentManager fm, ArrayList<PhotoEntity> photoEntities) {
            super(fm);
            this.list = photoEntities;
        }

        @Override
        public int getCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return FragmentShowImg.newInstance(list.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page. Without it
            // the fragment of a deleted photo could stay in the pager.
            return POSITION_NONE;
        }

    }


    @OnClick({R.id.action_bar_left, R.id.tv_save, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_left:
                finish();
                break;
            case R.id.tv_save:
                // The save button is disabled only when a download actually starts. Every path out
                // of downloadPicture and its callbacks enables it again.
                if (NetWorkUtils.checkNetWork()) {
                    mTv_save.setClickable(false);
                    downloadPicture();
                }
                break;
            case R.id.tv_delete:
                delete();
                break;
        }

    }

    private void downloadPicture() {
        //判断图片数据
        if (photoEntities == null || photoEntities.size() <= 0 || photoEntities.get(pagerIndex) == null || StringUtils.isBlank(photoEntities.get(pagerIndex).net_url)) {
            ToastUtil.longShow("保存失败！");
            mTv_save.setClickable(true);
            return;
        }

        //存储空间是否不足5M
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize;
        long availableBlocks;
        // The long-returning StatFs methods exist from API 18 on; older devices use the int
        // versions.
        if (Build.VERSION.SDK_INT < 18) {
            blockSize = statFs.getBlockSize();
            availableBlocks = statFs.getAvailableBlocks();
        } else {
            blockSize = statFs.getBlockSizeLong();
            availableBlocks = statFs.getAvailableBlocksLong();
        }
        // Integer division rounds down to whole MB. For example, 2000 free blocks of 4096 bytes is
        // 8,192,000 bytes, which becomes 7 MB and passes. Anything 5 MB or less, counted this way,
        // refuses to save.
        long freeSpace = availableBlocks * blockSize / 1024 / 1024;
        if (freeSpace <= 5) {
            ToastUtil.longShow("内存已满，存储失败");
            mTv_save.setClickable(true);
            return;
        }
        int pic_name_position = photoEntities.get(pagerIndex).net_url.lastIndexOf(File.separator);
        String fileName = photoEntities.get(pagerIndex).net_url.substring(pic_name_position, photoEntities.get(pagerIndex).net_url.length());
        //开始下载
        OkHttpClientManager.downloadFile(
                photoEntities.get(pagerIndex).net_url
                ,
                new FileCallBack(IMAGE_DIRECTORY, fileName) {
                    @Override
                    public void onError(String errorMsg, int errorCode) {
                        ToastUtil.longShow("保存失败！");
                        //可能会出现未调用onResponse,此处再次设置保证可以保存
                        mTv_save.setClickable(true);
                    }
                    @Override
                    public void inProgress(float progress, long total) {

                    }

                    @Override
                    public void onResponse(File file) {
                        ToastUtil.longShow("图片保存成功：" + file.getPath());
                        //通知系统图库扫描该文件
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                        mTv_save.setClickable(true);
                    }
                });
    }

    /**
     * ============================删除 start===============================================
     */

    private void delete() {
        // Deletion only proceeds once the dialog's confirm button is pressed.
        showDeleteDialog(getResources().getString(R.string.ptt_ensure_delete_image));
    }

    /**
     * 删除选择框
     *
     * @param title
     */
    private void showDeleteDialog(String title) {
        GeneralDialog gd = new GeneralDialog(this).builder().setTitle(title).setCancelableOnTouchOutside(false)
                .setNegativeButton("取消", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Hands the clicked view, the listener's class path, method name and
                        // signature to MobileDispatcher. Cancel does nothing else, and the
                        // dialog's own handling is left to GeneralDialog.
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/android/base/components/resource/photoRes/BrowsePicturesActivity$3", "onClick",
                                "onClick(Landroid/view/View;)V");
                    }
                }).setPositiveButton("确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/android/base/components/resource/photoRes/BrowsePicturesActivity$2", "onClick",
                                "onClick(Landroid/view/View;)V");
                        // Null when the screen was opened by an overload that takes no sourceId.
                        String source = getIntent().getStringExtra("source");
                        // 通知adapter删除当前显示的数据
                        Intent intent = new Intent(ACTION_BROADCAST_DELETE_IMAGE);
                        // The index is sent before refreshPage changes it, so receivers get the
                        // position of the photo being deleted.
                        intent.putExtra(KEY_PAGE_INDEX, pagerIndex);
                        intent.putExtra(KEY_SOURCE, source);
                        sendBroadcast(intent);

                        // Sends the same index and source as the broadcast over EventBus, for
                        // listeners registered there.
                        EventBus.getDefault().post(new DeletePhotoCallBack(pagerIndex, source));
                        refreshPage();
                    }
                });
        gd.show();

    }

    /**
     * 刷新页面，若只有一张图片则关闭图片浏览界面，多张图片则刷新数据
     */
    private void refreshPage() {
        // Deleting the only photo closes the screen instead of showing an empty pager.
        if (photoEntities.size() == 1) {
            finish();
        } else {
            // When deleting the last page, the index steps back. For example, with 3 photos at
            // index 2, the list shrinks to 2, pagerIndex becomes 1 and the title reads "2/2".
            if (pagerIndex == (photoEntities.size() - 1)) {
                photoEntities.remove(pagerIndex);
                pagerIndex--;
                picturesAdapter.notifyDataSetChanged();
            } else {
                // For a middle page the index stays put. With 3 photos at index 1, the old third
                // photo moves into slot 1 and the title reads "2/2".
                if (photoEntities.size() > pagerIndex) {
                    photoEntities.remove(pagerIndex);
                }
                if (picturesAdapter != null) {
                    picturesAdapter.notifyDataSetChanged();
                }
            }
            setActionBarTitle();
        }
    }


    /**
     * ============================删除 end===============================================
     */

    public static void startBrowsePicturesActivity(Activity context,
                                                   int pagerIndex, String sourceId,
                                                   ArrayList<PhotoEntity> photoEntities) {
        // Passes the list in Bundle form for getSerializable to read back. sourceId becomes the
        // "source" extra that delete sends on.
        Intent intent2 = new Intent(context, BrowsePicturesActivity.class);
        Bundle b = new Bundle();
        b.putInt("pagerIndex", pagerIndex);
        b.putString("source", sourceId);
        b.putSerializable("pagerData", photoEntities);
        intent2.putExtras(b);
        context.startActivity(intent2);
    }

    public static void startBrowsePicturesActivity(Activity context, int pagerIndex, String sourceId,
                                                   ArrayList<PhotoEntity> photoEntities, String canDelete) {
        Intent intent2 = new Intent(context, BrowsePicturesActivity.class);
        Bundle b = new Bundle();
        b.putInt("pagerIndex", pagerIndex);
        b.putString("source", sourceId);
        b.putSerializable("pagerData", photoEntities);
        // canDelete should be CAN_DELETE or NOT_CAN_DELETE to force the bottom bar shown or
        // hidden.
        b.putString("pagerCanDelete", canDelete);
        intent2.putExtras(b);
        context.startActivity(intent2);

    }


    public static void startBrowsePicturesActivity(Activity context,
                                                   int pagerIndex,
                                                   ArrayList<PhotoEntity> photoEntities) {
        Intent intent2 = new Intent(context, BrowsePicturesActivity.class);
        Bundle b = new Bundle();
        b.putInt("pagerIndex", pagerIndex);
        // Carries no source, tag or mode extras, so the bottom bar is visible because the missing
        // tag reads as 0.
        b.putSerializable("pagerData", photoEntities);
        intent2.putExtras(b);
        context.startActivity(intent2);
    }

    /**
     * 带页面标记打开，标记为21时隐藏底部栏
     *
     * @param context
     * @param pagerIndex
     * @param photoEntities
     * @param pageTag
     */
    public static void startBrowsePicturesActivity(Activity context,
                                                   int pagerIndex, ArrayList<PhotoEntity> photoEntities, int pageTag) {
        Intent intent2 = new Intent(context, BrowsePicturesActivity.class);
        Bundle b = new Bundle();
        b.putInt("pagerIndex", pagerIndex);
        b.putSerializable("pagerData", photoEntities);
        // A tag of 21 hides the bottom bar, and any other value shows it.
        b.putInt("pagerTag", pageTag);
        intent2.putExtras(b);
        context.startActivity(intent2);
    }

    /**
     * 带来源打开，显示保存按钮
     *
     * @param context
     * @param pagerIndex
     * @param photoEntities
     * @param pageFrom
     */
    public static void startBrowsePicturesActivity(Activity context,
                                                   int pagerIndex, ArrayList<PhotoEntity> photoEntities, String pageFrom) {
        Intent intent2 = new Intent(context, BrowsePicturesActivity.class);
        Bundle b = new Bundle();
        b.putInt("pagerIndex", pagerIndex);
        b.putSerializable("pagerData", photoEntities);
        // Any non-blank pageFrom turns the bottom bar into save-only mode.
        b.putString("pagerFrom", pageFrom);
        intent2.putExtras(b);
        context.startActivity(intent2);
    }

    /**
     * 广播
     */
    public final static String ACTION_BROADCAST_DELETE_IMAGE = "com.selvotec.deleteimage";
    /**
     * The broadcast carries the deleted index under KEY_PAGE_INDEX and the launcher's source id
     * under KEY_SOURCE.
     */
    public final static String KEY_SOURCE = "source";
    public final static String KEY_PAGE_INDEX = "keyPageIndex";

    /**
     * 存储路径
     */
    public static final String IMAGE_DIRECTORY = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + imgeDir;

    /**
     * 是否可以删除图片
     */
    public static final String CAN_DELETE = "1";
    /**
     * Any pagerCanDelete value other than these two leaves the earlier bottom-bar choice
     * unchanged.
     */
    public static final String NOT_CAN_DELETE = "0";
}
