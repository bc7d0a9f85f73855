/*
 * Runs a keyword search screen for knowledge content around an embedded
 * KnowledgeSearchResultListFragment. Each non-empty edit of the search box shows that list and
 * searches, and emptying the box hides it. onCreate binds views, reads the starting key, installs
 * listeners and then sets the text, so the first search comes from the watcher. Leaving by cancel
 * or back posts KnowledgeRefreshEvent when the list flagged a refresh. A child result of 500 is
 * passed up and closes this screen. Touches outside a focused EditText hide the soft keyboard.
 */
package com.selvotec.ptt.knowledge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.ptt.knowledge.entity.KnowledgeRefreshEvent;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class KnowledgeSearchResultActivity extends AbsBaseActivity {

    /**
     * Started for a result with request code 500 and the key under "searchKey"; onActivityResult
     * below checks the result code, not the request code, against the same number.
     */
    public static void startActivity(Activity activity, String searchKey) {
        Intent intent = new Intent(activity, KnowledgeSearchResultActivity.class);
        intent.putExtra("searchKey", searchKey);
        activity.startActivityForResult(intent, 500);
    }

    /**
     * Taken from User in init and sent with every query.
     */
    private long userId;
    @InjectView(R.id.rl_all)
    RelativeLayout rlAll;
    @InjectView(R.id.search_icon)
    ImageView searchIcon;
    @InjectView(R.id.et_search)
    EditText etSearch;
    @InjectView(R.id.iv_search_clear)
    ImageView ivSearchClear;
    @InjectView(R.id.tv_cancel)
    TextView tvCancel;

    public boolean isRequestAPI = true; //是否需要请求接口(主要用于联想字的时候使用,防止关键字的重复请求)
    private KnowledgeSearchResultListFragment diseaseSearchResultListFragment;
    /**
     * Overwritten by onCreate from the intent and by each keySearch.
     */
    private String mKeyWord = "";

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_knowledge_search_result;
    }

    @Override
    protected void init() {
        userId = User.newInstance().getUserId();
        // The list fragment must be declared in the layout under this id; later methods use it
        // without a null check.
        diseaseSearchResultListFragment = (KnowledgeSearchResultListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_knowledge_search_result);
    }

    @Override
    protected boolean isOpenActionBar() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child's result code 500 is forwarded with setResult(500) before finishing, so the
        // activity that started this one also sees 500.
        if (500 == resultCode) {
            setResult(500);
            finish();
        }
    }

    private void setListener() {
        // Only the watcher and editor listener sit under this null check; the listeners below
        // assume the views are bound.
        if (etSearch != null) {
            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (ivSearchClear != null) {
                        // Non-empty text shows the clear button and the list and arms
                        // isRequestAPI; empty text disarms it, so clearing the box sends no
                        // search.
                        if (s != null && s.length() > 0) {
                            ivSearchClear.setVisibility(View.VISIBLE);
                            isRequestAPI = true;
                            showFragment();
                        } else {
                            ivSearchClear.setVisibility(View.GONE);
                            isRequestAPI = false;
                            hideFragment();
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // onTextChanged runs before afterTextChanged for the same edit, so the flag
                    // just set decides; an empty box skips keySearch and its blank-key toast.
                    if (isRequestAPI) {
                        keySearch();
                    }
                }
            });
            etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // IME_ACTION_SEARCH comes from the soft keyboard's search key; IME_NULL
                    // arrives with a key event, as from a hardware Enter.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH
                            || actionId == EditorInfo.IME_NULL) {
                        // A hardware Enter comes as key down and key up; only the down searches.
                        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                            // Returning true still consumes the non-down event, so it does not
                            // reach other handlers.
                            return true;
                        }
                        keySearch();
                        KeyboardUtils.hideSoftInput(KnowledgeSearchResultActivity.this);
                        return true;
                    }
                    // Any other editor action falls through to default handling.
                    return false;
                }
            });
        }
        rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Each click listener first passes the view and a listener name string to
                // MobileDispatcher.monitorListener, then does its own work.
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/knowledge/KnowledgeSearchResultActivity$3",
                        "onClick", "onClick(Landroid/view/View;)V");
                // Tapping anywhere in rl_all reopens the keyboard on the search box.
                KeyboardUtils.showSoftInput(KnowledgeSearchResultActivity.this, etSearch);
            }
        });
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/knowledge/KnowledgeSearchResultActivity$4",
                        "onClick", "onClick(Landroid/view/View;)V");
                KeyboardUtils.showSoftInput(KnowledgeSearchResultActivity.this, etSearch);
            }
        });
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/knowledge/KnowledgeSearchResultActivity$5",
                        "onClick", "onClick(Landroid/view/View;)V");
                keySearch();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/knowledge/KnowledgeSearchResultActivity$6",
                        "onClick", "onClick(Landroid/view/View;)V");
                // Posts the refresh event if needed, then closes without setResult, so the caller
                // gets the default canceled result.
                sendEvent();
                finish();
            }
        });
        ivSearchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/knowledge/KnowledgeSearchResultActivity$7",
                        "onClick", "onClick(Landroid/view/View;)V");
                if (etSearch != null) {
                    // Setting empty text also fires the watcher, which hides the list and disarms
                    // isRequestAPI; the hideFragment call below also runs when etSearch is null.
                    etSearch.setText("");
                }
                hideFragment();
            }
        });
    }

    private void sendEvent() {
        // isRefresh is read from the list fragment; when it is set, KnowledgeRefreshEvent goes out
        // through the base class's eventPost.
        if (diseaseSearchResultListFragment.isRefresh) {
            eventPost(new KnowledgeRefreshEvent());
        }
    }

    private void keySearch() {
        // cancelAPI on the shared helper runs before every search attempt, even when the key turns
        // out blank.
        HelperFactory.getInstance().getAPIHelper().cancelAPI();
        mKeyWord = etSearch.getText().toString().trim();
        // Whitespace-only input trims to empty and only shows the prompt toast; no query is sent.
        if (StringUtils.isBlank(mKeyWord)) {
            ToastUtil.longShow("请输入关键词");
        } else {
            diseaseSearchResultListFragment.getSearchData(userId, mKeyWord);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mIsFinishing comes from the base class; when it is set, no views are bound and no
        // listeners are installed.
        if (!mIsFinishing) {
            ButterKnife.inject(this);
            mKeyWord = getIntent().getStringExtra("searchKey");
            // The watcher is added before the initial text is set, so a passed-in key shows the
            // clear button and runs its search.
            setListener();
            // A missing extra leaves mKeyWord null and the box empty.
            etSearch.setText(mKeyWord);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back posts the refresh event, then defers to the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sendEvent();
        }

        return super.onKeyDown(keyCode, event);
    }

    private void hideFragment() {
        getSupportFragmentManager().beginTransaction()
                .hide(diseaseSearchResultListFragment)
                .commitAllowingStateLoss();
    }

    private void showFragment() {
        getSupportFragmentManager().beginTransaction()
                .show(diseaseSearchResultListFragment)
                .commitAllowingStateLoss();
    }

    //点击edittext周围其他地方隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and every event still goes to super, so taps reach their
        // views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            // getCurrentFocus may be null; isShouldHideSoftInput then returns false.
            if (isShouldHideSoftInput(view, ev)) {
                if (((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).isActive()) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus()
                                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比,来判断是否隐藏键盘
     *
     * @param v
     * @param event
     * @return
     */
    @Override
    public boolean isShouldHideSoftInput(View v, MotionEvent event) {
        // The focused EditText's window position and size form a box: a 200x50 box at (10,100)
        // keeps the keyboard only for touches with 10<x<210 and 100<y<150, edges excluded.
        if (v != null && (v instanceof EditText)) {
            int[] location = new int[2];
            v.getLocationInWindow(location);
            int left = location[0], top = location[1], right = left
                    + v.getWidth(), bootom = top + v.getHeight();
            // 判断点击点是否在EditText中，若不在其中则返回true
            return !(event.getX() > left) || !(event.getY() > top)
                    || !(event.getX() < right) || !(event.getY() < bootom);
        }
        // Focus on anything other than an EditText, or no focus at all, never hides the keyboard.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause report the same page name to UmengUtil, so each visit is paired.
        UmengUtil.umengOnActivityResume(this, "knowledgeaddkeywordsearchpage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "knowledgeaddkeywordsearchpage");
    }
}
