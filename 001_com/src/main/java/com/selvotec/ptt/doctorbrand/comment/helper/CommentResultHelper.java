/*
 * Static formatters for a comment-result screen. They read fields from a
 * CommentResultEntity.ContentEntity and get string resources through the context held by
 * HelperFactory. The get methods return a field, or a no-input placeholder when it is blank;
 * status instead falls back to an empty string. The set methods put a value, or the placeholder,
 * into a labelled string resource. They pass the result through getStyle, which turns everything
 * after the first full-width colon black, and then set it on the given TextView.
 */
package com.selvotec.ptt.doctorbrand.comment.helper;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentResultEntity;

import org.apache.commons.lang.StringUtils;

/**
 * 诊疗评价结果页
 *
 */
public class CommentResultHelper {
    /**
     * Compared literally with the cost string. "0.00" counts as no cost, but "0" or "0.0" are
     * shown as amounts.
     */
    private static final String ZERO = "0.00";

    public static String getCost(CommentResultEntity.ContentEntity entity) {
        // Cost "120.50" goes through the currency resource. A blank cost or exactly "0.00" gives
        // the no-input text.
        return (!StringUtils.isBlank(entity.getCost()) && !ZERO.equals(entity.getCost())) ? HelperFactory.getInstance().getContext().getString(R.string.brand_common_yuan, entity.getCost()) : HelperFactory.getInstance().getContext().getString(R.string.brand_comment_result_no_input);
    }

    public static String getSkill(CommentResultEntity.ContentEntity entity) {
        // A whitespace-only skill counts as blank and shows the placeholder.
        return StringUtils.isBlank(entity.getSkill()) ? HelperFactory.getInstance().getContext().getString(R.string.brand_comment_result_no_input) : entity.getSkill();
    }

    public static String getContent(CommentResultEntity.ContentEntity entity) {
        return StringUtils.isBlank(entity.getContent()) ? HelperFactory.getInstance().getContext().getString(R.string.brand_comment_result_no_input) : entity.getContent();
    }

    public static String getStatus(CommentResultEntity.ContentEntity entity) {
        // A blank status becomes an empty string rather than the no-input text used by the other
        // getters.
        return StringUtils.isBlank(entity.getStatus()) ? "" : entity.getStatus();
    }

    public static String getAttitude(CommentResultEntity.ContentEntity entity) {
        return StringUtils.isBlank(entity.getAttitude()) ? HelperFactory.getInstance().getContext().getString(R.string.brand_comment_result_no_input) : entity.getAttitude();
    }

    /**
     * 设置疗法   疗法：中药   黑体
     *
     * @param entity
     * @param tvRemedy
     */
    public static void setRemedy(CommentResultEntity.ContentEntity entity, TextView tvRemedy) {
        String content = entity.getRemedy();
        // A blank value is replaced before formatting, so the label always appears and only the
        // part after it changes.
        content = StringUtils.isBlank(content) ? HelperFactory.getInstance().getContext().getString(R.string.brand_comment_result_no_input) : content;
        String remedy = HelperFactory.getInstance().getContext().getString(R.string.brand_comment_result_treatment_method, content);
        SpannableStringBuilder sb = getStyle(remedy);
        tvRemedy.setText(sb);
    }

    /**
     * 设置疾病  疾病：脑萎缩    黑体
     *
     * @param entity
     * @param tvDisease
     */
    public static void setTag(CommentResultEntity.ContentEntity entity, TextView tvDisease) {
        String content = entity.getTag();
        content = StringUtils.isBlank(content) ? HelperFactory.getInstance().getContext().getString(R.string.brand_comment_result_no_input) : content;
        // The disease label resource is filled with the tag value and then styled like the other
        // labels.
        String tag = HelperFactory.getInstance().getContext().getString(R.string.brand_comment_result_disease, content);
        SpannableStringBuilder sb = getStyle(tag);
        tvDisease.setText(sb);
    }

    /**
     * 设置目的  目的：美白效果    黑体
     *
     * @param entity
     * @param tvPurpose
     */
    public static void setPurpose(CommentResultEntity.ContentEntity entity, TextView tvPurpose) {
        String content = entity.getPurpose();
        content = StringUtils.isBlank(content) ? HelperFactory.getInstance().getContext().getString(R.string.brand_comment_result_no_input) : content;
        String purpose = HelperFactory.getInstance().getContext().getString(R.string.brand_comment_result_treatment_purpose, content);
        SpannableStringBuilder sb = getStyle(purpose);
        tvPurpose.setText(sb);
    }

    /**
     * Follows the same placeholder, label and styling steps as setRemedy, using the
     * disease-condition label resource.
     */
    public static void setIllCondition(CommentResultEntity.ContentEntity entity, TextView tvIllCondition) {
        String content = entity.getIllCondition();
        content = StringUtils.isBlank(content) ? HelperFactory.getInstance().getContext().getString(R.string.brand_comment_result_no_input) : content;
        String condition = HelperFactory.getInstance().getContext().getString(R.string.brand_comment_result_disease_condition, content);
        SpannableStringBuilder sb = getStyle(condition);
        tvIllCondition.setText(sb);
    }

    /**
     * Follows the same steps as setRemedy, using the reason label resource.
     */
    public static void setReason(CommentResultEntity.ContentEntity entity, TextView tvReason) {
        String content = entity.getReason();
        content = StringUtils.isBlank(content) ? HelperFactory.getInstance().getContext().getString(R.string.brand_comment_result_no_input) : content;
        String reason = HelperFactory.getInstance().getContext().getString(R.string.brand_comment_result_reason, content);
        SpannableStringBuilder sb = getStyle(reason);
        tvReason.setText(sb);
    }

    /**
     * Follows the same steps as setRemedy, using the approach label resource.
     */
    public static void setApproach(CommentResultEntity.ContentEntity entity, TextView tvApproach) {
        String content = entity.getApproach();
        content = StringUtils.isBlank(content) ? HelperFactory.getInstance().getContext().getString(R.string.brand_comment_result_no_input) : content;
        String approach = HelperFactory.getInstance().getContext().getString(R.string.brand_comment_result_approach, content);
        SpannableStringBuilder sb = getStyle(approach);
        tvApproach.setText(sb);
    }

    /**
     * 设置冒号后部分为黑色字体
     *
     * @param content
     * @return
     */
    private static SpannableStringBuilder getStyle(String content) {
        // Searches for the full-width colon. If it is absent, indexOf gives -1, start becomes 0
        // and the whole string turns black. With the colon at index 2, the span covers index 3 to
        // the end.
        int start = content.indexOf("：") + 1;
        int end = content.length();
        int[] position = new int[]{start, end};

        SpannableStringBuilder style = new SpannableStringBuilder(content);
        // With SPAN_EXCLUSIVE_INCLUSIVE, text appended at the end later is also black, but text
        // inserted at the span's start is not.
        style.setSpan(new ForegroundColorSpan(Color.BLACK), position[0], position[1], Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return style;
    }
}
