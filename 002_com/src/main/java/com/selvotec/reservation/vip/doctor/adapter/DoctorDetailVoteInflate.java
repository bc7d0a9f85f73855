/*
 * Fills a LinearLayout with one inflated row per patient vote, binding the type icon, cost, effect
 * and attitude, patient label, disease tag, post time and expandable content. initView clears the
 * container first, so calling it again replaces the rows instead of appending to them. bindData
 * hands each part of the row to a small private setter that decides its text and visibility. It
 * also attaches a listener that restyles the expand and collapse button. Rows are built fresh on
 * each initView call and are not recycled.
 */
package com.selvotec.reservation.vip.doctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.StringUtils;
import com.selvotec.reservation.R;
import com.selvotec.reservation.vip.doctor.entity.DoctorDetailCommentAndVoteEntity;
import com.selvotec.reservation.vip.doctor.entity.DoctorDetailCommentAndVoteEntity.VoteInfo.Votelist;
import com.selvotec.ptt.doctorbrand.base.view.BaseExpandableTextView;

import java.util.List;

/**
 * 把一个个评论动态添加到LinearLayout里面
 */
public class DoctorDetailVoteInflate {
	private Context context;
	private LinearLayout parent;
	private List<DoctorDetailCommentAndVoteEntity.VoteInfo.Votelist> votelistEntityList;
	/**
	 * Type value for a thanks post; any other type, including null, gets the experience icon.
	 */
	private final String THANKS = "1";
	/**
	 * The isIn2Years value that switches the time label to the fixed red history text.
	 */
	private final String HISTORY = "0";
	private final String ISIP = "1";// 是IP病人
	private final int GRAY = 0xff969696;
	private final String TREAT_CHARGE = "治疗费用：";

	public DoctorDetailVoteInflate(Context context,
			List<DoctorDetailCommentAndVoteEntity.VoteInfo.Votelist> votelistEntityList, LinearLayout parent) {
		this.context = context;
		this.votelistEntityList = votelistEntityList;
		this.parent = parent;
	}

	public void initView() {
		// The size is read before the loop, so the list must be non-null.
		int size = votelistEntityList.size();
		parent.removeAllViews();
		for (int i = 0; i < size; i++) {
			View view = LayoutInflater.from(context)
					.inflate(R.layout.biz_vip_detail_item_doctor_vote, parent, false);
			ViewHolder holder = new ViewHolder();
			holder.ivCommentKinds = (ImageView)view.findViewById(R.id.iv_comment_kinds) ;
			holder.tvNamePatient = (TextView)view.findViewById(R.id.tv_name_patient );
			holder.tvCommentDisease = (TextView)view.findViewById(R.id.tv_comment_disease );
			holder.tvCommentEffect = (TextView)view.findViewById(R.id.tv_comment_effect );
			holder.tvCommentManner = (TextView)view.findViewById(R.id.tv_comment_manner );
			holder.tvTime = (TextView)view.findViewById(R.id.tv_time );
			holder.expandContent = (BaseExpandableTextView)view.findViewById(R.id.expand_content);
			holder.llAttitudeAndManner = (LinearLayout)view.findViewById(R.id.ll_attitude_and_manner);
			holder.tvTreatCharge = (TextView)view.findViewById(R.id.tv_treat_charge);
			Votelist votelistEntity = votelistEntityList.get(i);
			// A null entry still adds an inflated but unbound row below, so the row count always
			// equals the list size.
			if(votelistEntity != null) {
				bindData(votelistEntity,holder);
			}
			parent.addView(view);
		}
	}

	public void  bindData(final  Votelist votelistEntity, ViewHolder holder){
		if(votelistEntity != null){
			// 感谢信或体验贴判断
			if(THANKS.equals(votelistEntity.type)) {
				holder.ivCommentKinds.setImageResource(R.drawable.ptt_comment_thanks);
			}else {
				holder.ivCommentKinds.setImageResource(R.drawable.ptt_comment_exp);
			}
			// 治疗费用
			setTreatCharge(votelistEntity.cost , holder.tvTreatCharge);
			// 医生的态度 和 疗效
			setAttitudeAndManner(votelistEntity.effect,votelistEntity.attitude ,holder);
			// 病人姓名或者IP姓名的显示
			setPatientNameView(votelistEntity.patient,votelistEntity.isIp,holder);
			// A blank tag leaves just the label; otherwise the tag is appended to it.
			holder.tvCommentDisease.setText(StringUtils.isBlank(votelistEntity.tag)?"疾病：":("疾病："+votelistEntity.tag));

			//时间或者history的显示
			if (HISTORY.equals(votelistEntity.isIn2Years)) {
				setHistoryView(holder);
			}else{
				setNormalView(votelistEntity,holder);
			}
			// 内容展开收起
			holder.expandContent.setText(StringUtils.isBlank(votelistEntity.content)?"":(votelistEntity.content.replace("\n","")));
			holder.expandContent.setOnStateChangeListener(new BaseExpandableTextView.OnStateChangeListener() {
				@Override
				public void setCloseClickDrawable(TextView button) {
					button.setText("展开全部");
					button.setTextColor(0xff000000);
					// setCompoundDrawables needs the drawable's bounds set first, so the icon is
					// sized to its minimum width and height.
					Drawable nav_up = HelperFactory.getInstance().getContext().getResources().getDrawable(R.drawable.ptt_icon_open);
					nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
					button.setCompoundDrawables(null, null, nav_up,null);
				}

				@Override
				public void setOpenClickDrawable(TextView button) {
					button.setText("收起全部") ;
					button.setTextColor(0xff46a0f0);
					Drawable nav_up = HelperFactory.getInstance().getContext().getResources().getDrawable(R.drawable.ptt_icon_close);
					nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
					button.setCompoundDrawables(null, null, nav_up,null);
				}
			});
		}
	}

	private void setTreatCharge(String cost , TextView tvTreatCharge) {
		// Follows the same pattern as the disease label: a blank cost shows the label alone.
		tvTreatCharge.setText(StringUtils.isBlank(cost)?TREAT_CHARGE:(TREAT_CHARGE+cost));
	}

	/**
	 * A plain field holder filled in initView; unlike an adapter holder, it is not stored on the
	 * view as a tag.
	 */
	private class ViewHolder {
		TextView tvTime;
		TextView tvNamePatient;
		TextView tvCommentDisease;
		TextView tvCommentEffect;
		TextView tvCommentManner;
		TextView tvTreatCharge;
		LinearLayout llAttitudeAndManner;
		ImageView ivCommentKinds;
		BaseExpandableTextView expandContent;

	}

	private void setPatientNameView(String patientName,String isIp,ViewHolder holder) {
		if(StringUtils.isBlank(patientName)){
			holder.tvNamePatient.setText("");
		} else {
			// The prefix is chosen by isIp: "1" marks an IP author, and anything else, including
			// null, a patient.
			if(ISIP.equals(isIp))
				holder.tvNamePatient.setText("IP："+patientName);
			else
				holder.tvNamePatient.setText("患者："+patientName);
		}

	}

	private void setNormalView(Votelist votelistEntity,ViewHolder holder) {

		// Blank times show as empty, and grey is used here in contrast to the red set by
		// setHistoryView.
		holder.tvTime.setText(StringUtils.isBlank(votelistEntity.time)?"":votelistEntity.time);
		holder.tvTime.setTextColor(GRAY);
	}

	private void setHistoryView(ViewHolder holder) {
		holder.tvTime.setText("患者于2年前发表");
		holder.tvTime.setTextColor(Color.RED);
	}

	private void setAttitudeAndManner(String effect,String attitude,ViewHolder holder) {
		// Example: effect "good" with a blank attitude shows the row with only the effect text,
		// while both blank hides the whole row.
		if(StringUtils.isBlank(effect) && StringUtils.isBlank(attitude)){
			holder.llAttitudeAndManner.setVisibility(View.GONE);
		}else {
			holder.llAttitudeAndManner.setVisibility(View.VISIBLE);
			if(StringUtils.isBlank(effect)){
				holder.tvCommentEffect.setVisibility(View.GONE);
			} else {
				holder.tvCommentEffect.setVisibility(View.VISIBLE);
				holder.tvCommentEffect.setText(effect);
			}
			if(StringUtils.isBlank(attitude)){
				holder.tvCommentManner.setVisibility(View.GONE);
			} else {
				holder.tvCommentManner.setVisibility(View.VISIBLE);
				holder.tvCommentManner.setText(attitude);
			}
		}
	}
}
