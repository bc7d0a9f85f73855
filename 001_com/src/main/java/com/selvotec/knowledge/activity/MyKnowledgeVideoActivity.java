/*
 * Shows the video version of My Knowledge. init binds the action bar, hides the right button and
 * finds MyKnowledgeVideoFragment in the layout. That fragment then receives the titles and
 * activity results passed through this screen, and the left arrow closes it.
 */
package com.selvotec.knowledge.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.knowledge.fragment.MyKnowledgeVideoFragment;

public class MyKnowledgeVideoActivity extends AbsBaseActivity {
    @InjectView(R.id.action_bar_right)
    TextView actionBarRight;
    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView actionBarTitle;
    private MyKnowledgeVideoFragment fragment;

    @OnClick(R.id.action_bar_left)
    void backPressed() {
        finish();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_knowledge_video;
    }

    @Override
    protected void init() {
        getWindow().setBackgroundDrawable(null);
        ButterKnife.inject(this);

        // INVISIBLE hides the button but keeps its space in the bar.
        actionBarRight.setVisibility(View.INVISIBLE);
        actionBarTitle.setText("我的知识");

        fragment = (MyKnowledgeVideoFragment)getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, MyKnowledgeVideoActivity.class);
        activity.startActivity(intent);
    }

    /**
     * A two-argument overload, separate from Activity.setTitle(CharSequence); it needs init to
     * have found the fragment first.
     */
    public void setTitle(String videoTitle,String doctorTitle){
        fragment.setTitle(videoTitle,doctorTitle);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded by hand after the base handling, so the fragment sees every
        // request code this activity receives.
        fragment.onActivityResult( requestCode, resultCode, data);
    }
}
