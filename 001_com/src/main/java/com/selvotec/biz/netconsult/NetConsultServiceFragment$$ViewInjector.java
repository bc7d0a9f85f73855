/*
 * Binds the fragment's layout views to its package-private fields and later detaches them. inject
 * is reached through ButterKnife.inject from the fragment's init. For each id it asks the
 * ButterKnife Finder for a required view inside source, casts the view to the field's declared
 * type and stores it on target. Ten of the views also get a click listener that forwards to
 * target.onClick. reset sets every one of those fields back to null. Both methods must stay in
 * step with the @InjectView and @OnClick annotations on NetConsultServiceFragment, because the
 * fragment reads these fields directly.
 */
package com.selvotec.biz.netconsult;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.biz.yizhen.widget.MyTextViewGetLine;

/**
 * Holds only static methods and no state, so the same code serves every fragment instance it is
 * given.
 */
public class NetConsultServiceFragment$$ViewInjector
{
    /**
     * source is whatever the fragment passed to ButterKnife.inject, here its inflated content
     * view, and finder knows how to search that kind of source. target is final because the
     * anonymous click listeners below capture it and call back into it long after inject returns.
     */
    public static void inject (ButterKnife.Finder finder, final NetConsultServiceFragment target, Object source)
    {
        // One local is reused for every lookup. Each value is used by its cast and, where there is
        // one, its listener before the next lookup overwrites it, so the order of the statements
        // inside each pair matters.
        View view;
        // findRequiredView throws, naming the quoted field, when the id is absent from source. A
        // layout that drops any of these ids therefore breaks the whole injection instead of
        // leaving one field null.
        view = finder.findRequiredView(source, R.id.iv_net_consult_doctor_head, "field 'ivNetConsultDoctorHead'");
        // The cast is not checked against the layout. If the XML declares a different widget class
        // for this id, a ClassCastException is thrown here, and the fields after it are never
        // assigned.
        target.ivNetConsultDoctorHead = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_sanjia_tag, "field 'ivSanJiaTag'");
        target.ivSanJiaTag = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'");
        target.tvDoctorName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_selvotec_auth, "field 'tvSelvotecAuth'");
        target.tvSelvotecAuth = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_grade, "field 'tvDoctorGrade'");
        target.tvDoctorGrade = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_hospital, "field 'tvDoctorHospital'");
        target.tvDoctorHospital = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_net_consult_doctor_requirement_content, "field 'tvNetConsultDoctorRequirementContent'");
        // The requirement text must be the project's MyTextViewGetLine widget, because the
        // fragment calls its setChanged line-count callback. A plain TextView under this id would
        // fail the cast.
        target.tvNetConsultDoctorRequirementContent = (MyTextViewGetLine) view;
        // The description names both the field and onClick because this id carries a field binding
        // and a click binding, so an error message points at both uses.
        view = finder.findRequiredView(source, R.id.iv_net_consult_doctor_requirement_content_arrow, "field 'ivNetConsultDoctorRequirementContentArrow' and method 'onClick'");
        target.ivNetConsultDoctorRequirementContentArrow = (ImageView) view;
        // DebouncingOnClickListener runs doClick for an accepted click and ignores further clicks
        // until the main thread has re-enabled it. A fast double tap therefore reaches the
        // fragment once.
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick (View v)
                    {
                        // Every listener forwards the raw view to the same onClick, which tells
                        // the cases apart by view.getId(). A new clickable id needs both a
                        // listener here and a case in that switch.
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_net_consult_doctor_requirement, "field 'rlNetConsultDoctorRequirement' and method 'onClick'");
        target.rlNetConsultDoctorRequirement = (RelativeLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick (View v)
                    {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_patient_need_to_consult, "field 'rlPatientNeedToConsult'");
        target.rlPatientNeedToConsult = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_patient_need_to_consult_name, "field 'tvPatientNeedToConsultName'");
        target.tvPatientNeedToConsultName = (TextView) view;
        // XGridView comes from the project's customlistviews package. The fragment sets its
        // adapter and item-click listener only after data arrives.
        view = finder.findRequiredView(source, R.id.xgv_services, "field 'xgvServices'");
        target.xgvServices = (XGridView) view;
        view = finder.findRequiredView(source, R.id.tv_free2pay_hint, "field 'tvFree2PayHint'");
        target.tvFree2PayHint = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_service_intro_content, "field 'tvServiceIntroContent'");
        target.tvServiceIntroContent = (MyTextViewGetLine) view;
        view = finder.findRequiredView(source, R.id.iv_service_intro_content_arrow, "field 'ivServiceIntroContentArrow' and method 'onClick'");
        target.ivServiceIntroContentArrow = (ImageView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick (View v)
                    {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_service_intro, "field 'rlServiceIntro' and method 'onClick'");
        target.rlServiceIntro = (RelativeLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick (View v)
                    {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_why_pay_arrow, "field 'ivWhyPayArrow' and method 'onClick'");
        target.ivWhyPayArrow = (ImageView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick (View v)
                    {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_why_pay_content, "field 'tvWhyPayContent'");
        target.tvWhyPayContent = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_solemn_promise, "field 'rlSolemnPromise'");
        target.rlSolemnPromise = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_solemn_promise_content, "field 'rlSolemnPromiseContent'");
        target.rlSolemnPromiseContent = (RelativeLayout) view;
        // rlWhyPay and ivWhyPayArrow both reach the same toggle in the fragment, so a tap on
        // either flips the pay explanation exactly once.
        view = finder.findRequiredView(source, R.id.rl_why_pay, "field 'rlWhyPay' and method 'onClick'");
        target.rlWhyPay = (RelativeLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick (View v)
                    {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_why_pay_content, "field 'rlWhyPayContent'");
        target.rlWhyPayContent = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_solemn_promise_content, "field 'tvSolemnPromiseContent'");
        target.tvSolemnPromiseContent = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_service_name, "field 'tvServiceName'");
        target.tvServiceName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_service_price, "field 'tvServicePrice'");
        target.tvServicePrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_service_price_unit, "field 'tvServicePriceUnit'");
        target.tvServicePriceUnit = (TextView) view;
        // The action button's click is the one that starts the consult or purchase flow in the
        // fragment.
        view = finder.findRequiredView(source, R.id.btn_immediate_do, "field 'btnImmediateDo' and method 'onClick'");
        target.btnImmediateDo = (Button) view;
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick (View v)
                    {
                        target.onClick(v);
                    }
                });
        // These fields keep snake_case names. The description strings quote them exactly as
        // declared, so that error messages match the source.
        view = finder.findRequiredView(source, R.id.rb_effect_ratingbar_doctor, "field 'rb_effect_ratingbar_doctor'");
        target.rb_effect_ratingbar_doctor = (RatingBar) view;
        view = finder.findRequiredView(source, R.id.tv_effect_ratingbar_value, "field 'tv_effect_ratingbar_value'");
        target.tv_effect_ratingbar_value = (TextView) view;
        view = finder.findRequiredView(source, R.id.rb_ratingbar_doctor, "field 'rb_ratingbar_doctor'");
        target.rb_ratingbar_doctor = (RatingBar) view;
        view = finder.findRequiredView(source, R.id.tv_ratingbar_value, "field 'tv_ratingbar_value'");
        target.tv_ratingbar_value = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_patient_vote, "field 'rl_patient_vote' and method 'onClick'");
        target.rl_patient_vote = (RelativeLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick (View v)
                    {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_vote_value, "field 'tv_vote_value'");
        target.tv_vote_value = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_service_label, "field 'llServicesLabel'");
        target.llServicesLabel = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.rl_services_label, "field 'rlServicesLabel' and method 'onClick'");
        target.rlServicesLabel = (RelativeLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick (View v)
                    {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_my_flow_with_doctor, "field 'rlMyFlowWithDoctor' and method 'onClick'");
        target.rlMyFlowWithDoctor = (RelativeLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick (View v)
                    {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_patient_flow_title, "field 'tvPatientFlowTitle'");
        target.tvPatientFlowTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
        target.tvPatientName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_patient_flow_count, "field 'tvPatientFlowCount'");
        target.tvPatientFlowCount = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_patient_flow_time, "field 'tvPatientFlowTime'");
        target.tvPatientFlowTime = (TextView) view;
    }

    /**
     * Clears every field that inject assigned, so the fragment holds no views once its view
     * hierarchy is torn down. The fragment reaches this through ButterKnife.reset in
     * onDestroyView, and until inject runs again each of these fields reads null.
     */
    public static void reset (NetConsultServiceFragment target)
    {
        target.ivNetConsultDoctorHead = null;
        target.ivSanJiaTag = null;
        target.tvDoctorName = null;
        target.tvSelvotecAuth = null;
        target.tvDoctorGrade = null;
        target.tvDoctorHospital = null;
        target.tvNetConsultDoctorRequirementContent = null;
        target.ivNetConsultDoctorRequirementContentArrow = null;
        target.rlNetConsultDoctorRequirement = null;
        target.rlPatientNeedToConsult = null;
        target.tvPatientNeedToConsultName = null;
        target.xgvServices = null;
        target.tvFree2PayHint = null;
        target.tvServiceIntroContent = null;
        target.ivServiceIntroContentArrow = null;
        target.rlServiceIntro = null;
        target.ivWhyPayArrow = null;
        target.tvWhyPayContent = null;
        target.rlSolemnPromise = null;
        target.rlSolemnPromiseContent = null;
        target.rlWhyPay = null;
        target.rlWhyPayContent = null;
        target.tvSolemnPromiseContent = null;
        target.tvServiceName = null;
        target.tvServicePrice = null;
        target.tvServicePriceUnit = null;
        target.btnImmediateDo = null;
        target.rb_effect_ratingbar_doctor = null;
        target.tv_effect_ratingbar_value = null;
        target.rb_ratingbar_doctor = null;
        target.tv_ratingbar_value = null;
        target.rl_patient_vote = null;
        target.tv_vote_value = null;
        target.llServicesLabel = null;
        target.rlServicesLabel = null;
        target.rlMyFlowWithDoctor = null;
        target.tvPatientFlowTitle = null;
        target.tvPatientName = null;
        target.tvPatientFlowCount = null;
        target.tvPatientFlowTime = null;
    }
}
