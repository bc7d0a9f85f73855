package com.selvotec.biz.servicepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.entity.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import launcher.AppTest;

/** Job 40: the home's second button shows the doctors the user has consulted. */
public class MyDoctorListFragmentTest extends AppTest {

    /** Whether a text view under view, or in a row that a list under it would show, holds text. */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof AdapterView && view.isShown()) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                if (shows(adapter.getView(i, null, (ViewGroup) view), text)) {
                    return true;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theServiceTabListsMyDoctors() throws Exception {
        User.newInstance().setUserId(1234);
        User.newInstance().setUserName("patient");
        answer("user_myapplydoctorsvalid", "{errorCode:0,msg:'',content:{invalidDoctorCount:'0',familyDoctorList:[],"
                + "validDoctorList:[{doctorId:'71',doctorName:'Dr Wang Lei',grade:'Chief',hasDoctor:'1',type:'1',isJumpDoctorPage:'1'}]},"
                + "pageInfo:{pageId:1,pageSize:10,totalPage:1}}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();

        home.findViewById(R.id.home_button_2).performClick();
        settle();

        assertEquals("1", lastCall("user_myapplydoctorsvalid").params.get("pageId"));
        assertTrue(shows(home.getWindow().getDecorView(), "Dr Wang Lei"));
    }
}
