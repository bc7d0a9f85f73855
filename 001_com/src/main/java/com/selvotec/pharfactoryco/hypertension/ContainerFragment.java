/*
 * Holds two child fragments in one FrameLayout and switches between them: a diary list with page
 * type DONE and a ChartFragment. Each child is created and added on its first show, and afterwards
 * is only shown or hidden, so its state survives switches. init binds the views and shows the
 * diary list first. showFragmentByType chooses which child to show, and getCurrentFragment and
 * getCurrentFragmentType report which one is visible.
 */
package com.selvotec.pharfactoryco.hypertension;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.pharfactoryco.hypertension.entity.AdviceFragmentType;

public class ContainerFragment extends AbsBaseFragment {

    @InjectView(R.id.fl_container)
    FrameLayout flContainer;

    HyperTensionDiaryListFragment mDataFragment;

    AbsBaseDragListFragment mChartFragment;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Marked successful at once, because this fragment loads nothing itself and its children
        // manage their own states.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        ButterKnife.inject(this, contentView);

        showDataFragment();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.container_fragment_layout;
    }

    private void showDataFragment() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (mDataFragment == null) {
            mDataFragment = new HyperTensionDiaryListFragment();
            // The page type is set before the add, so the list already has it when it starts.
            mDataFragment.setPageType("DONE");
            transaction.add(R.id.fl_container, mDataFragment);
        } else {
            transaction.show(mDataFragment);
        }
        // The chart fragment does not exist until it is first shown, hence the null check.
        if (mChartFragment != null && !mChartFragment.isHidden()) {
            transaction.hide(mChartFragment);
        }
        // commitAllowingStateLoss lets the switch go through even after state has been saved, and
        // the switch is lost if the activity is then recreated.
        transaction.commitAllowingStateLoss();
    }

    private void showChartFragment() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (mChartFragment == null) {
            mChartFragment = new ChartFragment();
            transaction.add(R.id.fl_container, mChartFragment);
        } else {
            transaction.show(mChartFragment);
        }
        // The diary fragment exists by this point because init shows it first.
        transaction.hide(mDataFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Returns null while both children are visible; when the chart is hidden or absent it returns
     * the diary fragment, which is null before init.
     */
    public AbsBaseDragListFragment getCurrentFragment() {
        if (mChartFragment != null && !mChartFragment.isHidden()) {
            if (mDataFragment != null && !mDataFragment.isHidden()) {
                return null;
            }
            return mChartFragment;
        }
        return mDataFragment;
    }

    public AdviceFragmentType getCurrentFragmentType() {
        if (mChartFragment != null && !mChartFragment.isHidden()) {
            if (mDataFragment != null && !mDataFragment.isHidden()) {
                return null;
            }
            return AdviceFragmentType.TYPE_CHART;
        }
        return AdviceFragmentType.TYPE_DATA;
    }

    public void showFragmentByType(AdviceFragmentType type) {
        // Any type other than TYPE_DATA, including null, shows the chart.
        if (type == AdviceFragmentType.TYPE_DATA) {
            showDataFragment();
        } else {
            showChartFragment();
        }
    }
}
