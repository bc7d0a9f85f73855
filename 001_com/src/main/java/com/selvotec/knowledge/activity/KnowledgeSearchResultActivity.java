/*
 * Runs a keyword search screen in which the text box drives a results fragment, shown while the
 * box has text and hidden when it is empty. onCreate binds the widgets, wires the listeners and
 * then puts the passed-in key into the box, and that first change fires the same watcher as every
 * later edit, so an initial key is searched at once. Each search calls the API helper's cancel and
 * then hands the trimmed keyword and the user id read in init to the fragment. Leaving by the
 * cancel text or the back key posts a refresh event if the fragment reports changes, and a child
 * closing with code 0x01f4 closes this screen with the same code.
 */
package com.selvotec.knowledge.activity;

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
import com.selvotec.knowledge.fragment.KnowledgeSearchResultListFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 微百科
 * 个人微百科列表界面  - 点击搜索
 */
public class KnowledgeSearchResultActivity extends AbsBaseActivity {
    /**
     * Bound by ButterKnife.inject in onCreate through the generated injector, and null until then,
     * like the other four widget fields.
     */
    @InjectView(R.id.et_search)
    EditText etSearch;

    @InjectView(R.id.iv_search_clear)
    ImageView ivSearchClear;

    @InjectView(R.id.rl_all)
    RelativeLayout rlAll;

    @InjectView(R.id.search_icon)
    ImageView searchIcon;

    @InjectView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * The results fragment declared in the layout and found in init; searching, showing, hiding
     * and the refresh flag all go through it.
     */
    private KnowledgeSearchResultListFragment diseaseSearchResultListFragment;
    private long userId;
    /**
     * Last keyword taken from the box, trimmed. When the screen is started without the searchKey
     * extra, as from the add-keyword page, it is null until the first search.
     */
    private String mKeyWord = "";

    /**
     * Set by the watcher on each text change: true while the box has text and false when it is
     * emptied, so clearing the box hides the results without a search or a toast.
     */
    public boolean isRequestAPI = true;

    /**
     * Starts the screen for a result with request code 0x01f4 and passes the key as the searchKey
     * extra.
     */
    public static void startActivity(Activity activity, String searchKey) {
        Intent intent = new Intent(activity, KnowledgeSearchResultActivity.class);
        intent.putExtra("searchKey", searchKey);
        activity.startActivityForResult(intent, 0x01f4);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_knowledge_search_result;
    }

    @Override
    protected boolean isOpenActionBar() {
        return false;
    }

    @Override
    protected void init() {
        userId = User.newInstance().getUserId();
        diseaseSearchResultListFragment = (KnowledgeSearchResultListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_knowledge_search_result);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code: any child that ends with 0x01f4
        // makes this screen return 0x01f4 to its own caller and close.
        if (0x01f4 == resultCode) {
            setResult(0x01f4);
            finish();
        }
    }

    private void setListener() {
        if (null != etSearch) {
            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (null != ivSearchClear) {
                        // Text of only spaces counts as non-empty here, so "  " shows the clear
                        // button and runs keySearch, where trimming makes it blank and a toast is
                        // shown instead of a search.
                        if (null != s && s.length() > 0) {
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
                public void afterTextChanged(Editable editable) {
                    // Runs after onTextChanged for the same edit, so it sees the flag just set for
                    // the new text.
                    if (isRequestAPI) {
                        keySearch();
                    }
                }
            });
            etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // IME_NULL covers the Enter key. Either action searches and then hides the
                    // keyboard, and returning true keeps the editor from handling the key further.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                        // A hardware Enter comes as key down and key up; only the down searches.
                        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                            return true;
                        }
                        keySearch();
                        KeyboardUtils.hideSoftInput(KnowledgeSearchResultActivity.this);
                        return true;
                    }
                    return false;
                }
            });
        }

        rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Reports the click to MobileDispatcher with the listener's class name and method
                // signature before doing the click's own work; the other click listeners here do
                // the same.
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/KnowledgeSearchResultActivity$3",
                        "onClick", "onClick(Landroid/view/View;)V");
                // A tap anywhere in the row opens the keyboard on the search box.
                KeyboardUtils.showSoftInput(KnowledgeSearchResultActivity.this, etSearch);
            }
        });

        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/KnowledgeSearchResultActivity$4",
                        "onClick", "onClick(Landroid/view/View;)V");
                KeyboardUtils.showSoftInput(KnowledgeSearchResultActivity.this, etSearch);
            }
        });

        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/KnowledgeSearchResultActivity$5",
                        "onClick", "onClick(Landroid/view/View;)V");
                keySearch();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/KnowledgeSearchResultActivity$6",
                        "onClick", "onClick(Landroid/view/View;)V");
                // Posts the refresh event, if it is due, before the screen closes.
                sendEvent();
                finish();
            }
        });

        ivSearchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/activity/KnowledgeSearchResultActivity$7",
                        "onClick", "onClick(Landroid/view/View;)V");
                // Emptying the text already hides the fragment through the watcher; the explicit
                // hide also runs when the box was already empty.
                if (null != etSearch) {
                    etSearch.setText("");
                }
                hideFragment();
            }
        });
    }

    private void sendEvent() {
        // Reads the fragment's isRefresh field; it is called from the cancel text and from the
        // back key.
        if (diseaseSearchResultListFragment.isRefresh)
            eventPost(new KnowledgeRefreshEvent());
    }

    private void keySearch() {
        // cancelAPI is called before the blank check, so it runs even when no new search follows.
        HelperFactory.getInstance().getAPIHelper().cancelAPI();
        mKeyWord = etSearch.getText().toString().trim();
        if (StringUtils.isBlank(mKeyWord)) {
            ToastUtil.longShow("请输入关键词");
        } else {
            // Example: box text " flu " trims to "flu" and is passed along with the user id read
            // in init.
            diseaseSearchResultListFragment.getSearchData(userId, mKeyWord);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mIsFinishing is inherited; when it is set, no widgets are bound and no listeners are
        // wired.
        if (!mIsFinishing) {
            ButterKnife.inject(KnowledgeSearchResultActivity.this);
            mKeyWord = getIntent().getStringExtra("searchKey");
            // The watcher is added before the initial text is set, so a passed-in key shows the
            // clear button and runs its search.
            setListener();
            etSearch.setText(mKeyWord);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the back key posts the event, and the key is then passed on to super as usual.
            sendEvent();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void hideFragment() {
        getSupportFragmentManager() // ②得到fragment管理者
                .beginTransaction() // ③开启事务
                .hide(diseaseSearchResultListFragment) // ④使用隐藏
                .commitAllowingStateLoss(); // ⑤提交事务
    }

    private void showFragment() {
        getSupportFragmentManager() // ②得到fragment管理者
                .beginTransaction() // ③开启事务
                .show(diseaseSearchResultListFragment) // ④使用显示
                .commitAllowingStateLoss(); // ⑤提交事务
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checks only the press and then always dispatches it, so the tapped view still gets the
        // event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // Focus is read before the touch is dispatched, so it is the view that had focus
            // before this tap.
            if (isShouldHideSoftInput(v, ev)) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);// 强行隐藏软键盘
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean isShouldHideSoftInput(View v, MotionEvent event){
        // Returns true only when an EditText has focus and the press lands outside it; any other
        // focused view, or none, keeps the keyboard.
        if (v != null && (v instanceof EditText)){
            int[] leftTop = { 0, 0 };
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1];
            //返回当前点击的点是否在输入框区域内的boolean值
            boolean isHideInput = (event.getX() > left )
                    && (event.getY() > top)
                    && (event.getX() < (left + v.getWidth()))
                    && (event.getY() < (top + v.getHeight()));
            if (isHideInput) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page name reported to the analytics helper; onPause reports the same name.
        UmengUtil.umengOnActivityResume(this, "knowledgeaddkeywordsearchpage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "knowledgeaddkeywordsearchpage");
    }
}
