/*
 * Hosts a DoctorServiceDetailFragment declared in its layout and passes it the doctor and space
 * ids read from the launching intent. onCreate binds the title views, sets the title text and
 * hides the right title button. The left title button and the system back key both just finish the
 * activity. startActivity records a Umeng click event and puts the doctor id, space id and caller
 * tag into the intent.
 */
package com.selvotec.biz.familydoctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * 私人医生-服务套餐
 */
@Deprecated
public class DoctorServiceDetailActivity extends AbsBaseActivity {
    @InjectView(R.id.btn_title_right)
    TextView mBtnTitleRight;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    private DoctorServiceDetailFragment mFragment;
    private String mDoctorId;
    private String mSpaceId;

    public static final String DOCTOR_ID = "doctorId";
    public static final String SPACE_ID = "spaceId";
    public static final int REQUEST_PAY = 8;

    String from = "";
    public static String FROM_DOCTOR_LIST = "from_doctor_list";
    public static String FROM_WORK_STATION = "from_work_station";
    public static String FROM_YELLOW_PAGE = "from_yellow_page";
    public static String FROM_FLOW_ITEM = "from_flow_item";
    public static String FROM_FLOW_DETAIL = "from_flow_detail";
    public static String FROM_ORDER_LIST = "from_order_list";
    /**
     * Intent key for the caller tag; the FROM_* constants are the values callers pass under it.
     */
    public static String FROM = "from";

    public static void startActivity(Activity activity, String doctorId, String spaceId, String from) {
        if (activity != null) {
            UmengUtil.umengClick(activity, "familydoctor_fuwuxuanze");
        }
        Intent intent = new Intent(activity, DoctorServiceDetailActivity.class);
        intent.putExtra(DOCTOR_ID, doctorId);
        intent.putExtra(SPACE_ID, spaceId);
        intent.putExtra(FROM, from);
        // Launched for a result with request code 500, so the caller's onActivityResult sees that
        // code.
        activity.startActivityForResult(intent, 500);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_family_doctor_service_detail;
    }

    @Override
    protected void init() {
        mDoctorId = getIntent().getStringExtra(DOCTOR_ID);
        mSpaceId = getIntent().getStringExtra(SPACE_ID);
        // The fragment must be in the layout with id service_detail_fragment; it is then asked to
        // load the detail for both ids.
        mFragment = (DoctorServiceDetailFragment) getSupportFragmentManager().findFragmentById(
                R.id.service_detail_fragment);
        mFragment.getServicreDetail(mDoctorId, mSpaceId);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected boolean isOpenActionBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the title calls, because mTvTitle and mBtnTitleRight stay
        // null until bound.
        ButterKnife.inject(this);
        mTvTitle.setText("私人医生服务详情");
        mBtnTitleRight.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.btn_title_left)
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
