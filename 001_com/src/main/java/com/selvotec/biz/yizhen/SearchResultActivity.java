/*
 * Hosts a keyword search backed by a SearchResultListFragment. The page opens with an initial
 * keyword, shows it in the search box and asks the fragment for results on every resume. Later
 * searches come from the keyboard's search action or from the search icon, both through keySearch.
 * keySearch trims the text, rejects a blank keyword with a toast and otherwise hands it to the
 * fragment. A text watcher shows or hides the clear icon, and the cancel text closes the page. A
 * result code of 500 from a child activity is passed up so this page closes too.
 */
package com.selvotec.biz.yizhen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.common.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SearchResultActivity extends AbsBaseActivity {
    @InjectView(R.id.search_icon)
    ImageView searchIcon;
    @InjectView(R.id.et_search)
    EditText etSearch;
    @InjectView(R.id.iv_search_clear)
    ImageView ivSearchClear;
    @InjectView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Assigned only in onResume, so keySearch depends on onResume having run before any search is
     * triggered.
     */
    private SearchResultListFragment yiZhenSearchResultListFragment;

    /**
     * The last keyword sent to the fragment; onResume sends it again, so coming back to this page
     * reloads the same search.
     */
    private String mKeyWord = "";

    /**
     * Opens the page for a result with request code 500 and puts the keyword under the searchKey
     * extra, which onCreate reads back.
     */
    public static void startActivity(Activity activity, String searchKey) {
        Intent intent = new Intent(activity, SearchResultActivity.class);
        intent.putExtra("searchKey", searchKey);
        activity.startActivityForResult(intent, 500);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.bas_activity_yizhen_search_result;
    }

    @Override
    protected void init() {
    }

    @Override
    protected boolean isOpenActionBar() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the result code, not the request code: whenever a child returns 500, this page
        // also returns 500 and closes, so the same code reaches the activity that opened it.
        if (500 == resultCode) {
            setResult(500);
            finish();
        }
    }

    private void setListener() {

        if (etSearch != null) {
            etSearch.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Shows the clear icon only while the box has text; null or empty text hides
                    // it with GONE, so it takes no space.
                    if (ivSearchClear != null) {
                        if (s != null && s.length() > 0) {
                            ivSearchClear.setVisibility(View.VISIBLE);
                        } else {
                            ivSearchClear.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            etSearch.setOnEditorActionListener(new EditText.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // IME_ACTION_SEARCH comes from the keyboard's search key, and IME_NULL from an
                    // Enter key press.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                        // An Enter key sends both a down and an up event, so searching only on
                        // ACTION_DOWN, or when there is no event, gives one search per press;
                        // returning true consumes both events.
                        if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                            keySearch();
                        }
                        return true;
                    }
                    return false;
                }
            });
        }

        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Each of the three click handlers first passes the clicked view and a listener
                // description to MobileDispatcher.monitorListener, and only then does its own
                // work.
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/SearchResultActivity$3", "onClick",
                        "onClick(Landroid/view/View;)V");
                keySearch();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/SearchResultActivity$4", "onClick",
                        "onClick(Landroid/view/View;)V");
                finish();
            }
        });
        ivSearchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/SearchResultActivity$5", "onClick",
                        "onClick(Landroid/view/View;)V");
                if (etSearch != null) {
                    etSearch.setText("");
                }
            }
        });
    }

    private void keySearch() {
        // Trims the typed text, so "  heart " is searched as "heart"; text made only of spaces
        // counts as blank and just raises the toast.
        mKeyWord = etSearch.getText().toString().trim();
        if (StringUtils.isBlank(mKeyWord)) {
            ToastUtil.longShow("请输入关键词");
        } else {
            // The empty second argument becomes the fragment's stored system value for the
            // request.
            yiZhenSearchResultListFragment.getSearchData(mKeyWord, "");
            // The keyboard is hidden only after a valid search, so it stays open for retyping
            // after a blank one.
            KeyboardUtils.hideSoftInput(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mIsFinishing comes from the base class; when it is set, the views are neither bound nor
        // given listeners.
        if (!mIsFinishing) {
            ButterKnife.inject(this);
            mKeyWord = getIntent().getStringExtra("searchKey");
            // This setText runs before setListener attaches the text watcher, so the watcher does
            // not see it; the clear icon is therefore made visible by hand.
            etSearch.setText(mKeyWord);
            ivSearchClear.setVisibility(View.VISIBLE);
            setListener();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fragment is looked up by id in this activity's layout, so it must exist there by the
        // time the activity resumes.
        yiZhenSearchResultListFragment = (SearchResultListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_yizhen_search_result);
        yiZhenSearchResultListFragment.getSearchData(mKeyWord, "");
    }
}
