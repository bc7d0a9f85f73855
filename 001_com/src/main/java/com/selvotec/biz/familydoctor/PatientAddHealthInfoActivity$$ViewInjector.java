/*
 * Binds the views of PatientAddHealthInfoActivity to its fields and undoes that binding. inject
 * looks up each view by resource id through the ButterKnife Finder and casts it into the matching
 * field. It also sends clicks on both title-bar texts to the activity's single onClick through a
 * DebouncingOnClickListener. reset nulls the same nine fields so the activity stops holding the
 * views.
 */
package com.selvotec.biz.familydoctor;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.biz.telorder.widget.TagFlowLayout;

public class PatientAddHealthInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.familydoctor.PatientAddHealthInfoActivity target, Object source) {
    View view;
    // findRequiredView names the field and method in its error when the id is not in the layout,
    // so a missing view fails during binding instead of later as a null field.
    view = finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft' and method 'onClick'");
    target.tvTitleLeft = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvInfoTitle = (TextView) finder.findRequiredView(source, R.id.tv_info_title, "field 'tvInfoTitle'");
    target.llInfoTag = (LinearLayout) finder.findRequiredView(source, R.id.ll_info_tag, "field 'llInfoTag'");
    target.infoTagFlow = (TagFlowLayout) finder.findRequiredView(source, R.id.info_tagFlow, "field 'infoTagFlow'");
    target.etMoreInfo = (EditText) finder.findRequiredView(source, R.id.et_more_info, "field 'etMoreInfo'");
    // Unlike the other ids, this one comes from the payui R class, so the inflated layout must
    // contain a view under that resource.
    target.actionBarTitle = (TextView) finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'actionBarTitle'");
    target.tvTextNumber = (TextView) finder.findRequiredView(source, R.id.tv_text_number, "field 'tvTextNumber'");
    target.scroolview = (ScrollView) finder.findRequiredView(source, R.id.scroolview, "field 'scroolview'");
  }

  /**
   * Every field set in inject is cleared here, so a field added to inject must also be added to
   * reset.
   */
  public static void reset(com.selvotec.biz.familydoctor.PatientAddHealthInfoActivity target) {
    target.tvTitleLeft = null;
    target.tvTitleRight = null;
    target.tvInfoTitle = null;
    target.llInfoTag = null;
    target.infoTagFlow = null;
    target.etMoreInfo = null;
    target.actionBarTitle = null;
    target.tvTextNumber = null;
    target.scroolview = null;
  }
}
