/*
 * Fills one row of the followed-doctor list from an AttentionDoctor entity and turns taps on the
 * row into navigation to that doctor's screens. init binds the views once per row. bindData can
 * then run many times as the row is reused, and each call rewrites every visibility, text, colour
 * and clickable flag so no state is left from an earlier entity. The article and schedule red dots
 * come from the entity's red point ids. Opening either screen clears its id and posts a
 * MyDoctorRedPointEvent.
 */
package com.selvotec.ptt.frontproduct.yellowpager.mydoctor.item;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.yellowpager.DoctorOutpatientInfoActivity;
import com.selvotec.ptt.knowledge.detail.DoctorArticleActivity;
import com.selvotec.ptt.consulting.drconsult.ConsultingDoctorActivity;
import com.selvotec.ptt.doctorbrand.comment.activity.CommentListActivity;
import com.selvotec.ptt.doctorbrand.comment.activity.TreatmentEffectActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.mydotor.entity.AttentionDoctorEntity;
import com.selvotec.ptt.frontproduct.yellowpager.mydoctor.event.MyDoctorRedPointEvent;

import de.greenrobot.event.EventBus;

import org.apache.commons.lang.StringUtils;

public class AttentionDoctorAdapterItem extends AbsAdapterItem<AttentionDoctorEntity.AttentionDoctor> {
    @InjectView(R.id.iv_doctor_head)
    RoundImageView iv_doctorHead;

    @InjectView(R.id.iv_doctor_head_temp)
    RoundImageView iv_doctorHeadTemp;

    @InjectView(R.id.tv_doctor_name)
    TextView tv_doctorName;

    @InjectView(R.id.tv_doctor_grade)
    TextView tv_doctorGrade;

    @InjectView(R.id.tv_hospital)
    TextView tv_hospital;

    @InjectView(R.id.tv_article)
    TextView tv_article;
    @InjectView(R.id.tv_consult)
    TextView tv_consult;
    @InjectView(R.id.iv_time_red_point)
    ImageView iv_timeRedPoint;
    @InjectView(R.id.iv_article_red_point)
    ImageView iv_articleRedPoint;
    @InjectView(R.id.tv_line)
    TextView tv_line;

    /**
     * The entity bound last. Click handlers blank its red point ids in place, so the change lasts
     * if the same entity is bound again.
     */
    private AttentionDoctorEntity.AttentionDoctor mAttentionDoctor;
    /**
     * Taken from the entity on every bind. The entity's activity must really be an Activity, or
     * the cast throws.
     */
    private Activity activity;

    @Override
    public int getItemLayout() {
        return R.layout.ptt_item_attention_doctor;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(AttentionDoctorEntity.AttentionDoctor attentionDoctor) {
        mAttentionDoctor = attentionDoctor;
        // activity is set before any view is filled, because the click handlers and analytics
        // calls read it.
        activity = (Activity) mAttentionDoctor.activity;
        setData();
        setHeadImg();
        initArticle();
        initConsult();
        refreshArticleRedPoint();
        refreshTimeRedPoint();
    }

    private void refreshTimeRedPoint() {
        // An empty or null id hides the dot, and any non-empty id shows it. This is the check that
        // keeps a dot hidden after goToDoctorVisitDetail blanks the id.
        if (StringUtils.isNotEmpty(mAttentionDoctor.scheduleRedPointId)) {
            iv_timeRedPoint.setVisibility(View.VISIBLE);
        } else {
            iv_timeRedPoint.setVisibility(View.GONE);
        }
    }

    private void refreshArticleRedPoint() {
        if (StringUtils.isNotEmpty(mAttentionDoctor.articleRedPointId)) {
            iv_articleRedPoint.setVisibility(View.VISIBLE);
        } else {
            iv_articleRedPoint.setVisibility(View.GONE);
        }
    }

    //设置咨询状态
    private void initConsult() {
        // isHasFlow must not be null here. Only "0" gives the grey, non-clickable "暂无咨询" state,
        // and any other value gives the black, clickable consult list.
        if (mAttentionDoctor.isHasFlow.equals("0")) {
            tv_consult.setText("暂无咨询");
            tv_consult.setTextColor(0xFFC8C8C8);
            // Attaching a click listener marks a view clickable, and bindData runs after init
            // attached it, so this flag is what actually disables the tap.
            tv_consult.setClickable(false);
        } else {
            tv_consult.setText("咨询列表");
            tv_consult.setTextColor(0xFF000000);
            tv_consult.setClickable(true);
        }
    }

    //设置文章状态
    private void initArticle() {
        // Same rule as initConsult, keyed on isHasArticle. It must be non-null, and "0" alone
        // disables the article link.
        if (mAttentionDoctor.isHasArticle.equals("0")) {
            tv_article.setText("暂无文章");
            tv_article.setTextColor(0xFFC8C8C8);
            tv_article.setClickable(false);
        } else {
            tv_article.setText("专家文章");
            tv_article.setTextColor(0xFF000000);
            tv_article.setClickable(true);
        }
    }

    private void setData() {
        tv_doctorName.setText(mAttentionDoctor.doctorName);
        tv_hospital.setText(mAttentionDoctor.hospitalName + " " + mAttentionDoctor.hospitalFacultyName);
        // A blank grade, for example "  ", or the "无职称" placeholder hides both the grade and the
        // divider line, so no separator is left dangling after the hospital.
        if (StringUtils.isBlank(mAttentionDoctor.grade) || "无职称".equals(mAttentionDoctor.grade)) {
            tv_line.setVisibility(View.GONE);
            tv_doctorGrade.setVisibility(View.GONE);
        } else {
            tv_line.setVisibility(View.VISIBLE);
            tv_doctorGrade.setVisibility(View.VISIBLE);
            tv_doctorGrade.setText(mAttentionDoctor.grade);
        }
    }

    private void setHeadImg() {
        // Both head views get a radius of 9, but only iv_doctorHead receives the loaded image,
        // with the default doctor head drawable passed along.
        iv_doctorHead.setRectAdius(9.0F);
        iv_doctorHeadTemp.setRectAdius(9.0F);
        HelperFactory.getInstance().getImaghelper().load(mAttentionDoctor.headImgUrl, iv_doctorHead, R.drawable.icon_default_doctor_head);
    }

    @OnClick({R.id.rl_doctor, R.id.tv_article, R.id.tv_consult, R.id.tv_schedule, R.id.tv_suggestion, R.id.tv_vote})
    protected void onClick(View view) {
        // One handler serves every listened view, chosen by id. Every branch except vote also
        // records an analytics click after starting the screen.
        switch (view.getId()) {
            case R.id.rl_doctor:
                goToDoctorInfoPage();
                break;
            case R.id.tv_article:
                goToDoctorArticle();
                UmengUtil.umengClick(activity, "mydocterfollowarticleupdateclick");
                break;
            case R.id.tv_consult:
                goToConsultList();
                UmengUtil.umengClick(activity,"mydocterfollowconcultclick");
                break;
            case R.id.tv_schedule:
                goToDoctorVisitDetail();
                UmengUtil.umengClick(activity,"mydocterfollowtimeupdateclick");
                break;
            case R.id.tv_suggestion:
                goToSuggestion();
                UmengUtil.umengClick(activity,"mydocterfollowreviewclick");
                break;
            case R.id.tv_vote:
                TreatmentEffectActivity.startActivity(activity, mAttentionDoctor.doctorId);//治疗效果投票
                break;
        }
    }

    private void goToSuggestion() {
        CommentListActivity.startActivity(activity, mAttentionDoctor.doctorId, mAttentionDoctor.doctorName);
    }

    private void goToConsultList() {
        ConsultingDoctorActivity.startActivityFromDoctor(activity, mAttentionDoctor.doctorId, mAttentionDoctor.doctorName);
    }

    //专家文章
    private void goToDoctorArticle() {
        DoctorArticleActivity.startDoctorArticleActivity((Activity) (mAttentionDoctor.activity), mAttentionDoctor.doctorId, mAttentionDoctor.doctorName);
        // The dot is cleared three ways: an event is posted, the view is hidden now, and the
        // entity id is blanked so refreshArticleRedPoint keeps it hidden on a rebind.
        if (StringUtils.isNotEmpty(mAttentionDoctor.articleRedPointId)) {
            EventBus.getDefault().post(new MyDoctorRedPointEvent());
            iv_articleRedPoint.setVisibility(View.GONE);
            mAttentionDoctor.articleRedPointId = "";
        }
    }

    //出诊详情
    private void goToDoctorVisitDetail() {
        DoctorOutpatientInfoActivity.start(activity, mAttentionDoctor.doctorId);
        // Same clearing sequence as the article dot, applied to the schedule dot and
        // scheduleRedPointId.
        if (StringUtils.isNotEmpty(mAttentionDoctor.scheduleRedPointId)) {
            EventBus.getDefault().post(new MyDoctorRedPointEvent());
            iv_timeRedPoint.setVisibility(View.GONE);
            mAttentionDoctor.scheduleRedPointId = "";
        }
    }

    //医生主页
    private void goToDoctorInfoPage() {
        DoctorHomeActivity.startActivity((Activity) mAttentionDoctor.activity, mAttentionDoctor.doctorId, mAttentionDoctor.doctorName);
    }

}
