/*
 * Binds the views and click handlers of AbsCommentFragment. inject looks up each view by id
 * through the Finder, casts it into the matching field on the target, and gives clickable views a
 * debouncing listener that forwards to target.onClick. reset clears the same fields back to null.
 * findRequiredView throws when an id is absent from the source, and the quoted description names
 * the field or method in that error.
 */
package com.selvotec.ptt.doctorcomment.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class AbsCommentFragment$$ViewInjector {

    /**
     * The Finder abstracts where views are searched, so the same lookups work for whatever source
     * object the caller passes. Each cast assumes the layout element has the declared widget type;
     * a mismatch fails here with a ClassCastException rather than later in the fragment.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.doctorcomment.fragment.AbsCommentFragment target, Object source) {

        View view;

        // The description text is used only in the failure message when the id is missing. It has
        // no effect on binding.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = (ImageView) view;
        // DebouncingOnClickListener filters rapid repeated clicks. A quick double tap on back
        // therefore reaches onClick once instead of running onLeftClick twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        // Submit shares the same onClick entry point as back. The fragment's switch on the view id
        // decides which action runs.
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The two rating bars and their label text views are bound separately. The fragment fills
        // each label from its bar's listener, so both fields must be set before listeners are
        // attached.
        view = finder.findRequiredView(source, R.id.rb_effect, "field 'rbEffect'");
        target.rbEffect = (RatingBar) view;
        view = finder.findRequiredView(source, R.id.tv_effect_content, "field 'tvEffectContent'");
        target.tvEffectContent = (TextView) view;
        view = finder.findRequiredView(source, R.id.rb_attitude, "field 'rbAttitude'");
        target.rbAttitude = (RatingBar) view;
        view = finder.findRequiredView(source, R.id.tv_attitude_content, "field 'tvAttitudeContent'");
        target.tvAttitudeContent = (TextView) view;
        view = finder.findRequiredView(source, R.id.et_experience, "field 'etExperience'");
        target.etExperience = (EditText) view;
        view = finder.findRequiredView(source, R.id.disease_comment_ll_bottom, "field 'llCommentBottom'");
        target.llCommentBottom = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.llContent = (LinearLayout) view;
        // All four treatment-method checkboxes are bound as fields. Only the Other box gets a
        // listener in the fragment, which toggles the visibility of the detail field bound next.
        view = finder.findRequiredView(source, R.id.disease_comment_cb_method_diagnose, "field 'mDisMethodDiagnose'");
        target.mDisMethodDiagnose = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.disease_comment_cb_method_medicine, "field 'mDisMethodMidicine'");
        target.mDisMethodMidicine = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.disease_comment_cb_method_operation, "field 'mDisMethodOperation'");
        target.mDisMethodOperation = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.disease_comment_cb_method_other, "field 'mDisMethodOther'");
        target.mDisMethodOther = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.disease_comment_et_method_other_detail, "field 'mDisMethodOtherDetail'");
        target.mDisMethodOtherDetail = (EditText) view;
        view = finder.findRequiredView(source, R.id.disease_comment_et_price, "field 'mPrice'");
        target.mPrice = (EditText) view;
        // The protocol checkbox is both a field and a click source. The checkbox still toggles its
        // own checked state; the forwarded click only adds the onClick call.
        view = finder.findRequiredView(source, R.id.disease_comment_iv_agree_protocol_icon, "field 'mProtocolIcon' and method 'onClick'");
        target.mProtocolIcon = (CheckBox) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The voice button and release-clause link bind only a click handler and no field. That is
        // why reset has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.iv_voice, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_release_clause, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });

    }

    /**
     * Nulls exactly the fields that inject assigned, so the fragment drops its view references.
     * Listeners already set on the views are not removed here.
     */
    public static void reset(com.selvotec.ptt.doctorcomment.fragment.AbsCommentFragment target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.tvSubmit = null;
        target.rbEffect = null;
        target.tvEffectContent = null;
        target.rbAttitude = null;
        target.tvAttitudeContent = null;
        target.etExperience = null;
        target.llCommentBottom = null;
        target.llContent = null;
        target.mDisMethodDiagnose = null;
        target.mDisMethodMidicine = null;
        target.mDisMethodOperation = null;
        target.mDisMethodOther = null;
        target.mDisMethodOtherDetail = null;
        target.mPrice = null;
        target.mProtocolIcon = null;
    }
}
