/*
 * Builds a payment summary screen entirely from the fragment's argument Bundle. It shows an
 * optional doctor card, then order rows, then an optional reminder, then a total line. The order
 * rows come from fixed string keys in the default case, or from ViewController for any other
 * business type. A Handler-driven countdown redraws the remaining pay time every second and
 * decrements payTime. onResume corrects payTime from wall-clock time elapsed since the first
 * resume, and onDestroyView cancels pending ticks.
 */
package com.selvotec.biz.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.pay.view.ViewController;
import com.selvotec.biz.present.view.CircleImageView;

import java.util.Locale;

public class CommonPayInfoFragment extends Fragment
{
	/**
	 * Parallel to STRING_KEYS: index i pairs a Bundle key with its row label, so both arrays must
	 * keep the same length and order.
	 */
	private static final String[] STRING_PARAMS = new String[] { "DrName","OrderName","OrderNumber","BookTime"};
	
	private static final String[] STRING_KEYS = new String[] { "医生姓名","订单名称","订单编号","预约时间"};
	
	/**
	 * These nine fields are filled by ButterKnife.inject in init.
	 */
	@InjectView(R.id.tv_pay_time)
	TextView tvPayTime;

	@InjectView(R.id.ll_item_container)
	LinearLayout llItemContainer;

	@InjectView(R.id.doctor_pic)
	CircleImageView doctorPic;

	// 医生姓名
	@InjectView(R.id.doctor_name)
	TextView tvDoctorName;

	@InjectView(R.id.hel_patient_num)
	TextView tvHelPatientNum;

	@InjectView(R.id.effect_pre_cent)
	TextView tvEffectPreCent;

	@InjectView(R.id.attitude_pre_cent)
	TextView tvAttitudePreCent;

	@InjectView(R.id.user_evaluate)
	TextView tvUserEvaluate;

	@InjectView(R.id.rl_doctor_info)
	RelativeLayout rlDoctorInfo;
	
	private String doctorPicUrl;

	private String doctorName;

	private String helpPatientCount;

	private String effectPreCent;

	private String attitudePreCent;

	private String evaluateNum;

	/**
	 * Remaining seconds for the countdown; init sets it to -1 when the arguments carry no PayTime,
	 * which makes the clock hide the label.
	 */
	protected long payTime = 0;
	
	/**
	 * Wall-clock milliseconds of the first resume; 0 means no resume has happened yet.
	 */
	protected long fistTime = 0;
	/**
	 * payTime as it stood at the first resume, used as the base for later corrections.
	 */
	private long fistPayTime = 0;

	private Handler mHandler;

	public final static int DEFAULT = 0;

	public final static int INSURANCE = 1;
	
	private int businessType = DEFAULT;
	
	private ViewController viewController;
	
	@Override
	public void onResume()
	{
		super.onResume();
		// onCreateView runs before onResume, so the first resume captures the payTime that init
		// read from the arguments.
		if(fistTime == 0)
		{
			fistTime = System.currentTimeMillis();
			fistPayTime = payTime;
		}
		else
		{
			// Example: the first resume saw payTime 300 and the fragment resumes again 45.9 s
			// later; integer division gives 45, so payTime becomes 255.
			long costTime = (System.currentTimeMillis() - fistTime) / DateUtils.SECOND_IN_MILLIS;
			payTime = fistPayTime - costTime;
		}
	}

	@Override
	public void onDestroyView()
	{
		// Drops the queued clock message so the self-rescheduling countdown stops once the view it
		// writes to is gone.
		if (mHandler != null)
		{
			mHandler.removeCallbacksAndMessages(null);
		}
		super.onDestroyView();
	}

	/**
	 * The bundle must be non-null, because init reads getArguments without checking it.
	 */
	public static CommonPayInfoFragment newInstance(Bundle bundle)
	{
		CommonPayInfoFragment payInfoFragment = new CommonPayInfoFragment();
		payInfoFragment.setArguments(bundle);
		return payInfoFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.biz_fragment_pay_info, container, false);

		init(rootView);
		return rootView;
	}

	/**
	 * Init method which is called at first time for initializing.
	 */
	protected void init(View view)
	{
		ButterKnife.inject(this, view);
		Bundle args = getArguments();
		llItemContainer.removeAllViews();

		doctorPicUrl = args.getString("doctorPic");
		doctorName = args.getString("doctorName");
		helpPatientCount = args.getString("helpPatientCount");
		effectPreCent = args.getString("effectPreCent");
		attitudePreCent = args.getString("attitudePreCent");
		evaluateNum = args.getString("evaluateNum");
		
		// The doctor card appears only when a picture URL is present; inside it, each text line is
		// hidden or shown on its own value.
		if (!TextUtils.isEmpty(doctorPicUrl)) {
			rlDoctorInfo.setVisibility(View.VISIBLE);
			HelperFactory.getInstance().getImaghelper().check_load(doctorPicUrl, doctorPic, R.drawable.icon_default_doctor_head);

			if (!TextUtils.isEmpty(helpPatientCount)) {
				tvHelPatientNum.setVisibility(View.VISIBLE);
				tvHelPatientNum.setText("帮助患者" + helpPatientCount);
			} else {
				tvHelPatientNum.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(doctorName)) {
				tvDoctorName.setText(doctorName);
				tvDoctorName.setVisibility(View.VISIBLE);
			} else {
				tvDoctorName.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(effectPreCent)) {
				tvEffectPreCent.setVisibility(View.VISIBLE);
				tvEffectPreCent.setText(effectPreCent + "%满意");
			} else {
				tvEffectPreCent.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(attitudePreCent)) {
				tvAttitudePreCent.setVisibility(View.VISIBLE);
				tvAttitudePreCent.setText(attitudePreCent + "%满意");
			}

			if (!TextUtils.isEmpty(evaluateNum)) {
				tvUserEvaluate.setVisibility(View.VISIBLE);
				tvUserEvaluate.setText("满意度来自" + evaluateNum + "条用户评价");
			} else {
				tvUserEvaluate.setVisibility(View.GONE);
			}
		} else {
			rlDoctorInfo.setVisibility(View.GONE);
		}
		// The value -1 is negative, so the first clock message hides tvPayTime and schedules
		// nothing further.
		payTime = args.getLong("PayTime",-1);
		mHandler = new Handler(clocker);
		// The first tick runs at once, and the clock callback then queues each next tick itself.
		mHandler.sendEmptyMessage(1);
		
		businessType = args.getInt("businessType",DEFAULT);
		
		if(businessType == DEFAULT)
		{
			dealdefault(args);
		}
		else
		{
			viewController = new ViewController();
			// Any non-DEFAULT type gets a single view from ViewController, built from the
			// parcelable businessContent.
			llItemContainer.addView(viewController.createPayView(businessType,getActivity(),args.getParcelable("businessContent")));
		}
		
		//添加温馨提醒
		String message = args.getString("Instruction");
		// The reminder view is always inflated but is added to the container only when the
		// instruction text is non-empty.
		View remindView = View.inflate(getActivity(), R.layout.pha_item_notice_layout, null);
		TextView noticeTV = ButterKnife.findById(remindView, R.id.tv_instruction);
		if(message != null && !"".equals(message))
		{
			llItemContainer.addView(remindView);
			noticeTV.setVisibility(View.VISIBLE);
			noticeTV.setText("温馨提示：" + message);
		}
		else
		{
			noticeTV.setVisibility(View.GONE);
		}
		
		// 添加总计文本
		View totalView = View.inflate(getActivity(), R.layout.pha_item_total_num, null);
		llItemContainer.addView(totalView);
		TextView key = (TextView) ButterKnife.findById(totalView, R.id.tv_key);
		TextView value = (TextView) ButterKnife.findById(totalView, R.id.tv_value);
		value.setTextColor(getResources().getColor(R.color.pre_color_ff8c28));
		
		double account = args.getDouble("TotalPayment", 0);
		key.setText("总价");
		// Always two decimals, for example 12.5 becomes "￥12.50" and a missing TotalPayment gives
		// "￥0.00".
		value.setText("￥" + String.format(Locale.CHINA,"%.2f", account));
		
		String explain = args.getString("PaymentExplain");
		TextView explainTV = (TextView) ButterKnife.findById(totalView, R.id.tv_explain);
		// A non-empty explanation is wrapped in parentheses; otherwise the line is cleared.
		if(explain != null && !explain.equals(""))
		{
			explainTV.setText("(" + explain + ")");
		}
		else
		{
			explainTV.setText("");
		}

	}
	
	/**
	 * Adds a key/value row for each STRING_PARAMS entry with a non-empty value, then a quantity
	 * row only when OrderQuantity is positive. For example, a bundle holding just OrderName and
	 * OrderQuantity 2 yields two rows.
	 */
	private void dealdefault(Bundle args)
	{
		// 根据String_params循环添加基本订单信息
		for (int i = 0; i < STRING_PARAMS.length; i++)
		{
			String value = args.getString(STRING_PARAMS[i]);
			if (!TextUtils.isEmpty(value))
			{
				View vPayInfo = View.inflate(getActivity(), R.layout.biz_item_pay_info, null);
				llItemContainer.addView(vPayInfo);

				TextView key = (TextView) ButterKnife.findById(vPayInfo, R.id.tv_key);
				TextView tvValue = (TextView) ButterKnife.findById(vPayInfo, R.id.tv_value);
				key.setText(STRING_KEYS[i]);
				tvValue.setText(value);
			}
		}

		int quantity = args.getInt("OrderQuantity", 0);
		if (quantity > 0)
		{
			View vPayInfo = View.inflate(getActivity(), R.layout.biz_item_pay_info, null);
			llItemContainer.addView(vPayInfo);

			TextView key = (TextView) ButterKnife.findById(vPayInfo, R.id.tv_key);
			TextView value = (TextView) ButterKnife.findById(vPayInfo, R.id.tv_value);
			key.setText("数量");
			value.setText("" + quantity);
		}
	}
	
	/**
	 * Each message renders payTime as a countdown text, then decrements it and queues the next
	 * message one second later.
	 */
	private Handler.Callback clocker = new Handler.Callback()
	{
		@Override
		public boolean handleMessage(Message message)
		{
			if (payTime < 0)
			{
				tvPayTime.setVisibility(View.GONE);
			}
			else
			{
				StringBuilder builder = new StringBuilder();

				// Units are added only above each threshold. For example, 3725 s shows "1小时2分5秒"
				// and 90000 s shows "1天1小时0分0秒". At exactly 3600 s, the text is "1小时0分0秒".
				if (payTime > 60)
				{
					long minute = payTime / 60;

					if (minute >= 60)
					{
						long hour = minute / 60;

						if (hour >= 24)
						{
							builder.append(hour / 24).append("天");
						}

						builder.append(hour % 24).append("小时");
					}

					builder.append(minute % 60).append("分");
				}
				// Exactly 60 is not above the minute threshold, so it is written as "60秒" instead
				// of an empty minute part plus "0秒"; 61 gives "1分1秒".
				if (payTime == 60)
				{
					builder.append("60秒");
				}
				else
				{
					builder.append(payTime % 60).append("秒");
				}
				tvPayTime.setText(builder.toString() + "内完成支付，超时请重新下单");
				tvPayTime.setVisibility(View.VISIBLE);
				// At 0 the label stays on "0秒" and no further tick is queued, so the countdown
				// stops there.
				if (payTime > 0)
				{
					payTime--;
					mHandler.sendEmptyMessageDelayed(1, 1000);
				}
			}
			return true;
		}
	};

}
