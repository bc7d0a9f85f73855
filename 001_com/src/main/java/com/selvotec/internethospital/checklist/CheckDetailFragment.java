/*
 * Shows the detail of one check sheet inside CheckDetailActivity. On init it binds views, joins
 * the event bus and calls onRefresh, which queues GetCheckDetailAPI with the activity's check
 * sheet id. On success, the response fills the title, cancel tip, patient and doctor lines, then
 * picks either the no-result header or the result-list header and rebuilds the content rows. Each
 * header rewires both bottom buttons. caseId and mobile are kept from the last response for those
 * buttons, and an UploadCheckEvent reloads the sheet and scrolls back to the top.
 */
package com.selvotec.internethospital.checklist;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.internethospital.checklist.adapter.CheckResultAdapter;
import com.selvotec.internethospital.checklist.responsedata.CheckOrderDetailResponseData;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.feedback.activity.FeedbackActivity;

import java.util.ArrayList;
import java.util.List;

public class CheckDetailFragment extends AbsBaseFragment {

    @InjectView(R.id.fl_head)
    FrameLayout flHead;
    @InjectView(R.id.tv_check_title)
    TextView tvCheckTitle;
    @InjectView(R.id.tv_check_item_name)
    TextView tvCheckItemName;
    @InjectView(R.id.tv_patient_info)
    TextView tvPatientInfo;
    @InjectView(R.id.tv_patient_location)
    TextView tvPatientLocation;
    @InjectView(R.id.ll_check_order_contents)
    LinearLayout llCheckContents;
    @InjectView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @InjectView(R.id.tv_request_time)
    TextView tvRequestTime;
    @InjectView(R.id.scrollview)
    ScrollView mScrollView;

    @InjectView(R.id.btn_bottom_left)
    Button mBtnBottomLeft;

    @InjectView(R.id.btn_bottom_right)
    Button mBtnBottomRight;

    @InjectView(R.id.iv_cancel)
    ImageView mIVCancel;
    @InjectView(R.id.rl_cancel_tip)
    View mRlCancelTip;
    @InjectView(R.id.tv_cancel_tip)
    TextView mTVCancelTip;

    /**
     * This is the hosting activity, cast in init. The request and the click handlers read the
     * check sheet id through it and start activities from it.
     */
    private CheckDetailActivity mActivity;

    /**
     * Grey used for all text of a cancelled sheet, both in the no-result header and in the content
     * rows.
     */
    private static final int COLOR_CANCEL = Color.parseColor("#969696");
    /**
     * Background of the tip header when the sheet is cancelled.
     */
    private static final int COLOR_CANCEL_BACKGROUND = Color.parseColor("#f0f0f0");
    /**
     * Filled from each successful response and read only by the click handlers, so it is null
     * until the first load succeeds. mobile goes to the feedback screen and caseId to the flow
     * detail screen.
     */
    private String mobile;
    private String caseId;

    @Override
    protected int getContentLayout() {
        return R.layout.biz_activity_check_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // Views are bound first because everything after, including the response callback, writes
        // to them. mActivity must be set before onRefresh, since the request constructor reads the
        // check sheet id from it.
        ButterKnife.inject(this, view);
        mActivity = (CheckDetailActivity) getActivity();
        openEventBus();
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Each refresh queues a new request. The views change later, in
        // GetCheckDetailAPI.onSuccess, or the status turns to error in onError.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetCheckDetailAPI(this));
    }

    /**
     * Builds the header used when no result attachments exist or the sheet is cancelled: the
     * special notice string, a line break, then check_order_tip formatted with hospitalRequire.
     * isCancel picks between greyed text with feedback and flow-detail buttons, and a red-marked
     * requirement with flow-detail and upload buttons.
     */
    private void showNoResultView(String hospitalRequire, boolean isCancel) {
        // Clears any header from an earlier load so that a refresh does not stack a second tip.
        if (flHead.getChildCount() > 0) flHead.removeAllViewsInLayout();
        // Inflated without a parent, so it is attached explicitly with addView below.
        TextView tvTip = (TextView) View.inflate(getContext(), R.layout.biz_check_detail_tip_view, null);

        StringBuilder sbNoResultTip = new StringBuilder();
        sbNoResultTip.append(getString(R.string.special_notice_colons))
                .append("\n")
                .append(getString(R.string.check_order_tip, hospitalRequire));
        flHead.addView(tvTip);

        View.OnClickListener onClickListener;

        if (isCancel) {
            tvTip.setTextColor(Color.BLACK);
            tvTip.setBackgroundColor(COLOR_CANCEL_BACKGROUND);
            tvTip.setText(sbNoResultTip.toString());
            tvCheckTitle.setTextColor(COLOR_CANCEL);
            tvCheckItemName.setTextColor(COLOR_CANCEL);
            tvDoctorName.setTextColor(COLOR_CANCEL);
            tvPatientInfo.setTextColor(COLOR_CANCEL);
            tvPatientLocation.setTextColor(COLOR_CANCEL);
            tvRequestTime.setTextColor(COLOR_CANCEL);
            mIVCancel.setVisibility(View.VISIBLE);
            // The weight is 1 here and 1.5 in the other branch, so the right button's share of the
            // row depends on the cancel state.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mBtnBottomRight.getLayoutParams();
            lp.weight = 1;
            mBtnBottomRight.setLayoutParams(lp);
            mBtnBottomLeft.setText("投诉与建议");
            mBtnBottomRight.setText("和医生交流");
            // One listener serves both buttons and tells them apart by view id. The left button
            // opens feedback with the saved mobile; the right opens the flow detail for caseId and
            // logs a click through UmengUtil.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    // Each click is first passed, with its view, to
                    // MobileDispatcher.monitorListener together with the listener's class and
                    // method names.
                    MobileDispatcher.monitorListener(list, "com/selvotec/internethospital/checklist/CheckDetailFragment$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    switch (v.getId()) {
                        case R.id.btn_bottom_left:
                            FeedbackActivity.startFromCheckList(mActivity, mobile, "", "");
                            break;
                        case R.id.btn_bottom_right:
                            FlowDetailActivity.startActivity(mActivity, caseId, "");
                            UmengUtil.umengClick(mActivity, "workstation_Continuetoseeadoctor");
                            break;
                        default:
                            break;
                    }
                }
            };
            onClickListener = listener;

        } else {
            // Locates hospitalRequire in the tip so it can be coloured red; hospitalRequire must
            // be non-null because its length is read. Example: for a 20-character tip with
            // hospitalRequire at index 8 and length 3, black is set on 0 to 19 and red on 8 to 11,
            // with end indexes exclusive.
            int red_start = sbNoResultTip.indexOf(hospitalRequire);
            int red_end = red_start + hospitalRequire.length();
            SpannableStringBuilder spanString = new SpannableStringBuilder(sbNoResultTip);
            spanString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spanString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(Color.RED), red_start, red_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTip.setText(spanString);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mBtnBottomRight.getLayoutParams();
            lp.weight = 1.5f;
            mBtnBottomRight.setLayoutParams(lp);
            mBtnBottomLeft.setText("和医生交流");
            mBtnBottomRight.setText("完成检查，上传结果");
            // In this branch, the left button opens the flow detail and the right one opens
            // UploadCheckImageActivity for this sheet, each logging its own click event.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/internethospital/checklist/CheckDetailFragment$2",
                            "onClick", "onClick(Landroid/view/View;)V");
                    switch (v.getId()) {
                        case R.id.btn_bottom_left:
                            FlowDetailActivity.startActivity(mActivity, caseId, "");
                            UmengUtil.umengClick(mActivity, "workstation_Continuetoseeadoctor");
                            break;
                        case R.id.btn_bottom_right:
                            UploadCheckImageActivity.startActivity(mActivity, mActivity.getCheckSheetId());
                            UmengUtil.umengClick(mActivity, "workstation_Uploadcheckresults");
                            break;
                        default:
                            break;
                    }
                }
            };
            onClickListener = listener;

        }
        // The listener chosen above replaces whatever an earlier load set on both buttons.
        mBtnBottomLeft.setOnClickListener(onClickListener);
        mBtnBottomRight.setOnClickListener(onClickListener);
    }

    /**
     * Builds the header for a sheet that already has result attachments: a list of them through
     * CheckResultAdapter plus the requirement tip, with buttons to upload more or to go on to the
     * flow detail.
     */
    private void showHasResultView(String hospitalRequire, List<CheckOrderDetailResponseData.AttachmentListBean> listBean) {
        if (flHead.getChildCount() > 0) flHead.removeAllViewsInLayout();
        // Inflating with flHead as the root attaches the layout at once, which is why the list and
        // the tip are then found through flHead.
        View.inflate(getContext(), R.layout.biz_check_detail_result_view, flHead);
        ListView lvCheckData = (ListView) flHead.findViewById(R.id.lv_check_data);
        TextView tvCheckInfoTip = (TextView) flHead.findViewById(R.id.tv_check_tip);
        lvCheckData.setAdapter(new CheckResultAdapter(mActivity, listBean));
        tvCheckInfoTip.setText(getString(R.string.check_order_tip, hospitalRequire));
        mBtnBottomLeft.setText("继续上传");
        mBtnBottomRight.setText("完成上传，继续看病");


        // The left button uploads more images for the current sheet id, and the right one opens
        // the flow detail for caseId; both log a click event.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/internethospital/checklist/CheckDetailFragment$3",
                        "onClick", "onClick(Landroid/view/View;)V");
                switch (v.getId()) {
                    case R.id.btn_bottom_left:
                        UploadCheckImageActivity.startActivity(mActivity, mActivity.getCheckSheetId());
                        UmengUtil.umengClick(mActivity, "workstation_Uploadcheckresults");
                        break;
                    case R.id.btn_bottom_right:
                        FlowDetailActivity.startActivity(mActivity, caseId, "");
                        UmengUtil.umengClick(mActivity, "workstation_Continuetoseeadoctor");
                        break;
                    default:
                        break;
                }
            }
        };
        mBtnBottomLeft.setOnClickListener(listener);
        mBtnBottomRight.setOnClickListener(listener);
    }

    /**
     * Rebuilds the content rows, inflating one item per entry with its title and content text. A
     * cancelled sheet greys every row. Otherwise only entries flagged orange get the orange
     * content colour, and the rest keep the layout's colour.
     */
    private void showCheckContents(List<CheckOrderDetailResponseData.CheckContent> infoList, boolean isCancel) {
        // Cleared first so that a reload replaces the rows rather than appending to them.
        llCheckContents.removeAllViews();
        for (CheckOrderDetailResponseData.CheckContent checkContent : infoList) {
            View checkContentItem = View.inflate(getActivity(), R.layout.biz_item_check_content, null);
            TextView tvTitle = (TextView) checkContentItem.findViewById(R.id.tv_check_content_title);
            TextView tvContent = (TextView) checkContentItem.findViewById(R.id.tv_check_content);
            tvTitle.setText(checkContent.getTitle());
            tvContent.setText(checkContent.getContent());
            if (isCancel) {
                tvTitle.setTextColor(COLOR_CANCEL);
                tvContent.setTextColor(COLOR_CANCEL);
            } else {
                if (checkContent.isOrangeType()) {
                    tvContent.setTextColor(getResources().getColor(R.color.common_ff8c28));
                }
            }
            llCheckContents.addView(checkContentItem);
        }
    }

    /**
     * Requests the sheet detail from the checkSheet_checkDetail API with checkSheetId as a
     * parameter and parses the reply as CheckOrderDetailResponseData.
     */
    private class GetCheckDetailAPI extends AbsAPIRequestNew<CheckDetailFragment, CheckOrderDetailResponseData> {

        public GetCheckDetailAPI(CheckDetailFragment reference) {
            super(reference);
            // Reads mActivity, so the request can only be built after init has assigned it.
            putParams("checkSheetId", mActivity.getCheckSheetId());
        }

        @Override
        public Class<CheckOrderDetailResponseData> getClazz() {
            return CheckOrderDetailResponseData.class;
        }

        @Override
        public String getApi() {
            return "checkSheet_checkDetail";
        }

        @Override
        public void onSuccess(CheckDetailFragment checkDetailFragment, CheckOrderDetailResponseData checkOrderDetailResponseData) {
            // Views are touched only while an activity is attached and the response carries
            // content. Otherwise nothing changes and the fragment status stays as it was.
            if (hasActivity() && checkOrderDetailResponseData.getContent() != null) {
                caseId = checkOrderDetailResponseData.getContent().getCaseId();
                mobile = checkOrderDetailResponseData.getContent().getMobile();
                // When isJianchaOrder holds, the primary item name shows under the title; when
                // isJianyanOrder holds, that line is hidden. When neither holds, the title views
                // are left untouched.
                if (checkOrderDetailResponseData.getContent().isJianchaOrder()) {
                    setJianChaTitle(checkOrderDetailResponseData.getContent().getPrimaryItem());
                } else if (checkOrderDetailResponseData.getContent().isJianyanOrder()) {
                    setJianyanTitle();
                }
                if (checkOrderDetailResponseData.getContent().isCancel()) {
                    // The type is 0 when isJianchaOrder holds, 1 when isJianyanOrder holds, and -1
                    // otherwise; setCancelTip falls back to its generic text for -1.
                    int type = -1;
                    if (checkOrderDetailResponseData.getContent().isJianchaOrder()) {
                        type = 0;
                    } else if (checkOrderDetailResponseData.getContent().isJianyanOrder()) {
                        type = 1;
                    }
                    setCancelTip(type);
                }
                tvPatientInfo.setText(getPatientInfoString(checkOrderDetailResponseData));
                tvPatientLocation.setText(getpatientLocationString(checkOrderDetailResponseData));
                tvDoctorName.setText("申请医师: " + checkOrderDetailResponseData.getContent().getCreateDoctor());
                tvRequestTime.setText("申请日期: " + checkOrderDetailResponseData.getContent().getCreateDate());
                // A cancelled sheet always gets the no-result header, even if it has attachments.
                // hospitalLevel is the value the tip shows as the requirement.
                if (checkOrderDetailResponseData.getContent().getAttachmentList() == null ||
                        checkOrderDetailResponseData.getContent().getAttachmentList().isEmpty() ||
                        checkOrderDetailResponseData.getContent().isCancel()
                        ) {
                    showNoResultView(checkOrderDetailResponseData.getContent().getHospitalLevel(), checkOrderDetailResponseData.getContent().isCancel());
                } else {
                    showHasResultView(checkOrderDetailResponseData.getContent().getHospitalLevel(), checkOrderDetailResponseData.getContent().getAttachmentList());
                }
                // Content rows are rebuilt only for a non-empty info list. An empty or missing
                // list leaves the rows from any earlier load in place.
                if (checkOrderDetailResponseData.getContent().getInfoList() != null && !checkOrderDetailResponseData.getContent().getInfoList().isEmpty()) {
                    showCheckContents(checkOrderDetailResponseData.getContent().getInfoList(), checkOrderDetailResponseData.getContent().isCancel());
                }
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            }
        }

        @Override
        public void onError(CheckDetailFragment checkDetailFragment, int errorCode, String msg) {
            // Any request failure, whatever its code or message, switches the fragment to its
            // error status.
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
    }

    private void setJianyanTitle() {
        mActivity.setTitle("检验单详情");
        tvCheckTitle.setText("智慧互联网医院检验申请单");
        tvCheckItemName.setVisibility(View.GONE);
    }

    private void setJianChaTitle(String itemName) {
        mActivity.setTitle("检查单详情");
        tvCheckTitle.setText("智慧互联网医院检查申请单");
        tvCheckItemName.setText(itemName);
        tvCheckItemName.setVisibility(View.VISIBLE);
    }

    /**
     * Picks the cancel text by type, with 0, 1 and anything else each giving its own text, then
     * shows the tip block.
     */
    private void setCancelTip(int type) {
        switch (type) {
            case 0:
                mTVCancelTip.setText("该检查申请单已被医生取消，使用无效。");
                break;
            case 1:
                mTVCancelTip.setText("该检验申请单已被医生取消，使用无效。");
                break;
            default:
                mTVCancelTip.setText("该申请单已被医生取消，使用无效。");
                break;

        }
        mRlCancelTip.setVisibility(View.VISIBLE);
    }

    /**
     * Joins province and city with a space; string concatenation turns a null part into the text
     * "null".
     */
    private String getpatientLocationString(CheckOrderDetailResponseData checkOrderDetailResponseData) {
        return "所在地区: " + checkOrderDetailResponseData.getContent().getPatientProvince() + " " + checkOrderDetailResponseData.getContent().getPatientCity();
    }

    /**
     * Joins name, sex and age with spaces, showing a null part as "null" in the same way.
     */
    private String getPatientInfoString(CheckOrderDetailResponseData checkOrderDetailResponseData) {
        return "患者信息: " + checkOrderDetailResponseData.getContent().getPatientName() + " " + checkOrderDetailResponseData.getContent().getPatientSex() + " " + checkOrderDetailResponseData.getContent().getPatientAge();
    }

    /**
     * Reloads the sheet after an upload and scrolls to the top at once, before the new response
     * arrives.
     */
    public void onEvent(UploadCheckEvent event) {
        onRefresh();
        mScrollView.scrollTo(0, 0);
    }
}
