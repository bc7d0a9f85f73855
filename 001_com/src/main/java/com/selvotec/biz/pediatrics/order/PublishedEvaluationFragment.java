/*
 * Lets the user rate and review the appointment behind one reservation order and submit the
 * review. init binds the views, reads reservOrderId from the hosting activity's intent and queues
 * PublishedEvaluationInfoAPI, passing the fragment itself. getAllInfo takes the resulting info
 * entity and either closes the screen or fills in the doctor, the scheduled time and a default
 * actual meeting time. OnClick opens the time picker, or, when online, validates the form in
 * getEvaluation and queues PublishedEvaluationAPI; submitEvaluation handles that result entity.
 * mHour and mMinite are shared by getAllInfo, the picker preset and the picker's confirm callback.
 */
package com.selvotec.biz.pediatrics.order;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pediatrics.order.api.PublishedEvaluationAPI;
import com.selvotec.biz.pediatrics.order.api.PublishedEvaluationInfoAPI;
import com.selvotec.biz.pediatrics.order.entity.PublishedEvaluationEntity;
import com.selvotec.biz.pediatrics.order.entity.PublishedEvaluationInfoEntity;
import com.selvotec.biz.pediatrics.widget.MeetTimeSelectDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：发表评价的fragment
 */
public class PublishedEvaluationFragment extends AbsBaseFragment {
    @InjectView(R.id.published_iv_mydoctor_head)
    RoundImageView mDoctorHead;
    @InjectView(R.id.published_tv_mydoctor_name)
    TextView mDoctorName;
    @InjectView(R.id.published_tv_mydoctor_grade)
    TextView mDoctorGrade;
    @InjectView(R.id.published_tv_mydoctor_hospital_info)
    TextView mDoctorHospital;
    @InjectView(R.id.evaluation_meet_time)
    TextView mMeetTime;
    @InjectView(R.id.evaluation_real_meet_time)
    TextView mRealMeetTime;
    @InjectView(R.id.rating_star)
    RatingBar mRatingStar;
    @InjectView(R.id.edit_evaluation)
    EditText mEditEvaluation;
    @InjectView(R.id.tv_publishe_btn)
    TextView mPublisheBtn;

    /**
     * Sent with both API requests and forwarded to the success screen; null if the intent has no
     * reservOrderId extra.
     */
    private String reservOrderId;

    /**
     * These three are filled only in getEvaluation, right before the submit request is built.
     */
    private String star;
    private String desc;
    private String realMeetingTime;

    // 选择框的时间
    public int mHour;
    /**
     * Start at 0, are seeded by getAllInfo from the server defaults, are overwritten by each
     * picker confirm, and preselect the picker on the next open.
     */
    public int mMinite;
    /**
     * Keeps the server's default minute as text so the first display keeps its format: a default
     * of "05" shows as 9:05, while the int would give 9:5.
     */
    private String mStringMinite;
    /**
     * Created once in init and reused for every open; its confirm listener is replaced each time
     * it opens.
     */
    MeetTimeSelectDialog meetTimeSelectDialog;


    @Override
    protected int getContentLayout() {
        return R.layout.biz_fragment_published_evaluation;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Binding must come first, because the touch listener below is set on mEditEvaluation.
        ButterKnife.inject(this, contentView);
        reservOrderId = getActivity().getIntent().getStringExtra("reservOrderId");
        meetTimeSelectDialog = new MeetTimeSelectDialog();

        // While the review box is touched, the parent is asked not to intercept, so an enclosing
        // scroll container does not take drags meant for the text; returning false leaves the
        // EditText's normal touch handling in place.
        mEditEvaluation.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                // Hands the view and event to MobileDispatcher.monitorListener, with this
                // listener's class and method descriptor, before doing its own work.
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/pediatrics/order/PublishedEvaluationFragment$1",
                        "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // Requests the order and doctor details as soon as the views are ready.
        PublishedEvaluationInfoAPI publishedEvaluationInfoAPI=new PublishedEvaluationInfoAPI(this,reservOrderId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(publishedEvaluationInfoAPI);
    }

    @OnClick({R.id.published_rl_doctor_info, R.id.evaluation_real_meet_time, R.id.tv_publishe_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            // The doctor info row is clickable but has no action.
            case  R.id.published_rl_doctor_info:
                break;
            case R.id.evaluation_real_meet_time:
                // Preselects the picker with the current time. On confirm, the label shows the
                // hour and minute strings exactly as returned, and the ints are parsed from them,
                // so a non-numeric value throws NumberFormatException.
                meetTimeSelectDialog.setCurrentItem(mHour,mMinite);
                meetTimeSelectDialog.setConfirmClickListener(new MeetTimeSelectDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm(String hour, String minute) {
                        mRealMeetTime.setText(hour+":"+minute);
                        mHour=Integer.parseInt(hour);
                        mMinite=Integer.parseInt(minute);
                    }
                });
                meetTimeSelectDialog.show(getFragmentManager(),"time");
                break;
            case R.id.tv_publishe_btn:
                // When offline, only the toast is shown and validation is skipped.
                if(!NetWorkUtils.isNetworkConnected()){
                    ToastUtil.longShow(R.string.no_internet);
                    return;
                }
                getEvaluation();
                break;
        }
    }

    /**
     * Checks in order and stops at the first failure: no rating, empty text, fewer than 6
     * characters, more than 200. For example, 5 characters gives the at-least-6 message. Only when
     * every check passes are the values captured and the submit request queued.
     */
    private void getEvaluation() {
        if(mRatingStar.getRating()<=0){
            ToastUtil.longShow("请选择综合评分");
        }else if(mEditEvaluation.getText().length()<=0){
            ToastUtil.longShow("请填写评价内容");
        }else if (mEditEvaluation.getText().length()<6){
            ToastUtil.longShow("评价内容不少于6字");
        }else if (mEditEvaluation.getText().length()>200){
            ToastUtil.longShow("评价内容不大于200字");
        }else {
            // The float rating becomes text, so 4.0 is sent as "4.0". The meeting time is read
            // from the label, not from mHour and mMinite.
            star=mRatingStar.getRating()+"";
            desc=mEditEvaluation.getText().toString();
            realMeetingTime=mRealMeetTime.getText().toString();
            PublishedEvaluationAPI publishedEvaluationAPI=new PublishedEvaluationAPI(this,reservOrderId,realMeetingTime,star,desc);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(publishedEvaluationAPI);
        }
    }

    @Override
    protected void onEmptyLayoutInit(View view) {
        super.onEmptyLayoutInit(view);
    }

    public void getAllInfo(PublishedEvaluationInfoEntity publishedEvaluationInfoEntity){
        // Does nothing once the fragment has no activity, because the toast-and-finish path and
        // the view updates depend on it.
        if(getActivity()!=null) {
            // An isEvaluation of "0" shows an already-submitted toast and closes the activity; any
            // other value fills the form.
            if(publishedEvaluationInfoEntity.content.isEvaluation.equals("0")){
                ToastUtil.longShow("您已经提交过评价");
                getActivity().finish();
            }else {
                // Integer.parseInt throws if the default hour or minute is not numeric.
                mHour =Integer.parseInt(publishedEvaluationInfoEntity.content.defaultHour);
                mMinite= Integer.parseInt(publishedEvaluationInfoEntity.content.defaultMinute);
                mStringMinite=publishedEvaluationInfoEntity.content.defaultMinute;
                PublishedEvaluationInfoEntity.DoctorInfo mDoctorInfo =publishedEvaluationInfoEntity.content.doctorInfo;
                HelperFactory.getInstance().getImaghelper().load(mDoctorInfo.headImg, mDoctorHead, R.drawable.ptt_doctor_default_icon);
                mDoctorName.setText(mDoctorInfo.doctorName);
                // A null grade or educateGrade becomes an empty string, so one missing part leaves
                // a stray space instead of the text "null".
                mDoctorGrade.setText((mDoctorInfo.grade==null?"":mDoctorInfo.grade)+" "+(mDoctorInfo.educateGrade==null?"":mDoctorInfo.educateGrade));
                mDoctorHospital.setText(mDoctorInfo.hospitalName);
                mMeetTime.setText(publishedEvaluationInfoEntity.content.dateTime);
                mRealMeetTime.setText(mHour+":"+mStringMinite);
                mEditEvaluation.setHint(publishedEvaluationInfoEntity.content.inputNotice);
                // Switches the base fragment to its success state only after every field has been
                // filled.
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            }

        }
    }



    public void submitEvaluation(PublishedEvaluationEntity publishedEvaluationEntity){
        if(getActivity()!=null) {
            // Only isSuccess "1" counts as success: it opens the success screen with the order id
            // and response content, then finishes this activity. Any other value shows a retry
            // toast and keeps the form.
            if(publishedEvaluationEntity.content.isSuccess.equals("1")) {
                SubmitEvaluationSuccessActivity submitEvaluationSuccessActivity=new SubmitEvaluationSuccessActivity();
                submitEvaluationSuccessActivity.startActivity(getActivity(), reservOrderId, publishedEvaluationEntity.content);
                getActivity().finish();
            }else {
                ToastUtil.longShow("提交失败，请重试");
            }
        }
    }
}
