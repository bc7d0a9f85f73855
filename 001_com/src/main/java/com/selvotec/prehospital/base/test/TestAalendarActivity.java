/*
 * Test screen for the share helper. init fills a ShareContentUtil with a fixed title, text and
 * link, and tapping the right icon in the title bar opens the share panel with that content.
 */
package com.selvotec.prehospital.base.test;

import android.view.View;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;
import com.selvotec.android.utils.ShareContentUtils.ShareContentUtil;

public class TestAalendarActivity extends AbsPreBaseActivity {
    ShareContentUtil share;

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
        // share must be set here before onTitleRightClick can use it.
        share = new ShareContentUtil(this);
        share.setShareContent("测试标题", "测试内容", "http://m.example/");
    }


    @Override
    public void onTitleRightClick(View v) {
        share.openShare();
    }

    @Override
    protected int getTitleRightRes() {
        return R.drawable.icon_arrow_right;
    }
}
