/*
 * Fragment that shows one block of text. init fills pre_doctor_infotext from the string preference
 * "dostoredochistory", read through SharedPereferenceUtil, and shows "暂无" when that is empty.
 * setHisInfo writes text straight into the view field.
 */
package com.selvotec.prehospital.drinformation;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;

public class DoctorInfoIntroduceProfessionalHistoryFragment extends AbsPreBaseFragment
{
    public TextView preDoctorInfotext;

    @Override
    protected int getContentLayout()
    {
        return R.layout.pre_professionalhistory_layout;
    }

    @Override
    public void setFragmentType(int type)
    {

    }

    @Override
    protected void init(Bundle savedInstanceState, View rootView)
    {
        preDoctorInfotext=(TextView)rootView.findViewById(R.id.pre_doctor_infotext);
        // The default of "" makes a missing preference show the placeholder too.
        String historyInfo=SharedPereferenceUtil.getPrefString(getActivity(),"dostoredochistory","");
        if (!historyInfo.equals("")) {
            preDoctorInfotext.setText(historyInfo);
        }else{
            preDoctorInfotext.setText("暂无");
        }
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
    public void setHisInfo(String infoText,Activity context)
    {
        // Called before init, this writes into a detached inflated copy; init then rebinds the
        // field and shows the stored preference instead of infoText.
        if (preDoctorInfotext==null) {
            LayoutInflater mInflater=LayoutInflater.from(context);
            View view=mInflater.inflate(R.layout.pre_professionalhistory_layout,null,false);
            preDoctorInfotext=(TextView)view.findViewById(R.id.pre_doctor_infotext);
        }
        preDoctorInfotext.setText(infoText);
    }
}
