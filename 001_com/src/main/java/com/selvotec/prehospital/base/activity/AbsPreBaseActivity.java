package com.selvotec.prehospital.base.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.prehospital.base.components.PreTitleView;

/**
 * Base of the pre-hospital pages: an AbsBaseActivity that, when isOpenTitleBar(), shows its layout
 * under a PreTitleView made from getTitleContentBuyId()/getTitleContentBuyStr(), getTitleLeftRes(),
 * getTitleRightText() and getTitleRightRes(); its clicks go to onTitleLeftClick and
 * onTitleRightClick.
 */
public abstract class AbsPreBaseActivity extends AbsBaseActivity {

    private PreTitleView mTitleView;

    @Override
    public void setContentView(int layoutResID) {
        if (!isOpenTitleBar()) {
            super.setContentView(layoutResID);
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTitleView = new PreTitleView(this);
        root.addView(mTitleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.pre_title_height)));
        getLayoutInflater().inflate(layoutResID, root, true);
        super.setContentView(root);

        int titleId = getTitleContentBuyId();
        mTitleView.setTitle(titleId != 0 ? getString(titleId) : getTitleContentBuyStr());
        mTitleView.setLeftRes(getTitleLeftRes());
        mTitleView.setRightRes(getTitleRightRes());
        mTitleView.setRightText(getTitleRightText());
        mTitleView.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleLeftClick(v);
            }
        });
        mTitleView.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleRightClick(v);
            }
        });
    }

    protected boolean isOpenTitleBar() {
        return false;
    }

    protected String getTitleContentBuyStr() {
        return null;
    }

    /**
     * A string resource for the title; 0 uses getTitleContentBuyStr().
     */
    protected int getTitleContentBuyId() {
        return 0;
    }

    protected int getTitleLeftRes() {
        return R.drawable.icon_back;
    }

    protected int getTitleRightRes() {
        return 0;
    }

    protected String getTitleRightText() {
        return null;
    }

    public void onTitleLeftClick(View v) {
        finish();
    }

    public void onTitleRightClick(View v) {
    }

    protected PreTitleView getTitleView() {
        return mTitleView;
    }

    protected void setTitleContentStr(String title) {
        if (mTitleView != null) {
            mTitleView.setTitle(title);
        }
    }
}
