/*
 * Runs a search screen with a bar for the query, one list that starts on recent-search history and
 * switches to paged results, and a floating button that checks consultation working time. A search
 * from the bar or from a history word calls fetch, which posts the key, page and location to the
 * search_query API and merges the reply into resultList as JSON rows. SearchResultAdapter maps
 * each row's _type to a holder whose bind fills the row and whose tap opens a detail screen.
 * Scrolling to the end fetches the next page of searchKey. requestSeq, isLoading and the page
 * fields coordinate the bar, the scroll listener and the callback.
 */
package com.selvotec.android.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.android.comm.utils.TextUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.android.base.locations.LocationHelper;
import com.selvotec.android.base.locations.LocationListener;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.base.utils.Str;
import com.selvotec.android.entity.User;
import com.selvotec.android.flow.activity.MultiFlowActivity;
import com.selvotec.android.utils.DateUtils;
import com.selvotec.android.utils.SharePreUtil;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.selvotec.biz.netconsult.NetConsultOnRestTimeActivity;
import com.selvotec.biz.netconsult.TopSpeedConsultTipActivity;
import com.selvotec.biz.telorder.QuicknessPhoneIndexOneActivity;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.knowledge.activity.ArticleDetailActivity;
import com.selvotec.knowledge.activity.AudioExplainActivity;
import com.selvotec.knowledge.activity.QuestionAnswerActivity;
import com.selvotec.knowledge.activity.VideoArticleActivity;
import com.selvotec.knowledge.activity.VideoListForTypeActivity;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.flow.activity.OtherFlowDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.MedicineHomePageActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.HospitalHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.section.activity.SectionDetailNewNewActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.WorkTimeEntity;
import com.selvotec.ptt.sickness.DiseaseMessageInfoActivity;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class SearchActivity extends BaseActivity {
    /**
     * Page to request next. Every new search and every text edit set it to 1, the scroll listener
     * sets it to shownPageId + 1, and an accepted response sets it to the page number the server
     * reports.
     */
    int pageId = 1;
    /**
     * Rows asked for per page; like pageId it is sent to the server as a string.
     */
    int pageSize = 10;
    /**
     * Page count from the last accepted response; the scroll listener loads more only while
     * shownPageId is below it. It stays 0 until a response arrives.
     */
    int maxPageId = 0;
    /**
     * Rows shown by SearchResultAdapter in display order: an optional tip row, an optional advert
     * row, then the items of every page received. It is cleared when page 1 of a new search
     * starts.
     */
    private LinkedList<JsonObject> resultList = new LinkedList<>();
    /**
     * Created by the first fetch and reused afterwards; it stays null while only history has been
     * shown.
     */
    private SearchResultAdapter mResultAdapter;
    /**
     * Adapter the list starts with; it shows the words kept by historyRecorder.
     */
    private SearchHistoryAdapter mHistoryAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Loads the saved history when the views are created; its live list backs
     * SearchHistoryAdapter.
     */
    private HistoryRecorder historyRecorder;
    /**
     * Animated indicator shown in place of the list while page 1 of a search is pending.
     */
    private GifImageView mProgress;
    /**
     * Shown when an accepted response reports zero records.
     */
    private View mEmptyView;
    private RecyclerView mListView;
    private SearchBarViewHolder mSearchBarViewHolder;
    private ImageView ivBack;
    /**
     * City and province go with every search request. They start from stored values in
     * onViewCreated and are replaced when a location result arrives.
     */
    private String city = "";
    private String province = "";
    /**
     * True from the start of a fetch until its current response is accepted; while true, the
     * scroll listener starts no second page load.
     */
    private boolean isLoading = false;
    /**
     * Key of the search shown in the list; later pages are fetched for it, not for the bar text.
     */
    private String searchKey = "";
    /**
     * Page number of the last page received for searchKey; the next page follows it.
     */
    private int shownPageId = 0;
    /**
     * Raised by every request; a response whose number is no longer current is ignored.
     */
    private int requestSeq = 0;

    /**
     * Starts the screen with a plain intent and no extras.
     */
    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, SearchActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * Builds the screen: finds its views, loads the history and shows it as the initial list, then
     * sets up the consultation button, the location, the loading animation and the back icon. The
     * history list is replaced by search results only when fetch runs for the first time.
     */
    @Override
    protected void onViewCreated(View view) {
        mProgress = (GifImageView) view.findViewById(R.id.pb_progress);
        mListView = (RecyclerView) view.findViewById(R.id.rv_list);
        mEmptyView = view.findViewById(R.id.ll_empty);
        ivBack = (ImageView) view.findViewById(R.id.iv_back);
        historyRecorder = new HistoryRecorder();
        // The bar holder injects its own views and listeners from the bar's root view, so this
        // must run after the layout is inflated.
        mSearchBarViewHolder = new SearchBarViewHolder(view.findViewById(R.id.ll_search_bar));
        mHistoryAdapter = new SearchHistoryAdapter();
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        mListView.setLayoutManager(mLinearLayoutManager);
        // The list starts on the history adapter; fetch swaps in the result adapter on the first
        // search.
        mListView.setAdapter(mHistoryAdapter);

        View fab = findViewById(R.id.search_entry_fab);

        // A stored value of "0" hides the floating button; any other value shows it and makes it
        // clickable.
        String isShowFab = SharePreUtil.getIsShowConsultFab(this);
        if ("0".equals(isShowFab)){
            fab.setVisibility(View.GONE);
        } else {
            fab.setVisibility(View.VISIBLE);

            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    // The click and the listener's descriptor are reported to MobileDispatcher
                    // before the click is handled; the other click listeners in this class do the
                    // same.
                    MobileDispatcher.monitorListener(list, "com/selvotec/android/search/SearchActivity$1", "onClick",
                            "onClick(Landroid/view/View;)V");
                    // Taps that ClickUtils reports as fast clicks are ignored instead of starting
                    // another work-time request.
                    if (!ClickUtils.isFastClick()) {
                        checkWorkTimeRequest();
                    }
                }
            });
        }

        // If the location arrives after the two lines below run, its city and province replace the
        // stored values; if the listener fires before them, the stored values win. Later searches
        // send whichever pair is current.
        LocationHelper.getInstance().requestLocation(this, new LocationListener() {
            @Override
            public void onReceiveLocation(HospitalLocation result) {
                city = result.getCity();
                province = result.getProvince();
            }
        });

        // The stored city and province let a search carry a location before any location result
        // arrives.
        city = SharedPreferencesHelper.getInstace().getValue("homeAndDetailDBLocationCity");//城市
        province = SharedPreferencesHelper.getInstace().getValue("homeAndDetailDBLocationProvince");//省


        // The loading indicator plays a GIF read from assets. If the file cannot be read, the
        // stack trace is printed and the indicator stays without that background.
        try {
            Drawable drawable = new GifDrawable(getResources().getAssets(), "niudefu_loading.gif");
            mProgress.setBackground(drawable);
        } catch (IOException e) {
            e.printStackTrace();
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/search/SearchActivity$3", "onClick",
                        "onClick(Landroid/view/View;)V");
                finish();
            }
        });
    }

    /**
     * Shows a loading dialog and asks the netcase_isWorkTime4SpeedNetCase API whether quick
     * consultation is in working time. It then opens the quick-consultation tip screen if so, or
     * the rest-time screen otherwise.
     */
    private void checkWorkTimeRequest() {
        LoadingDialog.getLoadingDialogInstance().show(getSupportFragmentManager(), "加载中", false);
        RequestBuilder builder = new RequestBuilder();
        builder.api("netcase_isWorkTime4SpeedNetCase");

        builder.request(new RequestCallbackV3<WorkTimeEntity>() {
            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull WorkTimeEntity entity) {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                // No screen is started when the response arrives after the activity has begun
                // finishing, but the dialog is still dismissed.
                if (!isFinishing()) {
                    boolean isWorkTime = entity.isWorkTime();
                    if (isWorkTime) {
                        TopSpeedConsultTipActivity.startActivity(SearchActivity.this);
                    } else {
                        NetConsultOnRestTimeActivity.startActivity(SearchActivity.this, "homeTopSpeed");
                    }
                }
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                // On failure the dialog closes and the server's message is shown; no screen is
                // opened.
                ToastUtil.shortShow(message);
            }

            @NonNull
            @Override
            public Class getClazz() {
                return WorkTimeEntity.class;
            }
        });
    }

    /**
     * The layout's own search bar and back icon take the place of the framework title bar, so the
     * title bar is hidden.
     */
    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.hide();
    }

    /**
     * Reads an integer member and treats an absent one as 0: {"doctorCount":12} gives 12 and {}
     * gives 0. A present member that is not a number still throws, and the callers' try blocks
     * catch it.
     */
    private int countOf(JsonObject data, String name) {
        return data.has(name) ? data.get(name).getAsInt() : 0;
    }

    /**
     * Requests page pageId of the search for key and merges the response into resultList. Callers
     * set pageId first: 1 for a new search, shownPageId + 1 for more rows. Without a network it
     * only shows a toast and returns, with every field unchanged and isLoading untouched. Page 1
     * also makes key the searchKey, records it in history and clears old rows; later pages append
     * to them.
     */
    private void fetch(String key) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        // Set before the request, so the scroll listener cannot start a second load until this
        // response is accepted.
        isLoading = true;
        // The result adapter and the paging scroll listener are installed once, on the first
        // search, and replace the history list; later searches reuse both.
        if (mResultAdapter == null) {
            mResultAdapter = new SearchResultAdapter();
            mListView.setAdapter(mResultAdapter);
            mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    //当前屏幕所看到的子项个数
                    int visibleItemCount = recyclerView.getChildCount();
                    //当前RecyclerView的所有子项个数
                    int totalItemCount = mLinearLayoutManager.getItemCount();
                    //当前屏幕看到的第一个子项在整个RecyclerView子项的位置
                    int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

                    // Holds when the last item is on screen and the user is scrolling down. With
                    // 12 items, 5 visible and the first visible at position 7, 12 - 5 = 7 <= 7, so
                    // it triggers. isLoading stops repeat triggers while a page is pending.
                    if ((totalItemCount - visibleItemCount) <= firstVisibleItem && !isLoading && dy > 0) {
                        // With pageCount 3 and page 2 shown, the next call asks for page 3. Once
                        // page 3 is shown, a toast says there is no more data.
                        if (shownPageId < maxPageId) {
                            pageId = shownPageId + 1;
                            // Uses the key of the search shown in the list, not the text currently
                            // in the search bar, which may have been edited since.
                            fetch(searchKey);
                        } else {
                            ToastUtil.shortShow("没有更多数据了");
                        }
                    }
                }
            });
        }

        // Only page 1 resets the screen: the new key becomes searchKey and moves to the top of
        // history, old rows are dropped, and the progress animation replaces the list and the
        // empty view until the response arrives.
        if (pageId == 1) {
            searchKey = key;
            historyRecorder.updateHistory(key);
            resultList.clear();
            mEmptyView.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
            mProgress.setVisibility(View.VISIBLE);
        }

        // The number is captured in this request's callback, so the check below compares the value
        // from this call with the latest one.
        final int seq = ++requestSeq;
        // Sends key, page number, page size, city and province as strings to the search_query API
        // and asks for a SearchResult body.
        new BaseRequest.Builder()
                .api("search_query")
                .clazz(SearchResult.class).put("key", key).put("pageId", pageId + "")
                .put("pageSize", pageSize + "").put("city", city).put("province", province)
                .request(new RequestCallback() {
                    @Override
                    public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
                        // A response to an earlier request that a newer one replaced is dropped.
                        if (seq != requestSeq) {
                            return;
                        }
                        // isLoading is cleared before the body is checked, so an empty or
                        // malformed reply still lets the next scroll try again.
                        isLoading = false;
                        // For page 1 the list returns to its top and the progress animation
                        // disappears, whatever the body holds.
                        if (pageId == 1) {
                            mListView.scrollToPosition(0);
                            mProgress.setVisibility(View.GONE);
                        }

                        // A reply that is not a SearchResult or has no content stops here; on page
                        // 1 the list and the empty view then both stay hidden.
                        if (!(entity instanceof SearchResult) || ((SearchResult) entity).content == null) {
                            return;
                        }
                        SearchResult result = (SearchResult) entity;
                        if (result.pageInfo == null) {
                            return;
                        }

                        // The server's paging replaces the local state: pageId and shownPageId
                        // become the page received, and maxPageId becomes its page count.
                        pageId = result.pageInfo.get("pageId").getAsInt();
                        maxPageId = result.pageInfo.get("pageCount").getAsInt();
                        shownPageId = pageId;
                        int recordCount = result.pageInfo.get("recordCount").getAsInt();
                        // On page 1, zero records shows the empty view while the list stays hidden
                        // from the reset in fetch.
                        if (recordCount == 0) {
                            mEmptyView.setVisibility(View.VISIBLE);
                        } else {
                            mEmptyView.setVisibility(View.GONE);
                            //只有搜到数据，列表才可见
                            if (pageId == 1) {
                                mListView.setVisibility(View.VISIBLE);
                            }
                            //如果当前页为第一页，并且存在tips，则插入首位
                            if (!TextUtils.isEmpty(result.content.tips) && resultList.isEmpty()) {
                                JsonObject obj = new JsonObject();
                                obj.addProperty("_type", "android_tips");
                                obj.add("count", result.pageInfo.get("recordCount"));
                                obj.addProperty("tips", result.content.tips);
                                resultList.addFirst(obj);
                            }

                            //如果存在推广，且列表中不足两项，则追加第一条推广
                            JsonArray promote = result.content.promote;
                            // The first promoted item is added only while fewer than two rows
                            // exist. Page 1 with a tip row gives [tip, advert, items...], and
                            // without one [advert, items...]. Tagging it "advert" makes
                            // getItemViewType pick AdvertViewHolder.
                            if (promote != null && promote.size() > 0 && resultList.size()< 2) {
                                JsonObject obj = promote.get(0).getAsJsonObject();
                                obj.addProperty("_type", "advert");
                                resultList.add(obj);
                            }

                            // Items that are not JSON objects are logged and skipped; the rest are
                            // appended in server order after the existing rows.
                            for (int i = 0; i < result.content.items.size(); i++) {
                                try {
                                    resultList.add(result.content.items.get(i).getAsJsonObject());
                                } catch (Exception e) {
                                    Log.d("SearchActivity", Log.getStackTraceString(e));
                                }
                            }
                            // One full refresh redraws every row, including those from earlier
                            // pages.
                            mResultAdapter.notifyDataSetChanged();
                        }

                    }
                });

    }

    //-------------------------------------------------Adapter-----------------------------------------------------------
    //历史搜索列表，当搜索框为空时显示
    final class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Positions: 0 is the header, 1 to n are the n saved words, and n + 1 is the clear-history
         * footer. TYPE_HISTORY_WORD is created by the default branch of onCreateViewHolder.
         */
        public static final int TYPE_HEADER = 0;
        public static final int TYPE_HISTORY_WORD = 2;
        public static final int TYPE_REMOVE = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(SearchActivity.this);
            RecyclerView.ViewHolder viewHolder = null;
            View itemView;
            switch (viewType) {
                case TYPE_HEADER:
                    itemView = inflater.inflate(R.layout.search_item_history_header, parent, false);
                    viewHolder = new HistoryHeaderViewHolder(itemView);
                    break;
                case TYPE_REMOVE:
                    itemView = inflater.inflate(R.layout.search_item_history_footer, parent, false);
                    viewHolder = new HistoryFooterViewHolder(itemView);
                    break;
                default:
                    itemView = inflater.inflate(R.layout.search_item_history_word, parent, false);
                    viewHolder = new HistoryWordViewHolder(itemView);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Position p shows history entry p - 1: with history [flu, cold], position 1 shows flu
            // and position 2 shows cold. The header and footer need no data.
            if (holder instanceof HistoryWordViewHolder && position > 0) {
                //holder为HistoryWordViewHolder，并且position>0代表当前为历史搜索记录
                String word = historyRecorder.getHistory().get(position - 1);
                ((HistoryWordViewHolder) holder).bind(word);
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            } else if (position == historyRecorder.getHistory().size() + 1) {
                return TYPE_REMOVE;
            } else {
                return TYPE_HISTORY_WORD;
            }
        }

        @Override
        public int getItemCount() {
            //历史记录为空的时候，返回长度为0，不显示头部文字
            return historyRecorder.getHistory().isEmpty() ? 0 : historyRecorder.getHistory().size() + 2;
        }
    }

    //搜索结果列表，当搜索框不为空并进行有效搜索时显示
    /**
     * _type可取类型:
     * "advert" 广告
     * "disease" 疾病
     * "doctor" 医生
     * "flow" 一问一答
     * "teamflow" 强聊多问
     * "hospitalFaculty" 科室
     * "hospital" 医院
     * "allarticle" 文章
     * "drug" 药品
     */
    final class SearchResultAdapter extends RecyclerView.Adapter<RvViewHolder> {
        /**
         * View types for result rows. Value 0 is not listed; it stands for unknown or unreadable
         * rows, and onCreateViewHolder draws those with the disease layout.
         */
        public static final int TYPE_DISEASE = 1;
        public static final int TYPE_ARTICAL = 2;
        public static final int TYPE_HOSPITAL = 3;
        public static final int TYPE_DOCTOR = 4;
        public static final int TYPE_ASK_QUESTION = 5;
        public static final int TYPE_DEPARTMENT = 6;
        public static final int TYPE_DRUG = 7;
        public static final int TYPE_TIP = 8;//提示信息（如“为您找到%s个结果"）
        public static final int TYPE_ADVERT = 9;//推广（热线）

        @Override
        public RvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(SearchActivity.this);
            RvViewHolder viewHolder = null;
            View itemView;
            switch (viewType) {
                case TYPE_DISEASE:
                    itemView = inflater.inflate(R.layout.search_item_disease, parent, false);
                    viewHolder = new DiseaseViewHolder(itemView);
                    break;
                case TYPE_ARTICAL:
                    itemView = inflater.inflate(R.layout.search_item_article, parent, false);
                    viewHolder = new ArticleViewHolder(itemView);
                    break;
                case TYPE_HOSPITAL:
                    itemView = inflater.inflate(R.layout.search_item_hospital, parent, false);
                    viewHolder = new HospitalViewHolder(itemView);
                    break;
                case TYPE_DOCTOR:
                    itemView = inflater.inflate(R.layout.search_item_doctor, parent, false);
                    viewHolder = new DoctorViewHolder(itemView);
                    break;
                case TYPE_ASK_QUESTION:
                    itemView = inflater.inflate(R.layout.search_item_flow, parent, false);
                    viewHolder = new FlowViewHolder(itemView);
                    break;
                case TYPE_DEPARTMENT:
                    itemView = inflater.inflate(R.layout.search_item_faculty, parent, false);
                    viewHolder = new FacultyViewHolder(itemView);
                    break;
                case TYPE_DRUG:
                    itemView = inflater.inflate(R.layout.search_item_drug, parent, false);
                    viewHolder = new DrugViewHolder(itemView);
                    break;
                case TYPE_TIP:
                    itemView = inflater.inflate(R.layout.search_item_tip, parent, false);
                    viewHolder = new TipViewHolder(itemView);
                    break;
                case TYPE_ADVERT:
                    itemView = inflater.inflate(R.layout.search_item_ad_hotline, parent, false);
                    viewHolder = new AdvertViewHolder(itemView);
                    break;
                default:
                    itemView = inflater.inflate(R.layout.search_item_disease, parent, false);
                    viewHolder = new DiseaseViewHolder(itemView);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RvViewHolder holder, int position) {
            // Binding is handed to the holder, which reads the JSON row at this position.
            JsonObject item = resultList.get(position);
            holder.bind(item);
        }

        @Override
        public int getItemCount() {
            return resultList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Maps a row's _type to a view type. "flow" and "teamflow" share TYPE_ASK_QUESTION,
            // and a _type not listed gives 0, which falls to the disease layout.
            int itemType = 0;
            try {
                JsonObject item = resultList.get(position);
                String type = item.get("_type").getAsString();
                switch (type) {
                    case "disease":
                        itemType = TYPE_DISEASE;
                        break;
                    case "allarticle":
                        itemType = TYPE_ARTICAL;
                        break;
                    case "hospital":
                        itemType = TYPE_HOSPITAL;
                        break;
                    case "doctor":
                        itemType = TYPE_DOCTOR;
                        break;
                    case "flow":
                    case "teamflow":
                        itemType = TYPE_ASK_QUESTION;
                        break;
                    case "hospitalFaculty":
                        itemType = TYPE_DEPARTMENT;
                        break;
                    case "drug":
                        itemType = TYPE_DRUG;
                        break;
                    case "android_tips":
                        itemType = TYPE_TIP;
                        break;
                    case "advert":
                        itemType = TYPE_ADVERT;
                        break;
                    default:
                        itemType = 0;
                        break;
                }
            } catch (Exception e) {
                itemType = 0;
            }
            return itemType;
        }
    }

    //----------------------------------------------ViewHolders---------------------------------------------------------
    //基础的ViewHolder，添加了bind方法，用于绑定不同数据
    abstract class RvViewHolder extends RecyclerView.ViewHolder {
        RvViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Called by the adapter each time a row is shown, including when a recycled holder is
         * reused for another row.
         */
        abstract void bind(JsonObject data);
    }

    //-----------------------------ViewHolders for HistoryWord-----------------------

    //历史记录头部ViewHolder
    final class HistoryHeaderViewHolder extends RecyclerView.ViewHolder {

        HistoryHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    //尾部删除按钮ViewHolder
    final class HistoryFooterViewHolder extends RecyclerView.ViewHolder {
        /**
         * Tapping the footer wipes the history in memory and in preferences, then refreshes the
         * list. With no words left, getItemCount returns 0 and the whole history section
         * disappears.
         */
        HistoryFooterViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/android/search/SearchActivity$HistoryFooterViewHolder$1", "onClick",
                            "onClick(Landroid/view/View;)V");
                    historyRecorder.clear();
                    mHistoryAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    //搜索历史词语ViewHolder，存放历史记录中的每个项目，点击可执行搜索操作
    final class HistoryWordViewHolder extends RecyclerView.ViewHolder {
        HistoryWordViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/android/search/SearchActivity$HistoryWordViewHolder$1", "onClick",
                            "onClick(Landroid/view/View;)V");
                    // The word is read back from the row itself, so the row layout's root view
                    // must be a TextView.
                    String word = ((TextView) v).getText().toString();
                    // Putting the word in the bar fires onKeyChange, which resets pageId to 1, so
                    // the fetch below starts a new search rather than loading another page.
                    mSearchBarViewHolder.bind(word);
                    fetch(word);
                }
            });
        }

        void bind(String word) {
            ((TextView) itemView).setText(word);

        }
    }

    /**
     * 历史搜索记录管理，此类负责搜索历史的存储、更新以及清空
     * 历史记录保存于首选项
     */
    final class HistoryRecorder {
        /**
         * At most five words are kept, newest first.
         */
        private int maxLength = 5;
        private LinkedList<String> list;

        /**
         * Reads the JSON array stored under "new_search_history" in this activity's private
         * preferences. With nothing stored, the "[]" default gives an empty list, and a null parse
         * result is replaced by an empty list as well.
         */
        HistoryRecorder() {
            SharedPreferences sp = getPreferences(MODE_PRIVATE);
            String hsJson = sp.getString("new_search_history", "[]");
            Type type = new TypeToken<LinkedList<String>>() {
            }.getType();
            list = new Gson().fromJson(hsJson, type);
            if (list == null) list = new LinkedList<>();
        }

        /**
         * Returns the same list object the recorder edits, so both adapters and updates see one
         * shared list.
         */
        public LinkedList<String> getHistory() {
            return list;
        }

        /**
         * Moves keyWord to the front, removes its earlier copy, trims to maxLength and saves the
         * whole list. With [a, b, c, d, e], updating c gives [c, a, b, d, e]; updating f gives [f,
         * a, b, c, d, e], and the trim removes e. Matching is exact, so "flu" and "flu " are
         * different words.
         */
        public void updateHistory(String keyWord) {
            list.remove(keyWord);
            list.addFirst(keyWord);
            while (list.size() > maxLength) {
                list.pollLast();
            }
            SharedPreferences sp = getPreferences(MODE_PRIVATE);
            // apply writes in the background; the in-memory list is already updated, so the screen
            // does not wait for the write.
            sp.edit().putString("new_search_history", new Gson().toJson(list)).apply();
        }

        /**
         * Removes the stored key instead of writing an empty array; the constructor's "[]" default
         * then yields an empty list on the next load.
         */
        public void clear() {
            list.clear();
            SharedPreferences sp = getPreferences(MODE_PRIVATE);
            sp.edit().remove("new_search_history").apply();
        }
    }

    //通用的ViewHolder，不属于列表项，可显示或隐藏
    abstract class ViewHolder {

        /**
         * Root view that show and hide make visible or gone as a whole.
         */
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


        /**
         * A subclass that gets its data another way can leave this empty, as the search bar does.
         */
        abstract void bind(JsonObject data);

    }

    /**
     * Runs the search bar. One button acts as cancel or search depending on whether the field is
     * empty, the clear icon empties the field, and either the keyboard's search action or the
     * button starts page 1 of a search for the field's text.
     */
    final class SearchBarViewHolder extends ViewHolder {
        @InjectView(R.id.et_search)
        EditText mEtSearchKey;
        @InjectView(R.id.iv_search_clear)
        ImageView mBtnSearchKeyClear;
        @InjectView(R.id.tv_cancel_or_search)
        TextView mBtnCancel;

        SearchBarViewHolder(View root) {
            super(root);
            // ButterKnife.inject fills the @InjectView fields and attaches the @OnClick,
            // @OnEditorAction and @OnTextChanged methods below through
            // SearchActivity$SearchBarViewHolder$$ViewInjector.
            ButterKnife.inject(this, root);
        }

        @Override
        void bind(JsonObject data) {

        }

        /**
         * Puts word in the field with the cursor at its end; the text change also runs
         * onKeyChange.
         */
        void bind(String word) {
            mEtSearchKey.setText(word);
            mEtSearchKey.setSelection(word.length());
        }

        @OnClick(R.id.tv_cancel_or_search)
        void onAction(View view) {
            // The label decides the action: "取消" (cancel), shown while the field is empty, closes
            // the screen, and otherwise it searches. A field holding only spaces shows the search
            // label, but getKey trims it to "" and the empty-input toast appears instead.
            if ("取消".equals(mBtnCancel.getText())) {
                finish();
            } else {
                if (getKey().length() == 0) {
                    ToastUtil.shortShow("输入内容不可为空");
                } else {
                    UmengUtil.umengClick(SearchActivity.this, "searchsearchkeyboardbuttonclick");
                    pageId = 1;
                    // The untrimmed text is searched and saved to history, so "flu " and "flu"
                    // become separate entries.
                    fetch(mEtSearchKey.getText().toString());

                }
            }
        }

        @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
        void onKeyChange(Editable editable) {
            pageId = 1;
            // Empty text shows the cancel label and hides the clear icon; any text shows the "搜索"
            // (search) label and the icon.
            if (editable.length() == 0) {
                mBtnCancel.setText("取消");
                mBtnSearchKeyClear.setVisibility(View.GONE);
            } else {
                mBtnCancel.setText("搜索");
                mBtnSearchKeyClear.setVisibility(View.VISIBLE);
            }
        }

        @OnClick(R.id.iv_search_clear)
        void onClear(View view) {
            // Clearing goes through onKeyChange, which switches the button back to cancel and
            // hides this icon.
            mEtSearchKey.setText("");
        }

        @OnEditorAction(R.id.et_search)
        boolean onSearchAction(TextView textView, int actionId, KeyEvent event) {
            // Accepts the keyboard's search action and IME_ACTION_UNSPECIFIED, the id a hardware
            // Enter key reports. It acts on key-down or when there is no key event, so one Enter
            // press searches once rather than on both down and up.
            if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED)
                    && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                if (getKey().length() == 0) {
                    ToastUtil.shortShow("输入内容不可为空");
                } else {
                    UmengUtil.umengClick(SearchActivity.this, "searchsearchkeyboardbuttonclick");
                    pageId = 1;
                    fetch(mEtSearchKey.getText().toString());
                }
                // Both paths return true, so this listener always marks the editor action as
                // consumed.
                return true;
            }
            return true;
        }

        /**
         * Trimmed text, used only for the empty-input checks.
         */
        String getKey() {
            return mEtSearchKey.getText().toString().trim();
        }

    }

    //疾病专栏ViewHolder
    final class DiseaseViewHolder extends RvViewHolder {
        @InjectView(R.id.tv_suffix)
        TextView mSuffix;
        @InjectView(R.id.tv_title)
        TextView mTitle;
        @InjectView(R.id.tv_content)
        TextView mContent;
        @InjectView(R.id.tv_tag1)
        TextView mTag1;
        @InjectView(R.id.tv_tag2)
        TextView mTag2;
        @InjectView(R.id.tv_tag3)
        TextView mTag3;
        /**
         * Row from the last bind that ran to the end; the tap handler reads its ids. It is null
         * until such a bind.
         */
        private JsonObject _data;

        DiseaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/android/search/SearchActivity$DiseaseViewHolder$1", "onClick",
                            "onClick(Landroid/view/View;)V");
                    try {
                        String id = "", key = "", name = "";
                        // Missing diId, diKey or diName become empty strings rather than stopping
                        // the tap, and the name has its keyword tags cleaned before it is passed
                        // on.
                        if (_data.has("diId")) {
                            id = _data.get("diId").getAsString();
                        }
                        if (_data.has("diKey")) {
                            key = _data.get("diKey").getAsString();
                        }
                        if (_data.has("diName")) {
                            name = TextUtil.cleanKeywordTag(_data.get("diName").getAsString());
                        }
                        UmengUtil.umengClick(SearchActivity.this, "searchdiseaseitemlistclick");
                        DiseaseMessageInfoActivity.startActivity(SearchActivity.this, id, key, name);
                    } catch (Exception e) {
                    }
                }
            });
        }

        /**
         * A missing count shows as 0. Any other missing or mistyped field aborts binding and leaves
         * _data as it was, so a click then opens the previously bound row, or throws on null and is
         * silently caught.
         */
        @Override
        void bind(JsonObject data) {
            try {
                mSuffix.setText(" _疾病专栏");
                // Server text passes through TextUtil.replaceKeyWordTag and is then parsed with
                // Html.fromHtml, the same path the count labels use for their orange font tags.
                String title = TextUtil.replaceKeyWordTag(data.get("diName").getAsString());
                mTitle.setText(Html.fromHtml(title));

                String content = TextUtil.replaceKeyWordTag(data.get("diIntro").getAsString());
                // An empty intro hides the content line instead of leaving a blank gap.
                if (TextUtils.isEmpty(content)) {
                    mContent.setVisibility(View.GONE);
                } else {
                    mContent.setVisibility(View.VISIBLE);
                    mContent.setText(Html.fromHtml(content));
                }

                // Counts default to 0 when absent: a row with doctorCount 12 and no hospitalCount
                // labels 12 well-reviewed doctors and 0 hospitals, each number in orange.
                String nn = TextUtil.formatNumber(countOf(data, "doctorCount"));
                String tag = String.format("好评医生:<font color='#ff8c28'>%s</font>位", nn);
                mTag1.setText(Html.fromHtml(tag));

                nn = TextUtil.formatNumber(countOf(data, "hospitalCount"));
                tag = String.format("好评医院:<font color='#ff8c28'>%s</font>家", nn);
                mTag2.setText(Html.fromHtml(tag));

                nn = TextUtil.formatNumber(countOf(data, "articleCount"));
                tag = String.format("文章:<font color='#ff8c28'>%s</font>篇", nn);
                mTag3.setText(Html.fromHtml(tag));

                _data = data;
            } catch (Exception e) {
            }
        }
    }

    //文章ViewHolder
    final class ArticleViewHolder extends RvViewHolder {
        @InjectView(R.id.tv_suffix)
        TextView mSuffix;
        @InjectView(R.id.tv_title)
        TextView mTitle;
        @InjectView(R.id.tv_content)
        TextView mContent;
        @InjectView(R.id.tv_tag1)
        TextView mTag1;
        @InjectView(R.id.tv_tag2)
        TextView mTag2;
        @InjectView(R.id.tv_tag3)
        TextView mTag3;
        private JsonObject _data;

        ArticleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/android/search/SearchActivity$ArticleViewHolder$1", "onClick",
                            "onClick(Landroid/view/View;)V");
                    // contentType picks the screen: 7 question-and-answer, 5 video, 3 audio, and
                    // anything else, including an absent type (-1), an article. articleId and
                    // docDrName are read first, so a row lacking either opens nothing and the
                    // error is logged.
                    int ct = -1;
                    try {
                        if (_data.has("contentType")) {
                            ct = _data.get("contentType").getAsInt();
                        }
                        String id = _data.get("articleId").getAsString();
                        String name = TextUtil.cleanKeywordTag(_data.get("docDrName").getAsString());
                        UmengUtil.umengClick(SearchActivity.this, "searchpage_articlelist_click");
                        if (ct == 7) {
                            //问答
                            QuestionAnswerActivity.startActivity(SearchActivity.this, id);
                        } else if (ct == 5) {
                            //视频，取聚合页
                            String price = "";
                            if (_data.has("price")) {
                                price = _data.get("price").getAsString();
                            }
                            // The price is parsed as an integer with 0 as the fallback. 0 opens
                            // the free video listing for this id, and any other value opens the
                            // paid video's detail page.
                            if (Str.toInt(price, 0)== 0) {
                                //免费跳转到聚合页
                                VideoListForTypeActivity.startActivity(SearchActivity.this, "25", "", id, "", "");
                            } else {
                                //付费跳转到详情页
                                VideoArticleActivity.startActivity(SearchActivity.this, id);
                            }
                        } else if (ct == 3) {
                            //语音
                            AudioExplainActivity.startActivity(SearchActivity.this, id);
                        } else {
                            //文章
                            ArticleDetailActivity.startArticleDetailActivity(SearchActivity.this, id, name);
                        }
                    } catch (Exception e) {
                        Log.d("SearchActivity", e.getMessage());
                    }
                }
            });
        }

        @Override
        void bind(JsonObject data) {
            try {
                // Suffix by contentType: 5 video explanation, 3 audio explanation, and anything
                // else, including 7, doctor article.
                int ct = -1;
                if (data.has("contentType")) {
                    ct = data.get("contentType").getAsInt();
                }
                String title = TextUtil.replaceKeyWordTag(data.get("title").getAsString());
                if (ct == 5) {
                    mSuffix.setText(" _视频讲解");
                } else if (ct == 3) {
                    mSuffix.setText(" _语音讲解");
                } else {
                    mSuffix.setText(" _医生文章");
                }
                mTitle.setText(Html.fromHtml(title));

                // Content is optional; title, docDrName and docHName are required, and a missing
                // one stops the bind with a logged trace.
                if (data.has("content")) {
                    mContent.setVisibility(View.VISIBLE);
                    String content = TextUtil.replaceKeyWordTag(data.get("content").getAsString());
                    mContent.setText(Html.fromHtml(content));
                } else {
                    mContent.setVisibility(View.GONE);
                }

                // Doctor and hospital names are joined by two spaces before keyword tags are
                // replaced.
                String tag = data.get("docDrName").getAsString() + "  " + data.get("docHName").getAsString();
                tag = TextUtil.replaceKeyWordTag(tag);
                mTag1.setText(Html.fromHtml(tag));

                // A missing or non-numeric readCount counts as 0 instead of stopping the bind.
                int rc = 0;
                try {
                    rc = data.get("readCount").getAsInt();
                } catch (Exception e) {
                }
                // The count label follows the type: watched for 5, listened for 3 and 7, read
                // otherwise. With a zero count it shows the matching "none yet" text.
                if (rc > 0) {
                    String sn = TextUtil.formatNumber(rc);
                    if (ct == 5) {
                        tag = String.format("已观看<font color='#ff8c28'>%s</font>次", sn);
                    } else if (ct == 3 || ct == 7) {
                        tag = String.format("已收听<font color='#ff8c28'>%s</font>次", sn);
                    } else {
                        tag = String.format("已阅读<font color='#ff8c28'>%s</font>次", sn);
                    }
                } else {
                    if (ct == 5) {
                        tag = "暂无观看";
                    } else if (ct == 3 || ct == 7) {
                        tag = "暂无收听";
                    } else {
                        tag = "暂无阅读";
                    }
                }
                mTag2.setText(Html.fromHtml(tag));

                // A price above 0.0000001 marks a paid item, so "0" and "0.00" count as free. Paid
                // rows show ¥ plus the price in tag3 and reword tag2 as a purchase count: price
                // 9.9 with readCount 120 gives "¥9.9" and a purchase label built from 120.
                if (data.has("price") && data.get("price").getAsFloat() > 0.0000001) {
                    mTag3.setVisibility(View.VISIBLE);
                    String price = "¥" + data.get("price").getAsString();
                    mTag3.setText(price);

                    if (rc > 0) {
                        mTag2.setText(Html.fromHtml(String.format("已购买<font color='#ff8c28'>%s</font>次", TextUtil.formatNumber(rc))));
                    } else {
                        mTag2.setText("暂无购买");
                    }
                } else {
                    mTag3.setVisibility(View.GONE);
                }
                // Stored only after every view is set; a failed bind logs the trace and keeps the
                // previous row for taps.
                _data = data;
            } catch (Exception e) {
                Log.d("ArticleViewHolder", Log.getStackTraceString(e));
            }
        }
    }

    //医院ViewHolder
    final class HospitalViewHolder extends RvViewHolder {
        @InjectView(R.id.tv_title)
        TextView mTitle;
        @InjectView(R.id.tv_content)
        TextView mContent;
        @InjectView(R.id.tv_tag1)
        TextView mTag1;
        @InjectView(R.id.tv_tag2)
        TextView mTag2;
        @InjectView(R.id.tv_tag3)
        TextView mTag3;
        @InjectView(R.id.tv_tag4)
        TextView mTag4;
        @InjectView(R.id.tv_tag5)
        TextView mTag5;
        private JsonObject _data;

        HospitalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/android/search/SearchActivity$HospitalViewHolder$1", "onClick",
                            "onClick(Landroid/view/View;)V");
                    try {
                        // Opens the hospital home with hId and hName with its keyword tags
                        // cleaned; if either is missing, the tap only logs.
                        String id = _data.get("hId").getAsString();
                        String name = TextUtil.cleanKeywordTag(_data.get("hName").getAsString());
                        UmengUtil.umengClick(SearchActivity.this, "searchhospitalitemlistclick");
                        HospitalHomeActivity.startActivity(SearchActivity.this, id, name);
                    } catch (Exception e) {
                        Log.d("SearchActivity", e.getLocalizedMessage());
                    }
                }
            });
        }

        @Override
        void bind(JsonObject data) {
            try {
                String title = TextUtil.replaceKeyWordTag(data.get("hName").getAsString());
                // A non-empty grade is added in full-width parentheses: a name X with grade Y
                // shows "X（Y）", and an absent grade leaves the name alone.
                String grade = data.has("grade") ? data.get("grade").getAsString() : "";
                if (!TextUtils.isEmpty(grade)) {
                    title = title + "（" + grade + "）";
                }
                mTitle.setText(Html.fromHtml(title));

                // hospitalInfo is required; if it is missing, the bind stops before any count is
                // shown and _data keeps the previous row.
                String content = TextUtil.replaceKeyWordTag(data.get("hospitalInfo").getAsString());
                if (TextUtils.isEmpty(content)) {
                    mContent.setVisibility(View.GONE);
                } else {
                    mContent.setVisibility(View.VISIBLE);
                    mContent.setText(Html.fromHtml(content));
                }

                // Patient, review, department and doctor counts go through countOf, so an absent
                // one shows as 0 in orange.
                String fn = TextUtil.formatNumber(countOf(data, "patientCount"));
                String tag = String.format("在线服务患者:<font color='#ff8c28'>%s</font>名", fn);
                mTag1.setText(Html.fromHtml(tag));


                fn = TextUtil.formatNumber(countOf(data, "voteCount"));
                tag = String.format("点评:<font color='#ff8c28'>%s</font>条", fn);
                mTag2.setText(Html.fromHtml(tag));


                fn = TextUtil.formatNumber(countOf(data, "facultyCount"));
                tag = String.format("科室:<font color='#ff8c28'>%s</font>个", fn);
                mTag3.setText(Html.fromHtml(tag));


                fn = TextUtil.formatNumber(countOf(data, "doctorCount"));
                tag = String.format("医生:<font color='#ff8c28'>%s</font>位", fn);
                mTag4.setText(Html.fromHtml(tag));

                // The stop-notice tag appears only for a non-zero hospitalAnnounce count; an
                // absent count reads as 0 and hides it.
                if (countOf(data, "hospitalAnnounce") == 0) {
                    mTag5.setVisibility(View.GONE);
                } else {
                    mTag5.setVisibility(View.VISIBLE);
                    String fn1 = TextUtil.formatNumber(countOf(data, "hospitalAnnounce"));
                    String tag1 = String.format("停诊信息:<font color='#ff8c28'>%s</font>条", fn1);
                    mTag5.setText(Html.fromHtml(tag1));
                }
                _data = data;
            } catch (Exception e) {
            }
        }
    }

    //科室ViewHolder
    final class FacultyViewHolder extends RvViewHolder {
        @InjectView(R.id.tv_title)
        TextView mTitle;
        @InjectView(R.id.tv_content)
        TextView mContent;
        @InjectView(R.id.tv_tag1)
        TextView mTag1;
        @InjectView(R.id.tv_tag2)
        TextView mTag2;
        private JsonObject _data;

        FacultyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/android/search/SearchActivity$FacultyViewHolder$1", "onClick",
                            "onClick(Landroid/view/View;)V");
                    try {
                        // hfId and hfName must both be present; otherwise the tap only logs.
                        String id = _data.get("hfId").getAsString();
                        String name = TextUtil.cleanKeywordTag(_data.get("hfName").getAsString());
                        UmengUtil.umengClick(SearchActivity.this, "searchdepartmentitemlistclick");
                        SectionDetailNewNewActivity.startSectionDetailActivity(SearchActivity.this, name, id);
                    } catch (Exception e) {
                        Log.d("SearchActivity", e.getLocalizedMessage());
                    }
                }
            });
        }

        @Override
        void bind(JsonObject data) {
            try {
                // The title joins hospital and department names with no separator, so "A" and "B"
                // give "AB".
                String title = TextUtil.replaceKeyWordTag(data.get("hName").getAsString()) +
                        TextUtil.replaceKeyWordTag(data.get("hfName").getAsString());
                mTitle.setText(Html.fromHtml(title));

                String content = TextUtil.replaceKeyWordTag(data.get("hospitalInfo").getAsString());
                if (TextUtils.isEmpty(content)) {
                    mContent.setVisibility(View.GONE);
                } else {
                    // A non-empty intro is trimmed before it is shown.
                    content = content.trim();
                    mContent.setVisibility(View.VISIBLE);
                    mContent.setText(Html.fromHtml(content));
                }

                // doctorCount and voteCount are read directly rather than through countOf, so a
                // row missing either stops the bind and _data keeps the previous row.
                String nn = TextUtil.formatNumber(data.get("doctorCount").getAsInt());
                String tag = String.format("医生:<font color='#ff8c28'>%s</font>位", nn);
                mTag1.setText(Html.fromHtml(tag));

                nn = TextUtil.formatNumber(data.get("voteCount").getAsInt());
                tag = String.format("点评:<font color='#ff8c28'>%s</font>条", nn);
                mTag2.setText(Html.fromHtml(tag));
                _data = data;
            } catch (Exception e) {
            }
        }
    }

    //医生ViewHolder
    final class DoctorViewHolder extends RvViewHolder {

        /**
         * productType codes from productPriceList; setPriceView fills price slot 1 for "1" and
         * slot 2 for "2".
         */
        private static final String TYPE_TEXT = "1";
        private static final String TYPE_TEL = "2";
        private static final String TYPE_VIDEO = "3";
        @InjectView(R.id.iv_doctor_head)
        ImageView mAvatar;
        @InjectView(R.id.tv_title)
        TextView mName;
        @InjectView(R.id.tv_doctor_tag1)
        TextView mDoctorTag1;
        @InjectView(R.id.tv_doctor_tag2)
        TextView mDoctorTag2;
        @InjectView(R.id.tv_doctor_grade)
        TextView mGrade;
        @InjectView(R.id.tv_doctor_hospital_faculty)
        TextView mHospitalFaculty;
        @InjectView(R.id.rb_effect_rating)
        RatingBar mEffectRating;//疗效
        @InjectView(R.id.tv_effect_rating_text)
        TextView mEffectRatingText;//疗效文字
        @InjectView(R.id.rb_attitude_rating)
        RatingBar mAttitudeRating;//态度
        @InjectView(R.id.tv_attitude_rating_text)
        TextView mAttitudeRatingText;//态度文字
        @InjectView(R.id.tv_goodat)
        TextView mGoodAt;//擅长

        //价格区域，目前展示图文和电话两项
        @InjectView(R.id.rl_price_view)
        LinearLayout mPriceView;
        @InjectView(R.id.iv_price_icon1)
        ImageView mPriceIcon1;
        @InjectView(R.id.tv_price_num1)
        TextView mPriceNum1;
        @InjectView(R.id.tv_price_type1)
        TextView mPriceType1;
        @InjectView(R.id.iv_price_icon2)
        ImageView mPriceIcon2;
        @InjectView(R.id.tv_price_num2)
        TextView mPriceNum2;
        @InjectView(R.id.tv_price_type2)
        TextView mPriceType2;

        private JsonObject _data;

        DoctorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/android/search/SearchActivity$DoctorViewHolder$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    try {
                        // drId and drName are required for the tap; without them the error is
                        // logged and nothing opens.
                        String id = _data.get("drId").getAsString();
                        String name = TextUtil.cleanKeywordTag(_data.get("drName").getAsString());
                        UmengUtil.umengClick(SearchActivity.this, "searchdoctoritemlistclick");
                        DoctorHomeActivity.startActivity(SearchActivity.this, id, name);
                    } catch (Exception e) {
                        Log.d("SearchActivity", e.getMessage());
                    }
                }
            });
        }

        @Override
        void bind(JsonObject data) {
            try {
                // Picasso loads the avatar into mAvatar in the background. The load starts before
                // any other member is read, so even a bind that fails later can update the avatar.
                String aUrl = data.get("headImage").getAsString();
                Picasso.with(SearchActivity.this).load(aUrl).into(mAvatar);

                String name = TextUtil.replaceKeyWordTag(data.get("drName").getAsString());
                mName.setText(Html.fromHtml(name));

                // Tag 1 is always shown. isShowAppointmentTag "1" gives it the green background
                // and text colour, and any other value the grey ones.
                mDoctorTag1.setVisibility(View.VISIBLE);
                if ("1".equals(data.get("isShowAppointmentTag").getAsString())) {
                    mDoctorTag1.setBackgroundResource(R.drawable.bg_fillet_hollow_green);
                    mDoctorTag1.setTextColor(0xFF64BC23);
                } else {
                    mDoctorTag1.setBackgroundResource(R.drawable.bg_fillet_hollow_gray_dc_2dp);
                    mDoctorTag1.setTextColor(0xFFDFDFDF);
                }

                // Tag 2 shows when either phone ("isPhone") or consultation ("isConsult") is "1";
                // both members must be present or the bind stops.
                if ("1".equals((data.get("isPhone").getAsString())) || "1".equals((data.get("isConsult").getAsString()))) {
                    mDoctorTag2.setVisibility(View.VISIBLE);
                } else {
                    mDoctorTag2.setVisibility(View.GONE);
                }

                // Grade and education grade are joined with one space, and either may be absent:
                // "A" and "B" give "A B", a single one shows alone, and neither hides the line.
                String grade = "";
                if (data.has("drGrade")) {
                    grade = TextUtil.replaceKeyWordTag(data.get("drGrade").getAsString());
                }
                if (data.has("drEducateGrade")) {
                    if(grade.length() > 0){
                        grade = grade + " ";
                    }
                    grade = grade + TextUtil.replaceKeyWordTag(data.get("drEducateGrade").getAsString());
                }
                if(grade.length() == 0){
                    mGrade.setVisibility(View.GONE);
                }else{
                    mGrade.setVisibility(View.VISIBLE);
                    mGrade.setText(Html.fromHtml(grade));
                }

                // Only the first hospital-faculty name is shown; an empty hfNames array stops the
                // bind.
                String hf = TextUtil.replaceKeyWordTag(data.get("hfNames").getAsJsonArray().get(0).getAsString());
                mHospitalFaculty.setText(Html.fromHtml(hf));


                String t;
                int e;
                // A positive percentage shows the bar and "n% 满意" (satisfied). The star count is
                // the percentage scaled to five and truncated: 87 gives 4.35, so 4. Zero or absent
                // hides the bar and shows a grey "暂无统计" (no statistics yet).
                if (data.has("liaoxiao") && data.get("liaoxiao").getAsInt() > 0) {
                    mEffectRating.setVisibility(View.VISIBLE);
                    e = (int) ((data.get("liaoxiao").getAsFloat() / 100) * 5);
                    mEffectRating.setNumStars(e);
                    t = data.get("liaoxiao").getAsInt() + "%" + " 满意";
                    mEffectRatingText.setText(Html.fromHtml(t));
                } else {
                    mEffectRating.setVisibility(View.GONE);
                    t = "<font color='#969696'>" + "暂无统计" + "</font>";
                    mEffectRatingText.setText(Html.fromHtml(t));
                }

                // Attitude follows the same rule as effect, with its own bar and text.
                if (data.has("taidu") && data.get("taidu").getAsInt() > 0) {
                    mAttitudeRating.setVisibility(View.VISIBLE);
                    e = (int) ((data.get("taidu").getAsFloat() / 100) * 5);
                    mAttitudeRating.setNumStars(e);
                    t = data.get("taidu").getAsInt() + "%" + " 满意";
                    mAttitudeRatingText.setText(Html.fromHtml(t));
                } else {
                    mAttitudeRating.setVisibility(View.GONE);
                    t = "<font color='#969696'>" + "暂无统计" + "</font>";
                    mAttitudeRatingText.setText(Html.fromHtml(t));
                }

                String goodAt = TextUtil.replaceKeyWordTag(data.get("drSpecialize").getAsString());
                if (TextUtils.isEmpty(goodAt)) {
                    mGoodAt.setVisibility(View.GONE);
                } else {
                    mGoodAt.setVisibility(View.VISIBLE);
                    mGoodAt.setText(Html.fromHtml("擅长:" + goodAt));
                }

                // A missing or empty price list hides the whole price area. Otherwise each entry
                // fills its slot by productType, and a later entry of the same type overwrites an
                // earlier one.
                JsonArray jsonArray = data.getAsJsonArray("productPriceList");
                if (jsonArray == null || jsonArray.size() < 1) {
                    mPriceView.setVisibility(View.GONE);
                } else {
                    mPriceView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JsonObject object = jsonArray.get(i).getAsJsonObject();
                        setPriceView(object);
                    }
                }
                _data = data;
            } catch (Exception e) {
                Log.d("DoctorViewHolder", Log.getStackTraceString(e));
            }
        }

        /**
         * Every entry needs productType, isOpen, price and text. A missing one throws, which bind
         * catches and logs, so the entries after it are not applied.
         */
        private void setPriceView(JsonObject object) {
            String type = object.get("productType").getAsString();
            String isOpen = object.get("isOpen").getAsString();
            String price = object.get("price").getAsString();
            String text = object.get("text").getAsString();
            switch (type) {
                case TYPE_TEXT:
                    // isOpen "1" uses the active icon with orange price text; any other value uses
                    // the not-open icon with grey text.
                    if (isOpen.equals("1")) {
                        mPriceIcon1.setImageResource(R.drawable.online_seedoctor_chat_icon);
                        mPriceNum1.setTextColor(getResources().getColor(R.color.color_ff8c28));
                    } else {
                        mPriceIcon1.setImageResource(R.drawable.online_seedoctor_chat_unopen_icon);
                        mPriceNum1.setTextColor(getResources().getColor(R.color.common_g3));
                    }
                    mPriceNum1.setText(price);
                    mPriceType1.setText(text);
                    break;
                case TYPE_TEL:
                    if (isOpen.equals("1")) {
                        mPriceIcon2.setImageResource(R.drawable.online_seedoctor_phone_icon);
                        mPriceNum2.setTextColor(getResources().getColor(R.color.color_ff8c28));
                    } else {
                        mPriceIcon2.setImageResource(R.drawable.online_seedoctor_phone_unopen_icon);
                        mPriceNum2.setTextColor(getResources().getColor(R.color.common_g3));
                    }
                    mPriceNum2.setText(price);
                    mPriceType2.setText(text);
                    break;
                default:
                    break;
            }
        }
    }

    //问诊ViewHolder（一问一答、强聊多问）
    final class FlowViewHolder extends RvViewHolder {
        @InjectView(R.id.tv_suffix)
        TextView mSuffix;
        @InjectView(R.id.tv_title)
        TextView mTitle;
        @InjectView(R.id.tv_ask)
        TextView mAsk;
        @InjectView(R.id.tv_answer)
        TextView mAnswer;
        @InjectView(R.id.tv_tag1)
        TextView mTag1;
        @InjectView(R.id.tv_tag2)
        TextView mTag2;
        @InjectView(R.id.tv_tag3)
        TextView mTag3;
        private JsonObject _data;

        FlowViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/android/search/SearchActivity$FlowViewHolder$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    // teamflow rows open the multi-question flow by id. Other rows open the
                    // own-question detail when patientUserId equals the id from User.newInstance()
                    // as a string, and the view for others' questions otherwise.
                    String type;
                    try {
                        type = _data.get("_type").getAsString();
                        String teamFlowId;
                        if ("teamflow".equals(type)) {
                            //强聊多问
                            teamFlowId = _data.get("id").getAsString();
                            MultiFlowActivity.startActivity(SearchActivity.this, teamFlowId);
                        } else {
                            //一问一答
                            String id = _data.get("id").getAsString();
                            String patientUserId = _data.get("patientUserId").getAsString();
                            if ((User.newInstance().getUserId() + "").equals(patientUserId)) {
                                FlowDetailActivity.startActivity(SearchActivity.this, id, "");
                            } else {
                                OtherFlowDetailActivity.startActivity(SearchActivity.this, id, "");
                            }
                        }
                    } catch (Exception e) {
                        Log.d("SearchActivity", e.getLocalizedMessage());
                    }
                }


            });
        }

        @Override
        void bind(JsonObject data) {
            try {
                String suffix = " _咨询问诊";
                mSuffix.setText(suffix);

                String title = TextUtil.replaceKeyWordTag(data.get("title").getAsString());
                mTitle.setText(Html.fromHtml(title));

                // The question line is an orange "<area>病友 <name>:" followed by the question, and
                // the answer line an orange "<hospital> <doctor>:" followed by the answer, all
                // with keyword tags replaced.
                String patientInfo = String.format("%s病友 %s", data.get("patientArea").getAsString(), data.get("patientName").getAsString());
                patientInfo = TextUtil.replaceKeyWordTag(patientInfo);
                String ask = String.format("<font color='#FF8C28'>%s:</font>", patientInfo) + TextUtil.replaceKeyWordTag(data.get("patientQuestion").getAsString());
                mAsk.setText(Html.fromHtml(ask));

                String doctorInfo = String.format("%s %s", data.get("docHName").getAsString(), data.get("drName").getAsString());
                doctorInfo = TextUtil.replaceKeyWordTag(doctorInfo);
                String answer = String.format("<font color='#FF8c28'>%s:</font>", doctorInfo) + TextUtil.replaceKeyWordTag(data.get("doctorAnswer").getAsString());
                mAnswer.setText(Html.fromHtml(answer));

                // Only an absent disease member hides tag1. INVISIBLE keeps its space, so tags 2
                // and 3 stay in place.
                if (data.get("disease") == null) {
                    mTag1.setVisibility(View.INVISIBLE);
                } else {
                    mTag1.setVisibility(View.VISIBLE);
                    String tag = String.format("疾病:%s", data.get("disease").getAsString());
                    mTag1.setText(Html.fromHtml(tag));
                }

                String nn = TextUtil.formatNumber(data.get("dialogCount").getAsInt());
                String tag = String.format("共%s次对话", nn);
                mTag2.setText(Html.fromHtml(tag));

                // lastPostTime is in seconds and is scaled to milliseconds before it is formatted
                // as year-month-day; 90 becomes 90000.
                tag = DateUtils.getFormatterDate(data.get("lastPostTime").getAsLong() * 1000L, "yyyy-MM-dd");
                mTag3.setText(Html.fromHtml(tag));
                _data = data;
            } catch (Exception e) {
            }
        }
    }

    //药品ViewHolder
    final class DrugViewHolder extends RvViewHolder {
        @InjectView(R.id.tv_title)
        TextView mTitle;
        @InjectView(R.id.tv_tag1)
        TextView mTag1;
        private JsonObject _data;

        DrugViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/android/search/SearchActivity$DrugViewHolder$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    try {
                        // medicineId and wordName are required; without them the tap only logs.
                        String id = _data.get("medicineId").getAsString();
                        String name = TextUtil.cleanKeywordTag(_data.get("wordName").getAsString());
                        MedicineHomePageActivity.startActivity(SearchActivity.this, id, name);
                    } catch (Exception e) {
                        Log.d("SearchActivity", e.getLocalizedMessage());
                    }

                }
            });
        }

        @Override
        void bind(JsonObject data) {
            try {
                String title = TextUtil.replaceKeyWordTag(data.get("wordName").getAsString());
                mTitle.setText(Html.fromHtml(title));

                // medicinecnt is required; if it is missing, the bind stops after the title is set
                // and _data keeps the previous row.
                String nn = TextUtil.formatNumber(data.get("medicinecnt").getAsInt());
                String tag = String.format("药品种类:<font color='#ff8c28'>%s</font>种", nn);
                mTag1.setText(Html.fromHtml(tag));
                _data = data;
            } catch (Exception e) {
            }
        }
    }


    final class TipViewHolder extends RvViewHolder {
        @InjectView(R.id.tv_number)
        TextView mNumber;
        @InjectView(R.id.tv_tips)
        TextView mTips;

        TipViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        @Override
        void bind(JsonObject data) {
            try {
                // count and tips come from the row fetch builds from pageInfo.recordCount and
                // content.tips, and the count is shown in red inside "found N results". A failure
                // is logged as an error.
                String sn = String.format("为您找到<font color=\"red\">%s</font>个结果", data.get("count").getAsInt());
                mNumber.setText(Html.fromHtml(sn));
                mTips.setText(data.get("tips").getAsString());
            } catch (Exception e) {
                Log.e("TipViewHolder", Log.getStackTraceString(e));
            }
        }
    }

    final class AdvertViewHolder extends RvViewHolder {
        @InjectView(R.id.iv_icon)
        ImageView mIcon;
        @InjectView(R.id.tv_hotline_title)
        TextView mTitle;
        @InjectView(R.id.tv_hotline_tag_1)
        TextView mTag1;
        @InjectView(R.id.tv_hotline_tag_2)
        TextView mTag2;
        @InjectView(R.id.tv_hotline_content)
        TextView mContent;

        AdvertViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            // The tap opens the quick phone consultation index whatever the row holds.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/android/search/SearchActivity$AdvertViewHolder$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    UmengUtil.umengClick(SearchActivity.this, "UMengEventSearchHotlinePhonelistpageButtonClick");
                    QuicknessPhoneIndexOneActivity.startActivity(SearchActivity.this);
                }
            });
        }

        @Override
        void bind(JsonObject data) {
            try {
                data.get("type").getAsString();
                // The text is in the nested data object: title, content and the first two entries
                // of tags. With fewer than two tags the bind fails after title and content are
                // set, and the error is logged.
                JsonObject _data = data.get("data").getAsJsonObject();
                mTitle.setText(_data.get("title").getAsString());
                mContent.setText(_data.get("content").getAsString());
                mTag1.setText(_data.get("tags").getAsJsonArray().get(0).getAsString());
                mTag2.setText(_data.get("tags").getAsJsonArray().get(1).getAsString());
            } catch (Exception e) {
                Log.e("AdvertViewHolder", Log.getStackTraceString(e));
            }
        }
    }

    //----------------------------------------数据结构-------------------------------------------
    protected class SearchResult extends ResponseEntity {
        /**
         * pageInfo must carry pageId, pageCount and recordCount, which fetch reads as integers.
         */
        Content content;
        JsonObject pageInfo;
    }

    protected class Content {
        /**
         * items holds the result rows, each a JSON object with a _type member. fetch uses only the
         * first entry of promote, and tips is optional text for the tip row.
         */
        JsonArray items;
        JsonArray promote;
        String tips;
    }
}
