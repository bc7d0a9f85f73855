/*
 * Binds each view field of a SpecialServiceViewHolder to a child view found in source, and clears
 * those fields again. inject looks up eight views by id through the finder and casts each one to
 * its field's widget type. reset sets the same eight fields to null, so the holder no longer
 * references its views.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SpecialServiceAdapter$SpecialServiceViewHolder$$ViewInjector
{
   public static void inject(ButterKnife.Finder finder, final SpecialServiceAdapter.SpecialServiceViewHolder target, Object source)
   {
      View view;
      // The third argument names the field, so that a failed lookup can report which field had no
      // matching view in source.
      view = finder.findRequiredView(source, 2131304107, "field 'tvTitle'");
      target.tvTitle = (TextView) view;

      view = finder.findRequiredView(source, R.id.tv_desp, "field 'tvDesp'");
      target.tvDesp = (TextView) view;

      view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
      target.ivIcon = (ImageView) view;

      view = finder.findRequiredView(source, R.id.iv_red_point, "field 'ivRedPoint'");
      target.ivRedPoint = (ImageView) view;

      view = finder.findRequiredView(source, 2131301357, "field 'rlContainer'");
      target.rlContainer = (RelativeLayout) view;

      view = finder.findRequiredView(source, R.id.tv_feature_flag, "field 'tvFeatureFlag'");
      target.tvFeatureFlag = (TextView) view;

      view = finder.findRequiredView(source, R.id.tv_btn, "field 'tvBtn'");
      target.tvBtn = (TextView) view;

      view = finder.findRequiredView(source, R.id.iv_medical_report, "field 'ivMedicalReport'");
      target.ivMedicalReport = (ImageView) view;

   }

   /**
    * Undoes inject. Afterwards every view field is null, so the holder must be injected again
    * before any binding code touches it.
    */
   public static void reset(SpecialServiceAdapter.SpecialServiceViewHolder target)
   {
      target.tvTitle = null;
      target.tvDesp = null;
      target.ivIcon = null;
      target.ivRedPoint = null;
      target.rlContainer = null;
      target.tvFeatureFlag = null;
      target.tvBtn = null;
      target.ivMedicalReport = null;

   }
}
