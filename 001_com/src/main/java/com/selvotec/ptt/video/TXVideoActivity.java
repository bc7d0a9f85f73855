/*
 * A screen that shows a video preview with a thumbnail overlay and plays the clip in a
 * SuperVideoPlayer when the overlay is tapped. The intent extras written by startActivity set a
 * mode flag. In normal mode, playback without wifi first passes through a confirmation dialog. In
 * use mode the clip must be a local file. A title-bar button then checks the file and its 3 to 60
 * second length, posts an UploadEvent on EventBus and closes the screen. Orientation changes
 * switch the player between expanded full-screen and shrunk layouts. They also hide or restore the
 * title bar and status bar tint.
 */
package com.selvotec.ptt.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarItem;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.libs.txcloud.superplayer.view.MediaController;
import com.selvotec.libs.txcloud.superplayer.view.SuperVideoPlayer;
import com.selvotec.libs.txcloud.superplayer.view.VodRspData;
import com.selvotec.ptt.doctorbrand.base.util.Utils;
import com.selvotec.ptt.video.inter.UploadEvent;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import de.greenrobot.event.EventBus;

import java.io.File;

public class TXVideoActivity extends BaseActivity {

  /**
   * Loaded into the preview overlay's image view, and only when it is non-empty.
   */
  private String thumbnailUrl;
  /**
   * Clip length in milliseconds, judging by the duration / 1000 checks. It is 0 when the caller
   * leaves it out.
   */
  private long duration;
  /**
   * Selects use mode. That mode checks for a local file before playing, skips the network prompt,
   * and adds the title button that hands the clip back.
   */
  private boolean isShowUse;

  @InjectView(R.id.video_player)
  SuperVideoPlayer superVideoPlayer;

  @InjectView(R.id.rl_preview)
  RelativeLayout rlPreview;

  @InjectView(R.id.iv_thumbnail)
  ImageView ivThumbnail;

  private TitleBarLayout.TitleBar mTitleBar;

  private SystemBarTintManager mSystemBarTintManager;

  private TitleBarItem rightItem;

  private Dialog mPlayPromptDialog;

  private String videoUrl;

  /**
   * Set once the use button has posted its event, so further taps before finish() takes effect
   * cannot post a second UploadEvent.
   */
  private boolean isHaveClickedUse = false;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_tx_video;
  }

  @Override
  protected void onViewCreated(View contentView) {
    // Injection has to run first, because every later line here reads the injected views.
    ButterKnife.inject(this);

    videoUrl = getIntent().getStringExtra("videoUrl");
    thumbnailUrl = getIntent().getStringExtra("thumbnailUrl");
    duration = getIntent().getLongExtra("duration", 0);
    isShowUse = getIntent().getBooleanExtra("isShowUse",false);
    UtilLog.e("TXVideoActivity play videoUrl = " + videoUrl);

    superVideoPlayer.setVideoPlayCallback(mVideoPlayCallback);
    superVideoPlayer.setAutoHideController(false);
    rlPreview.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Use mode plays at once with no network check. Otherwise the prompt appears when there is
        // no connection, or a connection without wifi. Only the remaining case plays directly.
        if (isShowUse) {
          playVideo();
        }else{
          if (!NetWorkUtils.isNetworkConnected()) {
            showPlayPromptDialog();
          } else {
            if (NetWorkUtils.isNetworkConnected() && !NetWorkUtils.isWifiConnected()) {
              showPlayPromptDialog();
            } else {
              playVideo();
            }
          }
        }
      }
    });
    if (!TextUtils.isEmpty(thumbnailUrl)) {
      HelperFactory.getInstance().getImaghelper().load(thumbnailUrl, ivThumbnail,R.drawable.background_black);
    }

  }

  public static void startActivity(Activity activity, String videoUrl, String thumbnailUrl) {
    // Short form: duration 0 and isShowUse false. The title button then gets empty text and the
    // network prompt applies.
    startActivity(activity, videoUrl, thumbnailUrl, 0, false);
  }

  public static void startActivity(Activity activity, String videoUrl, String thumbnailUrl, long duration,boolean isShowUse) {
    Intent intent = new Intent(activity, TXVideoActivity.class);
    intent.putExtra("videoUrl", videoUrl);
    intent.putExtra("thumbnailUrl", thumbnailUrl);
    intent.putExtra("duration", duration);
    intent.putExtra("isShowUse", isShowUse);

    activity.startActivity(intent);
  }

  @Override
  protected void onSystemBarTintManagerInited(SystemBarTintManager mSystemBarTintManager) {
    super.onSystemBarTintManagerInited(mSystemBarTintManager);
    this.mSystemBarTintManager = mSystemBarTintManager;
  }

  @Override
  protected void onTitleBarCreated(TitleBarLayout.TitleBar mTitleBar) {
    this.mTitleBar = mTitleBar;
    rightItem = mTitleBar.newRightItem();
    mTitleBar.setTitle("查看视频");
    if (isShowUse) {
      rightItem.setText("使用");
      rightItem.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Taps flagged as fast repeats are dropped before any other check.
          if (ClickUtils.isFastClick()) {
            return;
          }
          if (isHaveClickedUse) return;
          if (!isVideoValid()) return;

          isHaveClickedUse = true;
          EventBus.getDefault().post(new UploadEvent(videoUrl.replaceFirst("file://",""),(int)duration));
          finish();
        }
      });
    }else {
      rightItem.setText("");
    }
  }

  /**
   * Returns true only for a non-empty URL that names an existing regular file and a length of 3 to
   * 60 whole seconds. Each failure shows a toast and returns false. Integer division truncates:
   * 2999 ms gives 2 and is refused, 60999 ms gives 60 and passes, and 61000 ms gives 61 and is
   * refused.
   */
  private boolean isVideoValid() {
    boolean isValid = false;

    if (TextUtils.isEmpty(videoUrl)) {
      ToastUtil.shortShow("文件信息不存在");
    } else {
      String localVideoUrl = videoUrl.replaceFirst("file://", "");
      File localVideoFile = new File(localVideoUrl);
      if (localVideoFile.isFile() && localVideoFile.exists()) {
        if (duration / 1000 < 3) {
          ToastUtil.shortShow("视频长度不能小于3s");
        } else if (duration / 1000 > 60) {
          ToastUtil.shortShow("视频长度不能大于60s");
        } else {
          isValid = true;
        }
      } else {
        ToastUtil.shortShow("文件信息不存在");
      }
    }
    return isValid;
  }
  private void playVideo() {
    if(isShowUse){
      if (TextUtils.isEmpty(videoUrl)) {
        ToastUtil.shortShow("文件信息不存在");
        return;
      }
      String localVideoUrl = videoUrl.replaceFirst("file://","");
      File localVideoFile = new File(localVideoUrl);
      if (!(localVideoFile.isFile() && localVideoFile.exists())) {
        ToastUtil.shortShow("文件信息不存在");
        return;
      }
    }
    rlPreview.setVisibility(View.GONE);
    if (superVideoPlayer != null ) {
      superVideoPlayer.loadAndPlay(videoUrl, 0);
    }
  }

  private void showPlayPromptDialog() {
    // Built once and reused on later calls, so the listener below always dismisses this same
    // dialog instance.
    if (mPlayPromptDialog == null) {
      mPlayPromptDialog = DialogUtils.get2BtnDialog(this, "目前非wifi，播放可能由运营商收取费用", "",
        "确定", "取消", new DialogUtils.OnBtnClickListener() {
          @Override
          public void onRightClick() {
              if (!Utils.isFastClick()) {
                  mPlayPromptDialog.dismiss();
              }
          }

          @Override
          public void onLeftClick() {
              // The left button is the one that proceeds: it dismisses and plays. The right button
              // only dismisses.
              if (!Utils.isFastClick()) {
                  mPlayPromptDialog.dismiss();
                  playVideo();
              }
          }
        });
    }
    // Not cancelable, so the prompt closes only through its two buttons.
    mPlayPromptDialog.setCancelable(false);
    mPlayPromptDialog.show();
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (superVideoPlayer != null) {
      // Resumes the player view and continues playback; onPause below mirrors both steps.
      superVideoPlayer.onResume();
      superVideoPlayer.goOnPlay();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (superVideoPlayer != null) {
      superVideoPlayer.onPause();
      superVideoPlayer.pausePlay(true);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (superVideoPlayer != null) {
      superVideoPlayer.onDestroy();
    }
  }

  @Override
  public void onBackKeyPressed() {
    // In landscape, back returns to portrait and restores the title bar, status bar tint and
    // shrunk controls instead of leaving. This needs mSystemBarTintManager and mTitleBar to have
    // been set by their base-class callbacks.
    if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
      this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      mSystemBarTintManager.setStatusBarTintEnabled(true);
      mTitleBar.show();
      superVideoPlayer.setPageType(MediaController.PageType.SHRINK);
    } else finish();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    if (superVideoPlayer != null) {
      // Reads the applied configuration rather than newConfig. Landscape hides the title bar,
      // turns off tint, sets the fullscreen window flag and sizes the player to the screen.
      // Portrait clears that flag, restores the tint, and also sizes the player to the full screen
      // width and height reported by DensityUtils.
      if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        mTitleBar.hide();
        mSystemBarTintManager.setStatusBarTintEnabled(false);

        superVideoPlayer.setPageType(MediaController.PageType.EXPAND);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().invalidate();

        float mVideoWidth = DensityUtils.getScreenWidth(this);
        float mVideoHeight = DensityUtils.getScreenHeight(this);
        superVideoPlayer.getLayoutParams().height = (int) mVideoHeight;
        superVideoPlayer.getLayoutParams().width = (int) mVideoWidth;
      } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
        mTitleBar.show();
        mSystemBarTintManager.setStatusBarTintEnabled(true);

        superVideoPlayer.setPageType(MediaController.PageType.SHRINK);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        float mVideoWidth = DensityUtils.getScreenWidth(this);
        float mVideoHeight = DensityUtils.getScreenHeight(this);
        superVideoPlayer.getLayoutParams().height = (int) mVideoHeight;
        superVideoPlayer.getLayoutParams().width = (int) mVideoWidth;
      }
    }
  }

  /**
   * 点播回调
   */
  private SuperVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {
    /** 全屏、半屏切换 **/
    @Override
    public void onSwitchPageType() {
      // Toggles the requested orientation from the player's own full-screen control. Title bar,
      // status bar and sizing are left to onConfigurationChanged.
      if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        superVideoPlayer.setPageType(MediaController.PageType.SHRINK);
      } else {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        superVideoPlayer.setPageType(MediaController.PageType.EXPAND);
      }
    }

    /** 返回 **/
    @Override
    public void onBack() {
    }

    /** 播放完成 **/
    @Override
    public void onPlayFinish() {
    }

    /** 关闭点播 **/
    @Override
    public void onCloseVideo() {

    }

    /** 请求播放信息回调 **/
    @Override
    public void onLoadVideoInfo(VodRspData vodInfo) {

    }
  };
}
