/*
 * Screen that shows the result of a submitted comment. startActivity stores the comment id in the
 * intent under "doctorCommentId", and init injects the views, copies that extra into
 * mDoctorCommentId and sets up the title bar. The id is exposed through getmDoctorCommentId, which
 * CommentResultFragment reads during its own init.
 */
package com.selvotec.ptt.doctorcomment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 描述 : 评论结果界面
 */
public class CommentResultActivity extends AbsBaseActivity {

    @InjectView(R.id.action_bar_right) TextView actionBarRight;
    @InjectView(R.id.action_bar_title) TextView actionBarTitle;
    /**
     * Null if the launching intent carried no "doctorCommentId" extra.
     */
    private String mDoctorCommentId;

    public String getmDoctorCommentId() {
        return mDoctorCommentId;
    }

    public void setmDoctorCommentId(String mDoctorCommentId) {
        this.mDoctorCommentId = mDoctorCommentId;
    }

    public static void startActivity(Activity activity, String doctorCommentId) {
        Intent intent = new Intent(activity, CommentResultActivity.class);
        intent.putExtra("doctorCommentId", doctorCommentId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_comment_result;
    }

    @Override
    protected void init() {
        // Must run before initTitleBar, because injection fills the title-bar fields used there.
        ButterKnife.inject(this);
        setmDoctorCommentId(getIntent().getStringExtra("doctorCommentId"));
        initTitleBar();
    }

    private void initTitleBar() {
        actionBarTitle.setText(R.string.comment_result);
        // INVISIBLE keeps the right button's space in the bar, whereas GONE would let the title
        // shift.
        actionBarRight.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.action_bar_left})
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Only the left action-bar view is wired to this method, and it closes the screen.
        switch (view.getId()) {
            case R.id.action_bar_left:
                finish();
                break;
        }
    }
}
