/*
 * Hosts the search screen: a text field, a clear icon and a cancel button that drive a
 * SearchHistoryFragment declared in the layout. Non-empty text switches the fragment to its tag
 * list and requests tags on every edit. Emptying the field cancels queued API calls and returns to
 * the history list. The keyboard search action runs a full keyword search through the fragment.
 * The activity listens on the default EventBus from init to onDestroy, closes on CloseSearchEvent,
 * and refills the field from a REQUEST_CODE result.
 */
package com.selvotec.biz.yizhen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.yizhen.event.CloseSearchEvent;
import com.selvotec.common.utils.KeyboardUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryActivity extends AbsBaseActivity implements View.OnClickListener {

    /**
     * onActivityResult accepts only results returned under this request code.
     */
    public static final int REQUEST_CODE = 1000;

    @InjectView(R.id.et_search)
    public EditText mEtSearch;
    @InjectView(R.id.iv_search_clear)
    ImageView mIvSearchClear;
    @InjectView(R.id.tv_cancel)
    TextView mTvCancel;
    /**
     * Set in onTextChanged and read in afterTextChanged of the same edit, so a tag request runs
     * only when the new text is non-empty.
     */
    private boolean isRequestAPI;
    private SearchHistoryFragment mSearchHistoryFragment;


    public static void startActivty(Activity activity){
        activity.startActivity(new Intent(activity,SearchHistoryActivity.class));
    }

    /**
     * Prefills the field with lastSearchKey and returns any result to the caller under its own
     * requestCode.
     */
    public static void startActivty(Activity activity,String isFrom,String lastSearchKey,int requestCode){
        Intent intent = new Intent(activity,SearchHistoryActivity.class);
        intent.putExtra("isFrom",isFrom);
        intent.putExtra("lastSearchKey",lastSearchKey);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection, listeners and the fragment lookup run only while the base flag mIsFinishing
        // is false.
        if (!mIsFinishing) {
            ButterKnife.inject(this);
            setListener();
            // The fragment is declared in this activity's layout, so it is found by id; the text
            // watcher calls it on every edit.
            mSearchHistoryFragment = (SearchHistoryFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_yizhen_searchhistory);
        }
    }


    private void setListener() {
        if (mIvSearchClear != null) {
            mIvSearchClear.setOnClickListener(this);
            // The clear icon stays hidden until the field has text.
            mIvSearchClear.setVisibility(View.GONE);
        }
        if (mTvCancel != null) {
            mTvCancel.setOnClickListener(this);
        }

        if(mEtSearch != null){
            // The prefill happens before the TextWatcher is attached, so it triggers no tag
            // request; the cursor is placed after the last character.
            if(!TextUtils.isEmpty(getIntent().getStringExtra("lastSearchKey"))){
                mEtSearch.setText(getIntent().getStringExtra("lastSearchKey"));
                mEtSearch.setSelection(getIntent().getStringExtra("lastSearchKey").length());
                mIvSearchClear.setVisibility(View.VISIBLE);
            }

            mEtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (mIvSearchClear != null) {
                        if (s != null && s.length() > 0) {
                            mIvSearchClear.setVisibility(View.VISIBLE);
                            mSearchHistoryFragment.showTagList();
                            isRequestAPI = true;
                        } else {
                            // Empty text drops queued API calls before the history list is shown
                            // again.
                            HelperFactory.getInstance().getAPIHelper().cancelAPI();
                            mSearchHistoryFragment.showSearchHistory();
                            mIvSearchClear.setVisibility(View.GONE);
                            isRequestAPI = false;
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (isRequestAPI) {
                        keySearch(true);
                    }
                }
            });

            mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean handled = false;
                    // IME_ACTION_SEARCH covers the soft keyboard's search key and IME_NULL covers
                    // Enter. Only a null event or a key-down runs the search, so one press never
                    // searches twice. The action is consumed in both cases.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                        if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                            keySearch(false);
                        }
                        handled = true;
                    }
                    return handled;
                }
            });
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_yizhen_activity_searchhistory;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so the EventBus does not hold this activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        // Hands the clicked view and the method signature to MobileDispatcher before the click is
        // handled.
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/SearchHistoryActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.iv_search_clear:
                if (mEtSearch != null) {
                    // Setting empty text fires the watcher's empty branch: it cancels API calls,
                    // shows history and hides this icon.
                    mEtSearch.setText("");
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;

        }
    }

    /**
     * Any queued API call is cancelled first. For tags, any non-empty text is sent as typed. For a
     * full search the text must be non-blank after trimming: "  " shows the yizhen_search_tip
     * toast, while " abc " is passed on untrimmed.
     */
    private void keySearch(boolean isGetTag) {
        HelperFactory.getInstance().getAPIHelper().cancelAPI();
        if (isGetTag) {
        	if (!TextUtils.isEmpty(mEtSearch.getText())) {
        		mSearchHistoryFragment.getTagList(mEtSearch.getText().toString());
        	}
        } else {
        	if (!TextUtils.isEmpty(mEtSearch.getText()) && !TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
        		mSearchHistoryFragment.keySearch(mEtSearch.getText().toString());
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

    public void onEvent(CloseSearchEvent event) {
        finish();
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A missing Intent or an empty "keyword" clears the field. Otherwise the trimmed keyword
		// is set, and the watcher then requests tags for it.
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
			if (data != null) {
				if (TextUtils.isEmpty(data.getStringExtra("keyword"))) {
					mEtSearch.setText("");
				} else {
					mEtSearch.setText(data.getStringExtra("keyword").trim());
				}
			} else {
				mEtSearch.setText("");
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
