/*
 * Supplies a list view with one row per hot-consultation group, each row showing the group title
 * and up to two of its questions with the question text, doctor details, reply and doctor avatar.
 * getView reuses recycled rows through a ViewHolder stored as the view's tag. It decides from the
 * question count which of the two question panels and the more link to show, and fills them from
 * the first one or two entries. Each panel and the more link get click listeners that report the
 * click to MobileDispatcher and then open a flow detail screen or the consultation list for that
 * group. The list, activity and drug name given to the constructor are kept by reference and read
 * on every bind.
 */
package com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.flow.activity.OtherFlowDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.ConsulListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.entity.MedicineHomePageEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HotConsultAdapter extends BaseAdapter {
    /**
     * May be null, in which case getCount reports zero rows; getItem and getView index it without
     * a null check and rely on it being non-null whenever getCount is above zero.
     */
    private List<MedicineHomePageEntity.ContentBean.MedicineInquireInfoListBean> mData; // 热门咨询数据
    private Activity mActivity;
    private MedicineHomePageEntity mMedicineHomePageEntity;
    /**
     * Passed on to ConsulListActivity when the more link of any row is clicked.
     */
    private String mDrugName;
    public HotConsultAdapter(Activity activity, List<MedicineHomePageEntity.ContentBean.MedicineInquireInfoListBean> data, MedicineHomePageEntity medicineHomePageEntity, String drugName) {
        this.mActivity = activity;
        this.mData = data;
        this.mMedicineHomePageEntity = medicineHomePageEntity;
        this.mDrugName = drugName;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so ids follow list order rather than the data.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // The holder is cached in the new view's tag, so findViewById runs once per row view
            // and not on every bind.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.yp_item_drugyellow_hot_consult, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            // A recycled row may still show panels from its previous item, so both question panels
            // are hidden before the count check sets them again.
            viewHolder.llFirstContent.setVisibility(View.GONE);
            viewHolder.llSecondContent.setVisibility(View.GONE);
        }

        // Final so the click listeners below can capture this position's bean; each bind replaces
        // those listeners, so a recycled row never opens its former item.
        final MedicineHomePageEntity.ContentBean.MedicineInquireInfoListBean bean = mData.get(position);

        viewHolder.tvTitle.setText(isBlank(bean.getTitle()));


        // Panels follow the question count: 0 hides the more link and both panels, 1 shows the
        // more link and the first panel, and 2 or more shows both panels from entries 0 and 1
        // only, so with 3 questions entry 2 is never shown.
        if (bean.getQuestions().size() == 0) {


            viewHolder.llMore.setVisibility(View.GONE);
            viewHolder.llFirstContent.setVisibility(View.GONE);
            viewHolder.llSecondContent.setVisibility(View.GONE);
        } else if (bean.getQuestions().size() == 1) {
            viewHolder.llMore.setVisibility(View.VISIBLE);
            viewHolder.llFirstContent.setVisibility(View.VISIBLE);
            viewHolder.llSecondContent.setVisibility(View.GONE);

            //最新提问的内容信息初始化
            viewHolder.tvTitle.setText(isBlank(bean.getTitle()));
            viewHolder.tvContentTitle.setText(isBlank(bean.getQuestions().get(0).getSmalltitle()));
            // Html.fromHtml renders the label in color #323232, and because the description is
            // appended into the same string, any markup inside the description is rendered as HTML
            // too.
            viewHolder.tvDiseaseContent.setText(Html.fromHtml(new StringBuilder(" <font color=#323232>").append("病情描述：").append("</font>").append(isBlank(bean.getQuestions().get(0).getRepresent()))
                    .toString()));
            // Null name, hospital or faculty values are each passed through isBlank, so they are
            // shown as empty text rather than "null".
            viewHolder.tvDocInfo.setText(isBlank(new StringBuilder().append(isBlank(bean.getQuestions().get(0).getDoctorname())).append("  ")
                    .append(isBlank(bean.getQuestions().get(0).getDoctorhospital())).append("  ").append(isBlank(bean.getQuestions().get(0).getDoctorfaculty())).toString()));
            // isBlank runs before trim(), so a null reply is shown as empty.
            viewHolder.tvDocReplyContent.setText(isBlank(bean.getQuestions().get(0).getReply()).trim());
            // A blank image URL shows the bundled default head at once; otherwise the URL is set
            // as the view's tag and forceOrderLoad gets the same default as its placeholder.
            if (StringUtils.isBlank(bean.getQuestions().get(0).getDoctorimage())) {
                viewHolder.ivDocHead.setImageResource(R.drawable.icon_default_doctor_head);
            } else {
                viewHolder.ivDocHead.setTag(bean.getQuestions().get(0).getDoctorimage());
                HelperFactory.getInstance().getImaghelper().forceOrderLoad(bean.getQuestions().get(0).getDoctorimage(), viewHolder.ivDocHead,
                        R.drawable.icon_default_doctor_head);
            }


        } else if (bean.getQuestions().size() >= 2) {
            viewHolder.llMore.setVisibility(View.VISIBLE);
            viewHolder.llFirstContent.setVisibility(View.VISIBLE);
            viewHolder.llSecondContent.setVisibility(View.VISIBLE);

            viewHolder.tvTitle.setText(isBlank(bean.getTitle()));

            viewHolder.tvContentTitle.setText(isBlank(bean.getQuestions().get(0).getSmalltitle()));
            viewHolder.tvDiseaseContent.setText(Html.fromHtml(new StringBuilder(" <font color=#323232>").append("病情描述：").append("</font>").append(isBlank(bean.getQuestions().get(0).getRepresent()))
                    .toString()));
            // The outer isBlank matters when all three doctor fields are blank: the joined text is
            // then four spaces, which becomes ""; with only a name such as "A" the text stays "A"
            // followed by four spaces.
            viewHolder.tvDocInfo.setText(isBlank(new StringBuilder().append(isBlank(bean.getQuestions().get(0).getDoctorname())).append("  ")
                    .append(isBlank(bean.getQuestions().get(0).getDoctorhospital())).append("  ").append(isBlank(bean.getQuestions().get(0).getDoctorfaculty())).toString()));
            viewHolder.tvDocReplyContent.setText(isBlank(bean.getQuestions().get(0).getReply()).trim());
            if (StringUtils.isBlank(bean.getQuestions().get(0).getDoctorimage())) {
                viewHolder.ivDocHead.setImageResource(R.drawable.icon_default_doctor_head);
            } else {
                viewHolder.ivDocHead.setTag(bean.getQuestions().get(0).getDoctorimage());
                HelperFactory.getInstance().getImaghelper().forceOrderLoad(bean.getQuestions().get(0).getDoctorimage(), viewHolder.ivDocHead,
                        R.drawable.icon_default_doctor_head);
            }


            // Binds the second panel exactly like the first, using entry 1 and the views ending in
            // Two.
            viewHolder.tvContentTitleTwo.setText(isBlank(bean.getQuestions().get(1).getSmalltitle()));
            viewHolder.tvDiseaseContentTwo.setText(Html.fromHtml(new StringBuilder(" <font color=#323232>").append("病情描述：").append("</font>").append(isBlank(bean.getQuestions().get(1).getRepresent()))
                    .toString()));
            viewHolder.tvDocInfoTwo.setText(isBlank(new StringBuilder().append(isBlank(bean.getQuestions().get(1).getDoctorname())).append("  ")
                    .append(isBlank(bean.getQuestions().get(1).getDoctorhospital())).append("  ").append(isBlank(bean.getQuestions().get(1).getDoctorfaculty())).toString()));
            viewHolder.tvDocReplyContentTwo.setText(isBlank(bean.getQuestions().get(1).getReply()).trim());
            if (StringUtils.isBlank(bean.getQuestions().get(1).getDoctorimage())) {
                viewHolder.ivDocHeadTwo.setImageResource(R.drawable.icon_default_doctor_head);
            } else {
                viewHolder.ivDocHeadTwo.setTag(bean.getQuestions().get(1).getDoctorimage());
                HelperFactory.getInstance().getImaghelper().forceOrderLoad(bean.getQuestions().get(1).getDoctorimage(), viewHolder.ivDocHeadTwo,
                        R.drawable.icon_default_doctor_head);
            }

        }





        /**
         * 最新提问点击跳转
         */
        viewHolder.llFirstContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                // The clicked view and strings naming this listener's class, method and signature
                // are passed to MobileDispatcher.monitorListener before any navigation.
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/drugyellowpager/adapter/HotConsultAdapter$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                // The current user's id is turned into a string with "" + so it can be compared
                // with the question's userid; a match opens FlowDetailActivity, otherwise
                // OtherFlowDetailActivity, both with the flow id and an empty third argument.
                if (bean.getQuestions().get(0).getUserid().equals("" + User.newInstance().getUserId())) {
                    FlowDetailActivity.startActivity(mActivity, bean.getQuestions().get(0).getFlowid(), "");

                } else {
                    OtherFlowDetailActivity.startActivity(mActivity, bean.getQuestions().get(0).getFlowid(), "");
                }

            }
        });

        /**
         * 第二个提问点击跳转
         */
        viewHolder.llSecondContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/drugyellowpager/adapter/HotConsultAdapter$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Same owner check as the first panel, applied to entry 1, which exists whenever
                // this panel is visible.
                if (bean.getQuestions().get(1).getUserid().equals("" + User.newInstance().getUserId())) {
                    FlowDetailActivity.startActivity(mActivity, bean.getQuestions().get(1).getFlowid(), "");

                } else {
                    OtherFlowDetailActivity.startActivity(mActivity, bean.getQuestions().get(1).getFlowid(), "");
                }

            }
        });

        /***
         *
         * 点击事件 跳转到该药品所对应该病症下的问答
         */

        viewHolder.llMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/drugyellowpager/adapter/HotConsultAdapter$3", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Opens the consultation list for this group using its title id, title and from
                // value together with the adapter's drug name.
                ConsulListActivity.startActivity(mActivity, bean.getTitleid(), mDrugName, bean.getTitle(), bean.getFrom());
            }
        });
        return convertView;
    }


    /**
     * Holds the views of one row so rebinding skips findViewById; fields ending in Two belong to
     * the second question panel.
     */
    static class ViewHolder {
        public TextView tvTitle, tvDiseaseContent, tvDocInfo, tvDocReplyContent, tvContentTitle,
                tvContentTitleTwo, tvDiseaseContentTwo, tvDocInfoTwo, tvDocReplyContentTwo;
        public ImageView ivDocHead, ivDocHeadTwo;
        public LinearLayout llFirstContent, llSecondContent, llMore;

        public ViewHolder(View v) {
            llFirstContent = (LinearLayout) v.findViewById(R.id.ll_first_content);
            llMore=(LinearLayout)v.findViewById(R.id.ll_more);
            tvTitle = (TextView) v.findViewById(R.id.tv_son_title);
            tvContentTitle = (TextView) v.findViewById(R.id.tv_content_title);
            tvDiseaseContent = (TextView) v.findViewById(R.id.tv_diaease_content);
            ivDocHead = (ImageView) v.findViewById(R.id.iv_mydoctor_head);
            tvDocInfo = (TextView) v.findViewById(R.id.tv_doc_info);
            tvDocReplyContent = (TextView) v.findViewById(R.id.tv_doctor_reply_content);


            llSecondContent = (LinearLayout) v.findViewById(R.id.ll_second_content);
            tvContentTitleTwo = (TextView) v.findViewById(R.id.tv_content_title_two);
            tvDiseaseContentTwo = (TextView) v.findViewById(R.id.tv_diaease_content_two);
            ivDocHeadTwo = (ImageView) v.findViewById(R.id.iv_mydoctor_head_two);
            tvDocInfoTwo = (TextView) v.findViewById(R.id.tv_doc_info_two);
            tvDocReplyContentTwo = (TextView) v.findViewById(R.id.tv_doctor_reply_content_two);

        }
    }

    /**
     * Maps null, empty or whitespace-only strings to "" and returns any other string unchanged, so
     * "  " becomes "" while " a " stays " a ".
     */
    private String isBlank(String s) {
        if (StringUtils.isBlank(s)) {
            return "";
        } else {
            return s;
        }
    }

}
