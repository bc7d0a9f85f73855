/*
 * Shows a screen titled "用户评价" with a working left title button that closes it. init binds the
 * views, sets the title, and hides and disables the right title button. onResume and onPause
 * report the screen to Umeng. The static startActivity builds the launching intent.
 */
package com.selvotec.biz.yizhen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;

public class UserEvaluationActivity extends AbsBaseActivity
{
    @InjectView(R.id.tv_title)
    public TextView mTitle;
    @InjectView(R.id.btn_title_right)
    public TextView mTitleRight;

    @Override
    protected int getLayoutID()
    {
        return R.layout.bas_yizhen_activity_user_evaluation;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Paired with the pause report in onPause, so analytics can track how long the screen is
        // visible.
        UmengUtil.umengOnActivityResume(this, null);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, null);
    }

    @Override
    protected void init()
    {
        // Binding has to happen before the title fields are used on the following lines.
        ButterKnife.inject(this);
        mTitle.setText("用户评价");
        mTitleRight.setClickable(false);
        mTitleRight.setVisibility(View.INVISIBLE);

    }

    @OnClick({R.id.btn_title_left})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_title_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Launches this screen from the given activity, putting spaceId and tagId into the intent
     * under keys of the same names.
     */
    public static void startActivity(Activity activity, String spaceId, String tagId)
    {
        Intent intent = new Intent(activity, UserEvaluationActivity.class);
        intent.putExtra("spaceId", spaceId);
        intent.putExtra("tagId", tagId);
        activity.startActivity(intent);
    }
}
