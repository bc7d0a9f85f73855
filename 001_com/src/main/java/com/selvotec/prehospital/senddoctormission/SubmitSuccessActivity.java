/*
 * Shows the task-submitted confirmation. startSubmitSuccessActivity launches the screen with an
 * isHyp intent extra and stores the show flag in a static field. init reads both values: the flag
 * sets the text view's visibility, and the extra decides what the search button does.
 */
package com.selvotec.prehospital.senddoctormission;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class SubmitSuccessActivity extends AbsPreBaseActivity {
    @InjectView(R.id.submit_success_show_haodou)
    TextView mTvShowHaodou;
    /**
     * Static, so it is shared by every instance and holds the value from the latest call to
     * startSubmitSuccessActivity.
     */
    static boolean mIsShowHaodou;

    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }

    @Override
    protected String getTitleContentBuyStr() {
        return getResources().getString(R.string.done_task);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_submit_success;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        if (mIsShowHaodou) {
            mTvShowHaodou.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the view's space in the layout, so the rest of the screen does not
            // shift.
            mTvShowHaodou.setVisibility(View.INVISIBLE);
        }

        // Defaults to false when the extra is missing, which selects the non-hyp branch below.
        final boolean isFromHyp = getIntent().getBooleanExtra("isHyp", false);
        Button searchMoreTask = (Button) findViewById(R.id.search_more_task);
        searchMoreTask.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // The hyp path opens the task list with true and leaves this screen on the stack;
                // the other path opens the list and finishes this screen.
                if (isFromHyp) {
                    DoctorTasksListActivity.startDoctorTasksActivity(SubmitSuccessActivity.this, true);
                } else {
                    DoctorTasksListActivity.startDoctorTasksActivity(SubmitSuccessActivity.this);
                    finish();
                }
            }
        });
    }

    /**
     * @param isShowHaodou 是否显示 mTvShowHaodou
     */
    public static void startSubmitSuccessActivity(Activity context, boolean isShowHaodou, boolean isFromHyp) {
        Intent intent = new Intent(context, SubmitSuccessActivity.class);
        intent.putExtra("isHyp", isFromHyp);
        context.startActivity(intent);
        mIsShowHaodou = isShowHaodou;
    }

}
