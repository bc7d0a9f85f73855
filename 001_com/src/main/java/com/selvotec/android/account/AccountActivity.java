/*
 * Shows an account screen: a header with the balance and buttons for withdrawal and top-up,
 * followed by a paged list of transactions grouped under year and month rows. Two network calls
 * feed it. fetchHeaderData fills the balance, and fetchItemData flattens the nested year, month
 * and items JSON into one list of ItemData, whose type field picks the row view in getAdapterItem.
 * Both calls share requestCount, so the loading status and the pull-refresh end only when the last
 * pending reply arrives. lastYearStr and lastMonthStr carry across pages so that a year or month
 * split over two pages gets its header once; refreshData and a successful top-up reset them,
 * together with currentPageId, before reloading page one.
 */
package com.selvotec.android.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseListActivity;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.frameworks.recyclerview.ListViewLayout;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.account.VertifyCodeActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * List screen whose rows come from the shared data list. Its overrides of getData, getItemViewType
 * and getAdapterItem describe those rows, and onRecyclerViewCreated adds the headers and the pull
 * listeners before the first load.
 */
public class AccountActivity extends BaseListActivity {

    /**
     * Starts the screen with a plain explicit intent carrying no extras.
     */
    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, AccountActivity.class);
        ctx.startActivity(intent);
    }

    private TextView mBalance;
    /**
     * Number of requests still waiting for a reply. Each fetch adds one and its callback removes
     * one, and reaching 0 ends the loading status.
     */
    private volatile int requestCount = 0;
    /**
     * Page last asked for or loaded, starting at 1. Each successful list reply overwrites it with
     * the server's pageInfo.pageId.
     */
    private int currentPageId = 1;
    /**
     * Total pages from the last successful list reply; pull-up stops once currentPageId reaches
     * it. It starts at 1, so a pull-up before the first reply only shows the no-more-data toast.
     */
    private int pageCount = 1;
    /**
     * Flat row list shared with the adapter. It must hold only ItemData subclasses, because
     * getItemViewType casts every entry.
     */
    private List data = new ArrayList();
    /**
     * Key of the last year header added, so that the next page does not repeat it; empty means
     * none has been added yet.
     */
    private String lastYearStr = "";
    /**
     * Year key joined with the last month label added, such as the key followed by 5月; empty means
     * no month header yet.
     */
    private String lastMonthStr = "";
    private static final int REQUEST_CODE_CHARGE = 0;
    /**
     * Row type codes stored in ItemData.type and returned by getItemViewType; getAdapterItem maps
     * each one to a row view.
     */
    public static final int TYPE_YEAR = 1;
    public static final int TYPE_MONTH = 2;
    public static final int TYPE_ITEM = 3;
    public static final int TYPE_EMPTY = 4;

    /**
     * Restarts from page one. Clearing the grouping keys lets the first page add every header
     * again, and page 1 makes the list reply clear data before adding rows. Both fetches run
     * together under the shared requestCount.
     */
    private void refreshData() {
        lastYearStr = "";
        lastMonthStr = "";
        currentPageId = 1;
        fetchHeaderData();
        fetchItemData();
    }

    @Override
    public void onReload() {
        refreshData();
    }

    @Override
    protected void onRecyclerViewCreated(View view) {
        // initHeader sets mBalance, which the balance reply writes into; the reply skips the write
        // while mBalance is still null.
        initHeader((ViewGroup) view);
        setCanPullDown(new ListViewLayout.PullDownListener() {
            @Override
            public void onPullDown() {
                // With no network the pull is ended at once, so the refresh indicator does not
                // keep showing.
                if (NetWorkUtils.checkNetWork()) {
                    refreshData();
                } else {
                    refreshComplete();
                }
            }
        });
        setCanPullUp(new ListViewLayout.PullUpListener() {
            @Override
            public void onPullUp() {
                // Example: with pageCount 3 and currentPageId 3, no request is made and only the
                // toast is shown.
                if (currentPageId >= pageCount) {
                    ToastUtil.shortShow("没有更多数据了");
                    refreshComplete();
                    return;
                }
                if (NetWorkUtils.checkNetWork()) {
                    // The page number is raised before the request. If the request fails, the
                    // error branch of the response lowers it again.
                    currentPageId++;
                    fetchItemData();
                } else {
                    refreshComplete();
                }
            }
        });
        // First load of page one for both the header and the list.
        fetchHeaderData();
        fetchItemData();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("财务管理");
    }

    @Override
    public List getData() {
        return data;
    }

    @Override
    public int getItemViewType(int position) {
        // Throws ClassCastException if data holds anything that is not an ItemData.
        ItemData bean = (ItemData) data.get(position);
        return bean.type;
    }

    @Override
    public ListViewItem getAdapterItem(int type) {
        ListViewItem item;
        switch (type) {
            case TYPE_YEAR:
                item = new YearItemView();
                break;
            case TYPE_MONTH:
                item = new MonthItemView();
                break;
            case TYPE_EMPTY:
                item = new EmptyItemView();
                break;
            case TYPE_ITEM:
            // TYPE_ITEM and any unknown code both get a DetailItemView.
            default:
                item = new DetailItemView();
                break;
        }
        return item;
    }

    @Override
    public void onItemClickListener(int position, Object t) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply from the top-up screen started with REQUEST_CODE_CHARGE reloads
        // the screen, with the same reset as refreshData.
        if (requestCode == REQUEST_CODE_CHARGE && resultCode == Activity.RESULT_OK) {
            //充值成功，刷新一下
            lastYearStr = "";
            lastMonthStr = "";
            currentPageId = 1;
            fetchHeaderData();
            fetchItemData();
        }
    }

    private void initHeader(ViewGroup root) {
        // Inflated against root without attaching, so the list supplies the layout params and
        // addHeaderView does the attaching.
        final View header = LayoutInflater.from(this).inflate(R.layout.item_account_pay, root, false);
        addHeaderView(header);
        mBalance = (TextView) header.findViewById(R.id.tv_balance);
        header.findViewById(R.id.tv_account_tixian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Passes the clicked view, together with this listener's name and signature
                // strings, to MobileDispatcher.monitorListener before opening VertifyCodeActivity.
                MobileDispatcher.monitorListener(list, "com/selvotec/android/account/AccountActivity$3", "onClick",
                        "onClick(Landroid/view/View;)V");
                VertifyCodeActivity.startActivity(AccountActivity.this);
            }
        });
        header.findViewById(R.id.tv_account_charge).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/account/AccountActivity$4", "onClick",
                        "onClick(Landroid/view/View;)V");
                Intent intent = new Intent(AccountActivity.this, AccountChargeActivity.class);
                // Started for a result so that onActivityResult can reload the balance and the
                // list after a top-up.
                startActivityForResult(intent, REQUEST_CODE_CHARGE);
            }
        });

        // Second header row; it is added after the pay header, so it sits below it.
        final View section = LayoutInflater.from(this).inflate(R.layout.item_account_section, root, false);
        addHeaderView(section);
    }

    private void fetchHeaderData() {
        // Counted before the request is sent, so status 3 comes back only after this call and
        // fetchItemData have both answered.
        requestCount++;
        if (requestCount > 0) {
            setStatus(2);
        }
        new BaseRequest
                .Builder()
                .api("user_getAccountInfo")
                .clazz(AccountInfoResponse.class)
                .request(new RequestCallback() {
                    @Override
                    public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
                        // Decremented before the reply is checked, so an error reply also releases
                        // the loading status.
                        requestCount--;
                        if (requestCount == 0) {
                            setStatus(3);
                            refreshComplete();
                        }
                        AccountInfoResponse infoR = (AccountInfoResponse) entity;
                        if (mBalance != null && infoR != null && infoR.errorCode == 0 && infoR.content != null) {
                            // The balance is left untouched when the response entity or the header
                            // view is null, or the reply carries an error or no content.
                            mBalance.setText(infoR.content.amount);
                        }
                    }
                });
    }

    private void fetchItemData() {
        requestCount++;
        if (requestCount > 0) {
            setStatus(2);
        }
        new BaseRequest
                .Builder()
                .api("user_getAccountItemInfo")
                .clazz(AccountItemResponse.class)
                .put("pageId", String.valueOf(currentPageId))
                .put("pageSize", String.valueOf(20))
                .request(new RequestCallback() {
                    @Override
                    public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
                        requestCount--;
                        if (requestCount == 0) {
                            setStatus(3);
                            refreshComplete();
                        }

                        // A non-zero error code shows the error status, leaves the list as it was
                        // and takes back a page number raised by a pull-up.
                        if (entity.errorCode != 0) {
                            setStatus(4);
                            if (currentPageId > 1) {
                                currentPageId--;
                            }
                        } else {
                            AccountItemResponse itemR = (AccountItemResponse) entity;
                            PageInfo pageInfo = itemR.pageInfo;
                            // The server's page numbers replace the local ones. Both come as
                            // strings, and parseInt throws on a value that is not numeric.
                            currentPageId = Integer.parseInt(pageInfo.pageId);
                            pageCount = Integer.parseInt(pageInfo.pageCount);
                            // Page one replaces the list; later pages append to it.
                            if (currentPageId == 1) {
                                data.clear();
                            }
                            if (itemR.content.size() > 0) {
                                for (int i = 0; i < itemR.content.size(); i++) {
                                    JsonObject obj = null;
                                    JsonElement element = itemR.content.get(i);
                                    if (element instanceof JsonObject) {
                                        obj = (JsonObject) element;
                                    }
                                    if (obj != null) {
                                        //年、月、本月
                                        for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
                                            // A year header is added only for years other than the
                                            // current one, and only when the key differs from
                                            // lastYearStr. For example, keys of the current year
                                            // get no year row, while an earlier year gets its key
                                            // plus 年账单 once.
                                            if (!e.getKey().equals("" + Calendar.getInstance().get(Calendar.YEAR))) {
                                                if (!lastYearStr.equals(e.getKey())) {
                                                    YearItemData yid = new YearItemData(e.getKey() + "年账单");
                                                    data.add(yid);
                                                    // An empty key still gets a header row but does not
                                                    // become lastYearStr.
                                                    if (!TextUtils.isEmpty(e.getKey())) {
                                                        lastYearStr = e.getKey();
                                                    }
                                                }
                                            }
                                            // Each year value must be an object keyed by month;
                                            // getAsJsonObject throws otherwise.
                                            JsonObject m = e.getValue().getAsJsonObject();
                                            for (Map.Entry<String, JsonElement> ee : m.entrySet()) {
                                                String monthStr;
                                                // The current month of the current year is labelled
                                                // 本月, and any other month becomes its key plus 月, so
                                                // key 5 gives 5月. Calendar.MONTH counts from 0,
                                                // which is why 1 is added.
                                                if (ee.getKey().equals("" + (Calendar.getInstance().get(Calendar.MONTH) + 1)) &&
                                                        e.getKey().equals("" + Calendar.getInstance().get(Calendar.YEAR))) {
                                                    //本月
                                                    monthStr = "本月";
                                                } else {
                                                    monthStr = ee.getKey() + "月";
                                                }
                                                // The year key is joined to the label so that the
                                                // same month in two years stays distinct. A month
                                                // carried over from the previous page matches
                                                // lastMonthStr, so it gets no second header and its
                                                // stat is not read again.
                                                if (!(e.getKey() + monthStr).equals(lastMonthStr)) {
                                                    MonthItemData mid = new MonthItemData();
                                                    mid.month = monthStr;
                                                    lastMonthStr = e.getKey() + monthStr;
                                                    data.add(mid);

                                                    // The month row takes its income and expense totals
                                                    // from the stat object of that month, as strings.
                                                    JsonObject stat = ee.getValue().getAsJsonObject().getAsJsonObject("stat");
                                                    mid.in = stat.get("inAmount").getAsString();
                                                    mid.out = stat.get("outAmount").getAsString();
                                                }

                                                //list
                                                JsonArray items = ee.getValue().getAsJsonObject().getAsJsonArray("items");
                                                // Each item of the month becomes one detail row
                                                // after the month header, in server order. All five
                                                // fields must be present, since Gson's get returns
                                                // null for a missing key and getAsString would then
                                                // throw.
                                                for (int j = 0; j < items.size(); j++) {
                                                    JsonObject djo = items.get(j).getAsJsonObject();

                                                    DetailItemData did = new DetailItemData();
                                                    did.payType = djo.get("payType").getAsString();
                                                    did.payTypeDescription = djo.get("payTypeDescription").getAsString();
                                                    did.ctime = djo.get("ctime").getAsString();
                                                    did.amount = djo.get("amount").getAsString();
                                                    did.payTrans = djo.get("payTrans").getAsString();

                                                    data.add(did);
                                                }
                                            }
                                        }
                                    }
                                }
                            } else if (currentPageId == 1) {
                                data.add(new EmptyItemData());
                            }
                            // Runs only after a successful reply; the error branch leaves the
                            // adapter as it was.
                            notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Shape of the list reply: pageInfo holds the paging numbers, and content is a JSON array of
     * objects keyed by year.
     */
    public static class AccountItemResponse extends ResponseEntity {
        PageInfo pageInfo;
        JsonArray content;

    }

    /**
     * All values are strings; only pageId and pageCount are read, through parseInt.
     */
    public static class PageInfo {
        String pageCount;
        String recordCount;
        String pageSize;
        String pageId;
    }

    /**
     * One transaction row; payType picks the icon through logoMap, and the other fields are shown
     * as sent.
     */
    public static class DetailItemData extends ItemData {
        //获取/查看账户明细
        String payType;//收支类型
        String payTypeDescription; //收支备注
        String ctime; //创建时间
        String amount; //金额
        String payTrans; //详细

        DetailItemData() {
            type = TYPE_ITEM;
        }

    }

    /**
     * Month header row holding the month label and the income and expense totals as sent.
     */
    public static class MonthItemData extends ItemData {
        String month;
        String in;
        String out;

        MonthItemData() {
            type = TYPE_MONTH;
        }
    }

    /**
     * year holds the full label built by fetchItemData, the key plus 年账单, rather than the bare
     * year.
     */
    public static class YearItemData extends ItemData {
        String year;

        YearItemData(String y) {
            type = TYPE_YEAR;
            year = y;
        }
    }

    /**
     * Placeholder row shown when page one has no content.
     */
    public static class EmptyItemData extends ItemData {
        EmptyItemData() {
            type = TYPE_EMPTY;
        }
    }


    /**
     * Common base for every row. type holds one of the TYPE_ constants and is set by each subclass
     * constructor.
     */
    public static class ItemData {
        int type;
    }

    /**
     * Balance reply; content.amount is shown exactly as sent, with no formatting.
     */
    public static class AccountInfoResponse extends ResponseEntity {
        Content content;

        static class Content {
            String amount;
        }
    }

    /**
     * Fixed layout with nothing to bind.
     */
    private static class EmptyItemView extends ListViewItem {
        @Override
        protected int getLayoutId() {
            return R.layout.item_account_empty;
        }

        @Override
        protected void onViewCreated(View view) {

        }

        @Override
        protected void onDataBind(Object object, int position) {

        }
    }

    private static class DetailItemView extends ListViewItem {
        private TextView mLogo;
        private TextView mLogoTip;
        private TextView mTrans;
        private TextView mTime;
        private TextView mMoney;

        @Override
        protected int getLayoutId() {
            return R.layout.item_account_content;
        }

        @Override
        protected void onViewCreated(View view) {
            // Views are looked up once per row view here, and onDataBind only sets their contents.
            mLogo = (TextView) view.findViewById(R.id.tv_logo);
            mLogoTip = (TextView) view.findViewById(R.id.tv_logo_tip);
            mTrans = (TextView) view.findViewById(R.id.tv_trans);
            mTime = (TextView) view.findViewById(R.id.tv_time);
            mMoney = (TextView) view.findViewById(R.id.tv_money);
        }

        @Override
        protected void onDataBind(Object object, int position) {
            DetailItemData did = (DetailItemData) object;
            // logoMap.get returns null for a payType it does not list, and such a row gets no
            // background.
            Integer logo = logoMap.get(did.payType);
            mLogo.setBackgroundResource(logo != null ? logo : 0);
            mLogoTip.setText(did.payTypeDescription);
            mMoney.setText(did.amount);
            mTime.setText(did.ctime);
            mTrans.setText(did.payTrans);
        }
    }

    private static class MonthItemView extends ListViewItem {
        TextView mMonth;
        TextView mIn;
        TextView mOut;

        @Override
        protected int getLayoutId() {
            return R.layout.item_account_month;
        }

        @Override
        protected void onViewCreated(View view) {
            mMonth = (TextView) view.findViewById(R.id.tv_month);
            mIn = (TextView) view.findViewById(R.id.tv_in);
            mOut = (TextView) view.findViewById(R.id.tv_out);
        }

        @Override
        protected void onDataBind(Object object, int position) {
            MonthItemData m = (MonthItemData) object;
            mMonth.setText(m.month);
            // Puts the labels 收入 and 支出 in front of the income and expense totals.
            mIn.setText("收入：" + m.in);
            mOut.setText("支出：" + m.out);
        }
    }

    private static class YearItemView extends ListViewItem {
        TextView mYear;

        @Override
        protected int getLayoutId() {
            return R.layout.item_account_year;
        }

        @Override
        protected void onViewCreated(View view) {
            mYear = (TextView) view.findViewById(R.id.tv_year);
        }

        @Override
        protected void onDataBind(Object object, int position) {
            YearItemData d = (YearItemData) object;
            mYear.setText(d.year);
        }
    }

    /**
     * Maps payType codes to row icons, and evectionorder and operationorder share one icon. It is
     * filled once by the static block and shared by every DetailItemView.
     */
    static HashMap<String, Integer> logoMap = new HashMap<>();

    static {
        logoMap.put("tel", R.drawable.icon_account_call);
        logoMap.put("score", R.drawable.icon_account_score);
        logoMap.put("case", R.drawable.icon_account_case);
        logoMap.put("in", R.drawable.icon_account_in);
        logoMap.put("out", R.drawable.icon_account_out);
        logoMap.put("reserv", R.drawable.icon_account_reserv);
        logoMap.put("vip", R.drawable.icon_account_vip);
        logoMap.put("registr", R.drawable.icon_account_private); //私人订制
        logoMap.put("recipe", R.drawable.icon_account_onlineprescribe_recipe);
        logoMap.put("video", R.drawable.icon_account_onlineprescribe_video);
        logoMap.put("opmainorder", R.drawable.icon_account_onlinemedicine_video);
        logoMap.put("evectionorder", R.drawable.icon_account_local_consult);
        logoMap.put("operationorder",R.drawable.icon_account_local_consult);
    }
}
