/*
 * Base screen for keyword search, made of a text box, a clear icon, a button whose label switches
 * between cancel and search, an optional empty page, and a result area that a subclass fills. init
 * binds the views and registers with EventBus. It then sets the hint and has the subclass inflate
 * its result layout through getFragmentLayoutID and initFragment, and only after that attaches the
 * listeners. The keyboard search action, the search button and, in real-time mode, every text
 * change all lead into search. search rejects blank input and passes non-blank text to the
 * searchKey hook. A touch outside the focused text box hides the soft keyboard.
 */
package com.selvotec.biz.privatehospital.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.consts.Consts;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.common.utils.KeyboardUtils;

import de.greenrobot.event.EventBus;

import org.apache.commons.lang.StringUtils;

/**
 * 搜索界面基类
 */

public abstract class AbsSearch4PrivateHospitalActivity extends AbsBaseActivity {


    @InjectView(R.id.et_search)
    EditText           mSearchEdit;
    @InjectView(R.id.iv_search_clear)
    ImageView          mSearchClear;
    @InjectView(R.id.tv_cancel_or_search)
    TextView           tvCancelOrSearch;
    @InjectView(R.id.ll_search_empty)
    LinearLayout       llSearchEmpty;
    @InjectView(R.id.ll_search_result)
    LinearLayout       llSearchResult;

    //搜索关键词的最大长度
    private int maxLength = 20;

    /**
     * When true, every text change runs search, so results follow typing; it stays off unless a
     * subclass calls setIsRealTimeSearch.
     */
    private boolean isRealTimeSearch = false;

    @OnClick({R.id.iv_search_clear, R.id.tv_cancel_or_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_clear:// 清空按钮
                searchClear();
                break;
            case R.id.tv_cancel_or_search:// 取消/搜索按钮
                doSearchOrCancel();
                break;
            default:
                break;
        }
    }

    /**
     * Setting empty text fires the TextWatcher, which hides the icon too and resets the button to
     * the cancel label. clickSearchClear then lets subclasses react.
     */
    private void searchClear() {
        mSearchEdit.setText(Consts.EMPTY_STR);
        mSearchClear.setVisibility(View.GONE);
        clickSearchClear();
    }

    public void clickSearchClear() {

    }

    //按按钮当前文字执行搜索、取消或清除
    private void doSearchOrCancel() {
        // Matching compares the button's current text with fixed literals. It therefore works only
        // while the ptt_search and ptt_cancel strings set by the TextWatcher hold that same text.
        // A label matching none of the three does nothing.
        if (tvCancelOrSearch.getText().equals("搜索")) {//搜索
            UmengUtil.umengClick(this, "searchsearchbuttonclick");
            search();
        } else if (tvCancelOrSearch.getText().equals("取消")) {
            UmengUtil.umengClick(this, "searchcancelbuttonclick");
            finish();
        } else if (tvCancelOrSearch.getText().equals("清除")) {
            clickClearButton();
        }
    }

    public void clickClearButton() {

    }

    private boolean isSearch() {
        if (StringUtils.isBlank(mSearchEdit.getText().toString())) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_private_hospital_search_base;
    }

    @Override
    protected void init() {
        // Views must be bound before any later step touches them. EventBus registration needs the
        // runtime class to declare an onEvent method, and this base class declares none.
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        setEmptyPager();
        setAttribute();
        // The result layout is added after setAttribute has set the hint, so a subclass may
        // replace the hint inside initFragment.
        addFragment();
        setListener();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void setEmptyPager() {
        if (!isEmptyPagerVisible()) {
            llSearchEmpty.setVisibility(View.GONE);
        }
    }

    protected boolean isEmptyPagerVisible() {
        return true;
    }

    private void setAttribute() {
        mSearchEdit.setHint(getString(R.string.private_hospital_search_hint));
    }

    protected void setHint(String hintString) {
        this.mSearchEdit.setHint(hintString);
    }

    public int getMaxLength() {
        return maxLength;
    }

    protected void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * 设置监听事件
     */
    private void setListener() {
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The soft keyboard's search key arrives as IME_ACTION_SEARCH with a null event,
                // and a hardware Enter as IME_NULL with down and up events. Accepting only the
                // down event runs one search per press. Returning true consumes every editor
                // action, including ones ignored here.
                if (((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_NULL))
                        && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                    UmengUtil.umengClick(AbsSearch4PrivateHospitalActivity.this, "searchsearchkeyboardbuttonclick");
                    KeyboardUtils.hideSoftInput(AbsSearch4PrivateHospitalActivity.this);
                    search();
                }
                return true;
            }
        });
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                UtilLog.d("::onTextChanged");
                if (s != null && s.length() > 0) {
                    mSearchClear.setVisibility(View.VISIBLE);
                    tvCancelOrSearch.setText(R.string.ptt_search);
                } else {
                    mSearchClear.setVisibility(View.GONE);
                    tvCancelOrSearch.setText(R.string.ptt_cancel);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                UtilLog.d("::afterTextChanged");
                // In real-time mode, deleting the last character also calls search, which then
                // shows the blank-input toast.
                if (isRealTimeSearch) {
                    search();
                }
            }
        });
    }

    private void search() {
        // isBlank treats null, empty and whitespace-only text as blank, so "   " only shows a
        // toast. Non-blank text is passed on untrimmed: " heart " reaches searchKey with its
        // spaces.
        if (StringUtils.isBlank(mSearchEdit.getText().toString())) {
            ToastUtil.longShow("输入内容不可为空");
        } else {
            llSearchEmpty.setVisibility(View.GONE);
            searchKey(mSearchEdit.getText().toString());
        }
    }

    protected void searchKey(String key){

    }
    public boolean isRealTimeSearch() {
        return isRealTimeSearch;
    }

    protected void setIsRealTimeSearch(boolean boo) {
        this.isRealTimeSearch = boo;
    }

    private void addFragment() {
        // A zero id means the subclass has no result layout. In that case initFragment is skipped
        // and only an error is logged.
        int id = getFragmentLayoutID();
        if (id != 0) {
            View cotentView = getLayoutInflater().inflate(id, null);
            llSearchResult.addView(cotentView);
            initFragment(cotentView);
        } else {
            UtilLog.e("fragment layout is Null!");
        }

    }

    protected abstract int getFragmentLayoutID();

    protected abstract void initFragment(View view);

    //允许或禁止输入edittext
    public void canSearchEditInput(boolean boo) {
        // Touch-mode focusability is enabled before requestFocus, which would otherwise fail in
        // touch mode. Disabling both stops the box from taking focus when tapped.
        if (boo) {
            mSearchEdit.setFocusableInTouchMode(true);
            mSearchEdit.setFocusable(true);
            mSearchEdit.requestFocus();
        } else {
            mSearchEdit.setFocusable(false);
            mSearchEdit.setFocusableInTouchMode(false);
        }
    }

    //设置edittext
    public void setEditText(String key){
        mSearchEdit.setText(key);
    }

    /////////////////////////////////////点击空白处，关闭键盘事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is checked. The event always goes on to super, so taps
        // outside the box still reach their target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideSoftInput(v, ev)) {
                if (((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).isActive()) {
                    UtilLog.v("dispatchTouchEvent： hide soft key");
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.dispatchTouchEvent(ev);

    }

    @Override
    public boolean isShouldHideSoftInput(View v, MotionEvent event) {
        // Bounds come from getLocationInWindow and are compared with the event's coordinates in
        // the activity window. Take a box at left 40, top 100, 600 wide and 80 high: a tap at
        // (300, 150) keeps the keyboard and one at (300, 300) hides it. The tests are strict, so
        // the edges count as outside.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0,};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            if (event.getX() > left && event.getY() > top && event.getX() < (v.getWidth() + left)
                    && event.getY() < (v.getHeight() + top)) {
                return false;
            } else {
                return true;
            }
        }

        return false;

    }
}
