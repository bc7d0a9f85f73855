/*
 * Renders one treatment-effect entry in a list row. getItemLayout names the row layout, init
 * injects its views through ButterKnife, and bindData stores the entry and fills each view from
 * it. init must run before bindData, since every setter writes to an injected field. Each setter
 * reads the shared mContentEntity and shows a default or placeholder on blank text. Vote counts
 * are capped, and percentages are turned into star ratings.
 */
package com.selvotec.ptt.doctorbrand.comment.item;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.ptt.doctorbrand.comment.entity.TreatmentEffectEntity;

import org.apache.commons.lang.StringUtils;

/**
 * @Description 疗效评价适配器
 */
public class TreatmentEffectItem extends AbsAdapterItem<TreatmentEffectEntity.ContentEntity>
{
	@InjectView(R.id.iv_doctor_head)
	RoundImageView ivDoctorHead;
	@InjectView(R.id.tv_doctor_name)
	TextView tvDoctorName;
	@InjectView(R.id.tv_doctor_full_grade)
	TextView tvDoctorFullGrade;
	@InjectView(R.id.tv_doctor_hospital)
	TextView tvDoctorHospital;
	@InjectView(R.id.tv_status)
	TextView tvStatus;

	@InjectView(R.id.tv_two_year_vote)
	TextView tvTwoYearVote;
	@InjectView(R.id.tv_all_vote)
	TextView tvAllVote;
	@InjectView(R.id.ratingbar)
	RelativeLayout ratingbar;
	@InjectView(R.id.effect_ratingbar)
	RelativeLayout effectRatingbar;
	@InjectView(R.id.rb_effect_ratingbar_doctor)
	RatingBar rbEffectRatingbarDoctor;
	@InjectView(R.id.tv_effect_ratingbar_value)
	TextView tvEffectRatingbarValue;
	@InjectView(R.id.rb_ratingbar_doctor)
	RatingBar rbRatingbarDoctor;
	@InjectView(R.id.tv_ratingbar_value)
	TextView tvRatingbarValue;
	@InjectView(R.id.tv_patient)
	TextView tvPatient;
	@InjectView(R.id.tv_visit_date)
	TextView tvVisitDate;
	@InjectView(R.id.tv_go_comment)
	TextView tvGoComment;
	@InjectView(R.id.no_effect)
	TextView noEffect;
	@InjectView(R.id.no_attitude)
	TextView noAttitude;
	/**
	 * Entry last passed to bindData; every setter reads it, so it must be assigned before any of
	 * them run.
	 */
	TreatmentEffectEntity.ContentEntity mContentEntity;
	Context mContext;
	private static final String NEED_COMMENT = "0";
	/**
	 * Compared against both commentStatus and type; calling equals on the constant means a null
	 * field simply falls to the else branch.
	 */
	private static final String REPORT = "0";

	/**
	 * The context is kept for the string lookups in the setters.
	 */
	public TreatmentEffectItem(Context mContext)
	{
		this.mContext = mContext;
	}

	@Override
	public int getItemLayout()
	{
		return R.layout.brand_item_treatment_effect;
	}

	@Override
	public void init(View inflateView)
	{
		ButterKnife.inject(this, inflateView);
	}

	/**
	 * A null entry leaves the row untouched, so a reused row keeps whatever it last showed.
	 */
	@Override
	public void bindData(TreatmentEffectEntity.ContentEntity data)
	{
		if (data != null)
		{
			mContentEntity = data;
			setDoctorHead();
			setData();
		}
	}

	/**
	 * A blank image URL sets the default head directly; otherwise the image helper loads the URL,
	 * and the same default drawable is passed along.
	 */
	private void setDoctorHead()
	{
		if (StringUtils.isBlank(mContentEntity.getDoctorImage()))
		{
			ivDoctorHead.setImageResource(R.drawable.icon_default_doctor_head);
		} else
		{
			HelperFactory.getInstance().getImaghelper().load(mContentEntity.getDoctorImage(), ivDoctorHead, R.drawable.icon_default_doctor_head);
		}
	}

	/**
	 * Each setter writes only its own views and reads only the entity, so their order does not
	 * change the result.
	 */
	private void setData()
	{
		tvDoctorName.setText(mContentEntity.getDoctorName());
		setFullGrade();
		setDoctorFullHospital();
		setStatus();
		setTvTwoYearVote();
		setTvAllVote();
		setAttitudeRating();
		setEffectRating();
		setTvPatient();
		setTvVisitDate();
		setCommentStatus();
	}

	/**
	 * When both are present they are joined by one_space, e.g. grade A and education B give A, a
	 * space, then B. When one is blank the other is shown alone; when both are blank, the
	 * education value is passed through as it is.
	 */
	private void setFullGrade()
	{
		String grade = "";
		if (StringUtils.isBlank(mContentEntity.getDoctorGrade()))
			grade = mContentEntity.getDoctorEducate();
		else if (StringUtils.isBlank(mContentEntity.getDoctorEducate()))
			grade = mContentEntity.getDoctorGrade();
		else
			grade = mContentEntity.getDoctorGrade() + mContext.getString(R.string.one_space) + mContentEntity.getDoctorEducate();
		tvDoctorFullGrade.setText(grade);
	}

	/**
	 * Same rule as setFullGrade, with the hospital name first and the faculty name after it.
	 */
	private void setDoctorFullHospital()
	{
		String hospital = "";
		if (StringUtils.isBlank(mContentEntity.getHospitalName()))
			hospital = mContentEntity.getFacultyName();
		else if (StringUtils.isBlank(mContentEntity.getFacultyName()))
			hospital = mContentEntity.getHospitalName();
		else
			hospital = mContentEntity.getHospitalName() + mContext.getString(R.string.one_space) + mContentEntity.getFacultyName();
		tvDoctorHospital.setText(hospital);
	}

	/**
	 * A status of "0" shows the need_comment text; any other value, null included, shows
	 * commented.
	 */
	private void setStatus()
	{
		if (REPORT.equals(mContentEntity.getCommentStatus()))
		{
			tvStatus.setText(mContext.getString(R.string.need_comment));
		} else
		{
			tvStatus.setText(mContext.getString(R.string.commented));
		}
	}

	/**
	 * A blank count shows prefix + "0" + vote suffix. Otherwise the count is parsed. At 1000 or
	 * more, e.g. "1500", the nine_nine_nine_vote text replaces both the number and the suffix.
	 * Below that the raw string is shown, so "42" gives prefix, 42, suffix. A non-numeric count
	 * makes parseInt throw NumberFormatException.
	 */
	private void setTvTwoYearVote()
	{
		if (StringUtils.isBlank(mContentEntity.getVoteCntIn2Years()))
		{
			tvTwoYearVote.setText(mContext.getString(R.string.vote_cnt_in2_years) + "0" + mContext.getString(R.string.treatment_effect_comment_item_vote));
		} else
		{
			if (Integer.parseInt(mContentEntity.getVoteCntIn2Years()) >= 1000)
			{
				tvTwoYearVote.setText(mContext.getString(R.string.vote_cnt_in2_years) + mContext.getString(R.string.nine_nine_nine_vote));
			} else
			{
				tvTwoYearVote.setText(mContext.getString(R.string.vote_cnt_in2_years) + mContentEntity.getVoteCntIn2Years() + mContext.getString(R.string.treatment_effect_comment_item_vote));
			}
		}
	}

	/**
	 * Same fallback and 1000 cap as setTvTwoYearVote, applied to the total vote count with its own
	 * prefix.
	 */
	private void setTvAllVote()
	{
		if (StringUtils.isBlank(mContentEntity.getVoteCount()))
		{
			tvAllVote.setText(mContext.getString(R.string.brand_treatment_effect_vote_count) + "0" + mContext.getString(R.string.treatment_effect_comment_item_vote));
		} else
		{
			if (Integer.parseInt(mContentEntity.getVoteCount()) >= 1000)
			{
				tvAllVote.setText(mContext.getString(R.string.brand_treatment_effect_vote_count) + mContext.getString(R.string.nine_nine_nine_vote));
			} else
			{
				tvAllVote.setText(mContext.getString(R.string.brand_treatment_effect_vote_count) + mContentEntity.getVoteCount() + mContext.getString(R.string.treatment_effect_comment_item_vote));
			}
		}
	}

	/**
	 * 医生达标率
	 * 去除%号
	 */
	private void setEffectRating()
	{
		// A blank effect hides the rating container and shows the noEffect placeholder; the two
		// views are always toggled as a pair.
		if (StringUtils.isBlank(mContentEntity.getEffect()))
		{
			effectRatingbar.setVisibility(View.GONE);
			noEffect.setVisibility(View.VISIBLE);
		} else
		{
			noEffect.setVisibility(View.GONE);
			effectRatingbar.setVisibility(View.VISIBLE);
			tvEffectRatingbarValue.setText(mContentEntity.getEffect());
			// The raw text, e.g. "80%", is displayed as is. Stripping % gives 80, and dividing by
			// 20 gives a rating of 4.0, so 100 maps to 5.0. Text that is not an integer after
			// stripping makes parseInt throw NumberFormatException.
			int value = Integer.parseInt(mContentEntity.getEffect().replace("%", ""));

			rbEffectRatingbarDoctor.setRating((float) value / 20);
		}
	}

	/**
	 * 医生态度整体评分
	 * 去除%号
	 */
	private void setAttitudeRating()
	{
		// Same show/hide and percent-to-rating steps as setEffectRating, for the attitude score
		// and its own views; "60%" gives a rating of 3.0.
		if (StringUtils.isBlank(mContentEntity.getAttitude()))
		{
			ratingbar.setVisibility(View.GONE);
			noAttitude.setVisibility(View.VISIBLE);
		} else
		{
			noAttitude.setVisibility(View.GONE);
			ratingbar.setVisibility(View.VISIBLE);
			tvRatingbarValue.setText(mContentEntity.getAttitude());
			int value = Integer.parseInt(mContentEntity.getAttitude().replace("%", ""));
			rbRatingbarDoctor.setRating((float) value / 20);
		}
	}

	/**
	 * Builds name(relation). A blank name leaves only "(relation)", a blank relation leaves only
	 * the shortened name, and both blank leaves just the label. E.g. name "ABCDEF" with relation
	 * "R" gives "ABCD...(R)".
	 */
	private void setTvPatient()
	{
		String patient = "";
		if (StringUtils.isBlank(mContentEntity.getPatientName()) && StringUtils.isBlank(mContentEntity.getPatientRelation()))
			patient = "";
		else if (StringUtils.isBlank(mContentEntity.getPatientName()))
			patient = "(" + mContentEntity.getPatientRelation() + ")";
		else if (StringUtils.isBlank(mContentEntity.getPatientRelation()))
			patient = subStringFour(mContentEntity.getPatientName());
		else
			patient = subStringFour(mContentEntity.getPatientName()) + "(" + mContentEntity.getPatientRelation() + ")";

		tvPatient.setText(mContext.getString(R.string.brand_treatment_effect_patient) + patient);
	}

	/**
	 * 姓名超过四个汉字截取前四位并在后面加省略号
	 */
	private String subStringFour(String patient)
	{
		// Counts chars: a 5-char name keeps its first 4 and gains "...", while a 4-char name is
		// returned unchanged.
		if(patient.length() > 4)
			return patient.substring(0, 4) + "...";
		else
			return patient;
	}

	/**
	 * Type "0" prefixes ctime with the report-date label, and any other type uses the visit-date
	 * label; ctime is appended as received.
	 */
	private void setTvVisitDate()
	{
		if (REPORT.equals(mContentEntity.getType()))
		{
			tvVisitDate.setText(mContext.getString(R.string.brand_treatment_effect_report_date) + mContentEntity.getCtime());
		} else
		{
			tvVisitDate.setText(mContext.getString(R.string.brand_treatment_effect_visit_date) + mContentEntity.getCtime());
		}
	}

	/**
	 * Uses the same status test as setStatus, so the status label and the action text agree: "0"
	 * gives the go-comment text, and anything else gives the look text.
	 */
	private void setCommentStatus()
	{
		if (REPORT.equals(mContentEntity.getCommentStatus()))
		{
			tvGoComment.setText(mContext.getString(R.string.brand_treatment_effect_go_comment));
		} else
		{
			// setText with a resource id resolves the string itself, so no getString call is
			// needed here.
			tvGoComment.setText(R.string.brand_treatment_effect_comment_look);
		}
	}
}
