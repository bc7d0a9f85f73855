/*
 * Shows the device's local videos in a grid and returns one chosen video to the caller. Each
 * resume asks VideosHelper to query the media store; its callback stores the list, builds a new
 * adapter and returns to browse mode. In browse mode a tap opens LocalVideoActivity. The title-bar
 * button switches to select mode, where taps toggle checks held in mCheckedInfos and the send
 * button is enabled only when exactly one video is checked. Sending checks duration, network and
 * the file, then returns the path and duration with RESULT_LOCAL_OK; a history result or an
 * UploadEvent also closes the screen.
 */
package com.selvotec.ptt.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarItem;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.consts.Consts;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.selvotec.ptt.doctorbrand.base.util.Utils;
import com.selvotec.ptt.frontproduct.base.util.TimeUtil;
import com.selvotec.ptt.video.inter.UploadEvent;
import com.selvotec.ptt.video.LoadThumbnailHelper;
import com.selvotec.ptt.video.utils.VideosHelper;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoTypeListActivity extends BaseActivity {
    /**
     * Request code that onActivityResult checks for; results 13 and 14 under it both close this
     * screen.
     */
    public static final int REQUEST_HISTORY = 12;
    @InjectView(R.id.gv_video_list)
    GridView mGvVideoList;
    @InjectView(R.id.tv_video_notice_only_one)
    TextView mTvVideoNoticeOnlyOne;
    @InjectView(R.id.btn_video_send)
    Button mBtnVideoSend;
    @InjectView(R.id.rl_video_edit_choice)
    RelativeLayout mRlVideoEditChoice;
    //标题栏右侧按钮编辑
    private TitleBarItem rightItem;
    private VideoTypeGridAdapter mVideoGridAdapter;
    private List<VideosHelper.VideoInfo> mVideoInfos;
    /**
     * Videos checked in select mode, in the order they were tapped; updateCheckedInfos keeps it in
     * step with each item's checked flag, and leaving select mode empties it.
     */
    private List<VideosHelper.VideoInfo> mCheckedInfos = new ArrayList<>();
    /**
     * True while in select mode; only switchEditStatus changes it, after the adapter has been
     * updated.
     */
    private boolean isEdit = false;
    /**
     * Last first-visible index and visible count reported by onScroll, reused when scrolling stops
     * so that only that window's thumbnails are loaded.
     */
    private int mFirstVisibleItem;
    private int mVisibleItemCount;
    /**
     * Stays true until the first onScroll that reports visible cells, which then loads the initial
     * thumbnails.
     */
    private boolean isFirstEnter = true;
    /**
     * Blocks a second LocalVideoActivity launch from repeated taps; onResume clears it so a tap
     * works again after returning.
     */
    private boolean isHaveClickedUse = false;
    /**
     * Result code sent back together with the videoPath and duration extras.
     */
    public static final int RESULT_LOCAL_OK = 11;//选择本地视频

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, VideoTypeListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Use this entry point when the caller needs the picked video back, because setResult only
     * reaches a caller that used startActivityForResult.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, VideoTypeListActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_type_list;
    }

    @Override
    protected void onViewCreated(View contentView) {
        // Registering here pairs with unregistering in onDestroy; while registered, any posted
        // UploadEvent reaches onEvent.
        EventBus.getDefault().register(this);
        ButterKnife.inject(this);
        initViews();
        setStatus(2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isHaveClickedUse = false;
        // Re-queries on every resume so videos added while away appear; the callback rebuilds the
        // adapter and drops back to browse mode.
        retrieveVideoInfoFromMediaStore();
    }

    private void initViews() {
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("视频");
        rightItem = titlebar.newRightItem();
        rightItem.setText("选择");
        rightItem.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Passes the click's arguments and a descriptor of this listener to
                // MobileDispatcher before the real handling runs; the item-click listener does the
                // same.
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/video/VideoTypeListActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                // With no videos switchEditStatus returns early, so isEdit and the button text
                // stay as they are.
                switchEditStatus(!isEdit);
            }
        });
    }

    /**
     * 切换编辑状态
     */
    private void switchEditStatus(boolean isEditable) {
        // The guard fixes the mode while there are no videos; it also leaves rightItem and the
        // adapter untouched before the first query returns, when mVideoInfos and mVideoGridAdapter
        // are still null.
        if (mVideoInfos == null || mVideoInfos.isEmpty()) {
            return;
        }
        if (isEditable) {
            rightItem.setText("取消");
            mTvVideoNoticeOnlyOne.setVisibility(View.GONE);
            mRlVideoEditChoice.setVisibility(View.VISIBLE);
            //把所有的Videoinfo 都设置为没有选中
            for (VideosHelper.VideoInfo info : mVideoInfos) {
                info.setChecked(false);
            }
            // Entering select mode starts with nothing checked, so the send button begins disabled
            // until exactly one video is checked.
            initBottomUnclickable();
        } else {
            rightItem.setText("选择");
            // Leaving select mode only empties mCheckedInfos; the items' checked flags are reset
            // the next time select mode is entered.
            mCheckedInfos.clear();
            mTvVideoNoticeOnlyOne.setVisibility(View.GONE);
            mRlVideoEditChoice.setVisibility(View.GONE);
        }
        mVideoGridAdapter.setEdit(isEditable);
        mVideoGridAdapter.notifyDataSetChanged();//adapter刷新界面
        isEdit = isEditable;
    }

    /**
     * 从媒体库读取视频数据
     */
    private void retrieveVideoInfoFromMediaStore() {
        UtilLog.e("VideosHelper", "时间" + TimeUtil.getTime(System.currentTimeMillis()) + "开始");
        // onSuccess runs when the query finishes; because it touches views, the guard below
        // returns if the activity is finishing or its grid is gone.
        VideosHelper videoHelper = new VideosHelper(this, new VideosHelper.IVideoQueryListener() {
            @Override
            public void onSuccess(List<VideosHelper.VideoInfo> videoInfos) {
                // setStatus is called before the guard, so it runs even when the rest of the
                // callback is skipped.
                setStatus(3);
                if (this == null || isFinishing() || mGvVideoList == null) {
                    return;
                }
                //全部视频不存在的时候右上角由“选择”改为"",并且不可点击
                if (videoInfos == null || videoInfos.isEmpty()) {
                    // With no videos the right item's text is blanked, made unclickable and
                    // greyed.
                    rightItem.getTextView().setText("");
                    rightItem.getTextView().setClickable(false);
                    rightItem.getTextView().setTextColor(getResources().getColor(R.color.unclickable));
                }
                if (videoInfos != null)
                    UtilLog.e("VideosHelper", "时间" + TimeUtil.getTime(System.currentTimeMillis()) + ", " + Arrays.toString(videoInfos.toArray()));
                mVideoInfos = videoInfos;
                refreshLocalVideos();
                // Runs after the new adapter is built and returns to browse mode, emptying
                // mCheckedInfos, whose entries came from the previous list; with an empty list it
                // returns early.
                switchEditStatus(false);
            }
        });
        videoHelper.execute();
    }

    /**
     * 根据videoInfos 来显示视频列表
     */
    private void refreshLocalVideos() {
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        // Cell side is a quarter of the screen width after subtracting 60 dp; e.g. width 1080 px
        // at density 3 gives (1080 − 180) / 4 = 225 px square cells.
        int cursize = (int) ((width - 60 * Consts.density) / 4);
        // The adapter is rebuilt on each query and given the current isEdit, so a refresh during
        // select mode keeps its look until switchEditStatus(false) runs.
        mVideoGridAdapter = new VideoTypeGridAdapter(mVideoInfos,
                this, new AbsListView.LayoutParams(cursize, cursize));

        // GirdView解决卡顿问题
        mVideoGridAdapter.setEdit(isEdit);
        mGvVideoList.setAdapter(mVideoGridAdapter);
        mGvVideoList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Thumbnails load only when scrolling stops, for the window last reported by
                // onScroll; any other scroll state cancels pending loads so a fling does not queue
                // work for cells that scroll past.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    LoadThumbnailHelper.getInstance().loadBitmaps(mGvVideoList, mVideoInfos, mFirstVisibleItem, mVisibleItemCount);
                } else {
                    LoadThumbnailHelper.getInstance().cancelAllTasks();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                UtilLog.e("onScroll firstVisibleItem = " + firstVisibleItem + ", visibleItemCount = " + visibleItemCount + ",totalItemCount = " + totalItemCount + " ,isFirstEnter = " + isFirstEnter);
                mFirstVisibleItem = firstVisibleItem;
                mVisibleItemCount = visibleItemCount;
                //首次进入时加载可见区域的缩略图
                if (isFirstEnter && visibleItemCount > 0) {
                    // onScrollStateChanged is not called until the user scrolls, so the first
                    // onScroll with visible cells triggers the initial load once.
                    LoadThumbnailHelper.getInstance().loadBitmaps(mGvVideoList, mVideoInfos, mFirstVisibleItem, mVisibleItemCount);
                    isFirstEnter = false;
                }
            }
        });


        mGvVideoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Object> list = new ArrayList<>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/video/VideoTypeListActivity$4", "onItemClick",
                        "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // The grid position is shifted by two to index mVideoInfos, so position 2 maps to
                // the first video.
                VideosHelper.VideoInfo video = mVideoInfos.get(position - 2);
                if (isEdit) {//编辑模式更改选中状态
                    video.setChecked(!video.isChecked());
                    mVideoGridAdapter.notifyDataSetChanged();
                    //把mVideoInfos中的更新到mCheckedInfos中并更新界面
                    updateCheckedInfos(video);
                    // With 0 checked the send button is disabled; with exactly 1 it is enabled;
                    // with 2 or more it is disabled and the only-one notice shows. For example,
                    // checking a second video disables sending until one is unchecked.
                    if (mCheckedInfos.size() == 0) {
                        initBottomUnclickable();
                        mTvVideoNoticeOnlyOne.setVisibility(View.GONE);
                    } else if (mCheckedInfos.size() == 1) {
                        initBottomClickable();
                        mTvVideoNoticeOnlyOne.setVisibility(View.GONE);
                    } else {
                        initBottomUnclickable();
                        mTvVideoNoticeOnlyOne.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Opens the preview only if this is not a fast repeat tap and no launch has
                    // happened since the last resume; duration is cast to int for the launch.
                    if (!ClickUtils.isFastClick() && !isHaveClickedUse) {
                        isHaveClickedUse = true;
                        LocalVideoActivity.startActivity(VideoTypeListActivity.this, video.getFilePath(), (int) video.duration, video.width, video.height);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 13 passes the videoEntity extra on to this activity's caller under the same key
        // and result code, then closes.
        if (requestCode == REQUEST_HISTORY && resultCode == 13) {//历史记录取视频完成
            VideoHistoryListActivity.HistoryVideoEntity.VideoEntity entity = (VideoHistoryListActivity.HistoryVideoEntity.VideoEntity) data.getSerializableExtra("videoEntity");
            Intent intent = new Intent();
            intent.putExtra("videoEntity", entity);
            setResult(13, intent);
            finish();
        } else if (requestCode == REQUEST_HISTORY && resultCode == 14) {
            // Result 14 closes without setting a result.
            finish();
        }
    }

    @Override
    protected void onBackKeyPressed() {
        super.onBackKeyPressed();
    }

    @OnClick({R.id.btn_video_send})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_video_send: //确认发送按钮响应
                //判断集合为了选择视频只能为1
                if (mCheckedInfos.size() > 1) {
                    ToastUtil.longShow(R.string.ptt_video_notice_list);
                } else if (isVideoValid(mCheckedInfos.get(0)) && NetWorkUtils.checkNetWork() && !Utils.isFastClick()) {
                    String filePath = mCheckedInfos.get(0).getFilePath();
                    File file = new File(filePath);
                    // A media store entry can exist without its file, so the path is checked on
                    // disk before it is returned.
                    if (!file.exists()) {//判断文件是否存在
                        ToastUtil.shortShow("文件信息不存在");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("videoPath", mCheckedInfos.get(0).getFilePath());
                    intent.putExtra("duration", mCheckedInfos.get(0).duration);
                    // The caller reads the path from videoPath and the length from duration.
                    setResult(RESULT_LOCAL_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only for a non-null video whose duration divided by 1000 lies from 3 to 60
     * inclusive, and shows a toast otherwise. For example, 2000 gives 2 (too short), 45000 gives
     * 45 (valid) and 90000 gives 90 (too long); a null video returns false without a toast.
     */
    private boolean isVideoValid(VideosHelper.VideoInfo videoInfo) {
        boolean isValid = false;
        if (videoInfo != null) {
            if (videoInfo.duration / 1000 < 3) {
                ToastUtil.shortShow("视频长度不能小于3s");
            } else if (videoInfo.duration / 1000 > 60) {
                ToastUtil.shortShow("视频长度不能大于60s");
            } else {
                isValid = true;
            }
        }
        return isValid;
    }


    public void initBottomUnclickable() {
        // Swaps the drawable along with the clickable flag, so the button also looks inactive.
        mBtnVideoSend.setBackgroundResource(R.drawable.shape_button_unclickable);
        mBtnVideoSend.setClickable(false);
    }

    public void initBottomClickable() {
        mBtnVideoSend.setBackgroundResource(R.drawable.shape_button_send);
        mBtnVideoSend.setClickable(true);
    }

    /**
     * 更新选中视频的集合
     */
    private void updateCheckedInfos(VideosHelper.VideoInfo video) {
        // Adds the video when the tap left it checked and removes it otherwise; since each tap
        // flips the flag, a video is in the list at most once.
        if (video.isChecked()) {
            mCheckedInfos.add(video);
        } else {
            mCheckedInfos.remove(video);
        }
    }

    //EventBus事件
    public void onEvent(UploadEvent event) {
        // EventBus delivers UploadEvent to this method by its onEvent name, and any such event
        // closes the activity.
        finish();
    }


    @Override
    public void onReload() {
        super.onReload();
        // Reloads along the same path as onResume, refreshing both the list and the mode.
        retrieveVideoInfoFromMediaStore();//重新读取视频
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that EventBus no longer holds or calls this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
