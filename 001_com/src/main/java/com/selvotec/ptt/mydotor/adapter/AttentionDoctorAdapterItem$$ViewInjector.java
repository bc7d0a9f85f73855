/*
 * Binds the attention-doctor row's views and click handlers onto an AttentionDoctorAdapterItem.
 * inject looks up each id in source through the finder, casts the view and stores it in the
 * matching target field. Five ids (tv_article, tv_consult, rl_doctor, tv_time, tv_suggestion) also
 * get a DebouncingOnClickListener that forwards to target.onClick, which then switches on the view
 * id. reset only nulls the ten fields and leaves the listeners attached.
 */
package com.selvotec.ptt.mydotor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class AttentionDoctorAdapterItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.mydotor.adapter.AttentionDoctorAdapterItem target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from source, so the
    // row layout must contain every id listed here.
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'iv_doctorHead'");
    target.iv_doctorHead = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.iv_doctor_head_temp, "field 'iv_doctorHeadTemp'");
    target.iv_doctorHeadTemp = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tv_doctorName'");
    target.tv_doctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_grade, "field 'tv_doctorGrade'");
    target.tv_doctorGrade = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tv_hospital'");
    target.tv_hospital = (TextView) view;
    // Each of these views both fills a field and forwards clicks, which is why its description
    // names both.
    view = finder.findRequiredView(source, R.id.tv_article, "field 'tv_article' and method 'onClick'");
    target.tv_article = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_consult, "field 'tv_consult' and method 'onClick'");
    target.tv_consult = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_time_red_point, "field 'iv_timeRedPoint'");
    target.iv_timeRedPoint = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_article_red_point, "field 'iv_articleRedPoint'");
    target.iv_articleRedPoint = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tv_line'");
    target.tv_line = (TextView) view;
    // rl_doctor, tv_time and tv_suggestion have no field on the target; they are only wired for
    // clicks.
    view = finder.findRequiredView(source, R.id.rl_doctor, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_time, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_suggestion, "method 'onClick'");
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
   * Clears every injected field; rl_doctor, tv_time and tv_suggestion have no field, so nothing is
   * cleared for them.
   */
  public static void reset(com.selvotec.ptt.mydotor.adapter.AttentionDoctorAdapterItem target) {
    target.iv_doctorHead = null;
    target.iv_doctorHeadTemp = null;
    target.tv_doctorName = null;
    target.tv_doctorGrade = null;
    target.tv_hospital = null;
    target.tv_article = null;
    target.tv_consult = null;
    target.iv_timeRedPoint = null;
    target.iv_articleRedPoint = null;
    target.tv_line = null;
  }
}
