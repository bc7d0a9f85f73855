/*
 * Shows the processing detail for one complaint. The complaintId and postId arrive as intent
 * extras, and a request fills a title/content header and a list of detail rows. If the complaint
 * is marked resolved and the server sends at least two buttons, the header shows them. The first
 * button asks for an unsolved page and may open a text-input dialog; the second submits a solved
 * evaluation at once. Both paths end in postEvaluate or in an already-evaluated reply, and each
 * sets result code 2001 with an isResolved extra and then finishes. This returns to the caller
 * that startActivity launched with request code 106.
 */
package com.selvotec.feedback.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseListActivity;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.feedback.entities.CustomerListEntity;
import com.selvotec.feedback.entities.FeedBackDetailEntity;
import com.selvotec.feedback.entities.UnsolvedPageEntity;
import com.selvotec.libs.dialog.LoadingDialog;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.utils.FastClickUtils;
import com.selvotec.libs.utils.Str;

import java.util.ArrayList;
import java.util.List;

public class FeedBackDetailActivity extends BaseListActivity {


    private TextView tvTitle;
    private TextView tvContent;
    private LinearLayout llSolveAndUnSolve;
    private RelativeLayout rlUnSolve;
    private RelativeLayout rlSolve;

    private TextView tvUnsolve;
    private TextView tvSolve;

    private String complaintId;
    private String postId;

    private List<FeedBackDetailEntity.DetailItem> detailItems = new ArrayList<>();

    @Override
    protected void onRecyclerViewCreated(View rootView) {
        // The status starts at 2 and is later set to 1, 3 or 4 by the detail request's outcome.
        setStatus(2);
        complaintId = this.getIntent().getStringExtra("complaintId");
        postId = this.getIntent().getStringExtra("postId");
        // The request is asynchronous, so the header views bound below are assigned before any
        // response reaches displayHeader.
        getFeedBackDetail();

        View headerView = LayoutInflater.from(FeedBackDetailActivity.this).inflate(R.layout.feedback_detail_header, getContentView(), false);
        tvTitle = (TextView) headerView.findViewById(R.id.tv_title);
        tvContent = (TextView) headerView.findViewById(R.id.tv_content);
        llSolveAndUnSolve = (LinearLayout) headerView.findViewById(R.id.ll_solve_and_unsolve);
        rlUnSolve = (RelativeLayout) headerView.findViewById(R.id.rl_unsolve);
        rlSolve = (RelativeLayout) headerView.findViewById(R.id.rl_solve);

        tvUnsolve = (TextView) headerView.findViewById(R.id.tv_unsolve_unclick);
        tvSolve = (TextView) headerView.findViewById(R.id.tv_solve_unclick);

        addHeaderView(headerView);
        // Lets the list container take focus before its children.
        mListView.getRefreshableView().setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("反馈处理详情");
    }

    /**
     * 获取详情
     */
    private void getFeedBackDetail() {
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.api("patientcustomer_getComplaintDetailList");
        requestBuilder.put("complaintId", complaintId);
        requestBuilder.request(new RequestCallbackV3<FeedBackDetailEntity>() {
            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull FeedBackDetailEntity response) {
                if (isFinishing()) {
                    return;
                }

                // A null body, missing content, or empty detailList all lead to status 1, with no
                // header text and no rows.
                if (response == null || response.content == null || response.content.detailList == null
                        || response.content.detailList.size() == 0) {
                    setStatus(1);
                } else {
                    setStatus(3);
                    displayHeader(response.content);
                    // Rows are appended to the same list getData returns, and notifyDataSetChanged
                    // then displays them.
                    detailItems.addAll(response.content.detailList);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int httpCode, @Nullable String error) {
                ToastUtil.longShow(error);
                setStatus(4);
            }

            @NonNull
            @Override
            public Class<FeedBackDetailEntity> getClazz() {
                return FeedBackDetailEntity.class;
            }
        });
    }

    private void displayHeader(final FeedBackDetailEntity.Content content) {
        tvTitle.setText(content.title);
        tvContent.setText(content.msg);

        // The buttons row appears only when isResolved is exactly "1" and at least two buttons
        // exist. Index 0 is wired to the unsolved flow and index 1 to the solved flow.
        if ("1".equals(content.isResolved)) {
            if (content.buttons != null && content.buttons.size() >= 2) {
                llSolveAndUnSolve.setVisibility(View.VISIBLE);
                tvUnsolve.setText(content.buttons.get(0).text);
                tvSolve.setText(content.buttons.get(1).text);

                tvUnsolve.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/feedback/activity/FeedBackDetailActivity$2",
                                "onClick", "onClick(Landroid/view/View;)V");
                        // A button whose params are null does nothing when tapped.
                        if (content.buttons.get(0).params != null) {
                            FastClickUtils.lock(tvUnsolve);
                            //获取未解决的弹框
                            getDialogText(content.buttons.get(0).params.id, "", "0");
                        }
                    }
                });

                tvSolve.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/feedback/activity/FeedBackDetailActivity$3",
                                "onClick", "onClick(Landroid/view/View;)V");
                        if (content.buttons.get(1).params != null) {
                            FastClickUtils.lock(tvSolve);
                            // The solved path skips the dialog and submits evaluateStatus "2" with
                            // empty content, empty sourceType and sourceId "0".
                            postEvaluate("2", "", content.buttons.get(1).params.id, "", "0");
                        }
                    }
                });

            } else {
                llSolveAndUnSolve.setVisibility(View.GONE);
            }
        } else {
            llSolveAndUnSolve.setVisibility(View.GONE);
        }
    }

    @Override
    public List getData() {
        return detailItems;
    }

    @Override
    public ListViewItem getAdapterItem(int viewType) {
        // viewType is ignored: every row uses FeedbackDetailItem.
        return new FeedbackDetailItem(FeedBackDetailActivity.this);
    }

    @Override
    public void onItemClickListener(int position, Object item) {

    }

    @Override
    public void onReload() {
        // Calls the same detail request again. Its success path appends to detailItems without
        // clearing them.
        getFeedBackDetail();
    }

    @Override
    public RecyclerView.ItemDecoration getListViewItemDivider() {
        return null;
    }

    public static void startActivity(Activity activity, String complaintId, String postId) {
        Intent intent = new Intent(activity, FeedBackDetailActivity.class);
        intent.putExtra("complaintId", complaintId);
        intent.putExtra("postId", postId);

        // The caller receives result code 2001 with an isResolved extra of "0" or "1" from
        // getDialogText or postEvaluate.
        activity.startActivityForResult(intent, 106);
    }

    /**
     * * 获取未解决的弹框
     *
     * @param adviceId   对应投诉id
     */
    private void getDialogText(final String adviceId, final String sourceType, final String sourceId) {
        // With no network, nothing happens: no dialog, no request, no toast.
        if (NetWorkUtils.checkNetWork()) {
            LoadingDialog.getInstance().show(this);

            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.api("advice_getUnsolvedPage");
            requestBuilder.put("adviceId", adviceId);
            requestBuilder.request(new RequestCallbackV3<UnsolvedPageEntity>() {
                @NonNull
                @Override
                public Class<UnsolvedPageEntity> getClazz() {
                    return UnsolvedPageEntity.class;
                }

                @Override
                public void onSuccess(@NonNull APIRequest request, @NonNull final UnsolvedPageEntity response) {
                    // The loading dialog shown above is dismissed on both success and failure.
                    LoadingDialog.getInstance().dismiss();
                    if (response != null && response.content != null) {
                        // evaluateStatus "0" opens the input dialog. Any other value means an
                        // evaluation exists: the result is isResolved "0" for status "1" and "1"
                        // for every other value, and the screen closes. A null response or content
                        // leaves the screen as it is.
                        if ("0".equals(response.content.evaluateStatus)) {
                            showUnResolvedDialog(response, adviceId, sourceType, sourceId);
                        } else {
                            ToastUtil.longShow("您已经评价过");
                            Intent intent = new Intent();
                            if ("1".equals(response.content.evaluateStatus)) {
                                intent.putExtra("isResolved", "0");
                            } else {
                                intent.putExtra("isResolved", "1");
                            }
                            setResult(2001, intent);
                            FeedBackDetailActivity.this.finish();
                        }
                    }
                }

                @Override
                public void onFailed(@NonNull APIRequest request, int httpCode, @Nullable String error) {
                    LoadingDialog.getInstance().dismiss();
                    ToastUtil.longShow(error);
                }
            });
        }
    }

    /**
     * 显示未解决弹窗
     */
    private void showUnResolvedDialog(UnsolvedPageEntity response, final String adviceId, final String sourceType, final String sourceId) {
        final Dialog dialog = new Dialog(FeedBackDetailActivity.this, R.style.FloatNormalDialogStyle);
        View inflate = View.inflate(FeedBackDetailActivity.this, R.layout.dialog_unresolved, null);
        final EditText contentTv = (EditText) inflate.findViewById(R.id.content_tv);
        TextView titleTv = (TextView) inflate.findViewById(R.id.title_tv);
        TextView cancleTv = (TextView) inflate.findViewById(R.id.cancle_tv);
        TextView okTv = (TextView) inflate.findViewById(R.id.ok_tv);
        if (response != null && response.content != null) {
            titleTv.setText(response.content.inputTitle);
            contentTv.setHint(response.content.inputTips);
        }
        contentTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Truncating calls setText, which fires onTextChanged again, but now at exactly
                // 5000, so the check does not repeat. Pasting 5003 characters keeps the first
                // 5000, puts the cursor at the end and shows a toast.
                if (charSequence.length() > 5000) {
                    contentTv.setText(charSequence.toString().substring(0, 5000));
                    contentTv.setSelection(5000);
                    ToastUtil.longShow("最多输入5000字");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/feedback/activity/FeedBackDetailActivity$6",
                        "onClick", "onClick(Landroid/view/View;)V");
                dialog.dismiss();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/feedback/activity/FeedBackDetailActivity$7",
                        "onClick", "onClick(Landroid/view/View;)V");
                String content = contentTv.getText().toString().trim();
                // Input is trimmed first, so whitespace alone counts as empty and keeps the dialog
                // open with a toast.
                if (Str.isEmpty(content)) {
                    ToastUtil.longShow("请输入您遇到的具体问题");
                } else {
                    // Without network the dialog stays open and nothing is sent. With network it
                    // is dismissed before submitting evaluateStatus "1" with the typed text.
                    if (NetWorkUtils.checkNetWork()) {
                        dialog.dismiss();
                        postEvaluate("1", content, adviceId, sourceType, sourceId);
                    }
                }
            }
        });

        dialog.setContentView(inflate);
        // Back and outside touches cannot close the dialog, so the cancel and ok buttons are the
        // only exits, and the keyboard is forced visible.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.show();
    }

    /**
     * 解决未解决提交
     */
    public void postEvaluate(final String evaluateStatus, String content, final String adviceId, String sourceType, String sourceId) {
        // Like getDialogText, this does nothing at all when the network check fails.
        if (NetWorkUtils.checkNetWork()) {
            LoadingDialog.getInstance().show(this);

            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.api("patientcustomer_submitEvaluateInfo");
            requestBuilder.put("evaluateStatus", evaluateStatus);
            requestBuilder.put("sourceId", sourceId);
            // The adviceId parameter is sent under the key "complainId", and postId comes from the
            // intent extra read at creation.
            requestBuilder.put("complainId", adviceId);
            requestBuilder.put("sourceType", sourceType);
            requestBuilder.put("postId", postId);
            requestBuilder.put("content", content);
            requestBuilder.request(new RequestCallbackV3<CustomerListEntity>() {
                @NonNull
                @Override
                public Class<CustomerListEntity> getClazz() {
                    return CustomerListEntity.class;
                }

                @Override
                public void onSuccess(@NonNull APIRequest request, @NonNull CustomerListEntity response) {
                    LoadingDialog.getInstance().dismiss();
                    if(response != null && response.content != null) {
                        Intent intent = new Intent();
                        // The server's isResolved wins when it is "1" or "0". Otherwise the result
                        // is derived from what was sent: "1" (unsolved) gives "0", and any other
                        // status, such as "2" from the solved button, gives "1".
                        if("1".equals(response.content.isResolved)){
                            intent.putExtra("isResolved", "1");
                        }else if("0".equals(response.content.isResolved)){
                            intent.putExtra("isResolved", "0");
                        }else if("1".equals(evaluateStatus)){
                            intent.putExtra("isResolved", "0");
                        }else {
                            intent.putExtra("isResolved", "1");
                        }
                        setResult(2001, intent);
                        FeedBackDetailActivity.this.finish();
                    }
                }

                @Override
                public void onFailed(@NonNull APIRequest request, int httpCode, @Nullable String error) {
                    // On failure the screen stays open, so the user can retry from the header
                    // buttons.
                    LoadingDialog.getInstance().dismiss();
                    ToastUtil.longShow(error);
                }
            });
        }
    }
}
