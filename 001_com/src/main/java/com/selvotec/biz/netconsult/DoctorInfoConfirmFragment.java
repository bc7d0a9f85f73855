/*
 * Shows a doctor's consultation scope (avatar, title, name and case note) and asks the user to
 * confirm it. The caller supplies the data through setDoctorInfo and setShowReplyPage before the
 * view is built, and onViewCreated binds the views and fills them. The yes button moves the host
 * activity's flow on to one of two steps. The no button leaves, either to a recommendation screen
 * or by finishing the activity. The nested classes give the response shape that carries the doctor
 * data.
 */
package com.selvotec.biz.netconsult;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.common.utils.KeyboardUtils;

import java.util.Locale;

public class DoctorInfoConfirmFragment extends NNCBaseFragment
{
    @InjectView(R.id.iv_doctor_head)
    ImageView mDoctorAvatar;

    @InjectView(R.id.tv_info)
    TextView mInfo;

    @InjectView(R.id.tv_title)
    TextView mTitle;

    @InjectView(R.id.tv_sub_title)
    TextView mSubTitle;

    /**
     * Stays null unless setDoctorInfo runs first; onViewCreated then leaves the text views with
     * their layout contents.
     */
    DoctorInfo doctorInfo;

    /**
     * 是否回到评价页
     */
    String mGoReplyPage;

    public void setShowReplyPage(String show)
    {
        this.mGoReplyPage = show;
    }

    @Override
    public void nextStep()
    {
        // Only the exact string "0" leads to the patient step; null or any other value, such as
        // "1", goes to the reply page.
        if ("0".equals(mGoReplyPage))
            mActivity.nextStep(PatientFragment.class.getSimpleName());
        else
            mActivity.nextStep(ReplyInfoFragment.class.getSimpleName());
    }

    @Override
    public void reload()
    {

    }

    public void setDoctorInfo(DoctorInfo doctorInfo)
    {
        this.doctorInfo = doctorInfo;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_new_net_consult_submit_confirm_doctor_info, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        // The progress bar is hidden and reset to 0 on this screen; HowLongFragment shows it
        // again.
        mActivity.hideProgressBar();
        mActivity.updateProgressBar(0);
        mActivity.mTitleBar.setTitle("问诊范围");
        // Injection must come before the setText calls below, which use the bound fields.
        ButterKnife.inject(this, view);
        if (doctorInfo != null) {
            HelperFactory.getInstance().getImaghelper().load(doctorInfo.headImage, mDoctorAvatar, R.drawable
                    .icon_default_doctor_head);
            mTitle.setText(doctorInfo.title);
            // For a doctor named X the subtitle reads "X医生的问诊范围".
            mSubTitle.setText(String.format(Locale.CHINA, "%s医生的问诊范围", doctorInfo.doctorName));
            mInfo.setText(doctorInfo.commonCaseNote);
        }
    }

    @OnClick(R.id.btn_yes)
    void onClickYes(View view)
    {
        UmengUtil.umengClick(mActivity, "consultationdemand_yes");
        nextStep();
    }


    @OnClick(R.id.btn_no)
    void onClickNo(View view)
    {
        UmengUtil.umengClick(mActivity, "consultationdemand_no");
        KeyboardUtils.hideSoftInput(getActivity());
        // Only the else branch finishes the host activity; the recommendation screen is started
        // with the doctor id, doctor name and submission source.
        if (mActivity.isShowRecommendDoctor()) {
            NetConsultRecommendActivity.startActivity(mActivity, mActivity.doctorId, mActivity.doctorName, mActivity.mSubmitData.sourceForm);
        }
        else {
            mActivity.finish();
        }
    }

    final class DoctorInfoResponse extends ResponseEntity
    {
        DoctorInfoContent content;
    }

    final class DoctorInfoContent
    {
        DoctorInfo doctorInfo;
    }

    final class DoctorInfo
    {
        String isCanJumpReplySatisfactionPage;
        String doctorId;
        String doctorName;
        String headImage;
        String spaceId;
        String title;
        String facultyName;
        String hospitalName;
        String grade;
        String commonCaseNote;
    }

}
