package com.selvotec.menzhen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.entity.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import launcher.AppTest;

/**
 * Job 36: the home's clinic-room banner opens the waiting room of the user's online registration; its today-clinic
 * entry lists the departments, a department its shifts, and a shift's register button the choice of service.
 */
public class MenzhenWaitingRoomActivityTest extends AppTest {

    @Test
    public void theClinicRoomBannerOpensTheWaitingRoomOfTheOrder() throws Exception {
        User.newInstance().setUserId(1234);
        User.newInstance().setUserName("patient");
        answer("internetindex_getRegistrationInfosByUserId", "{errorCode:0,msg:'',content:{showTips:true,"
                + "appBottomTips:'Your visit starts soon',appBottomButton:'Enter',sourceId:'88',sourceType:'1'}}");
        HomeActivity home = open(HomeActivity.class, null);
        settle();

        View banner = home.findViewById(R.id.layoutClinicRoom);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MenzhenWaitingRoomActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MenzhenWaitingRoomActivity> room = Robolectric.buildActivity(MenzhenWaitingRoomActivity.class, next).setup();
        settle();

        assertEquals("88", lastCall("onlinehospital_getWaitRoomInfo").params.get("orderId"));
        assertEquals("1", lastCall("onlinehospital_getWaitRoomInfo").params.get("orderType"));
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
        HomeActivity home = open(HomeActivity.class, null);
        settle();

        RecyclerView services = (RecyclerView) home.findViewById(R.id.rv_wenzhen);
        services.measure(0, 0);
        services.layout(0, 0, 480, 800);
        services.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_item).performClick();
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
        facultyRows.findViewHolderForAdapterPosition(1).itemView.performClick();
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
        shiftRows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layoutDoctorSwitch).performClick();
        shiftRows.measure(0, 0);
        shiftRows.layout(0, 0, 480, 1600);
        View open = shiftRows.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(shows(open, "Dr Lin"));
        assertFalse(shiftRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_registration).isEnabled());
        open.findViewById(R.id.btn_registration).performClick();
        Intent select = shadowOf(shifts).getNextStartedActivityForResult().intent;
        assertEquals(MenzhenSelectActivity.class.getName(), select.getComponent().getClassName());
        open(MenzhenSelectActivity.class, select);
        settle();
        assertEquals("S2", lastCall("onlinehospital_getServiceChooseInfo").params.get("facultyShiftId"));
    }
}
