/*
 * Screen that lists bookable hospitals for one area in a two-tab pager, with a hospital list tab
 * and a disease search tab, and lets the user change the area. On every start it asks for the
 * device location. onLocation turns the first usable fix into an area name and type and hands them
 * to the hospital list fragment, or falls back to Beijing with type "2" when locating fails.
 * Picking a hot-city button, or returning from the area picker with result code 10, goes through
 * initResult instead; it sets mIsSetLocation so later location fixes are ignored. The list
 * fragment calls back into setEmtyLayoutStust to swap between the pager and the empty layout that
 * holds the hot-city buttons.
 */
package com.selvotec.prehospital.booking.search;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.viewpager.PagerSlidingTabStrip;
import com.selvotec.android.base.locations.BdLocationHelpter;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.android.base.locations.LocationHelper;
import com.selvotec.android.base.locations.LocationListener;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.CustomToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SelectHospitalActivity extends AbsPreBaseActivity implements View.OnClickListener {

    private PagerSlidingTabStrip mTabStrip;
    private ViewPager mViewPager;
    private EditText editText;
    /**
     * Either "1" or "2". It is sent to the server as the area type along with districtName, and is
     * set by onLocation and initResult.
     */
    public String areatype = "1";//地区类型
    public String districtName = "";// 记录当前fragment加载数据的区域
    /**
     * Set once a location fix has been passed to the list fragment, and while true further
     * location callbacks are ignored. It is cleared again when no list fragment was found, so the
     * next callback tries again.
     */
    private Boolean isLastLocateSucceed = false;
    /**
     * Limits the location-failure toast to once per activity instance, even though a location is
     * requested on every onStart.
     */
    private Boolean isToastShowed = false;
    private MyPagerAdapter adapter;
    /**
     * Also reassigned in initResult to the instance the fragment manager holds.
     */
    private SelectHospitalListFragment shFragment;
    private DiseaseSearchFragment dsFragment;
    private LinearLayout pre_tab_fragment_layout;
    private View pre_empty_searchhospital_booking;
    /**
     * Set after the user picks an area. From then on onLocation returns at once, so a location fix
     * cannot replace the chosen area.
     */
    private boolean mIsSetLocation = false;

    @Override
    protected int getLayoutID() {
        return R.layout.pre_booking_select_hospital_activity;
    }

    @OnClick({R.id.pre_hot_city_shanghai, R.id.pre_hot_city_guangzhou, R.id.pre_hot_city_shenzhen,
            R.id.pre_hot_city_beijing, R.id.pre_hot_city_wuhan, R.id.pre_hot_city_nanjing,
            R.id.pre_hot_city_chengdu, R.id.pre_hot_city_xian})
    public void onMajorCityClick(View v) {
        // The button label is the area name, and hot-city picks always use type "2".
        String districtName = ((TextView) v).getText().toString();
        initResult(districtName, "2");
    }

    @OnClick(R.id.pre_goto_more_cities)
    public void onToSeeMoreAreas() {
        // Opens the area picker, whose answer comes back through onActivityResult.
        SelectAreaActivity.startActivity(this);
    }

    @Override
    protected void init() {
        getWindow().setBackgroundDrawableResource(com.fenratia.zhumu.R.color.white);
        pre_empty_searchhospital_booking = findViewById(R.id.pre_empty_searchhospital_booking);
        // The hot-city buttons and the more-areas link sit inside the empty layout, so handlers
        // are bound against that view rather than the whole activity.
        ButterKnife.inject(this, pre_empty_searchhospital_booking);
        mViewPager = (ViewPager) findViewById(R.id.pre_viewpager_booking_maplsit);
        mTabStrip = (PagerSlidingTabStrip) findViewById(R.id.pre_booking_maplist_tabstrip);
        editText = (EditText) findViewById(R.id.pre_booking_search_edit_text);
        pre_tab_fragment_layout = (LinearLayout) findViewById(R.id.pre_tab_fragment_layout);
        editText.setOnClickListener(this);
        // The pager must have its adapter before setTabsValue hands it to the tab strip.
        initViewPager();
        showFulstInPlus();
        setTabsValue();
    }

    private void initViewPager() {
        // Page 0 is the hospital list and page 1 the disease search, matching the adapter's two
        // titles.
        shFragment = new SelectHospitalListFragment();
        dsFragment = new DiseaseSearchFragment();
        List<Fragment> list = new ArrayList<Fragment>();
        list.add(shFragment);
        list.add(dsFragment);
        adapter = new MyPagerAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * @param isEmpty true为空界面显示，viewpager隐藏,false则反之
     */
    public void setEmtyLayoutStust(boolean isEmpty) {
        if (isEmpty) {
            pre_tab_fragment_layout.setVisibility(View.GONE);
            pre_empty_searchhospital_booking.setVisibility(View.VISIBLE);
        } else {
            pre_empty_searchhospital_booking.setVisibility(View.GONE);
            pre_tab_fragment_layout.setVisibility(View.VISIBLE);
        }
    }

    private void showFulstInPlus() {
        String FIRST_IN_GUIDE = "plusBookingFirstIn";
        String IS_FIRST_IN = "isFirstIn";
        // The preference defaults to true, so the guide shows on the first visit only. commit
        // writes the false flag synchronously before init continues.
        SharedPreferences sharedPreferences = getSharedPreferences(FIRST_IN_GUIDE, Activity.MODE_PRIVATE);
        Boolean isFirstInPlus = sharedPreferences.getBoolean(IS_FIRST_IN, true);
        if (isFirstInPlus) {
            showGuidePage();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(IS_FIRST_IN, false);
            editor.commit();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Requested on every start, including returns from other screens. onLocation's flags
        // decide whether the result is used.
        initBDLocationArgs();
    }

    private void initBDLocationArgs() {
        LocationHelper.getInstance().requestLocation(this, new LocationListener() {
            @Override
            public void onReceiveLocation(HospitalLocation result) {
                onLocation(result);
            }
        });
    }

    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }

    @Override
    protected String getTitleContentBuyStr() {
        // Requires an "areaName" extra in the starting intent, and all three start helpers put
        // one.
        return getIntent().getExtras().getString("areaName");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 10 from the area picker is handled, and its intent must carry
        // "areaName" and "type" extras. Other codes are ignored.
        switch (resultCode) {
            case 10:
                String areaName = data.getExtras().getString("areaName");
                String type = data.getExtras().getString("type");
                initResult(areaName, type);
                break;
        }
    }

    /**
     * 切换城市后刷新数据
     */
    private void initResult(String areaName, String type) {
        districtName = areaName;
        areatype = type;
        Bundle bundle = new Bundle();
        bundle.putString("areaName", areaName);
        bundle.putString("type", type);
        // The fragment manager's instance is preferred over the field. FragmentPagerAdapter reuses
        // an already added fragment instead of calling getItem, so after the activity is recreated
        // the field may hold a fragment that is not on screen.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof SelectHospitalListFragment) {
                shFragment = (SelectHospitalListFragment) fragment;
                break;
            }
        }
        // Makes the list fragment save this area as a recent city once its next non-empty response
        // arrives.
        shFragment.areaShouldBeRecord = true;
        // Clears the current items before the reload starts.
        shFragment.getMapList().clear();
        shFragment.refreshData(bundle);
        // Set after the reload is started, so location callbacks arriving after a manual pick are
        // ignored.
        mIsSetLocation = true;
    }

    @Override
    protected String getTitleRightText() {
        return "切换地区";
    }

    @Override
    public void onTitleRightClick(View v) {
        UmengUtil.umengClick(this, "plusHospitalListPage_switchCity");
        // Opens the same area picker as the more-areas link.
        SelectAreaActivity.startActivity(this);
    }

    /**
     * @param areaName 城市名
     * @param type     城市类别
     */
    public static void startActivity(Activity activity, String areaName, String type) {
        Intent intent = new Intent(activity, SelectHospitalActivity.class);
        intent.putExtra("areaName", areaName);
        intent.putExtra("type", type);
        // Every start helper uses request code 12. The screen answers with result code 12 when it
        // is closed by the back button or the title bar.
        activity.startActivityForResult(intent, 12);
    }

    /**
     * @param areaName 城市名
     * @param type     城市类别
     */
    public static void startActivityWithFlag(Activity activity, String areaName, String type, int flag) {
        Intent intent = new Intent(activity, SelectHospitalActivity.class);
        intent.putExtra("areaName", areaName);
        intent.putExtra("type", type);
        // flag is added to the intent's existing flags, for example to control how the activity is
        // placed in the task.
        intent.addFlags(flag);
        activity.startActivityForResult(intent, 12);
    }

    public static void startActivityForBookingPool(Activity activity, String areaName, String type, String from) {
        Intent intent = new Intent(activity, SelectHospitalActivity.class);
        intent.putExtra("areaName", areaName);
        intent.putExtra("type", type);
        // The list fragment reads "from": the value "action_from_home" sends hospital picks to the
        // booking-pool variant of the department screen.
        intent.putExtra("from", from);
        activity.startActivityForResult(intent, 12);
    }

    @Override
    public void onTitleLeftClick(View v) {
        // The result is set before finishing so the calling screen receives code 12.
        setResult(12);
        super.onTitleLeftClick(v);
    }

    @Override
    public void onBackPressed() {
        setResult(12);
        super.onBackPressed();
    }

    @Override
    public void setTitle(CharSequence titleId) {
        // Routes titles into the title bar. Callers must pass a String because the value is cast;
        // refreshData and onLocation call it with the area name.
        setTitleContentStr((String) titleId);
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<Object>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/selvotec/prehospital/booking/search/SelectHospitalActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        // The edit text opens the doctor search screen with an empty keyword instead of taking
        // input here.
        switch (view.getId()) {
            case R.id.pre_booking_search_edit_text:
                GetAllDoctorActivity.startSearchActivity(this, "");
                break;
            case 66:
            case R.id.pre_booking_search_button:
                String keyWord = editText.getText().toString();
                // Whitespace-only input counts as empty and shows an alert. The keyboard is hidden
                // in both cases.
                if (keyWord.trim().length() == 0) {
                    CustomToast.getDialog(this).showAlertMessage("未输入关键词");
                } else {
                    GetAllDoctorActivity.startSearchActivity(this, keyWord);
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
            case R.id.pre_booking_cancel_search:
                // Clears the keyword only.
                editText.setText("");
                break;
        }
    }

    /**
     * 显示引导页
     */
    private void showGuidePage() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.pre_booking_first_in_guide_layout, null);
        Dialog dialog = new Dialog(this, R.style.FloadNormalDialogStyle);
        // The guide is anchored top-right, and tapping outside it or on the guide layout closes
        // it.
        dialog.getWindow().setGravity(Gravity.RIGHT | Gravity.TOP);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        LinearLayout linearLayout = (LinearLayout) layout.findViewById(R.id.booking_first_in_guide_layout);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<Object>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/prehospital/booking/search/SelectHospitalActivity$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 设置标签值
     */
    private void setTabsValue() {
        mTabStrip.setViewPager(mViewPager);
        // Sizes below are converted with the display metrics from HelperFactory's context.
        DisplayMetrics dm = HelperFactory.getInstance().getContext().getResources().getDisplayMetrics();
        // 设置Tab是自适应的
        mTabStrip.setShouldExpand(true);
        // 设置Tab底部线的高度
        mTabStrip.setUnderlineHeight(Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, dm)));// 0.5dp
        // 设置Tab Indicator的高度
        mTabStrip.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, dm));// 2dp
        // 设置Tab标题文字的大小
        mTabStrip.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16, dm));// 16sp
        mTabStrip.setIndicatorColor(Color.parseColor("#46a0f0"));
        mTabStrip.setSelectedTextColor(Color.parseColor("#46a0f0"));
        // Zero means no tab background resource.
        mTabStrip.setTabBackground(0);
        // ViewPager ignores a request for the page already shown. Selecting page 1 first makes the
        // move to page 0 a real page change, so listeners such as the tab strip see page 0
        // selected.
        mViewPager.setCurrentItem(1);
        mViewPager.setCurrentItem(0);
    }


    /**
     * 处理定位返回信息
     */
    private void onLocation(HospitalLocation location) {
        // A fix that was already used, or a manually chosen area, wins over any later callback.
        if (isLastLocateSucceed || mIsSetLocation) {
            return;
        }
        if (location.isFail()) {
            if (!isToastShowed) {
                ToastUtil.longShow("暂时无法获取您的位置请检查相关定位设置和权限是否打开");
                isToastShowed = true;
            }
            // On failure, Beijing with type "2" is loaded. This is the same default the list
            // fragment uses when no area is set.
            hospitalFragmentLoadData("北京", "2");
            return;
        }
        // Set before loading. hospitalFragmentLoadData clears it again when no list fragment
        // exists yet.
        isLastLocateSucceed = true;

        String province = location.getProvince();
        String city = location.getCity();
        if (StringUtils.isEmpty(province)) {
            // When the province is empty, the city is used for both arguments.
            province = city;
        }
        districtName = BdLocationHelpter.getCityName(city, province, getResources().getStringArray(R.array.hotcity));
        List<String> hotCities = Arrays.asList(getResources().getStringArray(R.array.hotcity));
        // Names in the hotcity array get type "1", and all others get type "2".
        if (hotCities.contains(districtName)) {
            areatype = "1";
        } else {
            areatype = "2";
        }
        setTitle(districtName);
        hospitalFragmentLoadData(districtName, areatype);
    }

    private void hospitalFragmentLoadData(String districtName, String areatype) {
        boolean isLast = false;
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // On an early callback the fragments may not be attached yet. Clearing the flag lets the
        // next callback retry.
        if (fragments == null || fragments.size() == 0) {
            isLastLocateSucceed = false;
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment instanceof SelectHospitalListFragment) {
                SelectHospitalListFragment shFragment = (SelectHospitalListFragment) fragment;
                // Only the first list fragment found is loaded.
                shFragment.loadHospitalData(districtName, areatype);
                isLast = true;
                break;
            }
        }
        if (!isLast) {
            isLastLocateSucceed = false;
        }
    }


    /**
     * Adapter over a fixed fragment list. getPageTitle relies on the list having at most two
     * items, one per title.
     */
    private static class MyPagerAdapter extends FragmentPagerAdapter {
        String[] titleArrays = {"按医院找", "按疾病找"};
        List<Fragment> list;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleArrays[position];
        }
    }
}
