/*
 * Runs the vote form for a signed-in user with no patient info. It uses only the rating and
 * experience text and hides the bottom section. On submit, those two fields are saved as a draft
 * and DiseaseInformationActivity is opened with request code 1. That activity's result code picks
 * the next step: 1 reloads the stored comment info by doctor id, and 2 closes this screen. Leaving
 * closes at once when both fields are empty, and otherwise offers to save or abandon the draft.
 */
package com.selvotec.ptt.doctorcomment.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.ptt.doctorcomment.activity.DiseaseInformationActivity;
import com.selvotec.ptt.doctorcomment.dialog.ExitCommentActivityDialog;
import com.selvotec.ptt.doctorcomment.util.CommentInfoUtil;

public class LoginCommentFragmentNoPatientInfo extends AbsCommentFragment
{
    
    @Override
    public void initView()
    {
        tvTitle.setText("给" + mCommentActivity.getDoctorName() + "医生投一票");
        // The bottom block is hidden because this form collects only rating and experience.
        llCommentBottom.setVisibility(View.GONE);
    }
    
    /**
     * 恢复草稿
     */
    @Override
    public void restoreDraft()
    {
        if (mCommentActivity.isNeedLoadComment())
        {
            // Only the two fields this form shows are restored.
            restoreRating();
            restoreExperience();
        }
    }
    
    @Override
    public void onLeftClick()
    {
        
        if (ratingIsEmpty() && experienceIsEmpty())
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
        setRatingDraft();
        setExperienceDraft();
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
        if (checkRating() && checkExperience())
        {
            startDiseaseInformationActivity();
        }
    }
    
    private void startDiseaseInformationActivity()
    {
        // The draft is stored before launch because the launched activity receives only the doctor
        // id, and result 1 reads the info back by that id.
        saveDraft();
        DiseaseInformationActivity.startActivityForResult(mCommentActivity, mCommentActivity.getDoctorId(), 1);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only resultCode is checked and requestCode is ignored; any other code, including a
        // cancel, leaves the current state as it is.
        switch (resultCode)
        {
            case 1:
                // Replaces mCommentInfo with the stored copy, which can hold fields set in the
                // other activity; the visible views are not refilled here.
                mCommentInfo = CommentInfoUtil.getInfo(mCommentInfo.getDoctorId());
                
                break;
            case 2:
                mCommentActivity.finish();
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Each state save writes rating and experience as a draft.
        saveDraft();
    }
    
}
