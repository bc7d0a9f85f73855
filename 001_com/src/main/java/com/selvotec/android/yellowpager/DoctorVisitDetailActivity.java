/*
 * Shows a doctor's clinic schedule as a list and lets the user book from a row, share the page or
 * report wrong details. onRecyclerViewCreated reads the intent extras, adds the header and footer,
 * then fetch sends one request whose Response is turned by onRequestSuccess into ItemData rows in
 * the shared data list. The adapter reads that list: getItemViewType hands out each row's type
 * code, and getAdapterItem maps the code to one of three row views. Tapping a clickable row sends
 * the user to a screen chosen by the row's appointment type. For type "6" a partner-source request
 * runs first, guarded by the static isSourceCanClick flag.
 */
package com.selvotec.android.yellowpager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.frameworks.BaseListActivity;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.frameworks.titlebar.TitleBarItem;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.account.RemoteClinicsWebViewActivity;
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.selvotec.biz.privatehospital.CommitOrderActivity;
import com.selvotec.biz.privatehospital.PteDoctorAppointActivity;
import com.selvotec.biz.privatehospital.PteDoctorAppointV1Activity;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.prehospital.booking.doctor.DoctorBookingDetailActivity;
import com.selvotec.prehospital.doctorhome.DoctorInfoCorrectActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 机构 时间地点
 */
public class DoctorVisitDetailActivity extends BaseListActivity {

    /**
     * Read from the "doctorId" extra. It is sent in the schedule request, carried into every
     * schedule row, opened by the footer's correction screen, and read directly by Item3's click.
     */
    private String doctorId;
    private String title = "";
    /**
     * Static, so it is shared by every Item and every instance of this activity. toGuaHao clears
     * it before its request, and each outcome of that request sets it back. While it is false,
     * taps on type "6" rows are ignored.
     */
    private static boolean isSourceCanClick = true;
    private View mHeaderTipArea;
    private TextView mHeaderTipInfo;
    private TextView mHeaderTitle;
    /**
     * Backing list for the adapter. onRequestSuccess clears and refills it, then calls
     * notifyDataSetChanged.
     */
    private List<ItemData> data = new LinkedList<>();
    /**
     * Stays null until the first successful response, so the share button does nothing before the
     * page has loaded.
     */
    private ShareContent shareInfo;

    /**
     * Opens the screen without a title extra, so the title bar falls back to its default heading.
     */
    public static void start(Context ctx, String doctorId) {
        Intent intent = new Intent(ctx, DoctorVisitDetailActivity.class);
        intent.putExtra("doctorId", doctorId);
        ctx.startActivity(intent);
    }

    /**
     * Like the other start, but also passes a title that replaces the default heading when it is
     * non-empty.
     */
    public static void start(Context ctx, String doctorId, String title) {
        Intent intent = new Intent(ctx, DoctorVisitDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("doctorId", doctorId);
        ctx.startActivity(intent);
    }

    @Override
    protected void onRecyclerViewCreated(View view) {
        // Sets the list status to 2 before loading. onRequestSuccess moves it to 3 once the rows
        // arrive.
        setStatus(2);
        // The extras must be read before fetch, which sends doctorId. title is null when the
        // one-argument start was used.
        doctorId = getIntent().getStringExtra("doctorId");
        title = getIntent().getStringExtra("title");
        initHeader();
        initFooter();
        fetch();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
        // TextUtils.isEmpty covers both null and "", so a missing extra and an empty one both give
        // the default heading.
        if (TextUtils.isEmpty(title)) {
            titleBar.setTitle("出诊详情");
        } else {
            titleBar.setTitle(title);
        }
        // Adds the share action on the right. It always logs the click, but the share board opens
        // only after shareInfo has been set by a response.
        TitleBarItem item = titleBar.newRightItem();
        item.setIcon(R.drawable.ptt_share_hospital);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                // Passes the clicked view, the listener's class path and its method signature to
                // MobileDispatcher.monitorListener before any other handling. The other click
                // handlers in this document open with the same call.
                MobileDispatcher.monitorListener(list, "com/selvotec/android/yellowpager/DoctorVisitDetailActivity$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(view.getContext(), "doctorpage_clinictime_share");
                // The share board takes its title, text, thumbnail and URL straight from the
                // server's shareContent fields.
                if (shareInfo != null) {
                    WebShareBuilder builder = new WebShareBuilder(DoctorVisitDetailActivity.this);
                    builder.setDefaultSharemedias()
                            .setTitle(shareInfo.shareTitle)
                            .setText(shareInfo.shareContent)
                            .setThumb(shareInfo.sharePic)
                            .setUrl(shareInfo.shareUrl)
                            .openShareBoard();

                }
            }
        });
    }

    /**
     * Returns the live list instead of a copy, so changes made in onRequestSuccess show up after
     * notifyDataSetChanged.
     */
    @Override
    public List getData() {
        return data;
    }

    @Override
    public ListViewItem getAdapterItem(int position) {
        // The cases match the type codes set in onRequestSuccess: 1 is a note row (Item2), 2 is a
        // row with appointmentType "0" (Item3), and anything else, in practice 0, is a regular
        // schedule row (Item).
        switch (position) {
            case 1:
                return new Item2();
            case 2:
                return new Item3();
            default:
                return new Item();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Looks up the row's ItemData and returns its type code (0, 1 or 2), which getAdapterItem
        // then maps to a view.
        ItemData item = data.get(position);
        return item.type;
    }

    @Override
    public void onItemClickListener(int position, Object mObject) {
    }

    private void fetch() {
        // Asks for the schedule of the current doctorId. The body is parsed into Response and
        // delivered to onRequestSuccess.
        newRequestBuilder().api("doctor_getScheduleDetailByDoctorIdNew")
                .put("doctorId", doctorId)
                .clazz(Response.class)
                .request();
    }

    @Override
    protected void onRequestSuccess(long apiId, BaseRequest request, ResponseEntity entity) {
        // The base class's failure handling is used unchanged, so the status stays 2 if the
        // request fails.
        setStatus(3);
        Response response = (Response) entity;
        // Clearing first means a second response replaces the rows instead of adding to them. Rows
        // are added in this order: one per schedule entry, then the "出诊说明" note, then the "温馨提示"
        // note.
        data.clear();
        for (ScheduleItem item : response.content.scheduleList) {
            ItemData itemData;
            // appointmentType "0" gets type code 2, so it is drawn by Item3 and its click opens
            // the remote-clinic page. Every other appointmentType gets code 0 and is handled by
            // Item.
            if ("0".equals(item.appointmentType)) {
                itemData = new ItemData(2);
                itemData.put("tag", item.scheduleTime);
                itemData.put("title", item.scheduleAddress);
                itemData.put("address", item.hospitalAddress);
                // Type-2 rows show only the schedule type. Regular rows add the price, for example
                // "专家" and "50元" give "专家 50元".
                itemData.put("info", String.format("%s", item.scheduleType));
                itemData.put("tip", item.scheduleTip);
                itemData.put("detailPopTitle", item.detailPopTitle);
                // The page-level doctorId is used here. Unlike regular rows, these rows never
                // switch to the schedule entry's own doctorId.
                itemData.put("doctorId", doctorId);
                itemData.put("doctorName", response.content.doctorInfo.doctorName);
                itemData.put("spaceId", response.content.doctorInfo.spaceId);
                itemData.put("type", item.appointmentType);
                itemData.put("action", item.buttonContent);
                itemData.put("actionStatus", item.buttonStatus);
                // Type-2 rows keep a remote tip only when exactly one description is sent. Any
                // other length leaves remoteTip1 unset, and Item3 then hides its tip view.
                if (item.remoteVideoDesc != null && item.remoteVideoDesc.length == 1) {
                    itemData.put("remoteTip1", item.remoteVideoDesc[0]);
                }
            } else {
                // Regular rows are shown by Item, whose click behaviour depends on the "type"
                // value stored below.
                itemData = new ItemData(0);
                itemData.put("tag", item.scheduleTime);
                itemData.put("title", item.scheduleAddress);
                itemData.put("address", item.hospitalAddress);
                // 出诊类型及费用
                itemData.put("info", String.format("%s %s", item.scheduleType, item.schedulePrice));
                itemData.put("tip", item.scheduleTip);
                itemData.put("detailPopTitle", item.detailPopTitle);    // 弹框title
                itemData.put("doctorId", doctorId);
                itemData.put("doctorName", response.content.doctorInfo.doctorName);
                itemData.put("spaceId", response.content.doctorInfo.spaceId);
                // 2: 私人医院普方 1：公立医院普方 3: 预约点评
                itemData.put("type", item.appointmentType);
                // For appointmentType "1" this overwrites the doctorId put above and adds hosId.
                // Item's case "1" needs both to start PteDoctorAppointV1Activity.
                if ("1".equals(item.appointmentType)) {
                    itemData.put("doctorId", item.doctorId);    // 公立医院使用排班中的doctorId
                    itemData.put("hosId", item.hospitalId);
                    UtilLog.d("hosId = " + item.hospitalId + " address" + item.scheduleAddress);
                }
                // 按钮内容
                itemData.put("action", item.buttonContent);
                // 按钮是否可点
                itemData.put("actionStatus", item.buttonStatus);
                // Regular rows take tips only when exactly two descriptions arrive. With one or
                // three descriptions neither tip is stored, and both tip views stay hidden.
                if (item.remoteVideoDesc != null && item.remoteVideoDesc.length == 2) {
                    itemData.put("remoteTip1", item.remoteVideoDesc[0]);
                    itemData.put("remoteTip2", item.remoteVideoDesc[1]);
                }
                //  健康城渠道号
                if (!TextUtils.isEmpty(item.partnerSource)) {
                    // Only stored when non-empty. It is later passed to CommitOrderActivity when
                    // no source-selection popup is needed.
                    itemData.put("partnerSource", item.partnerSource);
                }
            }
            // The schedule rows keep the order of scheduleList.
            data.add(itemData);
        }
        // The note rows use type code 1, so Item2 draws them and shows their info as HTML.
        if (!TextUtils.isEmpty(response.content.startScheduleComment)) {
            ItemData itemData = new ItemData(1);
            itemData.put("title", "出诊说明");
            itemData.put("info", response.content.startScheduleComment);
            data.add(itemData);
        }
        if (!TextUtils.isEmpty(response.content.scheduleComment)) {
            ItemData itemData = new ItemData(1);
            itemData.put("title", "温馨提示");
            itemData.put("info", response.content.scheduleComment);
            data.add(itemData);
        }

        VisitNotice visitNotice = response.content.visitNoticePop;
        // Shown only when isShow is exactly "1". The dialog cannot be dismissed by back or by an
        // outside touch, so the user must press its button, and the button only logs the click.
        if (visitNotice != null && StringUtils.isNotEmpty(visitNotice.isShow) && "1".equals(visitNotice.isShow)) {
            NoTitleDialog noTitleDialog = new NoTitleDialog(this);
            noTitleDialog.builder()
                    .setCancelable(false)
                    .setMsgSize(16)
                    .setCancelableOnTouchOutside(false)
                    .setMsgGravity(Gravity.LEFT).setHtmlMsg(visitNotice.content)
                    .setPositiveButton("我知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/android/yellowpager/DoctorVisitDetailActivity$2",
                                    "onClick", "onClick(Landroid/view/View;)V");
                        }
                    }).show();
        }

        // Saved here so that later taps on the share button can use it.
        shareInfo = response.content.shareContent;
        // The header title is shown only when at least one schedule row exists. The stop notice
        // decides on its own whether the tip area is shown.
        updateHeader(response.content.stopScheduleComment, response.content.doctorInfo.doctorName, response.content.scheduleList.size() > 0);
        // Called last, after every row has been added, so the adapter redraws once with the full
        // list.
        notifyDataSetChanged();
    }

    @Override
    protected boolean onRequestFailed(long apiId, BaseRequest request, ResponseEntity entity) {
        return super.onRequestFailed(apiId, request, entity);
    }

    /**
     * Inflated against mListView without attaching it, then added as the list header. updateHeader
     * later fills in its views.
     */
    private void initHeader() {
        View headerView = inflate(R.layout.header_doctor_visit_detail, mListView, false);
        mHeaderTipArea = headerView.findViewById(R.id.ll_tip);
        mHeaderTipInfo = (TextView) headerView.findViewById(R.id.tv_tip_info);
        mHeaderTitle = (TextView) headerView.findViewById(R.id.tv_title);
        addHeaderView(headerView);
    }

    /**
     * The second check always runs after the first, so the stop notice has the final say over
     * mHeaderTipArea. Example: with an empty schedule and stopInfo "停诊", the title is hidden but
     * the tip area shows "停诊".
     */
    private void updateHeader(String stopInfo, String doctorName, boolean needShow) {
        if (needShow) {
            mHeaderTitle.setVisibility(View.VISIBLE);
            // For example, doctorName "张三" gives "张三医生·门诊时间/地点".
            mHeaderTitle.setText(String.format("%s医生·门诊时间/地点", doctorName));
        } else {
            mHeaderTipArea.setVisibility(View.GONE);
            mHeaderTitle.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(stopInfo)) {
            mHeaderTipArea.setVisibility(View.GONE);
        } else {
            mHeaderTipArea.setVisibility(View.VISIBLE);
            mHeaderTipInfo.setText(stopInfo);
        }
    }

    /**
     * The footer's action logs a click and opens the correction screen for the current doctorId.
     */
    private void initFooter() {
        View view = inflate(R.layout.footer_doctor_visit_detail, mListView, false);
        View textView = view.findViewById(R.id.tv_action);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/yellowpager/DoctorVisitDetailActivity$3",
                        "onClick", "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(v.getContext(), "doctorpage_clinictime_error");
                DoctorInfoCorrectActivity.startDoctorInfoCorrectActivity(DoctorVisitDetailActivity.this,
                        doctorId);
            }
        });
        addFooterView(view);
    }

    /**
     * The fields are filled by the request's parser through clazz(Response.class). Code here reads
     * them directly and does not null-check content, doctorInfo or scheduleList.
     */
    static class Response extends ResponseEntity {
        Content content;
    }

    /**
     * Draws a regular schedule row (type code 0). When the row's actionStatus is "1", tapping it
     * starts the flow chosen by the row's "type" value.
     */
    static class Item extends ListViewItem implements View.OnClickListener {
        private TextView mTag;
        private TextView mTitle;
        private TextView mLocation;
        private TextView mInfo;
        private TextView mAction;
        private TextView mRemoteTip1;
        private TextView mRemoteTip2;

        /**
         * Holds the last bound row, so onClick and toGuaHao read the values of the row currently
         * shown.
         */
        private ItemData data;
        private View mContentView;

        @Override
        protected int getLayoutId() {
            return R.layout.item_doctor_visit_detail;
        }

        @Override
        protected void onViewCreated(View view) {
            mTag = (TextView) view.findViewById(R.id.tv_tag);
            mTitle = (TextView) view.findViewById(R.id.tv_title);
            mRemoteTip1 = (TextView) view.findViewById(R.id.tv_remote_tip1);
            mRemoteTip2 = (TextView) view.findViewById(R.id.tv_remote_tip2);
            mLocation = (TextView) view.findViewById(R.id.tv_location);
            mInfo = (TextView) view.findViewById(R.id.tv_info);
            mAction = (TextView) view.findViewById(R.id.tv_action);
            mContentView = view.findViewById(R.id.layout_content);
        }

        @Override
        protected void onDataBind(Object object, int position) {
            data = (ItemData) object;
            mTag.setText(data.get("tag"));
            mTitle.setText(data.get("title"));
            // A row with a remote tip gets an 18dip title and shows the tip. A row without one
            // gets a 17dip title and hides the tip view. The size is set in both branches, so a
            // recycled view never keeps the old size.
            if (TextUtils.isEmpty(data.get("remoteTip1"))) {
                mRemoteTip1.setVisibility(View.GONE);
                mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            } else {
                mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                mRemoteTip1.setVisibility(View.VISIBLE);
                mRemoteTip1.setText(data.get("remoteTip1"));
            }
            if (TextUtils.isEmpty(data.get("remoteTip2"))) {
                mRemoteTip2.setVisibility(View.GONE);
            } else {
                mRemoteTip2.setVisibility(View.VISIBLE);
                mRemoteTip2.setText(data.get("remoteTip2"));
            }
            // Empty or missing addresses hide the location line instead of leaving a blank view.
            if (TextUtils.isEmpty(data.get("address"))) {
                mLocation.setVisibility(View.GONE);
            } else {
                mLocation.setVisibility(View.VISIBLE);
                mLocation.setText(data.get("address"));
            }
            mInfo.setText(data.get("info"));
            mAction.setText(data.get("action"));

            // Only "1" makes the row tappable and shows the action label. Any other value, null
            // included, makes the row not clickable and hides the label.
            final String actionStatus = data.get("actionStatus");
            if ("1".equals(actionStatus)) {// 是否可以点击
                mContentView.setClickable(true);
                mContentView.setOnClickListener(this);
                mAction.setVisibility(View.VISIBLE);
            } else {
                mContentView.setClickable(false);
                mAction.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/android/yellowpager/DoctorVisitDetailActivity$Item",
                    "onClick", "onClick(Landroid/view/View;)V");
            UmengUtil.umengClick(v.getContext(), "doctorpage_clinictime_video");
            // The "type" value is the server's appointmentType. Codes with no case here only log
            // the click.
            String type = data.get("type");
            switch (type) {
                case "3":// 预约点评
                    DoctorBookingDetailActivity.startDoctorBookingDetail((Activity) v.getContext(), data.get("doctorId"), data.get("doctorName"));
                    break;
                case "1": // 公立医院皮皮虾
                    PteDoctorAppointV1Activity.startActivity((Activity) v.getContext(), data.get("doctorId"), data.get("hosId"), data.get("spaceId"), type);
                    break;
                case "2":// 私立医院皮皮虾
                    PteDoctorAppointActivity.startActivity((Activity) v.getContext(), data.get("doctorId"), data.get("spaceId"), type);
                    break;
                case "5":// 普方
                    // The dialog shows detailPopTitle as its title and the row's tip as its
                    // message, and only when the title is non-empty. It cannot be cancelled and
                    // must be closed with its button.
                    if (StringUtils.isNotEmpty(data.get("detailPopTitle"))) {
                        GeneralDialog generalDialog = new GeneralDialog(v.getContext());
                        generalDialog.builder()
                                .setMsgSize(16)
                                .setMsgGravity(Gravity.LEFT)
                                .setCancelable(false).setCancelableOnTouchOutside(false)
                                .setTitle(data.get("detailPopTitle")).setMsg(data.get("tip"))
                                .setPositiveButton("我知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        List<Object> list = new ArrayList<>();
                                        list.add(v);
                                        MobileDispatcher.monitorListener(list,
                                                "com/selvotec/android/yellowpager/DoctorVisitDetailActivity$Item$1", "onClick",
                                                "onClick(Landroid/view/View;)V");
                                    }
                                }).show();
                    }
                    break;
                case "6":// 健康城
                    // Three gates in a row: fast repeated taps are dropped, a logged-out user is
                    // sent to login, and a logged-in user reaches toGuaHao only while no
                    // partner-source request is running.
                    if (!ClickUtils.isFastClick()) {
                        // 用户未登录
                        if (!User.newInstance().isLogined()) {
                            LoginActivity.start((Activity) v.getContext(), -1, "CommitOrderActivity", null);
                        } else {
                            // 用户已登录
                            if (isSourceCanClick) {
                                toGuaHao(v);
                            }
                        }
                    }
                    break;
            }
        }


        /**
         * The view is kept in a final local so the callback can get the Activity context when the
         * response arrives.
         */
        private void toGuaHao(View v) {
            final View viewTemp = v;
            // Cleared before the request is sent, so further taps on any type "6" row are ignored
            // until a callback or showSelectSourceDialog sets it back.
            isSourceCanClick = false;
            // 请求渠道列表
            RequestBuilder requestBuilder = new RequestBuilder();
            // The request sends the row's doctorId and its "tag" value, which holds the
            // scheduleTime.
            requestBuilder.api("cooperation_getPartnerSourceList")
                    .put("doctorId", data.get("doctorId"))
                    .put("scheduleTime", data.get("tag"))
                    .request(new RequestCallbackV3<GetPartnerSourceListEntity>() {

                        @Override
                        public Class getClazz() {
                            return GetPartnerSourceListEntity.class;
                        }

                        @Override
                        public void onSuccess(@NonNull APIRequest apiRequest, @NonNull GetPartnerSourceListEntity getPartnerSourceListEntity) {

                            // A response with no content sets the flag back and shows an error
                            // toast, so the user can tap again.
                            if (getPartnerSourceListEntity != null && getPartnerSourceListEntity.content != null) {
                                // isShowPopup "1" lets the user choose a partner source in a
                                // dialog. Any other value goes straight to CommitOrderActivity
                                // with the row's own partnerSource.
                                if (TextUtils.equals("1", getPartnerSourceListEntity.content.isShowPopup)) {
                                    showSelectSourceDialog(getPartnerSourceListEntity, viewTemp.getContext());
                                } else {
                                    isSourceCanClick = true;
                                    CommitOrderActivity.startActivity((Activity) viewTemp.getContext(), data.get("doctorId"), data.get("partnerSource"), data.get("doctorName"));
                                }

                            } else {
                                isSourceCanClick = true;
                                ToastUtil.longShow("服务端数据出错啦~");
                            }
                        }

                        @Override
                        public void onFailed(@NonNull APIRequest apiRequest, int i, @Nullable String s) {
                            // On failure the flag is set back and the server's message is shown as
                            // a long toast.
                            isSourceCanClick = true;
                            ToastUtil.longShow(s);
                        }
                    });

        }

        /*
* 弹出渠道选择框
* @param getPartnerSourceListEntity entity
* @param context 上下文
*/
        public void showSelectSourceDialog(GetPartnerSourceListEntity getPartnerSourceListEntity, Context context) {
            // The dialog receives the server's title, description and partner source array,
            // together with the row's doctor ID and name.
            SelectSourceDialog selectSourceDialog = new SelectSourceDialog(context, getPartnerSourceListEntity.content.title,
                    getPartnerSourceListEntity.content.detailDesc, getPartnerSourceListEntity.content.partnerSourceArr, data.get("doctorId"), data.get("doctorName")).builder();
            selectSourceDialog.show();
            // The flag is set back right after the dialog is shown, without waiting for the user
            // to choose.
            isSourceCanClick = true;
        }
    }

    /**
     * Draws a note row (type code 1): a fixed heading and the server's comment text.
     */
    static class Item2 extends ListViewItem {
        private TextView mTitle;
        private TextView mInfo;

        @Override
        protected int getLayoutId() {
            return R.layout.item_doctor_visit_detail_2;
        }

        @Override
        protected void onViewCreated(View view) {
            mTitle = (TextView) view.findViewById(R.id.tv_title);
            mInfo = (TextView) view.findViewById(R.id.tv_info);
        }

        @Override
        protected void onDataBind(Object object, int position) {
            ItemData data = (ItemData) object;
            mTitle.setText(data.get("title"));
            // The info text is read as HTML, so markup in startScheduleComment or scheduleComment
            // is rendered, not shown as raw tags.
            mInfo.setText(Html.fromHtml(data.get("info")));
        }
    }

    /**
     * Draws a row with appointmentType "0" (type code 2). It is an inner class, not a static one,
     * because onClick reads the activity's doctorId field.
     */
    class Item3 extends ListViewItem implements View.OnClickListener {
        private TextView mTitle;
        private TextView mTag;
        private TextView mLocation;
        private TextView mAction;
        private TextView mInfo;
        private TextView mRemoteTip1;

        private View mContentView;


        private ItemData data;

        @Override
        protected int getLayoutId() {
            return R.layout.item_doctor_visit_title;
        }

        @Override
        protected void onViewCreated(View view) {
            mTag = (TextView) view.findViewById(R.id.tv_tag);
            mTitle = (TextView) view.findViewById(R.id.tv_title);
            mRemoteTip1 = (TextView) view.findViewById(R.id.tv_remote_tip1);
            mLocation = (TextView) view.findViewById(R.id.tv_location);
            mInfo = (TextView) view.findViewById(R.id.tv_info);
            mAction = (TextView) view.findViewById(R.id.tv_action);
            mContentView = view.findViewById(R.id.layout_content);
        }

        @Override
        protected void onDataBind(Object object, int position) {
            data = (ItemData) object;
            mTag.setText(data.get("tag"));
            mTitle.setText(data.get("title"));

            // Only the tip view's visibility is set here. Its text comes from the layout.
            if (TextUtils.isEmpty(data.get("remoteTip1"))) {
                mRemoteTip1.setVisibility(View.GONE);
            } else {
                mRemoteTip1.setVisibility(View.VISIBLE);
            }
            mLocation.setText(data.get("address"));
            mInfo.setText(data.get("info"));
            mAction.setText(data.get("action"));

            // Same clickability rule as Item: only actionStatus "1" makes the row tappable and
            // shows the action label.
            final String actionStatus = data.get("actionStatus");
            if ("1".equals(actionStatus)) {
                mAction.setVisibility(View.VISIBLE);
                mContentView.setClickable(true);
                mContentView.setOnClickListener(this);
            } else {
                mAction.setVisibility(View.GONE);
                mContentView.setClickable(false);
            }

        }

        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/android/yellowpager/DoctorVisitDetailActivity$Item3",
                    "onClick", "onClick(Landroid/view/View;)V");
            UmengUtil.umengClick(v.getContext(), "doctorpage_clinictime_video");
            // Opens the remote-clinic page with the activity's doctorId and the spaceId stored on
            // the row.
            RemoteClinicsWebViewActivity.startActivity(v.getContext(), "远程门诊", doctorId, data.get("spaceId"));
        }
    }

    /**
     * The body of the schedule response. onRequestSuccess turns scheduleList and the two comments
     * into rows, stopScheduleComment into the header tip, visitNoticePop into a dialog and
     * shareContent into share data.
     */
    static class Content {
        List<ScheduleItem> scheduleList;
        String startScheduleComment;
        String stopScheduleComment;
        String scheduleComment;
        DoctorInfo doctorInfo;
        VisitNotice visitNoticePop;
        ShareContent shareContent;
    }

    /**
     * One clinic session as the server sends it. appointmentType picks the row view and the click
     * behaviour, and buttonStatus "1" makes the row clickable.
     */
    static class ScheduleItem {
        String scheduleType;
        String scheduleTime;
        String scheduleAddress;
        String scheduleTip;
        String appointmentType;
        String hospitalAddress;
        String schedulePrice;
        /**
         * The number of entries matters: a row with appointmentType "0" uses one, a regular row
         * uses two.
         */
        String[] remoteVideoDesc;
        String buttonContent;
        String buttonStatus;
        String hospitalId;
        String doctorId;
        String partnerSource;
        String detailPopTitle;
    }

    /**
     * Gives each row the doctor's name and spaceId. The header title uses the name too.
     */
    static class DoctorInfo {
        String doctorId;
        String doctorName;
        String spaceId;
    }

    /**
     * The page-level notice. Only isShow and content are read, and content is shown as HTML in the
     * dialog.
     */
    static class VisitNotice {
        String title;
        String content;
        String isShow;
    }

    /**
     * Copied whole into shareInfo and passed to the share board as title, text, thumbnail and URL.
     */
    static class ShareContent {
        String shareTitle;
        String shareContent;
        String sharePic;
        String shareUrl;
    }

    /**
     * One list row: type picks the view through getItemViewType, and a string map holds the values
     * the row views read.
     */
    static class ItemData {
        int type;
        HashMap<String, String> data;

        ItemData(int type) {
            this.type = type;
            data = new HashMap<>();
        }

        void put(String key, String value) {
            data.put(key, value);
        }

        /**
         * Returns null for keys never put, for example remoteTip2 on most rows. The binders treat
         * that the same as empty.
         */
        String get(String key) {
            return data.get(key);
        }
    }

    /**
     * Only calls the base implementation, so nothing else is released here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
