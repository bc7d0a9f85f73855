/*
 * Shows a screen with the number of doctors who have opened the service, an optional header image,
 * and a rotating ticker of patient and doctor lines. getOrderData fetches the data, and on success
 * upDateInfos shows the next entry. The slide-in animation for that entry ends by posting message
 * 1 two seconds later, and the handler then calls upDateInfos again, which forms a loop. onPause
 * sets breakHandler so the loop stops at its next tick, and onResume clears the flag and schedules
 * a new tick. The two buttons either close the host activity or open hospital selection.
 */
package com.selvotec.biz.vip.doctor;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.doctor.api.IntroduceApi;
import com.selvotec.reservation.vip.doctor.entity.IntroduceOrderMainResp;

import java.util.List;
import java.util.Map;

public class VipIntroduceFragment extends AbsBaseFragment {

    @InjectView(R.id.iv_tip)
    ImageView iv_tip;
    @InjectView(R.id.tv_total_num)
    TextView tv_total_num;
    @InjectView(R.id.bas_tv_content_1)
    TextView tvPatientContent1;
    @InjectView(R.id.bas_tv_content_2)
    TextView tvPatientContent2;
    @InjectView(R.id.bas_doctor_content_1)
    TextView tvDoctorContent1;
    @InjectView(R.id.bas_doctor_content_2)
    TextView tvDoctorContent2;
    @InjectView(R.id.btn_cancel)
    Button btn_cancel;
    @InjectView(R.id.btn_begin_book)
    Button btn_begin_book;

    /**
     * Ticker entries from the last successful response; null until one arrives.
     */
    private List<IntroduceOrderMainResp.OrderInfo> dataList = null;
    /**
     * Index of the next entry to show; it wraps to 0 after the last entry.
     */
    private int currentIndex = 0;
    private boolean breakHandler = false;
    /**
     * animationOut moves the visible first row away and animationIn brings the second row in; each
     * Animation object is shared by the patient and doctor views of its row.
     */
    private Animation animationIn = null, animationOut = null;
    private IntroduceOrderMainResp.OrderInfo info = null;

    @Override
    protected int getContentLayout() {
        return R.layout.biz_vip_fragment_introduce;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // The views must be bound before the animation listener touches them and before
        // getOrderData fills them.
        ButterKnife.inject(this, contentView);
        animationOut = AnimationUtils.loadAnimation(getActivity(), R.anim.pre_booking_anim_center_to_up_out);
        animationIn = AnimationUtils.loadAnimation(getActivity(), R.anim.pre_booking_anim_down_to_center_in);

        animationIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tvPatientContent2.setVisibility(View.VISIBLE);
                tvDoctorContent2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Once the new line has slid in, its text is copied into the first row and the
                // second row is hidden again, so the next round starts from the same layout state.
                tvPatientContent1.setText(tvPatientContent2.getText());
                tvDoctorContent1.setText(tvDoctorContent2.getText());
                tvPatientContent2.setVisibility(View.INVISIBLE);
                tvDoctorContent2.setVisibility(View.INVISIBLE);
                // Removing any queued tick before posting leaves only one pending message, so the
                // loop cannot run at double speed.
                myHandler.removeMessages(1);
                myHandler.sendEmptyMessageDelayed(1, 2000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        getOrderData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enabling also schedules the next tick, replacing any message still queued.
        breakHandler = false;
        myHandler.removeMessages(1);
        myHandler.sendEmptyMessageDelayed(1, 2000);
    }

    /**
     * Starts both rows at once: the first pair leaves while the second pair, already holding the
     * next entry's text, comes in.
     */
    private void startAnimation() {
        tvPatientContent1.startAnimation(animationOut);
        tvDoctorContent1.startAnimation(animationOut);
        tvPatientContent2.startAnimation(animationIn);
        tvDoctorContent2.startAnimation(animationIn);

    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        getOrderData();
    }

    private void getOrderData() {

        // With no network, no request is sent; the page shows the error state, and a refresh calls
        // this method again.
        if (NetWorkUtils.isNetworkConnected() == false) {
            ToastUtil.longShow(R.string.no_internet);
            // FRAGMENT_STATUS_ERROR marks the error state and FRAGMENT_STATUS_SUCCESS the loaded
            // state, as used on the two result paths.
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            HelperFactory.getInstance().getAPIHelper().putAPI(new IntroduceApi(new IntroduceApi.IntroduceRequest() {
                @Override
                public Map<String, String> getParams() {
                    return super.getParams();
                }
            }, new IntroduceApi.IntroduceResponse() {
                @Override
                public void onSuccess(IntroduceOrderMainResp mainResp) {
                    if (mainResp != null) {
                        if (mainResp.content != null) {
                            dataList = mainResp.content.orderList;
                            currentIndex = 0;
                            // For example, an openCnt of 120 produces the line 已有120名大夫开通品质预约服务.
                            tv_total_num.setText("已有" + mainResp.content.openCnt + "名大夫开通品质预约服务");
                            // The trimmed check also skips whitespace-only URLs, leaving iv_tip
                            // unchanged.
                            if (!TextUtils.isEmpty(mainResp.content.url) && !TextUtils.isEmpty(mainResp.content.url.trim())) {
                                HelperFactory.getInstance().getImaghelper().load(mainResp.content.url, iv_tip, R.drawable.biz_vip_introduce_top);
                            }
                        }
                    }
                    // Runs even when the response or its content is null, so the page leaves the
                    // loading state either way; the queued tick is removed and upDateInfos is
                    // called at once to restart the ticker.
                    setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                    myHandler.removeMessages(1);
                    upDateInfos();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    super.onError(errorCode, msg);
                    defaultErrorHandle(errorCode, msg);
                    setFragmentStatus(FRAGMENT_STATUS_ERROR);
                }
            }));
        }
    }

    /**
     * Every message triggers the next ticker step whatever its what value; only message 1 is ever
     * posted.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            upDateInfos();
        }
    };

    private void upDateInfos() {
        if (breakHandler == true) {
            return;
        }
        // The ticker needs at least six entries; with five or fewer, nothing animates and this
        // call schedules no further tick.
        if (dataList == null || dataList.size() < 6) {
            return;
        }
        info = dataList.get(currentIndex);
        tvPatientContent2.setText(info.item0);
        tvDoctorContent2.setText(info.item1);
        startAnimation();
        // With six entries the index runs from 0 to 5; the next increment gives 6, which exceeds
        // 5, so it wraps to 0.
        currentIndex++;
        if(currentIndex > dataList.size() - 1){
            currentIndex = 0;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the loop without cancelling messages: a tick already queued still fires, but
        // upDateInfos returns before animating, so no follow-up tick is posted.
        breakHandler = true;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_begin_book})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // Closes the host activity rather than only this fragment.
                getActivity().finish();
                break;

            case R.id.btn_begin_book:
                if (NetWorkUtils.isNetworkConnected() == false) {
                    ToastUtil.longShow(R.string.no_internet);
                } else {
                    // Opens hospital selection with two fixed string arguments, then finishes the
                    // host activity so that going back skips this screen.
                    SelectHospitalActivity.startActivity(getActivity(), "北京", "1");
                    getActivity().finish();
                }
                break;
        }
    }
}
