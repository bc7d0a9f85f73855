package com.selvotec.prehospital.base.test;

import android.view.View;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;
import com.selvotec.prehospital.base.utils.ShareUtil;

public class TestAalendarActivity extends AbsPreBaseActivity {
    ShareUtil share;

    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.pre_test_activity_alendar;
    }

    @Override
    protected void init() {
        share = new ShareUtil(this);
        // Content is set once in init; each click on the right title button opens the same share.
        share.setShareContent("测试内容", "测试标题", "http://m.example/");
    }


    @Override
    public void onTitleRightClick(View v) {
        share.open();
    }

    @Override
    protected int getTitleRightRes() {
        return R.drawable.icon_arrow_right;
    }
}
