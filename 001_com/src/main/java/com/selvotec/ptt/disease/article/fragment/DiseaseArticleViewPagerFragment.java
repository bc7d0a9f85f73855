/*
 * Shows a tab strip and pager with one DiseaseArticleListFragment per article category, plus a
 * popup of checkboxes for jumping to a tab. setArticleCategoryEntity stores the categories, builds
 * the tab names and calls the base class's initPageData. getFragments creates the pages and
 * records the tab count, and initData builds the popup from that count, so the pages must be built
 * before initData runs. The popup opens from the down arrow and closes on the shadow, a checkbox,
 * a page change or a second tap on the arrow.
 */
package com.selvotec.ptt.disease.article.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.viewpager.ViewPagerData;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.base.components.lazyviewpager.LazyViewPager;
import com.selvotec.ptt.disease.article.entity.ArticleCategoryEntity;
import com.selvotec.ptt.doctorcomment.base.TextViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 百科文章详情fragment下方带viewpager
 */
public class DiseaseArticleViewPagerFragment extends TextViewPagerFragment {


    /**
     * Set through setArticleCategoryEntity from DiseaseArticleFragment.dealSuccess; getFragments
     * reads each category's disease id and category id from it.
     */
    private ArticleCategoryEntity articleCategoryEntity;
    private String[] mArrayTabs;
    private Fragment fragment;
    private ArrayList<ViewPagerData> mList;

    private PopupWindow mPopupWindow;
    private View mPopupWindowView;
    private FlowLayout fl_view;
    /**
     * Checkbox k stands for tab k+1; tab 0 has no checkbox.
     */
    private List<CheckBox> checkBoxList;
    /**
     * Tab index read when the popup opens, used to pick which checkbox to check.
     */
    private int mSelectedIndex;



    private int mViewPagerLength;

    private DisplayMetrics dm;

    @InjectView(R.id.iv_down_arrow)
    ImageView ivDownArrow;
    @InjectView(R.id.tv_shadow)
    TextView tvShadow;
    @InjectView(R.id.ll_down_arrow)
    LinearLayout llDownArrow;

    public DiseaseArticleViewPagerFragment() {
        super();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_disease_article_viewpager;
    }

    @Override
    protected void onContentLayoutInit(final View currentContentView) {
        ButterKnife.inject(this, currentContentView);
    }

    /**
     * The only caller shown passes two or more categories.
     */
    public void setArticleCategoryEntity(ArticleCategoryEntity articleCategoryEntity) {
        this.articleCategoryEntity = articleCategoryEntity;
        setArrayTabs();
    }

    public void setArrayTabs() {
        // Names are copied one per tab, so the tabs line up with the category indexes used in
        // getFragments.
        int length = articleCategoryEntity.getContent().size();
        mArrayTabs = new String[length];
        for (int i = 0; i < length; i++) {
            mArrayTabs[i] = articleCategoryEntity.getContent().get(i).getCategoryName();
        }
        if (mArrayTabs.length <= 4) {//4个以下隐藏右侧按钮
            llDownArrow.setVisibility(View.GONE);
        }
        initPageData();
    }

    @Override
    protected ArrayList<ViewPagerData> getFragments() {
        mList = new ArrayList<>();
        // Recorded here so initPopupWindowView knows how many checkboxes to create.
        mViewPagerLength = mArrayTabs.length;
        for (int i = 0; i < mViewPagerLength; i++) {
            ViewPagerData data = new ViewPagerData();
            fragment = new DiseaseArticleListFragment();
            Bundle bundle = new Bundle();
            // Each page gets its own category's disease id and category id as arguments, which
            // DiseaseArticleListFragment.init reads.
            bundle.putString("diseaseId", articleCategoryEntity.getContent().get(i).getDiseaseId());
            bundle.putString("categoryId", articleCategoryEntity.getContent().get(i).getCategoryId());
            fragment.setArguments(bundle);
            data.fragment = fragment;
            data.tab = mArrayTabs[i];
            mList.add(data);
        }
        return mList;
    }

    @Override
    protected void initData() {
        initPopupWindowView();
        initPopupWindow();
        setListener();
        // Opens on tab 0, which the popup treats as the "all" tab and gives no checkbox.
        setIndex(0);
    }

    private void setListener() {
        ivDownArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The arrow toggles: a second tap closes the popup, and the dismiss listener then
                // restores the arrow's icon.
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    showPopupWindow();
                }
            }
        });
        tvShadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopupWindow();
            }
        });
    }

    @Override
    protected void setTabsValue() {
        super.setTabsValue();
        // dm is set here, so setTabsValue must run before initPopupWindowView, which uses dm to
        // size its checkboxes.
        dm = HelperFactory.getInstance().getContext().getResources().getDisplayMetrics();
        tabs.setShouldExpand(false);
        tabs.setDividerColor(Color.TRANSPARENT);
        // The 0.5dp underline is converted to pixels with the screen density; e.g. at density 2
        // this gives 1.0, cast to 1 pixel.
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                0.5f, dm));
        //当切换viewpager时，hide弹出window
        tabs.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                hidePopupWindow();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    private void initPopupWindowView() {
        mPopupWindowView = View.inflate(HelperFactory.getInstance().getContext(), R.layout.ptt_popup_window_disease_article, null);
        fl_view = (FlowLayout) mPopupWindowView.findViewById(R.id.fl_view);
        fl_view.setHorizontalSpacing(40);
        fl_view.setVerticalSpacing(30);
        // Example: with tabs all, A, B and C, the loop creates checkboxes for A, B and C at
        // indexes 0 to 2, one below their tab index.
        checkBoxList = new ArrayList<>();
        for (int i = 1; i < mViewPagerLength; i++) {//初始下标为1
            CheckBox checkBox = (CheckBox) View.inflate(HelperFactory.getInstance().getContext(), R.layout.ptt_checkbox_disease_article, null);
            checkBox.setText(mArrayTabs[i]);
            checkBox.setHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    35, dm));
            // Each listener keeps its own tab index i, so a click selects that tab.
            checkBox.setOnClickListener(new CheckListener(i));
            checkBoxList.add(checkBox);
            fl_view.addView(checkBox);
        }
    }

    private void initPopupWindow() {
        mPopupWindow = new PopupWindow(mPopupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Runs on every dismissal, whether from the arrow, the shadow, a checkbox or a page
        // change, so the arrow and shadow return to their closed state.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivDownArrow.setImageResource(R.drawable.ptt_down_disease_article);
                tvShadow.setVisibility(View.GONE);
            }
        });
    }

    private void hidePopupWindow() {
        // The null check covers page changes that happen before initData has created the popup.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private void showPopupWindow() {
        // 显示PopupWindow
        mSelectedIndex = getTabPosition();
        updateCheckBoxState();

        ivDownArrow.setImageResource(R.drawable.ptt_up_disease_article);//切换成向上箭头的图标
        tvShadow.setVisibility(View.VISIBLE);//显示阴影
        mPopupWindow.showAsDropDown(ivDownArrow);
    }

    private void updateCheckBoxState() {
        for (CheckBox checkBox : checkBoxList) {
            checkBox.setChecked(false);
        }
        if (mSelectedIndex >= 1) {//0代表全部
            // Example: with tab 3 selected, checkBoxList.get(2) is checked; tab 0 leaves every box
            // unchecked.
            checkBoxList.get(mSelectedIndex - 1).setChecked(true);
        }
    }

    private class CheckListener implements View.OnClickListener {

        private int j;

        public CheckListener(int j) {
            this.j = j;
        }

        @Override
        public void onClick(View v) {
            // Switches the pager to tab j first, then closes the popup, whose dismiss listener
            // resets the arrow.
            setIndex(j);
            hidePopupWindow();
        }
    }
}
