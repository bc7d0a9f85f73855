/*
 * Introduction screen showing how many doctors use the service, an optional top image and a
 * looping ticker of recent orders, with buttons to leave or to start booking. getOrderData fetches
 * the data through IntroduceApi, and on success upDateInfos starts the ticker by putting the next
 * order into the second pair of text views and sliding both pairs. When the incoming animation
 * ends, its text is copied into the first pair and message 1 is posted two seconds later; its
 * handler calls upDateInfos again. breakHandler, set in onPause and cleared in onResume, halts and
 * restarts that loop.
 */
package com.selvotec.reservation.vip.doctor;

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

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.R;
import com.selvotec.reservation.vip.doctor.api.IntroduceApi;
import com.selvotec.reservation.vip.doctor.entity.IntroduceOrderMainResp;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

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
	 * Orders shown by the ticker, replaced on each successful fetch that has content.
	 */
	private List<IntroduceOrderMainResp.OrderInfo> dataList = null;
	/**
	 * Index of the next order to show; it wraps to 0 after the last one.
	 */
	private int currentIndex = 0;
	/**
	 * True while paused, so upDateInfos returns early and posts no new cycle.
	 */
	private boolean breakHandler = false;

	@Override
	public void setFragmentType(int fragmentType) {

	}

	@Override
	protected int getContentLayout() {
		return R.layout.biz_vip_fragment_introduce;
	}

	@Override
	protected void init(Bundle savedInstanceState, View content) {
		ButterKnife.inject(this, content);
        // Each animation object is shared by the pair of text views it is started on.
        animationOut = AnimationUtils.loadAnimation(getActivity(),R.anim.pre_booking_anim_center_to_up_out);
        animationIn = AnimationUtils.loadAnimation(getActivity(),R.anim.pre_booking_anim_down_to_center_in);
        animationIn.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// The incoming views must be visible for the slide-in to show.
				tvPatientContent2.setVisibility(View.VISIBLE);
				tvDoctorContent2.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animation animation) {

				// Copies the incoming text onto the outgoing views and hides the incoming ones. At
				// rest the first pair then holds the current order, and the second pair is free
				// for the next one.
				tvPatientContent1.setText(tvPatientContent2.getText());
				tvDoctorContent1.setText(tvDoctorContent2.getText());
				tvPatientContent2.setVisibility(View.INVISIBLE);
				tvDoctorContent2.setVisibility(View.INVISIBLE);
				// Removing first leaves a single pending tick, and the next cycle runs 2000 ms
				// later.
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
		// After a pause the loop is rescheduled, replacing any message still queued.
		if (breakHandler) {
			breakHandler = false;
			myHandler.removeMessages(1);
			myHandler.sendEmptyMessageDelayed(1, 2000);
		}
	}

	@Override
	protected void onRefresh() {
		super.onRefresh();
		getOrderData();
	}

	private Animation animationIn = null;
	private Animation animationOut = null;

	private void startAnimation() {
		tvPatientContent1.startAnimation(animationOut);
		tvDoctorContent1.startAnimation(animationOut);
		tvPatientContent2.startAnimation(animationIn);
		tvDoctorContent2.startAnimation(animationIn);
	}

	private void getOrderData() {
		// Without a connection no request is made and the error state is shown.
		if (!NetWorkUtils.isNetworkConnected()) {
			ToastUtil.shortShow(R.string.no_internet);
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
		} else {
			HelperFactory.getInstance().getAPIHelper().putAPI(new IntroduceApi(new IntroduceApi.IntroduceRequest() {
				@Override
				public Map<String, String> getParams() {
					return super.getParams();
				}
			}, new IntroduceApi.IntroduceResponse() {
				@Override
				public void onSuccess(IntroduceOrderMainResp introduceOrderMainResp) {
					if (introduceOrderMainResp != null && introduceOrderMainResp.content != null){
						dataList = introduceOrderMainResp.content.orderList;
						tv_total_num.setText("已有"+introduceOrderMainResp.content.openCnt+"名大夫开通品质预约服务");
						// A URL that is empty or only whitespace keeps the layout's default image.
						if (!TextUtils.isEmpty(introduceOrderMainResp.content.url)&&!TextUtils.isEmpty(introduceOrderMainResp.content.url.trim())){
							HelperFactory.getInstance().getImaghelper().load(introduceOrderMainResp.content.url, iv_tip, R.drawable.biz_vip_introduce_top);
						}
					}
					// Success is set even when the response or its content is null; dataList is
					// then left as it was.
					setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
					upDateInfos();
				}

				@Override
				public void onError(int errorCode, String content) {
					super.onError(errorCode, content);
					defaultErrorHandle(errorCode, content);
					setFragmentStatus(FRAGMENT_STATUS_ERROR);
				}
			}));
		}
	}
	private IntroduceOrderMainResp.OrderInfo info = null;
	/**
	 * Every message on this handler advances the ticker; only what 1 is ever posted.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			upDateInfos();
		}
	};
	private void upDateInfos(){
		if (breakHandler){
			return;
		}
		// Fewer than six orders leaves the ticker idle: with five orders nothing rotates and no
		// next tick is posted.
		if (dataList==null||dataList.size()<6){
			return;
		}
		info = dataList.get(currentIndex);
		tvPatientContent2.setText(info.item0);
		tvDoctorContent2.setText(info.item1);
		startAnimation();
		currentIndex++;
		// With 8 orders the index runs 0 through 7 and then returns to 0.
		if (currentIndex > dataList.size() - 1) {// 循环回到第一条
			currentIndex = 0;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Only sets the flag. A message already queued still fires, but upDateInfos ignores it,
		// which ends the loop.
		breakHandler = true;

	}

	@OnClick({R.id.btn_cancel, R.id.btn_begin_book})
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
			case R.id.btn_cancel:
				getActivity().finish();
				break;
			case R.id.btn_begin_book:
				// When offline, booking is not started and this screen stays open.
				if (!NetWorkUtils.isNetworkConnected()) {
					ToastUtil.shortShow(R.string.no_internet);
					break;
				}
				// Opens hospital selection with a fixed area and type "1", then closes this screen
				// so back does not return to it.
				SelectHospitalActivity.startActivity(getActivity(), "北京","1");
				getActivity().finish();
				break;
		}

	}

}
