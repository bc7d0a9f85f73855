/*
 * Shows the recommended doctors for one disease, hosting either a doctor-list fragment or an empty
 * fragment in R.id.container, with a bottom bar of three filters: area, service type and section
 * filter. init binds views, registers for EventBus events, reads the disease extras and shows the
 * list fragment with the bar disabled; onStart then requests a location, and the first usable
 * result fixes the province, asks the fragment for the doctor count and loads a nationwide list.
 * The service-type and section popups go through a lazily built PopupWindowManager, and the
 * isFromUser flag tells the shared dismiss listener whether to keep the new choice or roll it
 * back. An area picked in SelectDistrictionActivity comes back as a
 * SicknessPageHospitalLocationEvent that reloads the list for that area.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.locations.BdLocationHelpter;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.android.base.locations.LocationHelper;
import com.selvotec.android.base.locations.LocationListener;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.sickness.SicknessPageHospitalLocationEvent;
import com.selvotec.ptt.sickness.EmptyForRecommendDiseaseFragment;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.fragment.SickNessSymptomaticDoctorListFragment;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.helper.FilterUtil;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.helper.PopupWindowManager;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.view.SectionFilterView;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.view.ServiceTypeView;
import com.selvotec.ptt.sickness.GetDiseaseDocCntEntity;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 从疾病页面跳转过来的症状推荐医生列表，底部带有地区、服务类型和条件筛选
 */
public class SickNessSymptomaticDoctorListActivity extends AbsBaseActivity {

    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView mTitle;
    @InjectView(R.id.iv_right)
    ImageView ivRight;
    @InjectView(R.id.action_bar_right)
    TextView mRight;
    @InjectView(R.id.tv_filter)
    TextView tvFilter;
    @InjectView(R.id.iv_service_type_right)
    ImageView ivServiceType;
    @InjectView(R.id.tv_service_type)
    TextView tvSeriveType;
    @InjectView(R.id.ll_bottom)
    LinearLayout llBottom;
    @InjectView(R.id.tv_location_one)
    TextView tvLocationOne;
    @InjectView(R.id.iv_right_one)
    ImageView ivRightOne;
    @InjectView(R.id.tv_shadow)
    TextView shadow;
    //底部三个布局
    @InjectView(R.id.rl_bottom_left)
    RelativeLayout rlBottomLeft;
    @InjectView(R.id.rl_bottom_middle)
    RelativeLayout rlBottomMiddle;
    @InjectView(R.id.rl_bottom_right)
    RelativeLayout rlBottomRight;
    // 疾病名称
    private String disease;
    // 疾病ID
    private String diseaseId;
    private SickNessSymptomaticDoctorListFragment mFragment;
    private EmptyForRecommendDiseaseFragment mEmptyFragment;
    private FragmentManager mFragmentManager;
    //省份
    private String mProvince = "";
    private HospitalLocation mFilterLocation;
    private PopupWindowManager mPopupWindowManager;
    private String mPhoneNum = "";
    /**
     * Zero is not a radio id: changeFilterUI treats it as no service type chosen yet, until
     * updateServiceTypeTxt stores a real id.
     */
    private static final int DEFAULT_SERVICE_TYPE = 0;
    private GetDiseaseDocCntEntity mDiseaseDocCntEntity;
    /**
     * Used by getmProvince to turn a key-area city into a province when the location has no
     * province of its own.
     */
    private HashMap<String, String> keyAreaMap = BdLocationHelpter.getKeyAreaMap();
    //定位失败的标识
    public boolean mIsLocationFailed = false;
    // 当前选择筛选项状态
    private int mCurrentSectionFilterStatus = 3;
    @InjectView(R.id.recommend_tip)
    RelativeLayout mRlRecommendTip;
    @InjectView(R.id.tv_area_recommend_doctor)
    TextView mTvAreaRecommendDoctor;
    private int currentServiceTypeId = DEFAULT_SERVICE_TYPE;
    /**
     * Cleared only after a successful location has been handled, so failed results leave
     * onLocation open to later callbacks.
     */
    private boolean isFirstLocation = true;
    //是否是用户操作导致的popupwindow关闭
    private boolean isFromUser;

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

    public void setDiseaseDocCntEntity(GetDiseaseDocCntEntity diseaseDocCntEntity) {
        mDiseaseDocCntEntity = diseaseDocCntEntity;
    }

    /**
     * 存储定位的省份
     */
    public void setmProvince(String province) {
        mProvince = province;
    }

    public String getPhoneNum() {
        return mPhoneNum;
    }

    public String getProvince() {
        return mProvince;
    }

    /**
     * The extra keys must match those read in handleIntent.
     */
    public static void startActivity(Activity context, String disease, String diseaseId) {
        Intent intent = new Intent(context, SickNessSymptomaticDoctorListActivity.class);
        intent.putExtra("disease", disease);
        intent.putExtra("diseaseId", diseaseId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_sickness_symptomatic_doctor_list;
    }

    @Override
    protected void init() {
        // Views must be bound before anything touches them, and handleIntent must run before
        // initTitleBar, which builds the title from the disease name.
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        handleIntent();
        initTitleBar();
        //先把碎片初始化为SickNessSymptomaticDoctorListFragment
        changedToDoctorListFragment();
        //按钮先不可点
        setBottomViewUnclick();
        //底部地区显示定位中
        initBottomView();
    }

    private void handleIntent() {
        disease = getIntent().getStringExtra("disease");
        diseaseId = getIntent().getStringExtra("diseaseId");
    }

    private void initTitleBar() {
        // Names longer than six characters are cut: an eight-character name becomes its first six
        // characters plus "..." before the suffix is added.
        mTitle.setText(isMaxLengthForName(getDisease(), 6) + "的推荐医生");
        mRight.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置条件筛选弹窗显示时使用的状态
     */
    public void setCurrentSectionFilterStatus(int state) {
        mCurrentSectionFilterStatus = state;
    }

    /**
     * Keeps one list fragment instance and replaces the container with it on every call; the first
     * call also caches the fragment manager that changedToEmptyFragment relies on.
     */
    private void changedToDoctorListFragment() {
        if (mFragment == null) {
            mFragment = new SickNessSymptomaticDoctorListFragment();
        }
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
            mFragmentManager.beginTransaction().replace(R.id.container, mFragment).commitAllowingStateLoss();
        } else {
            mFragmentManager.beginTransaction().replace(R.id.container, mFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Depends on mFragmentManager, which is only set once changedToDoctorListFragment has run;
     * init does this first.
     */
    public void changedToEmptyFragment() {
        if (mEmptyFragment == null) {
            mEmptyFragment = new EmptyForRecommendDiseaseFragment();
        }
        mFragmentManager.beginTransaction().replace(R.id.container, mEmptyFragment).commitAllowingStateLoss();
    }

    public void setBottomViewUnclick() {
        FilterUtil.setWidgetToUnClick(rlBottomLeft, rlBottomMiddle, rlBottomRight);
    }

    public void setBottomViewclick() {
        FilterUtil.setWidgetToClick(rlBottomLeft, rlBottomMiddle, rlBottomRight);
    }

    private void initBottomView() {
        ivRightOne.setVisibility(View.GONE);
        tvLocationOne.setText("定位中");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start; onLocation ignores results once a successful one has been handled.
        initBDLoc();
    }

    private void initBDLoc() {
        LocationHelper.getInstance().requestLocation(this, new LocationListener() {
            @Override
            public void onReceiveLocation(HospitalLocation result) {
                onLocation(result);
            }
        });
    }

    /**
     * The list uses a nationwide key-area location carrying the result's message, so
     * isLocationFailed gives the same answer for hl as for bdLoc; the doctor count is requested
     * with an empty province when location failed. mFilterLocation is set only once, so after a
     * failed first result later callbacks repeat the count request but do not reload the list.
     */
    private void onLocation(HospitalLocation bdLoc) {
        if (!isFirstLocation) {
            return;
        }
        HospitalLocation hl = getDefaultLocation(bdLoc.getMsg());
        mProvince = getmProvince(bdLoc);
        //判断定位是否成功
        mIsLocationFailed = isLocationFailed(bdLoc);
        if (User.newInstance().isLogined()) {
            mPhoneNum = User.newInstance().getUserMobile();
        }
        //根据手机号和省份获取该疾病的医生数
        mFragment.getDiseaseDoctorCnt(diseaseId, mIsLocationFailed ? "" : mProvince, mPhoneNum);
        if (mFilterLocation == null) {
            mFilterLocation = hl;
            mFragment.loadData(hl);
            //更新底部地区信息
            updateBottomView(hl);
            if (!isLocationFailed(bdLoc)) {
                isFirstLocation = false;
            }
        }
    }

    public void savePrivince2Catch(String locationProvince) {
        HelperFactory.getInstance().getGlobalHelper().putLocationProvince(locationProvince);
    }

    /**
     * Falls back from province to city for non-key areas, or to keyAreaMap's entry for the city in
     * key areas; if all of these are blank the result is a single space, so callers never get null
     * or an empty string.
     */
    private String getmProvince(HospitalLocation hl) {
        String province = hl.getProvince();
        if (StringUtils.isBlank(province)) {
            if (!hl.isKeyArea()) {
                province = hl.getCity();
            } else {
                province = keyAreaMap.get(hl.getCity());
            }
        }
        if (StringUtils.isBlank(province))
            province = " ";
        return province;
    }

    /**
     * Needs mFilterLocation to be set, which happens in onLocation, onTipClick or the area event.
     */
    public String getFilterProvince() {
        return getmProvince(mFilterLocation);
    }


    private HospitalLocation getDefaultLocation(String msg) {
        HospitalLocation hl = new HospitalLocation();
        hl.setIsKeyArea(true);
        hl.setCity("全国");
        hl.setMsg(msg);
        return hl;
    }

    /**
     * 显示地区图标并根据地区重新设置底部地址信息的文字
     */
    private void updateBottomView(HospitalLocation hl) {
        ivRightOne.setVisibility(View.VISIBLE);
        updateBottomTxt(hl);
    }

    /**
     * 根据返回的地市地区重新设置底部地址信息的文字显示
     */
    public void updateBottomTxt(HospitalLocation hl) {
        // Shows the nationwide label for a failed location; otherwise the text comes from
        // BdLocationHelpter's formatting of the location.
        if (isLocationFailed(hl)) {
            tvLocationOne.setText("全国");
        } else {
            tvLocationOne.setText(BdLocationHelpter.getFormatStrByHospitalLocation(hl));
        }
    }

    /**
     * Success means the message equals one of the two literals; any other message, including null,
     * counts as a failure because the comparison is made on the literal.
     */
    private boolean isLocationFailed(HospitalLocation hl) {
        String msg = hl.getMsg();
        return !"post传参".equals(msg) && !"定位成功".equals(msg);
    }

    @OnClick({R.id.action_bar_left, R.id.rl_bottom_left, R.id.rl_bottom_middle, R.id.rl_bottom_right,
            R.id.recommend_tip})
    public void onClick(View v) {
        // All bound click views arrive here; the id decides the action.
        switch (v.getId()) {
            case R.id.action_bar_left:
                finish();
                break;
            case R.id.recommend_tip:
                UmengUtil.umengClick(this, "disease_doctorsRecommend_hits ");
                onTipClick();
                break;
            case R.id.rl_bottom_left:
                UmengUtil.umengClick(this, "diseasePage_symptomaticdoctor_listselectareaclick");
                jumpToSelectDistrictionActivity();
                break;
            case R.id.rl_bottom_middle:
                generatePopupWindowManager();
                mPopupWindowManager.showServiceTypeView(serviceTypeListener, llBottom);
                setShadow(true);
                break;
            case R.id.rl_bottom_right:
                UmengUtil.umengClick(this, "diseasePage_symptomaticdoctor_listscreenclick");
                generatePopupWindowManager();
                mPopupWindowManager.setSectionFilterViewData(mFragment.getSectionData());
                // The stored status is used for this opening only and then reset to 3, and
                // changeFilterUI adjusts the section options to the current service type.
                mPopupWindowManager.showSectionFilterView(onWidgetClickListener, llBottom, mCurrentSectionFilterStatus);
                //状态恢复默认
                mCurrentSectionFilterStatus = 3;
                changeFilterUI();
                setShadow(true);
                break;
            default:
                break;
        }
    }

    /**
     * 提示布局点击，按定位省份重新加载列表数据
     */
    private void onTipClick() {
        // A province-only location whose message is the literal that isLocationFailed accepts, so
        // the bottom text is formatted instead of showing the nationwide label.
        HospitalLocation hl = new HospitalLocation();
        hl.setIsKeyArea(false);
        hl.setProvince(mProvince);
        hl.setMsg("post传参");
        mFilterLocation = hl;
        FilterUtil.setWidgetToHighLight(this, tvLocationOne, ivRightOne);
        updateBottomView(mFilterLocation);
        hideRecommendTip();
        //服务类型和筛选项恢复默认
        changeServiceTypeToDefault();
        changeFilterToDefault();
        changedToDoctorListFragment();
        // The fragment's first-request flag is reset before loading so the reload is handled as a
        // first request.
        mFragment.reFreshFirstRequestFlag();
        mFragment.loadData(mFilterLocation);
    }

    /**
     * dealCompleteClick marks the dismiss as the user's before dismissing, so onDismissListener
     * keeps the choice; without a network it rolls back itself and leaves the list untouched.
     */
    private SectionFilterView.OnWidgetClickListener onWidgetClickListener = new SectionFilterView.OnWidgetClickListener() {
        @Override
        public void dealUmengClick() {
            UmengUtil.umengClick(SickNessSymptomaticDoctorListActivity.this, "diseasePage_symptomaticdoctor_listareaclick");
        }

        @Override
        public void dealCompleteClick(Map<String, String> params) {
            //标志此关闭是用户点击造成的，无需还原UI状态
            isFromUser = true;
            mPopupWindowManager.dismiss();
            if (!NetWorkUtils.isNetworkConnected()) {
                ToastUtil.longShow(R.string.no_internet);
                mPopupWindowManager.rollBack();
            } else {
                FilterUtil.setWidgetToHighLight(SickNessSymptomaticDoctorListActivity.this, tvFilter, ivRight);
                triggerLoading();
            }
        }
    };

    private void updateServiceTypeTxt(int id) {
        currentServiceTypeId = id;
        FilterUtil.changeServiceTypeText(tvSeriveType, id);
    }

    private ServiceTypeView.ServiceTypeListener serviceTypeListener = new ServiceTypeView.ServiceTypeListener() {
        @Override
        public void onServiceTypeClick(int checkedId) {
            // Same handling as dealCompleteClick: the flag must be set before dismiss so the
            // shared dismiss listener does not undo the selection.
            isFromUser = true;
            mPopupWindowManager.dismiss();
            if (!NetWorkUtils.isNetworkConnected()) {
                ToastUtil.longShow(R.string.no_internet);
                mPopupWindowManager.rollBack();
            } else {
                FilterUtil.setWidgetToHighLight(SickNessSymptomaticDoctorListActivity.this, tvSeriveType, ivServiceType);
                //修改服务类型文案
                updateServiceTypeTxt(checkedId);
                //切换服务类型后重置筛选项
                mCurrentSectionFilterStatus = 1;
                changeFilterToDefault();
                triggerLoading();
            }
        }

        @Override
        public void onUmengClick() {
            UmengUtil.umengClick(SickNessSymptomaticDoctorListActivity.this, "diseasePage_symptomaticdoctor_list_serviceareaclick");
        }
    };

    /**
     * Shared by both popups; it always hides the shadow, and rolls back unless the flag shows the
     * user confirmed a choice.
     */
    private PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setShadow(false);
            //这里处理如果是用户点击造成的就不还原、否则还原
            if (isFromUser) {
                isFromUser = false;
            } else {
                mPopupWindowManager.rollBack();
            }
        }
    };

    /**
     * Built on the first popup click, so until then the default-reset methods do nothing and the
     * param getters return null.
     */
    private void generatePopupWindowManager() {
        if (mPopupWindowManager == null) {
            mPopupWindowManager = new PopupWindowManager(this);
            mPopupWindowManager.initPopupWindow(onDismissListener);
        }
    }

    /**
     * 用户点击筛选项后、三个筛选按钮置不可点，并刷新数据
     */
    private void triggerLoading() {
        // The bar stays disabled until something re-enables it through setBottomViewclick, which
        // stops new filter changes while data loads.
        setBottomViewUnclick();
        //确保当前显示的是列表碎片而不是空页面
        changedToDoctorListFragment();
        mFragment.setLoading();
        mFragment.initDataByType();
    }

    /**
     * Passes the current filter location when one exists so the picker can start from it.
     */
    private void jumpToSelectDistrictionActivity() {
        if (mFilterLocation == null) {
            SelectDistrictionActivity.startActivity(this, "diseasePage_symptomaticdoctor_listselectareapage");
        } else {
            SelectDistrictionActivity.startActivity(this, mFilterLocation, "diseasePage_symptomaticdoctor_listselectareapage");
        }
    }

    public void setShadow(boolean isVisible) {
        if (isVisible) {
            shadow.setVisibility(View.VISIBLE);
        } else {
            shadow.setVisibility(View.GONE);
        }
    }

    /**
     * Ignored without a network or when the event carries no location. The province is reloaded
     * from the global helper that savePrivince2Catch writes to, and the recommend tip then
     * compares it with the new area; this needs mDiseaseDocCntEntity to have been set through
     * setDiseaseDocCntEntity.
     */
    public void onEvent(SicknessPageHospitalLocationEvent event) {
        if (NetWorkUtils.isNetworkConnected() && event != null && event.getLocation() != null) {
            FilterUtil.setWidgetToHighLight(this, tvLocationOne, ivRightOne);
            setBottomViewUnclick();
            mCurrentSectionFilterStatus = 1;
            changeFilterToDefault();

            mFilterLocation = event.getLocation();
            updateBottomView(mFilterLocation);
            changedToDoctorListFragment();
            //重新刷新列表数据
            mFragment.reFreshFirstRequestFlag();
            mFragment.loadData(mFilterLocation);
            mProvince = HelperFactory.getInstance().getGlobalHelper().getLocationProvince();
            setRecommendTipStatus(mDiseaseDocCntEntity, getFilterProvince());
        }
    }

    /**
     * The tip shows only when the entity says SHOW and the located province differs from the given
     * one: with located province A and filter province B it offers A's doctor count, and with
     * equal provinces it hides.
     */
    public void setRecommendTipStatus(GetDiseaseDocCntEntity diseaseCntEntity, String province) {
        GetDiseaseDocCntEntity.ContentEntity entity = diseaseCntEntity.getContent();
        //重置推荐提示布局可见性
        if (GetDiseaseDocCntEntity.SHOW.equals(entity.getIsShow()) && !mProvince.equals(province)) {
            showRecommendTip(mProvince, entity.getDiseaseDoctorCnt());
        } else {
            hideRecommendTip();
        }
    }

    private void showRecommendTip(String province, String doctorCnt) {
        mRlRecommendTip.setVisibility(View.VISIBLE);
        // The string resource takes the province and count as format arguments, and Html.fromHtml
        // renders any markup it contains.
        String headStr = getResources().getString(R.string.area_recommend_doctor, province, doctorCnt);
        mTvAreaRecommendDoctor.setText(Html.fromHtml(headStr));
    }

    private void hideRecommendTip() {
        mRlRecommendTip.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page view with the disease name attached.
        HashMap<String, String> map = new HashMap<>();
        map.put("page_sickName", getDisease());
        UmengUtil.umengClick(this, "diseasePage_symptomaticdoctorpage", map);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "diseasePage_symptomaticdoctorpage");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup manager may never have been built, hence the null check; unregistering pairs
        // with the register call in init.
        if (mPopupWindowManager != null) {
            mPopupWindowManager.recycle();
        }
        EventBus.getDefault().unregister(this);
    }

    private String isMaxLengthForName(String text, int maxLength) {
        return text.length() > maxLength ? text.substring(0, maxLength) + "..." : text;
    }

    /**
     * Returns null until a popup has been opened.
     */
    public Map<String, String> getSectionFilterParams() {
        return mPopupWindowManager == null ? null : mPopupWindowManager.getSectionFilterParams();
    }

    public String getServiceTypeParams() {
        return mPopupWindowManager == null ? null : mPopupWindowManager.getServiceTypeParams();
    }

    /**
     * 还原服务类型选项、标题和图标到默认值
     */
    private void changeServiceTypeToDefault() {
        if (mPopupWindowManager != null) {
            mPopupWindowManager.changeServiceTypeToDefault();
            // Storing the all-service id makes changeFilterUI pick the all-service options on the
            // next section opening.
            updateServiceTypeTxt(R.id.rb_all_service);
            FilterUtil.setWidgetToDefault(this, tvSeriveType, ivServiceType);
        }
    }

    /**
     * 还原检索条件的参数和下方检索条件图标到默认值
     */
    private void changeFilterToDefault() {
        if (mPopupWindowManager != null) {
            mPopupWindowManager.changeSectionFilterViewToDefault();
            FilterUtil.setWidgetToDefault(this, tvFilter, ivRight);
        }
    }

    /**
     * 根据当前选择的服务类型，切换检索条件区域对应的筛选项
     */
    private void changeFilterUI() {
        // Chooses the section filter options for the stored service type: 0 (nothing picked yet)
        // gives the default set, and the online-doctor and online-service ids both lead to the
        // same online options.
        switch (currentServiceTypeId) {
            case 0:
                mPopupWindowManager.changeSectionFilterDefault();
                break;
            case R.id.rb_all_service:
                mPopupWindowManager.changeSectionFilterByAllSrvice();
                break;
            case R.id.rb_online_doctor:
                mPopupWindowManager.changeSectionFilterByServiceOnline();
                break;
            case R.id.rb_service_online:
                mPopupWindowManager.changeSectionFilterByServiceOnline();
                break;
            case R.id.rb_service_phone:
                mPopupWindowManager.changeSectionFilterByServicePhone();
                break;
            case R.id.rb_service_pre_order:
                mPopupWindowManager.changeSectionFilterByServicePre();
                break;
            default:
        }
    }
}
