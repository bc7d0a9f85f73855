/*
 * Renders a feedback card that asks whether a problem was solved, and submits the user's answer.
 * The list framework calls onViewCreated once to look up the views, then onDataBind for each item
 * it shows; onBindData reads the item's tplData, styles the two answer buttons from isResolved and
 * attaches click handlers. A "resolved" click posts the evaluation at once, while a "not resolved"
 * click first loads the unsolved page and opens an input dialog only when evaluateStatus is "0".
 * Both paths write the result into the bound entity's tplData.isResolved and ask the activity to
 * refresh, so the next bind redraws the card. mEntity holds the item most recently bound to this
 * view.
 */
package com.selvotec.feedback.cards;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.feedback.ItemMessage;
import com.selvotec.feedback.activity.FeedbackFlowActivity;
import com.selvotec.feedback.entities.CustomerListEntity;
import com.selvotec.feedback.entities.UnsolvedPageEntity;
import com.selvotec.libs.dialog.LoadingDialog;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.utils.Str;
import com.selvotec.libs.widgets.OnSingleClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ItemCard1005 extends ListViewItem {
    private static final String EVALUATE_API = "patientcustomer_submitEvaluateInfo";
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvTips;
    private TextView mTvUnsolved;
    private TextView mTvSolved;
    private TextView questionInfo_tv;
    private View unResolved_v;
    private View Resolved_v;
    private View mContent_rl;
    private final FeedbackFlowActivity mActivity;
    /**
     * Replaced on every bind, so the request callbacks copy it into a local first.
     */
    private CustomerListEntity.PostEntity mEntity;

    public ItemCard1005(@NonNull FeedbackFlowActivity activity) {
        this.mActivity = activity;
    }

    /**
     * isResolved has three states here: empty means not yet evaluated and shows both buttons
     * outlined, "1" shows only the resolved button, and any other value shows only the gray
     * unresolved button.
     */
    protected void onBindData(@NonNull ItemMessage itemMessage, int pos) {
        mEntity = (CustomerListEntity.PostEntity) itemMessage.itemObj;
        if (mEntity != null && mEntity.tplData != null) {
            this.setTextView(this.mTvContent, mEntity.tplData.text);
            this.setTextView(this.mTvTitle, mEntity.tplData.title);
            this.setTextView(questionInfo_tv, mEntity.tplData.relateInfo);
            // The related-info block is hidden as a whole when relateInfo is empty, not just its
            // text view.
            if (Str.isEmpty(mEntity.tplData.relateInfo)) {
                mContent_rl.setVisibility(View.GONE);
            } else {
                mContent_rl.setVisibility(View.VISIBLE);
            }

            if (Str.isEmpty(mEntity.tplData.text)) {
                mTvContent.setVisibility(View.GONE);
            } else {
                mTvContent.setVisibility(View.VISIBLE);
            }

            if (Str.isEmpty(mEntity.tplData.isResolved)) {
                unResolved_v.setVisibility(View.VISIBLE);
                Resolved_v.setVisibility(View.VISIBLE);
                unResolved_v.setBackgroundResource(R.drawable.shape_rect_b_ffffff_s_46a0f0_r_5dp);
                mTvUnsolved.setTextColor(Color.parseColor("#46a0f0"));
                mTvUnsolved.setCompoundDrawablesWithIntrinsicBounds(R.drawable.blue_cry, 0, 0, 0);
                Resolved_v.setBackgroundResource(R.drawable.shape_rect_b_ffffff_s_46a0f0_r_5dp);
                mTvSolved.setTextColor(Color.parseColor("#46a0f0"));
                mTvSolved.setCompoundDrawablesWithIntrinsicBounds(R.drawable.blue_smile, 0, 0, 0);
            } else if ("1".equals(mEntity.tplData.isResolved)) {
                Resolved_v.setVisibility(View.VISIBLE);
                Resolved_v.setBackgroundResource(0);
                mTvSolved.setTextColor(Color.parseColor("#46a0f0"));
                mTvSolved.setCompoundDrawablesWithIntrinsicBounds(R.drawable.blue_smile2, 0, 0, 0);
                unResolved_v.setVisibility(View.GONE);
            } else {
                Resolved_v.setVisibility(View.GONE);
                unResolved_v.setVisibility(View.VISIBLE);
                unResolved_v.setBackgroundResource(0);
                mTvUnsolved.setTextColor(Color.parseColor("#969696"));
                mTvUnsolved.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gray_cry, 0, 0, 0);
            }

            // Click handlers are rebuilt on every bind and capture this bind's isResolved, so a
            // rebind after a state change disables them. Only the subTypes "NotResolved" and
            // "Resolved" wire a button; sourceId is always sent as "0".
            if (mEntity.tplData.buttons != null && !mEntity.tplData.buttons.isEmpty()) {
                Iterator<CustomerListEntity.Button> iterator = mEntity.tplData.buttons.iterator();

                while (iterator.hasNext()) {
                    CustomerListEntity.Button button = iterator.next();
                    if (Str.isEquals("NotResolved", button.params.subType)) {
                        setUnResolvedClick(mEntity.tplData.isResolved, button.params.id, button.params.sourceType, "0");
                    } else if (Str.isEquals("Resolved", button.params.subType)) {
                        setResolvedClick(mEntity.tplData.isResolved, button.params.id, button.params.sourceType, "0");
                    }
                }
            } else {
                // With no buttons in the payload, neither answer button is shown, whatever
                // isResolved says.
                unResolved_v.setVisibility(View.GONE);
                Resolved_v.setVisibility(View.GONE);
            }

        }
    }

    /**
     * An empty string or null hides the view; otherwise the view is shown and its text replaced.
     */
    private void setTextView(TextView textView, String content) {
        if (Str.isEmpty(content)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(content);
        }
    }

    /**
     * Posts evaluateStatus "2" with empty content; the not-resolved path posts "1" with the user's
     * text.
     */
    private void setResolvedClick(final String isResolved, final String adviceId, final String sourceType, final String sourceId) {
        this.Resolved_v.setOnClickListener(new OnSingleClickListener() {
            public void onSingleClick(View view) {
                // only clickable while the card has not been evaluated yet
                if (!Str.notEmpty(isResolved)) {
                    postEvaluate("2", "", adviceId, sourceType, sourceId);
                }
            }
        });
    }

    private void setUnResolvedClick(final String isResolved, final String adviceId, final String sourceType, final String sourceId) {
        this.unResolved_v.setOnClickListener(new OnSingleClickListener() {
            public void onSingleClick(View view) {
                if (!Str.notEmpty(isResolved)) {
                    getDialogText(adviceId, sourceType, sourceId);
                }
            }
        });
    }

    /**
     * Loads the prompt for the not-resolved dialog and checks whether the advice was already
     * evaluated. With no network, nothing happens and no loading dialog is shown.
     */
    private void getDialogText(final String adviceId, final String sourceType, final String sourceId) {
        if (NetWorkUtils.checkNetWork()) {
            LoadingDialog.getInstance().show(mActivity);
            RequestBuilder builder = new RequestBuilder();
            builder.api("advice_getUnsolvedPage");
            builder.put("adviceId", adviceId);
            // Copied now so that the callback updates the item that was clicked, even if this view
            // is rebound before the response arrives.
            final CustomerListEntity.PostEntity post = mEntity;
            builder.request(new RequestCallbackV3<UnsolvedPageEntity>() {
                @NonNull
                public Class<UnsolvedPageEntity> getClazz() {
                    return UnsolvedPageEntity.class;
                }

                public void onSuccess(@NonNull APIRequest request, @NonNull UnsolvedPageEntity entity) {
                    LoadingDialog.getInstance().dismiss();
                    if (entity != null && entity.content != null) {
                        if ("0".equals(entity.content.evaluateStatus)) {
                            showUnResolvedDialog(entity, adviceId, sourceType, sourceId);
                        } else {
                            ToastUtil.longShow("您已经评价过");
                            // Maps the server's evaluateStatus onto the card's own state: "1" (not
                            // resolved) becomes isResolved "0", and any other non-"0" value
                            // becomes "1".
                            if ("1".equals(entity.content.evaluateStatus)) {
                                post.tplData.isResolved = "0";
                            } else {
                                post.tplData.isResolved = "1";
                            }

                            // The response can arrive after the activity is closing, so the
                            // refresh is skipped then.
                            if (mActivity != null && !mActivity.isFinishing()) {
                                mActivity.notifyDataSetChanged();
                            }
                        }

                    }
                }

                public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                    LoadingDialog.getInstance().dismiss();
                    ToastUtil.longShow(message);
                }
            });
        }
    }

    /**
     * The activity's bottom input is turned off while the dialog is open and turned back on by the
     * dismiss listener, which covers both the cancel and the ok paths.
     */
    private void showUnResolvedDialog(UnsolvedPageEntity entity, final String adviceId, final String sourceType, final String sourceId) {
        this.getActivity().setBottomInput(false);
        final Dialog dialog = new Dialog(this.getActivity(), R.style.FloatNormalDialogStyle);
        View view = View.inflate(this.getActivity(), R.layout.dialog_unresolved, null);
        final EditText contentTv = (EditText) view.findViewById(R.id.content_tv);
        TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
        TextView cancleTv = (TextView) view.findViewById(R.id.cancle_tv);
        TextView okTv = (TextView) view.findViewById(R.id.ok_tv);
        if (entity != null && entity.content != null) {
            titleTv.setText(entity.content.inputTitle);
            contentTv.setHint(entity.content.inputTips);
        }

        contentTv.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Caps input at 5000 characters: pasting text that makes it 5003 long is cut back to
            // 5000 and the caret moved to the end. The setText call fires this method again, but
            // the length is then 5000, so it does not loop.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 5000) {
                    contentTv.setText(s.toString().substring(0, 5000));
                    contentTv.setSelection(5000);
                    ToastUtil.longShow("最多输入5000字");
                }

            }

            public void afterTextChanged(Editable s) {
            }
        });
        cancleTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                // The clicked view and this listener's identity are passed to
                // MobileDispatcher.monitorListener before the dialog is dismissed.
                MobileDispatcher.monitorListener(list, "com/selvotec/feedback/cards/ItemCard1005$5", "onClick",
                        "onClick(Landroid/view/View;)V");
                dialog.dismiss();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/feedback/cards/ItemCard1005$6", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Trimmed, so input of only spaces counts as empty and keeps the dialog open with
                // a toast. With no network the dialog also stays open and nothing is sent.
                String text = contentTv.getText().toString().trim();
                if (Str.isEmpty(text)) {
                    ToastUtil.longShow("请输入您遇到的具体问题");
                } else if (NetWorkUtils.checkNetWork()) {
                    dialog.dismiss();
                    postEvaluate("1", text, adviceId, sourceType, sourceId);
                }

            }
        });
        dialog.setContentView(view);
        // Back and outside touches are ignored, so only the cancel and ok buttons can close the
        // dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                getActivity().setBottomInput(true);
            }
        });
        dialog.show();
    }

    protected FeedbackFlowActivity getActivity() {
        return this.mActivity;
    }

    protected int getLayoutId() {
        return R.layout.feedback_tpl_type_1005_item;
    }

    protected void onViewCreated(View view) {
        this.mTvTitle = view.findViewById(R.id.dc_card_tv_title);
        this.mTvContent = view.findViewById(R.id.dc_card_tv_content);
        this.mTvTips = view.findViewById(R.id.dc_card_tv_tips);
        this.mTvUnsolved = view.findViewById(R.id.dc_card_tv_unsolved);
        this.mTvSolved = view.findViewById(R.id.dc_card_tv_solved);
        this.questionInfo_tv = view.findViewById(R.id.question_info_tv);
        this.unResolved_v = view.findViewById(R.id.un_resolve_ll);
        this.Resolved_v = view.findViewById(R.id.resolve_ll);
        this.mContent_rl = view.findViewById(R.id.content_rl);
    }

    protected void onDataBind(Object data, int pos) {
        if (data instanceof ItemMessage) {
            ItemMessage itemMessage = (ItemMessage) data;
            this.onBindData(itemMessage, pos);
        }

    }

    /**
     * Sends the evaluation together with the bound item's postId. On success, the server's
     * isResolved is used when it is "1" or "0"; otherwise the state is derived from what was sent
     * ("1" gives "0", anything else gives "1"), and the returned postList is added to the activity
     * instead of triggering a refresh.
     */
    public void postEvaluate(String evaluateStatus, String content, String complainId, String sourceType, String sourceId) {
        if (NetWorkUtils.checkNetWork()) {
            LoadingDialog.getInstance().show(mActivity);
            RequestBuilder builder = new RequestBuilder();
            builder.api(EVALUATE_API);
            builder.put("evaluateStatus", evaluateStatus);
            builder.put("sourceId", sourceId);
            builder.put("complainId", complainId);
            builder.put("sourceType", sourceType);
            builder.put("postId", mEntity.postId);
            builder.put("content", content);
            // Captured so that the response updates the item the request was sent for.
            final CustomerListEntity.PostEntity post = mEntity;
            builder.request(new RequestCallbackV3<CustomerListEntity>() {
                @NonNull
                public Class<CustomerListEntity> getClazz() {
                    return CustomerListEntity.class;
                }

                public void onSuccess(@NonNull APIRequest request, @NonNull CustomerListEntity result) {
                    LoadingDialog.getInstance().dismiss();
                    if (result != null && result.content != null) {
                        if ("1".equals(result.content.isResolved)) {
                            post.tplData.isResolved = "1";
                            getActivity().notifyDataSetChanged();
                        } else if ("0".equals(result.content.isResolved)) {
                            post.tplData.isResolved = "0";
                            getActivity().notifyDataSetChanged();
                        } else {
                            if ("1".equals(evaluateStatus)) {
                                post.tplData.isResolved = "0";
                            } else {
                                post.tplData.isResolved = "1";
                            }

                            getActivity().addResponseEntitys(result.content.postList);
                        }

                        // Runs for every successful response with content, whichever branch set
                        // the state.
                        getActivity().setNewPostId(result.content.postList);
                        getActivity().newBeginning("1");
                    }
                }

                public void onFailed(@NonNull APIRequest request, int code, @Nullable String msg) {
                    LoadingDialog.getInstance().dismiss();
                    ToastUtil.longShow(msg);
                    // Lets the activity react to the failed submit after the loading dialog is
                    // closed and the message is shown.
                    getActivity().onRequestFalied();
                }
            });
        }
    }
}
