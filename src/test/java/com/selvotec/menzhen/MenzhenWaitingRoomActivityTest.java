package com.selvotec.menzhen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.components.pullview.PullToRefreshScrollView;
import com.selvotec.android.entity.User;
import com.selvotec.biz.pay.CommonPayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import launcher.AppTest;

/**
 * The home's clinic-room banner opens the waiting room of the user's online registration; its today-clinic
 * entry lists the departments, a department its shifts, and a shift's register button the choice of service.
 */
public class MenzhenWaitingRoomActivityTest extends AppTest {

    @Test
    public void theClinicRoomBannerOpensTheWaitingRoomOfTheOrder() throws Exception {
        User.newInstance().setUserId(1234);
        User.newInstance().setUserName("patient");
        answer("internetindex_getRegistrationInfosByUserId", "{errorCode:0,msg:'',content:{showTips:true,"
                + "appBottomTips:'Your visit starts soon',appBottomButton:'Enter',sourceId:'88',sourceType:'1'}}");
        answer("onlinehospital_getWaitRoomInfo", "{errorCode:0,msg:'',content:{registrationId:'REG-88',myNum:'9',"
                + "contactMsg:'What do you need help with?',buttonList:[{title:'联系助理',type:'contact'},{title:'补充资料',type:'supply'}],"
                + "doctorInfo:{title:'Your doctor',name:'Dr Xu',hospital:'Online Clinic'},"
                + "nowPatientInfo:{title:'Now seeing',num:'No. 7',statusDesc:'in consultation'},"
                + "waitListInfo:{title:'Waiting',waitList:[{numAndName:'No. 8 Z**',desc:'next'},{numAndName:'No. 9 me',desc:'about 20 min'}]}}}");
        HomeActivity home = open(HomeActivity.class, null);
        settle();

        View banner = home.findViewById(R.id.layoutClinicRoom);
        assertEquals(View.VISIBLE, banner.getVisibility());
        tap(banner);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MenzhenWaitingRoomActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MenzhenWaitingRoomActivity> room = Robolectric.buildActivity(MenzhenWaitingRoomActivity.class, next).setup();
        settle();

        assertEquals("88", lastCall("onlinehospital_getWaitRoomInfo").params.get("orderId"));
        assertEquals("1", lastCall("onlinehospital_getWaitRoomInfo").params.get("orderType"));
        assertTrue(shows(room.get(), "Dr Xu"));
        assertTrue(shows(room.get(), "No. 8 Z**"));
        assertTrue(shows(room.get(), "No. 9 me"));

        // 联系助理 asks what the user needs and sends it for the order's registration.
        assertTrue(tapText(room.get().getWindow().getDecorView(), "联系助理"));
        settle();
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shows(ask, "What do you need help with?"));
        ((EditText) ask.findViewById(R.id.et_input)).setText("Please call me back");
        tap(ask.findViewById(R.id.tv_confirm));
        settle();
        assertEquals("REG-88", lastCall("onlinehospital_createPreDoctorCallBackTask").params.get("registrationId"));
        assertEquals("Please call me back", lastCall("onlinehospital_createPreDoctorCallBackTask").params.get("content"));
        // Leaving the room stops its two-minute refresh timer, which would otherwise fire into later tests.
        room.destroy();
    }

    @Test
    public void theHomesTodayClinicListsTheFacultiesAndAFacultysShifts() throws Exception {
        answer("internetindex_initInfoV3", "{errorCode:0,msg:'',content:{findDocs:[{title:'Find by hospital',"
                + "routeUrl:'hdf://homePage/findDoctorHome'}],caseServiceTitle:'Ask a doctor',caseService:["
                + "{title:'Today clinic',serviceType:'todayMenzhen'},{title:'Quick ask',routeUrl:'hdf://homePage/speedCase'}]}}");
        answer("onlinehospital_generalFacultyList", "{errorCode:0,msg:'',content:{pageTitle:'Choose a department',generalFacultyList:{"
                + "facultyList:[{facultyId:'F1',name:'Dermatology',bubbleText:'3 left'},{facultyId:'F2',name:'Paediatrics'}]}}}");
        answer("onlinehospital_getGeneralFacultyDetail", "{errorCode:0,msg:'',content:{pageTitle:'Paediatrics today',registrationList:["
                + "{shiftId:'S1',time:'09:00-12:00',status:'overdue',statusDesc:'Closed',btn:'Register'},"
                + "{shiftId:'S2',time:'14:00-17:00',status:'valid',remainNum:'4',acceptTime:'13:30',btn:'Register',"
                + "doctorInfo:{numInfoText:'2 doctors',doctorList:[{doctorId:'d1',name:'Dr Xu'},{doctorId:'d2',name:'Dr Lin'}]}}]}}");
        answer("onlinehospital_getServiceChooseInfo", "{errorCode:0,msg:'',content:{topInfo:{doctorName:'Dr Lin'},serviceInfo:["
                + "{serviceDef:'TEL',name:'Phone visit',priceDesc:'25',price:'25',shiftId:'S2',type:'1',scheduleId:'SC1'},"
                + "{serviceDef:'VIDEOCASE',name:'Video visit',priceDesc:'45',price:'45',shiftId:'S2',type:'1',scheduleId:'SC1'}]}}");
        answer("onlineregistration_checkCanCommitRegistration", "{errorCode:0,msg:'',content:{status:'valid',message:'Be online at 14:00'}}");
        answer("onlineregistration_commitRegistration", "{errorCode:0,msg:'',content:{basicOrderId:'B-36',orderId:'O-36',orderType:'VideoCaseOrder'}}");
        answer("onlineregistration_beforePay", "{errorCode:0,msg:'',content:{isCanPay:'1',payOrderId:'P-36',price:'45',orderName:'Video visit'}}");
        signIn();
        HomeActivity home = open(HomeActivity.class, null);
        settle();

        RecyclerView services = (RecyclerView) home.findViewById(R.id.rv_wenzhen);
        services.measure(0, 0);
        services.layout(0, 0, 480, 800);
        tap(services.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_item));
        Intent facultiesIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(MenzhenFacultyActivity.class.getName(), facultiesIntent.getComponent().getClassName());
        MenzhenFacultyActivity faculties = open(MenzhenFacultyActivity.class, facultiesIntent);
        settle();
        assertNotNull(lastCall("onlinehospital_generalFacultyList"));
        assertTrue(shows(faculties, "Dermatology"));
        assertTrue(shows(faculties, "3 left"));

        RecyclerView facultyRows = find(faculties.findViewById(R.id.base_libs_list_view), RecyclerView.class);
        facultyRows.measure(0, 0);
        facultyRows.layout(0, 0, 480, 1600);
        Thread.sleep(1600); // the user's pause: ClickUtils drops a tap within 1.5 s of the last one
        tap(facultyRows.findViewHolderForAdapterPosition(1).itemView);
        Intent shiftsIntent = shadowOf(faculties).getNextStartedActivity();
        while (shiftsIntent != null && shiftsIntent.getComponent() == null) {
            shiftsIntent = shadowOf(faculties).getNextStartedActivity(); // the permission request of its start
        }
        assertEquals(CommonMenzhenActivity.class.getName(), shiftsIntent.getComponent().getClassName());
        CommonMenzhenActivity shifts = open(CommonMenzhenActivity.class, shiftsIntent);
        settle();
        assertEquals("F2", lastCall("onlinehospital_getGeneralFacultyDetail").params.get("facultyId"));
        assertTrue(shows(shifts, "Paediatrics today"));
        assertTrue(shows(shifts, "14:00-17:00"));

        // The open shift's register button goes on to the choice of service for that shift.
        RecyclerView shiftRows = find(shifts.findViewById(R.id.base_libs_list_view), RecyclerView.class);
        shiftRows.measure(0, 0);
        shiftRows.layout(0, 0, 480, 1600);
        // Its doctors show on asking.
        tap(shiftRows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layoutDoctorSwitch));
        shiftRows.measure(0, 0);
        shiftRows.layout(0, 0, 480, 1600);
        View open = shiftRows.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(shows(open, "Dr Lin"));
        assertFalse(shiftRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_registration).isEnabled());
        tap(open.findViewById(R.id.btn_registration));
        Intent select = shadowOf(shifts).getNextStartedActivityForResult().intent;
        assertEquals(MenzhenSelectActivity.class.getName(), select.getComponent().getClassName());
        MenzhenSelectActivity choose = open(MenzhenSelectActivity.class, select);
        settle();
        assertEquals("S2", lastCall("onlinehospital_getServiceChooseInfo").params.get("facultyShiftId"));
        assertTrue(shows(choose, "Phone visit"));
        tap(choose.layoutService.getChildAt(1));
        settle();
        assertEquals("VIDEOCASE", lastCall("onlineregistration_checkCanCommitRegistration").params.get("serviceDef"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        settle();
        assertEquals("45", lastCall("onlineregistration_commitRegistration").params.get("price"));
        assertEquals("VIDEOCASE", lastCall("onlineregistration_commitRegistration").params.get("serviceDef"));

        // The cashier fails, so the order's detail opens: it shows the order from its answer, and its pay step goes back to the cashier.
        Intent pay = shadowOf(choose).getNextStartedActivityForResult().intent;
        assertEquals(CommonPayActivity.class.getName(), pay.getComponent().getClassName());
        shadowOf(choose).receiveResult(pay, -2, null);
        Intent detail;
        do {
            detail = shadowOf(choose).getNextStartedActivity();
        } while (!MenzhenOrderDetailActivity.class.getName().equals(detail.getComponent().getClassName()));
        answer("onlineregistration_getOrderInfo", "{errorCode:0,msg:'',content:{orderData:{titleInfo:{title:'Waiting for payment'},orderDetail:["
                + "{step:'2',completeTitle:'Registered'},{step:'1',title:'Pay within 30 minutes',btnInfo:[{btnType:'pay',btnTitle:'Pay now',btnColor:'1'},"
                + "{btnType:'cancel',btnTitle:'Cancel order'}]},{step:'0',title:'See the doctor'}]},onlineDoctorInfo:{titleInfo:{title:'Online clinic'},"
                + "facultyInfo:{title:'Department',faculty:'Paediatrics',facultyType:'Video'},timeInfo:{title:'Time',time:'14:00-17:00'},"
                + "doctorInfo:{title:'Doctor',isShowDoctorInfo:'1',name:'Dr Lin',grade:'Chief',hospital:'Union Hospital'}}}}");
        MenzhenOrderDetailActivity order = open(MenzhenOrderDetailActivity.class, detail);
        settle();
        assertEquals("VideoCaseOrder", lastCall("onlineregistration_getOrderInfo").params.get("sourceType"));
        View content = ((PullToRefreshScrollView) order.findViewById(R.id.sv_container)).getRefreshableView().getChildAt(0);
        assertTrue(shows(content, "Paediatrics Video"));
        assertTrue(shows(content, "Dr Lin"));
        assertTrue(shows(content, "Registered"));
        assertTrue(shows(content, "See the doctor"));
        Thread.sleep(1600); // ClickUtils drops a tap within 1.5 s of the last one
        tapText(content, "Pay now");
        settle();
        assertEquals("O-36", lastCall("onlineregistration_beforePay").params.get("orderId"));
        assertEquals(CommonPayActivity.class.getName(), shadowOf(order).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
