/*
 * Drives a doctor appointment list screen with four parts: a date strip, three drop-down popup
 * menus for hospital/department, filter and sort, and a share action in the title bar. The list
 * itself lives in a DoctorRegisterFragment. onViewCreated binds the views, reads the intent extras
 * and builds the three popups once. The fragment then pushes data back through setDateData,
 * setHospitalArea, setFilterData, setSortData and setShareInfo. Each menu selection updates this
 * activity's state fields (hospital id, grade filters, sort key) and asks the fragment to reload
 * with all of them together. The chosen date is held in the fragment's mSelectedPosition and
 * mirrored here by restyling the strip.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.comm.view.SupportPopupWindow;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarItem;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;
import com.selvotec.knowledge.view.SyncHorizontalScrollView;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.FilterEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.FilterListEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.FiltersDataEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.ShareInfoEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.DoctorRegisterFragment;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.GuaHaoFilterFragment;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.GuaHaoHospitalFilterFragment;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.ListViewFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生出诊列表
 */
public class DoctorForHospitalActivity extends BaseActivity {
    /**
     * Fields annotated with InjectView are filled by ButterKnife.inject and cleared by the
     * injector's reset; they stay null until onViewCreated runs.
     */
    @InjectView(R.id.view_search)
    View view_search;
    @InjectView(R.id.layoutSearch)
    View layoutSearch;
    @InjectView(R.id.tvSearch)
    TextView tvSearch;
    @InjectView(R.id.line)//横线
            View line;
    @InjectView(R.id.ll_date)//点击日期活动的容器
            View ll_date;
    @InjectView(R.id.tv_no_limit)
    TextView tv_no_limit;
    @InjectView(R.id.rl_hospital)//点击科室/医院
            View rl_hospital;
    @InjectView(R.id.tv_hospital)//点击科室/医院文字
            TextView tv_hospital;
    @InjectView(R.id.iv_hospital)
    ImageView iv_hospital;
    @InjectView(R.id.line_menu)
    View line_menu;
    @InjectView(R.id.rl_filter)//点击筛选
            View rl_filter;
    @InjectView(R.id.iv_red_point)
    View iv_red_point;
    @InjectView(R.id.tv_filter)
    TextView tv_filter;
    @InjectView(R.id.iv_filter)
    ImageView iv_filter;
    @InjectView(R.id.rl_sort)//点击排序
            View rl_sort;
    @InjectView(R.id.tv_sort)
    TextView tv_sort;
    @InjectView(R.id.iv_sort)
    ImageView iv_sort;
    @InjectView(R.id.hsv)//日期横向滚动
    SyncHorizontalScrollView hsv;
    @InjectView(R.id.ll_date_content)
    LinearLayout ll_date_content;
    @InjectView(R.id.v_area)
    View v_area;

    /**
     * Each of the three menus is a full-screen popup paired with a fragment looked up by id. The
     * popup fields are created in the init methods and reused on every later open.
     */
    private PopupWindow mHospitalMenu;
    private GuaHaoHospitalFilterFragment f_menu_hospital;
    private PopupWindow mFilterMenu;
    /**
     * Sort key sent with every reload; it stays null until the user picks a sort row.
     * mSortDoctorPosition is the row index restored as highlighted when the sort menu is reopened
     * or its data replaced.
     */
    private String mSortDoctor;
    private int mSortDoctorPosition = 0;
    private GuaHaoFilterFragment f_menu_filter;
    private PopupWindow mSortMenu;
    private ListViewFragment f_menu_sort;

    private DoctorRegisterFragment doctorRegisterFragment;
    private String mHospitalId;
    private String mFrom;
    /**
     * Last chosen indices in the hospital menu, handed back to it on each open so the previous
     * choice is shown.
     */
    private int keyPosition = 0;
    private int valuePosition = 0;
    private ShareInfoEntity shareInfo;
    /**
     * Comma-joined keys from the filter menu, from its second and first groups respectively. They
     * are sent with mHospitalId and mSortDoctor on each reload.
     */
    private String mFilterHospitalGrade;
    private String mFilterGrade;
    //来源标识：到家科室/到家疾病/医院科室/医院疾病
    public final static String HOME_FACULTY = "3";
    public final static String HOME_DISEASE = "4";
    /**
     * Only the two hospital values are tested in this class. Either one hides the hospital
     * selector, its divider and the search bar, and shortens the filter panel; the two home values
     * keep the full layout.
     */
    public final static String HOSPITAL_FACULTY = "1";
    public final static String HOSPITAL_DISEASE = "2";

    /**
     * Extras are stored under the keys "from", "hospitalId", "id", "facultyId" and "diseaseId";
     * this class itself reads back only "from" and "hospitalId".
     */
    public static void startActivity(Activity context, String from, String hospitalId, String keshiId, String floorId, String diseasesId) {
        Intent intent = new Intent(context, DoctorForHospitalActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("hospitalId", hospitalId);
        intent.putExtra("id", keshiId);
        intent.putExtra("facultyId", floorId);
        intent.putExtra("diseaseId", diseasesId);
        context.startActivity(intent);
    }

    public View getLine() {
        return line;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_for_hospital;
    }

    /**
     * Setup runs in a fixed order. Injection comes first because every later step touches bound
     * views. mFrom must be read before initFilterMenu, which checks it to size the filter panel.
     * The list fragment is looked up before any tap can reach the listeners that call into it.
     */
    @Override
    protected void onViewCreated(View view) {
        ButterKnife.inject(this);
        setStatus(2);
        mHospitalId = getIntent().getStringExtra("hospitalId");
        mFrom = getIntent().getStringExtra("from");
        // The search hint is prefixed with the city stored under "selectedCity" in shared
        // preferences.
        tvSearch.setText(SharedPreferencesHelper.getInstace().getValue("selectedCity") + "范围搜 | 医院、医生、科室、疾病");
        if (HOSPITAL_FACULTY.equals(mFrom) || HOSPITAL_DISEASE.equals(mFrom)) {
            rl_hospital.setVisibility(View.GONE);
            line_menu.setVisibility(View.GONE);
            view_search.setVisibility(View.GONE);
        }
        layoutSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // The view, the handler's class and the method signature are handed to
                // MobileDispatcher.monitorListener before the tap is handled; every listener in
                // this class opens with the same call.
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/DoctorForHospitalActivity$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                GuaHaoSearchActivity.startActivityForResult(DoctorForHospitalActivity.this, "", -1);
            }
        });
        //筛选
        initHospitalMenu();
        initFilterMenu();
        initSortMenu();
        this.doctorRegisterFragment = getFragmentById(R.id.f_doctor_list);
        // "No limit" starts in the selected style (15sp, bold, accent color), the same style
        // setDateOnClick gives it for -1.
        tv_no_limit.setTextSize(15);
        tv_no_limit.getPaint().setFakeBoldText(true);//加粗
        tv_no_limit.setTextColor(getResources().getColor(R.color.color_46a0f0));
        tv_no_limit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/DoctorForHospitalActivity$2",
                        "onClick", "onClick(Landroid/view/View;)V");
                // -1 means no date is chosen. The fragment's field is set before setDateOnClick
                // because that method reads it to decide which date to highlight. The guard makes
                // a repeated tap do nothing.
                if (doctorRegisterFragment.mSelectedPosition != -1) {
                    doctorRegisterFragment.mSelectedPosition = -1;
                    setDateOnClick(-1);
                    doctorRegisterFragment.setDateOnClick(-1);
                }
            }
        });
    }

    /**
     * Rebuilds the date strip from scratch on each call, removing old children first so repeated
     * data does not stack. Each TimeItem gets one inflated item showing its date and weekday on
     * two lines, and every new item starts in the unselected style.
     */
    public void setDateData(ArrayList<FiltersDataEntity.TimeItem> arrayList) {
        //添加日期控件
        ll_date_content.removeAllViews();
        for (int i = 0; i < arrayList.size(); i++) {
            View view = View.inflate(this, R.layout.item_guahao_date, null);
            // Copied into a final local so each click listener keeps its own index; for example,
            // the third item always reports 2.
            final int selected = i;
            TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
            tv_date.setText(arrayList.get(i).date + "\n" + arrayList.get(i).week);
            tv_date.setTextSize(14);
            tv_date.getPaint().setFakeBoldText(false);
            tv_date.setTextColor(getResources().getColor(R.color.color_text_323232));
            tv_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/DoctorForHospitalActivity$3",
                            "onClick", "onClick(Landroid/view/View;)V");
                    // Same order as the "no limit" tap: the fragment field first, then this
                    // activity's restyle, then the fragment's own handler. Tapping the date that
                    // is already selected does nothing.
                    if (doctorRegisterFragment.mSelectedPosition != selected) {
                        doctorRegisterFragment.mSelectedPosition = selected;
                        setDateOnClick(selected);
                        doctorRegisterFragment.setDateOnClick(selected);
                    }
                }
            });
            ll_date_content.addView(view);
        }
        // Hands the strip's scroll view to the fragment once the items exist.
        doctorRegisterFragment.setHorizontalScrollView(hsv);
    }

    /**
     * Links the date strip to another scroll view through SyncHorizontalScrollView.setScrollView.
     */
    public void setHorizontalScrollView(View scrollView) {
        hsv.setScrollView(scrollView);
    }

    /**
     * Highlights the child whose index equals doctorRegisterFragment.mSelectedPosition, not the
     * argument, so that field must be updated before this call. The argument only decides the "no
     * limit" label, which turns bold and accent when it is -1. Example: with mSelectedPosition 1
     * and argument 1, item 1 becomes 15sp bold accent, while all other items and "no limit" return
     * to 14sp in the plain text color.
     */
    public void setDateOnClick(int selected) {
        //设置滚动日期某一项的选中状态
        for (int i = 0; i < ll_date_content.getChildCount(); i++) {
            View view = ll_date_content.getChildAt(i);
            TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
            if (i == doctorRegisterFragment.mSelectedPosition) {
                tv_date.setTextSize(15);
                tv_date.getPaint().setFakeBoldText(true);//加粗
                tv_date.setTextColor(getResources().getColor(R.color.color_46a0f0));
            } else {
                tv_date.setTextSize(14);
                tv_date.getPaint().setFakeBoldText(false);
                tv_date.setTextColor(getResources().getColor(R.color.color_text_323232));
            }
        }

        if (selected == -1) {
            tv_no_limit.setTextSize(15);
            tv_no_limit.getPaint().setFakeBoldText(true);//加粗
            tv_no_limit.setTextColor(getResources().getColor(R.color.color_46a0f0));
        } else {
            tv_no_limit.setTextSize(14);
            tv_no_limit.getPaint().setFakeBoldText(false);
            tv_no_limit.setTextColor(getResources().getColor(R.color.color_text_323232));
        }
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        // The title bar shows a fixed title and one right-hand share icon.
        titlebar.setTitle("预约挂号");
        TitleBarItem shareItem = titlebar.newRightItem();
        shareItem.setIcon(R.drawable.ptt_share_hospital);
        shareItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/DoctorForHospitalActivity$4",
                        "onClick", "onClick(Landroid/view/View;)V");
                // Taps made before setShareInfo has supplied data do nothing.
                if (shareInfo != null) {
                    new WebShareBuilder(DoctorForHospitalActivity.this).setDefaultSharemedias()
                            .setTitle(shareInfo.shareTitle)
                            .setText(shareInfo.shareContent)
                            .setThumb(shareInfo.sharePic)
                            .setUrl(shareInfo.shareUrl)
                            .openShareBoard();
                }

            }
        });
    }

    public void setShareInfo(ShareInfoEntity shareInfo) {
        this.shareInfo = shareInfo;
    }

    /**
     * Shows or removes the date container; GONE also frees its space in the layout.
     */
    public void setDoctorMenuVisible(boolean isShow) {
        if (isShow) {
            ll_date.setVisibility(View.VISIBLE);
        } else {
            ll_date.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the hospital popup around an inflated layout whose v_alpha_area closes it on touch.
     * It also wires the hospital fragment's selection back into this activity and makes
     * rl_hospital toggle the popup.
     */
    private void initHospitalMenu() {
        View menuHospital = View.inflate(this, R.layout.view_guahao_hospital_list, null);
        final View vAlphaArea = menuHospital.findViewById(R.id.v_alpha_area);
        this.f_menu_hospital = getFragmentById(R.id.f_menu_hospital);
        f_menu_hospital.setISelectListener(new GuaHaoHospitalFilterFragment.ISelectListener() {
            @Override
            public void onSelect(int keyPos, int valuePos, String selectedKeshiId, String selectedHospitalName, String selectedHospitalId) {
                // The indices are remembered so that the next selectedHospital call restores them
                // in the menu.
                keyPosition = keyPos;
                valuePosition = valuePos;
                tv_hospital.setText(selectedHospitalName);
                doctorRegisterFragment.setHospitalText(selectedHospitalName);
                // The new hospital id replaces the one from the intent and is also used by later
                // filter and sort reloads.
                mHospitalId = selectedHospitalId;
                if (mHospitalMenu != null && mHospitalMenu.isShowing()) {
                    mHospitalMenu.dismiss();
                }
                // Called after dismissing, so the popup is already closed when the fragment
                // reloads.
                doctorRegisterFragment.setAreaIdAndHospital(selectedKeshiId, mHospitalId);
            }
        });
        vAlphaArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/DoctorForHospitalActivity$6",
                        "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                if (mHospitalMenu != null && mHospitalMenu.isShowing()) {
                    mHospitalMenu.dismiss();
                }
                // Returning false leaves the touch unconsumed; its only effect here is closing the
                // popup.
                return false;
            }
        });
        // Sized to match the parent in both directions.
        mHospitalMenu = new SupportPopupWindow(menuHospital, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mHospitalMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal lands here: selection, alpha-area touch, a second tap on the
                // header, or an outside touch. Each one restores the closed header style and hides
                // v_area, which all three menus share.
                tv_hospital.setTextColor(getResources().getColor(R.color.color_text_646464));
                iv_hospital.setImageResource(R.drawable.icon_tuwen_arrow_down);
                v_area.setVisibility(View.GONE);
            }
        });
        rl_hospital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/DoctorForHospitalActivity$8",
                        "onClick", "onClick(Landroid/view/View;)V");
                //筛选医院
                selectedHospital();
            }
        });
    }

    /**
     * Feeds area data to the hospital fragment. f_menu_hospital is found in onViewCreated, so this
     * must be called after that.
     */
    public void setHospitalArea(ArrayList<FiltersDataEntity.HospitalArea> hospitalAreaArrayList) {
        f_menu_hospital.loadDataSuccess(hospitalAreaArrayList);
    }

    /**
     * Toggles the popup. A tap while it is open dismisses it. Otherwise the menu is built only if
     * missing, restored to the last key/value indices, and shown under ll_date with the
     * open-header styling.
     */
    public void selectedHospital() {
        if (mHospitalMenu != null && mHospitalMenu.isShowing()) {
            mHospitalMenu.dismiss();
        } else {
            if (null == mHospitalMenu) {
                initHospitalMenu();
            }
            if (null != f_menu_hospital)
                f_menu_hospital.setKeValuePosition(keyPosition, valuePosition);
            if (mHospitalMenu != null) {
                mHospitalMenu.setFocusable(true);
                mHospitalMenu.setOutsideTouchable(true);
                // A non-null background, here fully transparent, together with outside-touchable
                // lets taps outside the popup dismiss it.
                mHospitalMenu.setBackgroundDrawable(new ColorDrawable(0x0000));
                mHospitalMenu.showAsDropDown(ll_date, 0, 0);
                iv_hospital.setImageResource(R.drawable.icon_guahao_arrow_up);
                tv_hospital.setTextColor(getResources().getColor(R.color.color_text_323232));
                v_area.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each flag is true while the first entry of its group (doctor or hospital) is the last
     * selected entry; when both are true, the red dot is hidden.
     */
    private boolean doctorAll = true;
    private boolean hospitalAll = true;

    private void initFilterMenu() {
        View menuHospital = View.inflate(this, R.layout.view_guahao_filter_menu, null);
        this.f_menu_filter = getFragmentById(R.id.f_menu_filter);
        View ll_fragment = menuHospital.findViewById(R.id.ll_fragment);
        // Hospital sources get a panel two thirds as tall. Integer division happens first, so for
        // example 500 becomes 166 * 2 = 332.
        if (HOSPITAL_FACULTY.equals(mFrom) || HOSPITAL_DISEASE.equals(mFrom)) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_fragment.getLayoutParams();
            layoutParams.height = (layoutParams.height / 3) * 2;
            ll_fragment.setLayoutParams(layoutParams);
        }
        final View vAlphaArea = menuHospital.findViewById(R.id.v_alpha_area);
        vAlphaArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/DoctorForHospitalActivity$9",
                        "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                if (mFilterMenu != null && mFilterMenu.isShowing()) {
                    mFilterMenu.dismiss();
                }
                return false;
            }
        });
        mFilterMenu = new SupportPopupWindow(menuHospital, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mFilterMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_filter.setImageResource(R.drawable.icon_tuwen_arrow_down);
                tv_filter.setTextColor(getResources().getColor(R.color.color_text_646464));
                v_area.setVisibility(View.GONE);
            }
        });
        f_menu_filter.setISelectListener(new GuaHaoFilterFragment.ISelectListener() {
            @Override
            public void onSelect(ArrayList<FilterEntity> selectedFilterData) {
                if (mFilterMenu != null && mFilterMenu.isShowing()) {
                    mFilterMenu.dismiss();
                }
                // Saves the full selection so that reopening the menu through selectedFilter
                // restores it.
                mFilterEntities.clear();
                mFilterEntities.addAll(selectedFilterData);
                // Group 1 is read only when present. With a single group, mFilterHospitalGrade and
                // hospitalAll keep their previous values.
                if (selectedFilterData.size() > 1) {
                    StringBuffer sb1 = new StringBuffer();
                    for (int i = 0; i < selectedFilterData.get(1).listEntities.size(); i++) {
                        if (selectedFilterData.get(1).listEntities.get(i).isSelected) {
                            // The flag follows the last selected entry in list order. With entries
                            // 0 and 2 both selected it ends false; with only 0 selected it ends
                            // true; with nothing selected it keeps its old value.
                            if (i == 0) {
                                hospitalAll = true;
                                sb1.append(selectedFilterData.get(1).listEntities.get(i).key).append(",");
                            } else {
                                hospitalAll = false;
                                sb1.append(selectedFilterData.get(1).listEntities.get(i).key).append(",");
                            }
                        }
                    }
                    // Drops the trailing comma: keys "a" and "c" build "a,c," and become "a,c".
                    mFilterHospitalGrade = sb1.subSequence(0, sb1.length() - 1).toString();
                }
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < selectedFilterData.get(0).listEntities.size(); i++) {
                    if (selectedFilterData.get(0).listEntities.get(i).isSelected) {
                        if (i == 0) {
                            doctorAll = true;
                            sb.append(selectedFilterData.get(0).listEntities.get(i).key).append(",");
                        } else {
                            doctorAll = false;
                            sb.append(selectedFilterData.get(0).listEntities.get(i).key).append(",");
                        }
                    }
                }
                mFilterGrade = sb.subSequence(0, sb.length() - 1).toString();
                // The reload passes the current hospital, both grades and the sort key together,
                // so each menu's choice survives changes made in the others.
                doctorRegisterFragment.getHospitalData(mHospitalId, mFilterGrade, mFilterHospitalGrade, mSortDoctor, true);
                // The red dot on the filter header shows whenever either group is narrowed beyond
                // its first entry.
                doctorRegisterFragment.setPointStatus(doctorAll & hospitalAll);
                if (doctorAll & hospitalAll) {
                    iv_red_point.setVisibility(View.INVISIBLE);
                } else {
                    iv_red_point.setVisibility(View.VISIBLE);
                }
            }
        });
        rl_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/DoctorForHospitalActivity$12",
                        "onClick", "onClick(Landroid/view/View;)V");
                //点击筛选
                selectedFilter();
            }
        });
    }

    private ArrayList<FilterEntity> mFilterEntities = new ArrayList<>();

    /**
     * An empty list is ignored, so the menu keeps any earlier data. Otherwise the list is pushed
     * to the fragment and saved for reopening.
     */
    public void setFilterData(ArrayList<FilterEntity> arrayList) {
        if (arrayList.size() > 0) {
            f_menu_filter.setData(arrayList);
            mFilterEntities.clear();
            mFilterEntities.addAll(arrayList);
        }
    }

    /**
     * Same toggle as selectedHospital, except it restores the saved filter selection, and only
     * when one exists.
     */
    public void selectedFilter() {
        if (mFilterMenu != null && mFilterMenu.isShowing()) {
            mFilterMenu.dismiss();
        } else {
            if (null == mFilterMenu) {
                initFilterMenu();
            }
            if (null != f_menu_filter && !mFilterEntities.isEmpty()) {
                f_menu_filter.setData(mFilterEntities);
            }
            if (mFilterMenu != null) {
                mFilterMenu.setFocusable(true);
                mFilterMenu.setOutsideTouchable(true);
                mFilterMenu.setBackgroundDrawable(new ColorDrawable(0x0000));
                mFilterMenu.showAsDropDown(ll_date, 0, 0);

                iv_filter.setImageResource(R.drawable.icon_guahao_arrow_up);
                tv_filter.setTextColor(getResources().getColor(R.color.color_text_323232));
                v_area.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same structure as the other two menus, built for the sort list fragment found under f_menu.
     */
    private void initSortMenu() {
        View menuHospital = View.inflate(this, R.layout.view_guahao_list_menu, null);
        this.f_menu_sort = getFragmentById(R.id.f_menu);
        final View vAlphaArea = menuHospital.findViewById(R.id.v_alpha_area);
        vAlphaArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/DoctorForHospitalActivity$13",
                        "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                if (mSortMenu != null && mSortMenu.isShowing()) {
                    mSortMenu.dismiss();
                }
                return false;
            }
        });
        mSortMenu = new SupportPopupWindow(menuHospital, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mSortMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_sort.setTextColor(getResources().getColor(R.color.color_text_646464));
                iv_sort.setImageResource(R.drawable.icon_tuwen_arrow_down);
                v_area.setVisibility(View.GONE);
            }
        });
        f_menu_sort.setISelectListener(new ListViewFragment.ISelectListener() {
            @Override
            public void onSelect(FilterListEntity doctorOrder, int position) {
                if (mSortMenu != null && mSortMenu.isShowing()) {
                    mSortMenu.dismiss();
                }
                // The position is stored so that setSortData and selectedSort keep this row
                // highlighted; the key goes into every later reload.
                mSortDoctorPosition = position;
                mSortDoctor = doctorOrder.key;
                tv_sort.setText(doctorOrder.desc);
                doctorRegisterFragment.setSortText(doctorOrder.desc);

                doctorRegisterFragment.getHospitalData(mHospitalId, mFilterGrade, mFilterHospitalGrade, mSortDoctor, true);
            }
        });
        rl_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/DoctorForHospitalActivity$16",
                        "onClick", "onClick(Landroid/view/View;)V");
                //点击排序
                selectedSort();
            }
        });
    }

    /**
     * Replacing the sort list keeps the previously chosen row marked by index.
     */
    public void setSortData(ArrayList<FilterListEntity> arrayList) {
        f_menu_sort.setData(arrayList, mSortDoctorPosition);
    }

    /**
     * Same toggle as the other menus; before showing, the sort fragment is told which row to mark.
     */
    public void selectedSort() {
        if (mSortMenu != null && mSortMenu.isShowing()) {
            mSortMenu.dismiss();
        } else {
            if (null == mSortMenu) {
                initSortMenu();
            }
            f_menu_sort.notifyList(mSortDoctorPosition);
            if (mSortMenu != null) {
                mSortMenu.setFocusable(true);
                mSortMenu.setOutsideTouchable(true);
                mSortMenu.setBackgroundDrawable(new ColorDrawable(0x0000));
                mSortMenu.showAsDropDown(ll_date, 0, 0);
                iv_sort.setImageResource(R.drawable.icon_guahao_arrow_up);
                tv_sort.setTextColor(getResources().getColor(R.color.color_text_323232));
                v_area.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Performs an unchecked cast on whatever the support fragment manager holds under the id. The
     * caller's declared type must match that fragment, or a ClassCastException arises at the
     * assignment. An id with no fragment gives null.
     */
    protected <T extends Fragment> T getFragmentById(int id) {
        return (T) getSupportFragmentManager().findFragmentById(id);
    }
}
