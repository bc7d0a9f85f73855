/*
 * Binds and unbinds the two views of the disease search screen: inject looks up the search box and
 * the clear button by resource id in the given source, casts them and stores them on the activity,
 * and reset sets both fields back to null.
 */
package com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SearchDiseaseActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchDiseaseActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pre_bookingpool_search_ed, "field 'mEtSearch'");
    target.mEtSearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.pre_bookingpool_clear_btn, "field 'mIvSearchClear'");
    target.mIvSearchClear = (ImageButton) view;
  }

  public static void reset(SearchDiseaseActivity target) {
    target.mEtSearch = null;
    target.mIvSearchClear = null;
  }
}
