package com.selvotec.ptt.me.netcase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;

import com.selvotec.android.R;
import com.selvotec.android.base.api.Constans;
import com.selvotec.biz.netconsult.SubmitSuccessActivity;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.netconsult.widget.EditTextPlus;

import com.selvotec.android.entity.User;
import com.selvotec.libs.http.HostManager;
import com.selvotec.libs.router.Router;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;
import stub.backend.Backend;

/** The route "phoneConsult/quickTelCase" opens the quick consultation form for the route's doctor; its commit leads to the cashier. */
public class QuickCommitOrderActivityTest extends AppTest {

    @Test
    public void quickTelCaseOpensTheQuickFormForTheDoctor() throws Exception {
        User.newInstance().setUserId(1234);
        User.newInstance().setUserName("patient");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        Router.go(host, null, "hdf://phoneConsult/quickTelCase?doctorId=303&doctorName=Li&productId=9", -1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(QuickCommitOrderActivity.class.getName(), next.getComponent().getClassName());
        QuickCommitOrderActivity form = open(QuickCommitOrderActivity.class, next);
        settle();

        assertEquals("1", lastCall("netcase_gettitles").params.get("isQuick"));
        assertEquals("9", lastCall("netcase_gettitles").params.get("productId"));

        // The condition, the help hoped for and the phone number go out with the quick commit.
        ((EditTextPlus) form.findViewById(R.id.edit_condition_desc)).setText("Palpitations at night for three weeks, worse after coffee");
        tapThePhotoPlus(form.getWindow().getDecorView());
        answerThePhotoWall(form, "ECG1", "ECG2");
        tap(form.findViewById(R.id.btn_next_step));
        settle();
        ((EditTextPlus) form.findViewById(R.id.edt_what_hope)).setText("Is this my heart?");
        tap(form.findViewById(R.id.btn_submit));
        settle();
        ((EditText) form.findViewById(R.id.et_mobile)).setText("13812345678");
        // A refused commit tells the user why and stays on the form.
        answer("netconsult_quickCommit", "{errorCode:0,msg:'',content:{isSuccess:'0',errorMsg:'Dr Li takes no calls today'}}");
        tap(form.findViewById(R.id.btn_next));
        settle();
        assertEquals("Dr Li takes no calls today", ShadowToast.getTextOfLatestToast());
        assertNull(lastCall("telorder_getTelPurchaseOrderCashierParams"));
        Backend.Call commit = lastCall("netconsult_quickCommit");
        assertEquals("Palpitations at night for three weeks, worse after coffee", commit.params.get("conditionDesc"));
        assertEquals("Is this my heart?", commit.params.get("hopeHelp"));
        assertEquals("13812345678", commit.params.get("patientMobile"));
        assertEquals("9", commit.params.get("productId"));
        assertTrue(commit.params.get("patientAttachmentList").contains("ECG1"));
        assertTrue(commit.params.get("patientAttachmentList").contains("ECG2"));

        // A paid phone order fetches its cashier parameters and opens the cashier.
        answer("netconsult_quickCommit", "{errorCode:0,msg:'',content:{isSuccess:'1',orderId:'T-88',intentionId:'I-88',isFreeOrder:'0'}}");
        answer("telorder_getTelPurchaseOrderCashierParams", "{errorCode:0,msg:'',content:{totalOrderId:'TO-88',orderName:'Quick phone',"
                + "orderType:'tel',price:'39',maxPayTime:'1800',doctorName:'Li'}}");
        tap(form.findViewById(R.id.btn_next));
        settle();
        assertEquals("T-88", lastCall("telorder_getTelPurchaseOrderCashierParams").params.get("purchaseOrderId"));
        Intent pay = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(CommonPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("TO-88", pay.getStringExtra("OrderNumber"));
        assertEquals(39.0, pay.getDoubleExtra("TotalPayment", 0), 1e-9);
    }

    @Test
    public void aNumberTypedWithDashesIsSentWithAllItsDigits() throws Exception {
        signIn();
        answer("netconsult_quickCommit", "{errorCode:0,msg:'',content:{isSuccess:'0',errorMsg:'Dr Li takes no calls today'}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.go(host, null, "hdf://phoneConsult/quickTelCase?doctorId=303&doctorName=Li&productId=9", -1);
        QuickCommitOrderActivity form = open(QuickCommitOrderActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        ((EditTextPlus) form.findViewById(R.id.edit_condition_desc)).setText("Palpitations at night for three weeks, worse after coffee");
        tap(form.findViewById(R.id.btn_next_step));
        settle();
        ((EditTextPlus) form.findViewById(R.id.edt_what_hope)).setText("Is this my heart?");
        tap(form.findViewById(R.id.btn_submit));
        settle();
        ((EditText) form.findViewById(R.id.et_mobile)).setText("138-1234-5678");
        tap(form.findViewById(R.id.btn_next));
        settle();
        assertEquals("13812345678", lastCall("netconsult_quickCommit").params.get("patientMobile"));
    }

    @Test
    public void aFreeOrderWithAnUploadedPhotoLeavesNoProgressOverTheSuccessPage() throws Exception {
        signIn();
        Constans.BASE_URL = HostManager.patientApi(); // the upload's stack reads its base URL once per process
        answer("netconsult_quickCommit", "{errorCode:0,msg:'',content:{isSuccess:'1',orderId:'T-89',intentionId:'I-89',isFreeOrder:'1'}}");
        answer("main_uploadAttachForIntention", "{errorCode:0,msg:'',content:{attachmentId:'A89',url:'https://img.example/A89.jpg'}}");
        File photo = File.createTempFile("ecg", ".jpg");
        Files.write(photo.toPath(), new byte[512]);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.go(host, null, "hdf://phoneConsult/quickTelCase?doctorId=303&doctorName=Li&productId=9", -1);
        QuickCommitOrderActivity form = open(QuickCommitOrderActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        ((EditTextPlus) form.findViewById(R.id.edit_condition_desc)).setText("Palpitations at night for three weeks, worse after coffee");
        tapThePhotoPlus(form.getWindow().getDecorView());
        answerThePhotoWall(form, photo.getPath());
        tap(form.findViewById(R.id.btn_next_step));
        settle();
        ((EditTextPlus) form.findViewById(R.id.edt_what_hope)).setText("Is this my heart?");
        tap(form.findViewById(R.id.btn_submit));
        settle();
        ((EditText) form.findViewById(R.id.et_mobile)).setText("13812345678");
        tap(form.findViewById(R.id.btn_next));
        settle();
        assertEquals("I-89", lastCall("main_uploadAttachForIntention").params.get("intentionId"));
        assertEquals(SubmitSuccessActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
