/*
 * Shows the details of a doctor handling a patient request: the doctor's profile, ratings and
 * hospitals, plus a state panel whose layout depends on a status code in the loaded data. init
 * binds the views, keeps the host ReceivePatientDoctorActivity and starts the load. getData queues
 * a ReceivePatientApi built with this fragment and the host intent's peerRankId, and onRefresh
 * repeats that after showing the loading state. onSuccess fills the views and stores the ids that
 * onClick later passes to the doctor home, chat and service screens; onError shows the message and
 * the error state.
 */
package com.selvotec.ptt.flow.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.flow.activity.MultiFlowActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.flow.api.ReceivePatientApi;
import com.selvotec.ptt.flow.entity.ReceivePatientDetailEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.ServiceSelectActivity;

/**
 * 接诊医生详情页
 */
public class ReceivePatientDoctorFragment extends AbsBaseFragment {
    @InjectView(R.id.iv_doctor_face)
    public RoundImageView iv_doctor_face;// 医生头像
    @InjectView(R.id.tv_doctor_name)
    public TextView tv_doctor_name;// 医生名字+职位
    @InjectView(R.id.tv_hospital)
    public TextView tv_hospital;// 医院/科室
    @InjectView(R.id.tv_vote_num)
    public TextView tv_vote_num;//医生投票数
    @InjectView(R.id.tv_patient_num)
    public TextView tv_patient_num;//患者数
    @InjectView(R.id.replay_rate)
    public TextView replay_rate;//24小时回复率
    @InjectView(R.id.ratingbar_effect)
    public RatingBar ratingbar_effect;//用户对医生效果满意度
    @InjectView(R.id.ratingbar_attitude)
    public RatingBar ratingbar_attitude;//用户对医生态度满意度
    @InjectView(R.id.effect_percent)
    public TextView effect_percent;//用户对医生效果满意度百分比
    @InjectView(R.id.tv_attitude_empty)
    public TextView tv_attitude_empty;//用户对医生态度满意度暂无
    @InjectView(R.id.tv_effect_empty)
    public TextView tv_effect_empty;//用户对医生效果满意度暂无
    @InjectView(R.id.attitude_percent)
    public TextView attitude_percent;//用户对医生态度满意度百分比
    @InjectView(R.id.tv_more_info)
    public TextView tv_more_info;//医生擅长
    @InjectView(R.id.tv_go_chat)
    public TextView tv_go_chat;//跳转到聊天界面
    @InjectView(R.id.tv_phone)
    public TextView tv_phone;//一键医生服务
    @InjectView(R.id.tv_status)
    public TextView tv_status;// 状态标题
    @InjectView(R.id.ll_limit)
    public LinearLayout ll_limit;// 已达到上限
    @InjectView(R.id.rl_state)
    public RelativeLayout rl_state;//状态
    @InjectView(R.id.ll_refuse)
    public LinearLayout ll_refuse;//拒绝的情况
    @InjectView(R.id.ll_wait)
    public LinearLayout ll_wait;//等待中
    @InjectView(R.id.ll_notice)
    public LinearLayout ll_notice;//提示
    @InjectView(R.id.tv_title_notice)
    public TextView tv_title_notice;//提示标题
    @InjectView(R.id.tv_content_notice)
    public TextView tv_content_notice;//提示内容
    @InjectView(R.id.tv_wait_1)
    public TextView tv_wait_1;//等待内容1
    @InjectView(R.id.tv_wait_2)
    public TextView tv_wait_2;//等待内容2
    @InjectView(R.id.tv_refuse_title1)
    public TextView tv_refuse_title1;//拒绝小标题1
    @InjectView(R.id.tv_refuse_des1)
    public TextView tv_refuse_des1;//拒绝原因1
    @InjectView(R.id.tv_refuse_title2)
    public TextView tv_refuse_title2;//拒绝小标题2
    @InjectView(R.id.tv_refuse_des2)
    public TextView tv_refuse_des2;//拒绝原因2
    @InjectView(R.id.iv_sanjia_tag)
    public ImageView iv_sanjia_tag;//是否是三甲医生
    @InjectView(R.id.tv_online_des)
    public TextView tv_online_des;//窄屏时改为服务患者数
    /**
     * Host activity cast in init; getData reads its intent and onClick launches screens from it,
     * so it has to be set before either runs.
     */
    ReceivePatientDoctorActivity mActivity;
    private String mSpaceId;//医生spaceid
    private String doctorId;//医生doctorid
    private String doctorName;//医生doctorName
    /**
     * Flow id from the last successful load; the chat button hands it to MultiFlowActivity.
     */
    private String mBaseFlowId;

    @Override
    protected void init(Bundle savedInstanceState, View mContentView) {
        // Injection comes first because getData already writes to tv_online_des, and the cast
        // comes before getData because getData reads mActivity's intent.
        ButterKnife.inject(this, mContentView);
        mActivity = (ReceivePatientDoctorActivity) getActivity();
        getData();
    }


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_receive_patient_doctor;
    }

    @Override
    protected void onRefresh() {
        // Switches the fragment to its loading state before reissuing the same request; the views
        // keep their old contents until onSuccess overwrites them.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        getData();
    }

    @OnClick({R.id.tv_phone, R.id.tv_go_chat, R.id.rl_goto_doctor})
    public void onClick(View v) {
        // All three buttons need the network, so with no connection a toast is shown and nothing
        // is launched.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow("网络不给力，请检查网络设置");
            return;
        }
        // The ids passed below are filled only by onSuccess, so a click before a successful load
        // passes null values.
        switch (v.getId()) {
            case R.id.rl_goto_doctor://跳转到医生空间
                DoctorHomeActivity.startActivity(mActivity, doctorId, doctorName);
                break;
            case R.id.tv_go_chat://跳转到聊天
                MultiFlowActivity.startActivity(mActivity, mBaseFlowId);

                break;
            case R.id.tv_phone://一键医生服务
                ServiceSelectActivity.startActivity(getActivity(), mSpaceId, null, "service_case");
                break;
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        // The request is built with this fragment and the peerRankId extra of the host activity's
        // intent; a missing extra gives null.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new ReceivePatientApi(this, mActivity.getIntent().getStringExtra("peerRankId")));
        // Display width in pixels: below 800, for example on a 720-pixel-wide screen, the label is
        // replaced with the shorter patients-served text, while at 1080 the layout's own text is
        // kept.
        if (getActivity().getWindowManager().getDefaultDisplay().getWidth() < 800)
            tv_online_des.setText("服务患者数:");
    }

    public void onSuccess(ReceivePatientDetailEntity.DetailContent entity) {
        // The success state is set and the flow id is stored even when doctorInfo is null; in that
        // case nothing else on the page, the status panel included, is updated.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        mBaseFlowId = entity.baseFlowId;//赋值到聊天中
        if (entity.doctorInfo != null) {
            mSpaceId = entity.doctorInfo.spaceId;
            doctorId = entity.doctorInfo.doctorId;
            doctorName = entity.doctorInfo.doctorName;
            // Only the exact string "1" makes the tag visible; any other value leaves the tag with
            // its layout visibility.
            if ("1".equals(entity.doctorInfo.isSanJia))
                iv_sanjia_tag.setVisibility(View.VISIBLE);//三甲医生
            HelperFactory.getInstance().getImaghelper().load(entity.doctorInfo.logoUrl, iv_doctor_face, R.drawable.icon_default_doctor_head);
            //极端情况下，后台数据都可能是空的，所以做个判断
            SpannableString spannableString;
            // Name, grade and, when present, education grade are joined by single spaces.
            if (TextUtils.isEmpty(entity.doctorInfo.educateGrade))
                spannableString = new SpannableString(entity.doctorInfo.doctorName + " " + entity.doctorInfo.grade);
            else
                spannableString = new SpannableString(entity.doctorInfo.doctorName + " " + entity.doctorInfo.grade + " " + entity.doctorInfo.educateGrade);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#323232"));
            RelativeSizeSpan sizeSpan01 = new RelativeSizeSpan(0.84f);
            StyleSpan styleSpan_B = new StyleSpan(Typeface.BOLD);
            // The spans assume the name is followed by exactly one space: bold covers the name,
            // while the 0.84 size and #323232 colour run from just past that space to the end. For
            // example, name "Li" and grade "Chief" give "Li Chief"; bold spans 0 to 2, and size
            // and colour span 3 to 8. The check reads the doctorName field, which was just
            // assigned the same value.
            if (!TextUtils.isEmpty(doctorName)) {
                spannableString.setSpan(styleSpan_B, 0, entity.doctorInfo.doctorName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(sizeSpan01, entity.doctorInfo.doctorName.length() + 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(foregroundColorSpan, entity.doctorInfo.doctorName.length() + 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tv_doctor_name.setText(spannableString);
            StringBuffer hosptialbuffer = new StringBuffer();
            // Hospital and faculty entries are joined one per line with no trailing newline, so
            // two entries A and B give "A\nB"; a null or empty list leaves tv_hospital unchanged.
            if (entity.doctorInfo.hospitalFacultyList != null && entity.doctorInfo.hospitalFacultyList.size() > 0) {
                for (int i = 0; i < entity.doctorInfo.hospitalFacultyList.size(); i++) {
                    if (i == (entity.doctorInfo.hospitalFacultyList.size() - 1)) {
                        hosptialbuffer.append(entity.doctorInfo.hospitalFacultyList.get(i));
                    } else {
                        hosptialbuffer.append(entity.doctorInfo.hospitalFacultyList.get(i)).append("\n");
                    }
                }
                tv_hospital.setText(hosptialbuffer.toString());
            }
            tv_vote_num.setText(entity.doctorInfo.doctorVoteCnt);
            tv_patient_num.setText(entity.doctorInfo.patientCnt);
            if (!TextUtils.isEmpty(entity.doctorInfo.effect)) {
                // effect is a percentage, and dividing by 20 maps 100 to a rating of 5: "90" gives
                // 4.5 and the text "90%满意".
                float effectf = Float.parseFloat(entity.doctorInfo.effect) / 20;
                effect_percent.setText(entity.doctorInfo.effect + "%满意");
                ratingbar_effect.setRating(effectf);
                ratingbar_effect.setVisibility(View.VISIBLE);
                effect_percent.setVisibility(View.VISIBLE);
                tv_effect_empty.setVisibility(View.GONE);
            } else {
                ratingbar_effect.setVisibility(View.GONE);
                effect_percent.setVisibility(View.GONE);
                tv_effect_empty.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(entity.doctorInfo.attitude)) {
                // Same 0 to 100 into 0 to 5 mapping as effect, so "75" gives a rating of 3.75.
                float attitudef = Float.parseFloat(entity.doctorInfo.attitude) / 20;
                attitude_percent.setText(entity.doctorInfo.attitude + "%满意");
                ratingbar_attitude.setRating(attitudef);
                attitude_percent.setVisibility(View.VISIBLE);
                ratingbar_attitude.setVisibility(View.VISIBLE);
                tv_attitude_empty.setVisibility(View.GONE);
            } else {
                attitude_percent.setVisibility(View.GONE);
                ratingbar_attitude.setVisibility(View.GONE);
                tv_attitude_empty.setVisibility(View.VISIBLE);
            }
            //24小时回复率
            replay_rate.setText(entity.doctorInfo.replyRate24H);
            //医生擅长
            tv_more_info.setText(Html.fromHtml("<font color='#000000'><strong>" + "擅长：" + "</strong></font>" +
                    "<font color='#151515'>" + entity.doctorInfo.specialize + "</font>"));
            // Each case sets the visibility of the chat button and of all six state views itself,
            // so the previous load's state does not carry over; a code other than "1" to "5"
            // changes none of them.
            String status = entity.status;
            switch (status) {
                case "1"://提示
                    tv_go_chat.setVisibility(View.GONE);
                    ll_limit.setVisibility(View.GONE);
                    tv_status.setVisibility(View.GONE);
                    ll_wait.setVisibility(View.GONE);
                    ll_refuse.setVisibility(View.GONE);
                    ll_notice.setVisibility(View.VISIBLE);
                    // Only the first content item is used; with no items the notice keeps its
                    // earlier texts.
                    if (entity.statusDesc != null && entity.statusDesc.content != null && entity.statusDesc.content.size() > 0) {
                        tv_title_notice.setText(entity.statusDesc.content.get(0).subTitle);
                        tv_content_notice.setText(entity.statusDesc.content.get(0).desc);
                    }
                    rl_state.setVisibility(View.VISIBLE);
                    break;
                case "2"://已达到上限
                    tv_go_chat.setVisibility(View.GONE);
                    ll_limit.setVisibility(View.VISIBLE);
                    tv_status.setVisibility(View.GONE);
                    ll_wait.setVisibility(View.GONE);
                    ll_notice.setVisibility(View.GONE);
                    ll_refuse.setVisibility(View.GONE);
                    rl_state.setVisibility(View.GONE);
                    break;
                case "3"://等待中
                    tv_go_chat.setVisibility(View.GONE);
                    ll_limit.setVisibility(View.GONE);
                    tv_status.setVisibility(View.VISIBLE);
                    ll_wait.setVisibility(View.VISIBLE);
                    ll_notice.setVisibility(View.GONE);
                    ll_refuse.setVisibility(View.GONE);
                    // At least two content items are required because both are read; with fewer,
                    // the title and both wait texts are left as they were.
                    if (entity.statusDesc != null && entity.statusDesc.content != null && entity.statusDesc.content.size() > 1) {
                        tv_status.setText(entity.statusDesc.title);
                        tv_wait_1.setText(entity.statusDesc.content.get(0).desc);
                        tv_wait_2.setText(entity.statusDesc.content.get(1).desc);
                    }
                    rl_state.setVisibility(View.VISIBLE);
                    break;
                case "4"://拒绝
                    rl_state.setVisibility(View.VISIBLE);
                    tv_go_chat.setVisibility(View.GONE);
                    ll_limit.setVisibility(View.GONE);
                    ll_wait.setVisibility(View.GONE);
                    ll_notice.setVisibility(View.GONE);
                    tv_status.setVisibility(View.VISIBLE);
                    ll_refuse.setVisibility(View.VISIBLE);
                    // Same two-item rule: the title and both refusal reasons are set only when the
                    // list holds two or more entries.
                    if (entity.statusDesc != null && entity.statusDesc.content != null && entity.statusDesc.content.size() > 1) {
                        tv_status.setText(entity.statusDesc.title);
                        tv_refuse_title1.setText(entity.statusDesc.content.get(0).subTitle);
                        tv_refuse_des1.setText(entity.statusDesc.content.get(0).desc);
                        tv_refuse_title2.setText(entity.statusDesc.content.get(1).subTitle);
                        tv_refuse_des2.setText(entity.statusDesc.content.get(1).desc);
                    }
                    break;
                case "5"://可以进入聊天
                    // This is the only status that shows the chat button, which opens
                    // MultiFlowActivity with mBaseFlowId; the whole state panel is hidden.
                    tv_go_chat.setVisibility(View.VISIBLE);
                    ll_limit.setVisibility(View.GONE);
                    ll_wait.setVisibility(View.GONE);
                    ll_notice.setVisibility(View.GONE);
                    tv_status.setVisibility(View.GONE);
                    ll_refuse.setVisibility(View.GONE);
                    rl_state.setVisibility(View.GONE);
                    break;
            }
        }
    }

    public void onError(String errorMsg) {
        // The message is shown before the fragment switches to its error state; the views keep
        // whatever an earlier load put in them.
        ToastUtil.longShow(errorMsg);
        setFragmentStatus(FRAGMENT_STATUS_ERROR);
    }
}
