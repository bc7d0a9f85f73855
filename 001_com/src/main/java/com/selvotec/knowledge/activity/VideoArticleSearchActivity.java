/*
 * Drives a search screen with a search bar, a list of recent search words and a set of popular
 * word tags fetched from the server for logged-in users. Every search (typed, from history, or
 * from a tag) goes through fetch. fetch hands the key to the SearchKnowledgeFragment declared in
 * the layout, records the word and swaps the visible panels to the results container.
 * HistoryRecorder keeps the recent words in this activity's private preferences as a JSON array.
 * SearchHistoryAdapter reads that live list directly, so it needs notifyDataSetChanged after the
 * list changes. The handlers rely on the fields that onViewCreated assigns.
 */
package com.selvotec.knowledge.activity;

import android.app.Activity;
import android.content.Context;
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
import android.widget.LinearLayout;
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
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.knowledge.fragment.SearchKnowledgeFragment;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.knowledge.entity.HotListResponseEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class VideoArticleSearchActivity extends BaseActivity {
    /**
     * Preference key holding the history as a JSON string array; it is public and not final.
     */
    public static String KNOW_SEARCH_HISTORY = "KNOW_SEARCH_HISTORY";
    private View ll_container;
    private SearchKnowledgeFragment searchKnowledgeFragment;
    private RecyclerView mHistoryList;
    private SearchHistoryAdapter mHistoryAdapter;
    private HistoryRecorder historyRecorder;
    private SearchBarViewHolder mSearchBarViewHolder;
    private LinearLayout mLlHot;
    private FlowLayout mFlowLayout;
    public boolean needArticleLoad = true;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, VideoArticleSearchActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.knowledge_activity_search_for_video;
    }

    @Override
    protected void onViewCreated(View view) {
        ll_container = view.findViewById(R.id.fl_container);
        // The results fragment is declared in the layout and found by id; fetch calls it without a
        // null check.
        searchKnowledgeFragment = (SearchKnowledgeFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        mHistoryList = (RecyclerView) view.findViewById(R.id.rv_history_list);
        // historyRecorder must exist before the adapter is attached, since every adapter count and
        // bind call reads its list.
        historyRecorder = new HistoryRecorder();
        mSearchBarViewHolder = new SearchBarViewHolder(view.findViewById(R.id.ll_search_bar));
        mHistoryAdapter = new SearchHistoryAdapter();
        mHistoryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The screen starts with results hidden and history shown. An empty history still shows
        // nothing, because the adapter then reports zero items.
        ll_container.setVisibility(View.GONE);
        mHistoryList.setAdapter(mHistoryAdapter);
        mHistoryList.setVisibility(View.VISIBLE);
        mLlHot = (LinearLayout) view.findViewById(R.id.ll_hot);
        mFlowLayout = (FlowLayout) view.findViewById(R.id.hot_list);
        // This runs last because it may hide mLlHot right away, so mLlHot has to be assigned
        // first.
        setIsShowHot();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.hide();
    }

    /**
     * The cancel button's text doubles as the screen's mode: onKeyChange sets it to the
     * empty-field label or the search label, and onAction branches on that text.
     */
    final class SearchBarViewHolder extends VideoArticleSearchActivity.ViewHolder {
        @InjectView(R.id.tv_cancel_or_search)
        TextView mBtnCancel;
        @InjectView(R.id.et_search)
        EditText mEtSearchKey;
        @InjectView(R.id.iv_search_clear)
        ImageView mBtnSearchKeyClear;

        SearchBarViewHolder(View root) {
            super(root);
            ButterKnife.inject(this, root);
        }

        @Override
        void bind(JsonObject data) {
        }

        /**
         * setText also fires onKeyChange through the injected watcher, so a non-empty word
         * switches the button to search mode. The cursor then goes to the end, for example to
         * index 3 for a three-character word.
         */
        void bind(String word) {
            mEtSearchKey.setText(word);
            mEtSearchKey.setSelection(word.length());
        }

        @OnClick(R.id.tv_cancel_or_search)
        void onAction(View view) {
            // The empty-field label set by onKeyChange means the field was empty, so the button
            // closes the activity instead of searching.
            if ("取消".equals(mBtnCancel.getText())) {
                finish();
            } else {
                // The empty check uses the trimmed key, so whitespace-only input is rejected.
                // fetch still receives the untrimmed text; for input "  a " it gets "  a ".
                if (getKey().length() == 0) {
                    ToastUtil.shortShow("输入内容不可为空");
                } else {
                    UmengUtil.umengClick(VideoArticleSearchActivity.this, "searchsearchkeyboardbuttonclick");
                    fetch(mEtSearchKey.getText().toString());
                }
            }
        }

        /**
         * IME_NULL covers a hardware Enter, which arrives with a KeyEvent. Only its ACTION_DOWN
         * continues, so one press does not search twice. The method returns true for every action
         * id, including ones the switch ignores.
         */
        @OnEditorAction(R.id.et_search)
        boolean onSearchAction(TextView textView, int actionId, KeyEvent event) {
            switch (actionId) {
                case EditorInfo.IME_NULL:
                case EditorInfo.IME_ACTION_SEARCH:
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                        break;
                    }
                    if (getKey().length() == 0) {
                        ToastUtil.shortShow("输入内容不可为空");
                    } else {
                        // 从键盘上按搜索
                        UmengUtil.umengClick(VideoArticleSearchActivity.this, "searchsearchkeyboardbuttonclick");
                        fetch(mEtSearchKey.getText().toString());
                    }
                    break;
            }
            return true;
        }

        @OnClick(R.id.iv_search_clear)
        void onClear(View view) {
            mEtSearchKey.setText("");
        }

        /**
         * Runs after each text change: empty text shows the cancel label and hides the clear icon,
         * any other text shows the search label and the icon.
         */
        @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
        void onKeyChange(Editable editable) {
            if (editable.length() == 0) {
                mBtnCancel.setText("取消");
                mBtnSearchKeyClear.setVisibility(View.GONE);
            } else {
                mBtnCancel.setText("搜索");
                mBtnSearchKeyClear.setVisibility(View.VISIBLE);
            }
        }

        String getKey() {
            return mEtSearchKey.getText().toString().trim();
        }
    }

    /**
     * Base for holders that wrap one root view; show and hide toggle that root between VISIBLE and
     * GONE.
     */
    abstract class ViewHolder {
        protected View mRoot;

        ViewHolder(View root) {
            mRoot = root;
        }

        public void show() {
            mRoot.setVisibility(View.VISIBLE);
        }

        public void hide() {
            mRoot.setVisibility(View.GONE);
        }

        abstract void bind(JsonObject data);
    }

    /**
     * Rows are a header at position 0, one row per history word at positions 1..n, and a footer at
     * n+1. With 3 words the count is 5, positions 1 to 3 show history indexes 0 to 2, and position
     * 4 is the footer.
     */
    final class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            LayoutInflater inflater = LayoutInflater.from(VideoArticleSearchActivity.this);
            switch (viewType) {
                case 0:
                    View hv = inflater.inflate(R.layout.search_item_history_header, parent, false);
                    holder = new HistoryHeaderViewHolder(hv);
                    break;
                case 1:
                    View fv = inflater.inflate(R.layout.search_item_history_footer, parent, false);
                    holder = new HistoryFooterViewHolder(fv);
                    break;
                default:
                    View v = inflater.inflate(R.layout.search_item_history_word, parent, false);
                    holder = new HistoryWordViewHolder(v);
                    break;
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HistoryWordViewHolder) {
                // Word rows map to history index position - 1; position 0 is always the header, so
                // the guard skips it.
                if (position > 0) {
                    String word = historyRecorder.getHistory().get(position - 1);
                    ((HistoryWordViewHolder) holder).bind(word);
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            } else if (position == historyRecorder.getHistory().size() + 1) {
                return 1;
            } else {
                return 2;
            }
        }

        @Override
        public int getItemCount() {
            // An empty history reports 0 rows, so the header and footer disappear together with
            // the words.
            if (historyRecorder.getHistory().isEmpty()) {
                return 0;
            } else {
                return historyRecorder.getHistory().size() + 2;
            }
        }
    }

    final class HistoryHeaderViewHolder extends RecyclerView.ViewHolder {
        HistoryHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    final class HistoryFooterViewHolder extends RecyclerView.ViewHolder {
        HistoryFooterViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    // Each click first passes the clicked view and this listener's class and
                    // method signature to MobileDispatcher.monitorListener, then runs its own
                    // logic.
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/knowledge/activity/VideoArticleSearchActivity$HistoryFooterViewHolder$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    // Clears memory and preferences, then refreshes the list. The count drops to
                    // 0, so the whole history block vanishes.
                    historyRecorder.clear();
                    mHistoryAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * The word row's item view is itself the TextView, so both the click handler and bind cast
     * itemView to TextView.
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
                            "com/selvotec/knowledge/activity/VideoArticleSearchActivity$HistoryWordViewHolder$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    String word = ((TextView) v).getText().toString();
                    mSearchBarViewHolder.bind(word);
                    fetch(word);
                    // These panels are hidden here whether or not fetch finds a network. fetch
                    // hides them again only when it goes ahead.
                    mLlHot.setVisibility(View.GONE);
                    mHistoryList.setVisibility(View.GONE);
                }
            });
        }

        void bind(String word) {
            ((TextView) itemView).setText(word);
        }
    }

    /**
     * The history loads from the activity's private preferences; with no stored key the default
     * "[]" yields an empty list.
     */
    final class HistoryRecorder {
        private LinkedList<String> list;
        private int maxLength = 5;

        HistoryRecorder() {
            SharedPreferences sp = getPreferences(Context.MODE_PRIVATE);
            String hsJson = sp.getString(KNOW_SEARCH_HISTORY, "[]");
            Type type = new TypeToken<LinkedList<String>>() {
            }.getType();
            list = new Gson().fromJson(hsJson, type);
            // A stored value that Gson parses to null is replaced with an empty list, so later
            // calls never see null.
            if (list == null) {
                list = new LinkedList<>();
            }
        }

        public LinkedList<String> getHistory() {
            return list;
        }

        /**
         * Moves the word to the front without duplicates, then trims to maxLength. [a,b,c,d,e]
         * plus "c" gives [c,a,b,d,e]; plus "f" gives [f,a,b,c,d], with e dropped from the end.
         */
        public void updateHistory(String keyWord) {
            list.remove(keyWord);
            list.addFirst(keyWord);

            while (list.size() > maxLength) {
                list.pollLast();
            }
            SharedPreferences sp = getPreferences(Context.MODE_PRIVATE);
            // The list is rewritten whole on each update; apply saves it without waiting for the
            // write to finish.
            sp.edit().putString(KNOW_SEARCH_HISTORY, new Gson().toJson(list)).apply();
        }

        public void clear() {
            list.clear();
            SharedPreferences sp = getPreferences(Context.MODE_PRIVATE);
            // Removing the key, not storing "[]", makes the next load fall back to the default
            // empty array.
            sp.edit().remove(KNOW_SEARCH_HISTORY).apply();
        }
    }

    public void setIsShowHot() {
        // Logged-in users see a loading dialog until the popular-word request answers; the
        // callback dismisses it.
        if (User.newInstance().isLogined()) {
            LoadingDialog.getLoadingDialogInstance().show(getSupportFragmentManager(), getString(R.string.biz_loading_str));
            getHotTagData();
        } else {
            mLlHot.setVisibility(View.GONE);
        }
    }

    private void getHotTagData() {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("article_getPopularWords");
        builder.clazz(HotListResponseEntity.class);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long id, BaseRequest request, ResponseEntity responseEntity) {
                // The dialog is dismissed first for every response, including a null one. A null
                // response changes nothing else, so the hot panel keeps its layout default.
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                if (null != responseEntity) {
                    switch (responseEntity.errorCode) {
                        // Error code 0 builds the tags from the response content; any other code
                        // shows the server's message in a toast.
                        case 0:
                            HotListResponseEntity hotListResponseEntity = (HotListResponseEntity) responseEntity;
                            initHotLayout(hotListResponseEntity.content);
                            break;
                        default:
                            ToastUtil.longShow(responseEntity.msg);
                    }
                }
            }
        });
        builder.request();
    }

    private void initHotLayout(List<String> content) {
        // A null or empty list hides the whole hot section instead of showing an empty frame.
        if (null != content && content.size() > 0) {
            mLlHot.setVisibility(View.VISIBLE);
            mFlowLayout.setMaxLines(3);
            // Old tags are removed first, so a second call replaces the tags instead of adding to
            // them.
            mFlowLayout.removeAllViews();
            mFlowLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < content.size(); i++){
                View view = View.inflate(this, R.layout.hot_tag_item, null);
                final TextView tvInfo = (TextView) view.findViewById(R.id.key_city_text);
                // Each iteration captures its own final word, so every tag searches its own text
                // when tapped.
                final String textStr = content.get(i);
                tvInfo.setText(textStr);
                tvInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/knowledge/activity/VideoArticleSearchActivity$2", "onClick",
                                "onClick(Landroid/view/View;)V");
                        mLlHot.setVisibility(View.GONE);
                        mHistoryList.setVisibility(View.GONE);
                        mSearchBarViewHolder.bind(textStr);
                        fetch(textStr);

                    }
                });
                mFlowLayout.addView(tvInfo);
            }
        } else {
            mLlHot.setVisibility(View.GONE);
        }
    }

    /**
     * Offline, only a toast is shown. The key is neither searched nor recorded, and the panels
     * stay as they were.
     */
    private void fetch(String key) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            // The key must reach the fragment before loadData, which is why loadData runs last.
            searchKnowledgeFragment.setKey(key);
            KeyboardUtils.hideSoftInput(this);
            // Recording here moves the word to the front of history. The hidden history list is
            // not notified at this point.
            historyRecorder.updateHistory(key);
            ll_container.setVisibility(View.VISIBLE);
            mHistoryList.setVisibility(View.GONE);
            mLlHot.setVisibility(View.GONE);
            searchKnowledgeFragment.loadData();
        }
    }
}
