/*
 * Binds the image and text views of a condition row to IllnessDescAdapterItem's fields by id, and
 * reset sets both fields back to null. The lookup fails if either id is missing from the row
 * layout.
 */
package com.selvotec.prehospital.booking.submitprocess;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class IllnessDescAdapterItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, IllnessDescAdapterItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_illness_desc_img, "field 'item_illness_desc_img'");
    target.item_illness_desc_img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.item_illness_desc_txt, "field 'item_illness_desc_txt'");
    target.item_illness_desc_txt = (TextView) view;
  }

  public static void reset(IllnessDescAdapterItem target) {
    target.item_illness_desc_img = null;
    target.item_illness_desc_txt = null;
  }
}
