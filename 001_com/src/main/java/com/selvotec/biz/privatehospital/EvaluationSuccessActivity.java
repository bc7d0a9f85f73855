package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * 评价成功: shown once the evaluation is sent; leaving it answers 101, which closes the two
 * evaluation pages under it.
 */
public class EvaluationSuccessActivity extends AbsBaseActivity {
    private static final int REQUEST_EVALUATION_SUCCESS = 102;
    private static final int RESULT_CLOSE_EVALUATION = 101;

    public static void startActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, EvaluationSuccessActivity.class),
                REQUEST_EVALUATION_SUCCESS);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_private_hos_eva_success;
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return "评价成功";
    }

    @Override
    protected void init() {
        getViewById(R.id.btn_eva_success_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void finish() {
        setResult(RESULT_CLOSE_EVALUATION);
        super.finish();
    }
}
