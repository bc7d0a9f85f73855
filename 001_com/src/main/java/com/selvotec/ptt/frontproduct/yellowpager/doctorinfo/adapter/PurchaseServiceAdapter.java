/*
 * Binds a doctor's purchasable services to list rows, grouping consecutive services under a
 * heading and letting the user pick one. getView compares each item with its neighbours to decide
 * which heading and dividers to show. It then fills in the name, price, tag and description and
 * wires up row clicks. A click clears every item's selected flag through initData, marks the
 * clicked item, calls the activity's selectService and redraws, so the selection lives on the
 * entity objects in mList. Header values such as the reply rate, comment count and connect rate
 * come from the constructor and are shared by every row.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.yizhen.UserEvaluationActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.PurchaseServiceActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.PurchaseServiceEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class PurchaseServiceAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, to start the evaluation screen and to receive the selected service.
     */
    private PurchaseServiceActivity mActivity;
    /**
     * Selection flags are set on these entity objects themselves, not kept in the adapter.
     */
    private List<PurchaseServiceEntity.ContentBean.ServiceBean> mList;
    /**
     * Passed to the evaluation screen when the comment entry is tapped.
     */
    private final String mSpaceId;
    /**
     * Shown in the isNetCase heading; an empty value hides the reply-rate views.
     */
    private final String mReplyRate;
    /**
     * Comment count for the isTelCase heading; an empty value or "0" hides the comment entry.
     */
    private final String mCommentNum;
    /**
     * Only the value "1" shows the connect-rate views in the isTelCase heading.
     */
    private String isShowConnectRate;
    private String connectRate;

    public PurchaseServiceAdapter(PurchaseServiceActivity activity, List<PurchaseServiceEntity.ContentBean.ServiceBean> list,
                                  String spaceId, String replyRate, String commentNum, String isShowConnectRate, String connectRate)
	{
        mActivity = activity;
        mList = list;
        mSpaceId = spaceId;
        mReplyRate = replyRate;
        mCommentNum = commentNum;
        this.isShowConnectRate = isShowConnectRate;
        this.connectRate = connectRate;
    }

    /**
     * Reporting 1 for an empty list makes the list view ask for one row, which getView fills with
     * the empty layout.
     */
    @Override
    public int getCount() {
        // 服务列表为空时，显示空项
        return mList.size() > 0 ? mList.size() : 1;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A fresh row is inflated and its views are cached in a ViewHolder stored as the tag.
        // Recycled rows reuse that holder, so every branch below must reset any visibility it may
        // have changed before.
        if (convertView == null) {

            // 服务列表为空时，生成空布局
            if (mList.size() == 0) {
                // Returns before any holder is created, so the empty layout carries no tag.
                convertView = View.inflate(mActivity, R.layout.purchase_service_empty, null);
                return convertView;
            }

            convertView = View.inflate(mActivity, R.layout.item_purchase_serivce, null);

            holder = new ViewHolder();
            holder.layoutNetTitle = convertView.findViewById(R.id.layout_net_title);
            holder.layoutVideoTitle = convertView.findViewById(R.id.layout_video_title);
            holder.layoutPrivateDoctorTitle = convertView.findViewById(R.id.layout_private_doctor_title);
            holder.tvReplyRateTitle = (TextView) convertView.findViewById(R.id.tv_reply_rate_title);
            holder.tvReplyRate = (TextView) convertView.findViewById(R.id.tv_reply_rate);
            holder.layoutTelTitle = convertView.findViewById(R.id.layout_tel_title);
            holder.layoutGotoComment = convertView.findViewById(R.id.layout_goto_comment);
            holder.btnGotoComment = (TextView) convertView.findViewById(R.id.btn_goto_comment);
            // One shared listener serves every row, because the evaluation target depends only on
            // mSpaceId.
            holder.layoutGotoComment.setOnClickListener(onGotoCommentClick);
            holder.lineTitle = convertView.findViewById(R.id.line_title);
            holder.lineTopDivider = convertView.findViewById(R.id.line_top_divider);
            holder.lineBottomDivider = convertView.findViewById(R.id.line_bottom_divider);
            holder.checkSelected = (CheckBox) convertView.findViewById(R.id.check_selected);
            holder.mTvIntroduce = (TextView) convertView.findViewById(R.id.tv_service_introduce);
            holder.mTvProductFlag = (TextView) convertView.findViewById(R.id.tv_product_flag);
            holder.mTvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.mTvServiceName = (TextView) convertView.findViewById(R.id.tv_service_name);
            holder.mLayoutIntroduce = (LinearLayout) convertView.findViewById(R.id.ll_service_introduce);
            holder.btnSwitch = convertView.findViewById(R.id.btn_switch);

            holder.tv_tel_rate_title = (TextView) convertView.findViewById(R.id.tv_tel_rate_title);
            holder.tv_tel_rate = (TextView) convertView.findViewById(R.id.tv_tel_rate);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final PurchaseServiceEntity.ContentBean.ServiceBean itemEntity = mList.get(position);
        PurchaseServiceEntity.ContentBean.ServiceBean itemBeforeEntity = null;
        // The neighbours drive the grouping: the previous item decides whether this row starts a
        // group, and the next item decides whether it ends one.
        int posBefore = position - 1;
        if (posBefore >= 0) {
            itemBeforeEntity = mList.get(posBefore);
        }
        PurchaseServiceEntity.ContentBean.ServiceBean itemAfterEntity = null;
        int posAfter = position + 1;
        // Bounded by getCount, which equals the list size whenever the list is non-empty.
        if (posAfter < getCount()) {
            itemAfterEntity = mList.get(posAfter);
        }

        holder.mTvServiceName.setText(itemEntity.getTitle());
        holder.mTvPrice.setText(itemEntity.getPrice());

        // 设置分组Title
        // 判断标题是否：与前一项相同（即同一组内的其他项）
        if (itemBeforeEntity != null && itemEntity.isSameGroup(itemBeforeEntity.getServiceDef())) {
            // This row is in the same group as the previous one, so every heading and the title
            // line are hidden and the top divider is shown. Only the first row of a group carries
            // a heading. Example: for [tel A, tel B, video C], B lands here, while A and C take
            // the heading branches below.
            holder.layoutVideoTitle.setVisibility(View.GONE);
            holder.layoutPrivateDoctorTitle.setVisibility(View.GONE);
            holder.layoutNetTitle.setVisibility(View.GONE);
            holder.layoutTelTitle.setVisibility(View.GONE);
            holder.lineTitle.setVisibility(View.GONE);
            holder.lineTopDivider.setVisibility(View.VISIBLE);

        } else {
            // 判断标题是否：网络问诊
            if (itemEntity.isNetCase()) {
                // Each heading branch sets all four heading layouts explicitly, because a recycled
                // row may still show another group's heading.
                holder.layoutVideoTitle.setVisibility(View.GONE);
                holder.layoutPrivateDoctorTitle.setVisibility(View.GONE);
                holder.layoutNetTitle.setVisibility(View.VISIBLE);
                holder.layoutTelTitle.setVisibility(View.GONE);
                // 显示回复率
                if (TextUtils.isEmpty(mReplyRate)) {
                    // Hides both the title and the value together, so a label never appears
                    // without its rate.
                    holder.tvReplyRateTitle.setVisibility(View.GONE);
                    holder.tvReplyRate.setVisibility(View.GONE);
                } else {
                    holder.tvReplyRateTitle.setVisibility(View.VISIBLE);
                    holder.tvReplyRate.setVisibility(View.VISIBLE);
                    holder.tvReplyRate.setText(mReplyRate);
                }
            }
            // 判断标题是否：电话问诊
            else if (itemEntity.isTelCase()) {
                holder.layoutVideoTitle.setVisibility(View.GONE);
                holder.layoutPrivateDoctorTitle.setVisibility(View.GONE);
                holder.layoutNetTitle.setVisibility(View.GONE);
                holder.layoutTelTitle.setVisibility(View.VISIBLE);

				/*
                 * 处理“查看评价”入口
				 */

                // 评价条数为0或无内容，不显示
                if (TextUtils.isEmpty(mCommentNum) || TextUtils.equals("0", mCommentNum)) {
                    holder.layoutGotoComment.setVisibility(View.GONE);
                } else {
                    holder.layoutGotoComment.setVisibility(View.VISIBLE);
                    // Example: an mCommentNum of "12" puts 12 into the label's %s placeholder.
                    holder.btnGotoComment.setText(String.format("查看评价(%s)", mCommentNum));
                }


                // The connect-rate views show only for "1"; null or any other value hides them.
                if ("1".equals(isShowConnectRate)) {
                    holder.tv_tel_rate_title.setVisibility(View.VISIBLE);
                    holder.tv_tel_rate.setVisibility(View.VISIBLE);
                    holder.tv_tel_rate.setText(connectRate);
                    // The text colour depends on whether connectRate equals this literal. Null or
                    // any other value takes the second colour.
                    if ("暂无".equals(connectRate)) {
                        holder.tv_tel_rate.setTextColor(0xff646464);
                    } else {
                        holder.tv_tel_rate.setTextColor(0xffff0e00);
                    }

                } else {
                    holder.tv_tel_rate_title.setVisibility(View.GONE);
                    holder.tv_tel_rate.setVisibility(View.GONE);
                }
            }
            // 判断标题是否：视频问诊
            else if (itemEntity.isVideoCase()) {
                holder.layoutVideoTitle.setVisibility(View.VISIBLE);
                holder.layoutPrivateDoctorTitle.setVisibility(View.GONE);
                holder.layoutNetTitle.setVisibility(View.GONE);
                holder.layoutTelTitle.setVisibility(View.GONE);
            }
            // 判断标题是否：大分类为私人医生
            else if (itemEntity.isPrivateDoctorCase()) {
                holder.layoutVideoTitle.setVisibility(View.GONE);
                holder.layoutPrivateDoctorTitle.setVisibility(View.VISIBLE);
                holder.layoutNetTitle.setVisibility(View.GONE);
                holder.layoutTelTitle.setVisibility(View.GONE);
            }
            // 其他服务内项
            else {
                // Items matching none of the known cases still start a group, with no heading but
                // with the title line set below.
                holder.layoutVideoTitle.setVisibility(View.GONE);
                holder.layoutPrivateDoctorTitle.setVisibility(View.GONE);
                holder.layoutNetTitle.setVisibility(View.GONE);
                holder.layoutTelTitle.setVisibility(View.GONE);
            }
            // The first row of any group shows the title line and drops the top divider, the
            // reverse of the same-group branch.
            holder.lineTitle.setVisibility(View.VISIBLE);
            holder.lineTopDivider.setVisibility(View.GONE);
        }


        // 设置分割线显示状态
        // 判断分割线是否：与后一项相同（即同一服务内的项）
        if (itemAfterEntity != null && itemEntity.isSameGroup(itemAfterEntity.getServiceDef())) {
            // A row that continues into the next row hides its bottom divider, so a divider is
            // drawn only under a group's last row. In [tel A, tel B, video C], A hides it, while B
            // and C show it.
            holder.lineBottomDivider.setVisibility(View.GONE);
        } else {
            holder.lineBottomDivider.setVisibility(View.VISIBLE);
        }

        // 设置标记
        if (itemEntity.isShowTag()) {
            holder.mTvProductFlag.setText(itemEntity.getProductFlag());
            holder.mTvProductFlag.setVisibility(View.VISIBLE);
        } else {
            holder.mTvProductFlag.setVisibility(View.GONE);
        }

        // 设置是否可选/置灰
        if (itemEntity.isSelectable()) {
            // Selectable items use black for the name and price. Unselectable ones use one shared
            // colour for the name, price and introduction text.
            holder.mTvServiceName.setTextColor(Color.BLACK);
            holder.mTvPrice.setTextColor(Color.BLACK);
            holder.mTvIntroduce.setTextColor(Color.parseColor("#646464"));
        } else {
            holder.mTvServiceName.setTextColor(Color.parseColor("#969696"));
            holder.mTvPrice.setTextColor(Color.parseColor("#969696"));
            holder.mTvIntroduce.setTextColor(Color.parseColor("#969696"));
        }

        // 设置勾勾选中状态
        final boolean isSelected = itemEntity.isSelected();

        // 设置说明
        if (TextUtils.isEmpty(itemEntity.getIntroduce())) {
            // With no introduce text, the description list is shown instead, as one inflated line
            // per entry.
            holder.mTvIntroduce.setVisibility(View.GONE);
            final ArrayList<String> listDesc = itemEntity.getDescList();
            if (listDesc != null && !listDesc.isEmpty()) {
                holder.mLayoutIntroduce.setVisibility(View.VISIBLE);
                // Clearing first stops a recycled row from keeping the previous item's lines.
                holder.mLayoutIntroduce.removeAllViews();
                int size = listDesc.size();
                for (int i = 0; i < size; i++) {
                    final View listItemView = View.inflate(mActivity,
                            R.layout.layout_item_purchase_service_adapter_introduce, null);
                    final TextView tvIntro = (TextView) listItemView.findViewById(R.id.tv_introduce_content);
                    String str = listDesc.get(i);
                    tvIntro.setText(str);
                    // 判断是否可选
                    if (itemEntity.isSelectable()) {
                        // Each line's colour follows the same selectable rule as the row text.
                        tvIntro.setTextColor(0xff646464);
                    } else {
                        tvIntro.setTextColor(0xff969696);
                    }
                    holder.mLayoutIntroduce.addView(listItemView);
                }
                // btnSwitch stays invisible but keeps its layout space. Its listener shows all the
                // lines again and toggles the selection the same way a row click does.
                holder.btnSwitch.setVisibility(View.INVISIBLE);
                // Captured as a final copy so the listener refers to this row's holder.
                final ViewHolder itemHolder = holder;
                holder.btnSwitch.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        // Passes the clicked view and this listener's class and method strings to
                        // MobileDispatcher before doing the click's own work.
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/adapter/PurchaseServiceAdapter$1",
                                "onClick", "onClick(Landroid/view/View;)V");
                        // Hides the button and makes every description line visible.
                        itemHolder.btnSwitch.setVisibility(View.GONE);
                        final int size = itemHolder.mLayoutIntroduce.getChildCount();
                        for (int i = 0; i < size; i++) {
                            final View childView = itemHolder.mLayoutIntroduce.getChildAt(i);
                            childView.setVisibility(View.VISIBLE);
                        }
                        // Only selectable items change selection. initData clears every flag
                        // first, so at most one item stays selected.
                        if (itemEntity.isSelectable()) {
                            initData();
                            if (itemEntity.isSelected()) {
                                itemEntity.setSelected(false);
                            } else {
                                itemEntity.setSelected(true);
                                mActivity.selectService(itemEntity);
                            }
                            // Redraws all rows so that the checkbox of any previously chosen item
                            // clears.
                            notifyDataSetChanged();
                        }
                    }
                });
            } else {
                // With neither introduce text nor a description list, the row shows no
                // description.
                holder.mLayoutIntroduce.setVisibility(View.GONE);
            }
        } else {
            holder.mLayoutIntroduce.setVisibility(View.GONE);
            holder.mTvIntroduce.setVisibility(View.VISIBLE);
            String spanntext = itemEntity.getIntroduce();
            // The introduce text is rendered as HTML, so markup in it is interpreted rather than
            // shown literally.
            holder.mTvIntroduce.setText(Html.fromHtml(spanntext));
            // Set to gone rather than invisible, so the toggle takes no space in this mode.
            holder.btnSwitch.setVisibility(View.GONE);
        }

        // Uses the flag read before the description setup. Clicks change the entity and then
        // redraw through notifyDataSetChanged.
        holder.checkSelected.setChecked(isSelected);
        // A new listener is attached on every bind so it captures this position's itemEntity, not
        // the item a recycled row showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/adapter/PurchaseServiceAdapter$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                // A gray flag of "1" with product type "1" or "2" only shows a message and leaves
                // the selection unchanged. A gray flag of "1" with any other product type, or any
                // gray value other than "1", falls through to selection. Example: isGray "1" with
                // productType "3" selects the item.
                if (StringUtils.isNotEmpty(itemEntity.getIsGray()) && itemEntity.getIsGray().equals("1") && StringUtils.isNotEmpty(itemEntity.getProductType()) && itemEntity.getProductType().equals("1")) {
                    ToastUtil.longShow("此价格仅限新患者使用哦！");
                } else if (StringUtils.isNotEmpty(itemEntity.getIsGray()) && itemEntity.getIsGray().equals("1") && StringUtils.isNotEmpty(itemEntity.getProductType()) && itemEntity.getProductType().equals("2")) {
                    ToastUtil.longShow("此价格仅限老患者使用哦！");
                } else {
                    // Clears all flags, marks this item, tells the activity through selectService
                    // and then redraws, leaving at most one item selected.
                    initData();
                    if (itemEntity.isSelected()) {
                        itemEntity.setSelected(false);
                    } else {
                        itemEntity.setSelected(true);
                        mActivity.selectService(itemEntity);
                    }
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    // 点击评价入口
    private View.OnClickListener onGotoCommentClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            List<Object> list = new ArrayList<>();
            list.add(view);
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/adapter/PurchaseServiceAdapter$3", "onClick",
                    "onClick(Landroid/view/View;)V");
            // Starts from mActivity and mSpaceId only, so the shared listener needs no row state.
            UserEvaluationActivity.startActivity(mActivity, mSpaceId, null);
        }
    };


    /**
     * Resets the selected flag on every entity without redrawing. The callers shown here follow it
     * with notifyDataSetChanged so the change appears.
     */
    public void initData() {
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setSelected(false);
        }
    }

    /**
     * Caches one row's views so recycled rows skip findViewById. It is created once per inflated
     * item layout and stored as that layout's tag.
     */
    private class ViewHolder {

        private View layoutNetTitle;
        private View layoutVideoTitle;
        private View layoutPrivateDoctorTitle;
        private TextView tvReplyRateTitle;
        private TextView tvReplyRate;
        private View layoutTelTitle;
        private View layoutGotoComment;
        private TextView btnGotoComment;
        private View lineTitle;
        private View lineTopDivider;
        private View lineBottomDivider;
        private CheckBox checkSelected;
        private TextView mTvServiceName;
        private LinearLayout mLayoutIntroduce;
        private TextView mTvIntroduce;
        private View btnSwitch;
        private TextView mTvProductFlag;
        private TextView mTvPrice;

        /**
         * The connect-rate title and value, shown in the isTelCase heading when isShowConnectRate
         * is "1".
         */
        private TextView tv_tel_rate_title;
        private TextView tv_tel_rate;

    }

}
