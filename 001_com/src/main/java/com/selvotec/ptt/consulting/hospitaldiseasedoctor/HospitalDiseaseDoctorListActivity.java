/*
 * Hosts the doctor list for one disease at one hospital and drives its service-type and filter
 * popups. The static starter puts the disease name, hospital name, disease key and hospital id
 * into the intent, and init reads them back and builds the title. Picking a service type or
 * completing the filter dismisses the popup and updates which control is highlighted. It then
 * disables the three filter controls and posts a HospitalDiseaseDoctorFilterEvent. generateParams,
 * getDiseaseKey and getHospitalId expose the current query inputs. The isFromUser flag tells the
 * dismiss listener whether a close came from a choice or must roll the popup back.
 */
package com.selvotec.ptt.consulting.hospitaldiseasedoctor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.consulting.hospitalmessage.component.FilterView;
import com.selvotec.ptt.consulting.hospitalmessage.component.PopupWindowManager;
import com.selvotec.ptt.consulting.hospitalmessage.component.ServiceTypeView;
import com.selvotec.ptt.consulting.hospitalmessage.util.FilterUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class HospitalDiseaseDoctorListActivity extends AbsBaseActivity {
    /**
     * Service type used before any choice. changeFilterUI treats it as the no-selection case,
     * while real choices are stored as radio button ids.
     */
    private static final int DEFAULT_SERVICE_TYPE = 0;

    /**
     * Returns without starting anything for a null activity. It also returns when there is no
     * network, after showing a no-internet toast, so callers cannot assume the screen opens.
     */
    public static void startHospitalDiseaseDoctorListActivity(Activity activity,
            String diseaseName, String hospitalName, String diseaseKey, String hospitalId) {
        if (activity == null) {
            UtilLog.e("startHospitalDiseaseDoctorListActivity:activity is invalid.");
            return;
        }
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.shortShow(R.string.no_internet);
            return;
        }
        // getIntentData reads the four extras back under the same keys. An extra that was passed
        // as null comes back null.
        Intent intent = new Intent(activity, HospitalDiseaseDoctorListActivity.class);
        intent.putExtra("diseaseName", diseaseName);
        intent.putExtra("hospitalName", hospitalName);
        intent.putExtra("diseaseKey", diseaseKey);
        intent.putExtra("hospitalId", hospitalId);
        activity.startActivity(intent);
    }

    @InjectView(R.id.action_bar_title)
    TextView title;
    @InjectView(R.id.action_bar_right)
    TextView right;
    @InjectView(R.id.rl_bottom)
    RelativeLayout rlFilter;
    @InjectView(R.id.tv_shadow)
    TextView shadow;
    @InjectView(R.id.rl_service_type)
    RelativeLayout rlServiceType;
    @InjectView(R.id.tv_service_type)
    TextView tvServiceType;
    @InjectView(R.id.iv_service_type)
    ImageView ivServiceType;
    @InjectView(R.id.rl_filter)
    RelativeLayout rlFilterOther;
    @InjectView(R.id.tv_filter)
    TextView tvFilter;
    @InjectView(R.id.iv_filter)
    ImageView ivFilter;
    /**
     * Created on the first popup click by generatePopupWindowManager and recycled in onDestroy. It
     * stays null until then, and generateParams allows for that.
     */
    private PopupWindowManager mPopupWindowManager;
    private String diseaseName;
    private String hospitalName;
    private String diseaseKey;
    private String hospitalId;
    /**
     * Set just before a user choice dismisses a popup, so onDismissListener keeps the new state
     * and resets the flag. A dismissal while it is false rolls the popup back.
     */
    private boolean isFromUser;
    /**
     * Holds the radio button id last passed to onServiceTypeClick, which changeFilterUI switches
     * on.
     */
    private int currentServiceTypeId = DEFAULT_SERVICE_TYPE;//当前服务类型选项id

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_hospital_disease_doctor_list;
    }

    @Override
    protected void init() {
        // Views must be injected and the extras read before initTitle writes the title text.
        ButterKnife.inject(this);
        getIntentData();
        initTitle();
        // INVISIBLE hides the right action bar item but keeps its space in the bar.
        right.setVisibility(View.INVISIBLE);
    }

    public void getIntentData() {
        diseaseName = getIntent().getStringExtra("diseaseName");
        hospitalName = getIntent().getStringExtra("hospitalName");
        diseaseKey = getIntent().getStringExtra("diseaseKey");
        hospitalId = getIntent().getStringExtra("hospitalId");
    }

    public void initTitle() {
        // For example, disease "Asthma" and hospital "City" give "Asthma(City)". A missing extra
        // appears as the text null.
        title.setText(diseaseName + "(" + hospitalName + ")");
    }

    @OnClick({R.id.action_bar_left, R.id.rl_bottom, R.id.rl_service_type, R.id.rl_filter})
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.action_bar_left:
                finish();
                break;
            case R.id.rl_service_type:
                // The manager must exist before a show call, so it is created here on first use.
                generatePopupWindowManager();
                // Both popups are anchored to rlFilter. The shadow shown here is hidden again by
                // onDismissListener.
                mPopupWindowManager.showServiceTypeView(serviceTypeListener, rlFilter);
                setShadow(true);
                break;
            case R.id.rl_filter:
                UmengUtil.umengClick(this, "hospital_diseasepage_dorctorlistscreenbuttonclick");
                generatePopupWindowManager();
                mPopupWindowManager.showFilterView(onWidgetClickListener, rlFilter);
                // Runs after the filter view is shown, so its options match the service type
                // currently chosen.
                changeFilterUI();
                setShadow(true);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on every popup close and always hides the shadow. After a selection it only clears
     * isFromUser. Otherwise it calls rollBack, so changes that were not confirmed are dropped.
     */
    private PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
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

    private ServiceTypeView.ServiceTypeListener serviceTypeListener = new ServiceTypeView.ServiceTypeListener() {


        @Override
        public void onUmengClick() {

        }

        @Override
        public void onServiceTypeClick(int id) {
            // Set before dismiss so the dismiss listener treats this close as a selection and does
            // not roll it back.
            isFromUser = true;
            mPopupWindowManager.dismiss();
            if (!NetWorkUtils.isNetworkConnected()) {
                ToastUtil.shortShow(R.string.no_internet);
                // Without network the choice is undone here, because isFromUser keeps the dismiss
                // listener from doing it.
                mPopupWindowManager.rollBack();
            } else {
                if (NetWorkUtils.isNetworkConnected()) {
                    FilterUtil.changeServiceTypeText(tvServiceType, id);
                }
                // A new service type is stored and highlighted, and the filter control and filter
                // view are reset to default. This means earlier filter choices are dropped when
                // the type changes.
                currentServiceTypeId = id;
                FilterUtil.setWidgetToHighLight(HospitalDiseaseDoctorListActivity.this, tvServiceType, ivServiceType);
                FilterUtil.setWidgetToDefault(HospitalDiseaseDoctorListActivity.this, tvFilter, ivFilter);
                mPopupWindowManager.changeFilterViewToDefault();
                refreshByFilter();
            }
        }
    };

    private FilterView.OnWidgetClickListener onWidgetClickListener = new FilterView.OnWidgetClickListener() {
        //点击完成
        @Override
        public void dealCompleteClick(Map<String, String> params) {
            isFromUser = true;
            mPopupWindowManager.dismiss();
            if (!NetWorkUtils.isNetworkConnected()) {
                ToastUtil.shortShow(R.string.no_internet);
                mPopupWindowManager.rollBack();
            } else {
                // Completing the filter highlights only the filter control. The service type and
                // its highlight stay as they were.
                FilterUtil.setWidgetToHighLight(HospitalDiseaseDoctorListActivity.this, tvFilter, ivFilter);
                refreshByFilter();
            }
        }

        //点击其他区域友盟统计
        @Override
        public void dealUmengClick() {
            UmengUtil.umengClick(HospitalDiseaseDoctorListActivity.this, "hospital_diseasepage_dorctorlistscreenareaclick");
        }
    };

    /**
     * Creates the manager once and registers onDismissListener with it. Later calls do nothing.
     */
    private void generatePopupWindowManager() {
        if (mPopupWindowManager == null) {
            mPopupWindowManager = new PopupWindowManager(this);
            mPopupWindowManager.initPopupWindow(onDismissListener);
        }
    }

    private void refreshByFilter() {
        // The three controls stay unclickable until setFilterClickable(true) is called. No code in
        // this class makes that call.
        setFilterClickable(false);
        EventBus.getDefault().post(new HospitalDiseaseDoctorFilterEvent());
    }

    /**
     * Always returns a non-null map. Before any popup has been opened it is empty. Otherwise it is
     * the filter view's params, or an empty map if those are null, with service_type added when
     * the manager reports one. For example, filter params {a=1} with service type "2" give {a=1,
     * service_type=2}.
     */
    public Map<String, String> generateParams() {
        Map<String, String> params;
        if (mPopupWindowManager == null) {
            params = new HashMap<String, String>();
        } else {
            params = mPopupWindowManager.getFilterViewParams();
            if (params == null) {
                params = new HashMap<String, String>();
            }

            String serviceType = mPopupWindowManager.getServiceTypeParams();
            if (serviceType != null) {
                params.put("service_type", serviceType);
            }
        }
        return params;
    }

    public String getDiseaseKey() {
        return diseaseKey;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    @Override
    public void onPause() {
        super.onPause();
         UmengUtil.umengOnActivityPause(this, "hospitaldiseasedoctorlistpage");
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtil.umengOnActivityResume(this, "hospitaldiseasedoctorlistpage");
    }

    /**
     * Enables or disables the bottom bar, service-type area and filter area together.
     */
    public void setFilterClickable(boolean isClickable) {
        rlFilter.setClickable(isClickable);
        rlServiceType.setClickable(isClickable);
        rlFilterOther.setClickable(isClickable);
    }

    private void setShadow(boolean visible) {
        if (visible) {
            shadow.setVisibility(View.VISIBLE);
        } else {
            shadow.setVisibility(View.GONE);
        }
    }

    //带入当前服务类型点击切换筛选UI
    private void changeFilterUI() {
        // The case labels are the radio button ids that onServiceTypeClick stores, plus
        // DEFAULT_SERVICE_TYPE. An id that matches none leaves the filter view as it is.
        switch (currentServiceTypeId) {
            case DEFAULT_SERVICE_TYPE:
                mPopupWindowManager.changeFilterDefaultWithoutHospital();
                break;
            case R.id.rb_all_service:
                mPopupWindowManager.changeFilterByAllSrviceWithoutHospital();
                break;
            case R.id.rb_service_online:
                mPopupWindowManager.changeFilterByServiceOnlineWithoutHospital();
                break;
            case R.id.rb_service_phone:
                mPopupWindowManager.changeFilterByServicePhoneWithoutHospital();
                break;
            case R.id.rb_service_pre_order:
                mPopupWindowManager.changeFilterByServicePreWithoutHospital();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The manager is never created if no popup was opened, hence the null check before
        // recycle.
        if (mPopupWindowManager != null) {
            mPopupWindowManager.recycle();
        }
        super.onDestroy();
    }
}
