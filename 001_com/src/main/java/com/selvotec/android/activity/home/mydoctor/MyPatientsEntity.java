package com.selvotec.android.activity.home.mydoctor;

import com.selvotec.android.base.api.ResponseData;
import com.selvotec.android.base.event.IBaseEvent;

import java.util.List;

/**
 * 当前用户名下的患者（proposal_showMyPatients），用来按患者筛选我的医生；也作为事件发给列表页
 */
public class MyPatientsEntity extends ResponseData implements IBaseEvent<List<MyPatientsEntity.MyPatientsInfo>> {
    public List<MyPatientsInfo> content;

    @Override
    public List<MyPatientsInfo> getData() {
        return content;
    }

    public static class MyPatientsInfo {
        public String patientId;
        public String patientName;
        /** 当前筛选的患者，由客户端设置 */
        public boolean isSelected;
    }
}
