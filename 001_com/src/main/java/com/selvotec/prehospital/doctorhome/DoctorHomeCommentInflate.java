/*
 * Builds one comment row for each entry in the vote list and appends the rows to the given
 * LinearLayout. initView inflates the row layout and fills a ViewHolder with the row's child
 * views. For each non-null entry it then hands the entry and holder to bindData, which calls small
 * setters for the kind icon, cost, effect/attitude pair, patient label, disease tag, time line and
 * expandable body. Rows are appended in list order and nothing is removed first, so each call to
 * initView adds a full new set of rows. A null entry still gets an inflated but unbound row.
 */
package com.selvotec.prehospital.doctorhome;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.doctorbrand.base.view.BaseExpandableTextView;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 功能：医生主页评论添加
 */
public class DoctorHomeCommentInflate {
    private Context context;
    /**
     * Source entries, read only by initView; they must be non-null when initView runs, because
     * size() is called on the list directly.
     */
    private List<DoctorExInfoEntity.ContentEntity.VotelistEntity> votelistEntityList;
    /**
     * Receives every row. It is also passed as the inflate parent so each row's layout params are
     * resolved against it.
     */
    private LinearLayout parent;

    public DoctorHomeCommentInflate(Context context, List<DoctorExInfoEntity.ContentEntity.VotelistEntity> votelistEntityList, LinearLayout parent) {
        this.context = context;
        this.votelistEntityList = votelistEntityList;
        this.parent = parent;
    }

    /**
     * Compared with getType to pick the thanks icon; any other value, null included, gets the
     * experience icon.
     */
    private final String THANKS = "1";// 锦旗
    /**
     * Compared with getIsIn2Years; only an exact "0" selects the red history time line, and any
     * other value, null included, shows the normal gray time.
     */
    private final String HISTORY = "0";// 历史评论

    /**
     * Holds the looked-up child views of a single row, so the setters need no further findViewById
     * calls; a fresh holder is made per row and is not kept afterwards.
     */
    private class ViewHolder {
        ImageView ivCommentKinds;
        TextView tvNamePatient;
        TextView tvCommentDisease;
        TextView tvCommentEffect;
        TextView tvCommentManner;
        TextView tvTime;
        BaseExpandableTextView expandContent;
        LinearLayout llAttitudeAndManner;
        TextView tvTreatCharge;
    }

    /**
     * 填充页面控件
     */
    public void initView() {
        int commentCount = votelistEntityList.size();

        for (int k = 0; k < commentCount; k++) {
            // attachToRoot is false, so inflate only builds the row with parent-based layout
            // params; the addView below is what actually attaches it.
            View itemCommentView = LayoutInflater.from(context).inflate(R.layout.ptt_item_doctor_home_comment, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.ivCommentKinds = (ImageView) itemCommentView.findViewById(R.id.iv_comment_kinds);
            holder.tvNamePatient = (TextView) itemCommentView.findViewById(R.id.tv_name_patient);
            holder.tvCommentDisease = (TextView) itemCommentView.findViewById(R.id.tv_comment_disease);
            holder.tvCommentEffect = (TextView) itemCommentView.findViewById(R.id.tv_comment_effect);
            holder.tvCommentManner = (TextView) itemCommentView.findViewById(R.id.tv_comment_manner);
            holder.tvTime = (TextView) itemCommentView.findViewById(R.id.tv_time);
            holder.expandContent = (BaseExpandableTextView) itemCommentView.findViewById(R.id.expand_content);
            holder.llAttitudeAndManner = (LinearLayout) itemCommentView.findViewById(R.id.ll_attitude_and_manner);
            holder.tvTreatCharge = (TextView) itemCommentView.findViewById(R.id.tv_treat_charge);

            DoctorExInfoEntity.ContentEntity.VotelistEntity voteListBean = votelistEntityList.get(k);

            // A null entry skips binding, and its row is still added below, showing the layout's
            // default content.
            if (voteListBean != null) {
                bindData(voteListBean, holder);
            }
            parent.addView(itemCommentView);
        }
    }


    private final String TREAT_CHARGE = "治疗费用：";

    /**
     * 数据绑定
     */
    public void bindData(DoctorExInfoEntity.ContentEntity.VotelistEntity voteListBean, ViewHolder holder) {
        // The null check is repeated because bindData is public and may be called without going
        // through initView.
        if (voteListBean != null) {

            // Calling equals on the constant keeps a null type from throwing, and null falls to
            // the experience icon.
            if (THANKS.equals(voteListBean.getType())) {
                holder.ivCommentKinds.setImageResource(R.drawable.ptt_comment_thanks);
            } else {
                holder.ivCommentKinds.setImageResource(R.drawable.ptt_comment_exp);
            }

            // A null cost shows the "治疗费用：" label with nothing after it.
            setTreatCharge(voteListBean.getCost(), holder.tvTreatCharge);

            setAttitudeAndManner(voteListBean.getEffect(), voteListBean.getAttitude(), holder);

            setPatientNameView(voteListBean.getPatient(), voteListBean.getIsIp(), holder);

            // For example, tag "X" gives "疾病：X", while a null, empty or all-space tag shows only
            // the "疾病：" label.
            holder.tvCommentDisease.setText(StringUtils.isBlank(voteListBean.getTag()) ? "疾病：" : "疾病：" + voteListBean.getTag());

            if (HISTORY.equals(voteListBean.getIsIn2Years())) {//无效历史评论
                setHistoryView(holder);
            } else {//正常评论
                setNormalView(voteListBean, holder);
            }

            // Line breaks are stripped before display, so content "a\nb" is shown as "ab"; blank
            // content becomes an empty string.
            holder.expandContent.setText(StringUtils.isBlank(voteListBean.getContent()) ? "" : voteListBean.getContent().replace("\n", ""));

            //展开/收起按钮样式
            holder.expandContent.setOnStateChangeListener(new BaseExpandableTextView.OnStateChangeListener() {
                // Both callbacks log the same Umeng click event and then restyle the toggle
                // button. The open state shows "收起全部" with the close icon, and the closed state
                // shows "展开全部" in black with the open icon.
                @Override
                public void setOpenClickDrawable(TextView button) {
                    UmengUtil.umengClick(context, "docinfocenterpage_votearea1");

                    button.setText("收起全部");
                    button.setTextColor(0xff46a0f0);

                    Drawable nav_up = HelperFactory.getInstance().getContext().getResources().getDrawable(R.drawable.ptt_icon_close);
                    // setCompoundDrawables draws using the drawable's existing bounds, so they are
                    // set to its intrinsic minimum size first; without this the icon would not
                    // appear.
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    button.setCompoundDrawables(null, null, nav_up, null);
                }

                @Override
                public void setCloseClickDrawable(TextView button) {
                    UmengUtil.umengClick(context, "docinfocenterpage_votearea1");

                    button.setText("展开全部");
                    button.setTextColor(Color.BLACK);
                    // The icon is loaded through the context from HelperFactory, not the row's
                    // context, the same way as in the open branch.
                    Drawable nav_up = HelperFactory.getInstance().getContext().getResources().getDrawable(R.drawable.ptt_icon_open);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    button.setCompoundDrawables(null, null, nav_up, null);
                }
            });
        }
    }

    private void setTreatCharge(String cost, TextView tvTreatCharge) {
        // A null cost is shown as an empty value after the label.
        tvTreatCharge.setText(TREAT_CHARGE + StringUtils.defaultString(cost));
    }

    private final int GRAY = 0xff969696;
    /**
     * Compared with isIp to choose the "IP：" prefix instead of "患者：".
     */
    private final String ISIP = "1";//是否是ip

    private void setPatientNameView(String patient, String isIp, ViewHolder holder) {
        // For example, patient "X" with isIp "1" shows "IP：X", and with isIp "0" or null shows
        // "患者：X". A blank patient shows an empty label whatever isIp is.
        if (StringUtils.isBlank(patient)) {
            holder.tvNamePatient.setText("");
        } else {
            if (ISIP.equals(isIp)) {
                holder.tvNamePatient.setText("IP：" + patient);
            } else {
                holder.tvNamePatient.setText("患者：" + patient);
            }
        }
    }

    /**
     * 正常评论
     * @param voteListBean
     * @param holder
     */
    private void setNormalView(DoctorExInfoEntity.ContentEntity.VotelistEntity voteListBean, ViewHolder holder) {
        // The color is set explicitly here because the history branch paints the same view red.
        holder.tvTime.setText(StringUtils.isBlank(voteListBean.getTime()) ? "" : voteListBean.getTime());
        holder.tvTime.setTextColor(GRAY);

    }

    /**
     * 无效历史评论
     * @param holder
     */
    private void setHistoryView(ViewHolder holder) {


        //患者于2年前发表
        holder.tvTime.setText("患者于2年前发表");
        holder.tvTime.setTextColor(Color.RED);
    }

    /**
     * 医术，医德
     *
     * @param skill    医术
     * @param attitude 医德
     */
    private void setAttitudeAndManner(String skill, String attitude, ViewHolder holder) {
        // Visibility rules: when both values are blank, the whole group is hidden; otherwise the
        // group is shown and each child is visible only if its own value is non-blank. For
        // example, effect "好" with a null attitude shows the group and the effect text, while the
        // manner view is gone.
        if (StringUtils.isBlank(skill) && StringUtils.isBlank(attitude)) {
            holder.llAttitudeAndManner.setVisibility(View.GONE);
        } else {
            holder.llAttitudeAndManner.setVisibility(View.VISIBLE);

            if (StringUtils.isBlank(skill)) {
                holder.tvCommentEffect.setVisibility(View.GONE);
            } else {
                holder.tvCommentEffect.setVisibility(View.VISIBLE);
                holder.tvCommentEffect.setText(skill);
            }

            if (StringUtils.isBlank(attitude)) {
                holder.tvCommentManner.setVisibility(View.GONE);
            } else {
                holder.tvCommentManner.setVisibility(View.VISIBLE);
                holder.tvCommentManner.setText(attitude);
            }
        }
    }

}
