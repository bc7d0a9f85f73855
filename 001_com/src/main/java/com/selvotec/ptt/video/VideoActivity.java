/*
 * A full-screen host that shows either a video preview fragment or a video play fragment in
 * R.id.container. The choice comes from the "request" int extra, which the two startVideoActivity
 * helpers write along with the path and attachment details. The chosen mode is kept in
 * currentState so back presses can be ignored while previewing.
 */
package com.selvotec.ptt.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.WindowManager;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;

public class VideoActivity extends AbsBaseActivity {

    public static final int VIDEO_PRE = 1;
    public static final int VIDEO_PLAY = 2;
    private static final String REQUEST = "request";
    private int currentState;

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the base class reads the setting during its own
        // creation.
        setIsUseTitleHit(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Defaults to 0 when the extra is absent. That matches neither constant, so no fragment is
        // added and the container stays empty.
        int reqeust = getIntent().getIntExtra(REQUEST, 0);
        FragmentManager fm = getSupportFragmentManager();

        if (reqeust == VIDEO_PRE) {
            currentState = VIDEO_PRE;
            // commitAllowingStateLoss lets the replace go through even if state has already been
            // saved.
            fm.beginTransaction().replace(R.id.container, new VideoPreFragment()).commitAllowingStateLoss();
        } else if (reqeust == VIDEO_PLAY) {
            currentState = VIDEO_PLAY;
            fm.beginTransaction().replace(R.id.container, new VideoPlayFragment()).commitAllowingStateLoss();
        }
    }




    /**
     * 启动页面
     */
    public static void startVideoActivity(int type, String path,Activity activity) {
        Intent intent = new Intent(activity, VideoActivity.class);
        // A type other than VIDEO_PRE or VIDEO_PLAY writes no request extra, which leads to the
        // empty-container case in init.
        if (type == VideoActivity.VIDEO_PRE) {
            intent.putExtra(REQUEST, VIDEO_PRE);
        } else if (type == VideoActivity.VIDEO_PLAY) {
            intent.putExtra(REQUEST, VIDEO_PLAY);
        }
        intent.putExtra("path", path);
        activity.startActivity(intent);
    }

    /**
     * Always opens in play mode. The attachment URL is passed both as downloadUrl and as path.
     */
    public static void startVideoActivity(FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity video, Context context) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra(REQUEST, VIDEO_PLAY);
        intent.putExtra("downloadUrl", video.getUrl());
        intent.putExtra("attachmentId", video.getAttachmentId());
        intent.putExtra("path", video.getUrl());
        intent.putExtra("size", video.getSize());
        intent.putExtra("picId", video.gettAttachmentId());
        intent.putExtra("thumbnailUrl",video.getTurl());
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // While previewing, back is swallowed, so leaving has to come from the fragment itself.
        if (currentState == VIDEO_PRE) {
            // do nothing
        } else {
            finish();
        }
    }
}
