/*
 * Shows the diary introduction screen. Its layout embeds DiaryIntroduceFragment, which is marked
 * successful straight away with no load step. The back button in the title finishes the screen,
 * and Umeng page tracking for "drugdiaryguide" runs on resume and stops on pause.
 */
package com.selvotec.ptt.medical.diary;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.activity.AbsBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class DiaryIntroduceActivity extends AbsBaseActivity {
    private DiaryIntroduceFragment mFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_diary_introduce;
    }

    @Override
    protected void init() {
        getWindow().setBackgroundDrawable(null);
        ButterKnife.inject(this);
        initTitle();
        // The fragment is declared in the layout and found by id, so it exists once the content
        // view is set.
        mFragment = (DiaryIntroduceFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_diary_introduce);
        mFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
    }

    private void initTitle() {
        TextView tvBack = (TextView) findViewById(R.id.diary_title_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Reports the click to MobileDispatcher, then closes this screen.
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/medical/diary/DiaryIntroduceActivity$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                finish();
            }
        });
    }

    /**
     * Starts the screen with no extras; it needs no input.
     */
    public static void startDiaryIntroActivity(Context context) {
        Intent intent = new Intent(context, DiaryIntroduceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause under the same page name.
        UmengUtil.umengOnActivityResume(this, "drugdiaryguide");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "drugdiaryguide");
    }
}
