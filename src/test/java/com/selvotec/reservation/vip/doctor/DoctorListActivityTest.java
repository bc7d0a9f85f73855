package com.selvotec.reservation.vip.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.selvotec.reservation.R;

import org.junit.Test;

import launcher.AppTest;
import launcher.PluginStart;

/**
 * The doctor list: a hospital of the launcher screen lists its doctors, asked for by that
 * hospital and area; a doctor opens its detail.
 */
public class DoctorListActivityTest extends AppTest {

    @Test
    public void aHospitalsDoctorOpensItsDetail() throws Exception {
        answer("vipdiagnosis_getDefaultArea", "{errorCode:0,msg:'',content:{defaultArea:'上海'}}");
        answer("vipdiagnosis_getHospitalListByArea", "{errorCode:0,msg:'',content:{hosList:["
                + "{hosId:'h1',hosName:'Ruijin Hospital'},{hosId:'h2',hosName:'Huashan Hospital'}]}}");
        answer("consultationext_getDoctorListByCondition", "{errorCode:0,msg:'',content:{docList:["
                + "{doctorId:'d1',name:'Dr Qian Yue',spaceId:'4410',hospital:'Huashan Hospital',department:'Rheumatology',price:'800',canOrder:'1'},"
                + "{doctorId:'d2',name:'Dr Lu Fang',spaceId:'4411',hospital:'Huashan Hospital',department:'Neurology',price:'600',canOrder:'1'}],"
                + "hospitalList:[{hospitalId:'h2',hospitalName:'Huashan Hospital'}],facultyList:[{facultyId:'f1',facultyName:'Rheumatology'}],"
                + "conditionList:[],consultTimeList:[],pages:{nowpage:1,total:2,pagesize:20,pages:1}}}");
        Intent launch = PluginStart.intent("SELECT_HOSPITAL");
        SelectHospitalActivity home = (SelectHospitalActivity) open(PluginStart.screen(launch), launch);
        settle();
        ((GridView) home.findViewById(R.id.biz_select_grid_hos)).performItemClick(null, 1, 1);

        DoctorListActivity doctors = open(DoctorListActivity.class, shadowOf(home).getNextStartedActivity());
        settle();
        assertEquals("h2", lastCall("consultationext_getDoctorListByCondition").params.get("hospitalId"));
        assertEquals("上海", lastCall("consultationext_getDoctorListByCondition").params.get("area"));
        assertTrue(shows(doctors, "Dr Lu Fang"));

        ListView list = ((DoctorListFragment) doctors.getSupportFragmentManager()
                .findFragmentById(R.id.biz_vip_doctor_list_fragment)).getListView();
        list.performItemClick(null, 1 + list.getHeaderViewsCount(), 1);
        Intent detail = shadowOf(doctors).getNextStartedActivity();
        assertEquals(DoctorDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4411", detail.getStringExtra("spaceId"));
    }

    /** A keyword searched from the launcher screen lists its doctors; pulling up asks the search for page two. */
    @Test
    public void pullingUpTheSearchResultsAsksTheSearchForPageTwo() throws Exception {
        StringBuilder doctors = new StringBuilder();
        for (int i = 1; i <= 20; i++) {
            doctors.append(i > 1 ? "," : "").append("{doctorId:'d" + i + "',name:'Dr Gout " + i + "',spaceId:'44" + i + "',hospital:'Huashan Hospital',canOrder:'1'}");
        }
        answer("vipdiagnosis_searchDocList", "{errorCode:0,msg:'',content:{docList:[" + doctors + "]}}");
        Intent launch = PluginStart.intent("SELECT_HOSPITAL");
        SelectHospitalActivity home = (SelectHospitalActivity) open(PluginStart.screen(launch), launch);
        settle();
        tap(home.findViewById(R.id.et_search));
        SearchHistoryActivity search = open(SearchHistoryActivity.class, shadowOf(home).getNextStartedActivity());
        EditText box = (EditText) search.findViewById(R.id.et_search);
        box.setText("Gout");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        DoctorListActivity results = open(DoctorListActivity.class, shadowOf(search).getNextStartedActivity());
        settle();
        assertTrue(shows(results, "Dr Gout 20"));

        ListView list = ((DoctorListFragment) results.getSupportFragmentManager()
                .findFragmentById(R.id.biz_vip_doctor_list_fragment)).getListView();
        list.setSelection(list.getCount() - 1); // the user scrolls to the last doctor and drags on upwards
        shadowOf(Looper.getMainLooper()).idle();
        drag(list, true);
        settle();
        assertEquals("2", lastCall("vipdiagnosis_searchDocList").params.get("pageId"));
        assertEquals("Gout", lastCall("vipdiagnosis_searchDocList").params.get("key"));
        assertNull(lastCall("consultationext_getDoctorListByCondition"));
    }
}
