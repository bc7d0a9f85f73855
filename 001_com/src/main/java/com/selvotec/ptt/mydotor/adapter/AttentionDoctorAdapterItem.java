/*
 * Fills one row of the "my doctor / followed doctors" list from an AttentionDoctor entity and
 * turns taps into navigation. init must run first, because ButterKnife.inject fills the view
 * fields and attaches the click listeners that bindData and onClick rely on. bindData stores the
 * entity and its activity, then sets the text, head image, article and consult labels and the two
 * red points. onClick dispatches by view id to a target activity and logs an analytics event.
 * Opening articles or visit times clears the matching red-point id on the shared entity, so a
 * later rebind keeps the dot hidden.
 */
package com.selvotec.ptt.mydotor.adapter;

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
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.prehospital.drinformation.DoctorVisitDetailActivity;
import com.selvotec.ptt.consulting.drconsult.ConsultingDoctorActivity;
import com.selvotec.ptt.doctorbrand.comment.activity.DoctorCommentActivity;
import com.selvotec.ptt.knowledge.detail.DoctorArticleActivity;
import com.selvotec.ptt.frontproduct.yellowpager.mydoctor.event.MyDoctorRedPointEvent;
import com.selvotec.ptt.mydotor.entity.AttentionDoctorEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

import org.apache.commons.lang.StringUtils;

/**
 * 我的医生/关注医生 适配器item
 */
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
     * Entity from the last bindData; the click handlers read it and clear its red-point ids.
     */
    private AttentionDoctorEntity.AttentionDoctor mAttentionDoctor;
    /**
     * Taken from the entity's own activity field; used as the context for navigation and
     * analytics.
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
        activity = (Activity) mAttentionDoctor.activity;
        setData();
        setHeadImg();
        initArticle();
        initConsult();
        refreshArticleRedPoint();
        refreshTimeRedPoint();
    }

    /**
     * 更新时间小红点
     */
    private void refreshTimeRedPoint() {
        // isNotEmpty treats both null and "" as no dot. goToDoctorVisitDetail sets the id to "" so
        // this branch hides the dot on rebind.
        if (StringUtils.isNotEmpty(mAttentionDoctor.scheduleRedPointId)) {
            iv_timeRedPoint.setVisibility(View.VISIBLE);
        } else {
            iv_timeRedPoint.setVisibility(View.GONE);
        }
    }

    /**
     * 更新文章小红点
     */
    private void refreshArticleRedPoint() {
        if (StringUtils.isNotEmpty(mAttentionDoctor.articleRedPointId)) {
            iv_articleRedPoint.setVisibility(View.VISIBLE);
        } else {
            iv_articleRedPoint.setVisibility(View.GONE);
        }
    }

    private void initConsult() {
        // A value of "0" means no consultations; equals throws on a null isHasFlow, so the entity
        // must always carry it.
        if (mAttentionDoctor.isHasFlow.equals("0")) {
            tv_consult.setText("暂无咨询");
            tv_consult.setTextColor(0xffc8c8c8);
            // The listener attached in init makes the view clickable, and this later call switches
            // that off, so taps on the grey label never reach onClick.
            tv_consult.setClickable(false);
        } else {
            tv_consult.setText("咨询列表");
            tv_consult.setTextColor(0xff000000);
            tv_consult.setClickable(true);
        }
    }

    private void initArticle() {
        // Mirrors initConsult with isHasArticle, so "0" disables tv_article and the article case
        // in onClick.
        if (mAttentionDoctor.isHasArticle.equals("0")) {
            tv_article.setText("暂无文章");
            tv_article.setTextColor(0xffc8c8c8);
            tv_article.setClickable(false);
        } else {
            tv_article.setText("专家文章");
            tv_article.setTextColor(0xff000000);
            tv_article.setClickable(true);
        }
    }

    private void setData() {
        tv_doctorName.setText(mAttentionDoctor.doctorName);
        tv_hospital.setText(mAttentionDoctor.hospitalName + " " + mAttentionDoctor.hospitalFacultyName);
        // A blank grade or the no-title value "无职称" hides both the grade and the separator line;
        // for example, a grade of "  " hides both.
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
        iv_doctorHead.setRectAdius(9);
        iv_doctorHeadTemp.setRectAdius(9);
        // Passes the entity's head URL to the shared image helper along with a default head
        // drawable. Only the visible head view is loaded; the temp view just gets the radius.
        HelperFactory.getInstance().getImaghelper().load(mAttentionDoctor.headImgUrl, iv_doctorHead, R.drawable.ptt_doctor_head_default_no_sperate);
    }

    @OnClick({R.id.tv_suggestion, R.id.rl_doctor, R.id.tv_consult, R.id.tv_time, R.id.tv_article})
    protected void onClick(View view) {
        // Reports the click to the trace agent before it is dispatched by id.
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.rl_doctor:
                goToDoctorInfoPage();
                break;
            // Reachable only when initConsult left tv_consult clickable.
            case R.id.tv_consult:
                goToConsultList();
                UmengUtil.umengClick(activity, "mydocterfollowconcultclick");
                break;
            case R.id.tv_article:
                goToDoctorArticle();
                UmengUtil.umengClick(activity, "mydocterfollowarticleupdateclick");
                break;
            case R.id.tv_time:
                goToDoctorVisitDetail();
                UmengUtil.umengClick(activity, "mydocterfollowtimeupdateclick");
                break;

            case R.id.tv_suggestion:
                goToSuggestion();
                UmengUtil.umengClick(activity, "mydocterfollowreviewclick");
                break;

            default:
                break;
        }
    }

    private void goToSuggestion() {
        DoctorCommentActivity.startActivity(activity, mAttentionDoctor.doctorId, mAttentionDoctor.doctorName);
    }

    private void goToConsultList() {
        ConsultingDoctorActivity.startActivityFromDoctor(activity, mAttentionDoctor.doctorId, mAttentionDoctor.doctorName);
    }

    private void goToDoctorArticle() {
        DoctorArticleActivity.startDoctorArticleActivity((Activity) mAttentionDoctor.activity, mAttentionDoctor.doctorId, mAttentionDoctor.doctorName);
        //如果文章小红点存在 则发送红点事件并清除小红点
        if (StringUtils.isNotEmpty(mAttentionDoctor.articleRedPointId)) {
            // Posts the event only when a dot was showing. Clearing the id afterwards stops repeat
            // taps from posting again and keeps the dot hidden if this entity is bound again.
            EventBus.getDefault().post(new MyDoctorRedPointEvent());
            iv_articleRedPoint.setVisibility(View.GONE);
            mAttentionDoctor.articleRedPointId = "";
        }
    }

    private void goToDoctorVisitDetail() {
        // Passes the fixed string "myDoctor" as the third argument to the detail screen.
        DoctorVisitDetailActivity.StartActivity(activity, mAttentionDoctor.doctorId,"myDoctor");
        //如果时间小红点存在 则发送红点事件并清除小红点
        if (StringUtils.isNotEmpty(mAttentionDoctor.scheduleRedPointId)) {
            EventBus.getDefault().post(new MyDoctorRedPointEvent());
            iv_timeRedPoint.setVisibility(View.GONE);
            mAttentionDoctor.scheduleRedPointId = "";
        }
    }

    private void goToDoctorInfoPage() {
        // Casts the entity's activity directly; this is the same object bindData stored in the
        // activity field.
        DoctorHomeActivity.startActivity((Activity) mAttentionDoctor.activity, mAttentionDoctor.doctorId, mAttentionDoctor.doctorName);
    }

}
