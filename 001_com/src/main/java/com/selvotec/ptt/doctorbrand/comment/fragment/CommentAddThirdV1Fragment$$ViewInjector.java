/*
 * Binds the fragment's views from a layout source and sends their clicks to the fragment's one
 * clickBtn handler. inject looks up each view by id through the Finder and stores it in the
 * matching fragment field. For clickable views it also attaches a debouncing listener. reset nulls
 * the same fields, so inject must run before any field is read, and reset leaves the listeners on
 * the views.
 */
package com.selvotec.ptt.doctorbrand.comment.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class CommentAddThirdV1Fragment$$ViewInjector {
    /**
     * Each findRequiredView call carries a description naming the field and method. ButterKnife
     * puts that text in the error it raises when the id is absent from source, so a layout missing
     * any of these ids fails here rather than later.
     */
    public static void inject(ButterKnife.Finder finder, final CommentAddThirdV1Fragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'clickBtn'");
        target.tv_submit = (TextView) view;
        // The debouncing wrapper calls doClick instead of onClick and drops repeat taps that
        // arrive before it re-enables itself. This keeps a double tap on submit from starting two
        // upload chains.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_not_upload, "field 'tv_not_upload' and method 'clickBtn'");
        target.tv_not_upload = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_check_example, "field 'tv_check_example' and method 'clickBtn'");
        target.tv_check_example = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_argee, "field 'll_argee' and method 'clickBtn'");
        target.ll_argee = (LinearLayout) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_check, "field 'iv_check' and method 'clickBtn'");
        target.iv_check = (ImageView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_zhiqingtongyi, "field 'tv_zhiqingtongyi' and method 'clickBtn'");
        target.tv_zhiqingtongyi = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_idcard_front, "field 'ivIdCardFront' and method 'clickBtn'");
        target.ivIdCardFront = (ImageView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_idcard_reverse, "field 'ivIdCardReverse' and method 'clickBtn'");
        target.ivIdCardReverse = (ImageView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn(p0);
            }
        });
        // The two watermark views get no click listener; the fragment only changes their
        // visibility after an identity image is chosen.
        target.ivIdCardFrontWatermark = (ImageView) finder.findRequiredView(source, R.id.iv_idcard_front_watermark, "field 'ivIdCardFrontWatermark'");
        target.ivIdCardReverseWatermark = (ImageView) finder.findRequiredView(source, R.id.iv_idcard_reverse_watermark, "field 'ivIdCardReverseWatermark'");
        // tv_example_idcard gets a click listener but no field, so reset has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.tv_example_idcard, "method 'clickBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn(p0);
            }
        });
    }

    /**
     * Nulls the ten fields that inject assigned, so the fragment stops referencing the old view
     * tree. The views keep their listeners.
     */
    public static void reset(CommentAddThirdV1Fragment target) {
        target.tv_submit = null;
        target.tv_not_upload = null;
        target.tv_check_example = null;
        target.ll_argee = null;
        target.iv_check = null;
        target.tv_zhiqingtongyi = null;
        target.ivIdCardFront = null;
        target.ivIdCardReverse = null;
        target.ivIdCardFrontWatermark = null;
        target.ivIdCardReverseWatermark = null;
    }
}
