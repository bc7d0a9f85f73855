/*
 * Screen for picking a region: it shows the device's current place at the top and hosts
 * SelectDistrictionFragment for a manual choice. init binds the views, wires the cancel button,
 * finds the fragment and starts a Baidu LocationClient. Every location callback updates the top
 * label and feeds the fragment a HospitalLocation, either the located one or one passed in the
 * intent extras. A choice made from the top label or from the fragment is posted on EventBus as
 * SicknessPageHospitalLocationEvent, and then the screen finishes. The static fromPageUmengClick,
 * set by the start helpers, is read in onResume and onPause for Umeng page statistics.
 */
package com.selvotec.ptt.sickness;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.android.base.locations.BdLocationHelpter;
import com.selvotec.android.base.locations.HospitalLocation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

import org.apache.commons.lang.StringUtils;

public class SelectDistrictionActivity extends AbsBaseActivity {
    @InjectView(R.id.tv_concel)
    TextView mTvConcel;
    @InjectView(R.id.tv_current_loc)
    TextView mTvCurrentLoc;
    private SelectDistrictionFragment mFragment;
    private LocationClient mLocClient;
    public  MyLocationListenner myListener;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_select_distriction;
    }

    @Override
    protected void init() {
        // Binding must come first, since initActionBarView and initTopView dereference mTvConcel
        // and mTvCurrentLoc.
        ButterKnife.inject(this);
        initActionBarView();
        // The fragment must be found before initBDLoc starts locating, because the listener calls
        // mFragment.loadData on each result.
        mFragment = (SelectDistrictionFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_distric_detail);
        initTopView();
        // Only a toast is shown; locating still starts when the device is offline.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.shortShow(R.string.no_internet);
        }
        initBDLoc();
    }

    private void initTopView() {
        mTvCurrentLoc.setText("定位中");
        setTopViewUnClick();
    }

    private void setTopViewUnClick() {
        // While it is unclickable, the label cannot fire a listener left from an earlier fix; the
        // setOnClickListener call in setTopViewClick makes the view clickable again.
        mTvCurrentLoc.setClickable(false);
    }

    private void initActionBarView() {
        mTvConcel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                SelectDistrictionActivity.this.finish();
            }
        });
    }

    /**
     * The listener is registered before start so that it receives the first fix. Address type
     * "all" together with setIsNeedAddress(true) asks for address fields along with the
     * coordinates.
     */
    private void initBDLoc() {
        myListener = new MyLocationListenner();
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setAddrType("all");
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * Runs for each fix the client delivers, so the label and the fragment data can be refreshed
     * more than once while the client is running.
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            HospitalLocation hospitalLocation = BdLocationHelpter.getFormateLocOnSicknessPage(location);
            updateTopView(hospitalLocation);
            // A location handed over by the caller takes precedence over the located one
            if (getIntentBundle() == null) {
                mFragment.loadData(hospitalLocation);
            } else {
                mFragment.loadData((HospitalLocation) getIntentBundle().getSerializable("hospitalLocation"));
            }
        }
    }

    /**
     * Returns null when the intent carries no extras, as with startActivity(Activity, String), and
     * that is what makes the listener use the located value.
     */
    private Bundle getIntentBundle() {
        return getIntent().getExtras();
    }

    private void updateTopView(HospitalLocation hospitalLocation) {
        // The two known failure messages give a fixed text and keep the label unclickable.
        // Otherwise the province and then the city are joined, with blank parts skipped: 广东 and 深圳
        // give 广东深圳, a city alone gives 深圳, and both blank give an empty label.
        String txt = "";
        if (hospitalLocation.getMsg().equals("定位失败")) {
            txt = "定位失败";
            setTopViewUnClick();
        } else if (hospitalLocation.getMsg().equals("定位到港澳台或国外")) {
            txt = "港澳台及国外地区暂不提供服务";
            setTopViewUnClick();
        } else {
            String province = hospitalLocation.getProvince();
            String city = hospitalLocation.getCity();
            if (!StringUtils.isBlank(province)) {
                txt = province;
            }
            if (!StringUtils.isBlank(city)) {
                txt = txt + city;
            }
            // The message is overwritten with the same marker the fragment sets on the locations
            // it posts. This changes the object that may also be passed to loadData right after.
            hospitalLocation.setMsg("post传参");
            setTopViewClick(hospitalLocation);
        }
        mTvCurrentLoc.setText(txt);
    }

    /**
     * Each call builds a new listener around its own final location, so a later fix replaces the
     * listener instead of altering what an earlier one would post.
     */
    private void setTopViewClick(final HospitalLocation location) {
        mTvCurrentLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                EventBus.getDefault().post(new SicknessPageHospitalLocationEvent(location));
                finish();
            }
        });
    }

    /**
     * Packs the location under the key hospitalLocation, which is the key the listener reads back,
     * and records fromPage in the static field before launching.
     */
    public static void startActivity(Activity activity, HospitalLocation hospitalLocation, String fromPage) {
        Intent intent = new Intent(activity, SelectDistrictionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("hospitalLocation", hospitalLocation);
        intent.putExtras(bundle);
        fromPageUmengClick = fromPage;
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity,String fromPage) {
        Intent intent = new Intent(activity, SelectDistrictionActivity.class);
        fromPageUmengClick=fromPage;
        activity.startActivity(intent);
    }
    /**
     *友盟统计用
     */
    public static String fromPageUmengClick = null;

    @Override
    public void onStop() {
        super.onStop();
        // Stops location updates when the screen leaves view. The null check covers a stop that
        // comes before initBDLoc has created the client.
        if (mLocClient != null) {
            mLocClient.stop();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The field is static and shared by every instance. It holds whichever page last called a
        // start helper and is never cleared here, so resume and pause both report that page.
        if(fromPageUmengClick!=null) {
            UtilLog.i("nyy",fromPageUmengClick);
            UmengUtil.umengOnActivityResume(this, fromPageUmengClick);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if(fromPageUmengClick!=null) {
            UtilLog.i("nyy",fromPageUmengClick);
            UmengUtil.umengOnActivityPause(this, fromPageUmengClick);
        }
    }
}
