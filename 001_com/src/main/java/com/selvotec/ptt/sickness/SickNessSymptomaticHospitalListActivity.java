/*
 * Shows recommended hospitals for one disease, with a bottom bar for picking the area and the sort
 * order. init reads the disease name, id and key from the intent, binds views, registers with
 * EventBus, finds the embedded list fragment, disables the bottom bar and starts a Baidu
 * LocationClient. The first location fix, or a later SicknessPageHospitalLocationEvent from the
 * area picker, becomes mcurrentLocation, fills the bottom label, enables the bar and makes the
 * fragment load page one for that place. The fragment reads getDiseaseId and getOrderBy back from
 * this activity, and the sort popup changes currentSort and asks the fragment to reload.
 */
package com.selvotec.ptt.sickness;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.android.base.locations.BdLocationHelpter;
import com.selvotec.android.base.locations.HospitalLocation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

import org.apache.commons.lang.StringUtils;

/**
 * @description 对症医院
 */
public class SickNessSymptomaticHospitalListActivity extends AbsBaseActivity {
    /**
     * Holds the popup's radio widgets; it is stored as the popup view's tag so a reused popup view
     * can recover them.
     */
    private static class ViewHolder {
        RadioGroup rgFilter;
        RadioButton filterAll, filterVote;
    }

    /**
     * Filled from intent extras in handleIntent; the fragment reads them back through the getters
     * for requests and item clicks.
     */
    private String disease;
    private String diseaseId;
    private String diseaseKey;
    /**
     * Stays null until the sort popup is first opened; onEvent checks it before resetting the
     * sort.
     */
    private ViewHolder filterViewHolder = null;

    public String getDisease() {
        return disease;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public String getDiseaseId() {
        return diseaseId;
    }

    public void setDiseaseId(String diseaseId) {
        this.diseaseId = diseaseId;
    }

    public String getDiseaseKey() {
        return diseaseKey;
    }

    public void setDiseaseKey(String diseaseKey) {
        this.diseaseKey = diseaseKey;
    }

    @InjectView(R.id.action_bar_title)
    TextView mTitle;
    @InjectView(R.id.action_bar_right)
    TextView mRight;
    @InjectView(R.id.tv_location_one)
    TextView tvLocationOne;
    @InjectView(R.id.iv_right_one)
    ImageView ivRightOne;
    @InjectView(R.id.rl_bottom_left)
    RelativeLayout rlBottomLeft;
    @InjectView(R.id.rl_bottom_right)
    RelativeLayout rlBottomRight;
    @InjectView(R.id.ll_bottom)
    LinearLayout llBottom;
    @InjectView(R.id.tv_shadow)
    TextView shadow;
    @InjectView(R.id.tv_filter)
    TextView tvFilter;

    /**
     * Inflated once on the first showFilterPop and reused; each opening wraps it in a new
     * PopupWindow.
     */
    private View popup;
    private PopupWindow mFilterPop;
    /**
     * False only while onEvent simulates a click on the "all" option, so that synthetic click is
     * not reported to Umeng.
     */
    private boolean isRealClick = true;
    /**
     * True until the first location callback is handled; after that further fixes are ignored and
     * onResume no longer restarts the client.
     */
    private boolean isFirstLocation = true;

    private SickNessSymptomaticHospitalListFragment mFragment;
    public SearchByHospitalLocationListenner myListener;
    private LocationClient mLocClient;

    private HospitalLocation mcurrentLocation;

    private String province;
    private String city;
    /**
     * Empty means the default comprehensive ordering and "votenum" means ordering by disease vote
     * count; the fragment reads it through getOrderBy on every request.
     */
    private String currentSort = "";

    /**
     * The extra keys must match the ones handleIntent reads.
     */
    public static void startActivity(Activity activity, String disease,String diseaseId,String diseaseKey) {
        Intent intent = new Intent(activity,
                SickNessSymptomaticHospitalListActivity.class);
        intent.putExtra("disease", disease);
        intent.putExtra("diseaseId",diseaseId);
        intent.putExtra("diseaseKey",diseaseKey);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_sickness_symptomatic_hospital_list;
    }

    @Override
    protected void init() {
        // Injection comes first because handleIntent, initTitleBar and the bottom-bar setup all
        // touch bound views.
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        handleIntent();
        initTitleBar();
        // Must be found before initBDLoc, because the location callback and onEvent call
        // mFragment.loadData.
        mFragment = (SickNessSymptomaticHospitalListFragment) getSupportFragmentManager().findFragmentById(
                R.id.fragment);
        // Must come after ButterKnife.inject, since setting a click listener makes a view
        // clickable again; the bar stays disabled until a location is known.
        setBottomViewUnclick();
        initBottomView();
        initBDLoc();
    }

    private void handleIntent() {
        setDisease(getIntent().getStringExtra("disease"));
        setDiseaseId(getIntent().getStringExtra("diseaseId"));
        setDiseaseKey(getIntent().getStringExtra("diseaseKey"));
    }
    private void initTitleBar() {
        // Long names are cut by isMaxLengthForName, e.g. a 10-character name becomes its first 8
        // characters plus "..." before the suffix.
        mTitle.setText(isMaxLengthForName(getDisease(), 8) + "的推荐医院");
        // INVISIBLE rather than GONE keeps the right slot's space so the title stays in place.
        mRight.setVisibility(View.INVISIBLE);
        mRight.setText("");
    }

    private void setBottomViewUnclick(){
        rlBottomLeft.setClickable(false);
        rlBottomRight.setClickable(false);
    }

    private void setBottomViewclick(){
        rlBottomLeft.setClickable(true);
        rlBottomRight.setClickable(true);
    }
    private void initBottomView(){
        ivRightOne.setVisibility(View.GONE);
        // Placeholder label shown until updateBottomTxt replaces it with the located area.
        tvLocationOne.setText("定位中");
    }

    private void initBDLoc() {
        myListener = new SearchByHospitalLocationListenner();
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        // Address type "all" together with setIsNeedAddress makes the fix carry province, city and
        // district for BdLocationHelpter to format.
        option.setAddrType("all");// 返回的定位结果包含地址信息
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * Called once a location is known: shows the arrow, writes the area label and enables the
     * bottom bar.
     */
    private void updateBottomView(HospitalLocation hospitalLocation) {
        ivRightOne.setVisibility(View.VISIBLE);
        updateBottomTxt(hospitalLocation);
        setBottomViewclick();
    }

    /**
     * Address parts are used only when msg is "post传参" or "定位成功"; any other result shows "全国". The
     * local province accumulates the label and shadows the field, e.g. province "广东省", city "深圳市",
     * blank district gives "广东省 深圳市 " trimmed to "广东省 深圳市".
     */
    public void updateBottomTxt(HospitalLocation hospitalLocation){
        String province = "";
        String msg = hospitalLocation.getMsg();
        if ("post传参".equals(msg) || "定位成功".equals(msg)) {
            this.province = hospitalLocation.getProvince();
            city = hospitalLocation.getCity();
            // Blank parts are skipped so the label gets no empty segments or doubled spaces.
            if (!StringUtils.isBlank(this.province)) {
                province += this.province + " ";
            }
            if (!StringUtils.isBlank(city)) {
                province += city + " ";
            }
            String district = hospitalLocation.getDistrict();
            if (StringUtils.isNotBlank(district)) {
                province += district;
            }
            tvLocationOne.setText(province.trim());
        } else {//获取不到地址信息默认全国
            tvLocationOne.setText("全国");
        }
    }

    @OnClick({R.id.action_bar_left, R.id.rl_bottom_left, R.id.rl_bottom_right})
    public void onClick(View view) {
        // The click is passed to NBSEventTrace before being dispatched by view id.
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.action_bar_left:
                finish();
                break;
            case R.id.rl_bottom_left:
                UmengUtil.umengClick(this,"diseasePage_symptomatichospital_listselectareaclick");
                jumpToSelectDistrictionActivity();
                break;
            case R.id.rl_bottom_right:
                UmengUtil.umengClick(this,"diseasePage_symptomatichospital_comprehensiverankclick");
                showFilterPop();
                break;
            default:
                break;
        }
    }

    private void jumpToSelectDistrictionActivity() {
        // When a location is known it is passed along so the picker can start from it; the string
        // is the analytics page key.
        if (mcurrentLocation == null){
            SelectDistrictionActivity.startActivity(this,"diseasePage_symptomatichospital_listselectareapage");
        } else {
            SelectDistrictionActivity.startActivity(this, mcurrentLocation,"diseasePage_symptomatichospital_listselectareapage");
        }
    }

    private void showFilterPop() {
        // The shadow is shown before the popup opens; the popup's dismiss listener hides it again.
        setShadow(true);
        mFilterPop = initFilterPop();
        mFilterPop.showAtLocation(llBottom, Gravity.BOTTOM, 0, 0);
    }

    public void setShadow(boolean isShow) {
        if (isShow) {
            shadow.setVisibility(View.VISIBLE);
        } else {
            shadow.setVisibility(View.GONE);
        }
    }

    /**
     * The first call inflates the popup and wires its options, storing the holder as the view's
     * tag; later calls recover the holder from the tag. A new PopupWindow is built on every call
     * around the same view.
     */
    private PopupWindow initFilterPop() {
        if (popup == null) {
            initViewHolder();
            initViewHolderClick();
            popup.setTag(filterViewHolder);
        } else {
            filterViewHolder = (ViewHolder) popup.getTag();
        }

        final PopupWindow popupWindow = new PopupWindow(popup,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // View弹窗外不可点
        popupWindow.setFocusable(true);
        // 设置透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Runs on every dismissal, whether by touching outside or by choosing an option, so the
        // shadow never stays behind.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setShadow(false);
            }
        });
        return popupWindow;
    }

    private void initViewHolder() {
        popup = View.inflate(this, R.layout.ptt_popwindow_symptomatic_hospital_filter, null);
        filterViewHolder = new ViewHolder();
        filterViewHolder.rgFilter = (RadioGroup) popup.findViewById(R.id.rg_groupBy);
        filterViewHolder.filterAll = (RadioButton) popup.findViewById(R.id.cb_all);
        filterViewHolder.filterVote = (RadioButton) popup.findViewById(R.id.cb_vote);
    }

    private void initViewHolderClick() {
        // Both options set the label and currentSort, then dismiss and reload; currentSort must be
        // set before filterPopDismiss so the fragment reads the new value.
        filterViewHolder.filterAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (isRealClick){
                    UtilLog.i("nyy","diseasePage_symptomatichospital_comprehensiverankareaclick");
                    UmengUtil.umengClick(SickNessSymptomaticHospitalListActivity.this,"diseasePage_symptomatichospital_comprehensiverankareaclick");
                }
                tvFilter.setText("综合排序");
                currentSort = "";
                filterPopDismiss();
            }
        });

        filterViewHolder.filterVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (isRealClick){
                    UtilLog.i("nyy","diseasePage_symptomatichospital_comprehensiverankareaclick");
                    UmengUtil.umengClick(SickNessSymptomaticHospitalListActivity.this,"diseasePage_symptomatichospital_comprehensiverankareaclick");
                }
                tvFilter.setText("疾病得票数");
                currentSort = "votenum";
                filterPopDismiss();
            }
        });

    }

    /**
     * Dismisses the popup, puts the fragment in its loading state and makes it request page one
     * with the current getOrderBy value.
     */
    private void filterPopDismiss() {
        mFilterPop.dismiss();
        mFragment.setLoading();
        mFragment.initDataByType();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mLocClient != null) {
            // Stopped here; onResume starts it again while the first fix has not arrived yet.
            mLocClient.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 更换地址会进入
     */
    public void onEvent(SicknessPageHospitalLocationEvent event) {
        // Events with no location are ignored.
        if (event != null && event.getLocation() != null){
            if (filterViewHolder != null){
                // performClick runs the "all" listener synchronously, resetting the sort to
                // default and dismissing the popup, so isRealClick can be restored right after
                // without the analytics event firing.
                isRealClick = false;
                filterViewHolder.filterAll.performClick();
                isRealClick = true;
            }
            // Kept so the area picker is opened at this place next time.
            mcurrentLocation = event.getLocation();
            updateBottomView(mcurrentLocation);
            mFragment.loadData(mcurrentLocation);
        }
    }

    protected void onResume() {
        super.onResume();
        if (mLocClient != null && isFirstLocation && !mLocClient.isStarted()) {
            mLocClient.start();
        }
        // Resume and pause report the same page key to Umeng.
        UmengUtil.umengOnActivityResume(this,"diseasePage_symptomatichospitalpage");
    };
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this,"diseasePage_symptomatichospitalpage");
    };
    /**
     * Only the first fix is used: it is converted by BdLocationHelpter.getFormateLoc, shown, and
     * loaded into the fragment, then isFirstLocation is cleared so later callbacks do nothing.
     */
    public class SearchByHospitalLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (isFirstLocation){
                HospitalLocation hospitalLocation = BdLocationHelpter.getFormateLoc(location);
                mcurrentLocation = hospitalLocation;
                updateBottomView(hospitalLocation);
                mFragment.loadData(hospitalLocation);
                isFirstLocation = false;
            }
        }
    }

    /**
     * Returns the name unchanged when its length is at most maxlength; otherwise the first
     * maxlength characters plus "...", e.g. "ABCDEFGHIJ" with 8 gives "ABCDEFGH...".
     */
    private String isMaxLengthForName(String name, int maxlength) {
        if (name.length() > maxlength) {
            name = name.substring(0, maxlength) + "...";
        }
        return name;
    }

    /**
     * Read by the fragment each time it builds a request.
     */
    public String getOrderBy() {
        return currentSort;
    }

}
