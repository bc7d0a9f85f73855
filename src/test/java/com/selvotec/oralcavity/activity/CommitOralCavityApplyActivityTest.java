package com.selvotec.oralcavity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.selvotec.android.R;
import com.selvotec.oralcavity.entity.PrivateApplySubmitEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;

/** A dental institution's application, its contract ticked at first, is sent only while the contract stays ticked. */
public class CommitOralCavityApplyActivityTest extends AppTest {

    @Test
    public void theApplicationIsSentOnlyWhileTheContractIsTicked() throws Exception {
        PrivateApplySubmitEntity form = new Gson().fromJson("{applicationInfo:{hospitalName:'Smile Dental',phone:'13800000000',"
                + "hospitalLicenseAttachment:{id:'1'},businessLicenseAttachment:{id:'2'},idcardPosAttachment:{id:'3'},"
                + "idcardNegAttachment:{id:'4'}},doctorList:[{doctorName:'Dr Qian',phone:'13900000000'}]}", PrivateApplySubmitEntity.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommitOralCavityApplyActivity.startActivityForResult(host, form, 1);
        CommitOralCavityApplyActivity page = open(CommitOralCavityApplyActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        CheckBox contract = (CheckBox) page.findViewById(R.id.cb_has_read_protocol);
        assertTrue(contract.isChecked());

        contract.setChecked(false);
        tap(page.findViewById(R.id.btn_apply_take_part));
        settle();
        assertEquals("请阅览合同内容", ShadowToast.getTextOfLatestToast());
        assertNull(lastCall("oral_oralApplicationSubmit"));

        contract.setChecked(true);
        tap(page.findViewById(R.id.btn_apply_take_part));
        settle();
        assertTrue(lastCall("oral_oralApplicationSubmit").params.get("applicationInfo").contains("Smile Dental"));
    }

    /** A failed price answer leaves no fee or contract page to open: 收费说明 and 查看协议 then open nothing. */
    @Test
    public void withoutAPriceTheFeeAndContractLinksOpenNothing() throws Exception {
        answer("oral_oralApplicationPriceCalc", "{errorCode:1,msg:'Price not ready'}");
        PrivateApplySubmitEntity form = new Gson().fromJson("{applicationInfo:{hospitalName:'Smile Dental',phone:'13800000000',"
                + "hospitalLicenseAttachment:{id:'1'},businessLicenseAttachment:{id:'2'},idcardPosAttachment:{id:'3'},"
                + "idcardNegAttachment:{id:'4'}},doctorList:[{doctorName:'Dr Qian',phone:'13900000000'}]}", PrivateApplySubmitEntity.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommitOralCavityApplyActivity.startActivityForResult(host, form, 1);
        CommitOralCavityApplyActivity page = open(CommitOralCavityApplyActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        assertEquals("Price not ready", ShadowToast.getTextOfLatestToast());

        tap(page.findViewById(R.id.tv_money_intro));
        tap(page.findViewById(R.id.tv_hdf_service_protocol));
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
