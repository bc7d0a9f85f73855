/*
 * Shows booking search results as a doctor list and a hospital list, each held in a fragment, with
 * mType choosing the tab. onViewCreated injects views, reads the search key, builds a filter popup
 * and a sort popup, and looks up both list fragments. Public setters fill the popups and the date
 * strip. Choices made in the popups become keys that are sent to the list fragments. The date
 * strip shares its selected index with the doctor fragment through that fragment's
 * mSelectedPosition.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;
import com.selvotec.knowledge.view.SyncHorizontalScrollView;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.FilterEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.FilterListEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.FiltersDataEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.DoctorForSearchFragment;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.GuaHaoFilterFragment;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.HospitalForSearchFragment;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.ListViewFragment;

import java.util.ArrayList;
import java.util.List;

public class GuaHaoSearchResultActivity extends BaseActivity {
    /**
     * Request code for the search screen opened from the search bar; onActivityResult closes this
     * screen when that request returns RESULT_OK.
     */
    public static final int REQUEST_SEARCH = 0x75;
    /**
     * Filter fragment found by id in the activity layout during initFilterMenu; setFilterData does
     * nothing while this is null.
     */
    private GuaHaoFilterFragment f_menu_filter;
    private String mSearchKey;
    private ListViewFragment f_menu_sort;
    /**
     * Comma-joined keys of the selected entries in filter group 0, rebuilt on each filter choice
     * and sent to the doctor fragment.
     */
    private String mFilterGrade = "";
    private DoctorForSearchFragment doctorRegisterFragment;
    private HospitalForSearchFragment hospitalRegisterFragment;
    private PopupWindow mFilterMenu;
    @InjectView(R.id.line)
    View line;
    @InjectView(R.id.tvArea)
    TextView tvArea;
    @InjectView(R.id.tvSearch)
    TextView tvSearch;
    @InjectView(R.id.layoutSearch)
    View layoutSearch;
    @InjectView(R.id.ll_doctor)
    View ll_doctor;
    @InjectView(R.id.ll_hospital)
    View ll_hospital;
    @InjectView(R.id.ll_hospital_menu)
    View ll_hospital_menu;
    @InjectView(R.id.ll_doctor_menu)
    View ll_doctor_menu;
    @InjectView(R.id.ll_limit)
    View ll_limit;
    @InjectView(R.id.tv_no_limit)
    TextView tv_no_limit;
    @InjectView(R.id.hsv)
    SyncHorizontalScrollView hsv;
    @InjectView(R.id.ll_date_content)
    LinearLayout ll_date_content;
    @InjectView(R.id.rl_filter)
    View rl_filter;
    //筛选的红点
    @InjectView(R.id.iv_red_point)
    View iv_red_point;
    @InjectView(R.id.tv_filter)
    TextView tv_filter;
    @InjectView(R.id.iv_filter)
    ImageView iv_filter;
    @InjectView(R.id.rl_sort)
    View rl_sort;
    @InjectView(R.id.tv_sort)
    TextView tv_sort;
    @InjectView(R.id.iv_sort)
    ImageView iv_sort;
    private PopupWindow mSortMenu;
    @InjectView(R.id.v_area)
    View v_area;
    @InjectView(R.id.rl_sort_hospital)
    View rl_sort_hospital;
    @InjectView(R.id.tv_sort_hospital)
    TextView tv_sort_hospital;
    @InjectView(R.id.iv_sort_hospital)
    ImageView iv_sort_hospital;
    /**
     * Saved sort row per tab, kept apart so the shared sort list shows the right row after
     * switching tabs.
     */
    private int mSortDoctorPosition;
    private int mSortHospitalPosition;
    /**
     * Sort header label per tab; a sort choice writes into both headers, so each tab's own label
     * is put back when that tab is shown.
     */
    private String mSortDoctor = "综合排序";
    private String mSortHospital = "综合排序";
    private int mType = 1;//1医生 2 医院
    /**
     * Latest filter groups, from setFilterData or the last choice; selectedFilter reloads them
     * into the fragment on every opening.
     */
    private ArrayList<FilterEntity> filterEntitiesList = new ArrayList<>();
    /**
     * Comma-joined keys from filter group 1; it keeps its old value when a choice arrives with
     * only one group.
     */
    private String mFilterHospitalGrade = "";
    /**
     * Each flag ends up true only when the last selected entry of its group is index 0, and a
     * group with nothing selected leaves its flag unchanged. The red point is hidden only when
     * both flags are true.
     */
    private boolean doctorAll = true;
    private boolean hospitalAll = true;

    /**
     * onViewCreated reads the key extra back into mSearchKey.
     */
    public static void startActivity(Activity activity, String key) {
        Intent intent = new Intent(activity, GuaHaoSearchResultActivity.class);
        intent.putExtra("key", key);
        activity.startActivity(intent);
    }

    public View getLine() {
        return line;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_for_guahao_result;
    }

    /**
     * ButterKnife.inject must come first, since every later step reads injected fields. The menus
     * are built before the list fragments are looked up, which works because their listeners only
     * reach those fragments on a later user action.
     */
    @Override
    protected void onViewCreated(View v) {
        ButterKnife.inject(this);
        setStatus(2);
        mSearchKey = getIntent().getStringExtra("key");
        tvSearch.setText(mSearchKey);
        tvArea.setText(SharedPreferencesHelper.getInstace().getValue("selectedCity") + "范围搜 | ");
        layoutSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Each listener first passes its arguments and a class and method descriptor to
                // MobileDispatcher.monitorListener, then does its own work.
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/GuaHaoSearchResultActivity$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                // The current key is handed to the search screen; its RESULT_OK reply closes this
                // screen in onActivityResult.
                GuaHaoSearchActivity.startActivityForResult(GuaHaoSearchResultActivity.this, mSearchKey, REQUEST_SEARCH);
            }
        });
        initFilterMenu();
        initSortMenu();
        doctorRegisterFragment = (DoctorForSearchFragment) getFragmentById(R.id.f_doctor_list);
        hospitalRegisterFragment = (HospitalForSearchFragment) getFragmentById(R.id.f_hospital_list);
        // The no-limit option starts in the highlighted style that setDateOnClick(-1) applies,
        // matching a state with no date chosen.
        tv_no_limit.setTextSize(15);
        tv_no_limit.getPaint().setFakeBoldText(true);
        tv_no_limit.setTextColor(getResources().getColor(R.color.color_46a0f0));
        tv_no_limit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/GuaHaoSearchResultActivity$2",
                        "onClick", "onClick(Landroid/view/View;)V");
                // Acts only when a date is chosen. The shared index is reset to -1 first, because
                // setDateOnClick reads it from the fragment to decide which item to highlight.
                if (doctorRegisterFragment.mSelectedPosition != -1) {
                    doctorRegisterFragment.mSelectedPosition = -1;
                    setDateOnClick(-1);
                    doctorRegisterFragment.setDateOnClick(-1);
                }

            }
        });

    }

    /**
     * Rebuilds the date strip from scratch, with one item per entry showing date and week on two
     * lines in the unselected style. A click stores the item's index in the doctor fragment and
     * restyles both sides; clicking the item already chosen does nothing.
     */
    public void setDateData(ArrayList<FiltersDataEntity.TimeItem> datas) {
        ll_date_content.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            View inflate = View.inflate(this, R.layout.item_guahao_date, null);
            TextView tv_date = (TextView) inflate.findViewById(R.id.tv_date);
            tv_date.setText(datas.get(i).date + "\n" + datas.get(i).week);
            tv_date.setTextSize(14);
            tv_date.getPaint().setFakeBoldText(false);
            tv_date.setTextColor(getResources().getColor(R.color.color_text_323232));
            // The anonymous listener needs a final copy of the loop index; with three entries, the
            // items carry 0, 1 and 2.
            final int selected = i;
            tv_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/GuaHaoSearchResultActivity$3",
                            "onClick", "onClick(Landroid/view/View;)V");
                    if (doctorRegisterFragment.mSelectedPosition != selected) {
                        doctorRegisterFragment.mSelectedPosition = selected;
                        setDateOnClick(selected);
                        doctorRegisterFragment.setDateOnClick(selected);
                    }

                }
            });
            ll_date_content.addView(inflate);
        }
        doctorRegisterFragment.setHorizontalScrollView(hsv);
    }

    public void setHorizontalScrollView(View view) {
        hsv.setScrollView(view);
    }

    /**
     * Highlights the item whose index equals the doctor fragment's mSelectedPosition, not the
     * argument; position only sets the no-limit style. Both callers first set mSelectedPosition to
     * the same value. Example: with 2, item 2 becomes 15sp bold in the accent colour and the rest
     * return to 14sp plain. With -1 no item matches, so only no-limit is highlighted.
     */
    public void setDateOnClick(int position) {
        for (int j = 0; j < ll_date_content.getChildCount(); j++) {
            // Every child is an item_guahao_date view added by setDateData, so each one is
            // expected to contain a tv_date.
            TextView textView = (TextView) ll_date_content.getChildAt(j).findViewById(R.id.tv_date);
            if (j == doctorRegisterFragment.mSelectedPosition) {
                textView.setTextSize(15);
                textView.getPaint().setFakeBoldText(true);
                textView.setTextColor(getResources().getColor(R.color.color_46a0f0));
            } else {
                textView.setTextSize(14);
                textView.getPaint().setFakeBoldText(false);
                textView.setTextColor(getResources().getColor(R.color.color_text_323232));
            }
        }
        if (position == -1) {
            tv_no_limit.setTextSize(15);
            tv_no_limit.getPaint().setFakeBoldText(true);
            tv_no_limit.setTextColor(getResources().getColor(R.color.color_46a0f0));
        } else {
            tv_no_limit.setTextSize(14);
            tv_no_limit.getPaint().setFakeBoldText(false);
            tv_no_limit.setTextColor(getResources().getColor(R.color.color_text_323232));
        }
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
        titleBar.setTitle("预约挂号");
    }


    /**
     * With mType at 1, later popups drop below the doctor header and sort choices go to the doctor
     * fragment.
     */
    public void setDoctorVisible() {
        mType = 1;
        ll_doctor.setVisibility(View.VISIBLE);
        ll_hospital.setVisibility(View.GONE);
        tv_sort.setText(mSortDoctor);
    }

    public void setHospitalVisible() {
        mType = 2;
        ll_hospital.setVisibility(View.VISIBLE);
        ll_doctor.setVisibility(View.GONE);
        tv_sort_hospital.setText(mSortHospital);
    }

    //设置ll_doctor_menu可见和隐藏
    public void setDoctorMenuVisible(boolean visible) {
        // Showing one header hides the other, and false hides both. INVISIBLE keeps their layout
        // space, so the popup anchors keep their place.
        if (visible) {
            ll_doctor_menu.setVisibility(View.VISIBLE);
            ll_hospital_menu.setVisibility(View.INVISIBLE);
        } else {
            ll_doctor_menu.setVisibility(View.INVISIBLE);
            ll_hospital_menu.setVisibility(View.INVISIBLE);
        }
    }

    public void setHospitalMenuVisible(boolean visible) {
        if (visible) {
            ll_hospital_menu.setVisibility(View.VISIBLE);
            ll_doctor_menu.setVisibility(View.INVISIBLE);
        } else {
            ll_hospital_menu.setVisibility(View.INVISIBLE);
            ll_doctor_menu.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Only a RESULT_OK reply to REQUEST_SEARCH closes this screen; cancelled searches and other
     * request codes leave it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_SEARCH) {
                finish();
            }
        }
    }

    /**
     * The filter fragment is found in the activity's fragment manager, not inside the inflated
     * view. A touch on v_alpha_area dismisses the popup and returns false, so the touch is not
     * consumed. Any dismissal resets the filter header to the down arrow and grey text and hides
     * v_area.
     */
    private void initFilterMenu() {
        View menuHospital = View.inflate(this, R.layout.view_guahao_filter_menu, null);
        f_menu_filter = (GuaHaoFilterFragment) getFragmentById(R.id.f_menu_filter);
        View vAlthoughArea = menuHospital.findViewById(R.id.v_alpha_area);
        vAlthoughArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/GuaHaoSearchResultActivity$4",
                        "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                if (mFilterMenu != null && mFilterMenu.isShowing()) {
                    mFilterMenu.dismiss();
                }
                return false;
            }
        });
        mFilterMenu = new SupportPopupWindow(menuHospital, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mFilterMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_filter.setImageResource(R.drawable.icon_tuwen_arrow_down);
                tv_filter.setTextColor(getResources().getColor(R.color.color_text_646464));
                v_area.setVisibility(View.GONE);
            }
        });
        f_menu_filter.setISelectListener(new GuaHaoFilterFragment.ISelectListener() {
            // The popup closes before the input is checked, so a null or empty choice still closes
            // it but changes nothing else. Group 0 sets mFilterGrade and doctorAll; group 1, when
            // present, sets mFilterHospitalGrade and hospitalAll.
            @Override
            public void onSelect(ArrayList<FilterEntity> filterEntities) {
                if (mFilterMenu != null && mFilterMenu.isShowing()) {
                    mFilterMenu.dismiss();
                }
                if (filterEntities == null || filterEntities.size() == 0) {
                    return;
                }
                filterEntitiesList.clear();
                filterEntitiesList.addAll(filterEntities);
                if (filterEntities.size() > 1) {
                    StringBuffer hospitalBuffer = new StringBuffer();
                    // Example: keys a, b and c with b and c selected give "b,c," and hospitalAll
                    // false; with only a selected, the result is "a," and hospitalAll true.
                    for (int i = 0; i < filterEntities.get(1).listEntities.size(); i++) {
                        if (filterEntities.get(1).listEntities.get(i).isSelected) {
                            if (i == 0) {
                                hospitalAll = true;
                                hospitalBuffer.append(filterEntities.get(1).listEntities.get(i).key).append(",");
                            } else {
                                hospitalAll = false;
                                hospitalBuffer.append(filterEntities.get(1).listEntities.get(i).key).append(",");
                            }
                        }
                    }
                    // Drops the trailing comma; this relies on at least one selected entry, so the
                    // buffer is not empty.
                    mFilterHospitalGrade = hospitalBuffer.subSequence(0, hospitalBuffer.length() - 1).toString();
                }
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < filterEntities.get(0).listEntities.size(); i++) {
                    if (filterEntities.get(0).listEntities.get(i).isSelected) {
                        if (i == 0) {
                            doctorAll = true;
                            buffer.append(filterEntities.get(0).listEntities.get(i).key).append(",");
                        } else {
                            doctorAll = false;
                            buffer.append(filterEntities.get(0).listEntities.get(i).key).append(",");
                        }
                    }
                }
                mFilterGrade = buffer.subSequence(0, buffer.length() - 1).toString();
                // Both key strings go to the doctor fragment, along with whether both groups ended
                // on their first entry.
                doctorRegisterFragment.setHospitalData(mFilterGrade, mFilterHospitalGrade);
                doctorRegisterFragment.setPointStatus(doctorAll && hospitalAll);
                // The red point shows when either flag is false, that is, when a group's last
                // selected entry is not its first.
                if (doctorAll && hospitalAll) {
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
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/GuaHaoSearchResultActivity$7",
                        "onClick", "onClick(Landroid/view/View;)V");
                selectedFilter();
            }
        });
    }

    /**
     * Ignored until initFilterMenu has found the fragment, and ignored for an empty list.
     * Otherwise the data is shown and cached for the next opening.
     */
    public void setFilterData(ArrayList<FilterEntity> filterData) {
        if (f_menu_filter == null) {
            return;
        }
        if (filterData.isEmpty()) {
            return;
        }
        f_menu_filter.setData(filterData);
        filterEntitiesList.clear();
        filterEntitiesList.addAll(filterData);
    }

    /**
     * Toggles the popup, so a click while it is showing only closes it. Otherwise the cached
     * groups are reloaded and the popup drops below the header for the current mType. The header
     * then switches to the up arrow and dark text, with v_area shown.
     */
    public void selectedFilter() {
        if (mFilterMenu != null && mFilterMenu.isShowing()) {
            mFilterMenu.dismiss();
            return;
        }
        if (mFilterMenu == null) {
            initFilterMenu();
        }
        if (f_menu_filter != null && !filterEntitiesList.isEmpty()) {
            f_menu_filter.setData(filterEntitiesList);
        }
        if (mFilterMenu != null) {
            mFilterMenu.setFocusable(true);
            mFilterMenu.setOutsideTouchable(true);
            // The literal is 0, a fully transparent colour; a background drawable lets the popup
            // react to outside touches on older platform versions.
            mFilterMenu.setBackgroundDrawable(new ColorDrawable(0000000000));
            if (mType == 1) {
                mFilterMenu.showAsDropDown(ll_doctor_menu, 0, 0);
            } else {
                mFilterMenu.showAsDropDown(ll_hospital_menu, 0, 0);

            }
            iv_filter.setImageResource(R.drawable.icon_guahao_arrow_up);
            tv_filter.setTextColor(getResources().getColor(R.color.color_text_323232));
            v_area.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Built like the filter popup. One popup and one ListViewFragment serve both tabs, so the
     * dismiss listener resets both sort headers, and both header clicks call selectedSort.
     */
    private void initSortMenu() {
        View menuHospital = View.inflate(this, R.layout.view_guahao_list_menu, null);
        f_menu_sort = (ListViewFragment) getFragmentById(R.id.f_menu);
        View vAlthoughArea = menuHospital.findViewById(R.id.v_alpha_area);
        vAlthoughArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/GuaHaoSearchResultActivity$8",
                        "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                if (mSortMenu != null && mSortMenu.isShowing()) {
                    mSortMenu.dismiss();
                }
                return false;
            }
        });
        mSortMenu = new SupportPopupWindow(menuHospital, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSortMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_sort.setImageResource(R.drawable.icon_tuwen_arrow_down);
                tv_sort.setTextColor(getResources().getColor(R.color.color_text_646464));
                iv_sort_hospital.setImageResource(R.drawable.icon_tuwen_arrow_down);
                tv_sort_hospital.setTextColor(getResources().getColor(R.color.color_text_646464));
                v_area.setVisibility(View.GONE);
            }
        });
        f_menu_sort.setISelectListener(new ListViewFragment.ISelectListener() {
            // Stores the chosen row and label for the tab given by mType and sends the key to that
            // tab's fragment: setSortData for doctors, setSearchData for hospitals.
            @Override
            public void onSelect(FilterListEntity areaOrder, int position) {
                if (mSortMenu != null && mSortMenu.isShowing()) {
                    mSortMenu.dismiss();
                }
                if (mType == 1) {
                    mSortDoctorPosition = position;
                    doctorRegisterFragment.setSortData(areaOrder.key);
                    doctorRegisterFragment.setSortText(areaOrder.desc);
                    mSortDoctor = areaOrder.desc;
                } else {
                    mSortHospitalPosition = position;
                    hospitalRegisterFragment.setSearchData(areaOrder.key);
                    hospitalRegisterFragment.setSortText(areaOrder.desc);
                    mSortHospital = areaOrder.desc;
                }

                // Both headers get the label; the other tab's header is restored from its own
                // saved label when that tab is shown.
                tv_sort.setText(areaOrder.desc);
                tv_sort_hospital.setText(areaOrder.desc);
            }
        });
        rl_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/GuaHaoSearchResultActivity$11",
                        "onClick", "onClick(Landroid/view/View;)V");
                selectedSort();
            }
        });
        rl_sort_hospital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/GuaHaoSearchResultActivity$12",
                        "onClick", "onClick(Landroid/view/View;)V");
                selectedSort();
            }
        });
    }

    /**
     * The current tab's saved row is passed as the selected row.
     */
    public void setSortData(ArrayList<FilterListEntity> list) {
        if (mType == 1) {
            f_menu_sort.setData(list, mSortDoctorPosition);
        } else {
            f_menu_sort.setData(list, mSortHospitalPosition);
        }
    }

    public void selectedSort() {
        if (mSortMenu != null && mSortMenu.isShowing()) {
            mSortMenu.dismiss();
            return;
        }
        if (mSortMenu == null) {
            initSortMenu();
        }
        // notifyList gets the current tab's saved row before showing, so the highlighted row
        // matches the tab.
        if (mType == 1) {
            f_menu_sort.notifyList(mSortDoctorPosition);
        } else {
            f_menu_sort.notifyList(mSortHospitalPosition);
        }
        if (mSortMenu != null) {
            mSortMenu.setFocusable(true);
            mSortMenu.setOutsideTouchable(true);
            mSortMenu.setBackgroundDrawable(new ColorDrawable(0000000000));
            if (mType == 1) {
                mSortMenu.showAsDropDown(ll_doctor_menu, 0, 0);
            } else {
                mSortMenu.showAsDropDown(ll_hospital_menu, 0, 0);

            }

            iv_sort.setImageResource(R.drawable.icon_guahao_arrow_up);
            tv_sort.setTextColor(getResources().getColor(R.color.color_text_323232));
            iv_sort_hospital.setImageResource(R.drawable.icon_guahao_arrow_up);
            tv_sort_hospital.setTextColor(getResources().getColor(R.color.color_text_323232));
            v_area.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unchecked lookup in the support fragment manager. The cast is checked at the caller's
     * assignment, so a fragment of another type throws ClassCastException there, and an id with no
     * fragment yields null.
     */
    protected <T extends Fragment> T getFragmentById(int id) {
        @SuppressWarnings("unchecked")
        T f = (T) getSupportFragmentManager().findFragmentById(id);
        return f;
    }
}
