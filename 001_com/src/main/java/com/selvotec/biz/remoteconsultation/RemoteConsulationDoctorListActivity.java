/*
 * Hosts a doctor list filtered by area and by a two-level department pick, each chosen from a
 * full-screen popup that drops down under llMenu. init binds the views and builds both popups when
 * the network check passes. It then looks up the list fragment and asks it for the first search.
 * setArea, setFirstFaculty and setSecondFaculty take the picks; setArea and setSecondFaculty close
 * their popup, update the header text and rerun the search with the current area and both
 * department ids. The arrow images track popup state, pointing up while a menu is shown and down
 * once it is dismissed.
 */
package com.selvotec.biz.remoteconsultation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.view.SupportPopupWindow;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.utils.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

public class RemoteConsulationDoctorListActivity extends AbsBaseActivity {

    @InjectView(R.id.tv_select_address)
    TextView tvSelectAddress;
    @InjectView(R.id.im_select_address)
    ImageView imSelectAddress;
    @InjectView(R.id.tv_disease_office)
    TextView tvDiseaseOffice;
    @InjectView(R.id.im_disease_office)
    ImageView imDiseaseOffice;
    @InjectView(R.id.ll_disease_office)
    LinearLayout llDiseaseOffice;
    @InjectView(R.id.ll_menu)
    LinearLayout llMenu;

    /**
     * Both popups stay null if the network check failed when they were first built;
     * showDiseaseFacultyMenu and showDistrictMenu try to build them again.
     */
    private PopupWindow mDiseaseFacultyMenu;
    private PopupWindow mDistrictMenu;
    private static final String SORT_ID = "1";
    private static final String ALL_FACULTY = "所有科室";
    private static final String ALL_AREA = "全国";
    /**
     * Header label chosen by setFaculty: ALL_FACULTY, the first-level name or the second-level
     * name.
     */
    private String faculty = "";     //科室

    private String firstFaculty = "";
    private String secondFaculty = "";

    /**
     * Empty ids mean no department was picked; they are passed to the fragment unchanged.
     */
    private String firstFacultyId = "";   //一级科室id
    private String secondFacultyId = "";//二级科室id
    /**
     * Starts as ALL_AREA, so the first search sends that text as the area.
     */
    private String area = ALL_AREA;

    private RemoteConsulationDoctorListFragment doctorListFragment;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_remote_clinic;
    }

    @Override
    protected boolean isOpenActionBar() {
        return false;
    }

    @Override
    protected void init() {
        // Views must be bound before the menu builders below touch the header text views and arrow
        // images.
        ButterKnife.inject(this);
        tvSelectAddress.setText(ALL_AREA);
        tvDiseaseOffice.setText(ALL_FACULTY);
        initDiseaseFacultyMenu();
        initDistrictMenu();
        // The fragment is looked up before getSearchData, which calls into it; in the other order
        // doctorListFragment would still be null.
        initFragment();
        getSearchData(area, firstFacultyId, secondFacultyId);
    }

    private void getSearchData(String area, String firstFacultyId, String secondFacultyId) {
        doctorListFragment.getSearchData(area, firstFacultyId, secondFacultyId);
    }

    private void initFragment() {
        doctorListFragment = (RemoteConsulationDoctorListFragment) getFragmentById(R.id.fragment_doctor_list);
    }

    private void initDiseaseFacultyMenu() {
        // Without network nothing is built and mDiseaseFacultyMenu stays null, so
        // showDiseaseFacultyMenu tries again on the next click.
        if (NetWorkUtils.checkNetWork()) {
            tvDiseaseOffice.setTextColor(getResources().getColor(R.color.blue_title));
            final View menuDiseaseFaculty = View.inflate(this, R.layout.remote_clinic_menu_faculty, null);
            FacultyMenuFragment facultyMenuFragment = (FacultyMenuFragment) getFragmentById(R.id.f_menu_faculty_department);
            // The faculty menu fragment gets the current area here and again each time setArea
            // runs.
            facultyMenuFragment.setArea(area);
            View vAlphaArea = getViewById(menuDiseaseFaculty, R.id.v_alpha_area);
            // Touching v_alpha_area closes the popup; returning false leaves the touch unconsumed.
            vAlphaArea.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    List<Object> list = new ArrayList<>();
                    list.add(view);
                    list.add(motionEvent);
                    // The view and event are handed to MobileDispatcher.monitorListener before the
                    // dismiss check runs.
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/biz/remoteconsultation/RemoteConsulationDoctorListActivity$1", "onTouch",
                            "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                    if (mDiseaseFacultyMenu != null && mDiseaseFacultyMenu.isShowing()) {
                        mDiseaseFacultyMenu.dismiss();
                    }
                    return false;
                }
            });
            // Sized MATCH_PARENT both ways, so the menu layout fills the space it opens in.
            mDiseaseFacultyMenu = new SupportPopupWindow(menuDiseaseFaculty, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Every dismissal, whether by outside touch, the back key or code, resets the arrow to
            // point down.
            mDiseaseFacultyMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    imDiseaseOffice.setBackgroundResource(R.drawable.biz_arrow_down);
                }
            });
        }

    }

    private void initDistrictMenu() {
        // Same pattern as the faculty menu: it is built only when the network check passes and
        // retried from showDistrictMenu.
        if (NetWorkUtils.checkNetWork()) {
            tvSelectAddress.setTextColor(getResources().getColor(R.color.blue_title));
            View menuDistrict = View.inflate(this, R.layout.remote_clinic_menu_area, null);
            View vAlphaArea = getViewById(menuDistrict, R.id.v_alpha_area);
            vAlphaArea.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    List<Object> list = new ArrayList<>();
                    list.add(view);
                    list.add(motionEvent);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/biz/remoteconsultation/RemoteConsulationDoctorListActivity$3", "onTouch",
                            "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                    if (mDistrictMenu != null && mDistrictMenu.isShowing()) {
                        mDistrictMenu.dismiss();
                    }
                    return false;
                }
            });
            mDistrictMenu = new SupportPopupWindow(menuDistrict, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mDistrictMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    imSelectAddress.setBackgroundResource(R.drawable.biz_arrow_down);
                }
            });
        }
    }

    /**
     * Builds the popup lazily if needed; if the network check still fails, the call shows nothing.
     */
    public void showDiseaseFacultyMenu() {
        if (mDiseaseFacultyMenu == null) {
            initDiseaseFacultyMenu();
        }

        if (mDiseaseFacultyMenu != null) {
            // Focusable and outside-touchable with a transparent ColorDrawable(0) background, so
            // outside touches and the back key dismiss the popup.
            mDiseaseFacultyMenu.setFocusable(true);
            mDiseaseFacultyMenu.setOutsideTouchable(true);
            mDiseaseFacultyMenu.setBackgroundDrawable(new ColorDrawable(0));
            // Both menus drop down from llMenu with no offset, so they open in the same place.
            mDiseaseFacultyMenu.showAsDropDown(llMenu, 0, 0);
            imDiseaseOffice.setBackgroundResource(R.drawable.biz_arrow_up);
        }
    }

    public void showDistrictMenu() {
        if (mDistrictMenu == null) {
            initDistrictMenu();
        }

        if (mDistrictMenu != null) {
            mDistrictMenu.setFocusable(true);
            mDistrictMenu.setOutsideTouchable(true);
            mDistrictMenu.setBackgroundDrawable(new ColorDrawable(0));
            mDistrictMenu.showAsDropDown(llMenu, 0, 0);
            imSelectAddress.setBackgroundResource(R.drawable.biz_arrow_up);
        }
    }

    /**
     * Closes the district popup and shows the chosen name. It passes the name to the faculty menu
     * fragment if present, then reruns the search with the current department ids.
     */
    public void setArea(String name) {
        if (mDistrictMenu != null && mDistrictMenu.isShowing()) {
            mDistrictMenu.dismiss();
        }
        area = name;
        tvSelectAddress.setText(area);
        tvSelectAddress.setTextColor(getResources().getColor(R.color.blue_title));
        FacultyMenuFragment facultyMenuFragment = (FacultyMenuFragment) getFragmentById(R.id.f_menu_faculty_department);
        if (facultyMenuFragment != null) {
            facultyMenuFragment.setArea(area);
        }
        getSearchData(area, firstFacultyId, secondFacultyId);
    }


    /**
     * Only stores the first-level pick; no search runs here, and setFaculty later reads these
     * values once setSecondFaculty is called.
     */
    public void setFirstFaculty(String firstFacultyName, String firstFacultyId) {
        this.firstFaculty = firstFacultyName;
        this.firstFacultyId = firstFacultyId;
    }

    /**
     * Closes the faculty popup and resets its arrow, then stores the second-level pick and lets
     * setFaculty update the label and search.
     */
    public void setSecondFaculty(String secondFacultyName, String secondFacultyId) {
        if (mDiseaseFacultyMenu != null && mDiseaseFacultyMenu.isShowing()) {
            mDiseaseFacultyMenu.dismiss();
        }
        imDiseaseOffice.setBackgroundResource(R.drawable.biz_arrow_down);
        this.secondFaculty = secondFacultyName;
        this.secondFacultyId = secondFacultyId;
        setFaculty();
    }

    /**
     * Picks the label from the ids. Both empty gives ALL_FACULTY, and only the first set gives
     * firstFaculty. A second id equal to the first, e.g. "12" and "12", also gives firstFaculty;
     * any other pair gives secondFaculty. The search always sends both ids as stored.
     */
    private void setFaculty() {
        if (TextUtils.isEmpty(secondFacultyId)) {
            if (TextUtils.isEmpty(firstFacultyId)) {
                faculty = ALL_FACULTY;
            } else {
                faculty = firstFaculty;
            }
        } else {
            if (secondFacultyId.equals(firstFacultyId)) {
                faculty = firstFaculty;
            } else {
                faculty = secondFaculty;
            }
        }
        tvDiseaseOffice.setText(faculty);
        tvDiseaseOffice.setTextColor(getResources().getColor(R.color.blue_title));
        getSearchData(area, firstFacultyId, secondFacultyId);
    }

    /**
     * One handler for the three ids; the switch chooses back, the district toggle or the faculty
     * toggle.
     */
    @OnClick({R.id.tv_title_left, R.id.ll_select_address, R.id.ll_disease_office})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.ll_select_address:
                // A tap while the menu is open closes it; otherwise UmengUtil records a click
                // event and the menu opens.
                if (mDistrictMenu != null && mDistrictMenu.isShowing()) {
                    imSelectAddress.setBackgroundResource(R.drawable.biz_arrow_down);
                    mDistrictMenu.dismiss();
                } else {
                    UmengUtil.umengClick(this, "ycmz_diqu");
                    tvSelectAddress.setTextColor(getResources().getColor(R.color.blue_title));
                    showDistrictMenu();
                }
                break;
            case R.id.ll_disease_office:
                if (mDiseaseFacultyMenu != null && mDiseaseFacultyMenu.isShowing()) {
                    imDiseaseOffice.setBackgroundResource(R.drawable.biz_arrow_down);
                    mDiseaseFacultyMenu.dismiss();
                } else {
                    UmengUtil.umengClick(this, "ycmz_keshi");
                    tvDiseaseOffice.setTextColor(getResources().getColor(R.color.blue_title));
                    showDiseaseFacultyMenu();
                }
                break;
        }
    }

    /**
     * 启动页面
     *
     * @param activity
     */
    public static void startActivity(Activity activity) {
        // Starts the screen with no extras, so the filters begin at ALL_AREA and no department.
        Intent intent = new Intent(activity, RemoteConsulationDoctorListActivity.class);
        activity.startActivity(intent);
    }
}
