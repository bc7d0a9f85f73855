/*
 * Shows a paged list of notices for one base flow id taken from the launching Intent, with a
 * drop-down of notice types that filters it. onRecyclerViewCreated injects the views, sets up the
 * type adapter and makes the first getListInfo request. Each successful response appends rows to
 * noticeDataList, which getData hands to the base list, and stores the next offset and hasMore
 * flag. Choosing a type clears the offset and the list before requesting again, while a pull-up
 * requests the next page only when hasMore is set.
 */
package com.selvotec.android.flow.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.frameworks.BaseListActivity;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.frameworks.recyclerview.ListViewLayout;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.flow.entity.BaseFlowNoticeEntity;
import com.selvotec.android.flow.util.NoticeClickHelper;
import com.selvotec.android.flow.util.NoticeFilterAdapter;
import com.selvotec.android.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MultiFlowNoticeActivity extends BaseListActivity implements ListViewLayout.PullUpListener {
    @InjectView(R.id.tv_notice_type)
    TextView tvNoticeType;
    @InjectView(R.id.tv_arrow_baseinfo)
    TextView tvArrowBaseinfo;
    @InjectView(R.id.iv_arrow_baseinfo)
    ImageView ivArrowBaseinfo;
    @InjectView(R.id.rl_baseinfo_layout)
    RelativeLayout rlBaseinfoLayout;
    @InjectView(R.id.rl_empty_view)
    RelativeLayout rlEmptyView;
    @InjectView(R.id.lv_notice_list)
    ListView lvNoticeList;
    @InjectView(R.id.ll_notice_screen)
    LinearLayout llNoticeScreen;

    /**
     * Read once from the "baseFlowId" extra and sent with every request and on the jump to
     * MultiFlowActivity; it is null if the extra was absent.
     */
    private String baseFlowId;
    private TitleBarLayout.TitleBar titleBar;
    private NoticeFilterAdapter noticeFilterAdapter;
    private BaseFlowNoticeEntity baseFlowNoticeEntity;
    /**
     * The first request sends empty strings for both type and offset.
     */
    private String type = "";
    /**
     * Paging cursor taken from the last response; it is reset to "" whenever the type filter
     * changes, so that request carries no cursor.
     */
    private String offset = "";
    /**
     * Stays false until a successful response, so a pull-up before then only ends the indicator
     * and shows the toast.
     */
    private boolean hasMore;
    /**
     * Accumulates rows across pages; getData returns this same list, so the base list reads it
     * directly after notifyDataSetChanged.
     */
    private List<BaseFlowNoticeEntity.NoticeData> noticeDataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multiflow_notice;
    }

    @Override
    protected void onRecyclerViewCreated(View view) {
        // Must run before initTypeList and getListInfo, which both touch injected views such as
        // lvNoticeList and tvNoticeType.
        ButterKnife.inject(this);
        // Status 2 is set here and changes to 3 as soon as any response arrives.
        setStatus(2);
        baseFlowId = getIntent().getStringExtra("baseFlowId");
        setCanPullUp(this);
        initTypeList();
        getListInfo();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titleBar = titlebar;
        // Replaced by doctorTeamHotName once a successful response arrives.
        titlebar.setTitle("通知消息");
    }

    private void initTypeList() {
        noticeFilterAdapter = new NoticeFilterAdapter(this);
        lvNoticeList.setAdapter(noticeFilterAdapter);
        lvNoticeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Object> list = new ArrayList<>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                // Hands the raw click arguments and this handler's signature to MobileDispatcher
                // before any filter logic runs.
                MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/activity/MultiFlowNoticeActivity$1",
                        "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // Selecting a type closes the panel, resets the arrow and shows the name with its
                // count in full-width parentheses; for example, name "A" with count "3" gives
                // "A（3）".
                noticeFilterAdapter.setCheckedPosition(position);
                llNoticeScreen.setVisibility(View.GONE);
                ivArrowBaseinfo.setImageResource(R.drawable.flow_present_item_close);
                BaseFlowNoticeEntity.NoticeType noticeType = noticeFilterAdapter.getItem(position);
                tvNoticeType.setText(noticeType.name + "（" + noticeType.count + "）");
                type = noticeType.type;
                // Dropping the cursor and the loaded rows makes the next response replace the list
                // rather than extend it.
                offset = "";
                noticeDataList.clear();
                getListInfo();
            }
        });
    }

    private void getListInfo() {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("patientbaseflow_getBaseFlowNotice");
        builder.clazz(BaseFlowNoticeEntity.class);
        builder.put("baseFlowId", baseFlowId);
        builder.put("type", type);
        builder.put("offset", offset);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long id, BaseRequest baseRequest, ResponseEntity entity) {
                // Set on every reply, including a null entity, which is otherwise ignored.
                setStatus(3);
                if (entity != null) {
                    switch (entity.errorCode) {
                        case 0:
                            baseFlowNoticeEntity = (BaseFlowNoticeEntity) entity;
                            // The type list is replaced only when the response carries at least
                            // one type, so an empty or missing list keeps the previous filter
                            // entries.
                            if (baseFlowNoticeEntity.content.noticeType != null && baseFlowNoticeEntity.content.noticeType.size() > 0) {
                                noticeFilterAdapter.setData(baseFlowNoticeEntity.content.noticeType);
                                // Falls back to the first type only while the header is still
                                // empty, so later pages keep the label the user picked.
                                if (TextUtils.isEmpty(tvNoticeType.getText())) {
                                    String name = baseFlowNoticeEntity.content.noticeType.get(0).name;
                                    String count = baseFlowNoticeEntity.content.noticeType.get(0).count;
                                    tvNoticeType.setText(name + "（" + count + "）");
                                }
                            }
                            titleBar.setTitle(baseFlowNoticeEntity.content.doctorTeamHotName);
                            offset = baseFlowNoticeEntity.content.pageOffset.offset;
                            // Only the exact string "1" counts as more, so "0", null or "true" all
                            // stop paging.
                            hasMore = "1".equals(baseFlowNoticeEntity.content.pageOffset.hasMore);
                            // Rows are appended, so the empty view appears only when no page
                            // loaded so far had any rows.
                            noticeDataList.addAll(baseFlowNoticeEntity.content.noticeData);
                            if (noticeDataList.size() == 0) {
                                rlEmptyView.setVisibility(View.VISIBLE);
                            } else {
                                rlEmptyView.setVisibility(View.GONE);
                            }
                            notifyDataSetChanged();
                            refreshComplete();
                            break;
                        default:
                            // On a non-zero error code, a toast is shown and the pull-up indicator
                            // stops. The list, offset and hasMore stay unchanged.
                            ToastUtil.longShow(entity.msg);
                            refreshComplete();
                            break;
                    }
                }
            }
        });
        builder.request();
    }

    @Override
    public List getData() {
        return noticeDataList;
    }

    /**
     * Every row uses the same NoticeInfoItem; this parameter is unrelated to the type filter
     * field.
     */
    @Override
    public ListViewItem getAdapterItem(int type) {
        return new NoticeInfoItem();
    }

    /**
     * A row without a scheme does nothing on click; otherwise NoticeClickHelper handles that
     * scheme.
     */
    @Override
    public void onItemClickListener(int position, Object object) {
        BaseFlowNoticeEntity.NoticeData noticeData = (BaseFlowNoticeEntity.NoticeData) object;
        if (noticeData.scheme != null) {
            NoticeClickHelper noticeClickHelper = new NoticeClickHelper(this, noticeData.scheme);
            noticeClickHelper.onNoticeClick();
        }
    }

    /**
     * Row holder: onViewCreated looks up the four child views once, and onDataBind fills them for
     * each position.
     */
    private class NoticeInfoItem extends ListViewItem {
        private ImageView ivNoticeImg;
        private TextView tvNoticeContent;
        private TextView tvNoticeTime;
        private ImageView ivNoticeArrow;

        @Override
        protected int getLayoutId() {
            return R.layout.baseflow_notice_info_adapter;
        }

        @Override
        protected void onViewCreated(View view) {
            ivNoticeImg = (ImageView) view.findViewById(R.id.iv_notice_img);
            tvNoticeContent = (TextView) view.findViewById(R.id.tv_notice_content);
            tvNoticeTime = (TextView) view.findViewById(R.id.tv_notice_time);
            ivNoticeArrow = (ImageView) view.findViewById(R.id.iv_notice_arrow);
        }

        @Override
        protected void onDataBind(Object object, int position) {
            if (object != null) {
                BaseFlowNoticeEntity.NoticeData noticeData = (BaseFlowNoticeEntity.NoticeData) object;
                HelperFactory.getInstance().getImaghelper().load(noticeData.iconUrl, ivNoticeImg);
                tvNoticeContent.setText(noticeData.content);
                tvNoticeTime.setText(noticeData.formatTime);
                // The arrow appears only when both the scheme and its params are present.
                if (noticeData.scheme != null && noticeData.scheme.params != null) {
                    ivNoticeArrow.setVisibility(View.VISIBLE);
                } else {
                    ivNoticeArrow.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The header toggles the filter panel and swaps the arrow icon, a tap on the open panel only
     * closes it, and the go-to-flow row opens MultiFlowActivity.
     */
    @OnClick({R.id.rl_baseinfo_layout, R.id.ll_notice_screen, R.id.rl_goto_flow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_baseinfo_layout:
                if (llNoticeScreen.getVisibility() == View.VISIBLE) {
                    llNoticeScreen.setVisibility(View.GONE);
                    ivArrowBaseinfo.setImageResource(R.drawable.flow_present_item_close);
                } else {
                    llNoticeScreen.setVisibility(View.VISIBLE);
                    ivArrowBaseinfo.setImageResource(R.drawable.flow_present_item_open);
                }
                break;
            case R.id.ll_notice_screen:
                if (llNoticeScreen.getVisibility() == View.VISIBLE) {
                    llNoticeScreen.setVisibility(View.GONE);
                    ivArrowBaseinfo.setImageResource(R.drawable.flow_present_item_close);
                }
                break;
            case R.id.rl_goto_flow:
                jumpToFlow();
                break;
        }
    }

    private void jumpToFlow() {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MultiFlowActivity in the task back to the
        // top, finishing the activities above it, instead of stacking another copy.
        MultiFlowActivity.startActivity(this, baseFlowId, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Override
    public void onPullUp() {
        // Without more pages the indicator ends here with a toast; otherwise the request sends the
        // stored offset and its response calls refreshComplete.
        if (!hasMore) {
            refreshComplete();
            ToastUtil.longShow("没有更多数据");
        } else {
            getListInfo();
        }
    }

    public static void startActivity(Activity activity, String baseFlowId) {
        startActivity(activity, baseFlowId, 0);
    }

    public static void startActivity(Activity activity, String baseFlowId, int flags) {
        Intent intent = new Intent(activity, MultiFlowNoticeActivity.class);
        // A value of 0 means no flags, so the one-argument overload leaves the Intent's default
        // flags.
        if (flags != 0) {
            intent.setFlags(flags);
        }
        // This key must match the one read in onRecyclerViewCreated.
        intent.putExtra("baseFlowId", baseFlowId);
        activity.startActivity(intent);
    }
}
