/*
 * Provides a search screen over SearchHistoryFragment. Typing switches the fragment between its
 * tag list (non-empty text) and search history (empty text), and toggles the clear icon. The
 * keyboard search action or Enter runs keySearch(false), which hands non-blank text to
 * searchByKeyWord. The screen closes on the cancel button or on a CloseSearchEvent received
 * through EventBus. A RESULT_OK for REQUEST_CODE writes the returned keyword into the box.
 */
package com.selvotec.reservation.vip.doctor;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.R;
import com.selvotec.reservation.event.CloseSearchEvent;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

/**
 * 简介：历史搜索Activity
 */
public class SearchHistoryActivity extends AbsBaseActivity implements
		View.OnClickListener {
	/**
	 * Request code checked in onActivityResult; only results carrying it and RESULT_OK change the
	 * search text.
	 */
	public static final int REQUEST_CODE = 1000;

	@InjectView(R.id.et_search)
	EditText etSearch;

	@InjectView(R.id.tv_cancel)
	TextView tvCancel;

	@InjectView(R.id.iv_search_clear)
	ImageView searchIcon;

	private SearchHistoryFragment searchHistoryFragment;
	/**
	 * Read by afterTextChanged. onTextChanged sets it false on each change while searchIcon is
	 * bound, so an edit by itself does not start a search.
	 */
	private boolean isRequsetApi;

	@Override
	protected int getLayoutID() {
		return R.layout.reservation_vip_search_activity;
	}

	@Override
	protected void init() {
		ButterKnife.inject(this);
		setListener();
		// Unregistered in onDestroy; while registered, onEvent closes the screen.
		EventBus.getDefault().register(this);
		// The text watcher set above dereferences this field, and it is assigned before any text
		// change can fire.
		searchHistoryFragment = (SearchHistoryFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_vip_searchhistory);
	}

	private void setListener() {
		if (searchIcon != null) {
			searchIcon.setOnClickListener(this);
			// The clear icon starts hidden and is shown only while the box has text.
			searchIcon.setVisibility(View.GONE);
		}

		if (tvCancel != null) {
			tvCancel.setOnClickListener(this);
		}

		if (etSearch != null) {
			etSearch.addTextChangedListener(new TextWatcher() {

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					if (searchIcon == null) {
						return;
					}
					// Non-empty text shows the tag list. Empty text cancels the pending API call
					// and shows the history again.
					if (s != null && s.length() > 0) {
						searchIcon.setVisibility(View.VISIBLE);
						searchHistoryFragment.showTagList();
						isRequsetApi = false;
					} else {
						HelperFactory.getInstance().getAPIHelper().cancelAPI();
						searchHistoryFragment.showSearchHistory();
						searchIcon.setVisibility(View.GONE);
						isRequsetApi = false;
					}

				}

				@Override
				public void afterTextChanged(Editable s) {
					if (isRequsetApi) {
						keySearch(false);
					}
				}
			});

			etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					// IME_NULL is what Enter on a hardware keyboard reports, so both paths search
					// and consume the event.
					if ((actionId == EditorInfo.IME_ACTION_SEARCH
							|| actionId == EditorInfo.IME_NULL)) {
						keySearch(false);
						return true;
					}
					return false;
				}
			});

		}
	}

	/**
	 * Always cancels the pending API call first. With isGetTag true it loads associated data for
	 * non-empty text. Otherwise it searches the untrimmed text only if it is not blank after
	 * trimming; for example, "  " shows the search tip toast instead.
	 */
	private void keySearch(boolean isGetTag) {
		HelperFactory.getInstance().getAPIHelper().cancelAPI();
		if (isGetTag) {
			if (!TextUtils.isEmpty(etSearch.getText())) {
				searchHistoryFragment.getAssociateData(etSearch.getText()
						.toString());
			}
		} else {
			if (!TextUtils.isEmpty(etSearch.getText())
					&& !TextUtils.isEmpty(etSearch.getText().toString().trim())) {
				searchHistoryFragment.searchByKeyWord(etSearch.getText()
						.toString());
			} else {
				ToastUtil.longShow(getString(R.string.yizhen_search_tip));
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hides the soft keyboard whenever the screen leaves the foreground.
		KeyboardUtils.hideSoftInput(SearchHistoryActivity.this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.tv_cancel:// 取消
			finish();
			break;
		case R.id.iv_search_clear: // 清除搜索内容
			if (etSearch != null) {
				// Setting empty text fires onTextChanged, which restores the history and hides
				// this icon.
				etSearch.setText("");
			}
			break;
		default:
			break;
		}
	}

	public static void startActivity(Activity context) {
		Intent intent = new Intent(context, SearchHistoryActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
			if (null != data) {
				// A null intent or an empty keyword clears the box. Otherwise the trimmed keyword
				// is set, and either way the text watcher reacts to the new text.
				if (TextUtils.isEmpty(data.getStringExtra("keyword"))) {
					etSearch.setText("");
				} else {
					etSearch.setText(data.getStringExtra("keyword").trim());
				}
			} else {
				etSearch.setText("");
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Called by EventBus for each CloseSearchEvent posted while this activity is registered.
	 */
	public void onEvent(CloseSearchEvent event) {
		finish();
	}

}
