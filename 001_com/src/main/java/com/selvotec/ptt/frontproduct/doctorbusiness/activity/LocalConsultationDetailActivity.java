/*
 * Shows a doctor's local-consultation details, held in LocalConsultationDetailFragment from the
 * layout. A bottom bar shows price and booking, and the fragment drives it through setNoDataStatus
 * and setConsultPrice. Booking runs through gotoOrder: after network and fragment checks, it opens
 * FillPatientInfoActivity with the fragment's order detail. When no user is logged in, it opens
 * login and sets isLogin instead. The next onResume retries gotoOrder if that login succeeded, so
 * the user reaches booking without tapping again.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.ptt.doctorbrand.base.util.Utils;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.ConsultOrderDetailInfo;
import com.selvotec.ptt.frontproduct.doctorbusiness.fragment.LocalConsultationDetailFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * 医生详情页面
 */
public class LocalConsultationDetailActivity extends AbsBaseActivity {
    /**
     * Extra keys written by startActivity; this class does not read them back.
     */
    private static final String SPACE_ID = "spaceId";
    private static final String DOCTOR_ID = "doctorId";
    private LocalConsultationDetailFragment mChildFragment;
    private ConsultOrderDetailInfo mOrderDetailInfo;
    @InjectView(R.id.btn_title_left)
    TextView mBtnLeft;
    @InjectView(R.id.tv_goto_booking)
    TextView mBtnGotoBooking;
    @InjectView(R.id.tv_price)
    TextView mTvPrice;
    @InjectView(R.id.rl_bottom)
    RelativeLayout mRlBottom;


    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_local_consultation_detail;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        mChildFragment = (LocalConsultationDetailFragment) getSupportFragmentManager().findFragmentById(R.id.local_consult_fragment);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound views through the injector's reset once the activity is destroyed.
        ButterKnife.reset(this);
    }

    public void onBackClick(View view) {
        finish();
    }

    @OnClick({R.id.tv_goto_booking})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_goto_booking:
                gotoOrder();
                break;
        }
    }

    public static void startActivity(Context context, String spaceId, String docId) {
        Intent intent = new Intent(context, LocalConsultationDetailActivity.class);
        intent.putExtra(SPACE_ID, spaceId);
        intent.putExtra(DOCTOR_ID, docId);
        context.startActivity(intent);
    }

    public void setNoDataStatus(boolean isNodata) {
        if (isNodata) {
            // INVISIBLE keeps the bar's space in the layout, unlike GONE.
            mRlBottom.setVisibility(View.INVISIBLE);
        } else {
            mRlBottom.setVisibility(View.VISIBLE);
        }
    }

    public void setConsultPrice(String price) {
        mTvPrice.setText(price);
    }

    /**
     * True only between opening login from gotoOrder and the next onResume.
     */
    private boolean isLogin = false;
    @Override
    protected void onResume() {
        super.onResume();
        // Needs both the flag and a logged-in user, so returning from login without logging in
        // books nothing.
        if (isLogin && User.newInstance().isLogined()) {
            //跳去预约
            gotoOrder();
        }
        // Cleared after any retry so that later resumes do not start booking again.
        isLogin = false;
    }

    private void gotoOrder() {
        // checkOrderInfo runs only when the network check passes.
        if (NetWorkUtils.checkNetWork() && mChildFragment.checkOrderInfo()) {
            if (User.newInstance().isLogined()) {
                if (!Utils.isFastClick()){
                    //跳转医生预约页面
                    MobclickAgent.onEvent(this, "doctorevection_severdescription_orderdoctor");
                    FillPatientInfoActivity.startActivity(this, mChildFragment.getOrderDetailInfo());
                    // Cleared when booking really starts; a fast-click skip leaves it set until the next resume.
                    isLogin = false;
                }

            } else {
                // The flag is cleared on the next resume, whether or not login succeeded.
                LoginActivity.start(this, -1, null, null);
                isLogin = true;
            }
        }
    }
}
