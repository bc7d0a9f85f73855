/*
 * Hosts the video list screen: an action bar with a back button, a select/cancel toggle and a
 * capture button, plus the VideoListFragment held in the layout. init injects the views, finds the
 * fragment, sets the labels and registers with EventBus, and onDestroy unregisters. The right
 * button asks the fragment to flip edit mode, and this screen flips its own label and capture
 * button only when the fragment agrees, which keeps the two isEdit flags in step. An UploadEvent
 * closes the screen.
 */
package com.selvotec.ptt.video;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.ptt.video.inter.UploadEvent;

import de.greenrobot.event.EventBus;

public class VideoListActivity extends AbsBaseActivity {
    private static final String TITLE = "视频列表";
    private static final String EDIT = "选择";
    private static final String CANCEL = "取消";

    @InjectView(R.id.action_bar_left)
    ImageView mActionBarLeft;
    @InjectView(R.id.action_bar_right)
    TextView mActionBarRight;
    @InjectView(R.id.action_bar_title)
    TextView mActionBarTitle;
    @InjectView(R.id.ptt_video_capture)
    ImageView mVideoCapture;

    private VideoListFragment mVideoListFragment;

    /**
     * Mirrors the fragment's edit flag and changes only after changeEditStatus returns true.
     */
    private boolean isEdit = false;

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_video_list;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);

        // Looked up after injection; the cast assumes the id holds a VideoListFragment.
        mVideoListFragment = (VideoListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_video_list);
        mActionBarTitle.setText(TITLE);
        mActionBarRight.setText(EDIT);

        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.action_bar_left, R.id.action_bar_right, R.id.btn_video_delete, R.id.btn_video_send, R.id.ptt_video_capture})
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.action_bar_left:
            finish();
            break;
        case R.id.action_bar_right:
            // changeEditStatus returns false when no videos are loaded, so the label and capture
            // button stay as they are in that case.
            if (mVideoListFragment.changeEditStatus()) {
                changeEditUI();
            }
            break;
        case R.id.ptt_video_capture:
            UmengUtil.umengClick(this, "flowdetails_videobutton");
            VideoCaptureActivity.startActivity(this);
        default:
            break;
        }
    }


    /**
     * Toggles between select mode, where the label reads cancel and the capture button is gone,
     * and normal mode, where the label reads select and the capture button is visible.
     */
    private void changeEditUI() {
        if (isEdit) {// 展示拍摄控件
            mActionBarRight.setText(EDIT);
            mVideoCapture.setVisibility(View.VISIBLE);
            isEdit = false;
        } else {// 隐藏拍摄控件
            mActionBarRight.setText(CANCEL);
            mVideoCapture.setVisibility(View.GONE);
            isEdit = true;
        }
    }

    /**
     * Called by the fragment when the query finds no videos: the select toggle stops reacting and
     * is greyed out, while the capture button stays visible.
     */
    public void setEditUnClickable() {
        mActionBarRight.setClickable(false);
        mActionBarRight.setTextColor(getResources().getColor(R.color.unclickable));
        mVideoCapture.setVisibility(View.VISIBLE);
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, VideoListActivity.class);
        context.startActivity(intent);
    }

    /**
     * EventBus calls this when the fragment posts an UploadEvent for the chosen video, which
     * closes the list.
     */
    public void onEvent(UploadEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
