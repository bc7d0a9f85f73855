/*
 * Runs the vote form for a user who is not signed in. Only rating and experience are used, and no
 * draft is ever restored or stored. On submit, those two fields are copied into mCommentInfo and
 * the object itself is passed to DiseaseInformationActivity with request code 1. Result code 1
 * replaces mCommentInfo with the "commentInfo" parcelable from the result intent, and result code
 * 2 closes the screen.
 */
package com.selvotec.ptt.doctorcomment.fragment;

import android.content.Intent;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.components.dialog.GeneralSheetDialog;
import com.selvotec.ptt.doctorcomment.activity.DiseaseInformationActivity;

public class UnLoginCommentFragment extends AbsCommentFragment
{
    /**
     * Only this sheet position closes the screen; every other position, including the cancel item,
     * does nothing.
     */
    private final int ABANDON_VOTE = 1;
    
    @Override
    public void initView()
    {
        tvTitle.setText("给" + mCommentActivity.getDoctorName() + "医生投一票");
        llCommentBottom.setVisibility(View.GONE);
        etExperience.setHint(R.string.ptt_comment_un_login_hint);
    }
    
    /**
     * 恢复草稿
     */
    @Override
    public void restoreDraft()
    {
    }
    
    @Override
    public void onLeftClick()
    {
        
        // Closes without a prompt when both fields are empty; there is no draft to delete because
        // this form never stores one.
        if (ratingIsEmpty() && experienceIsEmpty())
        {
            mCommentActivity.finish();
        }
        else
        {
            GeneralSheetDialog.OnSheetItemClickListener onSheetItemClickListener = new GeneralSheetDialog.OnSheetItemClickListener()
            {
                
                @Override
                public void onClick(int position)
                {
                    
                    switch (position)
                    {
                        case ABANDON_VOTE:
                            mCommentActivity.finish();
                            break;
                        default:
                            break;
                    }
                }
            };
            
            // A single listener handles both sheet items, and tapping outside does not dismiss the
            // sheet, so the user has to pick one.
            new GeneralSheetDialog(mCommentActivity).builder().setTitle(getString(R.string.ptt_comment_abandon_vote_title)).addSheetItem(getString(R.string.ptt_comment_abandon_vote), GeneralSheetDialog.SheetItemColor.Blue, onSheetItemClickListener).addSheetItem(getString(R.string.cancel), GeneralSheetDialog.SheetItemColor.Blue, onSheetItemClickListener).setCanceledOnTouchOutside(false).show();
        }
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
        // The form values go into mCommentInfo right before it is handed over, since the activity
        // receives the object rather than reading a stored draft.
        setRatingDraft();
        setExperienceDraft();
        DiseaseInformationActivity.startActivityForResult(mCommentActivity, mCommentInfo, 1);
        
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (resultCode)
        {
            case 1:
                // Takes the returned copy in place of the current object; the result intent must
                // be present when the code is 1.
                mCommentInfo = data.getParcelableExtra("commentInfo");
                break;
            case 2:
                mCommentActivity.finish();
                break;
            default:
                break;
        }
    }
    
}
