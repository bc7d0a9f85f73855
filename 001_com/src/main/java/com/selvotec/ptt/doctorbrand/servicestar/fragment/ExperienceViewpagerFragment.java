/*
 * Turns the disease list from ExperienceFragment into tabs. setTabEntity stores the list and
 * starts page setup, getFragments creates one ExperienceListFragment per disease with doctorId and
 * the disease id in its arguments, and getTabView labels each tab as name plus count. A down-arrow
 * row opens a popup listing the same diseases as check boxes, and choosing one switches the pager
 * to that tab. mDiseaseEntities and mViewPagerDatas are read by position in both places, so they
 * must keep the same length and order.
 */
package com.selvotec.ptt.doctorbrand.servicestar.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.viewpager.ViewPagerData;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.doctorbrand.servicestar.activity.ExperienceActivity;
import com.selvotec.ptt.doctorbrand.servicestar.entity.ExperienceEntity;
import com.selvotec.knowledge.fragment.PttAbsViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class ExperienceViewpagerFragment extends PttAbsViewPagerFragment {
    private ExperienceActivity mActivity;
    private List<ExperienceEntity.DiseaseEntity> mDiseaseEntities;
    private ArrayList<ViewPagerData> mViewPagerDatas;
    private ExperienceListFragment mFragment;
    private Bundle mBundle;
    private String doctorId;
    @InjectView(R.id.ll_down_arrow)
    LinearLayout mLlDownArrow;
    @InjectView(R.id.ll_divide)
    LinearLayout mLlDivide;
    private FlowLayout mFlow;
    private View mPopup;
    private ImageView mIvUpArrow;
    private TextView mTvShadow;
    private PopupWindow mPopupWindow;

    @Override
    protected ArrayList<ViewPagerData> getFragments() {
        // Returns null without a host activity; doctorId is read here so every tab fragment gets
        // the activity's value.
        mActivity = (ExperienceActivity) getActivity();
        if (mActivity == null) {
            return null;
        }
        doctorId = mActivity.getDoctorId();
        mViewPagerDatas = new ArrayList<>();
        // mDiseaseEntities must already be set by setTabEntity, or iterating it throws.
        for (ExperienceEntity.DiseaseEntity diseaseEntity : mDiseaseEntities) {
            addDiseaseFragment(diseaseEntity);
        }
        return mViewPagerDatas;
    }

    @Override
    protected void initData() {
        mActivity = (ExperienceActivity) getActivity();
        if (mActivity == null) {
            return;
        }

        // Starts on the tab index the activity supplies; the popup is built before the arrow
        // listener that shows it.
        int indexTab = mActivity.getIndexTab();
        setIndex(indexTab);
        initPopup();

        //向下箭头的点击事件
        mLlDownArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Each click listener first reports the clicked view and its class and method
                // names to MobileDispatcher.monitorListener, then does its own work.
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/doctorbrand/servicestar/fragment/ExperienceViewpagerFragment$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                showChoosePopup();
            }
        });

    }

    @Override
    protected void resetPageLimit() {
        // A ViewPager treats a limit below 1 as 1, so neighbouring pages are still kept alive.
        this.pager.setOffscreenPageLimit(0);
    }

    @Override
    protected void onContentLayoutInit(View view) {
        ButterKnife.inject(this, view);
    }

    @Override
    protected View getTabView(int position, int selectedPosition) {
        View view = View.inflate(HelperFactory.getInstance().getContext(), R.layout.brand_fragment_experience_viewpager_tab, null);
        TextView tab = (TextView) view.findViewById(R.id.tv_title);
        TextView num = (TextView) view.findViewById(R.id.tv_text);
        tab.setText(mDiseaseEntities.get(position).getDiseaseName());
        // For example, a diseaseNum of 12 shows "(12)" beside the name.
        num.setText("(" + mDiseaseEntities.get(position).getDiseaseNum() + ")");

        return view;
    }

    @Override
    protected boolean isAutoLoad() {
        return false;
    }

    public void setTabEntity(List<ExperienceEntity.DiseaseEntity> diseaseEntity) {
        // Stored before initPageData so that getFragments and getTabView read this list.
        mDiseaseEntities = diseaseEntity;
        initPageData();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.brand_fragment_experience_viewpager;
    }


    private void initPopup() {
        mPopup = View.inflate(getActivity(), R.layout.brand_fragment_experience_viewpager_popup, null);
        mFlow = (FlowLayout) mPopup.findViewById(R.id.flow_layout);
        mIvUpArrow = (ImageView) mPopup.findViewById(R.id.iv_down_arrow);
        mTvShadow = (TextView) mPopup.findViewById(R.id.tv_shadow);

        // -1 is MATCH_PARENT, so the popup fills both width and height.
        mPopupWindow = new PopupWindow(mPopup, -1, -1);
        //监听事件
        setListeners();
    }

    private void setListeners() {
        //呼出popup后，阴影部分的点击事件
        mTvShadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/doctorbrand/servicestar/fragment/ExperienceViewpagerFragment$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Tapping the shaded area or the up arrow only dismisses the popup and leaves the
                // current tab unchanged.
                mPopupWindow.dismiss();
            }
        });

        //呼出popup后，向上箭头的点击事件
        mIvUpArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/doctorbrand/servicestar/fragment/ExperienceViewpagerFragment$3", "onClick",
                        "onClick(Landroid/view/View;)V");
                mPopupWindow.dismiss();
            }
        });
    }

    public void showChoosePopup() {
        // The list is rebuilt on each opening, so the checked box follows the current tab.
        initChooseDiseaseList();
        mPopupWindow.showAsDropDown(mLlDivide);
        mPopupWindow.setFocusable(true);
        // A transparent ColorDrawable(0) background with outside touch enabled lets a tap outside
        // the window dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
    }

    @Override
    protected void setTabsValue() {
        super.setTabsValue();
        // Hides the tab strip's dividers after the base class has styled it.
        tabs.setDividerColor(Color.TRANSPARENT);
    }

    private void initChooseDiseaseList() {
        mFlow.removeAllViews();
        mFlow.setFlowLayoutAdapter(new FlowLayout.FlowLayoutAdapter() {
            @Override
            public int getItemLayout() {
                return R.layout.brand_common_viewpager_popup_item;
            }

            @Override
            public int getCount() {
                // The count comes from mViewPagerDatas while the text comes from mDiseaseEntities;
                // getFragments fills both in the same order.
                return mViewPagerDatas.size();
            }

            @Override
            public void doItemAdapter(View view, final int position) {
                //重新设置text
                ExperienceEntity.DiseaseEntity diseaseEntity = mDiseaseEntities.get(position);
                String s = diseaseEntity.getDiseaseName() + "(" + diseaseEntity.getDiseaseNum() + ")";
                CheckBox checkBox = (CheckBox) view;
                checkBox.setText(s);
                // Only the current tab's box is checked; the others keep their default state.
                if (position == getCurrentTab()) {
                    checkBox.setChecked(true);
                }
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/ptt/doctorbrand/servicestar/fragment/ExperienceViewpagerFragment$4$1",
                                "onClick", "onClick(Landroid/view/View;)V");
                        // position is final, so this listener switches to the tab whose box was
                        // tapped.
                        setIndex(position);
                        mPopupWindow.dismiss();
                    }
                });
            }
        });

    }

    private void addDiseaseFragment(ExperienceEntity.DiseaseEntity diseaseEntity) {
        ViewPagerData tempViewPagerData = new ViewPagerData();
        // mFragment and mBundle are overwritten for each disease; only each ViewPagerData keeps
        // its own fragment.
        mFragment = new ExperienceListFragment();
        mBundle = new Bundle();
        mBundle.putString("doctorId", doctorId);
        // ExperienceListFragment.init reads this value back under the same "dieaseId" spelling.
        mBundle.putString("dieaseId", diseaseEntity.getDiseaseId());
        mFragment.setArguments(mBundle);
        tempViewPagerData.tab = diseaseEntity.getDiseaseName();
        tempViewPagerData.fragment = mFragment;
        tempViewPagerData.count = diseaseEntity.getDiseaseNum();
        mViewPagerDatas.add(tempViewPagerData);
    }

}
