/*
 * Hosts the family-doctor home screen, whose content is a fragment declared in the layout. Callers
 * launch it through startActivity with a source tag under the "from" extra, and init reads that
 * tag back. onResume and onPause use the tag to pick the analytics page name, and exitDeal uses it
 * to choose where the back action leads. Each resume looks the fragment up again and asks it to
 * reload its service info.
 */
package com.selvotec.biz.familydoctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;

/**
 * 家庭医生首页
 */
public class FamilyDoctorHomeActivity extends AbsBaseActivity {
    private static final String INTENT_SPACEID = "spaceId";
    private static String INTENT_FEOM = "from";
    private static String BACK_MINE = "1";
    public static String FROM_ME = "from_me";
    public static String FROM_SERVICE_PAGE = "from_service_page";
    public static String FROM_YELLOW_PAGE = "from_yellow_page";
    private String from;
    private FamilyDoctorHomeFragment mFragment;

    /**
     * Starts this screen for a result with request code 500, tagged with the caller's source.
     * onResume, onPause and exitDeal all branch on that source string.
     */
    public static void startActivity(Activity context, String from) {
        Intent intent = new Intent(context, FamilyDoctorHomeActivity.class);
        intent.putExtra(INTENT_FEOM, from);
        context.startActivityForResult(intent, 500);
    }

    /**
     * Same as the one-argument form, but also puts a spaceId extra; this class never reads that
     * extra back.
     */
    public static void startActivity(Activity context, String spaceId, String from) {
        Intent intent = new Intent(context, FamilyDoctorHomeActivity.class);
        intent.putExtra(INTENT_FEOM, from);
        intent.putExtra(INTENT_SPACEID, spaceId);
        context.startActivityForResult(intent, 500);
    }


    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_family_doctor_home;
    }

    @Override
    protected void init() {
        from = getIntent().getStringExtra(INTENT_FEOM);
    }

    @Override
    protected void onResume() {
        // The fragment is fetched on every resume, so the reload below runs each time the screen
        // comes back to the foreground.
        mFragment = (FamilyDoctorHomeFragment) getSupportFragmentManager()
                .findFragmentById(R.id.family_doctor_home_fragment);
        mFragment.getServicreHomeInfo();
        // Any source other than FROM_ME, including FROM_SERVICE_PAGE, is reported under the
        // yellow-page page name.
        if (from.equals(FROM_ME))
            UmengUtil.umengOnActivityResume(this, "family_doctor_my_page_from_me");
        else {
            UmengUtil.umengOnActivityResume(this, "family_doctor_my_page_from_yellow_page");
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (from.equals(FROM_ME))
            UmengUtil.umengOnActivityPause(this, "family_doctor_my_page_from_me");
        else {
            UmengUtil.umengOnActivityPause(this, "family_doctor_my_page_from_yellow_page");
        }
    }

    @Override
    protected boolean isOpenActionBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @OnClick(R.id.btn_title_left)
    public void onBackClick(View v) {
        exitDeal();
    }

    public void exitDeal() {
        // Only the BACK_MINE source takes the detour. It opens HomeActivity with target_activity
        // 22 and isOrderList set, then the order list screen on top, and finishes this one. Every
        // other source, including an empty one, just finishes.
        if (!TextUtils.isEmpty(from) && BACK_MINE.equals(from)) {
            Intent i = new Intent();
            i.setClass(this, HomeActivity.class);
            i.putExtra("target_activity", 22);
            i.putExtra("isOrderList", true);
            startActivity(i);
            MyOrderIntegrateV2Activity.startActivity(FamilyDoctorHomeActivity.this, "");
            finish();
        } else {
            finish();
        }
    }

    /**
     * System back goes through the same routing as the title back button.
     */
    @Override
    public void onBackPressed() {
        exitDeal();
    }
}
