/*
 * Builds the tabbed pages of doctor comments and the popup used to jump between them. dealTags
 * receives the tab data and either shows the empty view or asks the base class to build pages.
 * getFragments then creates one list fragment per tab in a fixed order: the complex tab first, one
 * tab per disease, and the history tab last. A parallel array of count labels is built in the same
 * order. The popup reads that array together with mViewPagerDatas, so the two must stay the same
 * length and in the same order.
 */
package com.selvotec.ptt.doctorbrand.comment.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.components.viewpager.ViewPagerData;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.doctorcomment.base.TextViewPagerFragment;
import com.selvotec.ptt.doctorbrand.comment.activity.DoctorCommentActivity;
import com.selvotec.ptt.doctorbrand.comment.entity.TabsEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class DoctorCommentViewPagerFragment extends TextViewPagerFragment {

    private PopupWindow mPopupWindow;
    private View mPopup;
    private TextView mScanHistory;
    private TextView mTvShadow;
    private FlowLayout mFlow;
    /**
     * Holds only the most recently created list fragment; each add method overwrites it.
     */
    private DoctorCommentListFragment mFragment;
    private String indexTab;
    private TabsEntity.ContentEntity mContentEntity;
    private ArrayList<TabsEntity.ContentEntity.DiseaseListEntity> mScreenDiseaseList = new ArrayList<>();
    /**
     * Count labels, one per page at the same index as mViewPagerDatas, e.g. "（12）".
     */
    private String[] mCountList;
    private Bundle mBundle;
    private ArrayList<ViewPagerData> mViewPagerDatas;

    private ImageView mIvDownArrow;

    private DoctorCommentActivity mActivity;
    /**
     * A complex vote count of "0" is treated as having no comments at all.
     */
    private final String EMPTY = "0";

    @InjectView(R.id.ll_down_arrow)
    LinearLayout mLlDownArrow;
    @InjectView(R.id.ll_title)
    LinearLayout mLlTitle;
    @InjectView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @InjectView(R.id.ll_divide)
    LinearLayout mLlDivide;

    /**
     * Reports the click to the NetworkBench event tracer before handling it.
     */
    @OnClick({R.id.ll_down_arrow})
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.ll_down_arrow:
                showChoosePopup();
                break;
            default:
                break;
        }
    }

    @Override
    protected ArrayList<ViewPagerData> getFragments() {
        // Hides the empty view, since pages are only built for non-empty data.
        mLlEmpty.setVisibility(View.GONE);
        mViewPagerDatas = new ArrayList<>();
        // The cast requires getDiseaseList to actually return an ArrayList; any other List type
        // throws ClassCastException.
        mScreenDiseaseList = (ArrayList<TabsEntity.ContentEntity.DiseaseListEntity>) mContentEntity.getDiseaseList();
        addComplexFragment();
        for (TabsEntity.ContentEntity.DiseaseListEntity diseaseEntity : mScreenDiseaseList) {
            addDiseaseFragment(diseaseEntity);
        }
        addHistoryFragment();
        setCountList();
        return mViewPagerDatas;
    }

    /**
     * The array is sized from the page count, and the ends are filled before the middle. With two
     * diseases the size is 4: index 0 holds the complex count, 1 and 2 the disease counts, and 3
     * the history count. With no diseases the size is 2 and the loop does nothing.
     */
    private void setCountList() {
        mCountList = new String[mViewPagerDatas.size()];
        mCountList[0] = formatCount(mContentEntity.getComplexVote());
        mCountList[mCountList.length - 1] = formatCount(mContentEntity.getVoteCnt2YearsAgo());
        for (int i = 0; i < mScreenDiseaseList.size(); i++) {
            mCountList[i + 1] = formatCount(mScreenDiseaseList.get(i).getVoteCnt());
        }
        setTexts(mCountList);
    }

    private String formatCount(String count) {
        return "（" + count + "）";
    }

    /**
     * The "type" argument tells each DoctorCommentListFragment which list to show. "complex" takes
     * no other arguments.
     */
    private void addComplexFragment() {
        ViewPagerData viewPagerData = new ViewPagerData();
        mFragment = new DoctorCommentListFragment();
        mBundle = new Bundle();
        mBundle.putString("type", "complex");
        mFragment.setArguments(mBundle);
        viewPagerData.fragment = mFragment;
        viewPagerData.tab = "综合";
        mViewPagerDatas.add(viewPagerData);
    }

    private void addDiseaseFragment(TabsEntity.ContentEntity.DiseaseListEntity diseaseEntity) {
        ViewPagerData tempViewPagerData = new ViewPagerData();
        mFragment = new DoctorCommentListFragment();
        mBundle = new Bundle();
        // Disease pages also carry the diseaseId, and the disease name becomes the tab title.
        mBundle.putString("type", "normal");
        mBundle.putString("diseaseId", diseaseEntity.getDiseaseId());
        mFragment.setArguments(mBundle);
        tempViewPagerData.tab = diseaseEntity.getName();
        tempViewPagerData.fragment = mFragment;
        mViewPagerDatas.add(tempViewPagerData);
    }

    private void addHistoryFragment() {
        ViewPagerData viewPagerData = new ViewPagerData();
        mFragment = new DoctorCommentListFragment();
        mBundle = new Bundle();
        mBundle.putString("type", "history");
        // The history page also receives the two-years-ago vote count as a string.
        mBundle.putString("count", mContentEntity.getVoteCnt2YearsAgo());
        mFragment.setArguments(mBundle);
        viewPagerData.fragment = mFragment;
        viewPagerData.tab = "过往患者投票";
        mViewPagerDatas.add(viewPagerData);
    }

    @Override
    protected void initData() {
        // The cast means this fragment must be hosted by DoctorCommentActivity. The activity's
        // index tab picks the initial page.
        mActivity = (DoctorCommentActivity) getActivity();
        int indexTab = mActivity.getIndexTab();
        setIndex(indexTab);
        if (mActivity != null) {
            initPopup();
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_comment_view_pager;
    }

    @Override
    protected void onContentLayoutInit(View view) {
        ButterKnife.inject(this, view);
    }

    @Override
    protected void resetPageLimit() {
        // Passes 0 straight to the ViewPager's offscreen page limit.
        pager.setOffscreenPageLimit(0);
    }

    /**
     * Entry point for the tab data. The empty case hides the down arrow so the popup can't be
     * opened without pages.
     */
    public void dealTags(TabsEntity.ContentEntity content) {
        mContentEntity = content;
        if (isEmpty()) {
            mLlEmpty.setVisibility(View.VISIBLE);
            mLlDownArrow.setVisibility(View.GONE);
        } else {
            initPageData();
        }
    }

    private boolean isEmpty() {
        // Counts as empty when the complex vote is "0" or null, empty, or whitespace-only.
        return EMPTY.equals(mContentEntity.getComplexVote()) || StringUtils.isBlank(mContentEntity.getComplexVote());
    }

    /**
     * Reads mContentEntity and, through the adapter, mViewPagerDatas and mCountList, so all of
     * them must be set before it runs. Views are removed first so calling it again does not
     * duplicate checkboxes.
     */
    private void initChooseDiseaseList() {
        mScanHistory.setText(mActivity.getString(R.string.ptt_scan_history_experience) + "  " + mContentEntity.getVoteCnt2YearsAgo());
        mFlow.removeAllViews();
        mFlow.setFlowLayoutAdapter(new FlowLayout.FlowLayoutAdapter() {
            @Override
            public int getItemLayout() {
                return R.layout.ptt_checkbox_choose_disease;
            }

            @Override
            public int getCount() {
                // Leaves out the last page, the history tab; the popup reaches that page through
                // mScanHistory instead. With 4 pages, 3 checkboxes are shown.
                return mViewPagerDatas.size() - 1;
            }

            @Override
            public void doItemAdapter(View item, final int position) {
                String diseaseInfo = mViewPagerDatas.get(position).tab + mCountList[position];
                CheckBox checkBox = (CheckBox) item;
                checkBox.setText(diseaseInfo);
                // Only the current page's box is checked; the others keep their inflated state.
                if (position == getTabPosition()) {
                    checkBox.setChecked(true);
                }
                final int itemIndex = position;
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        setIndex(itemIndex);
                        mPopupWindow.dismiss();
                    }
                });
            }
        });
    }

    /**
     * The popup fills the whole screen, so the shadow area can catch taps outside the list.
     */
    private void initPopup() {
        mPopup = View.inflate(getActivity(), R.layout.ptt_popup_choose_classification, null);
        mFlow = (FlowLayout) mPopup.findViewById(R.id.flow_layout);
        mScanHistory = (TextView) mPopup.findViewById(R.id.tv_scan_history_experience);
        mTvShadow = (TextView) mPopup.findViewById(R.id.tv_shadow);
        mIvDownArrow = (ImageView) mPopup.findViewById(R.id.iv_down_arrow);
        initChooseDiseaseList();
        mPopupWindow = new PopupWindow(mPopup,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setListeners();
    }

    private void setListeners() {
        mScanHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Jumps to the last page, which is always the history tab.
                setIndex(mViewPagerDatas.size() - 1);
                mPopupWindow.dismiss();
            }
        });
        // Tapping the shadow or the arrow only closes the popup and leaves the page unchanged.
        mTvShadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                mPopupWindow.dismiss();
            }
        });
        mIvDownArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                mPopupWindow.dismiss();
            }
        });
    }

    public void showChoosePopup() {
        // Rebuilt on each open so the checked box follows the current tab. The popup is anchored
        // just below the divider row.
        initChooseDiseaseList();
        mPopupWindow.showAsDropDown(mLlDivide);
        mPopupWindow.setFocusable(true);
        // ColorDrawable(0) is a fully transparent background.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
    }
}
