/*
 * Fills the eighteen view fields of a DoctorViewHolder from a doctor row and empties them again.
 * inject finds each view by id in source and casts it to the field's type: ImageView for the
 * avatar and price icons, RatingBar for the two ratings, LinearLayout for the price area and
 * TextView for the rest. reset nulls the same eighteen fields. The doctor row's bind code writes
 * to these fields, so inject has to run before it.
 */
package com.selvotec.android.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SearchActivity$DoctorViewHolder$$ViewInjector
{
    /**
     * Lookups run in field order and each is required, so a layout missing any id stops inject
     * with an error naming that field and leaves the fields after it unset.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.android.search.SearchActivity.DoctorViewHolder target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'mAvatar'");
        target.mAvatar = (ImageView) view;
        view = finder.findRequiredView(source, 2131302823, "field 'mName'");
        target.mName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_tag1, "field 'mDoctorTag1'");
        target.mDoctorTag1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_tag2, "field 'mDoctorTag2'");
        target.mDoctorTag2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_grade, "field 'mGrade'");
        target.mGrade = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_hospital_faculty, "field 'mHospitalFaculty'");
        target.mHospitalFaculty = (TextView) view;
        // The casts must match the widgets declared in the layout; a view of another class under
        // this id fails here with ClassCastException rather than later at bind time.
        view = finder.findRequiredView(source, R.id.rb_effect_rating, "field 'mEffectRating'");
        target.mEffectRating = (RatingBar) view;
        view = finder.findRequiredView(source, R.id.tv_effect_rating_text, "field 'mEffectRatingText'");
        target.mEffectRatingText = (TextView) view;
        view = finder.findRequiredView(source, R.id.rb_attitude_rating, "field 'mAttitudeRating'");
        target.mAttitudeRating = (RatingBar) view;
        view = finder.findRequiredView(source, R.id.tv_attitude_rating_text, "field 'mAttitudeRatingText'");
        target.mAttitudeRatingText = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_goodat, "field 'mGoodAt'");
        target.mGoodAt = (TextView) view;
        // The price area is kept as one LinearLayout so the doctor row can hide or show all prices
        // together when the row has none.
        view = finder.findRequiredView(source, R.id.rl_price_view, "field 'mPriceView'");
        target.mPriceView = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.iv_price_icon1, "field 'mPriceIcon1'");
        target.mPriceIcon1 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_price_num1, "field 'mPriceNum1'");
        target.mPriceNum1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_price_type1, "field 'mPriceType1'");
        target.mPriceType1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_price_icon2, "field 'mPriceIcon2'");
        target.mPriceIcon2 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_price_num2, "field 'mPriceNum2'");
        target.mPriceNum2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_price_type2, "field 'mPriceType2'");
        target.mPriceType2 = (TextView) view;
    }

    /**
     * Releases the row's views; after it every field is null, so the holder must not be bound
     * until inject runs again.
     */
    public static void reset(com.selvotec.android.search.SearchActivity.DoctorViewHolder target)
    {
        target.mAvatar = null;
        target.mName = null;
        target.mDoctorTag1 = null;
        target.mDoctorTag2 = null;
        target.mGrade = null;
        target.mHospitalFaculty = null;
        target.mEffectRating = null;
        target.mEffectRatingText = null;
        target.mAttitudeRating = null;
        target.mAttitudeRatingText = null;
        target.mGoodAt = null;
        target.mPriceView = null;
        target.mPriceIcon1 = null;
        target.mPriceNum1 = null;
        target.mPriceType1 = null;
        target.mPriceIcon2 = null;
        target.mPriceNum2 = null;
        target.mPriceType2 = null;
    }
}
