/*
 * Hosts a search box above a SearchHistoryFragment and routes the input to it. Typing shows the
 * fragment's tag list and the clear icon; clearing the text cancels pending API calls, shows the
 * search history and hides the icon. Pressing search or Enter on the keyboard runs keySearch,
 * which cancels pending calls and asks the fragment to search for the keyword unless it is blank.
 * The activity registers with EventBus in init and unregisters in onDestroy, so a CloseSearchEvent
 * finishes it while it is alive. A successful result for REQUEST_CODE puts the returned keyword
 * back into the box.
 */
package com.selvotec.biz.pediatrics.doctor;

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
    @InjectView(R.id.et_search)
    EditText etSearch;
    @InjectView(R.id.tv_cancel)
    TextView tvCancel;
    @InjectView(R.id.iv_search_clear)
    ImageView searchIcon;
    private SearchHistoryFragment searchHistoryFragment;
    private boolean isRequsetApi;

    /**
     * Only results with this request code are read in onActivityResult.
     */
    public static final int REQUEST_CODE = 1000;

    @Override
    protected int getLayoutID() {
        return R.layout.biz_pediatrics_search_activity;
    }

    @Override
    protected void init() {
        // Injection must come before setListener, which reads the injected fields.
        ButterKnife.inject(this);
        setListener();
        EventBus.getDefault().register(this);
        // The text watcher calls this fragment without a null check, so the layout must contain
        // it.
        searchHistoryFragment = (SearchHistoryFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_pediatrics_searchhistory);
    }

    private void setListener() {
        if (searchIcon != null) {
            searchIcon.setOnClickListener(this);
            searchIcon.setVisibility(View.GONE);
        }
        if (tvCancel != null) {
            tvCancel.setOnClickListener(this);
        }
        if (etSearch != null) {
            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (searchIcon != null) {
                        // E.g. typing "a" shows the clear icon and the tag list; deleting back to
                        // "" cancels pending calls and shows the history.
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
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!isRequsetApi) {
                        return;
                    }
                    keySearch(false);
                }
            });
            etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // IME_NULL is the action id delivered for the Enter key; returning true
                    // consumes the action.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                        keySearch(false);
                        return true;
                    }
                    return false;
                }
            });
        }

    }


    private void keySearch(boolean isGetTagList) {
        // Cancels any in-flight API request before a new one is issued.
        HelperFactory.getInstance().getAPIHelper().cancelAPI();
        if (isGetTagList) {
            if (!TextUtils.isEmpty(etSearch.getText())) {
                searchHistoryFragment.getAssociateData(etSearch.getText().toString());
            }
        } else {
            // Whitespace-only text such as "  " counts as empty, so the tip toast is shown instead
            // of a search.
            if (!TextUtils.isEmpty(etSearch.getText()) && !TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                searchHistoryFragment.searchByKeyWord(etSearch.getText().toString());
            } else {
                ToastUtil.longShow(getString(R.string.yizhen_search_tip));
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the activity leaves the foreground.
        KeyboardUtils.hideSoftInput(this);
    }


    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        // Reports the clicked view to MobileDispatcher before the click is handled.
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/pediatrics/doctor/SearchHistoryActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.tv_cancel://取消
                finish();
                break;
            case R.id.iv_search_clear://删除图标
                if (etSearch != null) {
                    // Setting "" fires onTextChanged, which cancels calls, shows the history and
                    // hides this icon.
                    etSearch.setText("");
                }
                break;

            default:
                break;
        }
    }


    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, SearchHistoryActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Null data or an empty keyword clears the box; otherwise the trimmed keyword is set,
        // which fires the text watcher just as typing would.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                if (TextUtils.isEmpty(data.getStringExtra("keyword")))
                    etSearch.setText("");
                else
                    etSearch.setText(data.getStringExtra("keyword").trim());
            } else {
                etSearch.setText("");
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * EventBus delivers CloseSearchEvent here only between the register call in init and the
     * unregister call in onDestroy.
     */
    public void onEvent(CloseSearchEvent event) {//关闭搜索中间页
        finish();
    }
}
