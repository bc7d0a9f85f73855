package com.selvotec.reservation.vip.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.reservation.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import launcher.AppTest;
import launcher.PluginStart;

/**
 * The area: from the plug-in's launcher screen "切换地区" lists the areas and their provinces; the
 * province picked goes back to that screen, which loads its hospitals.
 */
public class SelectAreaActivityTest extends AppTest {

    @Test
    public void aPickedProvinceLoadsItsHospitals() throws Exception {
        answer("vipdiagnosis_switchArea", "{errorCode:0,msg:'',content:{areaList:["
                + "{areaName:'华东',provinceList:['上海','杭州']},{areaName:'华南',provinceList:['广州','深圳']}]}}");
        answer("vipdiagnosis_getHospitalListByArea", "{errorCode:0,msg:'',content:{hosList:[{hosId:'h1',hosName:'Zhejiang First Hospital'}]}}");
        Intent launch = PluginStart.intent("SELECT_HOSPITAL");
        SelectHospitalActivity home = (SelectHospitalActivity) open(PluginStart.screen(launch), launch);
        settle();

        tap(home.findViewById(R.id.btn_title_right));
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SelectAreaActivity.class.getName(), pick.intent.getComponent().getClassName());
        SelectAreaActivity areas = open(SelectAreaActivity.class, pick.intent);
        settle();
        ListView list = ((SelectAreaFragment) areas.getSupportFragmentManager().findFragmentById(R.id.vip_select_area_fragment)).getListView();
        TextView hangzhou = null;
        for (int i = 0; i < list.getAdapter().getCount() && hangzhou == null; i++) {
            TextView row = find(list.getAdapter().getView(i, null, list), TextView.class);
            hangzhou = row != null && "杭州".equals(row.getText().toString()) ? row : null;
        }
        // The row is made by the list's adapter off screen: the list has room, and the row takes the tap.
        assertTrue(list.isShown() && hasRoom(list));
        hangzhou.performClick();
        assertEquals(10, shadowOf(areas).getResultCode());

        shadowOf(home).receiveResult(pick.intent, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        settle();
        assertEquals("杭州", lastCall("vipdiagnosis_getHospitalListByArea").params.get("areaName"));
        assertTrue(shows(home, "杭州"));
    }
}
