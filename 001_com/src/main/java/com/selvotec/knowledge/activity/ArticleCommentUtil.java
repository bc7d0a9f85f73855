/*
 * Shows a full-screen, focusable popup for writing a comment on one article and submits it through
 * the API helper. showEditCommentPop inflates the layout, binds the edit box, the submit button
 * and the tap-to-close area, and registers the listeners. It then shows the popup, restores any
 * saved draft and opens the keyboard after 300 ms. The text watcher enables or greys out the
 * submit button. The submit handler checks login, emptiness, length, network and click rate before
 * queuing SummitNewComment. The content field holds the draft shared by the listeners, the request
 * parameters and the next showing on the same instance.
 */
package com.selvotec.knowledge.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.api.AbsAPIRequestUltra;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.knowledge.entity.SummitCommentEntity;
import com.selvotec.ptt.base.SupplyDataHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;

public class ArticleCommentUtil
{
    private PopupWindow mEditCommentPop;

    private String articleId;
    /**
     * Draft text read by the restore step and by SummitNewComment; null or empty means there is
     * nothing to restore.
     */
    private String content;
    SupplyDataHelper mSupplyDataHelper = new SupplyDataHelper();

    private EditText mEdit;
    private TextView mSummit;
    private TextView mDiaphaneity;
    /**
     * Looked up on the first show and reused by the keyboard timer and by onSuccess to hide the
     * keyboard.
     */
    InputMethodManager imm;

    public ArticleCommentUtil(String articleId)
    {
        this.articleId = articleId;
    }

    /**
     * Each call builds a new instance, so a draft kept in content is not carried into the next
     * call; only repeat calls on one instance restore it.
     */
    public static void showEditComment(final Activity activity, View parent, String articleID)
    {
        ArticleCommentUtil util = new ArticleCommentUtil(articleID);
        util.showEditCommentPop(activity, parent);
    }

    public void showEditCommentPop(Activity activity, View parent)
    {
        if (activity == null || parent == null)
            return;

        // Returns while this instance's popup is still showing, so a second tap does not stack
        // another popup.
        if (mEditCommentPop != null && mEditCommentPop.isShowing())
            return;

        /* 初始化控件 */
        View mEditCommentPopView = LayoutInflater.from(activity).inflate(R.layout.pop_articlecomment, null);
        mEdit = (EditText) mEditCommentPopView.findViewById(R.id.pop_et_summitcomment);
        mSummit = (TextView) mEditCommentPopView.findViewById(R.id.pop_tv_summitcomment);
        mDiaphaneity = (TextView) mEditCommentPopView.findViewById(R.id.pop_tv_diaphaenity);

        /* 设置监听 */
        setListener(activity);

        if (imm == null)
            imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        /* 初始化Pop */
        mEditCommentPop = new PopupWindow(mEditCommentPopView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        // 设置弹出窗体可获取焦点
        mEditCommentPop.setFocusable(true);
        mEditCommentPop.setOutsideTouchable(false);
        // 设置弹出窗体的背景
        mEditCommentPop.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        // The y offset below is the parent's screen y minus the popup's height, applied with
        // BOTTOM gravity.
        parent.getLocationOnScreen(location);

        mEditCommentPop.setAnimationStyle(R.style.PopupAnimation);
        mEditCommentPop.showAtLocation(parent, Gravity.BOTTOM, location[0], location[1] - mEditCommentPop.getHeight());

        /* 设置焦点 */
        mEdit.setFocusable(true);
        mEdit.requestFocus();
        // setOnClickListener in setListener makes the button clickable, so this must run
        // afterwards for the button to start disabled until text is typed.
        mSummit.setClickable(false);

        /* 恢复上次未提交的内容 */
        if (!StringUtils.isEmpty(content))
        {
            mEdit.setText(content);
            // Puts the cursor after the restored text; a 12-character draft gets selection index
            // 12.
            mEdit.setSelection(content.length());
        }
        /* 打开键盘 */
        final Timer timer = new Timer();
        // Runs once, 300 ms after showing, on the timer's own thread, then cancels the timer.
        timer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                imm.showSoftInput(mEdit, 0);
                timer.cancel();
            }
        }, 300);
    }

    /**
     * 设置监听
     * @param activity
     */
    private void setListener(final Activity activity)
    {
        mEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Whitespace-only text counts as empty: "  " trims to "", greys and disables the
                // button and drops the saved draft.
                if (StringUtils.isEmpty(s.toString().trim()))
                {
                    //提交按钮背景改为灰色
                    mSummit.setBackgroundResource(R.drawable.ptt_shape_summit_gray);
                    mSummit.setClickable(false);
                    content = null;
                }
                else
                {
                    //提交按钮背景改为蓝色
                    mSummit.setBackgroundResource(R.drawable.ptt_shape_summit_bluebtn);
                    mSummit.setClickable(true);
                }
            }
        });

        //文章详情评论提交按钮点击
        mSummit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/ArticleCommentUtil$3", "onClick",
                        "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(activity, "articledetailscommentsendbuttonclick");
                // Saved before the checks, so the text survives a login detour or a failed check,
                // and the request constructor reads it.
                content = mEdit.getText().toString();

                if (!User.newInstance().isLogined())
                {
                    LoginActivity.start(activity, -1, null, null);
                    return;
                }
                // Tests the untrimmed text; whitespace-only input is held back by the watcher
                // leaving the button unclickable.
                if (StringUtils.isEmpty(content))
                {
                    ToastUtil.longShow("评论内容不可为空");
                    return;
                }
                // The bound is strict: 999 characters pass, 1000 or more are rejected.
                if (content.length() >= 1000)
                {
                    ToastUtil.longShow("评论输入字数过长");
                    return;
                }

                //检查网络
                if (!netWorkStatus())
                    return;

                // The request is queued only when isFastClick returns false, so quick repeat taps
                // do not send duplicates.
                if (!mSupplyDataHelper.isFastClick())
                    HelperFactory.getInstance().getAPIHelper().putNewAPI(new SummitNewComment(activity));
            }
        });

        //文章详情评论点击区域关闭编辑框
        mDiaphaneity.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/ArticleCommentUtil$4", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Keeps a non-empty draft for the next showing; an empty box leaves content as the
                // watcher set it.
                if (!StringUtils.isEmpty(mEdit.getText().toString()))
                {
                    content = mEdit.getText().toString();
                }
                mEditCommentPop.dismiss();
            }
        });
    }

    /**
     * Parameters are captured at construction, so content must already hold the text; the user id
     * is read from the current User at that moment.
     */
    public class SummitNewComment extends AbsAPIRequestUltra<Activity, SummitCommentEntity>
    {

        public SummitNewComment(Activity reference)
        {
            super(reference);
            putParams("articleId", articleId);
            putParams("content", content);
            putParams("userId", String.valueOf(User.newInstance().getUserId()));
        }

        @Override
        public Class<SummitCommentEntity> getClazz()
        {
            return SummitCommentEntity.class;
        }

        @Override
        public String getApi()
        {
            return "article_newArticleComment";
        }

        @Override
        public void onSuccess(Activity reference, final SummitCommentEntity summitCommentEntity)
        {
            ToastUtil.longShow("评论已提交，待审核通过后即可展示！");
            // Hides the keyboard, clears the draft so the next popup opens empty, then closes the
            // popup.
            imm.hideSoftInputFromWindow(mEdit.getWindowToken(), 0);
            content = null;

            mEditCommentPop.dismiss();
        }

        @Override
        public void onError(Activity reference, int errorCode, final String msg)
        {
            // Only shows the server message; the popup and the draft stay so the user can send
            // again.
            ToastUtil.longShow(msg);
        }
    }

    /**
     * Returns true when connected; otherwise shows the no-internet toast and returns false.
     */
    private boolean netWorkStatus()
    {
        boolean status = false;
        //网络是否打开
        if (!NetWorkUtils.isNetworkConnected())
        {
            ToastUtil.longShow(R.string.no_internet);
            return status;
        }
        status = true;
        return status;
    }
}
