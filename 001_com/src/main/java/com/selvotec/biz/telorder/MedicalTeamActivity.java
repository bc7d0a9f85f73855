package com.selvotec.biz.telorder;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.entity.User;
import com.selvotec.biz.telorder.entity.HotlineInfo;
import com.selvotec.biz.yizhen.PatientInfo4telActivity;
import com.selvotec.biz.yizhen.bean.TelConsultationDto;
import com.selvotec.ptt.login.LoginWithMobileActivity;

/**
 * 医生团队: hosts MedicalTeamFragment. "Consult now" there goes back to the quick phone
 * consultation it was opened from, or, opened from a subject's hotline, orders that hotline's
 * product as the hotline page does.
 */
public class MedicalTeamActivity extends AbsBaseActivity {

    public static void startActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MedicalTeamActivity.class), requestCode);
    }

    public static void startActivity(Activity activity, String subject, String hotlineKey, HotlineInfo hotlineInfo) {
        Intent intent = new Intent(activity, MedicalTeamActivity.class);
        intent.putExtra("subject", subject);
        intent.putExtra("hotlineKey", hotlineKey);
        intent.putExtra("hotlineInfo", hotlineInfo);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_medical_team;
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return "医生团队";
    }

    @Override
    protected void init() {
    }

    public void doWithServiceTime() {
        HotlineInfo hotlineInfo = (HotlineInfo) getIntent().getSerializableExtra("hotlineInfo");
        if (hotlineInfo == null || hotlineInfo.content == null) {
            setResult(RESULT_OK);
            finish();
        } else if (User.newInstance().isLogined()) {
            TelConsultationDto.reset();
            TelConsultationDto dto = TelConsultationDto.getInstance();
            dto.setProductId(hotlineInfo.content.productId);
            dto.setIsFromHotLine(true);
            PatientInfo4telActivity.startActivity(this);
        } else {
            LoginWithMobileActivity.startLoginWithMobileActivity(this);
        }
    }
}
