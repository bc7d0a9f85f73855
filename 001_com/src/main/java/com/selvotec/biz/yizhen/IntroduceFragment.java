/*
 * Shows an introduction page, then moves on to ChannelChoiceActivity and finishes the host
 * activity. This happens when the go button is tapped or, if nothing is tapped, when a
 * three-second countdown ends. init binds the views, sets the title, marks the fragment as loaded
 * and starts the shared TimeCount. The back button, the go button and onPause each cancel that
 * timer first, so it cannot navigate again after the user has already left.
 */
package com.selvotec.biz.yizhen;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;

/**
 * 主要是介绍义诊详情的图片 并进行跳转
 */
public class IntroduceFragment extends AbsBaseFragment {
    @InjectView(R.id.btn_go_yizhen_chanel)
    Button btnGoYizhenChanel;
    @InjectView(R.id.btn_title_left)
    TextView btnTitleLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_title_right)
    TextView btnTitleRight;
    /**
     * Kept in a field so cancelTime can stop the countdown; the null check there covers calls made
     * before init.
     */
    private TimeCount time;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Views must be bound before initTitle, which writes to tvTitle and btnTitleRight.
        ButterKnife.inject(this, contentView);
        initTitle();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        // Runs 3000 ms in total and ticks every 1000 ms, so the button label counts down about
        // once a second before onFinish navigates.
        time = new TimeCount(3000, 1000);
        time.start();
    }

    private void cancelTime() {
        if (time != null) {
            time.cancel();
        }
    }

    @OnClick(R.id.btn_title_left)
    public void onBackClick(View v) {
        cancelTime();
        getActivity().finish();
    }

    @OnClick(R.id.btn_go_yizhen_chanel)
    public void onGoYiZhenChannel(View v) {
        cancelTime();
        ChannelChoiceActivity.startActivity(getActivity());
        getActivity().finish();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.bas_fragment_yizhen_show;
    }

    @Override
    public void onResume() {
        // The timer is not restarted here, so once onPause has cancelled it the page waits for a
        // button press.
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelTime();
    }


    private void initTitle() {
        tvTitle.setText("义诊频道");
        // INVISIBLE hides the right title button but keeps its space in the layout, unlike GONE.
        btnTitleRight.setVisibility(View.INVISIBLE);
    }

    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,指定间隔时间
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            btnGoYizhenChanel.setText("跳过");
            ChannelChoiceActivity.startActivity(getActivity());
            getActivity().finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division truncates the remaining time, so 2985 ms shows as 2 seconds.
            btnGoYizhenChanel.setText("跳过 ( " + millisUntilFinished / 1000 + "秒 )");
        }

    }
}
