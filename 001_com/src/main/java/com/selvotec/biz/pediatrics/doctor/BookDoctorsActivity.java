/*
 * Shows the doctor-booking screen: three tabs (hospital, faculty, disease) over a ViewPager of
 * matching fragments, an underline cursor that slides under the selected tab, and a search box
 * that opens search history. The area in the title comes from the cached preference
 * "vip_bd_location". When that value is empty, a location request is made. Its result, or Beijing
 * on failure, is cached and shown in the title, then pushed to all three fragments through
 * onFreshFragmentData. The fragments must exist before that callback arrives, which init's order
 * ensures.
 */
package com.selvotec.biz.pediatrics.doctor;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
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
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.locations.BdLocationHelpter;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.android.base.locations.LocationHelper;
import com.selvotec.android.base.locations.LocationListener;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pediatrics.doctor.adapter.ChangeFragmentPageAdapter;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class BookDoctorsActivity extends AbsBaseActivity implements View.OnClickListener {
    @InjectView(R.id.biz_vip_hospital)
    TextView bizVipHospital;
    @InjectView(R.id.biz_vip_faculty)
    TextView bizVipFaculty;
    @InjectView(R.id.biz_vip_attention)
    TextView bizVipAttention;
    @InjectView(R.id.viewpager)
    ViewPager mViewpager;
    @InjectView(R.id.btn_title_left)
    TextView btnTitleLeft;
    @InjectView(R.id.area_icon)
    ImageView areaIcon;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    EditText editText;
    @InjectView(R.id.btn_title_right)
    TextView btnTitleRight;
    @InjectView(R.id.cursor)
    View cursor;
    @InjectView(R.id.rl_search_container)
    RelativeLayout rlSearchContainer;

    /**
     * 地区
     */
    private static final String AREA_BEIJING = "北京";
    /**
     * Pages in tab order: index 0 hospital, 1 faculty, 2 disease. TxListener indexes and
     * onPageSelected positions rely on this order.
     */
    private ArrayList<AbsBaseFragment> fragmentArrayList;
    /**
     * The three fragments are also kept in fields so that onFreshFragmentData can reach each one
     * directly with a new city name.
     */
    private SearchDoctorsByDiseaseFragment searchByDisease;
    private SearchDoctorsByFacultyFragment searchByFaculty;
    private ReservationHospitalFragment searchByHospital;


    @Override
    protected int getLayoutID() {
        return R.layout.layout_activity_biz_vip_book_doctor;
    }

    @Override
    protected void init() {
        // Views must be bound first, because every step below reads the injected fields.
        ButterKnife.inject(this);
        initScroll();
        initView();
        // The fragments are created before any location request is made, so onLocation never calls
        // onFreshData on a null fragment.
        initViewPager();

        // Location is requested only when no area is cached (null or ""). Otherwise the cached
        // name is shown by onResume and no request is made.
        if (SharedPreferencesHelper.getInstace().getValue("vip_bd_location") == null ||
                "".equals(SharedPreferencesHelper.getInstace().getValue("vip_bd_location"))) {
            tvTitle.setText("定位中");
            //执行百度定位
            initBDLocationArgs();
        }
    }

    /**
     * Pushes the same city name to all three fragments. It is reached only from onLocation, after
     * a location attempt finishes.
     */
    private void onFreshFragmentData(String cityName) {
        searchByHospital.onFreshData(cityName);
        searchByFaculty.onFreshData(cityName);
        searchByDisease.onFreshData(cityName);
    }

    private void initView() {
        btnTitleRight.setText("切换地区");
        // The search field is not injected, so it is looked up here. It is made non-focusable so
        // that a tap gives no text focus and goes to onClick, which opens the search screen.
        editText = (EditText) findViewById(R.id.et_search);
        editText.setOnClickListener(this);
        editText.setFocusable(false);
        rlSearchContainer.setOnClickListener(this);
        bizVipHospital.setOnClickListener(new TxListener(0));
        bizVipFaculty.setOnClickListener(new TxListener(1));
        bizVipAttention.setOnClickListener(new TxListener(2));
    }

    /**
     * Starts on page 0 with the hospital tab blue and the others black, matching what
     * onPageSelected would set for position 0. The offscreen limit of 3 covers every page, so the
     * pager keeps all three attached.
     */
    private void initViewPager() {
        fragmentArrayList = new ArrayList<AbsBaseFragment>();
        searchByHospital = new ReservationHospitalFragment();
        searchByFaculty = new SearchDoctorsByFacultyFragment();
        searchByDisease = new SearchDoctorsByDiseaseFragment();
        fragmentArrayList.add(searchByHospital);
        fragmentArrayList.add(searchByFaculty);
        fragmentArrayList.add(searchByDisease);
        bizVipHospital.setTextColor(getResources().getColor(R.color.color_blue_46a0f0));
        bizVipFaculty.setTextColor(getResources().getColor(com.example.payui.R.color.black));
        bizVipAttention.setTextColor(getResources().getColor(com.example.payui.R.color.black));
        mViewpager.setAdapter(new ChangeFragmentPageAdapter(getSupportFragmentManager(), fragmentArrayList));
        mViewpager.setCurrentItem(0);
        mViewpager.setOffscreenPageLimit(3);
        mViewpager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    @Override
    protected void onResume() {
        super.onResume();
        String s = SharedPreferencesHelper.getInstace().getValue("vip_bd_location");
        if (!TextUtils.isEmpty(s)) {
            tvTitle.setText(s);
        } else tvTitle.setText("定位中");
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<Object>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/pediatrics/doctor/BookDoctorsActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.search_icon:
            case R.id.et_search:
            case R.id.rl_search_container:
                UmengUtil.umengClick(this, "UMengPaediatricsBooking_HospitalList_Search");
                SearchHistoryActivity.startActivity(this);
                break;
        }
    }

    /**
     * Holds the page index of one tab. A click moves the pager to that index, and the pager's
     * page-change callback then recolors the tabs and slides the cursor.
     */
    public class TxListener implements View.OnClickListener {
        private int index = 0;

        public TxListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<Object>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/biz/pediatrics/doctor/BookDoctorsActivity$TxListener",
                    "onClick", "onClick(Landroid/view/View;)V");
            mViewpager.setCurrentItem(index);
        }

    }


    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * For each position it colors the chosen tab blue and the others black. It then animates
         * the cursor from startX to width × position and stores that end point. Example with width
         * 240: page 0 → 2 animates 0 → 480, and a later page 1 animates 480 → 240.
         */
        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    bizVipHospital.setTextColor(getResources().getColor(R.color.color_blue_46a0f0));
                    bizVipFaculty.setTextColor(getResources().getColor(com.example.payui.R.color.black));
                    bizVipAttention.setTextColor(getResources().getColor(com.example.payui.R.color.black));
                    startTranslateAnimation(startX, 0);
                    startX = 0;
                    break;
                case 1:
                    bizVipHospital.setTextColor(getResources().getColor(com.example.payui.R.color.black));
                    bizVipFaculty.setTextColor(getResources().getColor(R.color.color_blue_46a0f0));
                    bizVipAttention.setTextColor(getResources().getColor(com.example.payui.R.color.black));
                    startTranslateAnimation(startX, width);
                    startX = width;
                    break;
                case 2:
                    bizVipHospital.setTextColor(getResources().getColor(com.example.payui.R.color.black));
                    bizVipFaculty.setTextColor(getResources().getColor(com.example.payui.R.color.black));
                    bizVipAttention.setTextColor(getResources().getColor(R.color.color_blue_46a0f0));
                    startTranslateAnimation(startX, width * 2);
                    startX = width * 2;
                    break;
            }
        }
    }


    /**
     * X offset where the cursor's last animation ended. It starts at 0, matching page 0.
     */
    int startX;
    /**
     * Width of the hospital tab, measured on first layout and used as the step per page. It stays
     * 0 until that layout, so a page chosen earlier moves the cursor to 0.
     */
    int width;

    /**
     * Tab widths are only known after layout, so sizing waits for the first global layout. The
     * listener removes itself so that this runs once. The cast needs the cursor's parent to be a
     * LinearLayout. The cursor gets the hospital tab's width and a height of 3 px.
     */
    private void initScroll() {
        cursor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                cursor.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cursor.getLayoutParams();
                lp.width = bizVipHospital.getWidth(); // 初始化滑动下标的宽
                lp.height = 3;
                cursor.setLayoutParams(lp);
                width = bizVipHospital.getWidth();
            }
        });
    }


    /**
     * Slides the cursor horizontally over 350 ms. setFillAfter keeps it drawn at the end offset,
     * because a TranslateAnimation does not move the view's layout position.
     */
    private void startTranslateAnimation(float fromXDelta, float toXDelta) {
        TranslateAnimation ta = new TranslateAnimation(fromXDelta, toXDelta, 0, 0);
        ta.setDuration(350);
        ta.setFillAfter(true);
        cursor.startAnimation(ta);
    }

    public void onBackClick(View view) {
        finish();
    }

    /**
     * Opens the area screen. When this screen returns, onResume shows whatever area is then
     * cached.
     */
    public void onRightClick(View view) {
        UmengUtil.umengClick(this, "UMengPaediatricsBooking_HospitalList_ChangePlace");
        ChangeGetAreaActivity.startActivity(this);
    }

    /**
     * Starts this screen from the given activity with a plain intent that carries no extras.
     */
    public static void startBookDoctorsActiviy(Activity activity) {
        Intent intent = new Intent(activity, BookDoctorsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 发起定位
     */
    public void initBDLocationArgs() {
        // The listener passes each result to onLocation, which handles both failure and success.
        LocationHelper.getInstance().requestLocation(this, new LocationListener() {
            @Override
            public void onReceiveLocation(HospitalLocation result) {
                onLocation(result);
            }
        });
    }

    /**
     * On failure it shows a toast and uses Beijing as the area. On success an empty province falls
     * back to the city name, and BdLocationHelpter.getCityName chooses the name to use from city,
     * province and the hotcity array. Either way the name is cached, shown in the title and sent
     * to the fragments, so a later init skips locating.
     */
    private void onLocation(HospitalLocation location) {
        if (location.isFail()) {
            ToastUtil.customRectangleShow("暂时无法获取您的位置请检查相关定位设置和权限是否打开");
            //默认北京处理
            SharedPreferencesHelper.getInstace().putValue("vip_bd_location", AREA_BEIJING);
            tvTitle.setText(AREA_BEIJING);
            onFreshFragmentData(AREA_BEIJING);
        } else {
            String provinceName = location.getProvince();
            String cityName = location.getCity();
            if (StringUtils.isEmpty(provinceName)) {
                provinceName = cityName;
            }
            //获取我们提供的城市名
            String location_str = BdLocationHelpter.getCityName(cityName, provinceName, getResources().getStringArray(R.array.hotcity));
            //缓存定位信息
            SharedPreferencesHelper.getInstace().putValue("vip_bd_location", location_str);
            tvTitle.setText(location_str);
            //刷新相关fragment
            onFreshFragmentData(location_str);
        }
    }

}
