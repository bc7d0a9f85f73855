/*
 * Renders one entry of a feedback detail list. The row's layout holds four alternative header rows
 * and two content blocks, and onDataBind shows only those that fit the entry's action code.
 * onViewCreated binds the view fields through ButterKnife, so it must run before onDataBind.
 * onDataBind first hides every optional part and then takes one branch by action. That branch
 * fills texts and, when attachment ids exist, a three-column grid backed by
 * DetailAttachmentAdapter. Last, it sets the first row's line margin.
 */
package com.selvotec.feedback.activity;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.feedback.entities.FeedBackDetailEntity;

public class FeedbackDetailItem extends ListViewItem {

    @InjectView(R.id.rl_liuyan)
    RelativeLayout rlLiuyan;
    @InjectView(R.id.rl_message)
    RelativeLayout rlMessage;
    @InjectView(R.id.rl_phone)
    RelativeLayout rlPhone;

    @InjectView(R.id.tv_phone_time)
    TextView tvPhoneTime;
    @InjectView(R.id.rl_fankui)
    RelativeLayout rlFankui;

    @InjectView(R.id.ll_content_kefu)
    LinearLayout llContentKefu;
    @InjectView(R.id.tv_content_kefu)
    TextView tvContentKefu;
    @InjectView(R.id.rv_content_kefu)
    RecyclerView rvContentKefu;

    @InjectView(R.id.ll_content)
    LinearLayout llContent;
    @InjectView(R.id.tv_content)
    TextView tvContent;
    @InjectView(R.id.rv_content)
    RecyclerView rvContent;

    @InjectView(R.id.tv_time_liuyan)
    TextView tvTimeLiuyan;
    @InjectView(R.id.tv_time_message)
    TextView tvTimeMessage;
    @InjectView(R.id.tv_time_phone)
    TextView tvTimePhone;
    @InjectView(R.id.tv_time_fankui)
    TextView tvTimeFankui;

    @InjectView(R.id.tv_liuyan)
    TextView tvLiuyan;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    @InjectView(R.id.tv_message)
    TextView tvMessage;

    @InjectView(R.id.view_line)
    View viewLine;
    @InjectView(R.id.view_line_top)
    View viewLineTop;

    /**
     * Serves as the context for each GridLayoutManager, each DetailAttachmentAdapter and the
     * dp-to-pixel conversion in onDataBind.
     */
    private Activity activity;

    public FeedbackDetailItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_feedback_detail;
    }

    @Override
    protected void onViewCreated(View convertView) {
        // Without this call every annotated field stays null and onDataBind fails on its first
        // view.
        ButterKnife.inject(this, convertView);
    }

    @Override
    protected void onDataBind(Object data, int position) {
        // data must be a FeedBackDetailEntity.DetailItem; any other type throws ClassCastException
        // here.
        final FeedBackDetailEntity.DetailItem item = (FeedBackDetailEntity.DetailItem) data;

        // A reused row may still show views from an earlier action. All four headers and both
        // content blocks are therefore hidden first, and each branch below turns on only its own.
        rlLiuyan.setVisibility(View.GONE);
        rlMessage.setVisibility(View.GONE);
        rlPhone.setVisibility(View.GONE);
        rlFankui.setVisibility(View.GONE);

        llContentKefu.setVisibility(View.GONE);
        llContent.setVisibility(View.GONE);

        // action is a String and is matched by value, so a null action throws
        // NullPointerException. Values other than "0", "2", "3" and "4" leave every header and
        // block hidden. They also leave viewLine and viewLineTop as the last binding set them.
        switch (item.action) {
            // Only action "0" uses llContent, tvContent and rvContent, and it shows viewLineTop
            // instead of viewLine.
            case "0":
                rlFankui.setVisibility(View.VISIBLE);

                llContent.setVisibility(View.VISIBLE);
                tvTimeFankui.setText(item.time);
                tvContent.setText(item.content);
                viewLine.setVisibility(View.GONE);
                viewLineTop.setVisibility(View.VISIBLE);
                // A null or empty id list hides the grid. Otherwise each bind builds a new
                // three-span grid and adapter; for example, four ids lay out as one row of three
                // and one row of one.
                if (item.attachmentIds != null && item.attachmentIds.size() > 0) {
                    rvContent.setVisibility(View.VISIBLE);
                    GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
                    rvContent.setLayoutManager(layoutManager);
                    DetailAttachmentAdapter adapter = new DetailAttachmentAdapter(activity, item.attachmentIds);
                    rvContent.setAdapter(adapter);
                } else {
                    rvContent.setVisibility(View.GONE);
                }
                break;
            // Actions "2" and "4" both fill the llContentKefu block and differ only in the header
            // row and its string resource.
            case "2":
                rlLiuyan.setVisibility(View.VISIBLE);
                // The header string resource is parsed as HTML, so markup inside that resource is
                // rendered as styling rather than shown as text.
                tvLiuyan.setText(Html.fromHtml(tvLiuyan.getContext().getResources().getString(R.string.feedback_liuyan)));
                tvTimeLiuyan.setText(item.time);
                llContentKefu.setVisibility(View.VISIBLE);
                tvContentKefu.setText(item.content);
                viewLine.setVisibility(View.VISIBLE);
                viewLineTop.setVisibility(View.GONE);
                if (item.attachmentIds != null && item.attachmentIds.size() > 0) {
                    rvContentKefu.setVisibility(View.VISIBLE);
                    GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
                    rvContentKefu.setLayoutManager(layoutManager);
                    DetailAttachmentAdapter adapter = new DetailAttachmentAdapter(activity, item.attachmentIds);
                    rvContentKefu.setAdapter(adapter);
                } else {
                    rvContentKefu.setVisibility(View.GONE);
                }
                break;
            // Action "3" shows no content block. item.status goes into tvPhoneTime, while
            // item.time goes into tvTimePhone.
            case "3":
                rlPhone.setVisibility(View.VISIBLE);
                tvPhone.setText(Html.fromHtml(tvPhone.getContext().getResources().getString(R.string.feedback_phone)));
                tvPhoneTime.setText(item.status);
                tvTimePhone.setText(item.time);
                viewLine.setVisibility(View.VISIBLE);
                viewLineTop.setVisibility(View.GONE);
                break;
            case "4":
                rlMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(Html.fromHtml(tvMessage.getContext().getResources().getString(R.string.feedback_message)));
                tvTimeMessage.setText(item.time);
                llContentKefu.setVisibility(View.VISIBLE);
                tvContentKefu.setText(item.content);
                viewLine.setVisibility(View.VISIBLE);
                viewLineTop.setVisibility(View.GONE);
                // Uses the same attachment rule as action "0", but on rvContentKefu.
                if (item.attachmentIds != null && item.attachmentIds.size() > 0) {
                    rvContentKefu.setVisibility(View.VISIBLE);
                    GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
                    rvContentKefu.setLayoutManager(layoutManager);
                    DetailAttachmentAdapter adapter = new DetailAttachmentAdapter(activity, item.attachmentIds);
                    rvContentKefu.setAdapter(adapter);
                } else {
                    rvContentKefu.setVisibility(View.GONE);
                }
                break;
        }

        // The cast requires viewLine's parent to be a RelativeLayout; a different parent would
        // throw ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewLine.getLayoutParams();
        // Only the row at position 0 gets a 5dp top margin, converted to pixels. Other rows are
        // set to 0 explicitly because a reused row could still carry the 5dp.
        if (position == 0) {
            layoutParams.topMargin = DensityUtils.dp2px(activity, 5.0F);
        } else {
            layoutParams.topMargin = 0;
        }
        // Writes the params back so the margin change is applied to the layout.
        viewLine.setLayoutParams(layoutParams);
    }

}
