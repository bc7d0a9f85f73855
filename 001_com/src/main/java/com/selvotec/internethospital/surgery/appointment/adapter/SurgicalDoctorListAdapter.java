/*
 * Supplies an adapter view with one row per DoctorInfoListBean for surgery appointments. Each row
 * shows the doctor's photo, name, hospital, grade, department, vote counts, effect and attitude
 * ratings, and specialty. setData replaces the backing list, clearData empties it and addData
 * extends it, and each of them calls notifyDataSetChanged so the list redraws. getView inflates a
 * row, binds its widgets through ViewHolder and wires two click targets. One opens the doctor's
 * home page. The other starts a surgery appointment, or opens the login screen when no user is
 * logged in.
 */
package com.selvotec.internethospital.surgery.appointment.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.internethospital.surgery.appointment.SurgeryAppointmentActivity;
import com.selvotec.internethospital.surgery.appointment.entity.DoctorInfoListBean;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;

import java.util.ArrayList;
import java.util.List;

public class SurgicalDoctorListAdapter extends BaseAdapter
{


	/**
	 * Stays null until setData, addData or clearData runs. getCount, getItem and getView read it
	 * without a null check, so one of those setters must come first.
	 */
	private List<DoctorInfoListBean> dataList;//数据数组
	/**
	 * Serves as the context for inflating rows, loading images and analytics, and for starting the
	 * doctor, appointment and login screens.
	 */
	private Activity activity;

	public SurgicalDoctorListAdapter(Activity activity)
	{
		this.activity = activity;
	}

	/**
	 * 设置数据
	 *
	 * @param data
	 */
	public void setData(List<DoctorInfoListBean> data)
	{
		// Stores the caller's list object itself, so a later addData or clearData modifies that
		// same list.
		dataList = data;
		notifyDataSetChanged();
	}

	/**
	 * 清除数据
	 */
	public void clearData()
	{
		if (dataList == null)
		{
			// On a never-filled adapter this creates an empty list, which also lets getCount
			// return 0 afterwards.
			dataList = new ArrayList<DoctorInfoListBean>();
		}
		dataList.clear();
		notifyDataSetChanged();
	}

	/**
	 * 添加数据
	 *
	 * @param data
	 */
	public void addData(List<DoctorInfoListBean> data)
	{
		if (dataList == null)
		{
			dataList = new ArrayList<DoctorInfoListBean>();
		}
		// Appends after the existing rows in the given order. Duplicates are not filtered.
		dataList.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return dataList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The row position doubles as the id, so a given doctor's id changes when rows are cleared
		// or reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A fresh row is inflated on every call and convertView is not reused. Because of this, a
		// view hidden below, such as tvTicket, cannot stay hidden on another doctor's row.
		View view = View.inflate(activity, R.layout.surgery_adapter_doctor_list_item, null);
		ViewHolder viewHolder = new ViewHolder(view);
		// Declared final because both click listeners capture it, so each row's listeners act on
		// that row's doctor.
		final DoctorInfoListBean doctorInfo = dataList.get(position);
		//图片
		HelperFactory.getInstance().getImaghelper().load(doctorInfo.getDoctorImg(), viewHolder.ivDoctorHead,
				R.drawable.icon_default_doctor_head);
		//2年内，总得票数
		if (!TextUtils.isEmpty(doctorInfo.getDiseaseVoteCnt()) && !"0".equals(doctorInfo.getDiseaseVoteCnt()))
		{
			// Reached only when the total count is non-empty and not "0". Each count above 999 is
			// capped at "999+". For example, 1200 in two years and 45 overall give
			// 2年内票数999+/总得票45.
			int countIn2Years = Integer.parseInt(doctorInfo.getVoteCntIn2Years());
			int countAll = Integer.parseInt(doctorInfo.getDiseaseVoteCnt());
			String count1;
			String count2;
			if (countIn2Years > 999)
			{
				count1 = "999+";
			} else
			{
				count1 = countIn2Years + "";
			}
			if (countAll > 999)
			{
				count2 = "999+";
			} else
			{
				count2 = countAll + "";
			}
			viewHolder.tvTicket.setText("2年内票数" + count1 + "/总得票" + count2);
		} else
		{
			viewHolder.tvTicket.setVisibility(View.GONE);
		}
		//医生姓名
		viewHolder.tvDoctorName.setText(doctorInfo.getDoctorName());
		//医院名称
		viewHolder.tvDoctorHospital.setText(doctorInfo.getDoctorHospital());
		//医生等级
		viewHolder.tvDoctorGrade.setText(doctorInfo.getDoctorGrade() + " " + doctorInfo.getDoctorEducateGrade());
		//科室
		viewHolder.tvDoctorFaculty.setText(doctorInfo.getDoctorFaculty());
		//效果和态度的星星及文字
		if (TextUtils.isEmpty(doctorInfo.getEffectPercent()) || TextUtils.isEmpty(doctorInfo.getAttitudePercent()))
		{
			// If either percentage is empty, the whole effect and attitude block is hidden and
			// none of the star logic runs.
			viewHolder.effectAndAttitudeContainer.setVisibility(View.GONE);
		} else
		{//有效果和态度的点赞率
			boolean effIsNull = false;//效果是否为空
			boolean attIsNull = false;//态度是否为空
			//效果星星数
			float effect;
			//态度星星数
			float attitude;
			//点赞率百分比
			String tempStr = doctorInfo.getEffectPercent();
			// A value of "0" passes the outer empty check, so it is caught here. The effect
			// widgets are hidden and effIsNull is set.
			if (TextUtils.isEmpty(tempStr) || "0".equals(tempStr))
			{//效果为空
				viewHolder.effect.setVisibility(View.GONE);
				viewHolder.effectPercent.setVisibility(View.GONE);
				viewHolder.effectPercent.setText("");
				viewHolder.ratingbarEffect.setVisibility(View.GONE);
				effIsNull = true;
			} else
			{
				// Strips the % sign and divides by 20 to map 0–100 onto five stars. For example,
				// "90%" gives 90 / 20 = 4.5 stars.
				effect = Float.parseFloat(tempStr.replaceAll("%", "")) / 20;
				viewHolder.effect.setVisibility(View.VISIBLE);
				viewHolder.effectPercent.setVisibility(View.VISIBLE);
				viewHolder.effectPercent.setText(tempStr);
				viewHolder.ratingbarEffect.setRating(effect);
				viewHolder.ratingbarEffect.setVisibility(View.VISIBLE);
			}
			//态度星星数
			tempStr = doctorInfo.getAttitudePercent();
			if (TextUtils.isEmpty(tempStr) || "0".equals(tempStr))
			{//态度为空
				viewHolder.attitude.setVisibility(View.GONE);
				viewHolder.ratingbarAttitude.setVisibility(View.GONE);
				viewHolder.attitudePercent.setVisibility(View.GONE);
				viewHolder.attitudePercent.setText("");
				attIsNull = true;
			} else
			{
				// Uses the same mapping as effect, so "70%" gives 3.5 stars.
				attitude = Float.parseFloat(tempStr.replaceAll("%", "")) / 20;
				viewHolder.attitude.setVisibility(View.VISIBLE);
				viewHolder.attitudePercent.setVisibility(View.VISIBLE);
				viewHolder.attitudePercent.setText(tempStr);
				viewHolder.ratingbarAttitude.setVisibility(View.VISIBLE);
				viewHolder.ratingbarAttitude.setRating(attitude);
			}
			//效果和态度都有点赞
			boolean hasEffect = false;
			if (!effIsNull && !attIsNull)
			{
				hasEffect = true;
			}
			//有效果点赞
			if (hasEffect && !"0".equals(doctorInfo.getVoteCntIn2Years()))
			{
				// The container shows only when both ratings were non-zero and the two-year vote
				// count is not "0". If only one rating is present, the whole container is still
				// hidden.
				viewHolder.effectAndAttitudeContainer.setVisibility(View.VISIBLE);
			} else
			{
				viewHolder.effectAndAttitudeContainer.setVisibility(View.GONE);
			}
		}
		//是否展示擅长
		if (TextUtils.isEmpty(doctorInfo.getDoctorSpecialize()))
		{//将擅长布局隐藏
			// With no specialty text, its label and container are hidden together.
			viewHolder.specializeContener.setVisibility(View.GONE);
		} else
		{//有擅长时，显示信息
			viewHolder.specializeContener.setVisibility(View.VISIBLE);
			viewHolder.specialize.setText("擅长：" + doctorInfo.getDoctorSpecialize());
		}

		//进入医生首页
		viewHolder.llDoctorView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The clicked view is wrapped in a list and passed to
				// MobileDispatcher.monitorListener, along with this listener's class name, method
				// name and signature, before the click itself is handled.
				List<Object> list = new ArrayList<Object>();
				list.add(v);
				MobileDispatcher.monitorListener(list,
						"com/selvotec/internethospital/surgery/appointment/adapter/SurgicalDoctorListAdapter$1", "onClick",
						"onClick(Landroid/view/View;)V");
				UmengUtil.umengClick(activity, "operationgotodoctorhomepage_click");
				// Records the analytics event, then opens the doctor's home page by id and name.
				DoctorHomeActivity.startActivity(activity, doctorInfo.getDoctorId(), doctorInfo.getDoctorName());
			}
		});
		//预约手术
		viewHolder.llAppointment.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				List<Object> list = new ArrayList<Object>();
				list.add(v);
				MobileDispatcher.monitorListener(list,
						"com/selvotec/internethospital/surgery/appointment/adapter/SurgicalDoctorListAdapter$2", "onClick",
						"onClick(Landroid/view/View;)V");
				// Booking requires a logged-in user. Without one, only the login screen opens, and
				// neither the analytics event nor the appointment screen is triggered.
				if (!User.newInstance().isLogined())
				{
					LoginActivity.start(activity, -1, null,null);
				} else
				{
					UmengUtil.umengClick(activity, "operationapplyoperation_click");
					// The appointment screen receives the doctor's space id, name and doctor id.
					SurgeryAppointmentActivity.startActivity(activity, doctorInfo.getSpaceId(),
							doctorInfo.getDoctorName(), doctorInfo.getDoctorId());
				}
			}
		});
		return view;
	}

	static class ViewHolder
	{

		@InjectView(R.id.iv_doctor_head_temp)
		RoundImageView ivDoctorHeadTemp;
		@InjectView(R.id.iv_doctor_head)
		RoundImageView ivDoctorHead;
		@InjectView(R.id.tv_doctor_name)
		TextView tvDoctorName;
		@InjectView(R.id.tv_doctor_grade)
		TextView tvDoctorGrade;
		@InjectView(R.id.tv_doctor_hospital)
		TextView tvDoctorHospital;
		@InjectView(R.id.tv_doctor_faculty)
		TextView tvDoctorFaculty;
		@InjectView(R.id.effect)
		TextView effect;
		@InjectView(R.id.ratingbar_effect)
		RatingBar ratingbarEffect;
		@InjectView(R.id.effect_percent)
		TextView effectPercent;
		@InjectView(R.id.attitude)
		TextView attitude;
		@InjectView(R.id.ratingbar_attitude)
		RatingBar ratingbarAttitude;
		@InjectView(R.id.attitude_percent)
		TextView attitudePercent;
		@InjectView(R.id.effect_and_attitude_container)
		LinearLayout effectAndAttitudeContainer;
		@InjectView(R.id.tv_ticket)
		TextView tvTicket;
		@InjectView(R.id.specialize)
		TextView specialize;
		@InjectView(R.id.specialize_contener)
		LinearLayout specializeContener;
		@InjectView(R.id.ll_doctor_view)
		LinearLayout llDoctorView;
		@InjectView(R.id.ll_appointment)
		LinearLayout llAppointment;

		ViewHolder(View view)
		{
			ButterKnife.inject(this, view);
		}
	}
}
