/*
 * Fills one list row from a ContentEntity: doctor image, name, grade and hospital, comment status,
 * vote counts, attitude and effect ratings, patient, visit date and action text. init must run
 * first so the annotated view fields are bound. After that, bindData stores the entity in
 * mContentEntity and calls the setters, which all read it. Blank fields fall back to defaults,
 * such as the default icon, a zero count or the "no rating" text.
 */
package com.selvotec.ptt.doctorcomment;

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
import com.selvotec.ptt.doctorcomment.entity.TreatmentEffectCommentEntity.ContentEntity;

import org.apache.commons.lang.StringUtils;

public class TreatmentEffectCommentItem extends AbsAdapterItem<ContentEntity> {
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
	 * mContext supplies the string resources, and mContentEntity is the row most recently passed
	 * to bindData.
	 */
	Context mContext;
	ContentEntity mContentEntity;
	/**
	 * Both values are "0" but apply to different fields: REPORT is checked against getType, while
	 * NEED_COMMENT is checked against getCommentStatus.
	 */
	private static final String REPORT = "0";
	private static final String NEED_COMMENT = "0";

	public TreatmentEffectCommentItem(Context context) {
		mContext = context;
	}

	@Override
	public int getItemLayout() {
		return R.layout.ptt_item_treatment_effect_comment;
	}

	@Override
	public void init(View parentView) {
		ButterKnife.inject(this, parentView);
	}

	@Override
	public void bindData(ContentEntity itemData) {
		// A null item changes nothing, so the views keep the previous row's content.
		if (itemData != null) {
			mContentEntity = itemData;
			setDoctorHead();
			setData();
		}
	}

	private void setDoctorHead() {
		// A blank image URL shows the default icon directly; otherwise the image helper loads the
		// URL and also receives the default icon.
		if (StringUtils.isBlank(mContentEntity.getDoctorImage())) {
			ivDoctorHead.setImageResource(R.drawable.ptt_doctor_default_icon);
		} else {
			HelperFactory.getInstance().getImaghelper()
					.load(mContentEntity.getDoctorImage(), ivDoctorHead, R.drawable.ptt_doctor_default_icon);
		}
	}

	private void setData() {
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

	private void setFullGrade() {
		String fullGrade;
		// Joins grade and education with the one_space string, dropping whichever is blank; when
		// the grade is blank, the education text is used as it is, even if it is also blank.
		if (StringUtils.isBlank(mContentEntity.getDoctorGrade())) {
			fullGrade = mContentEntity.getDoctorEducate();
		} else if (StringUtils.isBlank(mContentEntity.getDoctorEducate())) {
			fullGrade = mContentEntity.getDoctorGrade();
		} else {
			fullGrade = mContentEntity.getDoctorGrade() + mContext.getString(R.string.one_space) + mContentEntity.getDoctorEducate();
		}
		tvDoctorFullGrade.setText(fullGrade);
	}

	private void setDoctorFullHospital() {
		String fullHospital;
		if (StringUtils.isBlank(mContentEntity.getHospitalName())) {
			fullHospital = mContentEntity.getFacultyName();
		} else if (StringUtils.isBlank(mContentEntity.getFacultyName())) {
			fullHospital = mContentEntity.getHospitalName();
		} else {
			fullHospital = mContentEntity.getHospitalName() + mContext.getString(R.string.one_space) + mContentEntity.getFacultyName();
		}
		tvDoctorHospital.setText(fullHospital);
	}

	private void setStatus() {
		// Only a status of exactly "0" shows need_comment; any other value, including null, shows
		// commented.
		if (NEED_COMMENT.equals(mContentEntity.getCommentStatus())) {
			tvStatus.setText(mContext.getString(R.string.need_comment));
		} else {
			tvStatus.setText(mContext.getString(R.string.commented));
		}
	}

	private void setTvTwoYearVote() {
		// A blank count shows 0, and counts of 1000 or more show only the nine_nine_nine_vote text
		// in place of number and unit. Example: "42" shows prefix + 42 + unit, while "1500" shows
		// prefix + nine_nine_nine_vote. Non-blank text must be an integer for parseInt.
		if (StringUtils.isBlank(mContentEntity.getVoteCntIn2Years())) {
			tvTwoYearVote.setText(mContext.getString(R.string.vote_cnt_in2_years) + 0 + mContext.getString(R.string.treatment_effect_comment_item_vote));
		} else if (Integer.parseInt(mContentEntity.getVoteCntIn2Years()) >= 1000) {
			tvTwoYearVote.setText(mContext.getString(R.string.vote_cnt_in2_years)
					+ mContext.getString(R.string.nine_nine_nine_vote));
		} else {
			tvTwoYearVote.setText(mContext.getString(R.string.vote_cnt_in2_years) + mContentEntity.getVoteCntIn2Years()
					+ mContext.getString(R.string.treatment_effect_comment_item_vote));
		}
	}

	private void setTvAllVote() {
		// Same rules as the two-year count, applied to the total vote count.
		if (StringUtils.isBlank(mContentEntity.getVoteCount())) {
			tvAllVote.setText(mContext.getString(R.string.treatment_effect_comment_vote_count) + 0 + mContext.getString(R.string.treatment_effect_comment_item_vote));
		} else if (Integer.parseInt(mContentEntity.getVoteCount()) >= 1000) {
			tvAllVote.setText(mContext.getString(R.string.treatment_effect_comment_vote_count)
					+ mContext.getString(R.string.nine_nine_nine_vote));
		} else {
			tvAllVote.setText(mContext.getString(R.string.treatment_effect_comment_vote_count)
					+ mContentEntity.getVoteCount() + mContext.getString(R.string.treatment_effect_comment_item_vote));
		}
	}

	private void setEffectRating() {
		if (StringUtils.isBlank(mContentEntity.getEffect())) {
			effectRatingbar.setVisibility(View.GONE);
			noEffect.setVisibility(View.VISIBLE);
		} else {
			noEffect.setVisibility(View.GONE);
			effectRatingbar.setVisibility(View.VISIBLE);
			tvEffectRatingbarValue.setText(mContentEntity.getEffect());
			// Strips the percent sign and divides by 20 to map 0–100 onto a 0–5 star rating.
			// Example: "85%" gives 85, then 4.25 stars, while the text still shows "85%".
			int scorePercent = Integer.parseInt(mContentEntity.getEffect().replace("%", ""));
			rbEffectRatingbarDoctor.setRating(scorePercent / 20.0F);
		}
	}

	private void setAttitudeRating() {
		if (StringUtils.isBlank(mContentEntity.getAttitude())) {
			ratingbar.setVisibility(View.GONE);
			noAttitude.setVisibility(View.VISIBLE);
		} else {
			noAttitude.setVisibility(View.GONE);
			ratingbar.setVisibility(View.VISIBLE);
			tvRatingbarValue.setText(mContentEntity.getAttitude());
			// Same percent-to-stars mapping as the effect rating, for the attitude score.
			int scorePercent = Integer.parseInt(mContentEntity.getAttitude().replace("%", ""));
			rbRatingbarDoctor.setRating(scorePercent / 20.0F);
		}
	}

	private void setTvPatient() {
		String patient;
		// Name and relation each appear only if not blank; the relation is put in parentheses and
		// the name is shortened by subStringFour. Example: a five-character name plus a relation
		// shows the first four characters, "...", then "(relation)".
		if (StringUtils.isBlank(mContentEntity.getPatientName()) && StringUtils.isBlank(mContentEntity.getPatientRelation())) {
			patient = "";
		} else if (StringUtils.isBlank(mContentEntity.getPatientName())) {
			patient = "(" + mContentEntity.getPatientRelation() + ")";
		} else if (StringUtils.isBlank(mContentEntity.getPatientRelation())) {
			patient = subStringFour(mContentEntity.getPatientName());
		} else {
			patient = subStringFour(mContentEntity.getPatientName()) + "(" + mContentEntity.getPatientRelation() + ")";
		}
		tvPatient.setText(mContext.getString(R.string.treatment_effect_comment_patient) + patient);
	}

	private String subStringFour(String patientName) {
		// Counts UTF-16 chars: names up to four stay whole, while longer ones keep the first four
		// chars followed by "...".
		if (patientName.length() > 4) {
			return patientName.substring(0, 4) + "...";
		} else {
			return patientName;
		}
	}

	private void setTvVisitDate() {
		// Type "0" selects the report visit date label; any other type uses the normal label, and
		// ctime is appended as received.
		if (REPORT.equals(mContentEntity.getType())) {
			tvVisitDate.setText(mContext.getString(R.string.treatment_effect_comment_report_visit_date) + mContentEntity.getCtime());
		} else {
			tvVisitDate.setText(mContext.getString(R.string.treatment_effect_comment_visit_date) + mContentEntity.getCtime());
		}
	}

	private void setCommentStatus() {
		// Uses the same "0" status test as setStatus, so the status text and the action text
		// always agree.
		if (NEED_COMMENT.equals(mContentEntity.getCommentStatus())) {
			tvGoComment.setText(mContext.getString(R.string.treatment_effect_go_comment));
		} else {
			tvGoComment.setText(R.string.treatment_effect_comment_look);
		}
	}

}
