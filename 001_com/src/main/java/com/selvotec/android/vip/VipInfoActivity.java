/*
 * Shows the signed-in user's VIP area: one request loads the member list, a ViewPager shows one
 * card per member, and a RecyclerView below lists the selected member's doctors and medical
 * requests. The activity fetches the data, then builds a ContentAdapter whose selectHeaderPosition
 * picks the member, taken either from the target member id in the intent or from index 0. The
 * header row owns the card pager, and each page change is passed back into
 * ContentAdapter.setSelectHeaderPosition, which recomputes the row counts and redraws the list.
 * The doctor rows start follow-up flows: opening a case detail, or a two-request exchange that
 * checks whether a message may be sent to an adviser and then sends it.
 */
package com.selvotec.android.vip;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.router.Router;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.vip.bean.QueryItem;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.ptt.base.SupplyDataHelper;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.flow.activity.SuggestionActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP详情主界面
 */
public class VipInfoActivity extends BaseActivity {

    /**
     * Kept so the request callbacks can hide or show the bar once the title bar exists;
     * onTitleBarCreated must run before a response arrives or these calls have no target.
     */
    private TitleBarLayout.TitleBar mTitleBar;
    private RecyclerView mContent;
    /**
     * Member whose card should be selected first; null or empty means the first card, and it is
     * replaced on every new intent.
     */
    private String memberId;
    /**
     * Intent extra key shared by startAndSelect, onViewCreated and onNewIntent; all three must use
     * this same key.
     */
    public static String ARGS_TARGET_MEMBER_ID = "target_member_id";
    /**
     * Tracks recent clicks so the suggestion button can drop a second tap that comes too soon
     * after the first.
     */
    private SupplyDataHelper sdh = new SupplyDataHelper();
    private ImageView ivSuggestionBox;

    /**
     * Opens the VIP area with no target member, so the first card in the member list is selected.
     */
    public static void start(Context ctx) {
        Intent i = new Intent(ctx, VipInfoActivity.class);
        ctx.startActivity(i);
    }

    /**
     * Opens the VIP area with the card whose vipMemberId equals id selected, if the loaded list
     * contains it; otherwise selection falls back to index 0.
     */
    public static void startAndSelect(Context ctx, String id) {
        Intent i = new Intent(ctx, VipInfoActivity.class);
        i.putExtra(ARGS_TARGET_MEMBER_ID, id);
        ctx.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_info;
    }

    @Override
    protected void onViewCreated(View root) {
        mContent = (RecyclerView) root.findViewById(R.id.rvContent);
        // A vertical, non-reversed list: the header with the card pager comes first, then the rows
        // for the selected member.
        mContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        memberId = getIntent().getStringExtra(ARGS_TARGET_MEMBER_ID);
        ivSuggestionBox = (ImageView) root.findViewById(R.id.suggestion_box);
        ivSuggestionBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click view and this listener's class and method signature go to
                // MobileDispatcher.monitorListener before the click is handled; every listener in
                // this file repeats this pattern.
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/vip/VipInfoActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                // A fast double tap opens the suggestion screen only once; the current user id is
                // passed in both id slots and "vip" as both source strings.
                if (!sdh.isFastDoubleClick()) {
                    SuggestionActivity.startActivity(VipInfoActivity.this, "vip",
                            "" + User.newInstance().getUserId(), "" + User.newInstance().getUserId(), "vip");
                }
            }
        });
        // The target member id is read before the load starts, so the response handler can use it
        // to choose the starting card.
        requestData();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
        mTitleBar = titleBar;
        mTitleBar.setTitle("我的VIP专区");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only the target member id is replaced; the whole member list is then fetched again, and
        // a new adapter is built on success.
        super.onNewIntent(intent);
        memberId = intent.getStringExtra(ARGS_TARGET_MEMBER_ID);
        requestData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void requestData() {
        // Passes status 2 to the base class before the request is sent; success sets 3 and failure
        // sets 4.
        setStatus(2);
        // The response is parsed into VipMemberInfoResponse, which is the type onRequestSuccess
        // casts the data to.
        newRequestBuilder()
                .api("vipmember_getVipMemberInfo")
                .clazz(VipMemberInfoResponse.class)
                .request();
    }

    @Override
    protected void onRequestSuccess(long tag, BaseRequest request, ResponseEntity data) {
        super.onRequestSuccess(tag, request, data);
        // The header row has its own back button, so the title bar is hidden once content is shown
        // and shown again on failure.
        mTitleBar.hide();
        setStatus(3);
        VipMemberInfoResponse resp = (VipMemberInfoResponse) data;
        if (resp != null) {
            // With no target id, the one-argument constructor selects index 0; otherwise the
            // second constructor searches the member list for a matching vipMemberId.
            if (TextUtils.isEmpty(memberId)) {
                mContent.setAdapter(new ContentAdapter(resp.content));
            } else {
                mContent.setAdapter(new ContentAdapter(resp.content, memberId));
            }
        }
    }

    @Override
    protected boolean onRequestFailed(long tag, BaseRequest request, ResponseEntity data) {
        // Shows the title bar again so its back control is available while the failure status (4)
        // is displayed.
        mTitleBar.show();
        setStatus(4);
        return true;
    }

    @Override
    public void onReload() {
        // Reload repeats the same full request as the first load.
        requestData();
    }

    /**
     * Lays out rows for one selected member: position 0 is the header, then one row per private
     * doctor, then a request header, one row per request, and a "see all" footer only when
     * isHaveQuery is "2". When the member has no doctors, every row after the header is an init
     * row. The three counters are derived from the selected member and must be recomputed together
     * whenever the selection changes.
     */
    private static class ContentAdapter extends RecyclerView.Adapter {
        private static final int VIEW_TYPE_HEADER = 0;
        private static final int VIEW_TYPE_DOCTOR_ITEM = 1;
        private static final int VIEW_TYPE_REQUEST_HEADER = 2;
        private static final int VIEW_TYPE_INIT = 3;
        private static final int VIEW_TYPE_REQUEST = 4;
        private static final int VIEW_TYPE_REQUEST_FOOTER = 5;
        // 选中的头
        private int selectHeaderPosition = 0;
        /**
         * Whole response content: the header reads the phone fields and the buy-button settings
         * from it, and memberList is taken from it into members.
         */
        public VipMemberInfoResponse.Content data;
        private VipMemberInfoResponse.Content.Member[] members;
        /**
         * Counters cached from the selected member; getItemViewType and onBindViewHolder turn
         * positions into array indexes with them, so they must always match
         * members[selectHeaderPosition].
         */
        private int contentCount = 0;
        private int requestCount = 0;
        private boolean hasMoreRequest = false;

        /**
         * Selection stays at index 0. With a null member list, the counters stay 0 and false, so
         * the list shows only the header and one init row.
         */
        ContentAdapter(VipMemberInfoResponse.Content data) {
            this.data = data;
            this.members = data.memberList;
            if (members != null) {
                if (null != members[selectHeaderPosition].privateMember) {
                    contentCount = members[selectHeaderPosition].privateMember.length;
                }
                if (null != members[selectHeaderPosition].queryList) {
                    requestCount = members[selectHeaderPosition].queryList.length;
                }
                // Only the string "2" enables the extra footer row; any other value, null
                // included, leaves it out.
                hasMoreRequest = "2".equals(members[selectHeaderPosition].isHaveQuery);
            }
        }

        /**
         * Selects the first member whose vipMemberId equals targetMemberId; if none matches,
         * selection stays at 0. The counters are then computed for the chosen member, just as in
         * the first constructor.
         */
        ContentAdapter(VipMemberInfoResponse.Content data, String targetMemberId) {
            this.data = data;
            this.members = data.memberList;
            if (members != null) {
                for (int i = 0; i < members.length; i++) {
                    // targetMemberId is the receiver, so a member with a null vipMemberId simply
                    // does not match here.
                    if (targetMemberId.equals(members[i].vipMemberId)) {
                        selectHeaderPosition = i;
                        break;
                    }
                }
                if (null != members[selectHeaderPosition].privateMember) {
                    contentCount = members[selectHeaderPosition].privateMember.length;
                }
                if (null != members[selectHeaderPosition].queryList) {
                    requestCount = members[selectHeaderPosition].queryList.length;
                }
                hasMoreRequest = "2".equals(members[selectHeaderPosition].isHaveQuery);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView;
            RecyclerView.ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // getItemViewType only returns these six constants, so every position gets a holder
            // from one of these cases.
            switch (viewType) {
                case VIEW_TYPE_HEADER:
                    itemView = inflater.inflate(R.layout.header_vip_info, parent, false);
                    // The header holder gets the adapter itself, so that page swipes can change
                    // the selected member and the header can read members, data and
                    // selectHeaderPosition.
                    holder = new HeaderViewHolder(itemView, this);
                    break;
                case VIEW_TYPE_DOCTOR_ITEM:
                    itemView = inflater.inflate(R.layout.item_vip_doctor_info, parent, false);
                    holder = new DoctorItemViewHolder(itemView);
                    break;
                case VIEW_TYPE_REQUEST_HEADER:
                    itemView = inflater.inflate(R.layout.item_vip_request_header, parent, false);
                    // The request header reuses FooterViewHolder, a single text line that is shown
                    // or hidden.
                    holder = new FooterViewHolder(itemView);
                    break;
                case VIEW_TYPE_REQUEST:
                    itemView = inflater.inflate(R.layout.item_vip_request, parent, false);
                    holder = new RequestItemViewHolder(itemView);
                    break;
                case VIEW_TYPE_INIT:
                    itemView = inflater.inflate(R.layout.item_vip_init, parent, false);
                    holder = new InitItemViewHolder(itemView);
                    break;
                case VIEW_TYPE_REQUEST_FOOTER:
                    itemView = inflater.inflate(R.layout.item_vip_request_footer, parent, false);
                    holder = new RequestFooterViewHolder(itemView);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);
            // Resolved on every bind, so rows always reflect the member selected at the time of
            // binding; it is null only when the member list is null.
            VipMemberInfoResponse.Content.Member item = members == null ? null : members[selectHeaderPosition];
            switch (type) {
                case VIEW_TYPE_HEADER:
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    // The dial number is areaCode followed by customerTel, e.g. "010" and "1234"
                    // give "0101234"; the buy button shows only when isShowOther is "1".
                    headerViewHolder.bindData(data.areaCode + data.customerTel, "1".equals(data.isShowOther));
                    break;
                case VIEW_TYPE_DOCTOR_ITEM:
                    DoctorItemViewHolder doctorItemViewHolder = (DoctorItemViewHolder) holder;
                    // Doctor rows start at position 1, so position 1 maps to privateMember[0].
                    doctorItemViewHolder.bindData(item.privateMember[position - 1], item.vipMemberId);
                    break;
                case VIEW_TYPE_REQUEST_HEADER:
                    FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                    // With no requests, the header row itself carries the empty-state text;
                    // otherwise its text is hidden and the request rows follow.
                    if (requestCount > 0) {
                        footerViewHolder.hideContent();
                    } else {
                        footerViewHolder.showContent("暂无医疗请求");
                    }
                    break;
                case VIEW_TYPE_REQUEST:
                    RequestItemViewHolder requestViewHolder = (RequestItemViewHolder) holder;
                    // Requests start after the header, the doctor rows and the request header.
                    // With contentCount 2, position 4 maps to queryList[0].
                    requestViewHolder.bindData(item.queryList[position - 2 - contentCount]);
                    break;
                case VIEW_TYPE_INIT:
                    InitItemViewHolder initItemViewHolder = (InitItemViewHolder) holder;
                    // The init row shows the selected member's promptContent, or null text when
                    // there is no member list.
                    initItemViewHolder.bindData(item == null ? null : item.promptContent);
                    break;
                case VIEW_TYPE_REQUEST_FOOTER:
                    RequestFooterViewHolder requestItemViewHolder = (RequestFooterViewHolder) holder;
                    // The footer keeps the member id so that a tap opens the full request list for
                    // that member.
                    requestItemViewHolder.bindData(item.vipMemberId);
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Example with contentCount 2, requestCount 3 and more requests: 0 is the header, 1–2
            // are doctors, 3 is the request header, 4–6 are requests, and 7 is the footer; 8 rows
            // in total.
            if (position == 0) {
                return VIEW_TYPE_HEADER;
            } else if (contentCount == 0) {
                return VIEW_TYPE_INIT;
            } else if (position - 1 < contentCount) {
                return VIEW_TYPE_DOCTOR_ITEM;
            } else if (position == contentCount + 1) {
                return VIEW_TYPE_REQUEST_HEADER;
            } else if (position - 2 - contentCount < requestCount) {
                return VIEW_TYPE_REQUEST;
            } else {
                return VIEW_TYPE_REQUEST_FOOTER;
            }
        }

        @Override
        public int getItemCount() {
            // The extra 3 covers the header, the request header and the footer; without more
            // requests, only the first two are added.
            if (hasMoreRequest) {
                return contentCount + requestCount + 3;
            } else {
                return contentCount + requestCount + 2;
            }
        }

        /**
         * Called from the header's page listener: it recomputes all three counters for the new
         * member, then rebinds every row, the header included.
         */
        void setSelectHeaderPosition(int position) {
            selectHeaderPosition = position;
            contentCount = members[selectHeaderPosition].privateMember == null ?
                    0 : members[selectHeaderPosition].privateMember.length;
            requestCount = members[selectHeaderPosition].queryList == null ?
                    0 : members[selectHeaderPosition].queryList.length;
            hasMoreRequest = "2".equals(members[selectHeaderPosition].isHaveQuery);
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the member card pager, page dots, back, contact and buy buttons. It is created once
     * per holder, and its card adapter is built from the member array as it stood at that moment.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        ViewPager vpCard;
        LinearLayout mDotContainer;
        View mBack;
        View mContactUs;
        View mBuyOther;
        Dialog dialogPhone;
        String tel;
        /**
         * Shared adapter; this holder reads members, data and the initial selection from it and
         * writes the selection back when the page changes.
         */
        ContentAdapter mContentAdapter;

        HeaderViewHolder(final View itemView, ContentAdapter adapter) {
            super(itemView);
            mContentAdapter = adapter;
            vpCard = (ViewPager) itemView.findViewById(R.id.vpCard);
            // 10 dp converted to pixels for the current screen density, used as the gap between
            // cards.
            int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, itemView.getResources().getDisplayMetrics());
            vpCard.setPageMargin(pageMargin);
            // Keeps up to three cards on each side of the current one attached instead of
            // destroying and rebuilding them.
            vpCard.setOffscreenPageLimit(3);
            CardAdapter cardAdapter = new CardAdapter(mContentAdapter.members);
            vpCard.setAdapter(cardAdapter);
            vpCard.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(final int position) {
                    // Exactly one dot stays selected, the one at the new page index; this relies
                    // on the dot count equalling the page count.
                    for (int i = 0; i < mDotContainer.getChildCount(); i++) {
                        mDotContainer.getChildAt(i).setSelected(false);
                    }
                    mDotContainer.getChildAt(position).setSelected(true);
                    // The row content is switched 500 ms after the page change; the swipe itself
                    // is not blocked meanwhile, and each page change queues its own update.
                    itemView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MobileDispatcher.IxnodorThreadStart();
                            mContentAdapter.setSelectHeaderPosition(position);
                            MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                        }
                    }, 500);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // The back button calls the hosting activity's onBackKeyPressed, so the holder's
            // context must be the VipInfoActivity.
            mBack = itemView.findViewById(R.id.btnBack);
            mBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/android/vip/VipInfoActivity$HeaderViewHolder$2",
                            "onClick", "onClick(Landroid/view/View;)V");
                    ((VipInfoActivity) v.getContext()).onBackKeyPressed();
                }
            });
            mContactUs = itemView.findViewById(R.id.btnContactUs);
            mContactUs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/android/vip/VipInfoActivity$HeaderViewHolder$3",
                            "onClick", "onClick(Landroid/view/View;)V");
                    // Logs the click through UmengUtil, then shows a two-button dialog titled with
                    // the number set by bindData and listing the service hours.
                    UmengUtil.umengClick(v.getContext(), "vip_rengongkefu");
                    dialogPhone = DialogUtils.get2BtnDialog(v.getContext(), tel, "工作时间：早9:30-晚21:00", "取消", "呼叫", true,
                            new DialogUtils.OnBtnClickListener() {
                                @Override
                                public void onLeftClick() {
                                    dialogPhone.dismiss();
                                }

                                @Override
                                public void onRightClick() {
                                    dialogPhone.dismiss();
                                    // ACTION_DIAL only fills the dialer with the number; the user
                                    // still places the call.
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:" + tel));
                                    dialogPhone.getContext().startActivity(intent);
                                }
                            });
                    dialogPhone.show();
                }
            });
            mBuyOther = itemView.findViewById(R.id.btnBuyOther);
            mBuyOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/android/vip/VipInfoActivity$HeaderViewHolder$4",
                            "onClick", "onClick(Landroid/view/View;)V");
                    // A non-empty othersUrl from the response is routed to; otherwise a fixed
                    // intro route is used.
                    if (TextUtils.isEmpty(mContentAdapter.data.othersUrl)) {
                        Router.go((VipInfoActivity) v.getContext(), -1, "hdf://homePage/vipmemberIntro?isShowBuy=1");
                    } else {
                        Router.go((VipInfoActivity) v.getContext(), -1, mContentAdapter.data.othersUrl);
                    }
                }
            });
            // 选择小圆点
            mDotContainer = (LinearLayout) itemView.findViewById(R.id.llDotContainer);
            // Dots are built only when there are two or more cards; they are added once per card,
            // sized 6 dp, and the first dot starts selected.
            if (vpCard.getAdapter().getCount() > 1) {
                mDotContainer.setVisibility(View.VISIBLE);
                int w = DensityUtils.dp2px(mDotContainer.getContext(), 6);
                for (int i = 0; i < vpCard.getAdapter().getCount(); i++) {
                    View v = new View(mDotContainer.getContext());
                    v.setLayoutParams(new LinearLayout.LayoutParams(w, w));
                    v.setBackgroundResource(R.drawable.vip_header_dot);
                    mDotContainer.addView(v);
                }
                mDotContainer.getChildAt(0).setSelected(true);

            } else {
                mDotContainer.setVisibility(View.GONE);
            }
            // Opens on the card the adapter selected, which can be the target member's card
            // instead of the first.
            vpCard.setCurrentItem(mContentAdapter.selectHeaderPosition);
        }

        /**
         * Stores the dial number for the contact dialog. When hidden, the buy button is set
         * INVISIBLE, not GONE, so it keeps its space in the layout.
         */
        void bindData(String tel, boolean isShowBuy) {
            this.tel = tel;
            if (isShowBuy) {
                mBuyOther.setVisibility(View.VISIBLE);
            } else {
                mBuyOther.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Pages one card per member. The key object for each page is its CardViewHolder, and
     * isViewFromObject matches a page view to that holder's itemView.
     */
    private static class CardAdapter extends PagerAdapter {
        VipMemberInfoResponse.Content.Member[] data;

        CardAdapter(VipMemberInfoResponse.Content.Member[] data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            CardViewHolder viewHolder = (CardViewHolder) o;
            return viewHolder.itemView == view;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_vip_card, container, false);
            container.addView(itemView);
            CardViewHolder viewHolder = new CardViewHolder(itemView);
            viewHolder.bindData(data[position]);
            return viewHolder;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            CardViewHolder viewHolder = (CardViewHolder) object;
            container.removeView(viewHolder.itemView);
        }
    }

    /**
     * Wraps one card view; it extends RecyclerView.ViewHolder only to hold itemView and its child
     * views for the pager adapter.
     */
    private static class CardViewHolder extends RecyclerView.ViewHolder {
        private TextView mShowMyRights;
        private TextView mName;
        private TextView mValidDate;

        CardViewHolder(View itemView) {
            super(itemView);
            mShowMyRights = (TextView) itemView.findViewById(R.id.btn_show_my_rights);
            mName = (TextView) itemView.findViewById(R.id.tv_patient_name);
            mValidDate = (TextView) itemView.findViewById(R.id.tv_valid_date);
        }

        /**
         * An empty or null patient name shows blank text. The second line shows the validity range
         * when isSetFile is "1", and the card title otherwise.
         */
        void bindData(final VipMemberInfoResponse.Content.Member data) {
            mName.setText(TextUtils.isEmpty(data.patientInfo.name) ? "" : data.patientInfo.name);
            if ("1".equals(data.isSetFile)) {
                // 已建档的卡片显示有效期
                mValidDate.setText("有效期：" + data.patientInfo.startDate + " 至 " + data.patientInfo.endDate);
            } else {
                // 未建档的卡片显示卡片标题
                mValidDate.setText(data.cardTitle);
            }
            mShowMyRights.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/android/vip/VipInfoActivity$CardViewHolder$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    // A non-empty onlyIntroUrl is routed to; otherwise a fixed intro route is
                    // used.
                    if (null != data.onlyIntroUrl && !TextUtils.isEmpty(data.onlyIntroUrl)) {
                        Router.go((VipInfoActivity) v.getContext(), -1, data.onlyIntroUrl);
                    } else {
                        Router.go((VipInfoActivity) v.getContext(), -1, "hdf://homePage/vipmemberIntro?isShowBuy=0");
                    }
                }
            });
        }
    }

    /**
     * Binds one private-doctor or adviser row. A "space" type opens the member's case; any other
     * type runs the adviser message exchange through GetSendMessageCallback.
     */
    private static class DoctorItemViewHolder extends RecyclerView.ViewHolder {
        TextView mName;
        TextView mInfoLine1;
        TextView mDoctorIntro;
        ImageView mAvatar;
        Button mAction;
        ImageView mTag;

        DoctorItemViewHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.tvDoctorName);
            mInfoLine1 = (TextView) itemView.findViewById(R.id.tvInfoLine1);
            mDoctorIntro = (TextView) itemView.findViewById(R.id.tvDoctorIntro);
            mAvatar = (ImageView) itemView.findViewById(R.id.ivAvatar);
            mAction = (Button) itemView.findViewById(R.id.btnAction);
            mTag = (ImageView) itemView.findViewById(R.id.ivTag);
        }

        private String vipMemberId;
        private VipMemberInfoResponse.Content.Member.PrivateMember data;

        /**
         * Stored in fields so the click listeners below always act on the most recently bound
         * doctor and member.
         */
        void bindData(final VipMemberInfoResponse.Content.Member.PrivateMember _data, final String _vipMemberId) {
            data = _data;
            vipMemberId = _vipMemberId;
            // Only the exact string "space" counts as a private doctor; any other value, null
            // included, is treated as an adviser.
            if ("space".equals(data.type)) {
                mName.setText("私人医生");
                mAction.setText("咨询医生");
                mAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/android/vip/VipInfoActivity$DoctorItemViewHolder$1", "onClick",
                                "onClick(Landroid/view/View;)V");
                        // The new-message dot is hidden locally as soon as the case is opened,
                        // without waiting for a fresh load.
                        mTag.setVisibility(View.GONE);
                        FlowDetailActivity.startActivity((VipInfoActivity) v.getContext(), data.caseId, "");
                    }
                });
                // private message
                if ("1".equals(data.isHaveNewMessage)) {
                    // 显示红点
                    mTag.setVisibility(View.VISIBLE);
                } else {
                    mTag.setVisibility(View.GONE);
                }
            } else {
                mName.setText("高级医疗顾问");
                mAction.setText("呼唤顾问");
                mAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/android/vip/VipInfoActivity$DoctorItemViewHolder$2", "onClick",
                                "onClick(Landroid/view/View;)V");
                        // The button stays disabled for one second after a tap, so a fast second
                        // tap cannot start a second tip request.
                        v.setEnabled(false);
                        v.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MobileDispatcher.IxnodorThreadStart();
                                v.setEnabled(true);
                                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                            }
                        }, 1000);
                        // First asks the server whether a message may be sent for this member; the
                        // doctor's serviceId travels with the callback and becomes the adviserId
                        // of the send request.
                        new BaseRequest.Builder()
                                .api("vipmember_getSendMessageTip")
                                .put("vipMemberId", vipMemberId)
                                .clazz(GetSendMessageTipResponse.class)
                                .request(new GetSendMessageCallback(v.getContext(), vipMemberId, data.serviceId));
                    }
                });
                // Advisers never show the new-message dot.
                mTag.setVisibility(View.GONE);
            }

            // An empty headImg uses the default avatar; otherwise the image helper loads the URL,
            // with the same drawable as its fallback.
            if (TextUtils.isEmpty(data.headImg)) {
                mAvatar.setImageResource(R.drawable.ptt_doctor_head_default_no_sperate);
            } else {
                HelperFactory.getInstance()
                        .getImaghelper()
                        .load(data.headImg, mAvatar, R.drawable.ptt_doctor_head_default_no_sperate);
            }
            // Both lines go through setLabelText, which hides a label when its text is empty.
            setLabelText(mInfoLine1, data.name + " " + data.hospital + " " + data.faculty, "");
            setLabelText(mDoctorIntro, data.intro, "");
        }

        /**
         * Parsed reply of the tip request: isCanSend "1" allows input, and messageTip is shown
         * either as the input hint or as the refusal text.
         */
        static class GetSendMessageTipResponse extends ResponseEntity {
            Content content;

            static class Content {
                String messageTip;
                String isCanSend;
            }
        }

        /**
         * Parsed reply of the send request; a successful send is shown by successInfo, and the
         * response also carries errorCode and msg.
         */
        static class SendMessageResponse extends ResponseEntity {
            Content content;

            static class Content {
                String successInfo;
            }
        }

        /**
         * Receives the tip reply and drives the rest of the adviser flow: an input dialog with a
         * send request when sending is allowed, a one-button notice otherwise. It holds the
         * dialogs in fields so their button handlers can close them.
         */
        static class GetSendMessageCallback implements RequestCallback {
            private Dialog mDialog;
            private Dialog mInputDialog;
            private Context mContext;
            private String adviserId;
            private String vipMemberId;

            GetSendMessageCallback(Context ctx, String vipMemberId, String adviserId) {
                this.mContext = ctx;
                this.vipMemberId = vipMemberId;
                this.adviserId = adviserId;
            }

            @Override
            public void onReceived(long tag, BaseRequest request, ResponseEntity data) {
                GetSendMessageTipResponse resp = (GetSendMessageTipResponse) data;
                if (null != resp && null != resp.content && "1".equals(resp.content.isCanSend)) {
                    final String tip = (resp.content.messageTip == null) ? "" : resp.content.messageTip;
                    // Reuses an input dialog that is already built; it is cleared only after a
                    // successful send.
                    if (mInputDialog != null) {
                        mInputDialog.show();
                    } else {
                        mInputDialog = DialogUtils.getInputDialog(mContext, tip, "", 2, 2000,
                                "取消", "发送", new DialogUtils.OnInputDialogActionListener() {
                                    @Override
                                    public void onLeftClick(String inputString) {
                                        mInputDialog.dismiss();
                                    }

                                    @Override
                                    public void onRightClick(String inputString) {
                                        // Input is checked on send: "ok" (2 characters) passes,
                                        // "a" shows the too-short toast, and over 2000 characters
                                        // shows the too-long toast.
                                        if (inputString.length() < 2) {
                                            ToastUtil.shortShow("还不够哦，请至少输入2个字");
                                        } else if (inputString.length() > 2000) {
                                            ToastUtil.shortShow("最多只可以输入2000个字哦");
                                        } else {
                                            new BaseRequest.Builder()
                                                    .api("vipmember_sendMessageToAdviser")
                                                    .put("vipMemberId", vipMemberId)
                                                    .put("adviserId", adviserId)
                                                    .put("content", inputString)
                                                    .clazz(SendMessageResponse.class)
                                                    .request(new RequestCallback() {
                                                        @Override
                                                        public void onReceived(long tag, BaseRequest request, ResponseEntity data) {
                                                            SendMessageResponse resp = (SendMessageResponse) data;
                                                            if (null == resp) {
                                                                ToastUtil.shortShow("网络异常，请稍后重试");
                                                            } else {
                                                                // Success needs errorCode 0 and a non-null
                                                                // successInfo; anything else shows the server msg,
                                                                // or a generic network-error text when msg is empty.
                                                                if (resp.errorCode == 0 && resp.content.successInfo != null) {
                                                                    ToastUtil.shortShow(resp.content.successInfo);
                                                                    mInputDialog.dismiss();
                                                                    // Cleared after closing, so a later successful tip
                                                                    // reply builds a fresh input dialog.
                                                                    mInputDialog = null;
                                                                } else {
                                                                    ToastUtil.shortShow(TextUtils.isEmpty(resp.msg) ? "网络异常，请稍后重试" : resp.msg);
                                                                }
                                                            }
                                                        }
                                                    });
                                        }
                                    }
                                });
                        mInputDialog.show();
                    }
                } else {
                    // Missing response, content or tip all fall back to an empty message in the
                    // notice.
                    String tip = (resp == null || resp.content == null || resp.content.messageTip == null)
                            ? "" : resp.content.messageTip;
                    mDialog = DialogUtils.get1BtnDialog(mContext, tip, "我知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list,
                                    "com/selvotec/android/vip/VipInfoActivity$DoctorItemViewHolder$GetSendMessageCallback$2",
                                    "onClick", "onClick(Landroid/view/View;)V");
                            // The null check lets a repeated tap do nothing once the dialog has
                            // been closed and cleared.
                            if (mDialog != null) {
                                mDialog.dismiss();
                                mDialog = null;
                            }
                        }
                    });
                    mDialog.show();
                }
            }
        }

        /**
         * Empty or null text hides the label with GONE; any other text shows it with the prefix
         * placed before it.
         */
        private void setLabelText(TextView label, String text, String prefix) {
            if (TextUtils.isEmpty(text)) {
                label.setVisibility(View.GONE);
            } else {
                label.setVisibility(View.VISIBLE);
                label.setText(prefix + text);
            }
        }
    }

    /**
     * Holds the init row, whose root view is itself the TextView that bindData writes into.
     */
    private static class InitItemViewHolder extends RecyclerView.ViewHolder {
        InitItemViewHolder(View itemView) {
            super(itemView);
        }

        void bindData(String str) {
            ((TextView) itemView).setText(str);
        }
    }

    /**
     * Used for the request header row: its single line carries the empty-request text or is
     * hidden.
     */
    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView mFootContent;

        FooterViewHolder(View itemView) {
            super(itemView);
            mFootContent = (TextView) itemView.findViewById(R.id.footContent);
        }

        void showContent(String str) {
            mFootContent.setVisibility(View.VISIBLE);
            mFootContent.setText(str);
        }

        void hideContent() {
            mFootContent.setVisibility(View.GONE);
        }
    }

    /**
     * The whole footer row is tappable; it opens the full request list for the member set by the
     * last bindData.
     */
    private static class RequestFooterViewHolder extends RecyclerView.ViewHolder {
        String memberId;

        RequestFooterViewHolder(final View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/android/vip/VipInfoActivity$RequestFooterViewHolder$1", "onClick",
                            "onClick(Landroid/view/View;)V");
                    // memberId is read when the tap happens, so rebinding the holder to another
                    // member changes where it leads.
                    VipRequestAllActivity.start(itemView.getContext(), memberId);
                }
            });
        }

        void bindData(String member) {
            this.memberId = member;
        }
    }

    /**
     * Parsed body of the member-info request. Flags arrive as strings: isShowOther "1", isSetFile
     * "1" and isHaveQuery "2" are the values the code checks.
     */
    static class VipMemberInfoResponse extends ResponseEntity {
        Content content;

        static class Content {
            String areaCode;
            String customerTel;
            Member[] memberList;
            String isShowOther;
            String userId;
            String othersUrl;

            /**
             * One VIP card. The adapters read its patient info, private doctors, requests and
             * prompt text, all for the currently selected member.
             */
            static class Member {
                String vipMemberId;
                String isSetFile;
                String isHaveQuery;
                String promptContent;
                String cardTitle;
                String onlyIntroUrl;
                String memberIntentionTip;

                static class PatientInfo {
                    String name;
                    String startDate;
                    String endDate;
                    String patientId;
                }

                /**
                 * A doctor or adviser attached to a member: type chooses the row behaviour, caseId
                 * feeds the case screen, and serviceId is sent as the adviserId.
                 */
                static class PrivateMember {
                    String serviceId;
                    String caseId;
                    String type;
                    String headImg;
                    String name;
                    String hospital;
                    String faculty;
                    String intro;
                    String isHaveNewMessage;
                    String[] label;
                }

                PatientInfo patientInfo;
                PrivateMember[] privateMember;
                QueryItem[] queryList;
            }
        }
    }
}
