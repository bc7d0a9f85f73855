/*
 * A tabbed screen whose first tab is always a fixed default list, followed by one list tab per
 * subscribed disease; each list fragment reports its scroll position back here to show or hide a
 * back-to-top button. Callers drive the login state: dealLoginStates stores the disease list, may
 * post a guide event, swaps the edit icon and rebuilds the pages, while dealUnLoginStates shows
 * the not-logged-in panel and empties the list before rebuilding. getFragments rebuilds
 * mPagerDataList and size, which onClick, getTabView and the edit flow all index into. initData
 * picks the starting tab from an intent extra holding a disease id, shifted by one for the default
 * tab.
 */
package com.selvotec.knowledge.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.pullview.PullToRefreshListView;
import com.selvotec.android.base.components.viewpager.ViewPagerData;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.knowledge.activity.KnowlegeAddKeywordActivity;
import com.selvotec.knowledge.activity.KnowlegeEditorKeyWordActivity;
import com.selvotec.ptt.knowledge.entity.KnowlegeSubscriptionEntity;
import com.selvotec.ptt.knowledge.entity.ShowKnowledgeGuideEvent;
import com.selvotec.ptt.knowledge.view.onScrollBelowListentr;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 健康宝典（viewPager管理）
 */
public class KnowledgeContentViewPagerFragment extends PttAbsViewPagerFragment implements onScrollBelowListentr {
    private static final String TAG = "KnowledgeContentViewPagerFragment";
    /**
     * Key under which each disease tab's fragment receives its disease name as an argument.
     */
    public static String DISEASE_NAME = "diseaseName";
    /**
     * Intent extra key read in setCurrentIndex to choose which disease tab opens first.
     */
    public static String DEFAULT_DISEASE_ID = "defaultdiseaseId";

    /**
     * Values stored in mLoginStates by the two login handlers.
     */
    private final int UN_LOGIN = 291;
    private final int LOGIN = 293;
    private final String DEFAULT_TAB = "推荐";
    /**
     * Serves both as a disease count of zero and as tab index 0, the default tab; found matches in
     * getfirstInDiseaseIndexById are at least 1, so they never equal it.
     */
    private final int NO_DISEASE = 0;
    /**
     * Cleared only once a matching disease tab was selected, so the intent's disease is applied at
     * most once.
     */
    private boolean isFirstIn = true;
    /**
     * SharedPreferences file and key checked in dealGuideView; a missing or empty value counts as
     * a first visit.
     */
    private final String KNOWELGE_CONFIG = "guide_config";
    private final String KNOWLEGE_GUIDE_DATE = "guide_date";
    private SharedPreferences mSharedPreferences;
    @InjectView(R.id.iv_edit_keywords)
    ImageView mIvEditKeywords;
    @InjectView(R.id.ll_edit)
    LinearLayout mLlEdit;
    @InjectView(R.id.ll_not_login)
    RelativeLayout mLlNotLogin;
    @InjectView(R.id.tv_knowledge_login)
    TextView mTvKnowledgeLogin;
    private String mCurrentTab;

    private int mCurrentPosition;

    private int mLoginStates;
    private ArrayList<KnowlegeSubscriptionEntity.Disease> mDiseases = new ArrayList<>();
    private ArrayList<ViewPagerData> mPagerDataList = new ArrayList<>();

    /**
     * Number of disease tabs from the last getFragments call, excluding the default tab;
     * dealWhenEditClicked uses it to choose between the edit and add screens.
     */
    private int size;
    @InjectView(R.id.iv_back_top)
    ImageView ivBackTop;
    private int scrollPosition = -1;//默认列表没有滚动

    /**
     * Last list that reported a scroll; stays null until a child fragment calls onScrollBelow.
     */
    private PullToRefreshListView pullToRefreshListView;//listView

    /**
     * 点击事件
     *
     * @param v
     */
    @OnClick({R.id.iv_edit_keywords, R.id.tv_knowledge_login, R.id.iv_back_top})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_edit_keywords://编辑疾病的关键词
                // The current index lines up with mPagerDataList because getFragments builds the
                // tabs in that order.
                mCurrentPosition = getCurrentTab();
                mCurrentTab = mPagerDataList.get(mCurrentPosition).tab;
                dealWhenEditClicked();
                break;
            case R.id.tv_knowledge_login://跳转到登录
                LoginActivity.start(getActivity(), -1, null, null);
                break;
            case R.id.iv_back_top:
                // Guards the case where no child list has reported a scroll yet.
                if (pullToRefreshListView != null) {
                    pullToRefreshListView.smoothScrollToPositionFromTop(0, 0);
                }
                break;
        }
    }

    @Override
    public void onScrollBelow(int position, PullToRefreshListView view) {
        scrollPosition = position;
        pullToRefreshListView = view;
        // Threshold of 10 rows: a reported position of 12 shows the button, 9 hides it.
        if (scrollPosition >= 10) {
            ivBackTop.setVisibility(View.VISIBLE);
        } else {
            ivBackTop.setVisibility(View.GONE);
        }
    }

    //处理编辑按钮的点击事件
    private void dealWhenEditClicked() {
        Intent intent = new Intent();
        // size is 0 whenever the last rebuild had no diseases, including after logout because the
        // list is emptied first.
        if (size > 0) {//此处是判断用户是否登录，同时是否添加关键字
            intent.setClass(getActivity(), KnowlegeEditorKeyWordActivity.class);
        } else {
            intent.setClass(getActivity(), KnowlegeAddKeywordActivity.class);
        }
        getActivity().startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_knowlege_content;
    }

    public KnowledgeContentViewPagerFragment() {
        super();
    }

    @Override
    protected ArrayList<ViewPagerData> getFragments() {
        // Clearing and re-adding keeps the default tab at index 0, so disease i always lands at
        // index i + 1.
        mPagerDataList.clear();
        addDefaultPagerData();//在这里添加推荐的Tab
        // With no diseases only the default tab is returned and size is reset to 0.
        if (mDiseases == null || mDiseases.isEmpty()) {
            size = NO_DISEASE;
            return mPagerDataList;
        }
        size = mDiseases.size();
        for (int i = 0; i < size; i++) {
            addDiseasePagerData(mDiseases.get(i));
        }
        return mPagerDataList;
    }

    @Override
    protected void resetPageLimit() {
        pager.setOffscreenPageLimit(0);
    }

    @Override
    protected void setTabsValue() {
        super.setTabsValue();
        // Divider and indicator are hidden because getTabView marks the selected tab with its own
        // background instead.
        tabs.setDividerColor(Color.TRANSPARENT);
        tabs.setIndicatorColor(Color.TRANSPARENT);
    }

    private void addDefaultPagerData() {
        final ViewPagerData pagerData = new ViewPagerData();
        pagerData.tab = DEFAULT_TAB;
        KnowledgeContentListDefaultFragment fragment = new KnowledgeContentListDefaultFragment();
        fragment.setOnScrollBelowListentr(this);
        pagerData.fragment = fragment;
        mPagerDataList.add(pagerData);
    }

    private void addDiseasePagerData(KnowlegeSubscriptionEntity.Disease diseases) {
        final ViewPagerData pagerData = new ViewPagerData();
        // The disease name is both the tab label and the fragment's only argument.
        pagerData.tab = diseases.myDiseaseName;
        KnowledgeContentListFragment fragment = new KnowledgeContentListFragment();
        fragment.setOnScrollBelowListentr(this);
        pagerData.fragment = fragment;
        Bundle bundle = new Bundle();
        bundle.putString(DISEASE_NAME, diseases.myDiseaseName);
        pagerData.fragment.setArguments(bundle);
        mPagerDataList.add(pagerData);
    }

    @Override
    protected void initData() {
        setCurrentIndex();
    }

    @Override
    protected View getTabView(int index, int currentTab) {
        // Each call inflates a new tab view with no parent; the selected tab gets a drawable
        // background and different text color, the others keep the plain style.
        View view = View.inflate(HelperFactory.getInstance().getContext(), R.layout.ptt_tab_knowledge_subscribtion, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_tab);
        tv.setTextColor(0xff666666);
        tv.setText(mPagerDataList.get(index).tab);
        if (index == currentTab) {
            tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.ptt_shape_medicine_btn));
            tv.setTextColor(0xffffffff);
        }
        return view;
    }

    @Override
    protected boolean isAutoLoad() {
        return false;
    }

    private void setCurrentIndex() {//进来时设置当前的index
        // Example: if the extra matches mDiseases[1], position is 2 and the third tab opens; a
        // blank or unmatched id gives 0, the default tab.
        int position = getfirstInDiseaseIndexById(getActivity().getIntent().getStringExtra(DEFAULT_DISEASE_ID));
        UtilLog.d(TAG, "firstInDiseaseIndex:" + position);
        // Once a match has been applied, later calls always fall back to the default tab.
        if (isFirstIn && position != NO_DISEASE) {
            isFirstIn = false;
            setIndex(position);
        } else {
            setIndex(NO_DISEASE);
        }
    }

    @Override
    protected void onContentLayoutInit(View view) {
        // Runs the generated injector; the annotated view fields are null until this returns.
        ButterKnife.inject(this, view);
    }

    //登录状态的一些处理
    public void dealUnLoginStates() {
        mLlNotLogin.setVisibility(View.VISIBLE);//展示没有登录时的页面
        mLoginStates = UN_LOGIN;
        // If dealLoginStates stored the caller's list, this clears that same list object in place.
        if (mDiseases != null) {
            mDiseases.clear();
        }
        initPageData();
    }

    //登录状态的一些处理
    public void dealLoginStates(List<KnowlegeSubscriptionEntity.Disease> disease) {
        mLlNotLogin.setVisibility(View.GONE);
        mLoginStates = LOGIN;
        // The guide check runs before the disease list is replaced and the pages rebuilt.
        dealGuideView();
        // The cast requires the caller to pass an ArrayList or null; any other List type throws
        // ClassCastException.
        mDiseases = (ArrayList<KnowlegeSubscriptionEntity.Disease>) disease;
        // The icon must be set from the new list before initPageData rebuilds the tabs.
        initEditImg();
        initPageData();
    }

    private void dealGuideView() {//第一次进来时的一些处理,待讨论
        mSharedPreferences = getActivity().getSharedPreferences(KNOWELGE_CONFIG, Context.MODE_PRIVATE);
        String putDate = mSharedPreferences.getString(KNOWLEGE_GUIDE_DATE, "");
        // Posting the event is left to other EventBus subscribers.
        if (putDate.equals("")) {//表示第一次进入
            EventBus.getDefault().post(new ShowKnowledgeGuideEvent());
        }
    }

    private void initEditImg() {
        if (mDiseases != null && !mDiseases.isEmpty()) {//添加过疾病，展示编辑
            mIvEditKeywords.setImageResource(R.drawable.ptt_knowledge_updat_keyword);
        } else {
            mIvEditKeywords.setImageResource(R.drawable.ptt_knowledge_add_keyword);
        }
    }

    /**
     * Returns a tab index rather than a list index: the first matching disease position plus one,
     * or 0 when the id is blank or not found.
     */
    public int getfirstInDiseaseIndexById(String diseaseId) {
        UtilLog.d(TAG, "firstInDiseaseId:" + diseaseId);
        if (StringUtils.isBlank(diseaseId)) {
            return NO_DISEASE;
        }
        if (mDiseases != null && !mDiseases.isEmpty()) {
            int size = mDiseases.size();
            for (int i = 0; i < size; i++) {
                UtilLog.d(TAG, "mDiseases.get(" + i + "):" + mDiseases.get(i).myDiseaseId);
                // Comparing from the non-blank diseaseId side means a null myDiseaseId simply does
                // not match.
                if (diseaseId.equals(mDiseases.get(i).myDiseaseId)) {
                    return i + 1;//需要向后挪一个，因为默认是第一个
                }
            }
        }
        return NO_DISEASE;
    }

}
