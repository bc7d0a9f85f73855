/*
 * Runs the vote form for a signed-in user who already has patient records. On setup it queues a
 * GetPatientInfoAPI request, and the reply's matching patient entry supplies the disease name held
 * in mCommentInfo. mCommentInfo is the shared state: before each save or submit, the form fields
 * (rating, experience, treatment methods, other text, price, protocol box) are copied into it, and
 * they are read back from it when the activity asks for a draft load. Submit runs the checks in
 * order, then shows a progress dialog and queues the submit request; dealSuccess or dealError
 * closes that dialog when the reply arrives.
 */
package com.selvotec.ptt.doctorcomment.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.base.UploadProgressDialog;
import com.selvotec.ptt.doctorcomment.api.GetPatientInfoAPI;
import com.selvotec.ptt.doctorcomment.api.SubmitCommentAPIFromCommentActivity;
import com.selvotec.ptt.doctorcomment.dialog.ExitCommentActivityDialog;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentAddInfoEntity;
import com.selvotec.ptt.doctorcomment.entity.RefreshCommentEvent;
import com.selvotec.ptt.doctorcomment.util.CommentInfoUtil;
import com.selvotec.ptt.doctorcomment.util.RegexUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class LoginCommentFragmentHasPatientInfo extends AbsCommentFragment
{
    /**
     * Created in initView and shown only while a submit request is pending; onRightClick checks
     * isShowing so a second tap cannot queue another submit.
     */
    private UploadProgressDialog progressDialog;//进度条

    /* (non-Javadoc)
     * @see com.selvotec.ptt.doctorcomment.fragment.AbsCommentFragment#initView()
     */
    @Override
    public void initView()
    {
        tvTitle.setText("给" + mCommentActivity.getDoctorName() + "医生投一票");
        mDisMethodDiagnose.setText(R.string.ptt_comment_checkbox_diagnose);
        mDisMethodMidicine.setText(R.string.ptt_comment_checkbox_medicine);
        mDisMethodOperation.setText(R.string.ptt_comment_checkbox_operation);
        mDisMethodOther.setText(R.string.ptt_comment_checkbox_other);
        // onRightClick and the deal callbacks use this dialog, so it has to exist before the user
        // can tap submit.
        progressDialog = new UploadProgressDialog();
        
        // The fetch runs on every initView call, and onRefresh repeats it after an error.
        getPatientInfo();
    }
    
    private void getPatientInfo()
    {
        // The numeric user id becomes a String by joining it with "". The reply comes back through
        // dealPatientInfoSuccess or dealPatientInfoError on this fragment.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetPatientInfoAPI(this, User.newInstance().getUserId() + "", mCommentInfo.getDoctorId()));
    }
    
    /**
     * 获取病情列表成功
     * @param patientInfoEntity
     */
    public void dealPatientInfoSuccess(CommentAddInfoEntity patientInfoEntity)
    {
        // The reply can arrive after the user has left, so returning here keeps it from touching
        // views of a finishing activity.
        if (getActivity() == null || getActivity().isFinishing())
            return;
        // A missing level at any point (entity, content or patient list) leads to the error state
        // instead of a null dereference.
        if (patientInfoEntity != null && patientInfoEntity.getContent() != null && patientInfoEntity.getContent().getPatientsInfo() != null)
        {
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            getDiseaseName(patientInfoEntity.getContent().getPatientsInfo());
        }
        else
        {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
    }
    
    /**
     * Linear search for the first list entry whose patient id equals the one in mCommentInfo. Only
     * that entry's disease name is copied; if nothing matches, the stored disease name is left as
     * it was.
     */
    private void getDiseaseName(List<CommentAddInfoEntity.PatientInfo> patientsInfo)
    {
        String patientId = mCommentInfo.getPatientId();
        int size = patientsInfo.size();
        for (int i = 0; i < size; i++)
        {
            // equals is called on the id from mCommentInfo, so that id must not be null; a null id
            // inside the list simply fails to match.
            if (patientId.equals(patientsInfo.get(i).getPatientId()))
            {
                mCommentInfo.setDiseaseName(patientsInfo.get(i).getDiseaseName());
                break;
            }
        }
    }
    
    public void dealPatientInfoError(int errorCode, String msg)
    {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        
        // The error status is set before the shared handler runs, so the error page shows whatever
        // the handler then does with the code and message.
        setFragmentStatus(FRAGMENT_STATUS_ERROR);
        defaultErrorHandle(errorCode, msg);
    }
    
    @Override
    protected void onRefresh()
    {
        super.onRefresh();
        getPatientInfo();
    }
    
    /**
     * 恢复草稿
     */
    @Override
    public void restoreDraft()
    {
        // Fields are filled from mCommentInfo only when the activity reports a draft to load;
        // otherwise the form keeps its defaults.
        if (mCommentActivity.isNeedLoadComment())
        {
            restoreRating();
            restoreExperience();
            restoreTreatMethod();
            restoreOtherContent();
            restorePrice();
            restoreIsProtocolChecked();
        }
    }
    
    @Override
    protected void setSuccessFragmentStatus()
    {
    }
    
    /**
     * 恢复治疗方式
     */
    private void restoreTreatMethod()
    {
        mDisMethodDiagnose.setChecked(mCommentInfo.isDiagnose());
        mDisMethodMidicine.setChecked(mCommentInfo.isPrescribe());
        mDisMethodOperation.setChecked(mCommentInfo.isOperation());
        mDisMethodOther.setChecked(mCommentInfo.isOther());
    }
    
    /**
     * 恢复其他内容
     */
    private void restoreOtherContent()
    {
        // Blank stored text leaves the field untouched instead of writing an empty string into it.
        if (StringUtils.isNotBlank(mCommentInfo.getOtherContent()))
        {
            mDisMethodOtherDetail.setText(mCommentInfo.getOtherContent());
        }
    }
    
    /**
     * 恢复价格
     */
    private void restorePrice()
    {
        if (StringUtils.isNotBlank(mCommentInfo.getPrice()))
        {
            mPrice.setText(mCommentInfo.getPrice());
        }
    }
    
    /**
     * 恢复是否同意协议
     */
    private void restoreIsProtocolChecked()
    {
        mProtocolIcon.setChecked(mCommentInfo.isProtocolChecked());
    }
    
    /**
     * 设置治疗方式是否选择
     */
    private void setTreatMethodDraft()
    {
        mCommentInfo.setDiagnose(mDisMethodDiagnose.isChecked());
        mCommentInfo.setPrescribe(mDisMethodMidicine.isChecked());
        mCommentInfo.setOperation(mDisMethodOperation.isChecked());
        mCommentInfo.setOther(mDisMethodOther.isChecked());
    }
    
    /**
     * 设置其他方式的内容
     */
    private void setOtherContent()
    {
        mCommentInfo.setOtherContent(mDisMethodOtherDetail.getText().toString());
    }
    
    /**
     * 设置价格
     */
    private void setPrice()
    {
        mCommentInfo.setPrice(mPrice.getText().toString());
    }
    
    /**
     * 设置是否同意协议
     */
    private void setIsProtocolChecked()
    {
        mCommentInfo.setIsProtocolChecked(mProtocolIcon.isChecked());
    }
    
    /**
     * 设置是否有加号病人草稿(默认为true:有)
     */
    private void setIsPlusPatient()
    {
        // Always stores true, so every draft saved by saveDraft carries this flag; the submit path
        // in onRightClick does not call it.
        mCommentInfo.setIsPlusPatient(true);
    }
    
    /**
     * 检查是否为有效的治疗方式 <br> 至少要选择一项
     * 
     * @return
     */
    private boolean checkTreatMethod()
    {
        boolean result = true;
        // Same condition as treatMethodIsUnSelect, but this version also shows a toast, so it is
        // used for submit and the other for the silent exit check.
        if (!mDisMethodDiagnose.isChecked() && !mDisMethodMidicine.isChecked() && !mDisMethodOperation.isChecked() && !mDisMethodOther.isChecked())
        {
            ToastUtil.shortShow(R.string.ptt_comment_no_method);
            result = false;
        }
        return result;
    }
    
    private boolean treatMethodIsUnSelect()
    {
        return !mDisMethodDiagnose.isChecked() && !mDisMethodMidicine.isChecked() && !mDisMethodOperation.isChecked() && !mDisMethodOther.isChecked();
    }
    
    private boolean checkOtherContent()
    {
        // Every space is removed, not only the outer ones, before counting. For example, 60
        // characters that include 12 spaces count as 48 and pass the limit of 50. The limit
        // applies only while the Other box is checked.
        String otherContent = mDisMethodOtherDetail.getText().toString().replaceAll(" ", "");
        boolean result = true;
        if (mDisMethodOther.isChecked() && StringUtils.isNotBlank(otherContent) && otherContent.length() > 50)
        {
            ToastUtil.shortShow(R.string.ptt_comment_method_long_other);
            result = false;
        }
        return result;
    }
    
    private boolean checkPrice()
    {
        String price = mPrice.getText().toString().trim();
        // The trimmed price goes to RegexUtil. Unlike the other checks in this class, this one
        // shows no toast on failure.
        return RegexUtil.isValidTreatPrice(price);
    }
    
    private boolean priceIsEmpty()
    {
        // Uses isEmpty without trimming, so a price of only spaces counts as filled for the exit
        // check, while checkPrice trims it.
        return StringUtils.isEmpty(mPrice.getText().toString());
    }
    
    private boolean checkProtocol()
    {
        boolean result = true;
        if (!mProtocolIcon.isChecked())
        {
            ToastUtil.shortShow(getString(R.string.ptt_comment_agree_clause));
            result = false;
        }
        return result;
    }
    
    private boolean protocolIsSelect()
    {
        return mProtocolIcon.isChecked();
    }
    
    @Override
    public void onLeftClick()
    {
        // The quiet exit needs every field untouched and the protocol box still checked.
        // Unchecking only the protocol box is therefore enough to bring up the save/abandon
        // dialog.
        if (ratingIsEmpty() && experienceIsEmpty() && priceIsEmpty() && treatMethodIsUnSelect() && protocolIsSelect())
        {
            deleteDraft();
            mCommentActivity.finish();
        }
        else
        {
            new ExitCommentActivityDialog(mCommentActivity)
            {
                @Override
                protected void onClickSaveVote()
                {
                    UmengUtil.umengClick(getActivity(), "Patientvoting_save");
                    onSaveVoteClick();
                }
                
                @Override
                protected void onClickAbandonVote()
                {
                    UmengUtil.umengClick(getActivity(), "Patientvoting_abandon");
                    onAbandonVoteClick();
                }
            }.show();
        }
    }
    
    private void onSaveVoteClick()
    {
        saveDraft();
        mCommentActivity.finish();
    }
    
    private void onAbandonVoteClick()
    {
        deleteDraft();
        mCommentActivity.finish();
    }
    
    private void saveDraft()
    {
        // All fields are copied into mCommentInfo before saveInfo receives it; skipping a setter
        // would store that field's earlier value.
        setRatingDraft();
        setExperienceDraft();
        setTreatMethodDraft();
        setOtherContent();
        setPrice();
        setIsProtocolChecked();
        setIsPlusPatient();
        CommentInfoUtil.saveInfo(mCommentInfo);
    }
    
    private void deleteDraft()
    {
        CommentInfoUtil.deleteInfo(mCommentInfo);
    }
    
    @Override
    public void onRightClick()
    {
        // 点击发表
        if(canSubmit() && NetWorkUtils.checkNetWork() && !progressDialog.isShowing()){
            progressDialog.showDialog(getActivity(), "提交中");
            // Copies the same fields as saveDraft, except that setIsPlusPatient is not called and
            // nothing is saved locally; the request receives the updated mCommentInfo.
            setRatingDraft();
            setExperienceDraft();
            setTreatMethodDraft();
            setOtherContent();
            setPrice();
            setIsProtocolChecked();
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new SubmitCommentAPIFromCommentActivity(LoginCommentFragmentHasPatientInfo.this, mCommentInfo));
        } 
    }
    
    private boolean canSubmit()
    {
        return checkRating() && checkExperience() && checkTreatMethod() && checkOtherContent() && checkPrice() && checkProtocol();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Whenever the fragment's state is saved, the current form is written out as a draft.
        saveDraft();
    }
    
    public void dealSuccess(){
        if (getActivity() == null || getActivity().isFinishing())
            return;
        progressDialog.dismiss();
        // The dialog cannot be closed with back or by tapping outside, so the draft is deleted
        // only when the button is pressed.
        GeneralDialog dialog = new GeneralDialog(getActivity()).builder().setCancelable(false).setCancelableOnTouchOutside(false).setTitle("投票提交成功").setMsg(getString(R.string.ptt_comment_dialog_submit_success_login)).setPositiveButton("知道了", new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                NBSEventTrace.onClickEvent(v);
                deleteDraft();
                getActivity().finish();
            }
        });
        dialog.show();
        // The refresh event is posted as soon as the dialog appears, not after the button press,
        // so subscribers update while the dialog is still showing.
        EventBus.getDefault().post(new RefreshCommentEvent());
    }
    
    public void dealError(int errorCode, String msg){
        if (getActivity() == null || getActivity().isFinishing())
            return;
        progressDialog.dismiss();
        // The server message is shown as is; nothing here deletes the draft or clears the form, so
        // the user can submit again.
        ToastUtil.shortShow(msg);
    }
    

}
