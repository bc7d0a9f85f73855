/*
 * Runs a keyword search screen on top of an embedded SearchHistoryFragment, which does the loading
 * and display. Typing switches the fragment between its tag list (when the text is not empty) and
 * its search history (when the text is empty, after cancelling pending requests). The keyboard
 * search or Enter action runs searchByKeyWord through keySearch. A keyword returned for
 * REQUEST_CODE is written into the box, which drives the same switching. The activity is
 * subscribed to EventBus from init until onDestroy, so a CloseSearchEvent can finish it.
 */
package com.selvotec.biz.vip.doctor;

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

public class SearchHistoryActivity extends AbsBaseActivity implements
        View.OnClickListener {

    /**
     * Request code whose OK result carries a "keyword" extra for the search box.
     */
    public static final int REQUEST_CODE = 1000;
    @InjectView(R.id.et_search)
    EditText etSearch;
    @InjectView(R.id.tv_cancel)
    TextView tvCancel;
    @InjectView(R.id.iv_search_clear)
    ImageView searchIcon;
    private SearchHistoryFragment searchHistoryFragment;
    private boolean isRequsetApi;

    @Override
    protected int getLayoutID() {
        return R.layout.biz_vip_search_activity;
    }

    @Override
    protected void init() {

        // Views must be bound before setListener, which null-checks each one and skips the
        // listeners of any missing view.
        ButterKnife.inject(this);
        setListener();
        // Registration lets onEvent receive CloseSearchEvent until onDestroy unregisters.
        EventBus.getDefault().register(this);
        // 获得融入对象
        searchHistoryFragment = (SearchHistoryFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_vip_searchhistory);
    }


    private void setListener() {
        if (searchIcon != null) {
            searchIcon.setOnClickListener(this);
            // The clear icon starts hidden and shows only while the box holds text.
            searchIcon.setVisibility(View.GONE);
        }

        if (tvCancel != null) {
            tvCancel.setOnClickListener(this);
        }

        if (etSearch != null) {
            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (searchIcon != null) {
                        // Text that is not empty shows the tag list and clear icon and returns
                        // early, so the history branch below runs only for empty text.
                        if (s != null && s.length() > 0) {
                            searchIcon.setVisibility(View.VISIBLE);
                            searchHistoryFragment.showTagList();

                            isRequsetApi = false;
                            return;
                        }
                        // 取消网路请求
                        HelperFactory.getInstance().getAPIHelper().cancelAPI();
                        searchHistoryFragment.showSearchHistory();
                        searchIcon.setVisibility(View.GONE);
                        isRequsetApi = false;
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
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
                public boolean onEditorAction(TextView v, int actionId,
                                              KeyEvent event) {
                    boolean handled = false;
                    // Both the keyboard search action and IME_NULL (sent for Enter from a hardware
                    // keyboard) run a full search; returning true consumes the event.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                        keySearch(false);
                        handled = true;
                    }
                    return handled;
                }
            });
        }

    }

    /**
     * 搜索接口
     *
     * @param isGetTag true,表示获取搜索提示标签，false表示搜索
     */
    private void keySearch(boolean isGetTag) {
        // Any queued request is cancelled before a new one is made.
        HelperFactory.getInstance().getAPIHelper().cancelAPI();
        if (isGetTag) {
            if (!TextUtils.isEmpty(etSearch.getText())) {
                searchHistoryFragment.getAssociateData(etSearch.getText()
                        .toString());
            }
        } else {
            // 判断数据是否为空
            if (!TextUtils.isEmpty(etSearch.getText()) && !TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                // Whitespace-only input, such as "   ", shows the search tip instead; otherwise
                // the untrimmed text is searched.
                searchHistoryFragment.searchByKeyWord(etSearch.getText().toString());
            } else {
                ToastUtil.longShow(getString(R.string.yizhen_search_tip));
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen is left.
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        // Hands the clicked view and this method's signature to MobileDispatcher before the click
        // is handled.
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/vip/doctor/SearchHistoryActivity", "onClick",
                "onClick(Landroid/view/View;)V");

        switch (view.getId()) {
            case R.id.iv_search_clear:
                if (etSearch != null) {
                    // Clearing the text fires the watcher's empty branch, which cancels requests,
                    // shows the history and hides this icon.
                    etSearch.setText("");
                }
                break;
            case R.id.tv_cancel:
                SearchHistoryActivity.this.finish();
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
        // A trimmed keyword refills the box, while a missing or empty keyword, or no data at all,
        // clears it. Either way, the text watcher then switches the fragment's view.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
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
    public void onEvent(CloseSearchEvent closeSearchEvent) {//当前页面结束
        finish();
    }
}
