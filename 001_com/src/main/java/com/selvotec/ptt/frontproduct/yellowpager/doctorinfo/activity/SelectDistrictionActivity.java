/*
 * Screen for choosing a district: its title holds a cancel action and a current-location line, and
 * a SelectDistrictionFragment below it shows the list. Every onStart requests a location. The
 * result updates the title line and makes the fragment load data, using a location passed in the
 * intent instead of the fix when one was given. Tapping the title line, which is allowed only
 * after a usable fix, posts that location on the default EventBus and closes the screen. The
 * starter methods store the calling page in a static field that onResume and onPause pass to
 * UmengUtil.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.android.base.locations.LocationHelper;
import com.selvotec.android.base.locations.LocationListener;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.sickness.SicknessPageHospitalLocationEvent;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.fragment.SelectDistrictionFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SelectDistrictionActivity extends AbsBaseActivity {

    @InjectView(R.id.tv_concel)
    TextView mTvConcel;
    @InjectView(R.id.tv_current_loc)
    TextView mTvCurrentLoc;

    private SelectDistrictionFragment mFragment;
    /**
     * Static, so it holds the page given by the latest startActivity call and is shared by every
     * instance; null skips the Umeng calls.
     */
    public static String fromPageUmengClick = null;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_select_distriction;
    }

    @Override
    protected void init() {
        UtilLog.d("permission init............");
        // Must run before initActionBarView and initTopView, which use the injected views.
        ButterKnife.inject(this);
        initActionBarView();
        // Looked up from the layout, so it exists once the layout is set; onLocation calls into
        // it.
        mFragment = (SelectDistrictionFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_distric_detail);
        initTopView();
        // A missing network only shows a toast; the location request in onStart still runs.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        }
    }

    /**
     * 初始化Title中的View
     */
    private void initTopView() {
        mTvCurrentLoc.setText("定位中");
        setTopViewUnClick();
    }

    /**
     * 定位中和定位失败时titile中的位置设置不可点击
     */
    private void setTopViewUnClick() {
        // Taps are blocked through clickable alone; a listener set after an earlier fix is not
        // removed.
        mTvCurrentLoc.setClickable(false);
    }

    private void initActionBarView() {
        // 取消按钮关闭页面
        mTvConcel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> arrayList = new ArrayList<>();
                arrayList.add(v);
                // The clicked view and a descriptor of this handler go to MobileDispatcher before
                // the screen closes.
                MobileDispatcher.monitorListener(arrayList,
                        "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/activity/SelectDistrictionActivity$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                finish();
            }
        });
    }

    /**
     * 初始化定位
     */
    private void initBDLoc() {
        UtilLog.d("permission initBDLoc............");
        // Called from onStart, so a new request is made each time the activity starts, and each
        // result goes through onLocation.
        LocationHelper.getInstance().requestLocation(this, new LocationListener() {
            @Override
            public void onReceiveLocation(HospitalLocation result) {
                onLocation(result);
            }
        });
    }

    private void onLocation(HospitalLocation result) {
        updateTopView(result);
        // 有传入的定位信息时优先使用传入的
        if (getIntentBundle() == null) {
            // The two-argument starter adds no extras, so its screens load the fresh fix; the
            // title is updated from the fix in both cases.
            mFragment.loadData(result);
        } else {
            mFragment.loadData((HospitalLocation) getIntentBundle().getSerializable("hospitalLocation"));
        }
    }

    private Bundle getIntentBundle() {
        return getIntent().getExtras();
    }

    /**
     * 根据定位的信息来更新title中的View
     */
    private void updateTopView(HospitalLocation result) {
        String tvStr = "";
        // The fix's message picks the case: the two known messages leave the line unclickable, and
        // any other message is treated as a usable location.
        if (result.getMsg().equals("定位失败")) {
            tvStr = "定位失败";
            setTopViewUnClick();
        } else if (result.getMsg().equals("定位到港澳台或国外")) {
            tvStr = "港澳台及国外地区暂不提供服务";
            setTopViewUnClick();
        } else {
            String province = result.getProvince();
            String city = result.getCity();
            // Blank parts are skipped: province "P" with a blank city shows "P", and a blank
            // province with city "C" shows "C".
            if (!StringUtils.isBlank(province)) {
                tvStr = province;
            }
            if (!StringUtils.isBlank(city)) {
                tvStr += city;
            }
            // The message is overwritten before the object is captured by the click listener, so
            // the posted event carries the new message.
            result.setMsg("post传参");
            setTopViewClick(result);
        }
        mTvCurrentLoc.setText(tvStr);
    }

    /**
     * 获取定位城市成功对title中的View进行点击设置
     */
    private void setTopViewClick(final HospitalLocation result) {
        // setOnClickListener also makes the view clickable again after setTopViewUnClick.
        mTvCurrentLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> arrayList = new ArrayList<>();
                arrayList.add(v);
                MobileDispatcher.monitorListener(arrayList,
                        "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/activity/SelectDistrictionActivity$3",
                        "onClick", "onClick(Landroid/view/View;)V");
                // 发布postEvent
                EventBus.getDefault().post(new SicknessPageHospitalLocationEvent(result));
                // The event is posted before finish and carries the same HospitalLocation that the
                // title shows.
                finish();
            }
        });
    }

    /**
     * Puts the location in the intent extras under hospitalLocation, which onLocation then prefers
     * over the fresh fix.
     */
    public static void startActivity(Activity activity, HospitalLocation hospitalLocation, String fromPage) {
        Intent intent = new Intent(activity, SelectDistrictionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("hospitalLocation", hospitalLocation);
        intent.putExtras(bundle);
        fromPageUmengClick = fromPage;
        activity.startActivity(intent);
    }

    /**
     * Starts without extras, so the fragment loads whatever fix arrives.
     */
    public static void startActivity(Activity activity, String fromPage) {
        Intent intent = new Intent(activity, SelectDistrictionActivity.class);
        fromPageUmengClick = fromPage;
        activity.startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        UtilLog.d("permission onStart......................");
        // Location is requested on every start, not once in init.
        initBDLoc();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != fromPageUmengClick) {
            UtilLog.i("nyy", fromPageUmengClick);
            UmengUtil.umengOnActivityResume(this, fromPageUmengClick);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != fromPageUmengClick) {
            UtilLog.i("nyy", fromPageUmengClick);
            UmengUtil.umengOnActivityPause(this, fromPageUmengClick);
        }
    }
}
