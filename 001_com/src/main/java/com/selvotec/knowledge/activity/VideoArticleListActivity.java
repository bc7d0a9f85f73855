/*
 * Shows the expert video list screen on the shared article list layout, with a video title and a
 * search button. The button opens the article search screen with the video type string, and a
 * static helper starts the screen from any Context.
 */
package com.selvotec.knowledge.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.knowledge.fragment.ExpertSpeechListFragment;

public class VideoArticleListActivity extends BaseActivity {
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, VideoArticleListActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_article_list;
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("专家视频");
    }

    @Override
    protected void onViewCreated(View view) {
        // This call is needed only for the search button's click binding, since this activity has
        // no injected fields.
        ButterKnife.inject(this);

        ExpertSpeechListFragment fragment = (ExpertSpeechListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment);
    }

    @OnClick(R.id.btnSearch)
    public void OnSearchClick(View view) {
        // Opens the same search screen as the Q&A list, but with the video type string.
        VoiceArticleSearchActivity.startActivityForType(VideoArticleListActivity.this, "video_search_history");
    }
}
