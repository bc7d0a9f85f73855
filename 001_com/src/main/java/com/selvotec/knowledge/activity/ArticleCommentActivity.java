/*
 * Shows an article's full comment list and lets the user post a comment. init reads articleId from
 * the intent before it builds ArticleCommentUtil, so the util receives that id. Tapping submit
 * opens the comment popup at once for a logged-in user. Otherwise it starts login with
 * REQUEST_CODE_LOGIN, and onActivityResult opens the popup after a successful login. onResume and
 * onPause report the same page name to Umeng.
 */
package com.selvotec.knowledge.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.UtilLog;

public class ArticleCommentActivity extends AbsBaseActivity {
    @InjectView(R.id.diary_title_content)
    TextView mArticleCommentTitle;// 全部评论标题
    @InjectView(R.id.articlecomment_rl_summit)
    RelativeLayout mSummitCommentRl;

    private String articleId;
    private ArticleCommentUtil mCommentUtil;
    /**
     * Ties the login launch in onClick to the check in onActivityResult; both must use the same
     * value.
     */
    private static final int REQUEST_CODE_LOGIN = 123;

    public final String ARTICLECOMMENTACTIVITY = "ArticleCommentActivity";

    @Override
    protected int getLayoutID() {
        return R.layout.activity_articlecomment;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);

        // Must run before the util is constructed on the next lines, otherwise ArticleCommentUtil
        // would receive a null id.
        handIntent();
        initTitle();
        mCommentUtil = new ArticleCommentUtil(articleId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires both the login request code and RESULT_OK, so a cancelled login returns to the
        // list without opening the popup.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK) {
            mCommentUtil.showEditCommentPop(ArticleCommentActivity.this, mSummitCommentRl);
        }
    }

    @OnClick({R.id.diary_title_back, R.id.articlecomment_rl_summit, R.id.articlecomment_tv_backdetail})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.diary_title_back:
                finish();
                break;
            case R.id.articlecomment_rl_summit://发表评论
                // Logs at error level on every submit tap, whatever the login state.
                UtilLog.e(ARTICLECOMMENTACTIVITY + "<<<<<<<<<<<<");
                if (User.newInstance().isLogined()) {
                    mCommentUtil.showEditCommentPop(ArticleCommentActivity.this, mSummitCommentRl);
                } else {
                    LoginActivity.start(ArticleCommentActivity.this, REQUEST_CODE_LOGIN, null,null);
                }
                break;
            case R.id.articlecomment_tv_backdetail://阅读原文
                // Records the click event first, then closes this screen the same way the back
                // button does.
                UmengUtil.umengClick(this,"articledetailscommentyuanwenclick");
                finish();
                break;
            default:
                break;
        }
    }

    private void initTitle() {
        mArticleCommentTitle.setText("全部评论");
    }

    private void handIntent() {
        articleId = getIntent().getStringExtra("articleId");
    }

    /**
     * Returns null before init has run or when the activity was started without an articleId
     * extra.
     */
    public String getCommentArticleId() {
        return articleId;
    }

    public static void startArticleComment(Activity activity, String articleId, String commentCount) {
        Intent intent = new Intent(activity, ArticleCommentActivity.class);
        intent.putExtra("articleId", articleId);
        // commentCount is passed as a String extra, not a number.
        intent.putExtra("commentCount", commentCount);
        activity.startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        UmengUtil.umengOnActivityResume(this, "articledetailscommentpage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "articledetailscommentpage");
    }
}
