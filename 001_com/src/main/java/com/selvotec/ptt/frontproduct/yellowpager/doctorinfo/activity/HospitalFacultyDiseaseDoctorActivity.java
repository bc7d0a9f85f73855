/*
 * Shows a doctor list screen for one disease in one hospital faculty, with a service-type popup
 * and a filter popup above it. The static launcher packs the query values into intent extras, and
 * init reads them and builds the title. Tapping either bar lazily creates a PopupWindowManager,
 * shows the matching panel anchored to rlFilter and shows a shadow overlay. A confirmed choice
 * dismisses the popup and, when online, disables the bars and posts a
 * HospitalFacultyDiseaseDoctorEvent that carries no data. generateParams, getDiseaseKey and
 * getHospitalFacultyId expose the current query inputs. setFilterClickable and setShareInfo are
 * public so the bars can be re-enabled and sharing can be turned on.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.base.comm.entity.ShareInfoEntity;
import com.selvotec.ptt.consulting.hospitalfacultydiseasedoctor.HospitalFacultyDiseaseDoctorEvent;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.helper.FilterUtil;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.helper.PopupWindowManager;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.view.FilterView;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.view.ServiceTypeView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class HospitalFacultyDiseaseDoctorActivity extends AbsBaseActivity {
    /**
     * 0 stands for "no service type chosen yet". changeFilterUI compares currentServiceTypeId
     * against it and against radio-button ids.
     */
    private static final int DEFAULT_SERVICE_TYPE = 0;
    private String diseaseName;
    private String hospitalName;
    private String diseaseKey;
    private String hospitalFacultyId;
    private String facultyName;
    /**
     * Every dismiss hides the shadow. If a listener set isFromUser just before dismissing, the
     * flag is consumed and reset here. Any other dismissal is not a confirmed choice, so the
     * manager is told to roll back.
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
    private WebShareBuilder mShareBuilder;
    @InjectView(R.id.iv_filter)
    ImageView ivFilter;
    @InjectView(R.id.iv_service_type)
    ImageView ivServiceType;
    @InjectView(R.id.tv_shadow)
    TextView shadow;
    @InjectView(2131301313)
    RelativeLayout rlFilter;
    @InjectView(R.id.rl_service_type)
    RelativeLayout rlServiceType;
    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView title;
    @InjectView(R.id.action_bar_right)
    TextView right;
    @InjectView(R.id.tv_filter)
    TextView tvFilter;
    @InjectView(R.id.tv_service_type)
    TextView tvServiceType;
    /**
     * Holds the view id of the last applied service type. It changes only when a selection is made
     * while online.
     */
    private int currentServiceTypeId = DEFAULT_SERVICE_TYPE;
    private ServiceTypeView.ServiceTypeListener serviceTypeListener = new ServiceTypeView.ServiceTypeListener() {
        @Override
        public void onUmengClick() {
        }

        @Override
        public void onServiceTypeClick(int serviceTypeId) {
            // The flag must be set before dismiss() because PopupWindow runs onDismissListener
            // synchronously from dismiss(). Without it, that listener would roll the selection
            // back.
            isFromUser = true;
            mPopupWindowManager.dismiss();
            // Offline, the selection is not applied: the dismiss listener has already consumed the
            // flag, so rollBack is called here explicitly and currentServiceTypeId keeps its old
            // value.
            if (!NetWorkUtils.isNetworkConnected()) {
                ToastUtil.longShow(R.string.no_internet);
                mPopupWindowManager.rollBack();
                return;
            }
            currentServiceTypeId = serviceTypeId;
            FilterUtil.changeServiceTypeText(tvServiceType, serviceTypeId);
            FilterUtil.setWidgetToHighLight(HospitalFacultyDiseaseDoctorActivity.this, tvServiceType, ivServiceType);
            // Changing the service type resets the filter label, the icon and the filter panel to
            // default. A new service type therefore always starts with an unfiltered panel.
            FilterUtil.setWidgetToDefault(HospitalFacultyDiseaseDoctorActivity.this, tvFilter, ivFilter);
            mPopupWindowManager.changeFilterViewToDefault();
            refreshByFilter();
        }
    };
    @InjectView(R.id.rl_filter)
    RelativeLayout rlFilter2;
    private PopupWindowManager mPopupWindowManager;
    // 筛选相关
    private FilterView.OnWidgetClickListener onWidgetClickListener = new FilterView.OnWidgetClickListener() {
        @Override
        public void dealUmengClick() {
            UmengUtil.umengClick(HospitalFacultyDiseaseDoctorActivity.this, "hospital_departmentpage_recommendeddoctorscreenareaclick");
        }

        @Override
        public void dealCompleteClick(Map<String, String> params) {
            // Same ordering as for the service type: flag first, then dismiss, so the dismiss
            // listener does not roll back.
            isFromUser = true;
            mPopupWindowManager.dismiss();
            if (!NetWorkUtils.isNetworkConnected()) {
                ToastUtil.longShow(R.string.no_internet);
                mPopupWindowManager.rollBack();
            } else {
                // Only the filter widgets are highlighted; the service-type widgets keep their
                // current look. The params argument is not read, because generateParams pulls the
                // values from the manager later.
                FilterUtil.setWidgetToHighLight(HospitalFacultyDiseaseDoctorActivity.this, tvFilter, ivFilter);
                refreshByFilter();
            }
        }
    };
    /**
     * True only between a confirmed choice and the dismiss it triggers. It starts as false.
     */
    private boolean isFromUser;

    /**
     * A null activity is only logged, and when offline only a toast is shown; in both cases
     * nothing is launched. hospitalName must be non-null. All '(' and ')' are stripped from it,
     * e.g. "A(B)" becomes "AB", because initTitle already wraps the hospital and faculty in
     * parentheses.
     */
    public static void startHospitalFacultyDiseaseDoctorActivity(Activity activity, String diseaseName,
                                                                 String hospitalName, String diseaseKey, String hospitalFacultyId, String facultyName) {
        if (activity == null) {
            UtilLog.e("startHospitalFacultyDiseaseDoctorActivity:activity is invalid.");
        } else {
            if (NetWorkUtils.isNetworkConnected()) {
                Intent intent = new Intent(activity, HospitalFacultyDiseaseDoctorActivity.class);
                intent.putExtra("diseaseName", diseaseName);
                hospitalName = hospitalName.replaceAll("\\(|\\)", "");
                intent.putExtra("hospitalName", hospitalName);
                intent.putExtra("diseaseKey", diseaseKey);
                intent.putExtra("hospitalFacultyId", hospitalFacultyId);
                intent.putExtra("facultyName", facultyName);
                activity.startActivity(intent);

            } else {
                ToastUtil.longShow(R.string.no_internet);
            }
        }

    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_hospital_facultydisease_doctor;
    }

    @Override
    protected void init() {
        // Views must be injected before initTitle and the visibility call use them. The share
        // button stays invisible until setShareInfo supplies content.
        ButterKnife.inject(this);
        getIntentData();
        initTitle();
        right.setVisibility(View.INVISIBLE);
    }

    public void getIntentData() {
        diseaseName = getIntent().getStringExtra("diseaseName");
        hospitalName = getIntent().getStringExtra("hospitalName");
        diseaseKey = getIntent().getStringExtra("diseaseKey");
        hospitalFacultyId = getIntent().getStringExtra("hospitalFacultyId");
        facultyName = getIntent().getStringExtra("facultyName");
    }

    /**
     * A null entity leaves sharing hidden and mShareBuilder unset. Bounds are set explicitly
     * because setCompoundDrawables draws nothing for a drawable without bounds.
     */
    public void setShareInfo(ShareInfoEntity shareEntity) {
        if (shareEntity != null) {
            right.setText(null);
            Drawable drawable = getResources().getDrawable(R.drawable.ptt_share_hospital);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            right.setCompoundDrawables(drawable, null, null, null);
            right.setVisibility(View.VISIBLE);
            mShareBuilder = new WebShareBuilder(this).setTitle(shareEntity.shareTitle).setText(shareEntity.shareContent)
                    .setUrl(shareEntity.shareUrl);
        }
    }

    @OnClick(R.id.action_bar_right)
    public void onShareClick(View v) {
        if (mShareBuilder != null) {
            mShareBuilder.setDefaultSharemedias().openShareBoard();
        }
    }

    public void initTitle() {
        // Example: disease "D", hospital "H" and faculty "F" give "D(HF)". Any null extra appears
        // as the text "null".
        title.setText(diseaseName + "(" + hospitalName + facultyName + ")");
    }

    @OnClick({R.id.action_bar_left, R.id.rl_filter, R.id.rl_service_type})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_left:
                finish();
                break;
            case R.id.rl_service_type:
                generatePopupWindowManager();
                mPopupWindowManager.showServiceTypeView(serviceTypeListener, rlFilter);
                setShadow(true);
                break;
            case R.id.rl_filter:
                UmengUtil.umengClick(this, "hospital_departmentpage_recommendeddoctorscreenbuttonclick");
                generatePopupWindowManager();
                mPopupWindowManager.showFilterView(onWidgetClickListener, rlFilter);
                changeFilterUI();
                setShadow(true);
                break;
            default:
                break;
        }
    }

    /**
     * The manager is created once, on the first popup request. It gets the dismiss listener at
     * creation, so every later dismiss goes through onDismissListener.
     */
    private void generatePopupWindowManager() {
        if (mPopupWindowManager == null) {
            mPopupWindowManager = new PopupWindowManager(this);
            mPopupWindowManager.initPopupWindow(onDismissListener);
        }
    }

    /**
     * The three bars stay unclickable until something calls setFilterClickable(true).
     */
    private void refreshByFilter() {
        setFilterClickable(false);
        EventBus.getDefault().post(new HospitalFacultyDiseaseDoctorEvent());
    }

    /**
     * Before any popup has been opened, the method returns an empty map. Otherwise it returns the
     * filter params (an empty map if those are null), plus a "service_type" entry when the manager
     * reports one.
     */
    public Map<String, String> generateParams() {
        Map<String, String> params = null;

        if (mPopupWindowManager == null) {
            params = new HashMap<String, String>();
        } else {
            params = mPopupWindowManager.getFilterViewParams();
            if (params == null) {
                params = new HashMap<String, String>();
            }
            String serviceTypeParam = mPopupWindowManager.getServiceTypeParams();
            if (serviceTypeParam != null) {
                params.put("service_type", serviceTypeParam); // 设置服务方式

            }
        }
        return params;
    }

    public String getDiseaseKey() {
        return diseaseKey;
    }

    public String getHospitalFacultyId() {
        return hospitalFacultyId;
    }

    /**
     * GONE rather than INVISIBLE, so the overlay takes no layout space while hidden.
     */
    private void setShadow(boolean flag) {
        if (flag) {
            shadow.setVisibility(View.VISIBLE);
        } else {
            shadow.setVisibility(View.GONE);
        }
    }

    public void setFilterClickable(boolean flag) {
        rlFilter.setClickable(flag);
        rlServiceType.setClickable(flag);
        rlFilter2.setClickable(flag);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengUtil.umengOnActivityResume(this, "departmentdiseasedoctorlistpage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "departmentdiseasedoctorlistpage");
    }

    /**
     * 根据当前服务方式调整筛选面板(不含医院选项)
     */
    private void changeFilterUI() {

        // Several radio ids (doctor book, online, order, remote book, online doctor) share the
        // online variant. An id not listed leaves the panel unchanged.
        switch (currentServiceTypeId) {
            case DEFAULT_SERVICE_TYPE:
                mPopupWindowManager.changeFilterDefaultWithoutHospital();
                break;
            case R.id.rb_all_service:
                mPopupWindowManager.changeFilterByAllSrviceWithoutHospital();
                break;
            case R.id.rb_service_doctor_book:
                mPopupWindowManager.changeFilterByServiceOnlineWithoutHospital();
                break;
            case R.id.rb_service_online:
                mPopupWindowManager.changeFilterByServiceOnlineWithoutHospital();
                break;
            case R.id.rb_service_order:
                mPopupWindowManager.changeFilterByServiceOnlineWithoutHospital();
                break;
            case R.id.rb_service_phone:
                mPopupWindowManager.changeFilterByServicePhoneWithoutHospital();
                break;
            case R.id.rb_service_pre_order:
                mPopupWindowManager.changeFilterByServicePreWithoutHospital();
                break;
            case R.id.rb_service_remote_book:
                mPopupWindowManager.changeFilterByServiceOnlineWithoutHospital();
                break;
            case R.id.rb_online_doctor:
                mPopupWindowManager.changeFilterByServiceOnlineWithoutHospital();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The manager exists only if a popup was ever opened.
        if (mPopupWindowManager != null) {
            mPopupWindowManager.recycle();
        }
        super.onDestroy();
    }
}
