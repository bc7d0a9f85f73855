/*
 * Connects the views in WarmHeartDetailActivity's layout to the activity's fields, and disconnects
 * them again. inject looks up each view id through the finder on the given source and casts the
 * result to the field's type. reset sets the same sixteen fields back to null. Any field added to
 * one method has to be added to the other, so that the two stay in step.
 */
package com.selvotec.biz.present;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

import pl.droidsonroids.gif.GifImageView;

public class WarmHeartDetailActivity$$ViewInjector {
  /**
   * findRequiredView fails, naming the quoted field, when an id is missing from source, so the
   * layout must contain all sixteen ids. Each cast also has to match the real view class. For
   * example, iv_patient_head must be a RoundImageView, or the cast throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.present.WarmHeartDetailActivity target, Object source) {
    // One local is reused for every lookup. Each lookup is stored in its field before the next one
    // replaces the local.
    View view;
    view = finder.findRequiredView(source, R.id.iv_patient_head, "field 'ivPatientHead'");
    target.ivPatientHead = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'ivDoctorHead'");
    target.ivDoctorHead = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.big_image, "field 'bigImage'");
    target.bigImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.warm_heart_num, "field 'warmHeartNum'");
    target.warmHeartNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.give_time, "field 'giveTime'");
    target.giveTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.warm_heart_price_one, "field 'warmHeartPriceOne'");
    target.warmHeartPriceOne = (TextView) view;
    view = finder.findRequiredView(source, R.id.recieve_time, "field 'recieveTime'");
    target.recieveTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.warm_heart_price_two, "field 'warmHeartPriceTwo'");
    target.warmHeartPriceTwo = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_warm_heart_detail, "field 'btnWarmHeartDetail'");
    target.btnWarmHeartDetail = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
    target.tvPatientName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'");
    target.tvDoctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    // btn_title_right is cast to TextView, so a Button in the layout also fits, since Button
    // extends TextView.
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
    target.btnTitleRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_progress, "field 'llProgress'");
    target.llProgress = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.giv_loading, "field 'gifImageView'");
    target.gifImageView = (GifImageView) view;
    view = finder.findRequiredView(source, R.id.tv_screen_loading, "field 'tvLoading'");
    target.tvLoading = (TextView) view;
  }

  /**
   * Clears the same fields that inject sets, so the target keeps no view references afterwards.
   * The fields must not be read again until inject runs again.
   */
  public static void reset(com.selvotec.biz.present.WarmHeartDetailActivity target) {
    target.ivPatientHead = null;
    target.ivDoctorHead = null;
    target.bigImage = null;
    target.warmHeartNum = null;
    target.giveTime = null;
    target.warmHeartPriceOne = null;
    target.recieveTime = null;
    target.warmHeartPriceTwo = null;
    target.btnWarmHeartDetail = null;
    target.tvPatientName = null;
    target.tvDoctorName = null;
    target.tvTitle = null;
    target.btnTitleRight = null;
    target.llProgress = null;
    target.gifImageView = null;
    target.tvLoading = null;
  }
}
