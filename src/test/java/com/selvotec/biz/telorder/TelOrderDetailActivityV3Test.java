package com.selvotec.biz.telorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.biz.netconsult.NewNetConsultSubmitActivity;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.libs.router.Router;

import static org.junit.Assert.assertNotNull;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;

/** The route "telOrder/detail" opens a phone consultation order and loads it by the route's ids. */
public class TelOrderDetailActivityV3Test extends AppTest {

    @Test
    public void theRouteLoadsThePhoneOrder() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        Router.go(host, null, "hdf://telOrder/detail?purchaseOrderId=901&intentionId=802", -1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TelOrderDetailActivityV3.class.getName(), next.getComponent().getClassName());
        answer("telorder_getTelOrderDetail", "{errorCode:0,msg:'',content:{"
                + "orderData:{titleInfo:{title:'Waiting for payment'},orderSteps:[{step:'2',title:'Submitted',completeTitle:'Submitted'},"
                + "{step:'1',title:'Pay',textInfo:{text:'Pay within 30 minutes'},btnInfos:[{btnType:'pay',btnTitle:'Pay now',btnColor:'1'},"
                + "{btnType:'cancel',btnTitle:'Cancel order',btnColor:'0'}]}]},"
                + "orderInfo:{title:'Phone consultation',doctorInfo:{doctorId:'d3',name:'Dr Feng',hospital:'River Hospital',hospitalFacultyName:'Cardiology'}},"
                + "patientInfo:{patientName:'Kong Wei',sexAge:'male 52',diseaseNameList:['palpitations','high blood pressure']},"
                + "basicOrderDetail:{title:'Payment',status:'待支付',totalPrice:'60.00'},extraData:{purchaseOrderId:'901'}}}");
        signIn();
        TelOrderDetailActivityV3 page = open(TelOrderDetailActivityV3.class, next);
        settle();

        assertEquals("901", lastCall("telorder_getTelOrderDetail").params.get("purchaseOrderId"));
        assertEquals("802", lastCall("telorder_getTelOrderDetail").params.get("intentionId"));
        // All of it shows in the page's scrolling body.
        View body = page.findViewById(R.id.sv_container);
        assertTrue(shows(body, "Dr Feng"));
        assertTrue(shows(body, "Kong Wei   male 52"));
        assertTrue(shows(body, "palpitations"));
        assertTrue(shows(body, "¥60.00"));
        assertTrue(shows(body, "Pay within 30 minutes"));

        // The step's pay button checks the order can still be paid, then opens the cashier.
        answer("netcase_CheckCanPayTelOrder", "{errorCode:0,msg:'',content:{isTelOpen:'1',productId:'5502'}}");
        answer("telorder_getTelPurchaseOrderCashierParams", "{errorCode:0,msg:'',content:{totalOrderId:'TO-901',orderName:'Phone consultation',"
                + "orderType:'tel',price:'60',maxPayTime:'1800',doctorName:'Dr Feng'}}");
        Thread.sleep(1600); // the user's pause: ClickUtils drops a tap within 1.5 s of the last one
        tap(((View) find(body, "Pay now").getParent()));
        settle();
        assertEquals("901", lastCall("netcase_CheckCanPayTelOrder").params.get("purchaseOrderId"));
        assertEquals("5502", lastCall("telorder_getTelPurchaseOrderCashierParams").params.get("productId"));
        Intent pay = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(CommonPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(60.0, pay.getDoubleExtra("TotalPayment", 0), 1e-9);
    }

    /** A step button that names no kind asks the user to upgrade the app. */
    @Test
    public void aStepButtonWithoutItsKindAsksForAnUpgrade() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.go(host, null, "hdf://telOrder/detail?purchaseOrderId=903&intentionId=804", -1);
        answer("telorder_getTelOrderDetail", "{errorCode:0,msg:'',content:{orderData:{orderSteps:["
                + "{step:'1',title:'Talk',btnInfos:[{btnTitle:'Call me back',btnColor:'1'}]}]},"
                + "orderInfo:{title:'Phone consultation',doctorInfo:{doctorId:'d3',name:'Dr Feng'}},extraData:{purchaseOrderId:'903'}}}");
        signIn();
        TelOrderDetailActivityV3 page = open(TelOrderDetailActivityV3.class, shadowOf(host).getNextStartedActivity());
        settle();

        tap(((View) find(page.findViewById(R.id.sv_container), "Call me back").getParent()));
        assertEquals("请升级客户端", ShadowToast.getTextOfLatestToast());
    }

    /** The quick-phone guide shows its service lines; in service hours its next button opens the quick phone case form. */
    @Test
    public void theQuickPhoneGuideLeadsToTheQuickPhoneForm() throws Exception {
        signIn();
        answer("telorder_quicktelservicepageguideinfo", "{errorCode:0,msg:'',content:{doctorId:'d8',spaceId:'sp8',productId:'q8',"
                + "mainTitle:'Quick phone',subTitle:'A doctor calls you back',priceDesc:'39元',helpPatientsNumber:'1200',"
                + "serviceDescList:['Called back within 15 minutes','A 10-minute call']}}");
        answer("telorder_isquicktelservicetime", "{errorCode:0,msg:'',content:{isServiceTime:'1'}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.go(host, null, "hdf://homePage/quickPhone", -1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(QuicknessPhoneIndexOneActivity.class.getName(), next.getComponent().getClassName());
        QuicknessPhoneIndexOneActivity guide = open(QuicknessPhoneIndexOneActivity.class, next);
        settle();

        assertTrue(shows(guide, "Called back within 15 minutes"));
        assertTrue(shows(guide, "A 10-minute call"));
        assertTrue(shows(guide, "39元"));
        tap(guide.findViewById(R.id.tv_next));
        settle();
        assertNotNull(lastCall("telorder_isquicktelservicetime"));
        Intent form = shadowOf(guide).getNextStartedActivity();
        assertEquals(NewNetConsultSubmitActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("SpeedTelCase", form.getStringExtra("type"));
        assertEquals("q8", form.getStringExtra("productId"));
    }

    /** The shown text view whose text is text, or null. */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theFamousPhoneRouteListsThePhoneDoctors() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.go(host, null, "hdf://homePage/famousPhone", -1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TelOrderHomeActivity.class.getName(), next.getComponent().getClassName());
        answer("freediagnosis_getDoctorListBySearch", "{errorCode:0,msg:'',content:{doctorContent:["
                + "{spaceId:'s1',name:'Feng',hospitalName:'River Hospital',hospitalFacultyName:'Cardiology',isPhoneOpened:'1'},"
                + "{spaceId:'s2',name:'Shut',hospitalName:'Hill Hospital',isPhoneOpened:'0'},"
                + "{spaceId:'s3',name:'Ma',hospitalName:'Lake Hospital',hospitalFacultyName:'Neurology',isPhoneOpened:'1'}]}}");
        signIn();
        TelOrderHomeActivity home = open(TelOrderHomeActivity.class, next);
        settle();

        assertNotNull(lastCall("freediagnosis_getDoctorListBySearch"));
        assertTrue(shows(home.lvDoctor, "Feng"));
        assertTrue(shows(home.lvDoctor, "Lake Hospital"));
        assertFalse(shows(home.lvDoctor, "Hill Hospital"));

        // A doctor's phone page offers his products; booking the first one opens the phone case form.
        home.lvDoctor.performItemClick(null, 2, 2);
        Intent book = shadowOf(home).getNextStartedActivity();
        assertEquals(TelOrderBookActivity.class.getName(), book.getComponent().getClassName());
        answer("freediagnosis_showSpaceTelProductInfo", "{errorCode:0,msg:'',content:{doctorId:'d3',spaceId:'s3',name:'Ma',"
                + "hospitalName:'Lake',hospitalFacultyName:'Neurology',isPhoneOpenedForFront:'1',payProductsList:["
                + "{productId:'p10',name:'10 minutes',price:'60',isCanChoose:'1',servicesDesc:'A call of up to 10 minutes'},"
                + "{productId:'p20',name:'20 minutes',price:'100',isCanChoose:'1',servicesDesc:'A call of up to 20 minutes'}]}}");
        TelOrderBookActivity page = open(TelOrderBookActivity.class, book);
        settle();
        assertEquals("s3", lastCall("freediagnosis_showSpaceTelProductInfo").params.get("spaceId"));
        assertTrue(shows(page, "Lake"));
        assertTrue(shows(page, "A call of up to 10 minutes"));
        tap(page.findViewById(R.id.tv_yuyue));
        Intent form = shadowOf(page).getNextStartedActivity();
        assertEquals(NewNetConsultSubmitActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("TelCase", form.getStringExtra("type"));
        assertEquals("p10", form.getStringExtra("productId"));
        assertEquals("d3", form.getStringExtra("doctorId"));
    }
}
