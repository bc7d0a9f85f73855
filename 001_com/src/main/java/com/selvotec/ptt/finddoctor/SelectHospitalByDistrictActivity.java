/*
 * Lets the user pick an area by current location while a fragment lists hospitals. init binds the
 * cancel and location views, finds the fragment, shows "定位中" with the location text not clickable,
 * warns when offline and starts a Baidu LocationClient. Each fix updates the top text and tells
 * the fragment to load. The fragment uses the location passed to startActivity if there is one,
 * and otherwise the fix. Tapping a resolved location posts it on EventBus and closes the screen.
 * The location client is stopped in onStop.
 */
package com.selvotec.ptt.finddoctor;

import com.selvotec.android.base.locations.BdLocationHelpter;
import com.selvotec.android.base.locations.HospitalLocation;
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
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

import org.apache.commons.lang.StringUtils;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.SelectHospitalByDistrictFragment;

@SuppressWarnings({"BooleanMethodIsAlwaysInverted", "StringConcatenationMissingWhitespace", "SpellCheckingInspection"})
public class SelectHospitalByDistrictActivity extends AbsBaseActivity {


    @InjectView(R.id.tv_concel)
    TextView mTvConcel;
    @InjectView(R.id.tv_current_loc)
    TextView mTvCurrentLoc;

    private LocationClient mLocClient;
    private SelectHospitalByDistrictFragment mFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_select_hospital_by_district;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        initActionBarView();
        // This lookup must happen before initBDLoc starts the client, because the location
        // listener calls mFragment.loadData.
        mFragment = (SelectHospitalByDistrictFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_distric_detail);
        initTopView();
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.shortShow(R.string.no_internet);
        }
        initBDLoc();
    }

    private void initTopView() {
        // The text stays unclickable until a fix with a usable address attaches a listener in
        // setTopViewClick.
        mTvCurrentLoc.setText("定位中");
        setTopViewUnClick();
    }

    private void setTopViewUnClick() {
        mTvCurrentLoc.setClickable(false);
    }

    private void initActionBarView() {
        mTvConcel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                finish();
            }
        });
    }

    private void initBDLoc() {
        myListener = new MyLocationListenner();
        mLocClient = new LocationClient(this);
        // 注册监听函数
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        // Address type "all" and setIsNeedAddress(true) ask for address data with each fix, which
        // updateTopView reads as province and city.
        option.setAddrType("all");
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    public MyLocationListenner myListener;

    // An inner class, so it can reach the activity's fragment, intent and views. Every fix,
    // including a failed one, triggers a new fragment load.
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            HospitalLocation hospitalLocation = BdLocationHelpter.getFormateLoc(location);
            updateTopView(hospitalLocation);
            // With no extras, as from the one-argument startActivity, the fresh fix is loaded.
            // With extras, the "hospitalLocation" location passed by the caller is loaded instead.
            if (getIntentBundle() == null) {
                mFragment.loadData(hospitalLocation);
            } else {
                mFragment.loadData((HospitalLocation) getIntentBundle().getSerializable("hospitalLocation"));
            }
        }

    }

    private Bundle getIntentBundle() {
        return this.getIntent().getExtras();
    }

    // The two failure messages keep the text unclickable. Otherwise the text is the province
    // followed by the city, skipping blank parts. For example, "广东" and "广州" give "广东广州", and a
    // blank province with "北京" gives "北京".
    private void updateTopView(HospitalLocation hospitalLocation) {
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
            setTopViewClick(hospitalLocation);
        }
        mTvCurrentLoc.setText(txt);
    }

    private void setTopViewClick(final HospitalLocation hospitalLocation) {
        // Setting a click listener also makes the view clickable again, which undoes the
        // setClickable(false) from initTopView.
        mTvCurrentLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Hands the chosen location to any subscriber of HospitalLocationEvent on the
                // default bus, then closes this screen.
                EventBus.getDefault().post(new HospitalLocationEvent(hospitalLocation));
                finish();
            }
        });
    }

    // Passes the location under "hospitalLocation", the key that onReceiveLocation reads when
    // choosing what the fragment loads.
    public static void startActivity(Activity activity, HospitalLocation hospitalLocation) {
        Intent intent = new Intent(activity, SelectHospitalByDistrictActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("hospitalLocation", hospitalLocation);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, SelectHospitalByDistrictActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 关闭baidu定位
     */
    @Override
    public void onStop() {
        super.onStop();
        // mLocClient is null only if init never reached initBDLoc.
        if (mLocClient != null) {
            mLocClient.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengUtil.umengOnActivityResume(this, "Selectprovincesandcitiespage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "Selectprovincesandcitiespage");
    }

}
