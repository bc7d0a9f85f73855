package com.selvotec.biz.privatehospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.selvotec.android.R;
import com.selvotec.android.entity.User;
import com.selvotec.libs.router.Router;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import launcher.AppTest;

/** The route "registered/goOrderDetail" opens a famous-doctor visit order and loads it by its id; the order is cancelled with a reason; the visit is rated. */
public class FamousDoctorOrderDetialActivityTest extends AppTest {

    @Test
    public void theRouteOpensTheOrderAndLoadsItForTheUser() throws Exception {
        User.newInstance().setUserId(1234);
        User.newInstance().setUserName("patient");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        answer("registration_getOrderDetail", "{errorCode:0,msg:'',content:{statusFlow:[{currentStatus:'1',title:'Submitted'},"
                + "{currentStatus:'2',title:'Awaiting payment',btnInfo:[{btnType:'cancelOrder',btnTitle:'\u53d6\u6d88\u8ba2\u5355',btnStatus:'1'}]}],"
                + "registrDoctorInfo:{hospital:'Sunrise Private Hospital',address:'12 Garden Road',doctorInfo:{doctorName:'Dr Fang',doctorGrade:'Chief'}},"
                + "patientInfo:{patientName:'Wu Lan',sex:'F',age:'9'},orderInfo:{registrOrderId:'811',fee:'300'}}}");
        answer("registration_orderCancelReason", "{errorCode:0,msg:'',content:{reasons:['Feeling better','Schedule clash'],todayOrderDesc:'Cancelling today is free'}}");
        answer("registration_orderCancel", "{errorCode:0,msg:'',content:{isShowRefund:'0'}}");
        Router.go(host, null, "hdf://registered/goOrderDetail?orderId=811", -1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(FamousDoctorOrderDetialActivity.class.getName(), next.getComponent().getClassName());
        Activity order = open(FamousDoctorOrderDetialActivity.class, next);
        settle();

        assertEquals("811", lastCall("registration_getOrderDetail").params.get("registrOrderId"));
        assertEquals("1234", lastCall("registration_getOrderDetail").params.get("userId"));
        // the order shows inside the page's pull-to-refresh scroll view
        assertTrue(shows(order.findViewById(R.id.sv_container), "Dr Fang"));
        assertTrue(shows(order.findViewById(R.id.sv_container), "\u6302\u53f7\u8d39\uff1a300"));

        // cancelling takes a chosen reason; without one the sheet's commit sends nothing
        tapText(order.getWindow().getDecorView(), "\u53d6\u6d88\u8ba2\u5355");
        settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(shows(sheet.getWindow().getDecorView(), "Cancelling today is free"));
        tap(sheet.findViewById(R.id.btn_commit));
        assertNull(lastCall("registration_orderCancel"));
        ListView reasons = (ListView) sheet.findViewById(R.id.reason_list);
        reasons.getAdapter().getView(reasons.getHeaderViewsCount() + 1, null, reasons).findViewById(R.id.ll_item).performClick();
        tap(sheet.findViewById(R.id.btn_commit));
        settle();
        assertEquals("Schedule clash", lastCall("registration_orderCancel").params.get("reason"));
    }

    /** The order's "add a review" step sends the body status, the words and the chosen photos of the receipts. */
    @Test
    public void anAddedReviewGoesWithTheChosenPhotos() throws Exception {
        signIn();
        answer("registration_getOrderDetail", "{errorCode:0,msg:'',content:{statusFlow:[{currentStatus:'1',title:'Visited'},"
                + "{currentStatus:'2',title:'Reviewed',btnInfo:[{btnType:'pursuitComment',btnTitle:'追加点评',btnStatus:'1'}]}]}}");
        answer("registration_getAdditionalEvaluation", "{errorCode:0,msg:'',content:{evaluationAlert:'How are you now?',"
                + "bodyStatusList:[{evaluationName:'Better',evaluationType:'2',ifSelected:'1'},{evaluationName:'Same',evaluationType:'1',ifSelected:'0'}]}}");
        answer("registration_commitAdditionalEvaluation", "{errorCode:0,msg:'Thanks',content:{}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.go(host, null, "hdf://registered/goOrderDetail?orderId=811", -1);
        Activity order = open(FamousDoctorOrderDetialActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        tapText(order.getWindow().getDecorView(), "追加点评");
        Intent next = shadowOf(order).getNextStartedActivity();
        assertEquals(AdditionalEvaluatActivity.class.getName(), next.getComponent().getClassName());

        Activity form = open(AdditionalEvaluatActivity.class, next);
        settle();
        assertEquals("811", lastCall("registration_getAdditionalEvaluation").params.get("orderId"));
        ((EditText) form.findViewById(R.id.edit_evaluation)).setText("The knee no longer hurts on the stairs");
        ((GridView) form.findViewById(R.id.gridView1)).performItemClick(null, 0, 0);
        answerThePhotoWall(form, "A24", "A25");
        tap(form.findViewById(R.id.btn_submit));
        settle();
        assertEquals("2", lastCall("registration_commitAdditionalEvaluation").params.get("bodyStatus"));
        assertEquals("The knee no longer hurts on the stairs", lastCall("registration_commitAdditionalEvaluation").params.get("evaluationContent"));
        assertEquals("A24,A25", lastCall("registration_commitAdditionalEvaluation").params.get("attachmentIds"));
    }
}
