/*
 * Base screen for a search page made of a text field, a clear icon, a button whose label moves
 * between cancel, search and clear, an empty-result layout and a result area filled by a subclass
 * layout. init injects the views, registers with EventBus, hides the empty layout if the subclass
 * asks, installs input filters, inflates the subclass content and wires the keyboard and text
 * listeners. Typing toggles the clear icon and the label. The keyboard search key, the label in
 * its search state, or every edit in real-time mode goes through search, which rejects blank input
 * and hands the text to the overridable searchKey. Touches outside a focused editor hide the soft
 * keyboard.
 */
package com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.search;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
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

public abstract class AbsSearch4OnlineSeedoctorActivity extends AbsBaseActivity
{
    @InjectView(R.id.et_search)
    public EditText mSearchEdit;

    @InjectView(R.id.iv_search_clear)
    ImageView mSearchClear;

    @InjectView(R.id.tv_cancel_or_search) //取消或搜索按钮
    TextView tvCancelOrSearch;

    @InjectView(R.id.ll_search_empty) //搜索结果为空
            LinearLayout llSearchEmpty;

    @InjectView(R.id.ll_search_result) //搜索结果列表
            LinearLayout llSearchResult;

    /**
     * 编辑框的最大输入长度
     */
    private int maxLength = 20;

    /**
     * 是否进行实时搜 否为点击搜索按钮才搜索
     */
    private boolean isRealTimeSearch = false;


    /**
     * 处理清除按钮和取消/搜索按钮的点击
     */
    @OnClick({R.id.iv_search_clear, R.id.tv_cancel_or_search})
    public void onClick(View view)
    {
        // Both the clear icon and the cancel-or-search label are bound to this one handler, so it
        // switches on the view id.
        switch (view.getId())
        {
            case R.id.iv_search_clear:
                searchClear();
                break;
            case R.id.tv_cancel_or_search:
                doSearchOrCancel();
                break;
            default:
                break;
        }
    }

    private void searchClear()
    {
        // Setting empty text fires the TextWatcher, which also resets the label to cancel; the
        // subclass hook runs last, so it sees the field already emptied.
        mSearchEdit.setText(Consts.EMPTY_STR);
        mSearchClear.setVisibility(View.GONE);
        clickSearchClear();
    }

    /**
     * 点击搜索框的清除按钮后
     */
    public void clickSearchClear()
    {

    }

    private void doSearchOrCancel()
    {
        // The label doubles as the action state: search runs a query, cancel closes the page, and
        // clear (set by searchKey after a query) goes to the clickClearButton hook. Any other text
        // falls through with no action.
        if (tvCancelOrSearch.getText().equals("搜索"))
        {
            UmengUtil.umengClick(this, "searchsearchbuttonclick");
            search();
        }
        else if (tvCancelOrSearch.getText().equals("取消"))
        {
            UmengUtil.umengClick(this, "searchcancelbuttonclick");
            finish();
        }
        else if (tvCancelOrSearch.getText().equals("清除"))//点击了 “清除” 按钮
        {
            clickClearButton();

        }
    }

    /**
     * 搜索按钮变成清除按的时候的点击事件
     */
    public void clickClearButton()
    {
    }

    private boolean isSearch()
    {
        Editable edit = mSearchEdit.getText();
        if (StringUtils.isBlank(edit.toString()))
        {
            return false;
        }
        return true;
    }

    protected abstract int getFragmentLayoutID();
    protected abstract void initFragment(View fragmentContentView);

    @Override
    protected int getLayoutID()
    {
        return R.layout.ptt_activity_search_online_seedoctor;
    }

    @Override
    protected void init()
    {
        // Injection comes first because every later step reads the injected views; the EventBus
        // registration here pairs with the guarded unregister in onDestroy.
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        setEmptyPager();
        setAttribute();
        addFragment();
        setListener();
    }

    @Override
    protected void onDestroy()
    {
        // The isRegistered guard keeps unregister from being called for an instance that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void setEmptyPager()
    {
        // Subclasses returning false get the empty-result layout hidden from the start; otherwise
        // it stays as inflated until search hides it.
        if (!isEmptyPagerVisible())
        {
            llSearchEmpty.setVisibility(View.GONE);
        }
    }

    protected boolean isEmptyPagerVisible()
    {
        return true;
    }

    /**
     * 设置编辑框参数
     */
    private void setAttribute()
    {
        mSearchEdit.setHint(getString(R.string.ptt_search_hint));
        // Filters run in array order: the space filter sees each insertion first, then the length
        // filter caps the total length.
        mSearchEdit.setFilters(new InputFilter[]{
                new InputFilter()
                {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
                    {
                        UtilLog.d("::diary::filter::source, start, end, dest, dstart, dend:" + source + "," + start + "," + end + "," + dest + "," + dstart + "," + dend);
                        // Only an insertion whose source equals the one-character string " " is
                        // dropped, since returning empty text rejects it; longer inserts that
                        // contain spaces pass unchanged.
                        if (source.equals(" "))
                            return "";
                        else
                            return source;
                    }
                }, new InputFilter.LengthFilter(getMaxLength())});
    }

    protected void setHint(String hint)
    {
        mSearchEdit.setHint(hint);
    }

    public int getMaxLength()
    {
        return maxLength;
    }

    /**
     * The length filter reads getMaxLength once during init, so a change here only takes effect if
     * made before init runs; with the default of 20, a 21st character is refused.
     */
    protected void setMaxLength(int maxLength)
    {
        this.maxLength = maxLength;
    }

    /**
     * 设置监听器
     */
    private void setListener()
    {
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Covers the keyboard's search action (event null) and an Enter key reported as
                // IME_NULL; for the key, only the key-down searches, so one press does not search
                // twice.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL)
                        && (event == null || event.getAction() == KeyEvent.ACTION_DOWN))
                {    //点击软键盘的搜索键
                    UmengUtil.umengClick(AbsSearch4OnlineSeedoctorActivity.this, "searchsearchkeyboardbuttonclick");
                    KeyboardUtils.hideSoftInput(AbsSearch4OnlineSeedoctorActivity.this);
                    search();
                }
                // Returning true consumes every editor action, including ones that did not search,
                // so the editor performs no default action for them.
                return true;
            }
        });
        mSearchEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                UtilLog.d("::onTextChanged");
                // This also overwrites the clear label left by searchKey, so editing after a query
                // turns the button back into search.
                if (s != null && s.length() > 0)
                {

                    mSearchClear.setVisibility(View.VISIBLE);
                    tvCancelOrSearch.setText(R.string.ptt_search);
                }
                else
                {
                    mSearchClear.setVisibility(View.GONE);
                    tvCancelOrSearch.setText(R.string.ptt_cancel);
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                UtilLog.d("::afterTextChanged");
                // In real-time mode every edit runs search, including setText calls from
                // searchClear or setEditText, so an emptied field then shows the empty-input
                // toast.
                if (isRealTimeSearch)
                {
                    search();
                }
            }
        });
    }

    private void search()
    {
        // isBlank treats whitespace-only input as empty, so "   " shows the toast and never
        // reaches searchKey.
        if (StringUtils.isBlank(mSearchEdit.getText().toString()))
        {
            ToastUtil.longShow("输入内容不可为空");
        }
        else
        {
            llSearchEmpty.setVisibility(View.GONE);
            searchKey(mSearchEdit.getText().toString());
        }
    }

    protected void searchKey(String key)
    {
        // Subclasses overriding this must call super so that the label becomes the clear text that
        // doSearchOrCancel checks for.
        tvCancelOrSearch.setText("清除");

    }

    public boolean isRealTimeSearch()
    {
        return isRealTimeSearch;
    }

    /**
     * The flag is read on every afterTextChanged, so it can be switched at any time.
     */
    protected void setIsRealTimeSearch(boolean isRealTimeSearch)
    {
        this.isRealTimeSearch = isRealTimeSearch;
    }

    /**
     * 添加fragment
     */
    private void addFragment()
    {
        int fragmentLayoutId = getFragmentLayoutID();
        // A zero id means the subclass supplies no content; the result area then stays empty and
        // only an error is logged.
        if (fragmentLayoutId != 0)
        {
            // Inflating with a null parent drops the root's layout params; the view is attached
            // first and only then handed to initFragment.
            View cotentView = getLayoutInflater().inflate(fragmentLayoutId, null);
            llSearchResult.addView(cotentView);
            initFragment(cotentView);
        }
        else
        {
            UtilLog.e("fragment layout is Null!");
        }

    }


    public void canSearchEditInput(boolean isCan)
    {
        // focusableInTouchMode and focusable are enabled before requestFocus, because focus can
        // only be taken by a focusable view.
        if (isCan)
        {
            mSearchEdit.setFocusableInTouchMode(true);
            mSearchEdit.setFocusable(true);
            mSearchEdit.requestFocus();
        }
        else
        {
            mSearchEdit.setFocusable(false);
            mSearchEdit.setFocusableInTouchMode(false);
        }

    }


    public void setEditText(String key)
    {
        mSearchEdit.setText(key);
        // setText has already fired the TextWatcher; the selection puts the cursor after the last
        // character, for example index 3 for "abc".
        if (!TextUtils.isEmpty(key)) //默认设置搜索词条 并且搜索光标置于末尾
            mSearchEdit.setSelection(mSearchEdit.getText().length());
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) //监听点击层并隐藏输入法软键盘
    {

        // Only touch-down is checked, so one gesture hides the keyboard at most once; the event is
        // still passed on to super afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            View v = getCurrentFocus();

            if (isShouldHideSoftInput(v, ev))
            {
                // isActive reports the input manager's overall state, and the keyboard is hidden
                // using the focused editor's window token.
                boolean obtainKyMng = ((InputMethodManager) getSystemService("input_method")).isActive();
                if (obtainKyMng)
                {
                    UtilLog.v("dispatchTouchEvent： hide soft key");
                    ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean isShouldHideSoftInput(View v, MotionEvent event) //焦点在输入框且触摸点在输入框之外时返回true
    {
        boolean isIn = false;
        if (v != null && (v instanceof EditText))
        {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            // The bounds are exclusive. With the editor at left 10, top 100, width 300 and height
            // 50, a touch at (200, 120) is inside and gives false, while (200, 400) or exactly
            // (10, 120) counts as outside and gives true.
            boolean isInLimit = event.getX() > left && event.getY() > top && event.getX() < left + v.getWidth() && event.getY() < top + v.getHeight();
            if (isInLimit)
                isIn = false;
            else
                isIn = true;
        }

        // The result is false whenever nothing has focus or the focused view is not an EditText.
        return isIn;
    }

}
