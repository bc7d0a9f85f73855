/*
 * Hosts a VideoListFragment declared in the layout, in a full-screen window with a transparent
 * status bar. Callers open it through the static starters, which put their arguments into the
 * intent under the constant extra names. The FROM value "23" hides the title bar and, on back,
 * posts a RefreshEvent carrying the fragment's change flag. A non-default isChange is returned to
 * the caller as "isFollow". Activity results are passed on to the fragment.
 */
package com.selvotec.knowledge.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.utils.Eutils;
import com.selvotec.knowledge.entity.VideoArticleParameter;
import com.selvotec.knowledge.fragment.VideoListFragment;
import com.selvotec.knowledge.homeknowledgedisease.entity.RefreshEvent;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class VideoListForTypeActivity extends BaseActivity {

    private VideoListFragment videoListFragment;
    /**
     * Extra names the starters write; this class itself reads back only FROM.
     */
    public static final String ARRGSON = "arrGson";
    public static final String SPACEID = "spaceId";
    public static final String ARTICLEID = "articleId";
    public static final String FROM = "from";
    public static final String KEY = "key";
    public static final String DISEASEID = "diseaseId";
    public static final String VIDEO_PARAM = "videoArticleParam";
    public static final String GUANZHU = "needGuanzhu";

    /**
     * The starters differ only in which extras they add; an extra a starter does not set is simply
     * absent from the intent.
     */
    public static void startActivity(Activity activity, String from, String key, String articleId, String
            spaceId, String arrgson) {
        Intent intent = new Intent(activity, VideoListForTypeActivity.class);
        intent.putExtra(FROM, from);
        intent.putExtra(KEY, key);
        intent.putExtra(ARTICLEID, articleId);
        intent.putExtra(SPACEID, spaceId);
        intent.putExtra(ARRGSON, arrgson);
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity, String from, String key, String articleId, String
            spaceId, String arrgson, boolean isYellowPage) {
        Intent intent = new Intent(activity, VideoListForTypeActivity.class);
        intent.putExtra(FROM, from);
        intent.putExtra(KEY, key);
        intent.putExtra(ARTICLEID, articleId);
        intent.putExtra(SPACEID, spaceId);
        intent.putExtra(ARRGSON, arrgson);
        // This flag uses a literal extra name rather than one of the constants above.
        intent.putExtra("isYellowPage", isYellowPage);
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity, String from, String key, String articleId, String
            spaceId, String arrGson, VideoArticleParameter videoArticleParameter) {
        Intent intent = new Intent(activity, VideoListForTypeActivity.class);
        intent.putExtra(FROM, from);
        intent.putExtra(KEY, key);
        intent.putExtra(ARTICLEID, articleId);
        intent.putExtra(SPACEID, spaceId);
        intent.putExtra(ARRGSON, arrGson);
        intent.putExtra(VIDEO_PARAM, videoArticleParameter);
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity, String from, String key, String articleId, String
            spaceId, String arrGson, VideoArticleParameter videoArticleParameter, boolean isYellowPage) {
        Intent intent = new Intent(activity, VideoListForTypeActivity.class);
        intent.putExtra(FROM, from);
        intent.putExtra(KEY, key);
        intent.putExtra(ARTICLEID, articleId);
        intent.putExtra(SPACEID, spaceId);
        intent.putExtra(ARRGSON, arrGson);
        intent.putExtra(VIDEO_PARAM, videoArticleParameter);
        intent.putExtra("isYellowPage", isYellowPage);
        activity.startActivity(intent);
    }

    /**
     * This variant sends a disease id in place of the key, article and space extras.
     */
    public static void startActivity(Activity activity, String from, String diseaseId, String arrgson) {
        Intent intent = new Intent(activity, VideoListForTypeActivity.class);
        intent.putExtra(FROM, from);
        intent.putExtra(DISEASEID, diseaseId);
        intent.putExtra(ARRGSON, arrgson);
        activity.startActivity(intent);
    }

    /**
     * Adds the GUANZHU flag and starts for a result; onBackKeyPressed supplies any result.
     */
    public static void startActivityForResult(Activity activity, String from, String key, String articleId, String
            spaceId, String arrgson, int code, boolean needGuanzhu) {
        Intent intent = new Intent(activity, VideoListForTypeActivity.class);
        intent.putExtra(FROM, from);
        intent.putExtra(KEY, key);
        intent.putExtra(ARTICLEID, articleId);
        intent.putExtra(SPACEID, spaceId);
        intent.putExtra(ARRGSON, arrgson);
        intent.putExtra(GUANZHU, needGuanzhu);
        activity.startActivityForResult(intent, code);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list_for_type;
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.hide();
    }

    @InjectView(R.id.iv_back)
    ImageView iv_back;
    @InjectView(R.id.rl_title_view)
    View rl_title_view;

    @Override
    protected void onViewCreated(View view) {
        // Injection must come before iv_back is used on the next line.
        ButterKnife.inject(this);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/VideoListForTypeActivity$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                // The back icon goes through the same path as the back key, so the result and
                // refresh event are still produced.
                onBackKeyPressed();
            }
        });
        videoListFragment = (VideoListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    @Override
    protected void onSystemBarTintManagerInited(SystemBarTintManager mSystemBarTintManager) {
        mSystemBarTintManager.setStatusBarTintEnabled(true);
        mSystemBarTintManager.setStatusBarTintResource(R.color.transparent);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().invalidate();
        if ("23".equals(getIntent().getStringExtra(FROM))) {
            rl_title_view.setVisibility(View.GONE);
        } else {
            rl_title_view.setVisibility(View.VISIBLE);
            // The title bar's top padding is the status bar height minus 5 pixels, so a 72-pixel
            // bar gives 67.
            rl_title_view.setPadding(0, Eutils.getStatusBarHeight(this) - 5, 0, 0);
        }
    }

    @Override
    protected boolean isOpenImmersiveStatusBar() {
        return true;
    }

    /**
     * Stays -1 unless set from outside this class; any other value is returned as the "isFollow"
     * extra.
     */
    public int isChange = -1;

    @Override
    protected void onBackKeyPressed() {
        // setResult has to run before the base handler at the end, so the result is attached while
        // the activity is still open.
        if (isChange != -1) {
            Intent intent = new Intent();
            intent.putExtra("isFollow", isChange);
            setResult(Activity.RESULT_OK, intent);
        }
        if ("23".equals(getIntent().getStringExtra(FROM))) {
            RefreshEvent refreshEvent = new RefreshEvent();
            // The posted event carries the fragment's own isChange, not this activity's field.
            refreshEvent.isChange = videoListFragment.isChange;
            EventBus.getDefault().post(refreshEvent);
        }
        super.onBackKeyPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment receives every result this activity gets, after the base class has handled
        // it.
        videoListFragment.onActivityResult(requestCode, resultCode, data);
    }
}
