/*
 * Shows the locally found videos in a grid and lets the user pick one to upload or several to
 * delete. init injects the views and starts a VideosHelper query. Its result comes back through
 * VideoQueryListener to onSuccess, which builds the adapter or switches to the empty layout. The
 * activity toggles edit mode through changeEditStatus: in edit mode item taps check items and
 * mCheckedInfos tracks them, otherwise a tap plays the video. Delete removes the checked files and
 * queries again; send posts an UploadEvent with one file path and closes the activity.
 */
package com.selvotec.ptt.video;

import android.app.Activity;
import android.os.Bundle;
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
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.consts.Consts;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.base.SupplyDataHelper;
import com.selvotec.ptt.video.inter.UploadEvent;
import com.selvotec.ptt.video.utils.FileUtils;
import com.selvotec.ptt.video.utils.VideosHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class VideoListFragment extends AbsBaseFragment {
    @InjectView(R.id.gv_video_list)
    GridView mGvVideoList;
    @InjectView(R.id.tv_video_notice_only_one)
    TextView mTvVideoNoticeOnlyOne;
    @InjectView(R.id.btn_video_delete)
    Button mBtnVideoDelete;
    @InjectView(R.id.btn_video_send)
    Button mBtnVideoSend;
    @InjectView(R.id.rl_video_edit_choice)
    RelativeLayout mRlVideoEditChoice;

    /**
     * Set in onAttach and used as the context for the query and the adapter, and to finish the
     * screen.
     */
    private VideoListActivity mVideoListActivity;
    /**
     * Flipped only by changeEditStatus, and passed to every new adapter so that a refresh keeps
     * the current mode.
     */
    private boolean isEdit = false;
    private VideoGridAdapter mVideoGridAdapter;
    private List<VideosHelper.VideoInfo> mVideoInfos;
    /**
     * Videos checked in edit mode, in the order they were checked; cleared on leaving edit mode
     * and after a delete.
     */
    private List<VideosHelper.VideoInfo> mCheckedInfos = new ArrayList<>();

    private SupplyDataHelper supplyDataHelper = new SupplyDataHelper();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if any other activity hosts this fragment.
        mVideoListActivity = (VideoListActivity) activity;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Views must be injected before initData, because the query result writes to the grid.
        ButterKnife.inject(this, contentView);

        initData();

        mGvVideoList.setOnItemClickListener(new VideoListItemClick());
    }

    private void initData() {
        VideosHelper videoHelper = new VideosHelper(mVideoListActivity, new VideoQueryListener(this));
        videoHelper.execute();
    }


    /**
     * Drops the result when the activity is gone or finishing, or when onDestroyView has reset the
     * views. A null or empty list shows the empty layout and greys out the select toggle, leaving
     * mVideoInfos unchanged.
     */
    public void onSuccess(List<VideosHelper.VideoInfo> videoInfos) {
        if (null == mVideoListActivity || mVideoListActivity.isFinishing() ||
                null == mGvVideoList) {
            return;
        }
        if (null == videoInfos || videoInfos.isEmpty()) {
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            mVideoListActivity.setEditUnClickable();
            return;
        }
        mVideoInfos = videoInfos;

        Display display = mVideoListActivity.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        // Cell side: the screen width less 60dp of spacing, split into four. For example, a width
        // of 1080 px at density 3 gives (1080 - 180) / 4 = 225 px.
        int margin = (int)((width - 60* Consts.density)/4);

        mVideoGridAdapter = new VideoGridAdapter(videoInfos, mVideoListActivity,
                new AbsListView.LayoutParams(margin, margin));
        mVideoGridAdapter.setEdit(isEdit);
        mGvVideoList.setAdapter(mVideoGridAdapter);

        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.ptt_video_list_empty;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_video_list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Returns false and changes nothing when no videos are loaded, so the activity keeps its
     * label; otherwise it toggles the mode, updates the controls and redraws the grid in the new
     * mode.
     */
    public boolean changeEditStatus() {
        if (null == mVideoInfos || mVideoInfos.isEmpty()) {
            return false;
        }

        isEdit = (!isEdit);
        updateUI();
        // mVideoGridAdapter is set in the same onSuccess call as mVideoInfos, so it is not null
        // once the check above passes.
        mVideoGridAdapter.setEdit(isEdit);
        mVideoGridAdapter.notifyDataSetChanged();
        return true;
    }

    /**
     * 根据编辑状态，更新UI状态
     */
    private void updateUI() {
        if (isEdit) {// 展示选择拍摄的视频控件
            // Entering edit mode starts with every item unchecked and both buttons disabled.
            updateCheckedUI();
            mTvVideoNoticeOnlyOne.setVisibility(View.VISIBLE);
            mRlVideoEditChoice.setVisibility(View.VISIBLE);

            initBottomUnclickable();
        } else {// 隐藏选择拍摄的视频控件
            // Leaving edit mode forgets the selection; the items' checked flags are reset the next
            // time edit mode starts.
            mCheckedInfos.clear();
            mTvVideoNoticeOnlyOne.setVisibility(View.GONE);
            mRlVideoEditChoice.setVisibility(View.GONE);
        }
    }

    private void updateCheckedUI() {
        for (VideosHelper.VideoInfo videoInfo : mVideoInfos) {
            videoInfo.setChecked(false);
        }
    }


    public void initBottomUnclickable() {

        // The disabled look and setClickable(false) go together; send depends on being unclickable
        // while nothing is checked, because it reads the first checked entry.
        mBtnVideoDelete.setBackgroundResource(R.drawable.shape_button_unclickable);
        mBtnVideoDelete.setTextColor(getResources().getColor(R.color.white));
        mBtnVideoSend.setBackgroundResource(R.drawable.shape_button_unclickable);

        mBtnVideoDelete.setClickable(false);
        mBtnVideoSend.setClickable(false);
    }

    public void initBottomClickable() {

        mBtnVideoDelete.setBackgroundResource(R.drawable.shape_button_delete);
        mBtnVideoDelete.setTextColor(getResources().getColor(R.color.common_g2));
        mBtnVideoSend.setBackgroundResource(R.drawable.shape_button_send);

        mBtnVideoDelete.setClickable(true);
        mBtnVideoSend.setClickable(true);

    }

    /**
     * Runs the same query again; onSuccess then replaces the adapter.
     */
    @Override
    protected void onRefresh() {
        super.onRefresh();
        initData();
    }

    @OnClick({R.id.btn_video_delete, R.id.btn_video_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_video_delete:
                // Deletes the checked videos' files, then clears the selection and disables the
                // buttons before the list is queried again; edit mode stays on.
                FileUtils.deleteVideos(mCheckedInfos);

                mCheckedInfos.clear();
                initBottomUnclickable();
                // 刷新视频列表
                onRefresh();
                break;
            case R.id.btn_video_send:
                // Only one video can be sent; with two or more checked, a toast explains this and
                // nothing is posted.
                if (mCheckedInfos.size() > 1) {
                    ToastUtil.longShow(R.string.ptt_video_notice_list);
                    return;
                }

                if (!NetWorkUtils.checkNetWork()) {
                    return;
                }

                // isFastDoubleClick stops repeated taps from posting the event more than once.
                if (supplyDataHelper.isFastDoubleClick()) {
                    return;
                }
                // The button is clickable only while at least one item is checked, which keeps
                // get(0) in range; VideoListActivity also finishes when it receives this event.
                EventBus.getDefault().post(new UploadEvent(mCheckedInfos.get(0).getFilePath()));
                mVideoListActivity.finish();
                break;
            default:
                break;
        }
    }

    /**
     * In edit mode a tap toggles the item's check and refreshes the buttons; otherwise it plays
     * the video at that position.
     */
    public class VideoListItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            List<Object> list = new ArrayList<>();
            list.add(parent);
            list.add(view);
            list.add(Integer.valueOf(position));
            list.add(Long.valueOf(id));
            // Passes the click arguments and this method's signature to a monitoring dispatcher
            // before the click is handled.
            MobileDispatcher.monitorListener(list, "com/selvotec/ptt/video/VideoListFragment$VideoListItemClick",
                    "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
            // position indexes mVideoInfos, the same list the adapter was built from.
            VideosHelper.VideoInfo videoInfo = mVideoInfos.get(position);

            if (isEdit) {
                videoInfo.setChecked(!videoInfo.isChecked());
                mVideoGridAdapter.notifyDataSetChanged();
                updateCheckedInfos(videoInfo);
                // Example: checking one item gives a size of 1 and enables both buttons;
                // unchecking it gives 0 and disables them again.
                if (mCheckedInfos.size() > 0) {
                    initBottomClickable();
                } else {
                    initBottomUnclickable();
                }
            } else {
                // 播放该视频文件
                VideoActivity.startVideoActivity(2,videoInfo.getFilePath(),mVideoListActivity);
            }
        }
    }

    /**
     * Keeps mCheckedInfos in step with the item's new flag; remove drops the first entry equal to
     * videoInfo.
     */
    private void updateCheckedInfos(VideosHelper.VideoInfo videoInfo) {
        if (videoInfo.isChecked()) {
            mCheckedInfos.add(videoInfo);
        } else {
            mCheckedInfos.remove(videoInfo);
        }
    }
}
