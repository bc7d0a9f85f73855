/*
 * Renders one feedback post as a card that shows the template title, the joined question lines,
 * the answer, tip texts and a timestamp, and lets the user mark the post resolved or unresolved.
 * onDataBind stores the bound post in mEntity and picks the visible widgets from
 * tplData.isResolved. An empty value shows a two-button row, "0" shows the unsolved label and "1"
 * shows the solved label. The unsolved button calls getDialogText, which either opens an input
 * dialog leading to postEvaluate or syncs the state of a post that was already evaluated. The
 * solved button calls postEvaluate directly. Each network callback writes the new isResolved into
 * the post captured when the request started, then asks the host activity to refresh its list.
 */
package com.selvotec.feedback.cards;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.feedback.ItemMessage;
import com.selvotec.feedback.activity.FeedBackDetailActivity;
import com.selvotec.feedback.activity.FeedbackFlowActivity;
import com.selvotec.feedback.entities.CustomerListEntity;
import com.selvotec.feedback.entities.UnsolvedPageEntity;
import com.selvotec.libs.dialog.LoadingDialog;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.utils.FastClickUtils;
import com.selvotec.libs.utils.Str;

import java.util.ArrayList;
import java.util.List;

public class ItemCard1010 extends ListViewItem {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.ll_ask)
    LinearLayout llAsk;
    @InjectView(R.id.tv_ask)
    TextView tvAsk;
    @InjectView(R.id.ll_answer)
    LinearLayout llAnswer;
    @InjectView(R.id.tv_answer)
    TextView tvAnswer;
    @InjectView(R.id.tv_detail)
    TextView tvDetail;
    @InjectView(R.id.rl_detail)
    RelativeLayout rlDetail;
    @InjectView(R.id.ll_solve_and_unsolve)
    LinearLayout llSolveAndUnsolve;
    @InjectView(R.id.tv_unsolve)
    TextView tvUnsolve;
    @InjectView(R.id.tv_solve)
    TextView tvSolve;
    @InjectView(R.id.tv_ask_title)
    TextView tvAskTitle;
    @InjectView(R.id.tv_unsolve_unclick)
    TextView tvUnSolveUnclick;
    @InjectView(R.id.tv_solve_unclick)
    TextView tvSolveUnclick;
    @InjectView(R.id.dc_tpl_datatime)
    TextView tvDataTime;
    @InjectView(R.id.view_line)
    View viewLine;
    /**
     * Post from the latest onDataBind. Click handlers and postEvaluate read its postId when they
     * run, not when they were set.
     */
    private CustomerListEntity.PostEntity mEntity;
    /**
     * Host screen used to launch the detail page, own the dialogs, and receive list refresh and
     * post-list updates after a request.
     */
    private final FeedbackFlowActivity mActivity;

    public ItemCard1010(@NonNull FeedbackFlowActivity activity) {
        mActivity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.card_item_solveorunsolve;
    }

    @Override
    protected void onViewCreated(View view) {
        // Fills the @InjectView fields from the inflated layout; onDataBind depends on them being
        // non-null.
        ButterKnife.inject(this, view);
    }

    /**
     * Ignores any item that is not an ItemMessage, and casts its payload to PostEntity. When
     * tplData is null, no view is touched, so the card keeps whatever the previous bind showed.
     */
    @Override
    protected void onDataBind(Object itemObj, int pos) {
        if (itemObj instanceof ItemMessage) {
            ItemMessage itemMessage = (ItemMessage) itemObj;
            mEntity = (CustomerListEntity.PostEntity) itemMessage.itemObj;
            CustomerListEntity.PostEntity entity = (CustomerListEntity.PostEntity) itemMessage.itemObj;
            final CustomerListEntity.TPLData data = entity.tplData;
            if (data != null) {

                // Only showTime "2" hides the timestamp; any other value, null included, shows
                // formatTime.
                if ("2".equals(entity.showTime)) {
                    tvDataTime.setVisibility(View.GONE);
                } else {
                    tvDataTime.setVisibility(View.VISIBLE);
                    tvDataTime.setText(entity.formatTime);
                }

                tvTitle.setText(data.title);
                // Joins the non-empty ask texts with newlines. A newline follows each kept entry
                // except the one at the last index. For example, texts "A", "B", "" give "A\nB\n",
                // because the empty last entry is skipped after "B" already added its separator.
                if (data.ask != null && data.ask.size() > 0) {
                    StringBuilder result = new StringBuilder();
                    for (int i = 0; i < data.ask.size(); i++) {
                        if (data.ask.get(i) != null && !TextUtils.isEmpty(data.ask.get(i).text)) {
                            result.append(data.ask.get(i).text);
                            if (i != data.ask.size() - 1) {
                                result.append("\n");
                            }
                        }
                    }
                    tvAsk.setText(result);
                } else {
                    tvAsk.setText("");
                }

                if (!TextUtils.isEmpty(data.answer)) {
                    tvAnswer.setText(data.answer);
                } else {
                    tvAnswer.setText("");
                }

                // With a null tip, neither text is set in this bind.
                if (data.tip != null) {
                    tvDetail.setText(data.tip.seeDetail);
                    tvAskTitle.setText(data.tip.askResolve);
                }

                // The handler reads mEntity at click time, so it opens the detail page for the
                // post bound most recently, paired with this bind's sourceId.
                rlDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        // Hands the clicked view, together with this listener's class and method
                        // signature strings, to MobileDispatcher before the click is handled. The
                        // same pattern repeats in every click handler below.
                        MobileDispatcher.monitorListener(list, "com/selvotec/feedback/cards/ItemCard1010$1", "onClick",
                                "onClick(Landroid/view/View;)V");
                        FastClickUtils.lock(rlDetail);
                        FeedBackDetailActivity.startActivity(mActivity, data.sourceId, mEntity.postId);
                    }
                });

                // Hides the shared evaluation widgets first so each bind starts from one state;
                // the branches below turn on only what their case needs.
                viewLine.setVisibility(View.GONE);
                tvAskTitle.setVisibility(View.GONE);
                llSolveAndUnsolve.setVisibility(View.GONE);

                // No verdict yet. The buttons appear only with at least two entries: index 0 is
                // the unsolved action and index 1 is the solved action. With fewer entries, the
                // whole evaluation area stays hidden.
                if (Str.isEmpty(data.isResolved)) {
                    tvUnsolve.setVisibility(View.GONE);
                    tvSolve.setVisibility(View.GONE);
                    if (data.buttons != null && data.buttons.size() >= 2) {
                        viewLine.setVisibility(View.VISIBLE);
                        tvAskTitle.setVisibility(View.VISIBLE);
                        llSolveAndUnsolve.setVisibility(View.VISIBLE);
                        tvUnSolveUnclick.setText(data.buttons.get(0).text);
                        tvSolveUnclick.setText(data.buttons.get(1).text);
                        tvUnSolveUnclick.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<Object> list = new ArrayList<>();
                                list.add(v);
                                MobileDispatcher.monitorListener(list, "com/selvotec/feedback/cards/ItemCard1010$2",
                                        "onClick", "onClick(Landroid/view/View;)V");
                                // A button without params does nothing on click.
                                if (data.buttons.get(0).params != null) {//未解决
                                    FastClickUtils.lock(tvUnSolveUnclick);
                                    // Passes the button's params id as the advice ID, an empty
                                    // source type and source ID "0"; these travel on to
                                    // postEvaluate if the dialog is submitted.
                                    getDialogText(data.buttons.get(0).params.id, "", "0");
                                }
                            }
                        });
                        tvSolveUnclick.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<Object> list = new ArrayList<>();
                                list.add(v);
                                MobileDispatcher.monitorListener(list, "com/selvotec/feedback/cards/ItemCard1010$3",
                                        "onClick", "onClick(Landroid/view/View;)V");
                                if (data.buttons.get(1).params != null) {//已解决
                                    FastClickUtils.lock(tvSolveUnclick);
                                    // evaluateStatus "2" submits a solved verdict with no text,
                                    // skipping the dialog.
                                    postEvaluate("2", "", data.buttons.get(1).params.id, "", "0");
                                }
                            }
                        });
                    }
                } else if ("0".equals(data.isResolved)) {
                    viewLine.setVisibility(View.VISIBLE);
                    tvAskTitle.setVisibility(View.VISIBLE);
                    tvUnsolve.setVisibility(View.VISIBLE);
                    tvSolve.setVisibility(View.GONE);
                    llSolveAndUnsolve.setVisibility(View.GONE);
                } else if ("1".equals(data.isResolved)) {
                    viewLine.setVisibility(View.VISIBLE);
                    tvAskTitle.setVisibility(View.VISIBLE);
                    tvUnsolve.setVisibility(View.GONE);
                    tvSolve.setVisibility(View.VISIBLE);
                    llSolveAndUnsolve.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 获取弹框内容
     */
    private void getDialogText(final String adviceId, final String sourceType, final String sourceId) {
        // When offline, returns before showing the loading dialog, so no spinner is left open.
        if (!NetWorkUtils.checkNetWork()) {
            return;
        }
        // The loading dialog opened here is closed in both callbacks.
        LoadingDialog.getInstance().show(mActivity);
        RequestBuilder builder = new RequestBuilder();
        // Only adviceId goes to the server; sourceType and sourceId are passed through to the
        // dialog for the later submit.
        builder.api("advice_getUnsolvedPage");
        builder.put("adviceId", adviceId);
        // Captures the post at call time, so a rebind of this card during the request does not
        // redirect the update to another post.
        final CustomerListEntity.PostEntity entity = mEntity;
        builder.request(new RequestCallbackV3<UnsolvedPageEntity>() {
            @NonNull
            @Override
            public Class<UnsolvedPageEntity> getClazz() {
                return UnsolvedPageEntity.class;
            }

            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull UnsolvedPageEntity unsolvedPageEntity) {
                LoadingDialog.getInstance().dismiss();
                if (unsolvedPageEntity != null) {
                    if (unsolvedPageEntity.content != null) {

                        // evaluateStatus "0" means the post has not been evaluated yet, so the
                        // input dialog opens. Otherwise the local state is synced: status "1" maps
                        // to isResolved "0" (unsolved) and any other status maps to "1" (solved),
                        // the same mapping postEvaluate uses.
                        if ("0".equals(unsolvedPageEntity.content.evaluateStatus)) {
                            showUnResolvedDialog(unsolvedPageEntity, adviceId, sourceType, sourceId);
                        } else {
                            ToastUtil.longShow("您已经评价过");
                            if ("1".equals(unsolvedPageEntity.content.evaluateStatus)) {
                                entity.tplData.isResolved = "0";
                            } else {
                                entity.tplData.isResolved = "1";
                            }
                            // Refreshes only while the activity is still alive, since the response
                            // can arrive after it starts finishing.
                            if (mActivity != null && !mActivity.isFinishing()) {
                                mActivity.notifyDataSetChanged();
                            }
                        }

                    }
                }
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int code, @Nullable String msg) {
                // Closes the spinner and shows the server message; local state is left unchanged.
                LoadingDialog.getInstance().dismiss();
                ToastUtil.longShow(msg);
            }
        });
    }

    /**
     * 弹出弹框
     */
    private void showUnResolvedDialog(final UnsolvedPageEntity entity, final String adviceId, final String sourceType, final String sourceId) {
        // Hides the activity's bottom input while the dialog is up; the dismiss listener below
        // turns it back on, and both buttons close through dismiss, so the listener fires.
        mActivity.setBottomInput(false);
        final Dialog dialog = new Dialog(mActivity, R.style.FloatNormalDialogStyle);
        View dialogContent = View.inflate(mActivity, R.layout.dialog_unresolved, null);
        final EditText contentTv = (EditText) dialogContent.findViewById(R.id.content_tv);
        TextView titleTv = (TextView) dialogContent.findViewById(R.id.title_tv);
        TextView cancleTv = (TextView) dialogContent.findViewById(R.id.cancle_tv);
        TextView okTv = (TextView) dialogContent.findViewById(R.id.ok_tv);
        // Without content, the title and hint keep their layout defaults.
        if (entity != null) {
            if (entity.content != null) {
                titleTv.setText(entity.content.inputTitle);
                contentTv.setHint(entity.content.inputTips);
            }
        }

        contentTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps input at 5000 characters. A paste that yields 5200 characters is cut to the
                // first 5000 with the cursor at the end. The setText call re-enters this watcher
                // with length 5000, which does not exceed the cap, so it does not loop.
                if (s.length() > 5000) {
                    contentTv.setText(s.toString().substring(0, 5000));
                    contentTv.setSelection(5000);
                    ToastUtil.longShow("最多输入5000字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/feedback/cards/ItemCard1010$6", "onClick",
                        "onClick(Landroid/view/View;)V");
                dialog.dismiss();
            }
        });

        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/feedback/cards/ItemCard1010$7", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Text is trimmed, so input of only spaces counts as empty and the dialog stays
                // open with a prompt.
                String content = contentTv.getText().toString().trim();
                if (Str.isEmpty(content)) {
                    ToastUtil.longShow("请输入您遇到的具体问题");
                } else {
                    // Offline, the dialog stays open and the typed text is kept; postEvaluate
                    // would also return early.
                    if (!NetWorkUtils.checkNetWork()) {
                        return;
                    }
                    dialog.dismiss();
                    // evaluateStatus "1" submits an unsolved verdict with the user's text.
                    postEvaluate("1", content, adviceId, sourceType, sourceId);
                }
            }
        });

        dialog.setContentView(dialogContent);
        // Back and outside touches cannot close the dialog; only the two buttons do.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mActivity.setBottomInput(true);
            }
        });

        // Opens the soft keyboard with the dialog so the user can type at once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.show();

    }

    /**
     * 提交反馈
     */
    public void postEvaluate(final String evaluateStatus, final String content, final String adviceId, final String sourceType, final String sourceId) {
        // When offline, returns with no request and no state change.
        if (!NetWorkUtils.checkNetWork()) {
            return;
        }

        LoadingDialog.getInstance().show(mActivity);
        RequestBuilder builder = new RequestBuilder();
        builder.api("patientcustomer_submitEvaluateInfo");
        // Captures the post for the callback, as in getDialogText.
        final CustomerListEntity.PostEntity entity = mEntity;
        builder.put("evaluateStatus", evaluateStatus);
        builder.put("sourceId", sourceId);
        // The advice ID is sent under the key complainId.
        builder.put("complainId", adviceId);
        builder.put("sourceType", sourceType);
        builder.put("postId", mEntity.postId);
        builder.put("content", content);

        builder.request(new RequestCallbackV3<CustomerListEntity>() {
            @NonNull
            @Override
            public Class<CustomerListEntity> getClazz() {
                return CustomerListEntity.class;
            }

            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull CustomerListEntity customerListEntity) {
                LoadingDialog.getInstance().dismiss();
                if (customerListEntity != null) {
                    if (customerListEntity.content != null) {
                        // A server isResolved of "1" or "0" is applied as-is and the list
                        // refreshed. Any other value derives the state from what was submitted
                        // ("1" gives "0", "2" gives "1") and appends the returned posts through
                        // addResponseEntitys instead.
                        if ("1".equals(customerListEntity.content.isResolved)) {
                            entity.tplData.isResolved = "1";
                            mActivity.notifyDataSetChanged();
                        } else if ("0".equals(customerListEntity.content.isResolved)) {
                            entity.tplData.isResolved = "0";
                            mActivity.notifyDataSetChanged();
                        } else {
                            if ("1".equals(evaluateStatus)) {
                                entity.tplData.isResolved = "0";
                            } else {
                                entity.tplData.isResolved = "1";
                            }
                            mActivity.addResponseEntitys(customerListEntity.content.postList);
                        }
                        // Runs for every response with content, whichever branch above was taken.
                        mActivity.setNewPostId(customerListEntity.content.postList);
                        mActivity.newBeginning(evaluateStatus);
                    }
                }
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int code, @Nullable String msg) {
                // After closing the spinner and showing the message, tells the activity the submit
                // failed so it can react.
                LoadingDialog.getInstance().dismiss();
                ToastUtil.longShow(msg);
                mActivity.onRequestFalied();
            }
        });
    }
}
