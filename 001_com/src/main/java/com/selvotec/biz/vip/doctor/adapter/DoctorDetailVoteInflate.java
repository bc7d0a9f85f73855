/*
 * Builds one row view per vote entry into the given LinearLayout and fills each row with the
 * letter-type icon, treatment cost, effect and attitude, patient name, disease, time and
 * expandable content text. initView clears the parent, inflates each row, and collects the row's
 * child views into a ViewHolder. It hands each non-null entry to bindData, which splits the work
 * across small private setters. A row is added even when its entry is null; that row then keeps
 * whatever the layout itself shows. Both the list and the parent passed to the constructor are
 * dereferenced without checks, so neither may be null.
 */
package com.selvotec.biz.vip.doctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.reservation.vip.doctor.entity.DoctorDetailCommentAndVoteEntity.VoteInfo.Votelist;
import com.selvotec.ptt.doctorbrand.base.view.BaseExpandableTextView;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 条目填充
 */
public class DoctorDetailVoteInflate {
    private Context context;
    private List<Votelist> votelistEntityList;
    private LinearLayout parent;

    /**
     * These flags are compared as constant.equals(field), so a null field never matches and falls
     * into the else branch.
     */
    private final String THANKS = "1";
    private final String HISTORY = "0";
    private final String ISIP = "1";
    /**
     * Opaque ARGB gray used for the time text of entries within two years; the history case uses
     * red instead.
     */
    private final int GRAY = 0xff969696;
    private final String TREAT_CHARGE = "治疗费用：";

    public DoctorDetailVoteInflate(Context context, List<Votelist> votelistEntityList, LinearLayout parent) {
        this.context = context;
        this.votelistEntityList = votelistEntityList;
        this.parent = parent;
    }

    public void initView() {
        int size = votelistEntityList.size();
        // The old rows are dropped first, so calling initView again rebuilds the list rather than
        // appending duplicate rows.
        parent.removeAllViews();
        for (int i = 0; i < size; i++) {
            // Passing the parent with attachToRoot false applies the parent's layout params to the
            // row; the row is then attached explicitly by addView below.
            View view = LayoutInflater.from(context).inflate(R.layout.biz_vip_detail_item_doctor_vote, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.ivCommentKinds = (ImageView) view.findViewById(R.id.iv_comment_kinds);

            holder.tvNamePatient = (TextView) view.findViewById(R.id.tv_name_patient);
            holder.tvCommentDisease = (TextView) view.findViewById(R.id.tv_comment_disease);
            holder.tvCommentEffect = (TextView) view.findViewById(R.id.tv_comment_effect);
            holder.tvCommentManner = (TextView) view.findViewById(R.id.tv_comment_manner);
            holder.tvTime = (TextView) view.findViewById(R.id.tv_time);
            holder.expandContent = (BaseExpandableTextView) view.findViewById(R.id.expand_content);
            holder.llAttitudeAndManner = (LinearLayout) view.findViewById(R.id.ll_attitude_and_manner);
            holder.tvTreatCharge = (TextView) view.findViewById(R.id.tv_treat_charge);
            // A null entry skips binding but still gets its inflated row added.
            Votelist votelistEntity = votelistEntityList.get(i);
            if (votelistEntity != null) {
                bindData(votelistEntity, holder);
            }
            parent.addView(view);
        }
    }

    /**
     * 设置条目的数据
     *
     * @param votelistEntity
     */
    public void bindData(Votelist votelistEntity, ViewHolder holder) {
        // The null check is repeated because bindData is public and may be called without going
        // through initView.
        if (votelistEntity != null) {
            // 1)获取是感谢信还是投诉信
            if (THANKS.equals(votelistEntity.type)) {
                holder.ivCommentKinds.setImageResource(R.drawable.ptt_comment_thanks);
            } else {
                holder.ivCommentKinds.setImageResource(R.drawable.ptt_comment_exp);
            }

            // 2)设置治疗费用
            setTreatCharge(votelistEntity.cost, holder.tvTreatCharge);
            // 3)设置疗效和态度
            setAttitudeAndManner(votelistEntity.effect, votelistEntity.attitude, holder);
            // 4)设置患者名
            setPatientNameView(votelistEntity.patient, votelistEntity.isIp, holder);
            // 5)设置疾病
            holder.tvCommentDisease.setText(StringUtils.isBlank(votelistEntity.tag) ? "疾病：" : "疾病："
                    + votelistEntity.tag);
            // 6)判断是否是2年前
            if (HISTORY.equals(votelistEntity.isIn2Years)) {
                setHistoryView(holder);
            } else { // 是两年内
                setNormalView(votelistEntity, holder);//普通情况

            }
            //投票内容
            holder.expandContent.setText(StringUtils.isBlank(votelistEntity.content) ? ""
                    : votelistEntity.content.replace("\n", ""));
            // 7)设置可伸缩文本view
            holder.expandContent.setOnStateChangeListener(new BaseExpandableTextView.OnStateChangeListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void setCloseClickDrawable(View button) {
                    TextView btn = (TextView) button;
                    btn.setText("展开全部");
                    btn.setTextColor(Color.BLACK);
                    // Resources come from the HelperFactory context, not from the context given to
                    // the constructor.
                    Drawable nav_up = HelperFactory.getInstance().getContext().getResources()
                            .getDrawable(R.drawable.ptt_icon_open);
                    // setCompoundDrawables draws nothing without bounds, so the icon is sized here
                    // to its minimum width and height before being placed at the right.
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    btn.setCompoundDrawables(null, null, nav_up, null);
                }

                @SuppressWarnings("deprecation")
                @Override
                public void setOpenClickDrawable(View button) {
                    TextView btn = (TextView) button;
                    btn.setText("收起全部");
                    btn.setTextColor(0xff46a0f0);
                    Drawable nav_up = HelperFactory.getInstance().getContext().getResources()
                            .getDrawable(R.drawable.ptt_icon_close);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    btn.setCompoundDrawables(null, null, nav_up, null);
                }
            });
        }
    }

    /**
     * 设置治疗费用
     *
     * @param cost
     * @param tvTreatCharge
     */
    private void setTreatCharge(String cost, TextView tvTreatCharge) {
        // A blank cost shows the label alone.
        tvTreatCharge.setText(StringUtils.isBlank(cost) ? TREAT_CHARGE : TREAT_CHARGE + cost);
    }

    /**
     * 设置患者名
     *
     * @param patientName
     * @param isIp
     * @param holder
     */
    private void setPatientNameView(String patientName, String isIp, ViewHolder holder) {
        // A blank name clears the text entirely, so neither prefix appears.
        if (StringUtils.isBlank(patientName)) {
            holder.tvNamePatient.setText("");
        } else {
            // Only isIp equal to "1" gets the "IP：" prefix; anything else, null included, gets
            // "患者：".
            if (ISIP.equals(isIp)) {
                holder.tvNamePatient.setText("IP：" + patientName);
            } else {
                holder.tvNamePatient.setText("患者：" + patientName);
            }
        }
    }

    /**
     * 设置标准时间
     *
     * @param votelistEntity
     * @param holder
     */
    private void setNormalView(Votelist votelistEntity, ViewHolder holder) {
        // The color is set here as well as in the history branch so each branch fully decides the
        // time view's look.
        holder.tvTime.setText((StringUtils.isBlank(votelistEntity.time) ? "" : votelistEntity.time));
        holder.tvTime.setTextColor(GRAY);
    }

    /**
     * 设置2年前时间
     *
     * @param holder
     */
    private void setHistoryView(ViewHolder holder) {
        holder.tvTime.setText("患者于2年前发表");
        holder.tvTime.setTextColor(Color.RED);
    }

    /**
     * 设置疗效和态度
     *
     * @param effect
     * @param attitude
     * @param holder
     */
    private void setAttitudeAndManner(String effect, String attitude, ViewHolder holder) {
        // The container is hidden only when both values are blank; otherwise each text is shown or
        // hidden on its own. For example, effect "好" with a blank attitude shows the container and
        // the effect text, and hides the manner text.
        if (StringUtils.isBlank(effect) && StringUtils.isBlank(attitude)) {
            holder.llAttitudeAndManner.setVisibility(View.GONE);
        } else {
            holder.llAttitudeAndManner.setVisibility(View.VISIBLE);
            if (StringUtils.isBlank(effect)) {
                holder.tvCommentEffect.setVisibility(View.GONE);
            } else {
                holder.tvCommentEffect.setVisibility(View.VISIBLE);
                holder.tvCommentEffect.setText(effect);
            }
            if (StringUtils.isBlank(attitude)) {
                holder.tvCommentManner.setVisibility(View.GONE);
            } else {
                holder.tvCommentManner.setVisibility(View.VISIBLE);
                holder.tvCommentManner.setText(attitude);
            }
        }
    }

    /**
     * The holder lives only for one initView iteration; it is not stored as a view tag.
     */
    private class ViewHolder {
        ImageView ivCommentKinds;// 感谢信or投诉信
        TextView tvNamePatient;// 患者姓名
        TextView tvCommentDisease;// 疾病
        TextView tvCommentEffect;// 疗效
        TextView tvCommentManner;// 态度
        TextView tvTime;// 时间
        BaseExpandableTextView expandContent;// 投票内容
        LinearLayout llAttitudeAndManner;// 疗效和态度
        TextView tvTreatCharge; // 治疗费用
    }
}
