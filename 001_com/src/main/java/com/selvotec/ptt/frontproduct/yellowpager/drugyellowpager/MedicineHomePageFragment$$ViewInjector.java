/*
 * Binds the views of MedicineHomePageFragment: inject looks up each resource id in the source
 * through the ButterKnife Finder, casts the view to the field's declared type and stores it on the
 * target, and reset sets the same thirteen fields back to null. inject must run before the
 * fragment reads any of these fields, and reset is for when the view hierarchy is being torn down.
 */
package com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.view.XListView;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.widget.banner.ConvenientBanner;

public class MedicineHomePageFragment$$ViewInjector {
  /**
   * Every lookup is required, so an id missing from the inflated layout stops the binding; the
   * quoted description names the field that failed. Each cast also assumes the layout declares
   * that exact widget type, for example a ConvenientBanner under contentBanner and an XListView
   * under each lv_ id.
   */
  public static void inject(ButterKnife.Finder finder, final MedicineHomePageFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title_content, "field 'tvTitleContent'");
    target.tvTitleContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.contentBanner, "field 'contentBanner'");
    target.contentBanner = (ConvenientBanner) view;
    view = finder.findRequiredView(source, R.id.rl_correspondence_medicine, "field 'rlCorrespondenceMedicine'");
    target.rlCorrespondenceMedicine = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.lv_correspond_medicine, "field 'lvCorrespondMedicine'");
    target.lvCorrespondMedicine = (XListView) view;
    view = finder.findRequiredView(source, R.id.lv_hot_consult, "field 'lvHotConsult'");
    target.lvHotConsult = (XListView) view;
    view = finder.findRequiredView(source, R.id.rl_look_all_hot, "field 'rlLookAllHot'");
    target.rlLookAllHot = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.lv_all_ask, "field 'lvAllAsk'");
    target.lvAllAsk = (XListView) view;
    view = finder.findRequiredView(source, R.id.rl_excellect_comment, "field 'rlExcellectComment'");
    target.rlExcellectComment = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_all_medicine, "field 'tvAllMedicine'");
    target.tvAllMedicine = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_hot_consult, "field 'rlHotConsult'");
    target.rlHotConsult = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.lv_excellect_comment, "field 'lvExcellectComment'");
    target.lvExcellectComment = (XListView) view;
  }

  /**
   * Clears exactly the fields that inject set, in the same order, so the fragment keeps no
   * references to views that have been destroyed.
   */
  public static void reset(MedicineHomePageFragment target) {
    target.ivBack = null;
    target.tvTitleContent = null;
    target.rlTitle = null;
    target.contentBanner = null;
    target.rlCorrespondenceMedicine = null;
    target.lvCorrespondMedicine = null;
    target.lvHotConsult = null;
    target.rlLookAllHot = null;
    target.lvAllAsk = null;
    target.rlExcellectComment = null;
    target.tvAllMedicine = null;
    target.rlHotConsult = null;
    target.lvExcellectComment = null;
  }
}
