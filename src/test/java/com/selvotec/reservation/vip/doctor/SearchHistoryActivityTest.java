package com.selvotec.reservation.vip.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.selvotec.reservation.R;

import org.junit.Test;

import launcher.AppTest;
import launcher.PluginStart;

/**
 * The search history: a keyword searched from the launcher screen's search box opens the doctor
 * search results and is kept; the next search lists it, and its row searches it again.
 */
public class SearchHistoryActivityTest extends AppTest {

    @Test
    public void aSearchedKeywordIsKeptAndSearchedAgain() throws Exception {
        answer("vipdiagnosis_getHospitalListByArea", "{errorCode:0,msg:'',content:{hosList:[{hosId:'h1',hosName:'Ruijin Hospital'}]}}");
        Intent launch = PluginStart.intent("SELECT_HOSPITAL");
        SelectHospitalActivity home = (SelectHospitalActivity) open(PluginStart.screen(launch), launch);
        settle();
        tap(home.findViewById(R.id.et_search));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchHistoryActivity.class.getName(), next.getComponent().getClassName());

        SearchHistoryActivity search = open(SearchHistoryActivity.class, next);
        EditText box = (EditText) search.findViewById(R.id.et_search);
        box.setText("Gout");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(DoctorListActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("Gout", results.getStringExtra("keyword"));

        SearchHistoryActivity again = open(SearchHistoryActivity.class, next);
        settle();
        assertTrue(shows(again, "Gout"));
        ((ListView) again.findViewById(R.id.list_history)).performItemClick(null, 1, 1);
        assertEquals("Gout", shadowOf(again).getNextStartedActivity().getStringExtra("keyword"));
    }
}
