package com.selvotec.reservation.vip.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;

import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.api.Constans;
import com.selvotec.biz.vip.member.VipWebViewActivity;
import com.selvotec.biz.vip.order.CashiersActivity;
import com.selvotec.libs.http.HostManager;
import com.selvotec.prehospital.drinformation.DoctorInfoInctroduceActivity;
import com.selvotec.ptt.doctorbrand.comment.activity.CommentListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.feedback.activity.FeedbackActivity;
import com.selvotec.ptt.login.LoginWithMobileActivity;
import com.selvotec.ptt.me.FAQActivity;
import com.selvotec.reservation.R;
import com.selvotec.reservation.hostapp.CashiersActivityCompat;
import com.selvotec.reservation.hostapp.DoctorCommentActivityCompat;
import com.selvotec.reservation.hostapp.DoctorHomeActivityCompat;
import com.selvotec.reservation.hostapp.DoctorInfoInctroduceActivityCompat;
import com.selvotec.reservation.hostapp.FAQActivityCompat;
import com.selvotec.reservation.hostapp.FeedbackActivityCompat;
import com.selvotec.reservation.hostapp.HomeActivityCompat;
import com.selvotec.reservation.hostapp.HostActivityBaseCompat;
import com.selvotec.reservation.hostapp.LoginWithMobileActivityCompat;
import com.selvotec.reservation.hostapp.VipWebViewActivityCompat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import launcher.AppTest;

/**
 * After a VIP appointment is paid, the host's order screens open the plug-in's pay-success page, whose
 * "view the appointment" goes on to the plug-in's order detail, which loads that order, and 返回首页 to the host's
 * service tab.
 */
public class PaySuccessActivityTest extends AppTest {

    @Test
    public void viewingTheAppointmentOpensTheOrderDetail() throws Exception {
        Constans.BASE_URL = HostManager.patientApi();
        signIn();
        answer("vipdiagnosis_orderPaySuccess", "{errorCode:0,msg:'',content:{paySuccessTipInfo:'Dr Zhao sees you on Monday'}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PaySuccessActivity.startActivity(host, "V9");
        PaySuccessActivity paid = open(PaySuccessActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        assertTrue(shows(paid, "Dr Zhao sees you on Monday"));

        tap(paid.findViewById(R.id.btn_view_appointment_detail));
        Intent detail = shadowOf(paid).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        open(OrderDetailActivity.class, detail);
        settle();
        assertEquals("V9", lastCall("vipdiagnosis_doctorPatientInfo").params.get("orderId"));

        // 返回首页 goes to the host's home, on its service tab.
        PaySuccessActivity.startActivity(host, "V9");
        paid = open(PaySuccessActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        tap(paid.findViewById(R.id.btn_back_to_page));
        Intent home = shadowOf(paid).getNextStartedActivity();
        ResolveInfo screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(home, 0);
        HomeActivity shell = open(HomeActivity.class, new Intent(home).setClassName(paid, screen.activityInfo.name));
        settle();
        assertTrue(shell.findViewById(com.selvotec.android.R.id.home_button_image_2).isSelected());
    }

    /** A volume key on the pay-success page leaves it shown; back goes on to the order detail. */
    @Test
    public void onlyBackLeavesThePaySuccessPage() throws Exception {
        signIn();
        answer("vipdiagnosis_orderPaySuccess", "{errorCode:0,msg:'',content:{paySuccessTipInfo:'Dr Zhao sees you on Monday'}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PaySuccessActivity.startActivity(host, "V9");
        PaySuccessActivity paid = open(PaySuccessActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        paid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        paid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertNull(shadowOf(paid).getNextStartedActivity());
        assertTrue(shows(paid, "Dr Zhao sees you on Monday"));

        paid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        paid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
        assertTrue(paid.isFinishing());
    }

    /** The host screens that the plug-in starts by their actions open and read what the plug-in hands them. */
    @Test
    public void theHostScreensOpenForThePlugInsActions() throws Exception {
        answer("patientfile_getCurrentUserStatus", "{errorCode:0,msg:'',content:{amount:'0'}}");
        Activity plugin = Robolectric.buildActivity(Activity.class).setup().get();
        Object[][] starts = {
                {new DoctorHomeActivityCompat("d61", "Dr Qian Yue"), DoctorHomeActivity.class, "d61"},
                {new DoctorCommentActivityCompat("d62", "Dr Qian Yue"), CommentListActivity.class, "d62"},
                {new DoctorInfoInctroduceActivityCompat("d63", "Dr Qian Yue"), DoctorInfoInctroduceActivity.class, "d63"},
                {new FeedbackActivityCompat(FeedbackActivity.FROM_CHECK_SHEET), FeedbackActivity.class, "投诉与建议"},
                {new VipWebViewActivityCompat("Service terms", "https://vip.example/terms"), VipWebViewActivity.class, "Service terms"},
                {new CashiersActivityCompat("V9", "800", "Dr Qian Yue", "VIP Building 2F", "2027-06-02 10:30", "4410"), CashiersActivity.class, "VIP Building 2F"},
                {new FAQActivityCompat(), FAQActivity.class, null},
                {new LoginWithMobileActivityCompat(), LoginWithMobileActivity.class, null},
                {new HomeActivityCompat(HomeActivityCompat.TARGET_ACTIVITY_FORME, true), HomeActivity.class, null}};
        for (Object[] start : starts) {
            ((HostActivityBaseCompat) start[0]).startActivity(plugin);
            Intent intent = shadowOf(plugin).getNextStartedActivity();
            ResolveInfo screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            assertEquals(((Class<?>) start[1]).getName(), screen.activityInfo.name);
            int sent = backend.requests().size();
            Activity page = open((Class<? extends Activity>) start[1], new Intent(intent).setClassName(plugin, screen.activityInfo.name));
            settle();
            String read = (String) start[2];
            assertTrue(screen.activityInfo.name, read == null || shows(page, read) || backend.requests().subList(sent, backend.requests().size())
                    .stream().anyMatch(call -> read.equals(call.params.get("doctorId"))));
        }
        // Home, the last, opens on its Me tab.
        assertEquals(HomeActivity.TAB_ME, HomeActivity.getcurrentTab());
    }
}
