/*
 * Builds one comment row per entry in the supplied list and appends each row to the parent
 * LinearLayout, all inside initView. Each row holds a folded layout and an unfolded layout.
 * bindData fills both from the same entry and shows whichever one the entry's folded flag selects.
 * The click listeners swap the two layouts and write the flag back to the entry, so the entry
 * carries the row's fold state. For vote-type rows, pre-draw listeners measure three single-line
 * text views and mark the entry foldable once any of those texts is wider than its view.
 */
package com.selvotec.ptt.doctorbrand.comment.helper;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.prehospital.doctorhome.DoctorExInfoEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 医生主页诊疗评价列表转化数据帮助类
 *
 */
public class CommentDoctorHomeHelper {
    /**
     * Container that every inflated row is attached to. It is also passed to inflate, so each
     * row's layout params come from it.
     */
    private LinearLayout parent;
    /**
     * Rows are built in list order, one per element. A null element still produces an inflated
     * row, but that row is left unbound.
     */
    private List<DoctorExInfoEntity.ContentEntity.VotelistEntity> votelistEntityList;
    /**
     * Type codes compared against getType(). getContent picks the content template by them, and
     * bindData sends only VOTE rows through the width measurement.
     */
    public final static String EXPERIENCE = "0";//诊疗体验
    public final static String THANKS = "1";//感谢信
    public final static String VOTE = "2";//有投票登记表
    /**
     * Compared with getIsIp(). A match selects the inpatient-style name prefix in getPatientName.
     */
    private final String ISIP = "1";//表示为住院

    private Context mContext;
    /**
     * Overwritten by each bindData call and read only inside that call, so after initView it holds
     * the last bound entry's type.
     */
    private String type;

    /**
     * Stores references only. Nothing is inflated or added until initView is called.
     */
    public CommentDoctorHomeHelper(Context context, List<DoctorExInfoEntity.ContentEntity.VotelistEntity> votelistEntityList, LinearLayout parent) {
        mContext = context;
        this.votelistEntityList = votelistEntityList;
        this.parent = parent;
    }

    /**
     * 初始化view
     */
    public void initView() {
        // The size is read once, so the list must be non-null and must not change while rows are
        // being added.
        int size = votelistEntityList.size();
        for (int i = 0; i < size; i++) {
            // attachToRoot is false, so inflate returns the row itself. findViews searches that
            // row, and addView attaches it only after binding.
            View view = LayoutInflater.from(mContext).inflate(R.layout.brand_item_comment_doctor_home, parent, false);
            // Each row gets a new holder. Its click listeners and pre-draw callbacks capture the
            // holder, so it lives as long as the row does.
            ViewHolder holder = new ViewHolder();
            findViews(view, holder);
            final DoctorExInfoEntity.ContentEntity.VotelistEntity contentEntity = votelistEntityList.get(i);
            // A null entry leaves the row with the layout's own contents and no click handling,
            // but the row is still added to the parent.
            if (contentEntity != null) {
                bindData(contentEntity, holder);
                setClickListener(contentEntity, holder);
            }
            parent.addView(view);
        }
    }

    /**
     * Looks up every child once and keeps it in the holder. A missing id leaves a null field,
     * which the later setText or setVisibility calls would dereference.
     */
    private void findViews(View view, ViewHolder holder) {
        holder.mIvFoldicon = (ImageView) view.findViewById(R.id.iv_foldicon);
        holder.mIvFoldiconUnfold = (ImageView) view.findViewById(R.id.iv_foldicon_unfold);
        holder.mTvCommentDisease = (TextView) view.findViewById(R.id.tv_comment_disease);
        holder.mTvCommentDiseaseUnfold = (TextView) view.findViewById(R.id.tv_comment_disease_unfold);
        holder.mTvPurpose = (TextView) view.findViewById(R.id.tv_purpose);
        holder.mTvPurposeUnfold = (TextView) view.findViewById(R.id.tv_purpose_unfold);
        holder.mTvRemedy = (TextView) view.findViewById(R.id.tv_remedy);
        holder.mTvRemedyUnfold = (TextView) view.findViewById(R.id.tv_remedy_unfold);

        holder.mTvCommentEffect = (TextView) view.findViewById(R.id.tv_comment_effect);
        holder.mTvCommentEffectUnfold = (TextView) view.findViewById(R.id.tv_comment_effect_unfold);

        holder.mTvCommentAttitude = (TextView) view.findViewById(R.id.tv_comment_attitude);
        holder.mTvCommentAttitudeUnfold = (TextView) view.findViewById(R.id.tv_comment_attitude_unfold);

        holder.mTvTreatementExperence = (TextView) view.findViewById(R.id.tv_treatement_experence);
        holder.mTvTreatementExperenceUnfold = (TextView) view.findViewById(R.id.tv_treatement_experence_unfold);

        holder.mTvCommentTime = (TextView) view.findViewById(R.id.tv_comment_time);
        holder.mTvCommentTimeUnfold = (TextView) view.findViewById(R.id.tv_comment_time_unfold);

        holder.mTvPatientName = (TextView) view.findViewById(R.id.tv_patient_name);
        holder.mTvPatientNameUnfold = (TextView) view.findViewById(R.id.tv_patient_name_unfold);

        holder.mTvReasonUnfold = (TextView) view.findViewById(R.id.tv_reason_unfold);
        holder.mTvApproachUnfold = (TextView) view.findViewById(R.id.tv_approach_unfold);
        holder.mTvConditionUnfold = (TextView) view.findViewById(R.id.tv_condition_unfold);
        holder.mTvCostUnfold = (TextView) view.findViewById(R.id.tv_cost_unfold);


        holder.mLayoutCommentFold = (LinearLayout) view.findViewById(R.id.layout_comment_fold);
        holder.mLayoutCommentUnfold = (LinearLayout) view.findViewById(R.id.layout_comment_unfold);
        holder.mLayoutBottomUnfold = (LinearLayout) view.findViewById(R.id.layout_bottom_unfold);
        holder.mLlAttitudeAndManner = (LinearLayout) view.findViewById(R.id.ll_attitude_and_manner);
        holder.mLlAttitudeAndMannerUnfold = (LinearLayout) view.findViewById(R.id.ll_attitude_and_manner_unfold);
    }

    /**
     * 绑定数据
     *
     * @param contentEntity
     * @param holder
     */
    private void bindData(DoctorExInfoEntity.ContentEntity.VotelistEntity contentEntity, ViewHolder holder) {

        if (contentEntity != null) {
            // type must be non-null, because equals is called on it directly and again in
            // getContent.
            type = contentEntity.getType();
            //此处判断布局是否可以折叠

            if (type.equals(VOTE)) {
                // Vote rows never show the expandable bottom section.
                holder.mLayoutBottomUnfold.setVisibility(View.GONE);

                // isCouldFold runs before this row is drawn, so the row starts unfoldable; its
                // listeners give back the fold icon once they see this row's own text run past one line.
                if (!isCouldFold(contentEntity, holder)) {
                    // Clearing the flag makes taps on the folded layout do nothing until a
                    // pre-draw listener measures an overflow and sets it again.
                    contentEntity.setIsCanFold(false);
                    holder.mIvFoldicon.setVisibility(View.GONE);
                }

            } else {
                // Other types always show the fold icon and the bottom section. Their isCanFold
                // value is left as the entry already has it, and that value decides whether
                // tapping the folded layout expands the row.
                holder.mIvFoldicon.setVisibility(View.VISIBLE);
                holder.mLayoutBottomUnfold.setVisibility(View.VISIBLE);
            }


            //此处判断布局是否已经折叠
            if (contentEntity.isFolded()) {
                // Exactly one of the two layouts is visible. Because the choice comes from the
                // entry, a row rebuilt from the same entry reopens in its last state.
                holder.mLayoutCommentFold.setVisibility(View.VISIBLE);
                holder.mLayoutCommentUnfold.setVisibility(View.GONE);
            } else {
                holder.mLayoutCommentFold.setVisibility(View.GONE);
                holder.mLayoutCommentUnfold.setVisibility(View.VISIBLE);
            }

            //设置态度和环境显示方式
            setAttitudeAndEffect(contentEntity, holder);

            //设置折叠布局的数据
            bindDataForFoldLayout(contentEntity, holder);
            //设置展开布局的数据
            bindDataForunFoldLayout(contentEntity, holder);
        }

    }

    /**
     * 设置态度和环境的布局显示方式
     *
     * @param contentEntity
     * @param holder
     */
    private void setAttitudeAndEffect(DoctorExInfoEntity.ContentEntity.VotelistEntity contentEntity, ViewHolder holder) {
        // Both values must be non-blank for the attitude and effect block to show, in both
        // layouts. For example, attitude "good" with effect " " hides the block in both.
        String attitude = contentEntity.getAttitude();
        String ettect = contentEntity.getEffect();
        if (!StringUtils.isBlank(attitude) && !StringUtils.isBlank(ettect)) {
            holder.mLlAttitudeAndManner.setVisibility(View.VISIBLE);
            holder.mLlAttitudeAndMannerUnfold.setVisibility(View.VISIBLE);
        } else {
            holder.mLlAttitudeAndManner.setVisibility(View.GONE);
            holder.mLlAttitudeAndMannerUnfold.setVisibility(View.GONE);
        }
    }

    /**
     * 折叠布局绑定数据
     *
     * @param contentEntity
     * @param holder
     */

    private void bindDataForFoldLayout(DoctorExInfoEntity.ContentEntity.VotelistEntity contentEntity, ViewHolder holder) {
        // The folded layout gets the short fields. Each labelled field is formatted through a
        // string resource that takes the raw value as its argument.
        holder.mTvCommentDisease.setText(mContext.getString(R.string.brand_comment_list_disease_tag, contentEntity.getTag()));
        holder.mTvPurpose.setText(mContext.getString(R.string.brand_comment_list_treatment_purpose, contentEntity.getPurpose()));
        // For non-experience and non-thanks types, this shows a fixed text, and the entry's
        // content is not used.
        holder.mTvTreatementExperence.setText(getContent(contentEntity));
        holder.mTvRemedy.setText(mContext.getString(R.string.brand_comment_list_treatment_method, contentEntity.getRemedy()));
        holder.mTvCommentAttitude.setText(contentEntity.getAttitude());
        holder.mTvCommentEffect.setText(contentEntity.getEffect());
        holder.mTvPatientName.setText(getPatientName(contentEntity));
        holder.mTvCommentTime.setText(contentEntity.getTime());
    }

    /**
     * 展开布局绑定数据
     *
     * @param contentEntity
     * @param holder
     */
    private void bindDataForunFoldLayout(DoctorExInfoEntity.ContentEntity.VotelistEntity contentEntity, ViewHolder holder) {
        // Sets the same fields as the folded layout, plus reason, approach, condition and cost,
        // which have views only in the unfolded layout.
        holder.mTvCommentDiseaseUnfold.setText(mContext.getString(R.string.brand_comment_list_disease_tag, contentEntity.getTag()));
        holder.mTvPurposeUnfold.setText(mContext.getString(R.string.brand_comment_list_treatment_purpose, contentEntity.getPurpose()));
        holder.mTvTreatementExperenceUnfold.setText(getContent(contentEntity));
        holder.mTvRemedyUnfold.setText(mContext.getString(R.string.brand_comment_list_treatment_method, contentEntity.getRemedy()));
        holder.mTvCommentAttitudeUnfold.setText(contentEntity.getAttitude());
        holder.mTvCommentEffectUnfold.setText(contentEntity.getEffect());
        holder.mTvPatientNameUnfold.setText(getPatientName(contentEntity));
        holder.mTvCommentTimeUnfold.setText(contentEntity.getTime());
        holder.mTvReasonUnfold.setText(mContext.getString(R.string.brand_comment_list_reason, contentEntity.getReason()));
        holder.mTvApproachUnfold.setText(mContext.getString(R.string.brand_comment_list_approach, contentEntity.getApproach()));
        holder.mTvConditionUnfold.setText(mContext.getString(R.string.brand_comment_list_disease_condition, contentEntity.getIllCondition()));
        holder.mTvCostUnfold.setText(mContext.getString(R.string.brand_comment_list_treatment_price, contentEntity.getCost()));

    }

    /**
     * 设置点击监听
     *
     * @param contentEntity
     * @param holder
     */
    private void setClickListener(final DoctorExInfoEntity.ContentEntity.VotelistEntity contentEntity, final ViewHolder holder) {
        // Tapping the folded layout expands the row only when the entry is foldable. Otherwise the
        // tap is reported and nothing changes.
        holder.mLayoutCommentFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Passes the tapped view, this listener's class path and its method descriptor to
                // MobileDispatcher before the fold handling runs.
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/doctorbrand/comment/helper/CommentDoctorHomeHelper$1", "onClick", "onClick(Landroid/view/View;)V");
                if (contentEntity.isCanFold()) {
                    holder.mLayoutCommentFold.setVisibility(View.GONE);
                    holder.mLayoutCommentUnfold.setVisibility(View.VISIBLE);
                    contentEntity.setIsFolded(false);
                }

            }
        });

        // Tapping the unfolded layout always folds the row, with no isCanFold check. A
        // non-foldable row can therefore be folded but not expanded again by a tap.
        holder.mLayoutCommentUnfold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/doctorbrand/comment/helper/CommentDoctorHomeHelper$2", "onClick", "onClick(Landroid/view/View;)V");
                holder.mLayoutCommentFold.setVisibility(View.VISIBLE);
                holder.mLayoutCommentUnfold.setVisibility(View.GONE);
                contentEntity.setIsFolded(true);
            }
        });
    }

    /**
     * 获取患者姓名
     *
     * @param contentEntity
     * @return
     */
    private String getPatientName(DoctorExInfoEntity.ContentEntity.VotelistEntity contentEntity) {
        String patientName = contentEntity.getPatient();
        // A blank name gives an empty string. Otherwise, an isIp value equal to ISIP picks the
        // inpatient prefix resource, and any other value, including null, picks the patient
        // prefix.
        return StringUtils.isBlank(patientName) ? "" : ISIP.equals(contentEntity.getIsIp()) ? mContext.getString(R.string.brand_common_patient_name_prefix_ip, patientName) : mContext.getString(R.string.brand_common_patient_name_prefix_patient, patientName);
    }

    /**
     * 处理具体内容
     *
     * @param contentEntity
     * @return
     */
    private String getContent(DoctorExInfoEntity.ContentEntity.VotelistEntity contentEntity) {
        String type = contentEntity.getType();
        String votelist = contentEntity.getContent();
        // EXPERIENCE and THANKS wrap the content in their own templates. Any other type, VOTE
        // included, gets the fixed vote string.
        return type.equals(EXPERIENCE) ? mContext.getString(R.string.brand_comment_list_experience, votelist) : type.equals(THANKS) ? mContext.getString(R.string.brand_comment_list_thanks, votelist) : mContext.getString(R.string.brand_comment_list_vote);
    }

    /**
     * 判断折叠是否生效
     *
     * @return
     */
    private boolean isCouldFold(final DoctorExInfoEntity.ContentEntity.VotelistEntity contentEntity, final ViewHolder holder) {
        // The text and the view width are both read in onPreDraw, once bindData has set this
        // row's text and the row is laid out.
        ViewTreeObserver vto1 = holder.mTvCommentDisease.getViewTreeObserver();
        // Each of the three text views gets its own observer and paint. The checks run
        // independently, and any single overflow makes the row foldable.
        final TextPaint mTextPaint1 = holder.mTvCommentDisease.getPaint();
        // These listeners are never removed and return true, so they run before every draw for the
        // life of the view tree and keep setting this row's flags.
        vto1.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int tvDiseaseWidth = holder.mTvCommentDisease.getWidth();
                // measureText gives the width of the whole string laid out on one line, truncated
                // to int. For example, 310.6px of text in a 300px view gives 310 > 300, so the
                // text counts as overflowing.
                int diseaseStrWidth = (int) mTextPaint1.measureText(holder.mTvCommentDisease.getText().toString());//获取字符串宽度，以像素为单位
                // The flag is set when the rendered text is wider than the view, i.e. it would
                // need more than one line; the row can then fold and shows its icon.
                if (tvDiseaseWidth < diseaseStrWidth) {
                    // These flags are only ever set to true, never reset. A row once marked
                    // foldable stays foldable even if its view later becomes wider.
                    holder.diseaseMorethanOneLine = true;
                    contentEntity.setIsCanFold(true);
                    holder.mIvFoldicon.setVisibility(View.VISIBLE);
                }
                // Returning true lets the pending draw go ahead.
                return true;
            }
        });

        // Same one-line overflow check as above, applied to the purpose text.
        ViewTreeObserver vto2 = holder.mTvPurpose.getViewTreeObserver();
        final TextPaint mTextPaint2 = holder.mTvPurpose.getPaint();
        vto2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int tvPurposeWidth = holder.mTvPurpose.getWidth();
                int purposeStrWidth = (int) mTextPaint2.measureText(holder.mTvPurpose.getText().toString());//获取字符串宽度，以像素为单位
                if (tvPurposeWidth < purposeStrWidth) {
                    holder.purposeMorethanOneLine = true;
                    contentEntity.setIsCanFold(true);
                    holder.mIvFoldicon.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });

        // Same overflow check, applied to the remedy text.
        ViewTreeObserver vto3 = holder.mTvRemedy.getViewTreeObserver();
        final TextPaint mTextPaint3 = holder.mTvRemedy.getPaint();
        vto3.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int tvRemedyWidth = holder.mTvRemedy.getWidth();
                int remedyStrWidth = (int) mTextPaint3.measureText(holder.mTvRemedy.getText().toString());//获取字符串宽度，以像素为单位
                if (tvRemedyWidth < remedyStrWidth) {
                    holder.remedyMorethanOneLine = true;
                    contentEntity.setIsCanFold(true);
                    holder.mIvFoldicon.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });

        // This is read right after the listeners are registered, before any of them has run for
        // this row, so a new row is not foldable yet.
        return holder.diseaseMorethanOneLine || holder.purposeMorethanOneLine || holder.remedyMorethanOneLine;
    }

    /**
     * 持有者
     */
    public class ViewHolder {
        //三个textview文案是否超过一行
        boolean diseaseMorethanOneLine = false;
        /**
         * Written only by the pre-draw listeners and combined by isCouldFold's return. All three
         * start false in each new holder.
         */
        boolean purposeMorethanOneLine = false;
        boolean remedyMorethanOneLine = false;

        /**
         * bindData and the pre-draw listeners change the visibility of mIvFoldicon.
         * mIvFoldiconUnfold is looked up but never changed in this class.
         */
        ImageView mIvFoldicon;//向下的图标
        ImageView mIvFoldiconUnfold;//向上的图标

        TextView mTvCommentDisease;//疾病
        TextView mTvCommentDiseaseUnfold;

        TextView mTvPurpose;//目的
        TextView mTvPurposeUnfold;

        TextView mTvRemedy;//疗法
        TextView mTvRemedyUnfold;

        TextView mTvTreatementExperence;//诊疗体验
        TextView mTvTreatementExperenceUnfold;

        TextView mTvCommentAttitude;
        TextView mTvCommentAttitudeUnfold;

        TextView mTvCommentEffect;
        TextView mTvCommentEffectUnfold;

        TextView mTvCommentTime;//日期
        TextView mTvCommentTimeUnfold;

        TextView mTvPatientName;//患者
        TextView mTvPatientNameUnfold;

        TextView mTvReasonUnfold;//患病原因
        TextView mTvApproachUnfold;//就诊途径
        TextView mTvConditionUnfold;//病情
        TextView mTvCostUnfold;//费用

        /**
         * These two containers are the tap targets. bindData and the listeners keep one of them
         * visible and the other gone.
         */
        LinearLayout mLayoutCommentFold;//折叠
        LinearLayout mLayoutCommentUnfold;//展开
        LinearLayout mLayoutBottomUnfold;//拓展层
        LinearLayout mLlAttitudeAndManner;//态度环境
        LinearLayout mLlAttitudeAndMannerUnfold;//态度环境（展开）
    }
}
