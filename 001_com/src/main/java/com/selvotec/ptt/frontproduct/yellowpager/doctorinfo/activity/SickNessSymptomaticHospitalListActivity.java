/*
 * Shows the hospitals recommended for one disease: a fragment does the listing, while this
 * activity owns the title, the location bar and the sort popup. startActivity packs disease,
 * diseaseId and diseaseKey into the intent, and init reads them back, injects the views, registers
 * with EventBus and keeps the layout's fragment. Each onStart asks LocationHelper for a position,
 * and a fix is used only until one succeeds or a location arrives as a
 * SicknessPageHospitalLocationEvent. Such an event replaces the location, resets the sort to the
 * default and reloads. The sort popup writes currentSort, exposed through getOrderBy, and then
 * tells the fragment to reload.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.android.base.locations.LocationHelper;
import com.selvotec.android.base.locations.LocationListener;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.sickness.SicknessPageHospitalLocationEvent;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.fragment.SickNessSymptomaticHospitalListFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SickNessSymptomaticHospitalListActivity extends AbsBaseActivity {

    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView mTitle;
    @InjectView(R.id.action_bar_right)
    TextView mRight;

    private PopupWindow mFilterPop;
    private View        popup;

    /**
     * Stays null until the sort popup is first built. onEvent checks it before simulating a click
     * on the default option.
     */
    private ViewHolder filterViewHolder = null;
    //是否是真实的点击事件
    private boolean isRealClick         = true;

    private SickNessSymptomaticHospitalListFragment mFragment;

    @InjectView(R.id.tv_location_one)
    TextView      tvLocationOne;
    @InjectView(R.id.iv_right_one)
    ImageView     ivRightOne;
    @InjectView(R.id.rl_bottom_left)
    RelativeLayout rlBottomLeft;
    @InjectView(R.id.rl_bottom_right)
    RelativeLayout rlBottomRight;
    @InjectView(R.id.ll_bottom)
    LinearLayout   llBottom;
    @InjectView(R.id.tv_shadow)
    TextView       shadow;
    @InjectView(R.id.tv_filter)
    TextView       tvFilter;

    /**
     * Cleared only by a successful fix in onLocation. A failed fix leaves it true, so the fix from
     * a later onStart is still used.
     */
    private boolean            isFirstLocation = true;
    /**
     * Set only from a location event, never from LocationHelper. While it is non-null, onLocation
     * ignores fixes and the district picker opens with this location.
     */
    private HospitalLocation mcurrentLocation;
    
    // 定位相关的参数
    private String province;
    private String city;
    private String disease;

    private String diseaseId;

    private String diseaseKey;

    /**
     * An empty string stands for the default comprehensive order and "votenum" for ordering by
     * votes. Only the popup's two option listeners write it.
     */
    private String currentSort = "";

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

    public String getOrderBy(){
        return currentSort;
    }

    /**
     * These extra keys must match the ones handleIntent reads. A missing extra reads back as null.
     */
    public static void startActivity(Activity from, String disease, String diseaseId, String diseaseKey) {
        Intent intent = new Intent(from, SickNessSymptomaticHospitalListActivity.class);
        intent.putExtra("disease", disease);
        intent.putExtra("diseaseId", diseaseId);
        intent.putExtra("diseaseKey", diseaseKey);
        from.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_yellowpager_activity_sickness_symptomatic_hospital_list;
    }

    @Override
    protected void init() {
        // Views are injected before initTitleBar and the bottom setup touch them. Registration
        // here pairs with unregister in onDestroy, so events arrive for the activity's whole life.
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        handleIntent();
        initTitleBar();
        // The fragment comes from the layout returned by getLayoutID. onLocation, onEvent and
        // filterPopDismiss all rely on this field being set.
        mFragment = (SickNessSymptomaticHospitalListFragment) getSupportFragmentManager().findFragmentById(R.id
                .fragment);
        // The bottom bars stay unclickable until updateBottomView runs, so the picker and the
        // popup cannot open while the bar still shows the placeholder text.
        setBottomViewUnclick();
        initBottomView();
    }

    private void handleIntent() {
        setDisease(getIntent().getStringExtra("disease"));
        setDiseaseId(getIntent().getStringExtra("diseaseId"));
        setDiseaseKey(getIntent().getStringExtra("diseaseKey"));
    }

    private void initTitleBar() {
        // A name longer than 8 chars is cut: a 10-char disease name shows its first 8 chars
        // followed by "...".
        mTitle.setText(isMaxLengthForName(getDisease(), 8) + "的推荐医院");
        mRight.setVisibility(View.INVISIBLE);
        mRight.setText("");
    }

    private void setBottomViewUnclick() {
        rlBottomLeft.setClickable(false);
        rlBottomRight.setClickable(false);
    }

    private void setBottomViewclick() {
        rlBottomLeft.setClickable(true);
        rlBottomRight.setClickable(true);
    }

    private void initBottomView() {
        ivRightOne.setVisibility(View.GONE);
        tvLocationOne.setText("定位中");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen requests a fresh fix. onLocation decides
        // whether the fix is used.
        initBDLoc();
    }

    private void initBDLoc() {
        LocationHelper.getInstance().requestLocation(this, new LocationListener() {
            @Override
            public void onReceiveLocation(HospitalLocation location) {
                onLocation(location);
            }
        });
    }

    private void onLocation(HospitalLocation location) {
        // 是否是第一次定位，以后无论定位多少次，都不应再去重新拉取数据或者更新bottom
        if (isFirstLocation) {
            // A failed fix still updates the bar, which then shows 全国, and still loads data.
            // Because it keeps isFirstLocation true, a fix from a later onStart can replace it.
            if (mcurrentLocation == null) {
                updateBottomView(location);
                mFragment.loadData(location);
                if (!isLocationFailed(location)) {
                    isFirstLocation = false;
                }
            }
        }
    }

    /**
     * 是否定位失败
     */
    private boolean isLocationFailed(HospitalLocation location) {
        // Only the two messages "post传参" and "定位成功" count as success. Any other message, including
        // null, counts as a failure.
        String msg = location.getMsg();
        if (!"post传参".equals(msg) && !"定位成功".equals(msg)) {
            return true;
        }
        return false;
    }

    /**
     * 更新底部view，使底部按钮可点击
     */
    private void updateBottomView(HospitalLocation location) {
        ivRightOne.setVisibility(View.VISIBLE);
        updateBottomTxt(location);
        // This is the only place that turns the bottom bars clickable.
        setBottomViewclick();
    }

    public void updateBottomTxt(HospitalLocation location) {
        String txt = "";
        String msg = location.getMsg();
        // Uses the same success test as isLocationFailed. On failure, province and city keep their
        // earlier values.
        if (!"post传参".equals(msg) && !"定位成功".equals(msg)) {
            tvLocationOne.setText("全国");
        } else {
            province = location.getProvince();
            city = location.getCity();
            // Blank parts are skipped and each kept part gets a trailing space before the trim.
            // For example, province "A", a blank city and district "C" give "A C".
            if (!StringUtils.isBlank(province)) {
                txt += province + " ";
            }
            if (!StringUtils.isBlank(city)) {
                txt += city + " ";
            }
            String district = location.getDistrict();
            if (StringUtils.isNotBlank(district)) {
                txt += district;
            }
            tvLocationOne.setText(txt.trim());
        }
    }

    @OnClick({R.id.action_bar_left, R.id.rl_bottom_left, R.id.rl_bottom_right})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.action_bar_left:
                finish();
                break;
            case R.id.rl_bottom_left:
                UmengUtil.umengClick(this, "diseasePage_symptomatichospital_listselectareaclick");
                jumpToSelectDistrictionActivity();
                break;
            case R.id.rl_bottom_right:
                UmengUtil.umengClick(this, "diseasePage_symptomatichospital_comprehensiverankclick");
                showFilterPop();
                break;
            default:
                break;
        }
    }

    private void jumpToSelectDistrictionActivity() {
        // With no location from an event, the picker opens with no preset location; otherwise it
        // receives the last one delivered.
        if (mcurrentLocation == null) {
            SelectDistrictionActivity.startActivity(this, "diseasePage_symptomatichospital_listselectareapage");
        } else {
            SelectDistrictionActivity.startActivity(this, mcurrentLocation, "diseasePage_symptomatichospital_listselectareapage");
        }
    }

    private void showFilterPop() {
        setShadow(true);
        // A new PopupWindow is built on every tap, wrapping the same inflated content view.
        mFilterPop = initFilterPop();
        // The window is anchored at the bottom. The shadow shown just before is hidden again by
        // the dismiss listener set in initFilterPop.
        mFilterPop.showAtLocation(llBottom, Gravity.BOTTOM, 0, 0);
    }

    public void setShadow(boolean isShow) {
        if (isShow) {
            shadow.setVisibility(View.VISIBLE);
        } else {
            shadow.setVisibility(View.GONE);
        }
    }

    private PopupWindow initFilterPop() {
        // The content view is inflated and wired once, with its holder stored as its tag. Later
        // calls read the holder back from that tag.
        if (popup == null) {
            initViewHolder();
            initViewHolderClick();
            popup.setTag(filterViewHolder);
        }else {
            filterViewHolder = (ViewHolder) popup.getTag();
        }
        PopupWindow popupWindow = new PopupWindow(popup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable with a transparent background lets the window be dismissed by an outside
        // touch or the back key, which runs onDismiss and hides the shadow.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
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
        filterViewHolder.filterAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/activity/SickNessSymptomaticHospitalListActivity$3",
                        "onClick", "onClick(Landroid/view/View;)V");
                // isRealClick is false only while onEvent simulates this click, so the analytics
                // event is logged only for the user's own taps.
                if (isRealClick){
                    UtilLog.i("nyy", "diseasePage_symptomatichospital_comprehensiverankareaclick");
                    UmengUtil.umengClick(SickNessSymptomaticHospitalListActivity.this, "diseasePage_symptomatichospital_comprehensiverankareaclick");
                }
                tvFilter.setText("综合排序");
                currentSort = "";
                filterPopDismiss();
            }
        });
        filterViewHolder.filterVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/activity/SickNessSymptomaticHospitalListActivity$4",
                        "onClick", "onClick(Landroid/view/View;)V");
                if (isRealClick){
                    UtilLog.i("nyy", "diseasePage_symptomatichospital_comprehensiverankareaclick");
                    UmengUtil.umengClick(SickNessSymptomaticHospitalListActivity.this, "diseasePage_symptomatichospital_comprehensiverankareaclick");
                }
                tvFilter.setText("疾病得票数");
                // This is the only non-default sort value; the label and currentSort change
                // together.
                currentSort = "votenum";
                filterPopDismiss();
            }
        });
    }

    /**
     * Dismissing also fires the listener that hides the shadow. The fragment is then put into its
     * loading state and asked to reload.
     */
    private void filterPopDismiss(){
        mFilterPop.dismiss();
        mFragment.setLoading();
        mFragment.initDataByType();
    }


    private static class ViewHolder{
        RadioGroup rgFilter;
        RadioButton filterAll;
        RadioButton filterVote;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles a location delivered on the EventBus. An event that is null or carries no location
     * is ignored.
     */
    public void onEvent(SicknessPageHospitalLocationEvent hospitalLocationEvent) {
        if (hospitalLocationEvent != null && hospitalLocationEvent.getLocation() != null) {
            // If the popup was ever built, a simulated tap on the default option resets the label
            // and currentSort, dismisses the popup and reloads. isRealClick brackets the tap so no
            // analytics click is logged.
            if (filterViewHolder != null) {
                isRealClick = false;
                filterViewHolder.filterAll.performClick();
                isRealClick = true;
            }
            // Storing the location here also stops later LocationHelper fixes from taking effect,
            // because onLocation requires this field to be null.
            mcurrentLocation = hospitalLocationEvent.getLocation();
            updateBottomView(mcurrentLocation);
            // Loads for the chosen location even after the simulated tap above has already asked
            // the fragment to reload.
            mFragment.loadData(mcurrentLocation);
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        UmengUtil.umengOnActivityResume(this, "diseasePage_symptomatichospitalpage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "diseasePage_symptomatichospitalpage");
    }

    /**
     * Returns name unchanged when it has at most maxLength chars; otherwise returns its first
     * maxLength chars plus "...".
     */
    private String isMaxLengthForName(String name, int maxLength) {
        if (name.length() > maxLength) {
            return name.substring(0, maxLength) + "...";
        }
        return name;
    }
}
