/*
 * Hosts the warm-heart present fragment. The launchers pass a PresentParam and a source tag, and
 * init binds the views, loads a loading GIF from assets and hands the parameters to the fragment.
 * When the pay screen returns under WARM_HEART_PAY_REQUEST with result 1, it posts a close event,
 * tells the fragment about the success and finishes with RESULT_OK. Any other result reloads the
 * presents with the success flag cleared. showProgress and closeProgress toggle the loading
 * overlay.
 */
package com.selvotec.biz.present;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.biz.present.entity.PresentParam;
import com.selvotec.ptt.flow.event.CloseSuggestionTypeEvent;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class PresentActivity extends AbsBaseActivity {
    /**
     * Compared in onActivityResult. There the child screen must return result code 1 for success,
     * which differs from Activity.RESULT_OK (-1).
     */
    public static final int WARM_HEART_PAY_REQUEST = 1;// 暖新赠送的支付页面请求码
    public static final String KEY_FROM = "from";
    public static final String KEY_PRESENT_PARAM = "presentParam";
    @InjectView(R.id.giv_loading)
    GifImageView gifImageView;
    @InjectView(R.id.layout_progress)
    LinearLayout llProgress;
    @InjectView(R.id.tv_screen_loading)
    TextView tvLoading;

    /**
     * Plain start. startActivityForResult is the variant for callers that need the RESULT_OK this
     * screen sets after a successful payment.
     */
    public static void startActivity(Activity activity, PresentParam presentParam, String from) {
        Intent intentPresent = new Intent(activity, PresentActivity.class);
        intentPresent.putExtra(KEY_PRESENT_PARAM, presentParam);
        intentPresent.putExtra(KEY_FROM, from);
        activity.startActivity(intentPresent);
    }

    public static void startActivityForResult(Activity activity, PresentParam presentParam, String from, int REQUESTE_CODE) {
        Intent intentPresent = new Intent(activity, PresentActivity.class);
        intentPresent.putExtra(KEY_PRESENT_PARAM, presentParam);
        intentPresent.putExtra(KEY_FROM, from);
        activity.startActivityForResult(intentPresent, REQUESTE_CODE);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_present;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        try {
            // If the asset cannot be read, only a stack trace is printed and the view gets no
            // background.
            Drawable gifFromAssets = new GifDrawable(getResources().getAssets(), "icon_niudefu_loading.gif");
            if (gifImageView != null) {
                gifImageView.setBackground(gifFromAssets);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The intent must carry presentParam, because it is dereferenced at once and a missing
        // extra throws.
        presentParam = (PresentParam) getIntent().getSerializableExtra(KEY_PRESENT_PARAM);
        presentFragment = (PresentFragment) getFragmentById(R.id.f_present);
        // The success flag is true only for the exact string "1"; a null value counts as false.
        initPresents(TextUtils.equals("1", presentParam.showSuccessDialog));
    }

    private void initPresents(boolean isPaySuccess) {
        // The flag is written back into presentParam as "1" or an empty string before the fragment
        // gets it. A re-init after a failed payment therefore clears a previous success flag.
        presentParam.showSuccessDialog = isPaySuccess ? "1" : "";
        String from = getIntent().getStringExtra(KEY_FROM);
        // A local lookup of the same fragment id that init stores in the field.
        PresentFragment presentFragment = (PresentFragment) getFragmentById(R.id.f_present);
        presentFragment.initPresents(presentParam, from);
    }

    private PresentParam presentParam;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case WARM_HEART_PAY_REQUEST:
                // Success means result code 1. The close event is posted before the fragment
                // callback, and both happen before RESULT_OK is set for this activity's caller.
                if (1 == resultCode) {
                    EventBus.getDefault().post(new CloseSuggestionTypeEvent());
                    // 支付成功回调
                    presentFragment.successCallBack();
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    initPresents(false);
                }
                break;
            default:
                break;
        }
    }

    private PresentFragment presentFragment;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected boolean isOpenActionBar() {
        return false;
    }

    @OnClick({R.id.iv_back, R.id.iv_problem})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_problem:
                startActivity(new Intent(this, IntroductionWarmHeartActivity.class));
                break;
        }
    }

    /**
     * Needs init to have bound the views first, otherwise tvLoading and llProgress are null.
     */
    protected void showProgress(String text) {
        tvLoading.setText(text);
        llProgress.setVisibility(View.VISIBLE);
    }

    public void closeProgress() {
        llProgress.setVisibility(View.GONE);
    }
}
