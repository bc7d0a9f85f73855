package com.selvotec.ptt.frontproduct.doctorbusiness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.selvotec.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import launcher.AppTest;

/** A local consultation order opens on the page of its status, and its case on the case page. */
public class LocalConsultOrderActivityTest extends AppTest {

    @Test
    public void orderOpensOnThePageOfItsStatus() throws Exception {
        answer("evection_getOrderDetail", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"status\":\"3\",\"statusInfo\":\"已完成\",\"orderId\":\"5501\","
                + "\"doctorName\":\"王医生\",\"price\":\"300\",\"time\":\"2026-12-20 09:00\","
                + "\"netInfo\":{\"evectionNet\":\"北京\",\"address\":\"朝阳区\"},\"patientInfo\":{\"patientName\":\"李四\"},"
                + "\"caseInfo\":{\"title\":\"膝关节疼痛\",\"caseDescription\":\"上楼时右膝疼痛三个月\",\"attachment\":[]}}}");
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), LocalConsultOrderActivity.class)
                .putExtra(LocalConsultOrderActivity.ORDER_ID, "5501");
        LocalConsultOrderActivity order = open(LocalConsultOrderActivity.class, intent);
        settle();
        assertEquals("5501", lastCall("evection_getOrderDetail").params.get("orderId"));
        assertEquals("OrderFinishFragment",
                order.getSupportFragmentManager().findFragmentById(R.id.container).getClass().getSimpleName());
        assertTrue(shows(order, "北京 朝阳区"));

        // The order's case opens on its own page, which shows the patient and the case.
        tap(order.findViewById(R.id.look_diease_detail));
        android.content.Intent next = shadowOf(order).getNextStartedActivity();
        assertEquals(DiseaseDetailActivity.class.getName(), next.getComponent().getClassName());
        DiseaseDetailActivity disease = open(DiseaseDetailActivity.class, next);
        settle();
        assertTrue(shows(disease, "李四"));
        assertTrue(shows(disease, "膝关节疼痛"));
        assertTrue(shows(disease, "上楼时右膝疼痛三个月"));
    }
}
