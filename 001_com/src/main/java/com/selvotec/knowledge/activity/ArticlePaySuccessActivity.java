package com.selvotec.knowledge.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;

/**
 * Shown after an article or topic is paid for; going back returns RESULT_OK so the caller reloads
 * the now unlocked content.
 */
public class ArticlePaySuccessActivity extends BaseActivity {

    public static void startActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ArticlePaySuccessActivity.class), requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_pay_success;
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
        titleBar.setTitle("支付成功");
    }

    @Override
    protected void onViewCreated(View rootView) {
        setResult(RESULT_OK);
        rootView.findViewById(R.id.tv_back_to_article).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
