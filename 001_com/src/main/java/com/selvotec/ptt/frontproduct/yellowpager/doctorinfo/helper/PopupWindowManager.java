/*
 * Owns one PopupWindow and three lazily built content views: filter, service type and section
 * filter. A show call builds its view if needed, has it save its state, records it as current,
 * then shows it either at the bottom of the parent's window or, after 100 ms, as a drop-down below
 * the parent. rollBack restores the saved state of the view last shown, so changes made while the
 * popup was open can be discarded. initPopupWindow must run before any show or dismiss. recycle
 * drops the window and all views, so initPopupWindow is needed again afterwards.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.helper;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.view.FilterView;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.view.SectionFilterView;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.view.ServiceTypeView;
import com.selvotec.ptt.section.SickNessSymptomaticDoctorEntity;

import java.util.List;
import java.util.Map;

/**
 * 弹窗管理类
 */
public class PopupWindowManager {

    /**
     * Values of currentView that tell rollBack which view to restore.
     */
    private final static int FILTER_SHOW = 0;
    private final static int SERVICE_TYPE_SHOW = 1;
    private final static int SECTION_FILTER_SHOW = 2;

    /**
     * Created only by initPopupWindow and set to null by recycle.
     */
    private PopupWindow mPopupWindow;
    /**
     * Created on the first delayed show; recycle clears its pending callbacks.
     */
    private Handler mHandler;
    private Context mContext;
    private FilterView filterView;
    private ServiceTypeView serviceTypeView;
    private SectionFilterView sectionFilterView;
    /**
     * Faculty data handed to the section filter view when it is built or refreshed; it must be set
     * through setSectionFilterViewData before that happens.
     */
    private List<SickNessSymptomaticDoctorEntity.FacultyListEntity> mEntity;

    /**
     * Defaults to 0, equal to FILTER_SHOW, so rollBack before any show targets the filter view,
     * and does nothing if that view is not built yet.
     */
    private int currentView;

    public PopupWindowManager(Context context) {
        mContext = context;
    }

    /**
     * The window is full width and as tall as its content, and it is focusable. The listener fires
     * on every dismissal, including the one recycle causes when the window is showing.
     */
    private void initPopupWindowInteral(PopupWindow.OnDismissListener listener) {
        mPopupWindow = new PopupWindow(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(listener);
    }

    /**
     * Does nothing if a window already exists, so a different listener passed later is ignored.
     */
    public void initPopupWindow(PopupWindow.OnDismissListener listener) {
        if (mPopupWindow == null) {
            initPopupWindowInteral(listener);
        }
    }

    /**
     * The listener is bound only here, so later showFilterView calls with another listener do not
     * replace it.
     */
    private void initFilterView(FilterView.OnWidgetClickListener onWdigetClickListener) {
        filterView = new FilterView(mContext);
        filterView.setOnWidgetClickListener(onWdigetClickListener);
        filterView.initWidgetDefault();
    }

    /**
     * Reads mEntity, so the data must be set first; building anew discards the previous view and
     * its selections.
     */
    private void initSectionFilterView(SectionFilterView.OnWidgetClickListener onWdigetClickListener) {
        sectionFilterView = new SectionFilterView(mContext);
        sectionFilterView.setSectionFilterViewData(mEntity);
        sectionFilterView.setOnWidgetClickListener(onWdigetClickListener);
        sectionFilterView.initWidgetDefault();
    }

    /**
     * Reuses the existing view, or creates a bare one, and reloads mEntity. It does not call
     * initWidgetDefault, and it replaces the listener on every call.
     */
    private void refreshSectionFilterView(SectionFilterView.OnWidgetClickListener onWidgetClickListener) {
        if (sectionFilterView == null) {
            sectionFilterView = new SectionFilterView(mContext);
        }
        sectionFilterView.refreshSectionData(mEntity);
        sectionFilterView.setOnWidgetClickListener(onWidgetClickListener);
    }

    /**
     * As with the filter view, the listener is bound only when the view is created.
     */
    private void initServiceTypeView(ServiceTypeView.ServiceTypeListener serviceTypeListener) {
        serviceTypeView = new ServiceTypeView(mContext);
        serviceTypeView.setServiceTypeListener(serviceTypeListener);
    }

    /**
     * 显示筛选View
     */
    public void showFilterView(FilterView.OnWidgetClickListener onWdigetClickListener, View parentView) {
        if (filterView == null) {
            initFilterView(onWdigetClickListener);
        }
        // The snapshot is taken when the popup opens, and rollBack restores to it.
        saveFilterState();
        currentView = FILTER_SHOW;
        showPopupWindow(parentView, filterView);
    }

    /**
     * 显示科室筛选View，refreshType: 1 初始化，2 用新数据刷新，3 未创建时初始化
     */
    public void showSectionFilterView(SectionFilterView.OnWidgetClickListener onWdigetClickListener, View parentView, int refreshType) {
        // Type 1 always rebuilds, type 2 keeps the view and reloads its data, and type 3 builds
        // only when none exists. Any other value changes nothing, so the view must already exist
        // for the lines below.
        switch (refreshType) {
            case 1:
                initSectionFilterView(onWdigetClickListener);
                break;
            case 2:
                refreshSectionFilterView(onWdigetClickListener);
                break;
            case 3:
                if (sectionFilterView == null) {
                    initSectionFilterView(onWdigetClickListener);
                }
                break;
        }
        // Scrolls to the top before saving state, so every opening starts from the top of the
        // list.
        sectionFilterView.scrollToTop();
        saveSectionFilterState();
        currentView = SECTION_FILTER_SHOW;
        showPopupWindowFromTop(parentView, sectionFilterView);
    }

    /**
     * 显示服务类型View
     */
    public void showServiceTypeView(ServiceTypeView.ServiceTypeListener serviceTypeListener, View parentView) {
        if (serviceTypeView == null) {
            initServiceTypeView(serviceTypeListener);
        }
        saveServiceState();
        currentView = SERVICE_TYPE_SHOW;
        showPopupWindow(parentView, serviceTypeView);
    }

    /**
     * Same as showServiceTypeView, but the view shows as a delayed drop-down below parentView
     * instead of at the bottom.
     */
    public void showServiceTypeViewFromTop(ServiceTypeView.ServiceTypeListener serviceTypeListener, View parentView) {
        if (serviceTypeView == null) {
            initServiceTypeView(serviceTypeListener);
        }
        saveServiceState();
        currentView = SERVICE_TYPE_SHOW;
        showPopupWindowFromTop(parentView, serviceTypeView);
    }

    /**
     * parentView only supplies the window to attach to; the content sits at the bottom of that
     * window with zero offsets.
     */
    private void showPopupWindow(View parentView, View childView) {
        mPopupWindow.setContentView(childView);
        mPopupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The runnable reads mPopupWindow when it fires; recycle removes it if it is still pending.
     */
    private void showPopupWindowFromTop(final View parentView, final View childView) {
        // 延迟100毫秒后在parentView下方显示
        if (mHandler == null) {
            // A no-argument Handler binds to the calling thread's looper, so the delayed show runs
            // on that thread.
            mHandler = new Handler();
        }
        // The state snapshot and currentView are updated immediately, while the content swap and
        // showAsDropDown happen 100 ms later.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MobileDispatcher.IxnodorThreadStart();
                mPopupWindow.setContentView(childView);
                mPopupWindow.showAsDropDown(parentView, 0, 0);
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        }, 100);
    }

    /**
     * Requires an initialized window; it triggers the dismiss listener passed to initPopupWindow.
     */
    public void dismiss() {
        mPopupWindow.dismiss();
    }

    /*
     * 回收引用
     */
    public void recycle() {
        // Pending delayed shows are removed before the window reference is cleared.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mPopupWindow.dismiss();
        mPopupWindow = null;
        // With every view nulled, the next show rebuilds each one with default widgets and
        // whatever listener is passed at that time.
        if (filterView != null) {
            filterView = null;
        }
        if (serviceTypeView != null) {
            serviceTypeView = null;
        }
        if (sectionFilterView != null) {
            sectionFilterView = null;
        }
    }

    /**
     * The reference is stored as is and read only when the section view is built or refreshed.
     */
    public void setSectionFilterViewData(List<SickNessSymptomaticDoctorEntity.FacultyListEntity> list) {
        mEntity = list;
    }

    /**
     * Each params getter returns null until its view has been built, and again after recycle.
     */
    public Map<String, String> getFilterViewParams() {
        return filterView != null ? filterView.getParams() : null;
    }

    public String getServiceTypeParams() {
        return serviceTypeView != null ? serviceTypeView.getparams() : null;
    }

    public Map<String, String> getSectionFilterParams() {
        return sectionFilterView != null ? sectionFilterView.getParams() : null;
    }

    /**
     * Each change*ToDefault method resets only a view that has already been built.
     */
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

    public void changeSectionFilterViewToDefault() {
        if (sectionFilterView != null) {
            sectionFilterView.initWidgetDefault();
        }
    }

    /**
     * Each change* method below only toggles rows on a built view, and the FilterView and
     * SectionFilterView variants apply identical sets. Service type is hidden and doctor grade is
     * shown in every set. All-service, Pre and Default show doctor time and hospital grade, so
     * they yield the same visibility despite the different call order.
     */
    public void changeFilterByAllSrvice() {
        if (filterView != null) {
            filterView.showDoctorTime();
            filterView.showDoctorGrade();
            filterView.hideServiceType();
            filterView.showHospitalGrade();
        }
    }

    public void changeSectionFilterByAllSrvice() {
        if (sectionFilterView != null) {
            sectionFilterView.showDoctorTime();
            sectionFilterView.showDoctorGrade();
            sectionFilterView.hideServiceType();
            sectionFilterView.showHospitalGrade();
        }
    }

    /**
     * Online hides doctor time but keeps hospital grade.
     */
    public void changeFilterByServiceOnline() {
        if (filterView != null) {
            filterView.hideDoctorTime();
            filterView.hideServiceType();
            filterView.showDoctorGrade();
            filterView.showHospitalGrade();
        }
    }

    public void changeSectionFilterByServiceOnline() {
        if (sectionFilterView != null) {
            sectionFilterView.hideDoctorTime();
            sectionFilterView.hideServiceType();
            sectionFilterView.showDoctorGrade();
            sectionFilterView.showHospitalGrade();
        }
    }

    /**
     * Phone yields exactly the same rows as Online.
     */
    public void changeFilterByServicePhone() {
        if (filterView != null) {
            filterView.hideDoctorTime();
            filterView.hideServiceType();
            filterView.showDoctorGrade();
            filterView.showHospitalGrade();
        }
    }

    public void changeSectionFilterByServicePhone() {
        if (sectionFilterView != null) {
            sectionFilterView.hideDoctorTime();
            sectionFilterView.hideServiceType();
            sectionFilterView.showDoctorGrade();
            sectionFilterView.showHospitalGrade();
        }
    }

    /**
     * Pre shows doctor time, matching Default and All-service.
     */
    public void changeFilterByServicePre() {
        if (filterView != null) {
            filterView.showDoctorTime();
            filterView.hideServiceType();
            filterView.showDoctorGrade();
            filterView.showHospitalGrade();
        }
    }

    public void changeSectionFilterByServicePre() {
        if (sectionFilterView != null) {
            sectionFilterView.showDoctorTime();
            sectionFilterView.hideServiceType();
            sectionFilterView.showDoctorGrade();
            sectionFilterView.showHospitalGrade();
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

    public void changeSectionFilterDefault() {
        if (sectionFilterView != null) {
            sectionFilterView.showDoctorTime();
            sectionFilterView.hideServiceType();
            sectionFilterView.showDoctorGrade();
            sectionFilterView.showHospitalGrade();
        }
    }

    /**
     * The WithoutHospital variants match their counterparts above, except that hospital grade is
     * hidden.
     */
    public void changeFilterDefaultWithoutHospital() {
        if (filterView != null) {
            filterView.showDoctorTime();
            filterView.hideServiceType();
            filterView.showDoctorGrade();
            filterView.hideHospitalGrade();
        }
    }

    public void changeSectionFilterDefaultWithoutHospital() {
        if (sectionFilterView != null) {
            sectionFilterView.showDoctorTime();
            sectionFilterView.hideServiceType();
            sectionFilterView.showDoctorGrade();
            sectionFilterView.hideHospitalGrade();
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

    public void changeSectionFilterByAllSrviceWithoutHospital() {
        if (sectionFilterView != null) {
            sectionFilterView.showDoctorTime();
            sectionFilterView.showDoctorGrade();
            sectionFilterView.hideServiceType();
            sectionFilterView.hideHospitalGrade();
        }
    }

    /**
     * Online and Phone without hospital leave only doctor grade visible.
     */
    public void changeFilterByServiceOnlineWithoutHospital() {
        if (filterView != null) {
            filterView.hideDoctorTime();
            filterView.hideServiceType();
            filterView.showDoctorGrade();
            filterView.hideHospitalGrade();
        }
    }

    public void changeSectionFilterByServiceOnlineWithoutHospital() {
        if (sectionFilterView != null) {
            sectionFilterView.hideDoctorTime();
            sectionFilterView.hideServiceType();
            sectionFilterView.showDoctorGrade();
            sectionFilterView.hideHospitalGrade();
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

    public void changeSectionFilterByServicePhoneWithoutHospital() {
        if (sectionFilterView != null) {
            sectionFilterView.hideDoctorTime();
            sectionFilterView.hideServiceType();
            sectionFilterView.showDoctorGrade();
            sectionFilterView.hideHospitalGrade();
        }
    }

    /**
     * Pre without hospital shows doctor time and doctor grade.
     */
    public void changeFilterByServicePreWithoutHospital() {
        if (filterView != null) {
            filterView.showDoctorTime();
            filterView.hideServiceType();
            filterView.showDoctorGrade();
            filterView.hideHospitalGrade();
        }
    }

    public void changeSectionFilterByServicePreWithoutHospital() {
        if (sectionFilterView != null) {
            sectionFilterView.showDoctorTime();
            sectionFilterView.hideServiceType();
            sectionFilterView.showDoctorGrade();
            sectionFilterView.hideHospitalGrade();
        }
    }

    /**
     * The save helpers assume their view exists; the show methods build it first.
     */
    private void saveFilterState() {
        filterView.saveState();
    }

    private void saveSectionFilterState() {
        sectionFilterView.saveState();
    }

    private void saveServiceState() {
        serviceTypeView.saveState();
    }

    /*
     * 执行回滚按当前保存的状态
     */
    public void rollBack() {
        // Restores only the view recorded by the latest show call; views shown earlier keep their
        // current state.
        if (currentView == FILTER_SHOW) {
            rollBackFilter();
        } else if (currentView == SERVICE_TYPE_SHOW) {
            rollBackServiceType();
        } else if (currentView == SECTION_FILTER_SHOW) {
            rollBackSectionFilter();
        }
    }

    /**
     * The null checks make rollBack after recycle a no-op.
     */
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

    private void rollBackSectionFilter() {
        if (sectionFilterView != null) {
            sectionFilterView.rollBack();
        }
    }

}
