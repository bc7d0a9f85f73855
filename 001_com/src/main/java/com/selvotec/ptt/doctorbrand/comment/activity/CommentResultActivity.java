/*
 * Opens a screen titled as a single evaluation's detail. The launchers put three string extras
 * (comment id, type and origin). init reads them into fields, and onNewIntent reads them again
 * when an existing instance is reused. The startActivity overloads chain together: the one-id form
 * passes type "comment", and the type form passes an empty from.
 */
package com.selvotec.ptt.doctorbrand.comment.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * 只用作评价结果页，用于查看单个评价详情效果;
 */
public class CommentResultActivity extends AbsBaseActivity
{
    @InjectView(R.id.action_bar_right)
    TextView actionBarRight;
    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView actionBarTitle;

    /**
     * Plain accessor pair for the comment id read from the intent extras.
     */
    public String getmDoctorCommentId()
    {
        return mDoctorCommentId;
    }

    public void setmDoctorCommentId(String mDoctorCommentId)
    {
        this.mDoctorCommentId = mDoctorCommentId;
    }

    /**
     * These keys are shared between the launchers and init and onNewIntent, so both sides must use
     * the same constants.
     */
    private static final String DOCTOR_COMMENT_ID = "doctorCommentId";
    private static final String COMMENT_TYPE = "type";
    private static final String FROM = "from";
    private String mDoctorCommentId;
    public String mCommentType;
    public String mFrom;

    public static void startActivity(Activity activity, String doctorCommentId)
    {
        // Default type "comment".
        startActivity(activity, doctorCommentId, "comment");
    }

    public static void startActivity(Activity activity, String doctorCommentId, String type)
    {
        // Empty string as the default from.
        startActivity(activity, doctorCommentId, type, "");
    }

    public static void startActivity(Activity activity, String doctorCommentId, String type, String from)
    {
        Intent intent = new Intent(activity, CommentResultActivity.class);
        intent.putExtra(DOCTOR_COMMENT_ID, doctorCommentId);
        intent.putExtra(COMMENT_TYPE, type);
        intent.putExtra(FROM, from);
        activity.startActivity(intent);
    }

    public static void startActivityForSingleTask(Activity activity, String doctorCommentId, String type,
            String from)
    {
        Intent intent = new Intent(activity, CommentResultActivity.class);
        // CLEAR_TOP with SINGLE_TOP: if an instance is already in the task, the activities above
        // it are finished and that instance receives onNewIntent instead of a new one being
        // created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(DOCTOR_COMMENT_ID, doctorCommentId);
        intent.putExtra(COMMENT_TYPE, type);
        intent.putExtra(FROM, from);
        activity.startActivity(intent);
    }

    // 获取资源文件layout的Id
    @Override
    protected int getLayoutID()
    {
        return R.layout.brand_activity_comment_result;
    }

    @Override
    protected void init()
    {
        // Views must be bound before initTitleBar touches them.
        ButterKnife.inject(this);
        setmDoctorCommentId(getIntent().getStringExtra(DOCTOR_COMMENT_ID));
        mCommentType = getIntent().getStringExtra(COMMENT_TYPE);
        mFrom = getIntent().getStringExtra(FROM);
        initTitleBar();

    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        // setIntent is not called, so getIntent() still returns the first intent. The new values
        // are therefore read from the parameter.
        super.onNewIntent(intent);
        setmDoctorCommentId(intent.getStringExtra(DOCTOR_COMMENT_ID));
        mCommentType = intent.getStringExtra(COMMENT_TYPE);
        mFrom = intent.getStringExtra(FROM);
        initTitleBar();
    }

    private void initTitleBar()
    {
        actionBarTitle.setText("评价详情");
        // INVISIBLE hides the right button but keeps its space in the title bar.
        actionBarRight.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.action_bar_left)
    public void onClick(View view)
    {
        // Only the left button is wired to this method by the view injector.
        switch (view.getId())
        {
            case R.id.action_bar_left:
                finish();
                break;
        }
    }
}
