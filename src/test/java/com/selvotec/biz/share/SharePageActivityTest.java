package com.selvotec.biz.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.google.gson.Gson;
import com.selvotec.android.R;
import com.selvotec.biz.yizhen.bean.EvaluateCompleteEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;

/** A doctor's home page, and the page shown after an evaluation, share their link to the client the user picks. */
public class SharePageActivityTest extends AppTest {

    private SharePageActivity openSharePage() throws Exception {
        EvaluateCompleteEntity.Content content = new Gson().fromJson("{\"evaluateSuccessContent\":\"评价成功，获得5好豆\","
                + "\"share\":{\"url\":\"https://m.example/doctor/7\",\"title\":\"王医生\",\"content\":\"推荐一位好医生\"}}",
                EvaluateCompleteEntity.Content.class);
        Activity host = open(Activity.class, null);
        SharePageActivity.startActivity(host, content);
        SharePageActivity page = open(SharePageActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        return page;
    }

    @Test
    public void sharingHandsThePageToThePickedClient() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        SharePageActivity page = openSharePage();
        assertTrue(shows(page, "评价成功，获得5好豆"));

        tap(page.findViewById(R.id.rl_share));
        settle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        Intent sent = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals("王医生", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("https://m.example/doctor/7"));
    }

    @Test
    public void theDoctorsHomePageSharesTheDoctorToThePickedClient() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        answer("doctorhomepage_index", "{errorCode:0,msg:'',content:{doctorId:'5102',doctorName:'Dr Petra Lund',spaceId:'9702',"
                + "hospitalName:'North Valley Hospital',facultyName:'Orthopaedics',"
                + "shareInfo:{title:'Dr Petra Lund at North Valley',synopsis:'Spine and hip specialist',url:'https://m.example/doctor/5102'}}}");
        answer("doctorhomepage_secondscreen", "{errorCode:0,msg:'',content:{flowListCount:'0'}}");
        Activity host = open(Activity.class, null);
        DoctorHomeActivity.startActivity(host, "5102", "Dr Petra Lund");
        DoctorHomeActivity home = open(DoctorHomeActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        tap(home.findViewById(R.id.iv_action_right));
        settle(); // the menu shows
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_share));
        settle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        Intent sent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals("Dr Petra Lund at North Valley", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("https://m.example/doctor/5102"));
    }

    @Test
    public void withNoShareClientTheUserIsToldToInstallOne() throws Exception {
        SharePageActivity page = openSharePage();

        tap(page.findViewById(R.id.rl_share));
        settle();

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("请先安装微信或QQ后再使用分享功能", ShadowToast.getTextOfLatestToast());
    }
}
