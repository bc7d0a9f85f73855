package com.selvotec.android.yellowpager;

import android.app.Activity;
import android.text.TextUtils;

import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.yellowpager.DoctorOutPatientInfoEntity.ExtraInfo;
import com.selvotec.android.yellowpager.DoctorOutPatientInfoEntity.PopInfo;
import com.selvotec.android.yellowpager.DoctorOutPatientInfoEntity.RegistrPopUpText;

import java.util.List;

/**
 * 门诊详情页“预约”按钮的下一步：门诊有合作号源（extraInfo）时弹出号源选择框（popInfo 为其标题和说明，
 * 带出诊时间），选定后去提交授权；没有号源时提示 registrPopUpText 的说明
 */
public class FamousDoctorApi {

    private Activity activity;
    private String doctorId;
    private String doctorName;
    private String date;
    private String time;
    private PopInfo popInfo;
    private List<ExtraInfo> extraInfo;
    private RegistrPopUpText registrPopUpText;

    public FamousDoctorApi(Activity activity, String appointmentType, String doctorId, String doctorName,
                           String date, String time, PopInfo popInfo, List<ExtraInfo> extraInfo,
                           RegistrPopUpText registrPopUpText) {
        this.activity = activity;
        this.doctorId = doctorId;
        this.doctorName = doctorName;
        this.date = date;
        this.time = time;
        this.popInfo = popInfo;
        this.extraInfo = extraInfo;
        this.registrPopUpText = registrPopUpText;
    }

    public void gotoNext() {
        if (extraInfo != null && !extraInfo.isEmpty()) {
            String scheduleTime = (date == null ? "" : date) + " " + (time == null ? "" : time);
            new SelectSourceDialog(activity, popInfo != null ? popInfo : new PopInfo(), scheduleTime.trim(),
                    extraInfo, doctorId, doctorName).builder().show();
        } else if (registrPopUpText != null && !TextUtils.isEmpty(registrPopUpText.alertText)) {
            ToastUtil.longShow(registrPopUpText.alertText);
        }
    }
}
