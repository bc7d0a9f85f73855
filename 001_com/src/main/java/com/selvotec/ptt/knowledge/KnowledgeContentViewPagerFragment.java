/*
 * Hosts the knowledge tab as a view pager. Page 0 is always a fixed recommended tab and each later
 * page belongs to one subscribed disease, while a not-logged-in overlay covers the pages when
 * there is no login. Callers switch state through dealLoginStates or dealUnLoginStates, which
 * replace or empty mDiseases and call initPageData. The overridden getFragments rebuilds
 * mPagerDataList from mDiseases, and getTabView draws each tab from that list. Child list
 * fragments report their scroll position through onScrollBelow, which drives the back-to-top
 * button.
 */
package com.selvotec.ptt.knowledge;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.selvotec.ptt.knowledge.entity.KnowlegeSubscriptionEntity;
import com.selvotec.ptt.knowledge.entity.ShowKnowledgeGuideEvent;
import com.selvotec.ptt.knowledge.view.onScrollBelowListentr;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import com.selvotec.knowledge.fragment.PttAbsViewPagerFragment;

/**
 * 类描述：知识内容tab
 */
public class KnowledgeContentViewPagerFragment extends PttAbsViewPagerFragment implements onScrollBelowListentr {

    private static final String TAG = "KnowledgeContentViewPagerFragment";

    @InjectView(R.id.iv_edit_keywords) ImageView mIvEditKeywords;
    @InjectView(R.id.ll_edit) LinearLayout mLlEdit;
    @InjectView(R.id.ll_not_login) RelativeLayout mLlNotLogin;
    @InjectView(R.id.tv_knowledge_login) TextView mTvKnowledgeLogin;
    @InjectView(R.id.iv_back_top) ImageView ivBackTop;

    /**
     * Markers stored in mLoginStates by dealUnLoginStates and dealLoginStates.
     */
    private final int UN_LOGIN = 0x123;
    private final int LOGIN = 0x125;
    private final String DEFAULT_TAB = "推荐";
    /**
     * Value given to size when there are no disease pages; dealWhenEditClicked tests size > 0 to
     * pick the keyword screen.
     */
    private final int NO_DISEASE = 0;
    /**
     * Cleared the first time setCurrentIndex jumps to a disease page, so every later call lands on
     * page 0.
     */
    private boolean isFirstIn = true;
    private int mCurrentPosition;
    private String mCurrentTab;
    private int mLoginStates;
    private int size;//病种的总index
    /**
     * SharedPreferences file and key read by dealGuideView; an empty or absent value posts the
     * guide event.
     */
    private final String KNOWELGE_CONFIG = "guide_config";
    private final String KNOWLEGE_GUIDE_DATE = "guide_date";
    private SharedPreferences mSharedPreferences;
    /**
     * Replaced by dealLoginStates with the caller's list object, cast to ArrayList, so callers
     * must pass an ArrayList.
     */
    private ArrayList<KnowlegeSubscriptionEntity.Disease> mDiseases = new ArrayList<>();
    private ArrayList<ViewPagerData> mPagerDataList = new ArrayList<>();
    /**
     * DISEASE_NAME keys each disease page's argument bundle; DEFAULT_DISEASE_ID keys the activity
     * intent extra read in setCurrentIndex.
     */
    public static String DISEASE_NAME = "diseaseName";
    public static String DEFAULT_DISEASE_ID = "defaultdiseaseId";

    /**
     * Last values reported through onScrollBelow; the back-to-top click scrolls whichever list
     * reported most recently.
     */
    private int scrollPosition = -1;
    private PullToRefreshListView pullToRefreshListView;

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_knowlege_content;
    }

    @Override
    protected ArrayList<ViewPagerData> getFragments() {
        //一个fragment是推荐 其他fragment根据mDiseases.size()进行addData
        mPagerDataList.clear();
        // The default page is always added first, which is why disease positions elsewhere are
        // offset by one.
        addDefaultPagerData();
        if (mDiseases != null && !mDiseases.isEmpty()) {
            // size keeps the disease count for dealWhenEditClicked; two diseases give three pages,
            // with the diseases at indexes 1 and 2.
            size = mDiseases.size();
            for (int i = 0; i < size; i++) {
                addDiseasePagerData(mDiseases.get(i));
            }
        } else {
            // A null or empty list leaves only the default page and sets size to 0.
            size = NO_DISEASE;
            return mPagerDataList;
        }
        return mPagerDataList;
    }


    @Override
    protected void resetPageLimit() {
        // ViewPager raises an offscreen limit below 1 up to 1, so the neighbours of the current
        // page still stay alive.
        pager.setOffscreenPageLimit(0);
    }

    @Override
    protected void setTabsValue() {
        super.setTabsValue();
        // Colour 0 is fully transparent ARGB, hiding the divider and indicator; getTabView's
        // background marks the selected tab instead.
        tabs.setDividerColor(0);
        tabs.setIndicatorColor(0);
    }

    private void addDefaultPagerData() {
        ViewPagerData vp = new ViewPagerData();
        vp.tab = DEFAULT_TAB;
        KnowledgeContentListDefaultFragment fragment = new KnowledgeContentListDefaultFragment();
        // Every page registers this fragment as its scroll listener, so onScrollBelow hears from
        // whichever list is scrolled.
        fragment.setOnScrollBelowListentr(this);
        vp.fragment = fragment;
        mPagerDataList.add(vp);
    }

    private void addDiseasePagerData(KnowlegeSubscriptionEntity.Disease disease) {
        ViewPagerData vp = new ViewPagerData();
        vp.tab = disease.myDiseaseName;
        KnowledgeContentListFragment fragment = new KnowledgeContentListFragment();
        fragment.setOnScrollBelowListentr(this);
        vp.fragment = fragment;
        Bundle bundle = new Bundle();
        // The disease page receives only the disease name under DISEASE_NAME; the id is not put in
        // the bundle.
        bundle.putString(DISEASE_NAME, disease.myDiseaseName);
        vp.fragment.setArguments(bundle);
        mPagerDataList.add(vp);
    }

    @Override
    protected void initData() {
        setCurrentIndex();
    }

    @Override
    protected View getTabView(int currentIndex, int selectPosition) {
        // A fresh tab view is inflated on each call; the text is grey 0xff666666 unless
        // currentIndex equals selectPosition, where it turns white on the button drawable.
        View view = View.inflate(HelperFactory.getInstance().getContext(), R.layout.ptt_tab_knowledge_subscribtion, null);
        TextView tvTab = (TextView) view.findViewById(R.id.tv_tab);
        tvTab.setTextColor(0xff666666);
        tvTab.setText(mPagerDataList.get(currentIndex).tab);
        if (currentIndex == selectPosition) {
            tvTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.ptt_shape_medicine_btn));
            tvTab.setTextColor(0xffffffff);
        }
        return view;
    }

    @Override
    protected boolean isAutoLoad() {
        return false;
    }

    private void setCurrentIndex() {
        // Looks up the intent's DEFAULT_DISEASE_ID in mDiseases, so the list must already be set;
        // a blank or unknown id gives 0, the default page.
        int i = getfirstInDiseaseIndexById(getActivity().getIntent().getStringExtra(DEFAULT_DISEASE_ID));
        UtilLog.d(TAG, "firstInDiseaseIndex:" + i);
        // Example: an id matching mDiseases[1] gives i = 2, so the first entry opens page 2; after
        // that isFirstIn is false and every call resets to page 0.
        if (isFirstIn && i != 0) {
            isFirstIn = false;
            setIndex(i);
        } else {
            setIndex(0);
        }
    }

    @Override
    protected void onContentLayoutInit(View rootView) {
        // The @InjectView fields and click handlers stay null until this binding runs against the
        // inflated root.
        ButterKnife.inject(this, rootView);
    }

    @OnClick({R.id.iv_edit_keywords, R.id.tv_knowledge_login, R.id.iv_back_top})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_edit_keywords:
                // The pager index maps to its title through mPagerDataList, so that list must
                // match the pages on screen.
                mCurrentPosition = getCurrentTab();
                mCurrentTab = mPagerDataList.get(mCurrentPosition).tab;
                dealWhenEditClicked();
                break;
            case R.id.tv_knowledge_login:
                LoginActivity.start(getActivity(), -1, null, null);
                break;
            case R.id.iv_back_top:
                //滚动到顶部
                if (pullToRefreshListView != null) {
                    pullToRefreshListView.smoothScrollToPositionFromTop(0, 0);
                }
                break;
        }

    }

    /**
     * 回到顶部的按钮是否显示
     *
     * @param scrollPosition
     */
    @Override
    public void onScrollBelow(int scrollPosition, PullToRefreshListView pullToRefreshListView) {
        this.scrollPosition = scrollPosition;
        this.pullToRefreshListView = pullToRefreshListView;
        // Ten is the threshold: position 10 or more shows the button, and 9 or less hides it.
        if (scrollPosition >= 10) {
            ivBackTop.setVisibility(View.VISIBLE);
        } else {
            ivBackTop.setVisibility(View.GONE);
        }
    }

    private void dealWhenEditClicked() {
        Intent intent = new Intent();
        // size comes from the last getFragments call: with subscriptions the keyword editor opens,
        // otherwise the add-keyword screen.
        if (size > 0) {
            intent.setClass(getActivity(), KnowlegeEditorKeyWordActivity.class);
        } else {
            intent.setClass(getActivity(), KnowlegeAddKeywordActivity.class);
        }
        getActivity().startActivity(intent);
    }

    /**
     * 显示未登录的界面
     */
    public void dealUnLoginStates() {
        mLlNotLogin.setVisibility(View.VISIBLE);
        mLoginStates = UN_LOGIN;
        // Emptying mDiseases means getFragments, when next called, yields only the default page
        // and size 0.
        if (mDiseases != null) {
            mDiseases.clear();
        }
        initPageData();
    }

    public void dealLoginStates(List<KnowlegeSubscriptionEntity.Disease> subscription) {
        mLlNotLogin.setVisibility(View.GONE);
        mLoginStates = LOGIN;
        // dealGuideView runs before mDiseases is replaced and posts its event whatever the
        // subscriptions are.
        dealGuideView();
        // Keeps the caller's list object rather than a copy; a null list makes getFragments and
        // initEditImg take their empty branch.
        mDiseases = (ArrayList<KnowlegeSubscriptionEntity.Disease>) subscription;
        // Must follow the assignment because the icon is chosen from the new list.
        initEditImg();
        initPageData();
    }

    private void dealGuideView() {
        mSharedPreferences = getActivity().getSharedPreferences(KNOWELGE_CONFIG, Context.MODE_PRIVATE);
        // The default "" makes a missing key count as unset, so ShowKnowledgeGuideEvent is posted
        // on the default EventBus.
        if (mSharedPreferences.getString(KNOWLEGE_GUIDE_DATE, "").equals("")) {
            EventBus.getDefault().post(new ShowKnowledgeGuideEvent());
        }
    }

    private void initEditImg() {
        if (mDiseases != null && !mDiseases.isEmpty()) {
            mIvEditKeywords.setImageResource(R.drawable.ptt_knowledge_updat_keyword);
        } else {
            //添加关键字的按钮
            mIvEditKeywords.setImageResource(R.drawable.ptt_knowledge_add_keyword);
        }
    }

    //返回目标病种所在的index
    public int getfirstInDiseaseIndexById(String firstInDiseaseId) {
        UtilLog.d(TAG, "firstInDiseaseId:" + firstInDiseaseId);
        // commons-lang isBlank treats null, empty and whitespace-only ids alike.
        if (StringUtils.isBlank(firstInDiseaseId)) {
            return 0;
        }
        if (mDiseases == null || mDiseases.isEmpty()) {
            return 0;
        }
        // This local size shadows the field and leaves it untouched.
        int size = mDiseases.size();
        for (int i = 0; i < size; i++) {
            UtilLog.d(TAG, "mDiseases.get(" + i + "):" + mDiseases.get(i).myDiseaseId);
            // equals is called on the argument, so a null myDiseaseId just fails to match; if ids
            // repeat, the first match wins.
            if (firstInDiseaseId.equals(mDiseases.get(i).myDiseaseId)) {
                //因为推荐的index = 0
                return i + 1;
            }
        }
        // A missing id also returns 0, so callers cannot tell "not found" from the default tab.
        return 0;
    }
}
