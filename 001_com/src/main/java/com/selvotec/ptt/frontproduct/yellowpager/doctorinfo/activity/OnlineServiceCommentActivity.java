/*
 * Shows a paged list of comments on a provider's online service, under a header that holds a
 * title, a rate, a tips line and a row of filter tags. The provider type and id come from the
 * launching intent. Every list request sends them with the current page number and the selected
 * tag's complainTypes. Pull-down, reload and a tag change all reset nowPage to 1 and call
 * loadData, while pull-up calls loadData for the page after the last one loaded. A first-page
 * response rewrites the header, rebuilds the tags and replaces the rows; later pages are appended,
 * and nowPage advances only after rows are added.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.frameworks.BaseListActivity;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.frameworks.recyclerview.ListViewLayout;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.widget.FlowLayout;
import com.selvotec.common.utils.ACommonHelper;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.prehospital.booking.components.WaittingDialog;
import com.selvotec.ptt.doctorbrand.base.util.Utils;
import com.selvotec.biz.telorder.widget.TagAdapter;
import com.selvotec.biz.telorder.widget.TagFlowLayout;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.CommentEntity;
import com.fenratia.zhumu.R;

import java.util.ArrayList;
import java.util.List;

public class OnlineServiceCommentActivity extends BaseListActivity {

    /**
     * Header views looked up in addHeader; loadData's success path writes into them, so addHeader
     * must run before the first response arrives.
     */
    private TextView tv_online_desc;
    private TextView tv_rate;
    private TextView tv_date;
    private TagFlowLayout headerFlowLayoutTag;

    private String providerId;
    private String providerType;
    /**
     * Page to request next, starting at 1; after each non-empty response it is one past the last
     * page shown, so nowPage - 1 counts the pages loaded.
     */
    private int nowPage = 1;
    /**
     * Server's total page count kept as text, empty until a first-page response carries pageInfo;
     * the pull-up check compares against it as a string.
     */
    private String pageCount = "";
    /**
     * Rows backing the list; getData hands this same list to the base class, so it is changed in
     * place and then followed by notifyDataSetChanged.
     */
    private ArrayList<CommentEntity.ItemContent> commentList = new ArrayList<>();

    /**
     * Position of the selected filter tag, 0 by default so the first tag is marked when tags are
     * first built; tapping the same position again does not reload.
     */
    private int selectedIndex = 0;
    /**
     * complainTypes of the last tapped tag, sent with every list request; empty until a tag is
     * tapped.
     */
    private String complainTypes = "";
    /**
     * Sequence number of the latest list request; responses carrying an older number are ignored.
     */
    private int requestSeq = 0;
    private TextView tv_empty;
    private View line;
    /**
     * Shown only when a tag change starts a reload, and dismissed by either response callback of
     * the newest request.
     */
    private WaittingDialog waittingDialog;

    @Override
    protected void onRecyclerViewCreated(View view) {
        getWindow().setBackgroundDrawableResource(R.color.white);
        waittingDialog = WaittingDialog.getDialog(this).setCotnentText("加载中");
        providerType = getIntent().getStringExtra("providerType");
        providerId = getIntent().getStringExtra("providerId");
        // The header is added before the first load because the success callback writes straight
        // into its views.
        addHeader((ViewGroup) view);
        // Pull-down restarts from page 1; without network it only ends the pull, so the current
        // rows stay.
        setCanPullDown(new ListViewLayout.PullDownListener() {
            @Override
            public void onPullDown() {
                if (NetWorkUtils.checkNetWork()) {
                    nowPage = 1;
                    loadData();
                } else {
                    refreshComplete();
                }

            }
        });
        setCanPullUp(new ListViewLayout.PullUpListener() {
            @Override
            public void onPullUp() {
                // Stops when the pages loaded equal the server's page count. Example: with
                // pageCount "3" and pages 1 to 3 loaded, nowPage is 4, so "3" equals "3", the
                // toast shows and no request is sent. While pageCount is empty this never matches.
                if (((nowPage - 1) + "").equals(pageCount)) {
                    ToastUtil.longShow("没有更多数据了");
                    refreshComplete();
                } else if (NetWorkUtils.checkNetWork()) {
                    loadData();
                } else {
                    refreshComplete();
                }
            }
        });
        // Status 2 is set before the first request; loadData later sets 3 on success, or 4 on
        // failure or with no network.
        setStatus(2);
        loadData();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("在线服务满意度");
    }

    @Override
    public List getData() {
        return commentList;
    }

    @Override
    public ListViewItem getAdapterItem(int type) {
        return new SuggestionItem();
    }

    @Override
    public RecyclerView.ItemDecoration getListViewItemDivider() {
        return null;
    }

    @Override
    public void onItemClickListener(int position, Object t) {
        // Taps that Utils.isFastClick flags are dropped; otherwise, with network, the row's
        // adviceId opens the detail screen, for positions above 0 only.
        if (!Utils.isFastClick()) {
            if (!NetWorkUtils.isNetworkConnected()) {
                ToastUtil.longShow(com.selvotec.android.R.string.no_internet);
            } else {
                if (position > 0) {
                    CommentEntity.ItemContent comment = (CommentEntity.ItemContent) t;
                    OnLineServiceCommentDetailActivity.startActivity(this, comment.adviceId);
                }
            }
        }
    }

    /**
     * Binds one CommentEntity.ItemContent to a row: the icon loads from iconUrl, and the title
     * line and info line each join two fields with no separator (tips then title, role then
     * privateUsername).
     */
    private class SuggestionItem extends ListViewItem {
        private ImageView iv_icon;
        private TextView tv_title;
        private TextView tv_content;
        private TextView tv_info;
        private TextView tv_time;

        @Override
        protected int getLayoutId() {
            return com.selvotec.android.R.layout.item_online_service_content;
        }

        @Override
        protected void onViewCreated(View view) {
            iv_icon = (ImageView) view.findViewById(com.selvotec.android.R.id.iv_icon);
            tv_title = (TextView) view.findViewById(com.selvotec.android.R.id.tv_title);
            tv_content = (TextView) view.findViewById(com.selvotec.android.R.id.tv_content);
            tv_info = (TextView) view.findViewById(com.selvotec.android.R.id.tv_info);
            tv_time = (TextView) view.findViewById(com.selvotec.android.R.id.tv_time);
        }

        @Override
        protected void onDataBind(Object object, int position) {
            CommentEntity.ItemContent item = (CommentEntity.ItemContent) object;
            // A null item leaves the row's views unchanged.
            if (item != null) {
                HelperFactory.getInstance().getImaghelper().load(item.iconUrl, iv_icon);
                tv_title.setText(item.tips + item.title);
                tv_content.setText(item.content);
                tv_info.setText(item.role + item.privateUsername);
                tv_time.setText(item.cdate);
            }
        }
    }

    /**
     * Opens the list for one provider; with no network it shows a toast and opens nothing. Both
     * extras are read back under the same keys in onRecyclerViewCreated.
     */
    public static void startActivity(Activity activity, String providerType, String providerId) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(com.selvotec.android.R.string.no_internet);
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, OnlineServiceCommentActivity.class);
            intent.putExtra("providerType", providerType);
            intent.putExtra("providerId", providerId);
            activity.startActivity(intent);
        }
    }

    private void loadData() {
        if (NetWorkUtils.isNetworkConnected()) {
            // The pull indicator stays until the response of this request arrives.
            final int seq = ++requestSeq;

            // pageId comes from the shared nowPage, so a reset to 1 before this call makes it a
            // first-page request.
            RequestBuilder builder = new RequestBuilder();
            builder.api("advice_getAdviceListPage");
            builder.put("complainTypes", complainTypes);
            builder.put("providerType", providerType);
            builder.put("providerId", providerId);
            builder.put("pageId", nowPage + "");
            builder.put("pageSize", "10");
            builder.request(new RequestCallbackV3<CommentEntity>() {
                @Override
                public Class<CommentEntity> getClazz() {
                    return CommentEntity.class;
                }

                @Override
                public void onSuccess(APIRequest request, CommentEntity commentEntity) {
                    // Drops any response that a later request has overtaken. Example: tag A's
                    // request gets seq 1 and a tap on tag B sends seq 2; when A's response
                    // arrives, 1 != 2, so A's rows never replace B's and nowPage does not advance
                    // twice.
                    if (seq != requestSeq) {
                        return;
                    }
                    refreshComplete();
                    waittingDialog.dismissDialog();
                    setStatus(3);
                    // With no content the request still counts as a success: the pull ends and
                    // status 3 is set, but nothing else changes.
                    if (commentEntity.content != null) {
                        // On the first page the header text, tags and page count are refreshed,
                        // and the old rows are cleared even when the new page is empty.
                        if (nowPage == 1) {
                            tv_online_desc.setText(commentEntity.content.title);
                            tv_rate.setText(commentEntity.content.serviceRate);
                            tv_date.setText(commentEntity.content.tips);
                            if (commentEntity.content.buttons != null) {
                                // Tags are rebuilt on every first-page response and then reselect
                                // selectedIndex, so the chosen filter stays marked after a
                                // refresh.
                                initHeaderTagFlowLayout(commentEntity.content.buttons);
                            }
                            if (commentEntity.content.pageInfo != null) {
                                pageCount = commentEntity.content.pageInfo.pages;
                            }
                            commentList.clear();
                            if (commentEntity.content == null || commentEntity.content.list == null || commentEntity.content.list.isEmpty()) {
                                // An empty first page shows the empty text in the header, hides
                                // the divider line and returns before nowPage advances.
                                tv_empty.setVisibility(View.VISIBLE);
                                line.setVisibility(View.GONE);
                                notifyDataSetChanged();
                                return;
                            } else {
                                line.setVisibility(View.VISIBLE);
                                tv_empty.setVisibility(View.GONE);
                            }
                        } else if (commentEntity.content.list == null || commentEntity.content.list.isEmpty()) {
                            ToastUtil.longShow("没有更多数据了");
                            return;
                        }
                        commentList.addAll(commentEntity.content.list);
                        notifyDataSetChanged();
                        // Advancing only here keeps nowPage - 1 equal to the number of pages
                        // shown, which the pull-up check relies on.
                        nowPage++;
                    }
                }

                @Override
                public void onFailed(APIRequest request, int errorCode, String message) {
                    if (seq != requestSeq) {
                        return;
                    }
                    refreshComplete();
                    setStatus(4);
                    waittingDialog.dismissDialog();
                }
            });
        } else {
            // Without network no request is sent and status 4 is set; the pull indicator and the
            // dialog are not touched here.
            ToastUtil.longShow(com.selvotec.android.R.string.no_internet);
            setStatus(4);
        }
    }

    @Override
    public void onReload() {
        nowPage = 1;
        loadData();
    }

    private void addHeader(ViewGroup parent) {
        // Inflated against the list only for layout params, without attaching, then added through
        // addHeaderView.
        View headerView =
                LayoutInflater.from(this).inflate(com.selvotec.android.R.layout.header_online_service_comment, parent, false);
        tv_online_desc = (TextView) headerView.findViewById(com.selvotec.android.R.id.tv_online_desc);
        tv_rate = (TextView) headerView.findViewById(com.selvotec.android.R.id.tv_rate);
        tv_date = (TextView) headerView.findViewById(com.selvotec.android.R.id.tv_date);
        headerFlowLayoutTag = (TagFlowLayout) headerView.findViewById(com.selvotec.android.R.id.header_flow_layout_tag);
        line = headerView.findViewById(com.selvotec.android.R.id.line);
        tv_empty = (TextView) headerView.findViewById(com.selvotec.android.R.id.tv_empty);
        addHeaderView(headerView);
    }

    private void initHeaderTagFlowLayout(final ArrayList<CommentEntity.Buttons> buttons) {
        // At most one tag can be selected; colors and margins are set before the adapter is
        // attached.
        headerFlowLayoutTag.setMaxSelectCount(1);
        headerFlowLayoutTag.setIsReverseSelected(true);
        headerFlowLayoutTag.setFlowTagSelectedColor(R.color.white);
        headerFlowLayoutTag.setFlowTagUnSelectedColor(com.selvotec.android.R.color.blue_48aeff);
        headerFlowLayoutTag.setMarginTop(ACommonHelper.dp2px(this, 10));
        headerFlowLayoutTag.setMarginLeft(ACommonHelper.dp2px(this, 15));
        headerFlowLayoutTag.setMarginBottom(ACommonHelper.dp2px(this, 15));
        final LayoutInflater mInflater = LayoutInflater.from(this);
        final TagAdapter headerDiseaseTagAdapter = new TagAdapter<CommentEntity.Buttons>(buttons) {

            @Override
            public View getView(FlowLayout parent, int position, CommentEntity.Buttons buttons) {
                // An empty or null cnt shows as 0, so a button with tips "A" and no cnt reads "A
                // 0".
                String num = buttons.cnt;
                if (TextUtils.isEmpty(num)) {
                    num = "0";
                }
                TextView tv = (TextView) mInflater.inflate(com.selvotec.android.R.layout.activity_online_service_comment_item,
                        headerFlowLayoutTag, false);
                tv.setText(buttons.tips + " " + num);
                return tv;
            }
        };
        headerFlowLayoutTag.setAdapter(headerDiseaseTagAdapter);
        headerFlowLayoutTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // complainTypes is taken from the tapped button even when the position has not
                // changed, but only a new position shows the dialog and reloads from page 1.
                complainTypes = buttons.get(position).complainTypes;
                headerDiseaseTagAdapter.setSelectedPos(position);
                if (selectedIndex != position) {
                    waittingDialog.showDialog();
                    selectedIndex = position;
                    onReload();
                }
                return true;
            }
        });
        // Marks the previously chosen tag on the newly set adapter.
        headerDiseaseTagAdapter.setSelectedPos(selectedIndex);
    }
}
