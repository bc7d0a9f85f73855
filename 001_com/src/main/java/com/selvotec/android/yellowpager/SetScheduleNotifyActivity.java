/*
 * Screen that shows the rules for a doctor's add-on appointment reminder and subscribes the user
 * once they accept. The intent extras set by startActivity are read in onViewCreated. The
 * Activity's handler runs a countdown runnable that keeps the accept button inactive for five
 * seconds and then enables it. A click then calls submitNotify, which posts
 * booking_subscribeNextSchedule. On success the screen finishes with RESULT_OK for the caller
 * started with REQUEST_NOTIFY.
 */
package com.selvotec.android.yellowpager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.libs.dialog.LoadingDialog;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.utils.FastClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 加号提醒界面
 */

public class SetScheduleNotifyActivity extends BaseActivity {
    @InjectView(R.id.tv_submit_notify)
    TextView tvSubmitNotify;
    @InjectView(R.id.tv_notify_first)
    TextView tvNotifyFirst;
    @InjectView(R.id.tv_jiahao_require)
    TextView tvJiahaoRequire;
    @InjectView(R.id.tv_notify_fourth)
    TextView tvNotifyFourth;

    /**
     * Filled from intent extras in onViewCreated. requirement is only displayed; the other three
     * are sent in the subscribe request.
     */
    private String doctorId, requirement, dateTime, scheduleTime;
    public static final int REQUEST_NOTIFY = 888;

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Counts down from 5 in one-second ticks. The first tick shows "(4s)", and the fifth tick
     * reaches 0 and enables the button, so acceptance takes five seconds. The counter lives in
     * this per-Activity runnable, so each new screen starts again at 5.
     */
    private Runnable readTimeRunnable = new Runnable() {
        private int time = 5;

        @Override
        public void run() {
            MobileDispatcher.IxnodorThreadStart();
            time--;
            if (time == 0) {
                // Setting the click listener is what lets the button submit; before this it has no
                // listener and was made non-clickable in onViewCreated.
                tvSubmitNotify.setBackgroundColor(Color.parseColor("#46a0f0"));
                tvSubmitNotify.setText("我已阅读并同意");
                tvSubmitNotify.setClickable(true);
                tvSubmitNotify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<Object> list = new ArrayList<>();
                        list.add(view);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/android/yellowpager/SetScheduleNotifyActivity$1$1", "onClick",
                                "onClick(Landroid/view/View;)V");
                        // The button is passed to FastClickUtils.lock before the request is sent.
                        FastClickUtils.lock(tvSubmitNotify);
                        submitNotify();
                    }
                });
            } else {
                tvSubmitNotify.setText("我已阅读并同意(" + time + "s)");
                // Re-posts itself until time reaches 0. onDestroy removes the pending callback, so
                // no tick runs after the Activity is destroyed.
                handler.postDelayed(readTimeRunnable, 1000);
            }
            MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_notify;
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(readTimeRunnable);
        super.onDestroy();
    }

    @Override
    protected void onViewCreated(View view) {
        // Injection must run before any field access below, or the TextView fields would still be
        // null.
        ButterKnife.inject(this);
        doctorId = getIntent().getStringExtra("doctorId");
        requirement = getIntent().getStringExtra("requirement");
        dateTime = getIntent().getStringExtra("dateTime");
        scheduleTime = getIntent().getStringExtra("scheduleTime");

        //5s
        tvSubmitNotify.setClickable(false);
        // Starts the first tick one second after creation; each later tick is posted by the
        // runnable itself.
        handler.postDelayed(readTimeRunnable, 1000);
        tvNotifyFirst.setText(Html.fromHtml(getResources().getString(R.string.jiahao_notify_first)));
        tvNotifyFourth.setText(Html.fromHtml(getResources().getString(R.string.jiahao_notify_fourth)));
        tvJiahaoRequire.setText(requirement);
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("挂号提醒说明");
    }


    /**
     * Shows the shared loading dialog, which each callback dismisses before acting. Only doctorId,
     * dateTime and scheduleTime are sent.
     */
    private void submitNotify() {
        LoadingDialog.getInstance().show(this);
        RequestBuilder builder = new RequestBuilder();
        builder.api("booking_subscribeNextSchedule");
        builder.put("doctorId", doctorId);
        builder.put("dateTime", dateTime);
        builder.put("scheduleTime", scheduleTime);
        builder.request(new RequestCallbackV3<SetScheduleNotifyEntity>() {
            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull SetScheduleNotifyEntity result) {
                LoadingDialog.getInstance().dismiss();
                // Success requires content.isSuccess to be exactly "1". Any other value, or a
                // missing content, leaves the user on the screen with a failure toast.
                if (result != null && result.content != null && "1".equals(result.content.isSuccess)) {
                    ToastUtil.longShow("设置提醒成功");
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ToastUtil.longShow("设置提醒失败");
                }
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String errorMsg) {
                LoadingDialog.getInstance().dismiss();
                ToastUtil.longShow(errorMsg);
                // Error code 400001 also sends the local "com.selvotec.jiahaorefreshevent"
                // broadcast and closes the screen. Other codes only show the message and keep the
                // screen open.
                if (errorCode == 400001) {
                    Intent intent = new Intent("com.selvotec.jiahaorefreshevent");
                    LocalBroadcastManager.getInstance(SetScheduleNotifyActivity.this).sendBroadcast(intent);
                    finish();
                }
            }

            @NonNull
            @Override
            public Class<SetScheduleNotifyEntity> getClazz() {
                // Tells the request layer which entity class to parse the response into.
                return SetScheduleNotifyEntity.class;
            }
        });

    }

    /**
     * The extra keys must match the keys read in onViewCreated. Launching for a result with
     * REQUEST_NOTIFY is how the caller learns of the RESULT_OK set on success.
     */
    public static void startActivity(Activity activity, String doctorId, String requirement, String dateTime, String scheduleTime) {
        Intent intent = new Intent(activity, SetScheduleNotifyActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("requirement", requirement);
        intent.putExtra("dateTime", dateTime);
        intent.putExtra("scheduleTime", scheduleTime);
        activity.startActivityForResult(intent, REQUEST_NOTIFY);
    }

}
