package com.selvotec.ptt.frontproduct.doctorsurgery.fragment;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.ptt.frontproduct.doctorsurgery.entity.SurgeryOrderDetailEntity;

/**
 * A page of the surgery order screen: the order detail or the booking form. The screen hands each
 * loaded order to it and reads back what the subscribe page needs.
 */
public abstract class SurgeryOrderBaseFragment extends AbsBaseFragment {

    public abstract void setEntity(SurgeryOrderDetailEntity entity);

    public abstract String getFlowId();

    public abstract String getHospitalName();

    public abstract String getHotLineNum();
}
