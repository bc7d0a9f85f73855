/*
 * Drives the hospital selection screen. The title shows the saved area or a locating text, the
 * right button opens area selection, and tapping the search box or its layout opens search
 * history. The banner image is sized from the screen width. The hospital list itself lives in the
 * SelectHosAndDocFragment found by id. When an area comes back with result code 10, or when the
 * saved area differs from province on restart, the title changes and that fragment is asked to
 * refresh for the new area.
 */
package com.selvotec.biz.vip.doctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectHospitalActivity extends AbsBaseActivity implements View.OnClickListener {

    EditText editText;
    RelativeLayout searchLayout;
    @InjectView(R.id.btn_title_right)
    TextView selectCity;
    @InjectView(R.id.tv_title)
    TextView titleTv;
    @InjectView(R.id.iv_detail_image)
    ImageView ivAdImage;

    private SelectHosAndDocFragment fragment;

    /**
     * Area last set through setAcTitle; onRestart compares it with the saved location to decide
     * whether to refresh.
     */
    private String province = "北京";

    @Override
    protected int getLayoutID() {
        return R.layout.biz_booking_select_hospital_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound and set up only when the base activity has not flagged the screen as
        // finishing.
        if(!mIsFinishing){
            ButterKnife.inject(this);
            selectCity.setText("切换地区");
            // A null or empty saved location shows the locating text instead.
            if (SharedPreferencesHelper.getInstace().getValue("vip_bd_location") != null && !"".equals(SharedPreferencesHelper.getInstace().getValue("vip_bd_location"))) {
                titleTv.setText(SharedPreferencesHelper.getInstace().getValue("vip_bd_location"));
            } else {
                titleTv.setText("定位中");
            }

            int screanWidth = getContext().getResources().getDisplayMetrics().widthPixels;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivAdImage.getLayoutParams();
            // Keeps a 720:130 width-to-height ratio, so a 1080-pixel-wide screen gives 1080 * 130
            // / 720 = 195 pixels.
            layoutParams.height = screanWidth * 130 / 720;
            ivAdImage.setLayoutParams(layoutParams);
        }

    }

    public void onBackClick(View v) {
        finish();
    }

    public void onRightClick(View v) {
        UmengUtil.umengClick(this, "UMengVipConsultationSelectArea");
        SelectAreaActivity.startActivity(this);
    }

    @Override
    protected void init() {
        editText = (EditText) findViewById(R.id.et_search);
        searchLayout = (RelativeLayout) findViewById(R.id.search_layout);
        editText.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        // With focus disabled the box takes no typing, so a tap only reaches the click listener
        // and opens search history.
        editText.setFocusable(false);
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        // Reports each click, with this class and method name, before it is handled.
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/vip/doctor/SelectHospitalActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.et_search:
            case R.id.search_layout:
            case R.id.search_icon:
                UmengUtil.umengClick(this, "UMengVipConsultationSearchHospital");
                SearchHistoryActivity.startActivity(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 10 is what VipSelectAreaChildItem sets, with the chosen name under areaName;
        // other codes are ignored.
        switch (resultCode) {
            case 10:
                String area = data.getExtras().getString("areaName");
                titleTv.setText(area);
                SelectHosAndDocFragment f = (SelectHosAndDocFragment) getSupportFragmentManager().findFragmentById(R.id.vip_select_doc_hospital_fragment);
                f.refreshData(area);
                break;
        }
    }

    public void setAcTitle(String title) {
        titleTv.setText(title);
        province = title;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //保存的地区与当前地区不同时，刷新标题和列表。
        String getPreLoc = SharedPreferencesHelper.getInstace().getValue("vip_bd_location");
        // Refreshes only when both values exist and differ, so returning with the same area
        // reloads nothing.
        if (getPreLoc != null && province != null && !province.equals(getPreLoc)) {
            titleTv.setText(getPreLoc);
            SelectHosAndDocFragment f = (SelectHosAndDocFragment) getSupportFragmentManager().findFragmentById(R.id.vip_select_doc_hospital_fragment);
            f.refreshData(getPreLoc);
        }
    }

    /**
     * The areaName and type extras set here are the ones SelectHospitalListFragment reads in its
     * init.
     */
    public static void startActivity(Activity context, String value, String type) {
        Intent intent = new Intent(context, SelectHospitalActivity.class);
        intent.putExtra("areaName", value);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * The bundled banner drawable is passed to the image helper along with the URL.
     */
    public void setIvAdImage(String imgUrl) {
        HelperFactory.getInstance().getImaghelper().load(imgUrl, ivAdImage, R.drawable.hospitai_area_banner);
    }
}
