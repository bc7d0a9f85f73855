/*
 * Lists doctors recommended for one disease, whose name and id arrive as intent extras. The first
 * location fix loads the list for the whole country, keeps the real province, and asks the list
 * fragment for the disease's doctor count. The bottom bar then changes the query in three ways:
 * area (picked in another activity and returned as an EventBus event), service type, and filter.
 * The last two are popups owned by a lazily created PopupWindowManager. The isFromUser flag tells
 * the shared dismiss listener whether to roll a popup back, and a recommendation tip is shown when
 * the count entity allows it and the located province differs from the chosen area.
 */
package com.selvotec.ptt.sickness;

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

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.consulting.hospitalmessage.component.FilterView;
import com.selvotec.ptt.consulting.hospitalmessage.component.PopupWindowManager;
import com.selvotec.ptt.consulting.hospitalmessage.component.ServiceTypeView;
import com.selvotec.ptt.consulting.hospitalmessage.util.FilterUtil;
import com.selvotec.android.base.locations.BdLocationHelpter;
import com.selvotec.android.base.locations.HospitalLocation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 病种推荐医生
 */
public class SickNessSymptomaticDoctorListActivity extends AbsBaseActivity {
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
    //筛选条件
    @InjectView(R.id.tv_filter)
    TextView tvFilter;
    @InjectView(R.id.iv_right)
    ImageView ivRight;
    @InjectView(R.id.rl_bottom_right)
    RelativeLayout rlBottomRight;
    //服务方式
    @InjectView(R.id.rl_bottom_middle)
    RelativeLayout rlBottomMiddle;
    @InjectView(R.id.tv_service_type)
    TextView tvSeriveType;
    @InjectView(R.id.iv_service_type_right)
    ImageView ivServiceType;
    @InjectView(R.id.ll_bottom)
    LinearLayout llBottom;

    @InjectView(R.id.tv_shadow)
    TextView shadow;
    @InjectView(R.id.tv_area_recommend_doctor)
    TextView mTvAreaRecommendDoctor;
    @InjectView(R.id.recommend_tip)
    RelativeLayout mRlRecommendTip;

    private String disease;
    private String diseaseId;
    private GetDiseaseDocCntEntity mDiseaseDocCntEntity;
    /**
     * Starts empty and becomes the located province; it is sent with the doctor-count request and
     * compared against the chosen area's province in setRecommendTipStatus.
     */
    private String mProvince = "";
    private String mPhoneNum = "";
    /**
     * City-to-province lookup used by getmProvince for key-area cities, whose location has no
     * province of its own.
     */
    private HashMap<String, String> keyAreaMap = BdLocationHelpter.getKeyAreaMap();
    /**
     * 百度地图定位失败
     */
    public boolean mIsLocationFailed = false;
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
        this.mDiseaseDocCntEntity = diseaseDocCntEntity;
    }

    public void setmProvince(String province) {
        this.mProvince = province;
    }

    public String getPhoneNum() {
        return mPhoneNum;
    }
    public String getProvince() {
        return mProvince;
    }

    /**
     * The extra keys must match those read back in handleIntent.
     */
    public static void startActivity(Activity activity, String disease, String diseaseId) {
        Intent intent = new Intent(activity, SickNessSymptomaticDoctorListActivity.class);
        intent.putExtra("disease", disease);
        intent.putExtra("diseaseId", diseaseId);
        activity.startActivity(intent);
    }

    private SickNessSymptomaticDoctorListFragment mFragment;
    private EmptyForRecommendDiseaseFragment mEmptyFragment;
    private FragmentManager mFragmentManager;
    private PopupWindowManager mPopupWindowManager;
    private static final int DEFAULT_SERVICE_TYPE = 0;
    private HospitalLocation mFilterLocation;
    /**
     * Stays 0 until the user picks a service type; Android resource ids are never 0, so 0 cannot
     * collide with a radio id in changeFilterUI.
     */
    private int currentServiceTypeId = DEFAULT_SERVICE_TYPE;
    /**
     * popupWindow消失监听事件
     */
    private PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {

        // A close that followed a user choice only clears the flag, because that path has already
        // handled the choice itself. Any other close, such as a tap outside the popup, undoes the
        // unconfirmed popup changes.
        @Override
        public void onDismiss() {
            setShadow(false);
            if (isFromUser) {
                isFromUser = false;
            } else {
                mPopupWindowManager.rollBack();
            }
        }
    };
    /**
     * 弹窗关闭是否由用户操作触发
     */
    private boolean isFromUser;
    /**
     * 服务类型view的监听事件
     */
    private ServiceTypeView.ServiceTypeListener serviceTypeListener = new ServiceTypeView.ServiceTypeListener() {

        /**
         * 服务方式选择
         *
         * @param checkedId 例如 R.id.rb_all_service
         */
        @Override
        public void onServiceTypeClick(int checkedId) {
            // Set before dismiss so the dismiss listener treats this close as user-driven and does
            // not roll back.
            isFromUser = true;
            mPopupWindowManager.dismiss();

            if (!NetWorkUtils.isNetworkConnected()) {
                ToastUtil.shortShow(R.string.no_internet);
                // The dismiss listener skipped its rollback because isFromUser was set, so the
                // offline case undoes the choice here.
                mPopupWindowManager.rollBack();
            } else {
                FilterUtil.setWidgetToHighLight(SickNessSymptomaticDoctorListActivity.this, tvSeriveType, ivServiceType);
                updateServiceTypeTxt(checkedId);

                //当前的筛选状态要恢复为默认
                changeFilterToDefault(); //恢复筛选条件默认的状态
                triggerLoading();

            }

        }

        /**
         * 服务方式的友盟点击统计
         */
        @Override
        public void onUmengClick() {
            UmengUtil.umengClick(SickNessSymptomaticDoctorListActivity.this, "diseasePage_symptomaticdoctor_list_serviceareaclick");
        }
    };
    /**
     * 筛选弹窗的监听事件
     */
    private FilterView.OnWidgetClickListener onWidgetClickListener = new FilterView.OnWidgetClickListener() {
        @Override
        public void dealCompleteClick(Map<String, String> params) {
            // Same order as the service-type handler: mark the close as user-driven, close, then
            // roll back only when offline.
            isFromUser = true;
            mPopupWindowManager.dismiss();
            if (!NetWorkUtils.isNetworkConnected()) {
                ToastUtil.shortShow(R.string.no_internet);
                mPopupWindowManager.rollBack();
            } else {
                FilterUtil.setWidgetToHighLight(SickNessSymptomaticDoctorListActivity.this, tvFilter, ivRight);
                triggerLoading();
            }
        }

        @Override
        public void dealUmengClick() {
            UmengUtil.umengClick(SickNessSymptomaticDoctorListActivity.this, "diseasePage_symptomaticdoctor_listareaclick");
        }
    };
    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_sickness_symptomatic_doctor_list;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        handleIntent();
        initTitleBar();
        changedToDoctorListFragment();
        setBottomViewUnclick();
        initBottomView();
        initBDLoc();
    }

    private void handleIntent() {
        setDisease(getIntent().getStringExtra("disease"));
        setDiseaseId(getIntent().getStringExtra("diseaseId"));
    }

    private void initTitleBar() {
        // Titles are capped at eight characters plus an ellipsis before the suffix; for example, a
        // ten-character disease name keeps its first eight characters followed by "...".
        mTitle.setText(isMaxLengthForName(getDisease(), 8) + "的推荐医生");
        mRight.setVisibility(View.INVISIBLE);
    }


    /**
     * A null mFragmentManager marks the first call from init, which can use a plain commit. Later
     * calls may come after the activity state is saved, so they use commitAllowingStateLoss to
     * avoid the exception a plain commit would throw there.
     */
    private void changedToDoctorListFragment() {
        if (mFragment == null) {
            mFragment = new SickNessSymptomaticDoctorListFragment();
        }
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
            mFragmentManager.beginTransaction().replace(R.id.container, mFragment).commit();
        } else {
            mFragmentManager.beginTransaction().replace(R.id.container, mFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Relies on init having already set mFragmentManager through changedToDoctorListFragment.
     */
    public void changedToEmptyFragment() {
        if (mEmptyFragment == null) {
            mEmptyFragment = new EmptyForRecommendDiseaseFragment();
        }
        mFragmentManager.beginTransaction().replace(R.id.container,  mEmptyFragment).commitAllowingStateLoss();
    }

    /**
     * 在拉取网络数据时,底部三个控件不予触发控件事件
     */
    public void setBottomViewUnclick() {
        FilterUtil.setWidgetToUnClick(rlBottomLeft, rlBottomMiddle, rlBottomRight);
    }

    /**
     * 底部三个控件重新获取点击事件
     */
    public void setBottomViewclick() {
        FilterUtil.setWidgetToClick(rlBottomLeft, rlBottomMiddle, rlBottomRight);

    }

    private void initBottomView() {
        ivRightOne.setVisibility(View.GONE);
        // Shows a "locating" placeholder and hides the arrow until the first fix calls
        // updateBottomView.
        tvLocationOne.setText("定位中");
    }

    //百度定位
    private LocationClient mLocClient;
    public SearchByHospitalLocationListenner myListener;
    private boolean isFirstLocation = true;


    /**
     * Address details are requested so each fix carries the city and province that getFormateLoc
     * and getmProvince read.
     */
    private void initBDLoc() {
        myListener = new SearchByHospitalLocationListenner();
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setAddrType("all");
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    public class SearchByHospitalLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only the first fix acts; later fixes are ignored, and onResume restarts the client
            // only while this flag is still true.
            if (isFirstLocation) {
                HospitalLocation hospitalLocation = BdLocationHelpter.getFormateLoc(location);
                //第一次定位不能显示定位成功,和定位失败
                HospitalLocation defaultLocation = getDefaultLocation(hospitalLocation.getMsg());
                updateBottomView(defaultLocation);
                mFragment.loadData(defaultLocation);
                mFilterLocation = defaultLocation;
                mProvince = getmProvince(hospitalLocation);
                mIsLocationFailed = isLocationFailed(hospitalLocation);
                if (User.newInstance().isLogined()) {
                    mPhoneNum = User.newInstance().getUserMobile();
                }
                // A failed fix sends an empty province, and a logged-out user sends the empty
                // phone number.
                mFragment.getDiseaseDoctorCnt(getDiseaseId(), mIsLocationFailed ? "" : mProvince, mPhoneNum);
                isFirstLocation = false;
            }
        }
    }

    public void savePrivince2Catch(String locationProvince) {
        HelperFactory.getInstance().getGlobalHelper().putLocationProvince(locationProvince);
    }

    /**
     * Resolves a province that is never null or empty. For example, a blank province with a
     * non-key-area city "X" gives "X". A key-area city is looked up in keyAreaMap, and a miss or a
     * blank result becomes a single space.
     */
    private String getmProvince(HospitalLocation hospitalLocation) {
        String province = hospitalLocation.getProvince();
        if (StringUtils.isBlank(province)) {
            if (!hospitalLocation.isKeyArea()) { //如果不是热点定位:用城市名字作为省
                province = hospitalLocation.getCity();
            } else { //从内置的hash表中获取到省
                province = keyAreaMap.get(hospitalLocation.getCity()); //北京市 主要是处理这个
            }
        }
        if (StringUtils.isBlank(province)) {
            province = " ";
        }
        return province;
    }

    public String getFilterProvince() {
        return getmProvince(mFilterLocation);
    }

    /**
     * 默认为全国
     */
    private HospitalLocation getDefaultLocation(String locationMsg) {
        // Has no province, so getmProvince resolves it through keyAreaMap with the nationwide
        // label, or gives a single space.
        HospitalLocation defaultLocation = new HospitalLocation();
        defaultLocation.setIsKeyArea(true);
        defaultLocation.setCity("全国");
        defaultLocation.setMsg(locationMsg);
        return defaultLocation;
    }

    private void updateBottomView(HospitalLocation hospitalLocation) {
        ivRightOne.setVisibility(View.VISIBLE);
        updateBottomTxt(hospitalLocation);
    }

    /**
     * A failed location shows the nationwide label instead of a formatted address.
     */
    public void updateBottomTxt(HospitalLocation hospitalLocation) {
        if (isLocationFailed(hospitalLocation)) {
            tvLocationOne.setText("全国");
        } else {
            tvLocationOne.setText(BdLocationHelpter
                    .getFormatStrByHospitalLocation(hospitalLocation));
        }

    }

    /**
     * 判断定位失败没有
     *
     * @param hospitalLocation 定位信息
     * @return true:定位失败, false: 定位成功
     */
    private boolean isLocationFailed(HospitalLocation hospitalLocation) {
        // Only two messages count as success: the location success text and the marker onTipClick
        // sets. Any other message, including null, counts as failure.
        String msg = hospitalLocation.getMsg();
        if (!"post传参".equals(msg) && !"定位成功".equals(msg)) {
            return true;
        }
        return false;
    }

    @OnClick({R.id.action_bar_left, R.id.rl_bottom_left, R.id.rl_bottom_right,
            R.id.rl_bottom_middle, R.id.recommend_tip})
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.action_bar_left:
                finish();
                break;
            case R.id.recommend_tip:
                UmengUtil.umengClick(this, "disease_doctorsRecommend_hits ");
                onTipClick();
                break;
            case R.id.rl_bottom_left:  //选择地区
                UmengUtil.umengClick(this, "diseasePage_symptomaticdoctor_listselectareaclick");
                jumpToSelectDistrictionActivity();
                break;
            case R.id.rl_bottom_middle:  //三种服务方式
                generatePopupWindowManager();
                mPopupWindowManager.showServiceTypeView(serviceTypeListener, llBottom);
                setShadow(true);
                break;
            case R.id.rl_bottom_right: //筛选
                UmengUtil.umengClick(this, "diseasePage_symptomaticdoctor_listscreenclick");
                generatePopupWindowManager();
                // changeFilterUI runs after the popup is shown so the filter's options match the
                // current service type.
                mPopupWindowManager.showFilterView(onWidgetClickListener, llBottom);
                changeFilterUI();
                setShadow(true);
                break;
            default:
                break;
        }
    }

    /**
     * Switches the query to the located province, using the marker message so the location counts
     * as successful and its text is formatted. It then hides the tip, resets service type and
     * filter, clears the fragment's first-request flag and reloads.
     */
    private void onTipClick() {
        HospitalLocation hospitalLocation = new HospitalLocation();
        hospitalLocation.setIsKeyArea(false);
        hospitalLocation.setProvince(mProvince);
        hospitalLocation.setMsg("post传参");
        mFilterLocation = hospitalLocation;
        FilterUtil.setWidgetToHighLight(this, tvLocationOne, ivRightOne);
        updateBottomView(mFilterLocation);
        hideRecommendTip();
        changeServiceTypeToDefault();
        changeFilterToDefault();
        changedToDoctorListFragment();
        mFragment.reFreshFirstRequestFlag();
        mFragment.loadData(mFilterLocation);

    }


    /**
     * Records the id so the next filter popup can be adjusted by changeFilterUI.
     */
    private void updateServiceTypeTxt(int checkedId) {
        currentServiceTypeId = checkedId;
        FilterUtil.changeServiceTypeText(tvSeriveType, checkedId);
    }


    /**
     * Created once and reused; the dismiss listener is attached here so every later popup close
     * passes through it.
     */
    private void generatePopupWindowManager() {
        if (mPopupWindowManager == null) {
            mPopupWindowManager = new PopupWindowManager(this);
            //当弹窗非用户操作消失的时候,恢复到上一次的状态
            mPopupWindowManager.initPopupWindow(onDismissListener);
        }
    }

    /**
     * 底部三个控件不可再点击,并重新加载数据
     */
    private void triggerLoading() {
        // The bottom bar is disabled first so no second query can start while loading. The list
        // fragment is put back because the empty fragment may be showing.
        setBottomViewUnclick();
        changedToDoctorListFragment();
        mFragment.setLoading();
        mFragment.initDataByType();

    }

    private void jumpToSelectDistrictionActivity() {
        // Before the first fix there is no chosen area to preselect, so the picker opens without
        // one.
        if (mFilterLocation == null) {
            SelectDistrictionActivity.startActivity(this,
                    "diseasePage_symptomaticdoctor_listselectareapage");
        } else {
            SelectDistrictionActivity.startActivity(this, mFilterLocation,
                    "diseasePage_symptomaticdoctor_listselectareapage");
        }
    }

    /**
     * 设置阴影色
     *
     * @param flag true:显示阴影, false:隐藏阴影
     */
    public void setShadow(boolean flag) {
        if (flag) {
            shadow.setVisibility(View.VISIBLE);
        } else {
            shadow.setVisibility(View.GONE);
        }
    }


    /**
     * 选择医院定位之后的调用
     *
     * @param event
     */
    public void onEvent(SicknessPageHospitalLocationEvent event) {
        if (NetWorkUtils.isNetworkConnected() && event != null && event.getLocation() != null) {
            FilterUtil.setWidgetToHighLight(this, tvLocationOne, ivRightOne);
            setBottomViewUnclick();
            changeFilterToDefault();

            //保存当前最新的定位信息
            mFilterLocation = event.getLocation();

            updateBottomView(mFilterLocation);
            changedToDoctorListFragment();
            mFragment.reFreshFirstRequestFlag();
            mFragment.loadData(mFilterLocation);

            //从缓存中更新mProvince
            String cachedProvince = HelperFactory.getInstance().getGlobalHelper().getLocationProvince();
            if (cachedProvince != null) {
                mProvince = cachedProvince;
            }
            // The count entity is only present once setDiseaseDocCntEntity has been called, so the
            // tip is recomputed only after the count has arrived.
            if (mDiseaseDocCntEntity != null) {
                setRecommendTipStatus(mDiseaseDocCntEntity, getFilterProvince());
            }
        }
    }

    /**
     * 设置温馨提示状态
     * @param getDiseaseDocCntEntity 推荐医生数量实体
     * @param filterProvince 筛选定位的省份
     */
    public void setRecommendTipStatus(GetDiseaseDocCntEntity getDiseaseDocCntEntity, String filterProvince) {
        // Shows the tip only when the entity says SHOW and the chosen area is another province.
        // For example, with mProvince "A" and the nationwide default, whose province resolves to "
        // ", the tip shows A's doctor count; choosing A itself hides it.
        GetDiseaseDocCntEntity.ContentEntity contentEntity = getDiseaseDocCntEntity.getContent();
        if (GetDiseaseDocCntEntity.SHOW.equals(contentEntity.getIsShow()) && !mProvince.equals(filterProvince)) {
            showRecommendTip(mProvince, contentEntity.getDiseaseDoctorCnt());
        } else {
            hideRecommendTip();
        }
    }

    private void showRecommendTip(String province, String doctorCnt) {
        mRlRecommendTip.setVisibility(View.VISIBLE);

        // The province and count fill the placeholders of a string resource, and the result is
        // rendered as HTML.
        String headStr = getResources().getString(R.string.area_recommend_doctor, province, doctorCnt);
        mTvAreaRecommendDoctor.setText(Html.fromHtml(headStr));
    }

    private void hideRecommendTip() {
        mRlRecommendTip.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengUtil.umengOnActivityResume(SickNessSymptomaticDoctorListActivity.this, "diseasePage_symptomaticdoctorpage");
        // Restarts location only while the first fix is still pending, since onStop stops the
        // client.
        if (null != mLocClient && isFirstLocation && !mLocClient.isStarted())
            mLocClient.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(SickNessSymptomaticDoctorListActivity.this,
                "diseasePage_symptomaticdoctorpage");
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != mLocClient)
            mLocClient.stop();
    }

    @Override
    protected void onDestroy() {
        // Recycles the popups and unregisters to balance the register call in init.
        super.onDestroy();
        if (mPopupWindowManager != null) {
            mPopupWindowManager.recycle();
        }
        EventBus.getDefault().unregister(this);

    }

    private String isMaxLengthForName(String s, int length) {
        if (s.length() > length) {
            s = s.substring(0, length) + "...";
        }
        return s;
    }

    /**
     * Returns null until the user has opened either popup, because the manager does not exist
     * before then.
     */
    public Map<String, String> getFilterViewParams() {
        if (mPopupWindowManager == null) {
            return null;
        }
        return mPopupWindowManager.getFilterViewParams();
    }

    public String getServiceTypeParams() {
        if (mPopupWindowManager == null) {
            return null;
        }
        return mPopupWindowManager.getServiceTypeParams();
    }

    /**
     * 恢复到全部服务的状态
     */
    private void changeServiceTypeToDefault() {
        // Without a manager nothing has been chosen, so there is nothing to reset. With one, the
        // id becomes the all-service radio, so changeFilterUI later takes that branch and not the
        // DEFAULT one.
        if (mPopupWindowManager != null) {
            mPopupWindowManager.changeServiceTypeToDefault();
            updateServiceTypeTxt(R.id.rb_all_service);
            FilterUtil.setWidgetToDefault(this, tvSeriveType, ivServiceType);
        }
    }

    /**
     * 恢复到筛选为默认的状态
     */
    private void changeFilterToDefault() {
        // Like the service-type reset, this does nothing before either popup has been created.
        if (mPopupWindowManager != null) {
            mPopupWindowManager.changeFilterViewToDefault();
            FilterUtil.setWidgetToDefault(this, tvFilter, ivRight);
        }
    }

    /**
     * 将筛选框的UI根据当前的服务方式进行调整
     */
    private void changeFilterUI() {
        // Unknown ids fall through, leaving the filter popup as it was.
        switch (currentServiceTypeId) {
            case DEFAULT_SERVICE_TYPE:
                mPopupWindowManager.changeFilterDefault();
                break;
            case R.id.rb_all_service:
                mPopupWindowManager.changeFilterByAllSrvice();
                break;
            case R.id.rb_service_online:
                mPopupWindowManager.changeFilterByServiceOnline();
                break;
            case R.id.rb_service_pre_order:
                mPopupWindowManager.changeFilterByServicePre();
                break;
            case R.id.rb_service_phone:
                mPopupWindowManager.changeFilterByServicePhone();
                break;
            default:
                break;
        }
    }
}
