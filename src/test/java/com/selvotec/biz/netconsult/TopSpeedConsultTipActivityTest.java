package com.selvotec.biz.netconsult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.libs.router.Router;

import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/**
 * The route "homePage/speedCase" opens the quick consultation's service choice, loaded from the server, with
 * its preset service chosen; the chosen service opens the consultation form for its doctor and product.
 */
public class TopSpeedConsultTipActivityTest extends AppTest {

    @Test
    public void speedCaseOpensTheServiceChoice() throws Exception {
        signIn();
        answer("netcase_serviceChoose4SpeedCase", "{errorCode:0,msg:'',content:{headTips:'Doctors on duty answer within 15 minutes',"
                + "AAHospitalTitle:'Grade two',AAHospital:[{productId:'600',doctorId:'80',type:'netcase',title:'Text quick, local',price:'19元',identifier:'0'},"
                + "{productId:'600b',doctorId:'80',type:'netcase',title:'Text quick, city',price:'39元',identifier:'1'}],"
                + "AAAHospitalTitle:'Grade three',AAAHospital:[{productId:'601',doctorId:'81',type:'netcase',title:'Text quick, city expert',price:'49元',identifier:'0'},"
                + "{productId:'502',doctorId:'82',spaceId:'sp72',type:'TEL',title:'Phone quick, expert',price:'99元',identifier:'0'}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        Router.go(host, null, "hdf://homePage/speedCase", -1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TopSpeedConsultTipActivity.class.getName(), next.getComponent().getClassName());
        TopSpeedConsultTipActivity page = open(TopSpeedConsultTipActivity.class, next);
        settle();

        assertNotNull(lastCall("netcase_serviceChoose4SpeedCase"));
        assertTrue(shows(page, "Text quick, city expert"));
        TextView price = (TextView) page.findViewById(R.id.tv_service_price);
        assertEquals("39元", price.getText().toString());

        // Rows: tips, grade-two title, its 2 services, line, grade-three title, its 2 services.
        RecyclerView rows = find(page.findViewById(R.id.base_libs_list_view), RecyclerView.class);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 3200);
        tap(rows.findViewHolderForAdapterPosition(6).itemView);
        assertEquals("49元", price.getText().toString());
        tap(page.findViewById(R.id.tv_service_submit));
        Intent form = shadowOf(page).getNextStartedActivity();
        assertEquals(NewNetConsultSubmitActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("601", form.getStringExtra("productId"));
        assertEquals("81", form.getStringExtra("doctorId"));
    }

    /** Out of working hours the route "homePage/speedNetCaseRest" shows the steps and the hours; going on opens the service choice. */
    @Test
    public void theRestTimePageShowsTheStepsAndLeadsToTheChoice() throws Exception {
        answer("netcase_unWorkTimeMsg4SpeedNetCase", "{errorCode:0,msg:'',content:{acceptTime:'Doctors answer from 08:00 to 22:00',"
                + "stepsArray:['Describe the illness','Pay','Wait for the doctor']}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.go(host, null, "hdf://homePage/speedNetCaseRest", -1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(NetConsultOnRestTimeActivity.class.getName(), next.getComponent().getClassName());
        NetConsultOnRestTimeActivity page = open(NetConsultOnRestTimeActivity.class, next);
        settle();

        assertTrue(shows(page, "Doctors answer from 08:00 to 22:00"));
        assertTrue(shows(page, "Describe the illness"));
        assertTrue(shows(page, "Wait for the doctor"));
        tap(page.findViewById(R.id.btnNextStep));
        Intent choice = shadowOf(page).getNextStartedActivity();
        assertEquals(TopSpeedConsultTipActivity.class.getName(), choice.getComponent().getClassName());
    }
}
