package com.selvotec.menzhen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.entity.User;

import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/** Job 36: the home's clinic-room banner opens the waiting room of the user's online registration. */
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
        Robolectric.buildActivity(MenzhenWaitingRoomActivity.class, next).setup();
        settle();

        assertEquals("88", lastCall("onlinehospital_getWaitRoomInfo").params.get("orderId"));
        assertEquals("1", lastCall("onlinehospital_getWaitRoomInfo").params.get("orderType"));
    }
}
