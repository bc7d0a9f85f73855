package com.selvotec.libs.router.activityrouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.entity.User;
import com.selvotec.biz.familydoctor.AllSceneActivity;
import com.selvotec.biz.telorder.TelOrderDetailActivityV3;
import com.selvotec.libs.router.Router;

import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/** Job 38: the route "homePage/familyDoctor" opens the family-doctor scenes, or from the new home the member club's own link. */
public class HomePageFamilyDoctorTest extends AppTest {

    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aLoggedOutUserGetsTheScenes() {
        Activity host = host();
        Router.go(host, null, "hdf://homePage/familyDoctor", HomePageFamilyDoctor.REQUEST_CODE_NEW_HOME);
        assertEquals(AllSceneActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertNull(lastCall("patientmemberclub_isUserBuyedFd"));
    }

    @Test
    public void fromTheNewHomeAMemberIsSentToTheLinkTheServerGives() throws Exception {
        User.newInstance().setUserId(1234);
        User.newInstance().setUserName("patient");
        answer("patientmemberclub_isUserBuyedFd",
                "{errorCode:0,msg:'',content:{familyDoctorUrl:'hdf://telOrder/detail?purchaseOrderId=5&intentionId=6'}}");
        Activity host = host();

        Router.go(host, null, "hdf://homePage/familyDoctor", HomePageFamilyDoctor.REQUEST_CODE_NEW_HOME);
        settle();

        assertEquals("1234", lastCall("patientmemberclub_isUserBuyedFd").params.get("userId"));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TelOrderDetailActivityV3.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("purchaseOrderId"));
    }
}
