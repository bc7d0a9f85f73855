/*
 * Runs a search-entry screen: a search bar above a list of past keywords, where submitting a
 * keyword opens the result screen and closes this one. SearchBarViewHolder handles typing, the
 * clear icon and the cancel/search button. Both of its submit paths and a tap on a past keyword
 * end in fetch. HistoryRecorder keeps up to five keywords, newest first, as a JSON array in this
 * activity's private preferences. The adapter reads that live list for every count and bind, so
 * each change to it is followed by notifyDataSetChanged or by leaving the screen.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.common.utils.KeyboardUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GuaHaoSearchActivity extends BaseActivity {

    /**
     * Preference key under which HistoryRecorder stores the JSON keyword list.
     */
    public static String KNOW_SEARCH_HISTORY = "GUAHAO_SEARCH_HISTORY";

    private SearchHistoryAdapter mHistoryAdapter;

    private RecyclerView mHistoryList;

    private HistoryRecorder historyRecorder;

    private SearchBarViewHolder mSearchBarViewHolder;

    private String key;

    /**
     * Opens the screen with key prefilled in the search field; onViewCreated reads it back from
     * the "key" extra, and the caller receives RESULT_OK only when fetch starts a search.
     */
    public static void startActivityForResult(Activity activity, String key, int requestCode) {
        Intent i = new Intent(activity, GuaHaoSearchActivity.class);
        i.putExtra("key", key);
        activity.startActivityForResult(i, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_for_guahao;
    }

    @Override
    protected void onViewCreated(View mainView) {

        // historyRecorder is created before the adapter whose counts read it. Binding key into the
        // search bar fires onKeyChange, so the button label matches the initial text.
        key = getIntent().getStringExtra("key");
        mHistoryList = (RecyclerView) mainView.findViewById(R.id.rv_history_list);
        historyRecorder = new HistoryRecorder();
        mSearchBarViewHolder = new SearchBarViewHolder(mainView.findViewById(R.id.ll_search_bar));
        mSearchBarViewHolder.bind(key);
        mHistoryAdapter = new SearchHistoryAdapter();
        mHistoryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mHistoryList.setAdapter(mHistoryAdapter);
        mHistoryList.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
        titleBar.hide();
    }


    /**
     * Base for holders that wrap a root view; show and hide switch that root between VISIBLE and
     * GONE.
     */
    abstract class ViewHolder {
        protected View mRoot;

        ViewHolder(View root) {
            this.mRoot = root;
        }

        abstract void bind(JsonObject data);

        public void show() {
            mRoot.setVisibility(View.VISIBLE);
        }

        public void hide() {
            mRoot.setVisibility(View.GONE);
        }
    }

    final class SearchBarViewHolder extends ViewHolder {
        @InjectView(R.id.tv_cancel_or_search)
        TextView mBtnCancel;

        @InjectView(R.id.et_search)
        EditText mEtSearchKey;

        @InjectView(R.id.iv_search_clear)
        ImageView mBtnSearchKeyClear;

        /**
         * Injection runs first so the three view fields are set before the hint is applied; every
         * later method relies on them.
         */
        SearchBarViewHolder(View root) {
            super(root);
            ButterKnife.inject(this, root);
            mEtSearchKey.setHint("医院、医生、科室、疾病");
        }

        @Override
        void bind(JsonObject data) {

        }

        /**
         * Places the cursor after the new text; key must not be null because its length is read.
         */
        void bind(String key) {
            mEtSearchKey.setText(key);
            mEtSearchKey.setSelection(key.length());
        }

        /**
         * The button acts as cancel or submit depending on its current label, which onKeyChange
         * keeps in sync. With 取消 shown it closes the screen. Otherwise a trimmed-empty key shows a
         * toast and stops, and a non-empty key is reported to UmengUtil and passed to fetch as
         * typed.
         */
        @OnClick(R.id.tv_cancel_or_search)
        void onAction(View v) {
            if ("取消".equals(mBtnCancel.getText())) {
                finish();
            } else {
                if (getKey().length() == 0) {
                    ToastUtil.shortShow("输入内容不可为空");
                    return;
                }
                UmengUtil.umengClick(GuaHaoSearchActivity.this, "searchsearchkeyboardbuttonclick");
                fetch(mEtSearchKey.getText().toString());
            }
        }

        /**
         * Runs after every edit. Empty text shows 取消 and hides the clear icon; any other text
         * shows 搜索 and the clear icon. onAction tests this label.
         */
        @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
        void onKeyChange(Editable text) {
            if (text.length() == 0) {
                mBtnCancel.setText("取消");
                mBtnSearchKeyClear.setVisibility(View.GONE);
            } else {
                mBtnCancel.setText("搜索");
                mBtnSearchKeyClear.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Accepts the keyboard search action or IME_NULL (an Enter key). For key events it acts
         * only on ACTION_DOWN, so one press does not submit again on the up event. It always
         * returns true, consuming every action, including empty-key attempts that only show a
         * toast.
         */
        @OnEditorAction(value = R.id.et_search)
        boolean onSearchAction(TextView view, int action, KeyEvent event) {
            if ((action == EditorInfo.IME_ACTION_SEARCH || action == EditorInfo.IME_NULL)
                    && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                if (getKey().length() == 0) {
                    ToastUtil.shortShow("输入内容不可为空");
                    return true;
                }
                UmengUtil.umengClick(GuaHaoSearchActivity.this, "searchsearchkeyboardbuttonclick");
                fetch(mEtSearchKey.getText().toString());
            }
            return true;

        }

        /**
         * Emptying the field triggers onKeyChange, which switches the button back to 取消 and hides
         * this icon.
         */
        @OnClick(R.id.iv_search_clear)
        void onClear(View v) {
            mEtSearchKey.setText("");
        }

        /**
         * Trimmed, so whitespace-only input counts as empty in both submit paths.
         */
        String getKey() {
            return mEtSearchKey.getText().toString().trim();
        }
    }


    /**
     * Rows are a header at position 0, one row per history word, then a footer. With 3 words
     * getItemCount is 5: positions 1 to 3 show history[0..2], and position 4 (size + 1) is the
     * footer. With no history there are no rows at all, header and footer included.
     */
    final class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(GuaHaoSearchActivity.this);
            RecyclerView.ViewHolder holder;
            // View types are 0 for the header and 1 for the footer; anything else is a word row,
            // matching getItemViewType.
            switch (viewType) {
                case 0:
                    View headerView = inflater.inflate(R.layout.search_item_history_header, parent, false);
                    holder = new HistoryHeaderViewHolder(headerView);
                    break;
                case 1:
                    View footerView = inflater.inflate(R.layout.search_item_history_footer, parent, false);
                    holder = new HistoryFooterViewHolder(footerView);
                    break;
                default:
                    View wordView = inflater.inflate(R.layout.search_item_history_word, parent, false);
                    holder = new HistoryWordViewHolder(wordView);
                    break;
            }
            return holder;

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HistoryWordViewHolder) {
                // Word rows sit one below the header, hence the position - 1 offset into the
                // history list.
                if (position > 0) {
                    String word = historyRecorder.getHistory().get(position - 1);
                    ((HistoryWordViewHolder) holder).bind(word);
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : position == historyRecorder.getHistory().size() + 1 ? 1 : 2;
        }

        @Override
        public int getItemCount() {
            return historyRecorder.getHistory().size() == 0 ? 0 : historyRecorder.getHistory().size() + 2;
        }
    }

    final class HistoryHeaderViewHolder extends RecyclerView.ViewHolder {

        HistoryHeaderViewHolder(View itemView) {
            super(itemView);

        }

    }

    /**
     * Tapping the footer empties the history in memory and in preferences, then refreshes the
     * adapter, which then reports zero rows.
     */
    final class HistoryFooterViewHolder extends RecyclerView.ViewHolder {

        HistoryFooterViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/GuaHaoSearchActivity$HistoryFooterViewHolder$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    historyRecorder.clear();
                    mHistoryAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * A word row's root view is treated as a TextView, both in bind and on click.
     */
    final class HistoryWordViewHolder extends RecyclerView.ViewHolder {


        HistoryWordViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/GuaHaoSearchActivity$HistoryWordViewHolder$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    // The tapped word is put into the search field and submitted. The history list
                    // is hidden after fetch even when fetch only shows the offline toast.
                    String word = ((TextView) v).getText().toString();
                    mSearchBarViewHolder.bind(word);
                    fetch(word);
                    mHistoryList.setVisibility(View.GONE);
                }
            });
        }


        void bind(String word) {
            ((TextView) itemView).setText(word);
        }
    }


    /**
     * Offline, only a toast is shown and nothing is recorded. Online, it hides the keyboard, moves
     * key to the top of the history and sets RESULT_OK for the caller. It then opens the result
     * screen with key and finishes this screen.
     */
    private void fetch(String key) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            KeyboardUtils.hideSoftInput(GuaHaoSearchActivity.this);
            historyRecorder.updateHistory(key);
            mHistoryList.setVisibility(View.GONE);
            setResult(RESULT_OK);
            GuaHaoSearchResultActivity.startActivity(GuaHaoSearchActivity.this, key);
            finish();
        }
    }


    /**
     * Loaded once from preferences when constructed. The "[]" default parses to an empty list, and
     * a null parse result is replaced with an empty list, so list is never null afterwards.
     */
    final class HistoryRecorder {

        private LinkedList<String> list;
        /**
         * Cap on stored keywords; entries beyond it are dropped from the oldest end.
         */
        private int maxLength = 5;

        HistoryRecorder() {

            SharedPreferences sp = getPreferences(Activity.MODE_PRIVATE);
            String hsJson = sp.getString(KNOW_SEARCH_HISTORY, "[]");
            Type listType = new TypeToken<LinkedList<String>>() {
            }.getType();
            list = new Gson().fromJson(hsJson, listType);
            if (list == null) {
                list = new LinkedList<>();
            }
        }

        public LinkedList<String> getHistory() {
            return list;
        }

        /**
         * Removes any equal entry first so each keyword appears once, then puts it in front and
         * trims to maxLength before saving. Example: [a,b,c,d,e] with c gives [c,a,b,d,e]. With f
         * it gives [f,a,b,c,d,e], and then e is dropped.
         */
        public void updateHistory(String keyWord) {
            list.remove(keyWord);
            list.addFirst(keyWord);
            while (list.size() > maxLength) {
                list.pollLast();
            }
            SharedPreferences sp = getPreferences(Activity.MODE_PRIVATE);
            sp.edit().putString(KNOW_SEARCH_HISTORY, new Gson().toJson(list)).apply();

        }

        /**
         * Removing the key instead of storing an empty array makes the next load fall back to the
         * "[]" default.
         */
        public void clear() {
            list.clear();
            SharedPreferences sp = getPreferences(Activity.MODE_PRIVATE);
            sp.edit().remove(KNOW_SEARCH_HISTORY).apply();
        }

    }
}
