/*
 * Binds OralCavityHomeActivity's view fields and click handlers to the views in its layout. inject
 * looks up each id through the ButterKnife finder, which requires the view to exist. It casts the
 * first six views into the matching fields. It then attaches a DebouncingOnClickListener to nine
 * clickable ids, all of which forward to the activity's single onClick. reset clears the six
 * fields but leaves the listeners on the views.
 */
package com.selvotec.oralcavity.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;

public class OralCavityHomeActivity$$ViewInjector {
  /**
   * source is the object the finder searches; the activity passes itself through
   * ButterKnife.inject(this). The quoted text names the field or method, and it appears in the
   * error raised when the id is not found.
   */
  public static void inject(ButterKnife.Finder finder, final OralCavityHomeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.result_online_list, "field 'mListResultOnline'");
    target.mListResultOnline = (ListView) view;
    view = finder.findRequiredView(source, R.id.famoustel_list, "field 'mListFamoustel'");
    target.mListFamoustel = (ListView) view;
    view = finder.findRequiredView(source, R.id.result_package_list, "field 'mListPackage'");
    target.mListPackage = (ListView) view;
    view = finder.findRequiredView(source, R.id.fl_normal_disease, "field 'mFlowLayout'");
    target.mFlowLayout = (FlowLayout) view;
    view = finder.findRequiredView(source, R.id.tv_online_title, "field 'tvOnlineTitle'");
    target.tvOnlineTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.v_online_title_line, "field 'vOnlineTitleLine'");
    // vOnlineTitleLine is a plain View, so no cast is needed.
    target.vOnlineTitleLine = view;
    // From here on, each id gets a listener rather than a field. The view variable is reused and
    // is held only long enough to attach the listener.
    view = finder.findRequiredView(source, R.id.tv_find_by_disease, "method 'onClick'");
    // DebouncingOnClickListener shares one enabled flag across all its instances, so a second tap
    // on any of these views before the flag is reset is dropped.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // p0 is the tapped view; onClick switches on its id to choose the destination.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_find_by_hospital, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_find_by_section, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_famoustel, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_free_result, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_package, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_header_icon, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_apply_oral_cavity_enter, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_normal_disease_more, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the injected fields are nulled; the click listeners stay attached. onResume and the
   * scroll tasks check these fields for null before using them.
   */
  public static void reset(OralCavityHomeActivity target) {
    target.mListResultOnline = null;
    target.mListFamoustel = null;
    target.mListPackage = null;
    target.mFlowLayout = null;
    target.tvOnlineTitle = null;
    target.vOnlineTitleLine = null;
  }
}
