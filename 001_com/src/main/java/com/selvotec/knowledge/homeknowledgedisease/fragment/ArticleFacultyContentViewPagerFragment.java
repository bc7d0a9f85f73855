/*
 * Shows a tabbed pager of content lists: a fixed default tab first, then one tab per faculty taken
 * from the entity passed to initData. initData stores the faculty list, builds a popup with a
 * single-select tag grid, and then starts page setup. Picking a tag jumps to the matching pager
 * tab, shifted by one for the default tab. Three type buttons toggle a per-tab filter code that
 * goes to the current list fragment and is recorded by tab index, and getTabView restores the
 * buttons from that record for the selected tab. Child lists report their scroll position back,
 * which drives a back-to-top button.
 */
package com.selvotec.knowledge.homeknowledgedisease.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.pullview.PullToRefreshListView;
import com.selvotec.android.base.components.viewpager.ViewPagerData;
import com.selvotec.biz.telorder.widget.FlowLayout;
import com.selvotec.biz.telorder.widget.TagAdapter;
import com.selvotec.biz.telorder.widget.TagFlowLayout;
import com.selvotec.knowledge.entity.KnowlegeFacultyListEntity;
import com.selvotec.knowledge.fragment.PttAbsViewPagerFragment;
import com.selvotec.knowledge.homeknowledgedisease.activity.ArticleFacultyActivity;
import com.selvotec.ptt.knowledge.view.onScrollBelowListentr;

import java.util.ArrayList;
import java.util.HashMap;

public class ArticleFacultyContentViewPagerFragment extends PttAbsViewPagerFragment implements onScrollBelowListentr {
    @InjectView(R.id.ll_edit)
    LinearLayout llEdit;
    @InjectView(R.id.iv_back_top)
    ImageView ivBackTop;
    @InjectView(R.id.rl_unfold)
    RelativeLayout rlUnfold;
    @InjectView(R.id.tv_shadow)
    TextView tvShadow;
    @InjectView(R.id.tv_unfold)
    TextView tvUnfold;
    @InjectView(R.id.tv_article)
    TextView tvArticle;
    @InjectView(R.id.tv_audio)
    TextView tvAudio;
    @InjectView(R.id.tv_video)
    TextView tvVideo;
    @InjectView(R.id.v_line)
    View vline;

    /**
     * The list that most recently reported a scroll. The back-to-top click scrolls this list, and
     * the field stays null until some child has reported.
     */
    private PullToRefreshListView pullToRefreshListView;
    private TagFlowLayout mFacultyTagFlowLayout;
    private TagAdapter<KnowlegeFacultyListEntity.Faculty> mFacultyListTagAdapter;
    private final String DEFAULT_TAB = "全部";
    /**
     * Set to the current tab's fragment in onClick just before that fragment's list is refreshed.
     */
    private ArticleFacultyContentListFragment mCurrentArticleFacultyContentListFragment;
    /**
     * initData replaces this list with the entity's list. The cast there requires facultylist to
     * be an ArrayList at runtime.
     */
    private ArrayList<KnowlegeFacultyListEntity.Faculty> mFacultyList = new ArrayList<>();
    private KnowlegeFacultyListEntity.Content mKnowlegeFacultyListContentEntity;
    private ArrayList<ViewPagerData> mPagerDataList = new ArrayList<>();
    /**
     * Pager tab index captured when the popup opens. Tab 0 is the default tab, so faculty i sits
     * at tab i + 1.
     */
    private int mSelectedIndex;
    /**
     * Bundle keys read by each page's list fragment.
     */
    public static String FACULTY_NAME = "facultyName";
    public static String FACULTY_ID = "facultyId";
    /**
     * Selection state of the type buttons. After any of the methods below runs, at most one of
     * these four flags is true.
     */
    private boolean articleSelected;
    private boolean audioSelected;
    private boolean videoSelected;
    private boolean askSelected;
    private Drawable mArrowIcon;
    private PopupWindow mPopupWindow;
    private View mPopupWindowView;
    /**
     * Stays at -1 until a child list reports its first scroll.
     */
    private int scrollPosition = -1;
    /**
     * Tag index last picked in the popup, or -1 before any pick. It is applied again whenever the
     * popup view is rebuilt.
     */
    private int facultyPosition = -1;
    /**
     * Keys are tab indices as strings, with "0" for the default tab. Values are the filter code
     * last sent for that tab, or "" after a button was switched off.
     */
    private HashMap<String, String> mArticleTypeSelect = new HashMap<>();//每个科室对应不同的文章类型
    @Override
    protected void onContentLayoutInit(View contentView) {
        // Binds the @InjectView fields and the onClick handlers. None of those views can be used
        // before this runs.
        ButterKnife.inject(this,contentView);
    }

    @Override
    public void onDestroyView() {
        // The popup is dismissed first, so a window anchored to vline does not stay on screen once
        // the view hierarchy is destroyed.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        super.onDestroyView();
    }

    public void initData(KnowlegeFacultyListEntity.Content content) {
        mKnowlegeFacultyListContentEntity = content;
        // The popup is built only when the entity carries at least one faculty.
        if(mKnowlegeFacultyListContentEntity != null && mKnowlegeFacultyListContentEntity.facultylist != null && mKnowlegeFacultyListContentEntity.facultylist.size() > 0){
            mFacultyList = (ArrayList<KnowlegeFacultyListEntity.Faculty>) mKnowlegeFacultyListContentEntity.facultylist;
            initPopupWindowView();
            initPopupWindow();
        }else{
            // With no faculties the edit bar is hidden, and mPopupWindow and the adapter are never
            // created.
            llEdit.setVisibility(View.GONE);
        }
        // Page setup runs last in both branches, after mFacultyList and the popup are ready.
        initPageData();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_article_faculty_content_viewpager;
    }

    /**
     * 按系统版本移除全局布局监听
     */
    @SuppressWarnings("deprecation")
    public static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // Before API 16 only the older removal method exists; from 16 on, the renamed method is
        // used.
        if (Build.VERSION.SDK_INT < 16) {
            v.getViewTreeObserver().removeGlobalOnLayoutListener(
                    listener);
        } else {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    private void initPopupWindowView() {
        mPopupWindowView = View.inflate(HelperFactory.getInstance().getContext(), R.layout.popup_window_article_faculty,
                null);
        LinearLayout llFaculty = (LinearLayout) mPopupWindowView.findViewById(R.id.llayout_faculty);
        mFacultyTagFlowLayout = (TagFlowLayout) mPopupWindowView.findViewById(R.id.flow_layout_faculty);
        // The unfold toggle appears only when there are more than three faculties: three keep it
        // hidden, four show it.
        if (mFacultyList.size() <= 3) {
            rlUnfold.setVisibility(View.GONE);
        } else {
            rlUnfold.setVisibility(View.VISIBLE);
        }

        // The first call builds and configures the adapter. Later calls reuse it and only swap in
        // the new data.
        if (mFacultyListTagAdapter == null) {
            mFacultyTagFlowLayout.setMaxSelectCount(1);
            mFacultyTagFlowLayout.setIsReverseSelected(false);
            mFacultyTagFlowLayout.setExpandBtn(null);
            // This listener removes itself on the first global layout pass and does nothing else.
            mFacultyTagFlowLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            ArticleFacultyContentViewPagerFragment.
                                    removeOnGlobalLayoutListener(mFacultyTagFlowLayout, this);
                        }
                    });


            final LayoutInflater mInflater = LayoutInflater.from(getActivity());
            mFacultyTagFlowLayout.setFlowTagSelectedColor(R.color.common_blue);
            mFacultyTagFlowLayout.setFlowTagUnSelectedColor(R.color.common_g2);
            // Inflates one TextView per faculty, showing its name, without attaching it to the
            // flow layout.
            mFacultyListTagAdapter = new TagAdapter<KnowlegeFacultyListEntity.Faculty>(mFacultyList) {

                @Override
                public View getView(FlowLayout parent, int position, KnowlegeFacultyListEntity.Faculty tag) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.article_faculty_item,
                            mFacultyTagFlowLayout, false);
                    tv.setText(tag.name);
                    return tv;
                }
            };
            mFacultyTagFlowLayout.setAdapter(mFacultyListTagAdapter);
            mFacultyTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The tag index is mapped to the pager index by adding one for the default
                    // tab. For example, tag 0 opens tab 1, the first faculty tab.
                    facultyPosition = position;
                    setIndex(position + 1);
                    hidePopupWindow();
                    mFacultyListTagAdapter.setSelectedPos(position);
                    return true;
                }
            });
        } else {
            // Reuse path: the old checked positions are cleared so a stale selection does not
            // carry over to the new list, and the block below then restores facultyPosition.
            mFacultyListTagAdapter.mTagDatas = mFacultyList;
            mFacultyListTagAdapter.mCheckedPosList.clear();
            mFacultyListTagAdapter.notifyDataChanged();
        }

        if (facultyPosition >= 0) {
            mFacultyListTagAdapter.setSelectedPos(facultyPosition);
        }
        setScrollViewHeight(llFaculty,mFacultyList.size());
    }

    private void setScrollViewHeight(LinearLayout ll , int size) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll.getLayoutParams();
        // More than 15 tags fix the popup's height at 800 pixels. At 15 or fewer, the height from
        // the layout is kept.
        if(size > 15){
            lp.height = 800;
        }
        ll.setLayoutParams(lp);
    }

    private void initPopupWindow() {
        mPopupWindow = new PopupWindow(mPopupWindowView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // Sets a transparent background drawable on the popup window.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Whatever path dismisses the popup, the shadow overlay is hidden with it.
                tvShadow.setVisibility(View.GONE);
            }
        });
    }

    private void hidePopupWindow() {
        // The toggle label and down arrow are reset even when the popup is not currently showing.
        mArrowIcon = getResources().getDrawable(R.drawable.arrow_down_blue);
        mArrowIcon.setBounds(0, 0, mArrowIcon.getMinimumWidth(), mArrowIcon.getMinimumHeight());
        tvUnfold.setText("展开");
        tvUnfold.setCompoundDrawables(null, null, mArrowIcon, null);
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private void showPopupWindow() {
        // Syncs the popup selection with the current tab before showing it. For example, tab 3
        // selects tag 2, while the default tab (0) leaves the selection unchanged.
        mSelectedIndex = getCurrentTab();

        updateCheckBoxState();
        mArrowIcon = getResources().getDrawable(R.drawable.arrow_up_blue);
        mArrowIcon.setBounds(0, 0, mArrowIcon.getMinimumWidth(), mArrowIcon.getMinimumHeight());
        tvUnfold.setText("收起");
        tvUnfold.setCompoundDrawables(null, null, mArrowIcon, null);
        tvShadow.setVisibility(View.VISIBLE);
        // The popup drops down beneath the v_line divider.
        mPopupWindow.showAsDropDown(vline);
    }

    private void updateCheckBoxState() {
        if (mSelectedIndex >= 1) {
            mFacultyListTagAdapter.setSelectedPos(mSelectedIndex - 1);
            mFacultyListTagAdapter.notifyDataChanged();
        }
    }

    @Override
    protected ArrayList<ViewPagerData> getFragments() {
        // The page list is rebuilt from scratch on every call. The default tab is always first, so
        // the size is the faculty count plus one, and a null or empty list yields only the default
        // tab.
        mPagerDataList.clear();
        addDefaultPagerData();
        if (mFacultyList == null || mFacultyList.isEmpty())
            return mPagerDataList;
        int facultySize = mFacultyList.size();
        for (int i = 0; i < facultySize; i++) {
            addDiseasePagerData(mFacultyList.get(i));
        }
        return mPagerDataList;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void resetPageLimit() {
        pager.setOffscreenPageLimit(0);
    }

    @Override
    protected void setTabsValue() {
        super.setTabsValue();
        // A color value of 0 is fully transparent, which hides the strip's divider and indicator.
        tabs.setDividerColor(0);
        tabs.setIndicatorColor(0);
    }

    private void addDefaultPagerData() {
        final ViewPagerData defaultPagerData = new ViewPagerData();
        defaultPagerData.tab = DEFAULT_TAB;
        // Every page gets its own list fragment, with this fragment as its scroll listener.
        final ArticleFacultyContentListFragment fragment = new ArticleFacultyContentListFragment();
        fragment.setOnScrollBelowListener(this);
        defaultPagerData.fragment = fragment;
        boolean hasSecondFaculty = false;

        // Same test as in initData: true exactly when the entity has at least one faculty.
        if(mKnowlegeFacultyListContentEntity != null && mKnowlegeFacultyListContentEntity.facultylist != null && mKnowlegeFacultyListContentEntity.facultylist.size() > 0){
            hasSecondFaculty = true;
        }

        final Bundle bundle = new Bundle();
        bundle.putString(FACULTY_NAME, DEFAULT_TAB);
        // With faculties, the default tab queries the entity's facultyIds. Otherwise it falls back
        // to the activity's static facultyId.
        bundle.putString(FACULTY_ID, hasSecondFaculty ? mKnowlegeFacultyListContentEntity.facultyIds : ArticleFacultyActivity.facultyId);
        defaultPagerData.fragment.setArguments(bundle);
        mPagerDataList.add(defaultPagerData);
    }

    private void addDiseasePagerData(KnowlegeFacultyListEntity.Faculty faculty) {
        final ViewPagerData diseasePagerData = new ViewPagerData();
        diseasePagerData.tab = faculty.name;
        final ArticleFacultyContentListFragment fragment = new ArticleFacultyContentListFragment();
        fragment.setOnScrollBelowListener(this);
        diseasePagerData.fragment = fragment;
        final Bundle bundle = new Bundle();
        // Faculty tabs receive only FACULTY_ID; FACULTY_NAME is put only on the default tab.
        bundle.putString(FACULTY_ID, faculty.facultyid);
        diseasePagerData.fragment.setArguments(bundle);
        mPagerDataList.add(diseasePagerData);
    }

    @Override
    protected boolean isAutoLoad() {
        return false;
    }

    @Override
    protected View getTabView(int position, int selectedPosition) {
        // An open popup is closed before the tab views are built.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            hidePopupWindow();
        }

        // Restores the type buttons recorded for the selected tab. For example, pressing audio on
        // tab 2 stores "2" → "3", so selecting tab 2 again highlights audio. A missing or empty
        // entry clears all the buttons.
        String currentArticleType = mArticleTypeSelect.get(String.valueOf(selectedPosition));
        if (currentArticleType != null) {
            switch (currentArticleType) {
                case "1":
                    tvArticle.setTextColor(Color.parseColor("#46A0F0"));
                    tvAudio.setTextColor(Color.parseColor("#646464"));
                    tvVideo.setTextColor(Color.parseColor("#646464"));
                    tvArticle.setSelected(true);
                    tvVideo.setSelected(false);
                    tvAudio.setSelected(false);
                    articleSelected = true;
                    videoSelected = false;
                    askSelected = false;
                    audioSelected = false;
                    break;
                case "3":
                    tvAudio.setTextColor(Color.parseColor("#46A0F0"));
                    tvArticle.setTextColor(Color.parseColor("#646464"));
                    tvVideo.setTextColor(Color.parseColor("#646464"));
                    tvArticle.setSelected(false);
                    tvVideo.setSelected(false);
                    tvAudio.setSelected(true);
                    articleSelected = false;
                    videoSelected = false;
                    askSelected = false;
                    audioSelected = true;
                    break;
                case "5":
                    tvVideo.setTextColor(Color.parseColor("#46A0F0"));
                    tvArticle.setTextColor(Color.parseColor("#646464"));
                    tvAudio.setTextColor(Color.parseColor("#646464"));
                    tvArticle.setSelected(false);
                    tvVideo.setSelected(true);
                    tvAudio.setSelected(false);
                    articleSelected = false;
                    videoSelected = true;
                    askSelected = false;
                    audioSelected = false;
                    break;
                // "7" highlights none of the three buttons and sets only askSelected.
                case "7":
                    tvArticle.setTextColor(Color.parseColor("#646464"));
                    tvAudio.setTextColor(Color.parseColor("#646464"));
                    tvVideo.setTextColor(Color.parseColor("#646464"));
                    tvArticle.setSelected(false);
                    tvVideo.setSelected(false);
                    tvAudio.setSelected(false);
                    articleSelected = false;
                    videoSelected = false;
                    askSelected = true;
                    audioSelected = false;
                    break;
                default:
                    resetAllArticleBtnTypeStatus();
                    break;
            }
        } else {
            resetAllArticleBtnTypeStatus();
        }

        // Publishes the restored video state to the host activity. The cast assumes the host is an
        // ArticleFacultyActivity.
        ArticleFacultyActivity articleFacultyActivity = (ArticleFacultyActivity) getActivity();
        if (articleFacultyActivity != null) {
            articleFacultyActivity.isFiltVideo = videoSelected;
        }

        // Each call inflates a fresh tab view. The tab at selectedPosition gets the button shape
        // and white text, and every other tab uses grey text.
        final View view = View.inflate(HelperFactory.getInstance().getContext(), R.layout.tab_article_faculty_content_viewpager_subscribtion, null);
        TextView tab = (TextView) view.findViewById(R.id.tv_tab);
        tab.setTextColor(0xFF666666);
        tab.setText(mPagerDataList.get(position).tab);
        if (position == selectedPosition) {
            tab.setBackgroundDrawable(getResources().getDrawable(R.drawable.ptt_shape_medicine_btn));
            tab.setTextColor(Color.WHITE);
        }
        return view;
    }

    @Override
    public void onScrollBelow(int position, PullToRefreshListView pullToRefreshListView) {
        scrollPosition = position;
        this.pullToRefreshListView = pullToRefreshListView;
        // The back-to-top button shows from position 10 onward: position 9 hides it, position 10
        // shows it.
        if (scrollPosition >= 10) {
            ivBackTop.setVisibility(View.VISIBLE);
        } else {
            ivBackTop.setVisibility(View.GONE);
        }
    }

    private void articleClickChangeStatus() {
        // Toggles the article button, so a second press turns it off. The other buttons are always
        // cleared, which keeps the buttons mutually exclusive.
        articleSelected = !articleSelected;
        if (articleSelected) {
            tvArticle.setTextColor(Color.parseColor("#46A0F0"));
        } else {
            tvArticle.setTextColor(Color.parseColor("#646464"));
        }
        tvAudio.setTextColor(Color.parseColor("#646464"));
        tvVideo.setTextColor(Color.parseColor("#646464"));
        tvArticle.setSelected(articleSelected);
        tvAudio.setSelected(false); audioSelected = false;
        tvVideo.setSelected(false); videoSelected = false;
        askSelected = false;
    }

    private void audioClickChangeStatus() {
        // Same toggle pattern as the article button, applied to audio.
        audioSelected = !audioSelected;
        if (audioSelected) {
            tvAudio.setTextColor(Color.parseColor("#46A0F0"));
        } else {
            tvAudio.setTextColor(Color.parseColor("#646464"));
        }
        tvArticle.setTextColor(Color.parseColor("#646464"));
        tvVideo.setTextColor(Color.parseColor("#646464"));
        tvAudio.setSelected(audioSelected);
        tvArticle.setSelected(false); articleSelected = false;
        tvVideo.setSelected(false); videoSelected = false;
        askSelected = false;
    }

    private void videoClickChangeStatus() {
        // Same toggle pattern, applied to video. The activity's flag is updated afterwards in
        // onClick.
        videoSelected = !videoSelected;
        if (videoSelected) {
            tvVideo.setTextColor(Color.parseColor("#46A0F0"));
        } else {
            tvVideo.setTextColor(Color.parseColor("#646464"));
        }
        tvArticle.setTextColor(Color.parseColor("#646464"));
        tvAudio.setTextColor(Color.parseColor("#646464"));
        tvVideo.setSelected(videoSelected);
        tvArticle.setSelected(false); articleSelected = false;
        tvAudio.setSelected(false); audioSelected = false;
        askSelected = false;
    }

    /**
     * Clears every button and flag, and also resets the activity's video filter flag.
     */
    private void resetAllArticleBtnTypeStatus(){
        tvArticle.setTextColor(Color.parseColor("#646464"));
        tvAudio.setTextColor(Color.parseColor("#646464"));
        tvVideo.setTextColor(Color.parseColor("#646464"));
        tvArticle.setSelected(false); tvVideo.setSelected(false); tvAudio.setSelected(false);
        articleSelected = false; videoSelected = false; askSelected = false;audioSelected = false;
        ArticleFacultyActivity articleFacultyActivity = (ArticleFacultyActivity) getActivity();
        if (articleFacultyActivity != null) {
            articleFacultyActivity.isFiltVideo = false;
        }
    }

    @OnClick({R.id.tv_shadow, R.id.iv_back_top, R.id.rl_unfold, R.id.tv_article, R.id.tv_audio, R.id.tv_video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_shadow:
                hidePopupWindow();
                break;
            case R.id.iv_back_top:
                if (pullToRefreshListView != null) {
                    // Smoothly scrolls the last reporting list back to its first row.
                    pullToRefreshListView.smoothScrollToPositionFromTop(0, 0);
                }
                break;
            case R.id.rl_unfold:
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    hidePopupWindow();
                } else {
                    showPopupWindow();
                }
                break;
            case R.id.tv_article:
                articleClickChangeStatus();
                // The current tab's list is refreshed with "1" when article is on, or "" when it
                // is off. The same code is recorded for this tab so that getTabView can restore
                // it.
                mCurrentArticleFacultyContentListFragment = (ArticleFacultyContentListFragment) mPagerDataList.get(getCurrentTab()).fragment;
                mCurrentArticleFacultyContentListFragment.refreshList(articleSelected ? "1" : "");
                mArticleTypeSelect.put(getCurrentTab() + "",articleSelected ? "1" : "");

                break;
            case R.id.tv_audio:
                audioClickChangeStatus();
                // Same flow as the article button, with code "3".
                mCurrentArticleFacultyContentListFragment = (ArticleFacultyContentListFragment) mPagerDataList.get(getCurrentTab()).fragment;
                mCurrentArticleFacultyContentListFragment.refreshList(audioSelected ? "3" : "");
                mArticleTypeSelect.put(getCurrentTab() + "",audioSelected ? "3" : "");

                break;
            case R.id.tv_video:
                videoClickChangeStatus();
                // Same flow as the article button, with code "5".
                mCurrentArticleFacultyContentListFragment = (ArticleFacultyContentListFragment) mPagerDataList.get(getCurrentTab()).fragment;
                mCurrentArticleFacultyContentListFragment.refreshList(videoSelected ? "5" : "");
                mArticleTypeSelect.put(getCurrentTab() + "",videoSelected ? "5" : "");

                break;
            default:
                break;
        }
        // The activity flag is rewritten after every click, including shadow and back-top clicks,
        // which leave videoSelected unchanged.
        ArticleFacultyActivity articleFacultyActivity = (ArticleFacultyActivity) getActivity();
        if (articleFacultyActivity != null) {
            articleFacultyActivity.isFiltVideo = videoSelected;
        }
    }

}
