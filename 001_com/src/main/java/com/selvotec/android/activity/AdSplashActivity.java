/*
 * Shows a cached splash advertisement for about three seconds, then opens HomeActivity and
 * finishes. init reads the privacy-password flag, loads the ad entity from AdSplashHelper and
 * decodes its cached image scaled to the screen width. It then starts a close timer plus a
 * one-second countdown on the skip button. Tapping skip closes at once; tapping the image opens
 * the ad, either through the privacy password screen or right after the home page. close2Home acts
 * at most once and does nothing while the screen is stopped.
 */
package com.selvotec.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.mobile.g2.BitmapInjector;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.activity.adsplash.AdSplashEntity;
import com.selvotec.android.activity.adsplash.AdSplashHelper;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.frontproduct.yellowpager.my.setting.activity.PrivacyPasswordActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AdSplashActivity extends AbsBaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for whether a privacy password is set; getExtras reads it with false as the
     * default.
     */
    public static final String IS_HAVE_PRIV_PASSWORD = "isHavePrivPassword";
    /**
     * 自动关闭时间3s
     */
    public static final int CLOSE_DELAY = 3 * 1000;
    @InjectView(R.id.iv_ad_image)
    ImageView ivAdImage;
    @InjectView(R.id.btn_close)
    Button btnClose;
    /**
     * Main-thread handler shared by the auto-close and countdown callbacks.
     */
    private Handler handler = new Handler();
    /**
     * True between onStop and onRestart; it blocks close2Home so the screen does not jump home
     * while in the background.
     */
    private boolean isFinished = false;

    private boolean isHavePrivPassword;
    private AdSplashEntity.Content adSplashEntity;
    public static final int ONE_SECOND = 1 * 1000;

    /**
     * Launches through the given context; the flag decides which path openAdPage takes.
     */
    public static void startActivity(Context context, boolean isHavePrivPassword) {
        Intent intent = new Intent(context, AdSplashActivity.class);
        intent.putExtra(IS_HAVE_PRIV_PASSWORD, isHavePrivPassword);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_ad_flash;
    }

    @Override
    protected void init() {
        // Order matters: views must be injected before listeners are set, and the entity must be
        // fetched before loadCacheImage reads it.
        ButterKnife.inject(this);

        getExtras();

        btnClose.setOnClickListener(this);
        ivAdImage.setOnClickListener(this);
        btnClose.setText("跳过" + 3 + "s");
        getAdData();
        loadCacheImage();
        startDownTimer();
    }

    private void getExtras() {
        isHavePrivPassword = getIntent().getBooleanExtra(IS_HAVE_PRIV_PASSWORD, false);
    }

    /**
     * 获取广告数据
     */
    private void getAdData() {
        adSplashEntity = AdSplashHelper.getAdSplashEntity(this);
    }

    /**
     * 加载缓存的图片
     */
    private void loadCacheImage() {
        // With no cached image or a missing file, the splash closes at once. The timers are still
        // posted, but close2Home then returns because the activity is finishing.
        if (!adSplashEntity.isCached) {
            close2Home();
        } else {
            String cachePath = adSplashEntity.cachePath;
            File file = new File(cachePath);
            if (!file.exists()) {
                close2Home();
                return;
            }

            FileInputStream stream = null;
            try {
                stream = new FileInputStream(cachePath);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first decode pass reads only the image size.
                options.inJustDecodeBounds = true;
                BitmapInjector.decodeFileDescriptor(stream.getFD(), null, options,
                        "android.graphics.BitmapFactory", "decodeFileDescriptor");
                int widthScreen = getResources().getDisplayMetrics().widthPixels;
                // Integer division: a 2160 px image on a 1080 px screen gives sample size 2, but
                // 1500 px gives 1, so images under twice the screen width load at full size.
                if (options.outWidth > widthScreen) {
                    options.inSampleSize = options.outWidth / widthScreen;
                }
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapInjector.decodeFileDescriptor(stream.getFD(), null, options,
                        "android.graphics.BitmapFactory", "decodeFileDescriptor");
                ivAdImage.setImageBitmap(bitmap);
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
                close2Home();
            } finally {
                // Covers the exception path, where the close inside the try block was skipped.
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        isFinished = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Returning to the screen restarts a full three-second auto-close; removing the callback
        // first avoids two pending closes.
        isFinished = false;
        handler.removeCallbacks(closeRunnable);
        handler.postDelayed(closeRunnable, CLOSE_DELAY);
    }

    private Runnable closeRunnable = new Runnable() {
        @Override
        public void run() {
            MobileDispatcher.IxnodorThreadStart();
            UtilLog.e("AdSplashActivity","autoClose");
            close2Home();
            MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
        }
    };

    /**
     * 开启关闭定时器：3秒后自动关闭
     */
    private void startDownTimer() {
        handler.postDelayed(closeRunnable, CLOSE_DELAY);

        // The label starts at 3 in init. This ticks it each second: 2 at 1 s, 1 at 2 s, and at 3 s
        // the counter reaches 0 and stops, at the same time closeRunnable fires.
        handler.postDelayed(new Runnable() {
            int timer = 3;

            @Override
            public void run() {
                MobileDispatcher.IxnodorThreadStart();
                timer--;
                if (timer == 0) {
                    MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                } else {
                    btnClose.setText("跳过" + timer + "S");
                    handler.postDelayed(this, ONE_SECOND);
                    MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                }
            }
        }, ONE_SECOND);
    }

    /**
     * 关闭，跳转到首页
     */
    private void close2Home() {
        // isFinishing stops a second launch of HomeActivity once finish has been called from any
        // path.
        if (isFinishing() || isFinished) {
            return;
        }
        gotoHomePage();
        finish();
    }

    private void gotoHomePage() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/android/activity/AdSplashActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.btn_close:
                close2Home();
                break;

            case R.id.iv_ad_image:
                openAdPage();
                break;
        }
    }

    /**
     * 打开广告页
     */
    private void openAdPage() {
        // With a password set, hands the entity to PrivacyPasswordActivity with argument 1 and
        // leaves this screen running. Otherwise it starts the home page first, opens the ad via
        // AdSplashHelper, and finishes.
        if (isHavePrivPassword) {
            PrivacyPasswordActivity.startActivity(this, 1, adSplashEntity);
        } else {
            gotoHomePage();

            AdSplashHelper.openAdPage(this, adSplashEntity);
            finish();
        }
    }

    /**
     * 回收Android中的Bitmap类，释放图片占用内存
     */
    private void recycleImage() {
        // Only a BitmapDrawable whose bitmap is not yet recycled is freed, so calling this twice
        // is harmless.
        Drawable drawable = ivAdImage.getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    @Override
    public void finish() {
        // The bitmap is recycled in onDestroy; it must not be drawn again once recycled.
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        recycleImage();
    }
}
