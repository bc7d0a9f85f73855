/*
 * Binds the views of DoctorPersonalDetailsActivity's layout to the activity's fields, hooks up its
 * two click handlers, and later unbinds the fields. ButterKnife.inject(this), called from the
 * activity's onViewCreated, reaches this class by its name and runs inject with the activity as
 * both target and view source. reset is the reverse step. Every lookup goes through
 * finder.findRequiredView, so the content view must already be set and hold each id. Both
 * clickable views, rl_showMore and tv_next, forward to the activity's single clickView method,
 * which tells them apart by view id.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.ptt.doctorbrand.base.view.BaseExpandableTextView;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.AutoShowMoreFlowViewGroup;

public class DoctorPersonalDetailsActivity$$ViewInjector {
    /**
     * Each pair of lines looks up one id in source and stores the result in the matching field.
     * The quoted text names the field (and method) only to describe the binding when the view is
     * absent, in which case findRequiredView fails instead of returning null. A cast throws if the
     * layout holds a different view type under that id, for example a plain ImageView under
     * iv_doctordetails_name where RoundImageView is expected.
     */
    public static void inject(ButterKnife.Finder finder, final DoctorPersonalDetailsActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_doctordetails_name, "field 'mIvDoctorDetailsName'");
        target.mIvDoctorDetailsName = (RoundImageView) view;
        view = finder.findRequiredView(source, R.id.etv_professional_content, "field 'mBaseExpandableTextView'");
        target.mBaseExpandableTextView = (BaseExpandableTextView) view;
        view = finder.findRequiredView(source, R.id.asmflg_doctorDetails, "field 'mAutoShowMoreFlowViewGroup'");
        target.mAutoShowMoreFlowViewGroup = (AutoShowMoreFlowViewGroup) view;
        view = finder.findRequiredView(source, R.id.rl_showMore, "field 'mRlShowMore' and method 'clickView'");
        target.mRlShowMore = (RelativeLayout) view;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag among all its instances
        // and re-enables it by posting to the main thread. A second click that arrives before that
        // post runs is dropped, even when it lands on the other button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // clickView switches on the id of p0, so passing the clicked view through is what
                // selects the show-more branch.
                target.clickView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_doctorDetails_name, "field 'mTvDoctorDetailsName'");
        target.mTvDoctorDetailsName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_doctorDetails_brand, "field 'mTvDoctorDetailsBrand'");
        target.mTvDoctorDetailsBrand = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_doctorDetails_hospitalname, "field 'mTvDoctorDetailsHospitalname'");
        target.mTvDoctorDetailsHospitalname = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_1, "field 'mTv1'");
        target.mTv1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_doctorDetails_hotRank, "field 'mTvDoctorDetailsHotRank'");
        target.mTvDoctorDetailsHotRank = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_doctorDetails_perfect, "field 'mIvDoctorDetailsPerfect'");
        target.mIvDoctorDetailsPerfect = (ImageView) view;
        view = finder.findRequiredView(source, R.id.rl_1, "field 'mRl1'");
        target.mRl1 = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_2, "field 'mTv2'");
        target.mTv2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.rb_ratingbar_doctor, "field 'mRbRatingbarDoctor'");
        target.mRbRatingbarDoctor = (RatingBar) view;
        view = finder.findRequiredView(source, R.id.rl_effect, "field 'mRlEffect'");
        target.mRlEffect = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rb_attitude_doctor, "field 'mRbAttitudeDoctor'");
        target.mRbAttitudeDoctor = (RatingBar) view;
        view = finder.findRequiredView(source, R.id.rl_attitude, "field 'mRlAttitude'");
        target.mRlAttitude = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.iv_1, "field 'mIv1'");
        target.mIv1 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.rl_goodAt, "field 'mRlGoodAt'");
        target.mRlGoodAt = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.expandable_text, "field 'mExpandableText'");
        target.mExpandableText = (TextView) view;
        view = finder.findRequiredView(source, R.id.expand_collapse, "field 'mExpandCollapse'");
        target.mExpandCollapse = (ImageView) view;
        view = finder.findRequiredView(source, R.id.expand_footer, "field 'mExpandFooter'");
        target.mExpandFooter = (FrameLayout) view;
        view = finder.findRequiredView(source, R.id.tv_showMore, "field 'mTvShowMore'");
        target.mTvShowMore = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_showMore, "field 'mIvShowMore'");
        target.mIvShowMore = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_2, "field 'mIv2'");
        target.mIv2 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.rl_command, "field 'mRlCommand'");
        target.mRlCommand = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.iv_3, "field 'mIv3'");
        target.mIv3 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.rl_personMessage, "field 'mRlPersonMessage'");
        target.mRlPersonMessage = (RelativeLayout) view;
        // This id comes from a different R class than most lookups here, the same one the mLine1
        // annotation names. The result is kept as a plain View, so no cast can fail.
        view = finder.findRequiredView(source, com.example.payui.R.id.line1, "field 'mLine1'");
        target.mLine1 = view;
        view = finder.findRequiredView(source, R.id.tv_person_message, "field 'mTvPersonMessage'");
        target.mTvPersonMessage = (TextView) view;
        view = finder.findRequiredView(source, R.id.line2, "field 'mLine2'");
        target.mLine2 = view;
        view = finder.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'clickView'");
        target.mTvNext = (TextView) view;
        // Same debounced route as rl_showMore, but here clickView takes the tv_next branch, which
        // adds its own fast-click check on top of the debounce.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.patient_number, "field 'mPatientNumber'");
        target.mPatientNumber = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_sanjia, "field 'mIvSanJia'");
        target.mIvSanJia = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_liaoxiao_manyi, "field 'mTvLiaoXiao'");
        target.mTvLiaoXiao = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_taidu_manyi, "field 'mTvTaiDu'");
        target.mTvTaiDu = (TextView) view;
        // initData shows or hides model3 and view2 together, based on the disease tag list.
        view = finder.findRequiredView(source, R.id.model3, "field 'model3'");
        target.model3 = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
        // view2 is the divider that initData toggles along with model3.
        target.view2 = view;
        // This uses com.selvotec.android.R.id.rl_bottom, while the field annotation names
        // com.example.payui.R.id.rl_bottom.
        view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
        target.rlBottom = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.viewPadding, "field 'viewPadding'");
        target.viewPadding = view;
    }

    /**
     * Nulls every field that inject assigned, in the same order, so the activity no longer holds
     * the views. The click listeners set on rl_showMore and tv_next stay on those views.
     */
    public static void reset(DoctorPersonalDetailsActivity target) {
        target.mIvDoctorDetailsName = null;
        target.mBaseExpandableTextView = null;
        target.mAutoShowMoreFlowViewGroup = null;
        target.mRlShowMore = null;
        target.mTvDoctorDetailsName = null;
        target.mTvDoctorDetailsBrand = null;
        target.mTvDoctorDetailsHospitalname = null;
        target.mTv1 = null;
        target.mTvDoctorDetailsHotRank = null;
        target.mIvDoctorDetailsPerfect = null;
        target.mRl1 = null;
        target.mTv2 = null;
        target.mRbRatingbarDoctor = null;
        target.mRlEffect = null;
        target.mRbAttitudeDoctor = null;
        target.mRlAttitude = null;
        target.mIv1 = null;
        target.mRlGoodAt = null;
        target.mExpandableText = null;
        target.mExpandCollapse = null;
        target.mExpandFooter = null;
        target.mTvShowMore = null;
        target.mIvShowMore = null;
        target.mIv2 = null;
        target.mRlCommand = null;
        target.mIv3 = null;
        target.mRlPersonMessage = null;
        target.mLine1 = null;
        target.mTvPersonMessage = null;
        target.mLine2 = null;
        target.mTvNext = null;
        target.mPatientNumber = null;
        target.mIvSanJia = null;
        target.mTvLiaoXiao = null;
        target.mTvTaiDu = null;
        target.model3 = null;
        target.view2 = null;
        target.rlBottom = null;
        target.viewPadding = null;
    }
}
