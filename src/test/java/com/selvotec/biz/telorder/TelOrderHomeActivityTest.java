package com.selvotec.biz.telorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.ptt.me.telcase.TelCaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import launcher.AppTest;

/** The famous-phone home's faculty menu. */
public class TelOrderHomeActivityTest extends AppTest {

    @Test
    public void allOfAFacultyShowsThatFaculty() throws Exception {
        answer("freediagnosis_getDiseaseFacultyList", "{errorCode:0,msg:'',content:["
                + "{facultyId:'f1',facultyName:'内科',cnt:12,secondLevelFacultyList:[{facultyId:'f11',facultyName:'心内科',cnt:5},{facultyId:'f12',facultyName:'消化内科',cnt:7}]},"
                + "{facultyId:'f2',facultyName:'外科',cnt:8,secondLevelFacultyList:[{facultyId:'f21',facultyName:'骨科',cnt:8}]}]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TelOrderHomeActivity.startActivity(host);
        TelOrderHomeActivity page = open(TelOrderHomeActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        // No doctors: the list runs down to its empty view, and once the loading dialog is gone the window takes the focus back
        // (Robolectric gives none), the page measures its bars and pins them over the list.
        page.getWindow().getDecorView().dispatchWindowFocusChanged(true);
        settle();
        assertTrue("the search bar is not pinned over the list", page.findViewById(R.id.rl_search_bind_top).isShown());

        // 科室 ▸ 内科 ▸ 全部 (the menu's own entry for a whole faculty): the faculty button reads 内科, and its doctors are searched.
        touch(page.findViewById(R.id.rl_select_faculty_bind_top));
        settle();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue("the faculties' doctor counts are not in brackets", shows(laidOutRowShowing(listShowing(menu, "心内科"), "心内科"), "(5)"));
        touch(laidOutRowShowing(listShowing(menu, "心内科"), "全部"));
        settle();
        assertEquals("内科", ((TextView) page.findViewById(R.id.tv_faculty)).getText().toString());
        assertEquals("f1", lastCall("freediagnosis_getDoctorListBySearch").params.get("facultyId"));
    }

    /** My phone orders: a second page answered with no orders leaves the first page's orders on the screen. */
    @Test
    public void anEmptySecondPageKeepsThePhoneOrders() throws Exception {
        signIn();
        StringBuilder orders = new StringBuilder();
        for (int i = 1; i <= 10; i++) {
            orders.append(i > 1 ? "," : "").append("{purchaseOrderId:'T-" + i + "',doctorName:'Dr No" + i + "',statusDesc:'待通话',"
                    + "cost:'160',callTime:'12-01 10:00',patientName:'Tang Xue',hospital:'City Hospital',section:'Cardiology'}");
        }
        answer("telorder_getTelPurchaseOrderList", "{errorCode:0,msg:'',content:{purchaseOrderList:[" + orders + "]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TelCaseActivity.startTelCaseActivity(host);
        TelCaseActivity page = open(TelCaseActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        ListView list = listShowing(page.getWindow().getDecorView(), "Dr No10");
        answer("telorder_getTelPurchaseOrderList", "{\"errorCode\":0,\"msg\":\"\",\"content\":[]}");
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        drag(list, true); // to the last order's foot, then on past it
        drag(list, true);
        settle();
        assertEquals("2", lastCall("telorder_getTelPurchaseOrderList").params.get("pageId"));
        assertTrue("the error page took the orders' place", list.isShown() && shows(list, "Dr No10"));
    }
}
