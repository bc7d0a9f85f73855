package com.selvotec.ptt.knowledge.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * Shown after a paid article was bought; going back to the article returns RESULT_OK so that the
 * article page reloads and scrolls to the top.
 */
public class ArticlePaySuccessActivity extends AbsBaseActivity {

    public static void startActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ArticlePaySuccessActivity.class), requestCode);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_article_pay_success;
    }

    @Override
    protected void init() {
        findViewById(R.id.btn_back_to_article).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }
}
