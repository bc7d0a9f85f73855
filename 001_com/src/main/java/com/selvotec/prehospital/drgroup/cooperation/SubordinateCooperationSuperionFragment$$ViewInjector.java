/*
 * Binds the header views of SubordinateCooperationSuperionFragment: five count TextViews and the
 * TextFlowLayout of area labels. inject finds each one by id under the given source with
 * findRequiredView, which fails with the quoted field text when an id is missing, and casts it.
 * reset nulls the same six fields.
 */
package com.selvotec.prehospital.drgroup.cooperation;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.components.flowlayout.TextFlowLayout;

public class SubordinateCooperationSuperionFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SubordinateCooperationSuperionFragment target, Object source) {
    View view;
    // The quoted text gives the field name specialist_superios_number_tv, not the id, which
    // carries a pre_ prefix.
    view = finder.findRequiredView(source, R.id.pre_specialist_superios_number_tv, "field 'specialist_superios_number_tv'");
    target.specialist_superios_number_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_superios_one_number_tv, "field 'pre_superios_one_number_tv'");
    target.pre_superios_one_number_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_superios_two_number_tv, "field 'pre_superios_two_number_tv'");
    target.pre_superios_two_number_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_superios_three_number_tv, "field 'pre_superios_three_number_tv'");
    target.pre_superios_three_number_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_superios_help_number_tv, "field 'pre_superios_help_number_tv'");
    target.pre_superios_help_number_tv = (TextView) view;
    // This view is cast to TextFlowLayout rather than TextView, and posttingDate fills it with one
    // label per area.
    view = finder.findRequiredView(source, R.id.pre_superoi_doc_head_label_textflow, "field 'pre_superoi_doc_head_label_textflow'");
    target.pre_superoi_doc_head_label_textflow = (TextFlowLayout) view;
  }

  /**
   * After this runs, updateUI has no views to write to.
   */
  public static void reset(SubordinateCooperationSuperionFragment target) {
    target.specialist_superios_number_tv = null;
    target.pre_superios_one_number_tv = null;
    target.pre_superios_two_number_tv = null;
    target.pre_superios_three_number_tv = null;
    target.pre_superios_help_number_tv = null;
    target.pre_superoi_doc_head_label_textflow = null;
  }
}
