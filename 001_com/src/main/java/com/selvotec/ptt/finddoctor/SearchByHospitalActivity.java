/*
 * Shows hospitals near the user. It locates the device with the Baidu LocationClient, writes the
 * province and city into a bottom bar, has SearchByHospitalFragment load hospitals for that
 * location and fetches an expert banner for the area. The bottom bar stays unclickable until the
 * first location callback, and tapping it then opens SelectHospitalByDistrictActivity. A
 * HospitalLocationEvent posted on EventBus replaces the current location and reloads both the list
 * and the banner. The LocationClient is stopped in onStop, and EventBus is unregistered in
 * onDestroy.
 */
package com.selvotec.ptt.finddoctor;

import com.selvotec.android.base.locations.BdLocationHelpter;
import com.selvotec.android.base.locations.HospitalLocation;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.LocationUtil;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;
import com.selvotec.ptt.search.SearchDoctorActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SearchByHospitalActivity extends AbsBaseActivity {

    @InjectView(R.id.iv_back)
    ImageView mIvBack;
    @InjectView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @InjectView(R.id.tv_location_one)
    TextView mTvLocation;
    @InjectView(R.id.iv_right)
    ImageView mIvRight;
    @InjectView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @InjectView(R.id.rl_expert)
    RelativeLayout mRlExpert;

    private LocationClient mLocClient;
    public SearchByHospitalLocationListenner myListener;

    private SearchByHospitalFragment mSearchByHospitalFragment;
    /**
     * Null until the first location callback, then replaced by each HospitalLocationEvent. The
     * bottom bar click picks which picker variant to open by whether this is set.
     */
    private HospitalLocation mcurrentLocation;
    private boolean mIsUserTouched = false;
    private int startX;
    private int width;
    /**
     * Set by updateBottomTxt from the shown location and read by the expert request's getProvince
     * and getCity.
     */
    private String province;
    private String city;
    /**
     * Set only in the location callback, from either the fix or the fixed fallback, and never
     * changed by HospitalLocationEvent.
     */
    private String lbsProvince;
    private String lbsCity;
    /**
     * Filled from the expert response when the banner is shown, and passed on when the banner is
     * tapped.
     */
    private String area;


    @InjectView(R.id.tv_title_expert)
    TextView tvExpertTitle;
    @InjectView(R.id.tv_expert_discripe)
    TextView tvExpertDiscripe;
    @InjectView(R.id.tv_expert_content)
    TextView tvExpertContent;

    private List<ConsulationDoctorBannerEntity.DoctorInfo> mDoctorInfo;//存放即将出诊专家数据实体类

    private HospitalLocation mLBSLocation;

    public HospitalLocation getMcurrentLocation() {
        return mcurrentLocation;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_search_by_hospital;
    }

    @Override
    protected void init() {
        // Views are injected first because the setters below use them. The fragment is found
        // before initBDLoc because the location listener calls loadData on it.
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        mDoctorInfo = new ArrayList<>();
        setBottomViewUnclick();
        setExpertClick();
        setBottomClick();
        initActionBarView();
        mSearchByHospitalFragment = (SearchByHospitalFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_distric_detail);
        // Disables the bottom bar again, because setOnClickListener in setBottomClick makes a view
        // clickable and so undoes the earlier setBottomViewUnclick call.
        initBottomView();
        initBDLoc();
    }

    private void getExpertInfoApi() {
        // The anonymous Request reads the activity's fields through its getters instead of copying
        // them, so it sends whatever values those fields hold when the API helper calls the
        // getters.
        HelperFactory.getInstance().getAPIHelper().putAPI(new ConsulationExpertInfoApi(new ConsulationExpertInfoApi.Request() {
            @Override
            public String getLbsProvince() {
                return lbsProvince;
            }

            @Override
            public String getLbsCity() {
                return lbsCity;
            }

            @Override
            public String getProvince() {
                // An empty or null province falls back to city, and getCity does the reverse. With
                // province "" and city "C", both getters return "C"; when both are missing, the
                // result is null or empty.
                return province == null || "".equals(province)?city:province;
            }

            @Override
            public String getCity() {
                return city == null || "".equals(city)?province:city;
            }


        }, new ConsulationExpertInfoApi.Response() {
            @Override
            public void onSuccess(ConsulationExpertInfoEntity entity) {
                initData(entity);
            }

            @Override
            public void onError(int errorCode, String msg) {
                // On error only the message is toasted, and the banner keeps its previous
                // visibility.
                ToastUtil.shortShow(msg);
            }
        }));
    }

    private void initData(ConsulationExpertInfoEntity entity) {
        // A null entity or content changes nothing. Otherwise, showOutpatientEntry "1" shows and
        // fills the banner, and any other value hides it.
        if (entity != null && entity.content != null) {
            if (entity.content.showOutpatientEntry.equals("1")) {
                area = StrUtils.isBlank(entity.content.area);
                mRlExpert.setVisibility(View.VISIBLE);
                tvExpertTitle.setText(StrUtils.isBlank(entity.content.title));
                tvExpertDiscripe.setText(StrUtils.isBlank(entity.content.discripe));
                // expertsNum and expertsLocation are wrapped in font tags and placed around
                // expertsContent, and Html.fromHtml turns the joined markup into styled text.
                String firstText = "<font color='#ff8c28' size='13'>" + StrUtils.isBlank(entity.content.expertsNum) + "</font>";
                String secondText = "<font color='#ff8c28' size='13'>" + StrUtils.isBlank(entity.content.expertsLocation) + "</font>";
                tvExpertContent.setText(Html.fromHtml(firstText + StrUtils.isBlank(entity.content.expertsContent) + secondText));

            } else {
                mRlExpert.setVisibility(View.GONE);
            }
        }
    }

    public void setExpertClick() {
        mRlExpert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                UmengUtil.umengClick(SearchByHospitalActivity.this, "UMengVipExpertComeBannerOfSearchHos");
                // Passes the province from the location fix, not the one shown in the bottom bar,
                // together with the area from the expert response.
                ExpertComeListActivity.startActivity(SearchByHospitalActivity.this, lbsProvince, area, "", "UMengVipExpertListFromSearchHosBanner");
            }
        });
    }

    public void setBottomClick() {
        mRlBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                UmengUtil.umengClick(SearchByHospitalActivity.this, "FinddocterSearchByHospitalPage_areascreenbutton");
                if (mcurrentLocation == null) {
                    SelectHospitalByDistrictActivity.startActivity(SearchByHospitalActivity.this);
                } else {
                    SelectHospitalByDistrictActivity.startActivity(SearchByHospitalActivity.this, mcurrentLocation);
                }
            }
        });
    }

    /*
     * 初始化bottom 为不可点击
     * */
    private void setBottomViewUnclick() {
        mRlBottom.setClickable(false);

    }

    private void setBottomViewclick() {
        mRlBottom.setClickable(true);
    }

    private void initBottomView() {
        setBottomViewUnclick();
        mIvRight.setVisibility(View.GONE);
        // Placeholder label, kept until the first location callback rewrites it through
        // updateBottomTxt.
        mTvLocation.setText("定位中");
    }

    private void initActionBarView() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                finish();
            }
        });
        mRlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                UmengUtil.umengClick(SearchByHospitalActivity.this, "searchhospitallistsearchbuttonclick");
                SearchDoctorActivity.startSearchDoctorActivity(SearchByHospitalActivity.this);
            }
        });

    }

    private void initBDLoc() {
        myListener = new SearchByHospitalLocationListenner();
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        // Asks for address details with each fix, which the listener's getProvince and getCity
        // calls use. The option is set before start.
        option.setAddrType("all");
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /*
     * 更新bottom
     * 定位成功后执行此方法
     * */
    private void updateBottomView(HospitalLocation location) {
        mIvRight.setVisibility(View.VISIBLE);
        updateBottomTxt(location);
        setBottomViewclick();
    }

    /*
     * 监听HospitalLocationEvent事件
     * */
    public void onEvent(HospitalLocationEvent event) {
        // EventBus calls this method by its onEvent name for each posted HospitalLocationEvent.
        // Only the shown location changes; lbsProvince and lbsCity keep the values from the fix.
        mcurrentLocation = event.getLocation();
        updateBottomTxt(mcurrentLocation);
        mSearchByHospitalFragment.loadData(mcurrentLocation);
    }

    public void updateBottomTxt(HospitalLocation mHospitalLocation) {
        // Joins the non-blank parts, each followed by a space. For example, province "P" with a
        // blank city gives "P ", and both blank gives an empty label. province and city are stored
        // first because getExpertInfoApi, called last, reads them.
        String txt = "";
        province = mHospitalLocation.getProvince();//定位到的省
        city = mHospitalLocation.getCity();//定位到的市
        if (!StringUtils.isBlank(province)) {
            txt = province + " ";
        }
        if (!StringUtils.isBlank(city)) {
            txt = txt + city + " ";
        }
        mTvLocation.setText(txt);
        getExpertInfoApi();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so the bus drops this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mLocClient != null)
            mLocClient.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengUtil.umengOnActivityResume(this, "FinddocterSearchByHospitalPage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "FinddocterSearchByHospitalPage");
    }

    public class SearchByHospitalLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            HospitalLocation location = BdLocationHelpter.getFormateLoc(bdLocation);
            mLBSLocation = location;
            // Both location fields take the formatted result even when the checks below treat the
            // fix as failed.
            mcurrentLocation = location;
            // A fix counts as failed when it is null, sits exactly at latitude and longitude 0, or
            // lacks a city or province. In that case both LBS fields fall back to 北京.
            if (bdLocation == null
                    || (bdLocation.getLatitude() == 0 && bdLocation.getLongitude() == 0)
                    || bdLocation.getCity() == null
                    || bdLocation.getProvince() == null) {
                lbsProvince = "北京";//未成功获取到lbs省
                lbsCity = "北京";//未成功获取到lbs市
            } else {
                lbsProvince = LocationUtil.getFormatProvince(bdLocation.getProvince());//成功获取到lbs省
                lbsCity = LocationUtil.getFormatCity(bdLocation.getCity());//成功获取到lbs市
            }
            // Runs for failed fixes too, so the bar becomes clickable and the list loads with
            // whatever value location holds.
            updateBottomView(location);
            mSearchByHospitalFragment.loadData(location);
        }
    }
}
