/*
 * A full-screen screen whose layout embeds a VideoCaptureFragment. Back presses go to that
 * fragment's cancel() instead of finishing the activity. startActivity opens it with no extras.
 */
package com.selvotec.ptt.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

public class VideoCaptureActivity extends AbsBaseActivity {

  VideoCaptureFragment mVideoCaptureFragment;

  @Override
  protected int getLayoutID() {
    return R.layout.ptt_activity_video_capture;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    setIsUseTitleHit(false);
    super.onCreate(savedInstanceState);
    // The fullscreen flag is set here and again in init.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  @Override
  protected void init() {
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // The fragment comes from the layout by id, so onBackPressed relies on init having run.
    mVideoCaptureFragment = (VideoCaptureFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_video_capture);

  }

  @Override
  public void onBackPressed() {
    // super is not called, so back never finishes the activity directly; cancel() decides what
    // happens.
    mVideoCaptureFragment.cancel();
  }

  public static void startActivity(Context context) {
    Intent intent = new Intent(context, VideoCaptureActivity.class);
    context.startActivity(intent);
  }
}
