package com.selvotec.biz.pay.fenvonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;

import com.example.payui.ChangePasswordView;
import com.example.payui.MoreServiceView;
import com.android.comm.utils.GsonUtil;
import com.selvotec.android.R;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.pay.entity.SocialSecurityInfoEntity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import launcher.AppTest;

/** Before paying with medical insurance the patient's ID card number is checked and saved to the patient. */
public class YbIdentityVerificationActivityTest extends AppTest {

    private void verify(String idCard) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YbIdentityVerificationActivity.class)
                .putExtra("patientName", "李四").putExtra("patientId", "p21").putExtra("orderId", "8801").putExtra("hid", "h1");
        YbIdentityVerificationActivity verification = open(YbIdentityVerificationActivity.class, intent);
        ((EditText) verification.findViewById(R.id.et_id_number)).setText(idCard);
        tap(verification.findViewById(R.id.tv_btn_verification));
        settle();
    }

    @Test
    public void validIdCardIsSavedToThePatient() throws Exception {
        verify("11010519491231002X");
        assertEquals("p21", lastCall("user_modifypatientidcard").params.get("patientId"));
        assertEquals("11010519491231002X", lastCall("user_modifypatientidcard").params.get("idCard"));
    }

    @Test
    public void malformedIdCardIsRefused() throws Exception {
        verify("110105194912310021");
        assertNull(lastCall("user_modifypatientidcard"));
    }

    /** The cashier of an order that insurance may pay shows the insurance notes; paying online asks for the patient's ID. */
    @Test
    public void theCashierOffersInsuranceWithItsNotes() throws Exception {
        answer("userpaycommon_canUseSocialSecurity", "{\"errorCode\":0,\"msg\":\"\",\"isCanUse\":\"1\",\"content\":{\"hid\":\"h1\","
                + "\"patientId\":\"PT4\",\"patientName\":\"Chen Jing\",\"socialInfo\":[{\"title\":\"Insurance covers\",\"desc\":\"Listed drugs only\"},"
                + "{\"title\":\"Self pay\",\"desc\":\"The rest by card\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonPayActivity.class)
                .putExtra(CommonPayActivity.KEY_TOTAL_PAYMENT, 61.5).putExtra(CommonPayActivity.KEY_ORDER_CODE, "MO77")
                .putExtra(CommonPayActivity.KEY_CLASS_NAME, "MedicineOrder").putExtra(CommonPayActivity.KEY_PAY_TIME, 900L);
        CommonPayActivity cashier = open(CommonPayActivity.class, intent);
        settle();
        Intent next = shadowOf(cashier).getNextStartedActivity();
        assertEquals(YbGotoPayActivity.class.getName(), next.getComponent().getClassName());

        YbGotoPayActivity insurance = open(YbGotoPayActivity.class, next);
        assertTrue(shows(insurance, "Listed drugs only"));
        assertTrue(shows(insurance, "The rest by card"));
        tap(insurance.findViewById(R.id.tv_btn_pay_on_net));
        Intent verify = shadowOf(insurance).getNextStartedActivity();
        assertEquals(YbIdentityVerificationActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("PT4", verify.getStringExtra("patientId"));
        assertEquals("MO77", verify.getStringExtra("orderId"));
    }

    /** The insurance SDK's result that insurance paid it all closes the signing page with that answer. */
    @Test
    public void aFullyInsuredPaymentClosesTheSigningPage() throws Exception {
        SocialSecurityInfoEntity info = GsonUtil.fromJson("{\"errorCode\":0,\"content\":{\"callBackUrl\":\"http://127.0.0.1/cb\","
                + "\"serviceName\":\"Yinchuan insurance\",\"serviceAmount\":\"80\",\"socialseCurityInfo\":{\"name\":\"Li Si\"}}}",
                SocialSecurityInfoEntity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FdSignActivity.class).putExtra("socialSecurity", info)
                .putExtra("patientName", "Li Si").putExtra("IDC", "11010519491231002X").putExtra("orderId", "8801");
        FdSignActivity sign = open(FdSignActivity.class, intent);
        LocalBroadcastManager.getInstance(sign).sendBroadcast(new Intent("android.intent.action.FDHIPaySDKResult").putExtra("vavsal",
                "{\"retcode\":\"8400\",\"retmsg\":\"\",\"data\":[{\"jsid\":\"J1\",\"fyje\":\"80\",\"ybzfje\":\"80\",\"grzhzfje\":\"0\",\"grxjzfje\":\"0\"}]}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sign.isFinishing());
        assertEquals(303, shadowOf(sign).getResultCode());
    }

    /** The insurance services' password change, left before its five minutes are up, raises no timeout dialog later. */
    @Test
    public void aLeftPasswordChangeRaisesNoLateTimeout() throws Exception {
        MoreServiceView services = open(MoreServiceView.class, new Intent(RuntimeEnvironment.getApplication(), MoreServiceView.class));
        tap(services.findViewById(R.id.xgmm_button));
        ActivityController<ChangePasswordView> change =
                Robolectric.buildActivity(ChangePasswordView.class, shadowOf(services).getNextStartedActivity()).setup();
        change.get().onBackPressed();
        change.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && owner != change.get()) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            assertNotSame(change.get(), owner);
        }
    }
}
