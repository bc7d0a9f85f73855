/*
 * Base search screen with a text box, a clear icon and a button that reads cancel when the box is
 * empty and search when it has text, above a history/empty area and a result area that subclasses
 * fill. init binds the views, registers with EventBus, then sets up the empty area, input filters,
 * the subclass result layout and listeners, in that order. The button, the keyboard's search key,
 * and every edit in real-time mode lead to the private search(), which rejects blank input and
 * otherwise hands the text to the abstract search(String). A touch outside the focused text box
 * hides the soft keyboard.
 */
package com.selvotec.ptt.search;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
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

public abstract class AbsSearchActivity extends AbsBaseActivity
{

	@InjectView(R.id.et_search) EditText mSearchEdit;
	@InjectView(R.id.iv_search_clear) ImageView mSearchClear;
	@InjectView(R.id.tv_cancel_or_search) TextView tvCancelOrSearch;//点击取消(没输入内容时)或搜索(有输入内容时)
	@InjectView(R.id.ll_search_empty) LinearLayout llSearchEmpty;//显示搜索历史内容、显示搜索内容为空的根view
	@InjectView(R.id.ll_search_result) LinearLayout llSearchResult;//搜索出内容后的根view

	//搜索长度
	private int maxLength = 20;
	//是否实时搜索
	private boolean isRealTimeSearch = false;

	@OnClick({ R.id.iv_search_clear, R.id.tv_cancel_or_search })
	public void onClick(View v)
	{
		// Dispatches on id because both clickable views share this handler; any other id does
		// nothing.
		switch (v.getId())
		{
			case R.id.iv_search_clear:
				searchClear();//清空内容
				break;
			case R.id.tv_cancel_or_search:
				doSearchOrCancel();//点击取消(没输入内容时)或搜索(有输入内容时)
				break;
		}
	}

	/**
	 * 清空内容
	 */
	private void searchClear()
	{
		mSearchEdit.setText(Consts.EMPTY_STR);
		mSearchClear.setVisibility(View.GONE);
	}

	/**
	 * 点击取消(没输入内容时)或搜索(有输入内容时)
	 */
	private void doSearchOrCancel()
	{
		// Non-blank text runs a search, while blank or whitespace-only text closes the screen.
		if (isSearch())
		{
			UmengUtil.umengClick(this, "searchsearchbuttonclick");
			search();
		}
		else
		{
			UmengUtil.umengClick(this, "searchcancelbuttonclick");
			finish();
		}
	}

	/**
	 * 是否点击搜索
	 *
	 * @return
	 */
	private boolean isSearch()
	{
		// Blank covers empty and whitespace-only text, so two spaces placed by setEditText count
		// as no input here.
		return !StringUtils.isBlank(mSearchEdit.getText().toString());
	}

	@Override
	protected int getLayoutID()
	{
		return R.layout.ptt_activity_search;
	}

	@Override
	protected void init()
	{
		getWindow().setBackgroundDrawableResource(com.fenratia.zhumu.R.color.white);
		// Injection must come first, because every later step reads the bound views, which are
		// null until then.
		ButterKnife.inject(this);
		EventBus.getDefault().register(this);
		setEmptyPager();
		setAttribute();
		addFragment();
		setListener();
	}

	/**
	 * 清除输入内容之后, 页面状态
	 */
	private void setEmptyPager()
	{
		// A subclass that returns false from isEmptyPagerVisible starts with the history/empty
		// area hidden; otherwise the area keeps the visibility set by its layout.
		if (!isEmptyPagerVisible())
		{
			llSearchEmpty.setVisibility(View.GONE);
		}
	}

	/**
	 * 清除输入内容之后, 页面状态
	 *
	 * @return
	 */
	protected boolean isEmptyPagerVisible()
	{
		// The default keeps the history/empty area; override to return false to hide it at start.
		return true;
	}

	@Override
	protected void onDestroy()
	{
		// The guard makes unregister run only when this activity is actually registered.
		if (EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * 搜索框属性
	 */
	private void setAttribute()
	{
		mSearchEdit.setHint(getString(R.string.ptt_search_hint));
		// The filters run in array order on each edit: the space filter first, then the length
		// cap. getMaxLength() is read only once here, so setMaxLength changes the cap only if it
		// is called before init reaches setAttribute.
		mSearchEdit.setFilters(new InputFilter[] { new InputFilter()
		{
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
			{
				UtilLog.d("::diary::filter::source, start, end, dest, dstart, dend:" + source + "," + start + "," + end + "," + dest + "," + dstart + "," + dend);
				// Drops an insertion that is exactly one space, so the space key adds nothing;
				// pasted text such as "a b" is not equal to " " and keeps its space.
				if (source.equals(" "))//屏蔽空格
				{
					return "";
				}
				return source;
			}
		}, new InputFilter.LengthFilter(getMaxLength()) });
	}

	/**
	 * 设置hint内容
	 *
	 * @param hint
	 */
	protected void setHint(String hint)
	{
		// Replaces the default hint from setAttribute, so it takes effect only when called after
		// init; before injection mSearchEdit is null.
		mSearchEdit.setHint(hint);
	}

	public int getMaxLength()
	{
		return maxLength;
	}

	protected void setMaxLength(int maxLength)
	{
		this.maxLength = maxLength;
	}

	private void setListener()
	{
		mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				// IME_ACTION_UNSPECIFIED also covers a hardware Enter key, which arrives with a
				// KeyEvent. Requiring ACTION_DOWN, or a null event from a soft keyboard action,
				// stops the key's down and up events from searching twice.
				if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED)
						&& (event == null || event.getAction() == KeyEvent.ACTION_DOWN))
				{
					UmengUtil.umengClick(AbsSearchActivity.this, "searchsearchkeyboardbuttonclick");
					KeyboardUtils.hideSoftInput(AbsSearchActivity.this);
					search();
				}
				// Returning true consumes every editor action, including ones that did not search,
				// so the keyboard's default handling never runs.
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
				// The label follows raw length, not blankness: any non-empty text, even spaces
				// only, shows the clear icon and the search label.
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

				// In real-time mode every edit searches, including edits that leave the box blank;
				// those only raise the empty-input toast.
				if (isRealTimeSearch)
				{
					search();
				}
			}
		});
	}

	/**
	 * 搜索
	 */

	private void search()
	{
		// Whitespace-only input counts as blank, so search(String) receives only text with at
		// least one visible character, passed on untrimmed.
		if (StringUtils.isBlank(
				mSearchEdit.getText().
						toString()))
		{
			ToastUtil.longShow("输入内容不可为空");
		}
		else
		{
			// Hides the history/empty area before delegating, which leaves the result area for the
			// subclass's output.
			llSearchEmpty.setVisibility(View.GONE);
			search(mSearchEdit.getText().
					toString());
		}
	}

	/**
	 * Subclasses implement the actual query here for a non-blank key.
	 */
	protected abstract void search(String key);

	public boolean isRealTimeSearch()
	{
		return isRealTimeSearch;
	}

	/**
	 * 设置是否实时搜索
	 *
	 * @param isRealTimeSearch
	 */
	protected void setIsRealTimeSearch(boolean isRealTimeSearch)
	{
		this.isRealTimeSearch = isRealTimeSearch;
	}

	/**
	 * Returning 0 means there is no result layout: addFragment then only logs an error and never
	 * calls initFragment.
	 */
	protected abstract int getFragmentLayoutID();

	protected abstract void initFragment(View view);

	/**
	 * 添加Fragment
	 */
	private void addFragment()
	{
		int fragmentLayoutID = getFragmentLayoutID();
		if (fragmentLayoutID != 0)
		{
			// The view is attached to llSearchResult before initFragment runs, so the subclass
			// receives a view that is already in the hierarchy.
			View cotentView = getLayoutInflater().inflate(fragmentLayoutID, null);
			llSearchResult.
					addView(cotentView);
			initFragment(cotentView);
		}
		else
		{
			UtilLog.e("fragment layout is Null!");
		}
	}

	/*
	 * ==================================================分割线==================================================
	 * 不同搜索界面的公共方法抽象
	 * ========================================================================================================
	 */

	/**
	 * 搜索框是否可编辑
	 *
	 * @param isCan
	 */
	public void canSearchEditInput(boolean isCan)
	{
		// Enabling also requests focus; disabling turns off both focus modes so taps cannot focus
		// the box.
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

	/**
	 * key的赋值
	 *
	 * @param key
	 */
	public void setEditText(String key)
	{
		mSearchEdit.setText(key);
	}

	/*
	 * ==================================================分割线==================================================
	 * 软键盘隐藏
	 * ========================================================================================================
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// Only ACTION_DOWN is checked, so each tap is judged once at its start; every event is
		// still passed on to super.
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
		{
			View v = getCurrentFocus();
			if (isShouldHideSoftInput(v, ev))
			{
				if (((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).isActive())
				{
					UtilLog.v("dispatchTouchEvent： hide soft key");
					((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean isShouldHideSoftInput(View v, MotionEvent event)
	{
		if (v != null && (v instanceof EditText))
		{
			int[] l = new int[2];
			v.getLocationInWindow(l);
			int left = l[0], top = l[1];
			// Compares the touch point with the box's bounds in window coordinates, and each edge
			// is strict. For a box at (40, 100) sized 300 by 80, a touch at (50, 120) returns
			// false and keeps the keyboard; a touch at (50, 300), or exactly at x 40, returns
			// true.
			if (event.getX() > left && event.getY() > top && event.getX() < left + v.getWidth() && event.getY() < top + v.getHeight())
			{
				return false;
			}
			else
			{
				return true;
			}
		}
		// A null focus or a focused view that is not an EditText never hides the keyboard.
		return false;
	}
}
