/*
 * Shows the doctors for one disease at one hospital and lets the user narrow them by service type
 * and by other filters. Callers open it through startHospitalDiseaseDoctorListActivity, which
 * packs the disease and hospital values as extras; init then binds views, reads those extras and
 * sets the title. Tapping a filter bar builds a single PopupWindowManager on first use, shows a
 * popup anchored at rlFilter and dims the page. Choosing an option highlights the bar, disables
 * the bars and posts a HospitalDiseaseDoctorFilterEvent, while generateParams and the id getters
 * expose the current query. The flag isFromUser, shared by the popup listeners and the dismiss
 * listener, decides whether a dismissal keeps the choice or calls rollBack.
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
import com.selvotec.ptt.consulting.hospitaldiseasedoctor.HospitalDiseaseDoctorFilterEvent;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.helper.FilterUtil;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.helper.PopupWindowManager;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.view.FilterView;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.view.ServiceTypeView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 医院某疾病下的医生列表页面
 */
public class HospitalDiseaseDoctorListActivity extends AbsBaseActivity {

    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView title;
    @InjectView(R.id.action_bar_right)
    TextView right;
    /**
     * Stays null until setShareInfo gets non-null data; onShareClick does nothing while it is
     * null.
     */
    private WebShareBuilder mShareBuilder;
    @InjectView(2131301313)
    RelativeLayout rlFilter;
    private String diseaseName;
    private String hospitalName;
    private String diseaseKey;
    private String hospitalId;
    private String diseaseId;
    /**
     * The same key is used to write the extra in the starter and to read it in getIntentData, so
     * the two stay in sync.
     */
    public static final String DISEASEID = "diseaseId";

    /**
     * Created on the first tap of a filter bar. generateParams and onDestroy both allow for it
     * still being null.
     */
    private PopupWindowManager mPopupWindowManager;

    /**
     * 0 is not a valid resource id, so it cannot clash with the radio button ids that
     * changeFilterUI compares against; it means no service type has been chosen yet.
     */
    private static final int DEFAULT_SERVICE_TYPE = 0;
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
     * Set just before a listener dismisses the popup itself, so onDismiss can tell a chosen option
     * from any other dismissal, then cleared there.
     */
    private boolean isFromUser;
    /**
     * Holds the id last passed to onServiceTypeClick; changeFilterUI compares it with radio button
     * ids.
     */
    private int currentServiceTypeId = DEFAULT_SERVICE_TYPE;

    /**
     * A null activity only logs an error, and with no network a toast is shown instead of opening
     * the page. The strings go into the extras unchecked.
     */
    public static void startHospitalDiseaseDoctorListActivity(Activity activity, String diseaseName, String hospitalName, String diseaseKey, String hospitalId, String diseaseId) {
        if (activity == null) {
            UtilLog.e("startHospitalDiseaseDoctorListActivity:activity is invalid.");
            return;
        }
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        Intent intent = new Intent(activity, HospitalDiseaseDoctorListActivity.class);
        intent.putExtra("diseaseName", diseaseName);
        intent.putExtra("hospitalName", hospitalName);
        intent.putExtra("diseaseKey", diseaseKey);
        intent.putExtra("hospitalId", hospitalId);
        intent.putExtra(DISEASEID, diseaseId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_hospital_disease_doctor_list;
    }

    @Override
    protected void init() {
        // Binding must come first, because the next lines use right and title, which are null
        // until bound. The share button stays hidden until setShareInfo is called.
        ButterKnife.inject(this);
        right.setVisibility(View.INVISIBLE);
        getIntentData();
        initTitle();
    }

    public void getIntentData() {
        diseaseName = getIntent().getStringExtra("diseaseName");
        hospitalName = getIntent().getStringExtra("hospitalName");
        diseaseKey = getIntent().getStringExtra("diseaseKey");
        diseaseId = getIntent().getStringExtra(DISEASEID);
        hospitalId = getIntent().getStringExtra("hospitalId");
    }

    public void initTitle() {
        // For example, diseaseName "Asthma" and hospitalName "City" give the title "Asthma(City)".
        title.setText(diseaseName + "(" + hospitalName + ")");
    }

    public void setShareInfo(ShareInfoEntity shareInfo) {
        // Null share data leaves the button hidden and mShareBuilder unchanged.
        if (shareInfo != null) {
            right.setText(null);
            Drawable drawable = getResources().getDrawable(R.drawable.ptt_share_hospital);
            // setCompoundDrawables draws only within the drawable's own bounds, so they are set
            // here to its minimum size before it is attached as the left icon.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            right.setCompoundDrawables(drawable, null, null, null);
            right.setVisibility(View.VISIBLE);
            mShareBuilder = new WebShareBuilder(this)
                    .setTitle(shareInfo.shareTitle)
                    .setText(shareInfo.shareContent)
                    .setUrl(shareInfo.shareUrl);
        }
    }

    @OnClick({R.id.action_bar_left, 2131301313, R.id.rl_service_type, R.id.rl_filter})
    public void onClick(View view) {
        // The two filter branches build the manager first, because showFilterView,
        // showServiceTypeView and changeFilterUI all use it. Both popups anchor at rlFilter, and
        // changeFilterUI then fits the filter options to currentServiceTypeId.
        switch (view.getId()) {
            case R.id.action_bar_left:
                finish();
                break;
            case R.id.rl_filter:
                UmengUtil.umengClick(this, "hospital_diseasepage_dorctorlistscreenbuttonclick");
                generatePopupWindowManager();
                mPopupWindowManager.showFilterView(onWidgetClickListener, rlFilter);
                changeFilterUI();
                setShadow(true);
                break;
            case R.id.rl_service_type:
                generatePopupWindowManager();
                mPopupWindowManager.showServiceTypeView(serviceTypeListener, rlFilter);
                setShadow(true);
                break;
        }
    }

    @OnClick(R.id.action_bar_right)
    public void onShareClick(View view) {
        if (mShareBuilder != null) {
            mShareBuilder.setDefaultSharemedias().openShareBoard();
        }
    }

    private void generatePopupWindowManager() {
        // Runs once, so onDismissListener is registered a single time and the manager is reused,
        // keeping its selections between openings.
        if (mPopupWindowManager == null) {
            mPopupWindowManager = new PopupWindowManager(this);
            mPopupWindowManager.initPopupWindow(onDismissListener);
        }
    }

    /******************
     * 添加筛选条件相关的方法和类
     ****************************/

    private PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // Runs on every dismissal, including the ones the listeners trigger themselves. With
            // isFromUser set, the choice is kept and the flag is reset; otherwise rollBack is
            // called on the manager, which exists because only it calls this listener.
            setShadow(false);
            if (isFromUser) {
                isFromUser = false;
            } else {
                mPopupWindowManager.rollBack();
            }
        }
    };

    private FilterView.OnWidgetClickListener onWidgetClickListener = new FilterView.OnWidgetClickListener() {

        @Override
        public void dealUmengClick() {
            UmengUtil.umengClick(HospitalDiseaseDoctorListActivity.this, "hospital_diseasepage_dorctorlistscreenareaclick");
        }

        @Override
        public void dealCompleteClick(Map<String, String> map) {

            // The flag must be set before dismiss, because dismiss calls onDismiss, which would
            // otherwise roll back. Offline, rollBack is called here directly, since the flag path
            // in onDismiss skipped it.
            isFromUser = true;
            mPopupWindowManager.dismiss();
            //没有网络
            if (!NetWorkUtils.isNetworkConnected()) {
                ToastUtil.longShow(R.string.no_internet);
                mPopupWindowManager.rollBack();
                return;
            }
            FilterUtil.setWidgetToHighLight(HospitalDiseaseDoctorListActivity.this, tvFilter, ivFilter);
            //使用新的筛选条件参数，重新刷新列表
            refreshByFilter();
        }
    };

    private void refreshByFilter() {
        // Disables all three bars so that no new selection starts while the refresh is pending;
        // the public setFilterClickable turns them back on. The event carries no data, so
        // receivers read the query through generateParams and the getters.
        setFilterClickable(false);
        EventBus.getDefault().post(new HospitalDiseaseDoctorFilterEvent());
    }

    /**
     * 生成参数,供服务使用
     *
     * @return 参数
     */
    public Map<String, String> generateParams() {
        // Before any popup opens, this returns an empty map. After that it starts from the filter
        // view params, or a new map if those are null, and adds service_type when one is set. For
        // example, {area=1} with service type "2" gives {area=1, service_type=2}.
        Map<String, String> params;
        if (mPopupWindowManager == null) {
            params = new HashMap<>();
        } else {
            params = mPopupWindowManager.getFilterViewParams();
            if (params == null) {
                params = new HashMap<>();
            }
            String serviceType = mPopupWindowManager.getServiceTypeParams();
            if (serviceType != null) {
                params.put("service_type", serviceType);
            }
        }
        return params;
    }

    public String getDiseaseId() {
        return diseaseId;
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
        // This call and the one in onResume use the same page name, so the analytics page pause
        // and resume events match.
        UmengUtil.umengOnActivityPause(this, "hospitaldiseasedoctorlistpage");
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtil.umengOnActivityResume(this, "hospitaldiseasedoctorlistpage");
    }

    public void setFilterClickable(boolean clickable) {
        rlFilter.setClickable(clickable);
        rlServiceType.setClickable(clickable);
        rlFilterOther.setClickable(clickable);
    }

    private void setShadow(boolean show) {
        if (show) {
            shadow.setVisibility(View.VISIBLE);
        } else {
            shadow.setVisibility(View.GONE);
        }
    }

    private ServiceTypeView.ServiceTypeListener serviceTypeListener = new ServiceTypeView.ServiceTypeListener() {
        @Override
        public void onServiceTypeClick(int id) {
            // Same order as dealCompleteClick: set the flag, dismiss, then roll back explicitly
            // when offline.
            isFromUser = true;
            mPopupWindowManager.dismiss();
            if (!NetWorkUtils.isNetworkConnected()) {
                ToastUtil.longShow(R.string.no_internet);
                mPopupWindowManager.rollBack();
                return;
            }
            if (NetWorkUtils.isNetworkConnected()) {
                //设置服务方式文本
                FilterUtil.changeServiceTypeText(tvServiceType, id);
            }
            // The new service type resets the other filter, both its bar and its popup, to the
            // default; changeFilterUI will then build that filter's options from this id.
            currentServiceTypeId = id;
            FilterUtil.setWidgetToHighLight(HospitalDiseaseDoctorListActivity.this, tvServiceType, ivServiceType);
            //将筛选条件置为默认值
            FilterUtil.setWidgetToDefault(HospitalDiseaseDoctorListActivity.this, tvFilter, ivFilter);
            mPopupWindowManager.changeFilterViewToDefault();

            //使用新的筛选条件参数，重新刷新列表
            refreshByFilter();
        }

        @Override
        public void onUmengClick() {

        }
    };

    private void changeFilterUI() {
        // Chooses the filter popup layout from the current service type. Several service types
        // share the online variant, for example rb_service_order and rb_service_remote_book, and
        // an id not listed leaves the filter view unchanged.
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
            case R.id.rb_service_phone:
                mPopupWindowManager.changeFilterByServicePhoneWithoutHospital();
                break;
            case R.id.rb_service_pre_order:
                mPopupWindowManager.changeFilterByServicePreWithoutHospital();
                break;
            case R.id.rb_service_remote_book:
                mPopupWindowManager.changeFilterByServiceOnlineWithoutHospital();
                break;
            case R.id.rb_service_order:
                mPopupWindowManager.changeFilterByServiceOnlineWithoutHospital();
                break;
            case R.id.rb_online_doctor:
                mPopupWindowManager.changeFilterByServiceOnlineWithoutHospital();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The manager exists only if a filter bar was ever tapped, so recycle is skipped
        // otherwise. It runs before super.onDestroy.
        if (mPopupWindowManager != null) {
            mPopupWindowManager.recycle();
        }
        super.onDestroy();
    }
}
