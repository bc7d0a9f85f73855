/*
 * Shows one of two filter panels, a FilterView or a ServiceTypeView, inside a single shared
 * PopupWindow anchored at the bottom of a parent view. initPopupWindow must run before either show
 * method, because showPopupWindow uses mPopupWindow without a null check. Each panel is built
 * lazily on its first show, and only that first call's listener is attached. Every show first
 * saves the panel's state and records in currentView which panel is up, so rollBack can undo
 * changes for that panel. After recycle drops the window and both panels, initPopupWindow has to
 * be called again before the next show.
 */
package com.selvotec.ptt.consulting.hospitalmessage.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.Map;

/**
 * PopupWindowManager 弹出框管理类
 */
public class PopupWindowManager {
    /**
     * Kept so the panels can be created lazily on first show rather than in the constructor.
     */
    private Context mContext;

    /**
     * One window serves both panels; its content view is swapped on each show.
     */
    private PopupWindow mPopupWindow;
    private FilterView filterView;
    private ServiceTypeView serviceTypeView;

    private final static int FILTER_SHOW = 0;
    private final static int SERVICE_TYPE_SHOW = 1;

    /**
     * Read by rollBack to pick the panel to restore; its default 0 equals FILTER_SHOW.
     */
    private int currentView;

    public PopupWindowManager(Context context) {
        this.mContext = context;
    }

    private void initPopupWindowInteral(PopupWindow.OnDismissListener onDismissListener) {
        // Spans the full width, with its height wrapping the panel's content.
        mPopupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        // A fully transparent background is set, so nothing is drawn behind the panel's own
        // background.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setOnDismissListener(onDismissListener);
    }

    public void initPopupWindow(PopupWindow.OnDismissListener onDismissListener) {
        // Later calls are ignored, including their listener, until recycle clears the window.
        if (mPopupWindow == null) {
            initPopupWindowInteral(onDismissListener);
        }
    }

    private void initFilterView(FilterView.OnWidgetClickListener onWidgetClickListener) {
        filterView = new FilterView(mContext);
        filterView.setOnWidgetClickListener(onWidgetClickListener);
        filterView.initWidgetDefault();
    }

    private void initServiceTypeView(ServiceTypeView.ServiceTypeListener serviceTypeListener) {
        serviceTypeView = new ServiceTypeView(mContext);
        serviceTypeView.setServiceTypeListener(serviceTypeListener);
    }

    /**
     * click到筛选图标时，显示这个视图
     */
    public void showFilterView(FilterView.OnWidgetClickListener onWidgetClickListener, View parent) {
        // The listener is applied only when the panel is created; later calls keep the first
        // listener.
        if (filterView == null) {
            initFilterView(onWidgetClickListener);
        }
        // The snapshot is taken each time the panel opens, so rollBack returns to the state it had
        // when shown.
        saveFilterState();
        currentView = FILTER_SHOW;
        showPopupWindow(parent, filterView);
    }

    /**
     * click到服务类型时，显示这个视图
     */
    public void showServiceTypeView(ServiceTypeView.ServiceTypeListener serviceTypeListener, View parent) {
        if (serviceTypeView == null) {
            initServiceTypeView(serviceTypeListener);
        }
        saveServiceState();
        currentView = SERVICE_TYPE_SHOW;
        showPopupWindow(parent, serviceTypeView);
    }

    private void showPopupWindow(View parent, View view) {
        // Replacing the content view lets the same window switch between the two panels.
        mPopupWindow.setContentView(view);
        // BOTTOM gravity with zero offsets places the panel at the bottom of the window that holds
        // parent.
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    /**
     * Both panels are dropped here, so the next show builds them again with fresh listeners and
     * default selections.
     */
    public void recycle() {
        mPopupWindow.dismiss();
        mPopupWindow = null;
        if (filterView != null) {
            filterView = null;
        }

        if (serviceTypeView != null) {
            serviceTypeView = null;
        }
    }

    public Map<String, String> getFilterViewParams() {
        // Returns null until the filter panel has been shown once.
        return filterView != null ? filterView.getParams() : null;
    }

    public String getServiceTypeParams() {
        // Returns null until the service-type panel has been shown once.
        return serviceTypeView != null ? serviceTypeView.getparams() : null;
    }

    public void changeServiceTypeToDefault() {
        if (serviceTypeView != null) {
            serviceTypeView.handleDefaultState();
        }
    }


    public void changeFilterViewToDefault() {
        if (filterView != null) {
            filterView.initWidgetDefault();
        }
    }

    //=======================================下面是根据视图情况统一布局的方法
    public void changeFilterByAllSrvice() {
        // Every changeFilter method shows doctor grade and hides the service-type section; they
        // differ only in doctor time and hospital grade.
        if (filterView != null) {
            filterView.showDoctorTime();
            filterView.showDoctorGrade();
            filterView.hideServiceType();
            filterView.showHospitalGrade();
        }
    }

    public void changeFilterByServiceOnline() {
        if (filterView != null) {
            // The online and phone variants hide doctor time, while the others show it.
            filterView.hideDoctorTime();
            filterView.hideServiceType();
            filterView.showDoctorGrade();
            filterView.showHospitalGrade();
        }
    }

    public void changeFilterByServicePhone() {
        if (filterView != null) {
            filterView.hideDoctorTime();
            filterView.hideServiceType();
            filterView.showDoctorGrade();
            filterView.showHospitalGrade();
        }
    }

    public void changeFilterByServicePre() {
        if (filterView != null) {
            filterView.showDoctorTime();
            filterView.hideServiceType();
            filterView.showDoctorGrade();
            filterView.showHospitalGrade();
        }
    }

    public void changeFilterDefault() {
        if (filterView != null) {
            filterView.showDoctorTime();
            filterView.hideServiceType();
            filterView.showDoctorGrade();
            filterView.showHospitalGrade();
        }
    }

    public void changeFilterDefaultWithoutHospital() {
        if (filterView != null) {
            filterView.showDoctorTime();
            filterView.hideServiceType();
            filterView.showDoctorGrade();
            // The WithoutHospital variants hide hospital grade, and all the others show it.
            filterView.hideHospitalGrade();
        }
    }

    public void changeFilterByAllSrviceWithoutHospital() {
        if (filterView != null) {
            filterView.showDoctorTime();
            filterView.showDoctorGrade();
            filterView.hideServiceType();
            filterView.hideHospitalGrade();
        }
    }

    public void changeFilterByServiceOnlineWithoutHospital() {
        if (filterView != null) {
            filterView.hideDoctorTime();
            filterView.hideServiceType();
            filterView.showDoctorGrade();
            filterView.hideHospitalGrade();
        }
    }

    public void changeFilterByServicePhoneWithoutHospital() {
        if (filterView != null) {
            filterView.hideDoctorTime();
            filterView.hideServiceType();
            filterView.showDoctorGrade();
            filterView.hideHospitalGrade();
        }
    }

    public void changeFilterByServicePreWithoutHospital() {
        if (filterView != null) {
            filterView.showDoctorTime();
            filterView.hideServiceType();
            filterView.showDoctorGrade();
            filterView.hideHospitalGrade();
        }
    }

    private void saveFilterState() {
        // No null check is needed here, since the only caller runs after the panel is created.
        filterView.saveState();
    }

    private void saveServiceState() {
        serviceTypeView.saveState();
    }

    public void rollBack() {
        // Any value other than FILTER_SHOW falls through to the service-type panel.
        if (currentView == FILTER_SHOW) {
            rollBackFilter();
        } else {
            rollBackServiceType();
        }
    }

    private void rollBackFilter() {
        if (filterView != null) {
            filterView.rollBack();
        }
    }

    private void rollBackServiceType() {
        if (serviceTypeView != null) {
            serviceTypeView.rollBack();
        }
    }
}
