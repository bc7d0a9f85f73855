/*
 * Splash screen that picks a background by screen size, clears the cacheImage files on a
 * background thread, and after two seconds opens SelvotecHomeActivity and finishes itself. The
 * launch timer is cancelled in onPause and recreated in onResume, so leaving the screen delays the
 * launch until the user returns.
 */
package com.selvotec.android.selvotec.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.selvotec.android.R;
import com.selvotec.android.framework.utils.EUtil;

import java.util.Timer;
import java.util.TimerTask;

public class LogoActivity extends Activity {
    /**
     * 屏幕的宽度。
     */
    public static int width;
    /**
     * 屏幕的高度。
     */
    public static int hight;

    private int screenArea;

    private DisplayMetrics dm;

    private Timer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        hight = dm.heightPixels;
        // The pixel area selects the image: 480×800 gives 384000 and 480×854 gives 409920, and any
        // other size keeps the layout's own background.
        screenArea = width * hight;
        int currentScreenArea = screenArea;

        switch (currentScreenArea) {
            case 384000:
                setContentView(R.layout.layout_lead);
                findViewById(R.id.lead_home).setBackgroundResource(R.drawable.index480_800);
                break;
            case 409920:
                setContentView(R.layout.layout_lead);
                findViewById(R.id.lead_home).setBackgroundResource(R.drawable.index480_854);
                break;
            default:
                setContentView(R.layout.layout_lead);
                break;
        }

        new Thread(new deleteCacheImage()).start();

        scheduleLaunch();
    }

    private void scheduleLaunch() {
        final Intent intent = new Intent(this, SelvotecHomeActivity.class);
        timer = new Timer();
        // The task runs on the Timer's thread, not the UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                startActivity(intent);
                finish();
            }
        }, 2 * 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate has already scheduled a timer before the first onResume, so this check prevents
        // a second launch; the timer is rescheduled only after onPause has cleared it, and then
        // the full two seconds start over.
        if (timer == null) {
            scheduleLaunch();
        }
    }

    public class deleteCacheImage implements Runnable {
        int fileNum = 0;

        public void run() {
            EUtil.deleteAllFile("cacheImage");
        }
    }
}
