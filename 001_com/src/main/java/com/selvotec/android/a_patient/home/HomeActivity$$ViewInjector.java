/*
 * Binds HomeActivity's views and click handlers. inject looks up each view by id in the given
 * source through the Finder, casts it to the field's type, stores it on the target, and then
 * attaches click listeners that forward to the target's handler methods. reset undoes only the
 * field part, setting each stored reference back to null. inject has to run before the target
 * reads any of these fields.
 */
package com.selvotec.android.a_patient.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class HomeActivity$$ViewInjector {
  /**
   * The target parameter is final so that each anonymous listener can capture it, and the
   * listeners keep the activity reachable for as long as the views hold them. findRequiredView
   * fails with an error naming the quoted field or method when the id is missing from source. So a
   * layout that lacks any one of these ids stops injection at that point.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.android.a_patient.home.HomeActivity target, Object source) {
    View view;
    // The cast is checked only here. If the layout gives this id a view that is not an ImageView,
    // a ClassCastException is thrown.
    view = finder.findRequiredView(source, R.id.home_button_image_1, "field 'ivHomeButtonImage1'");
    target.ivHomeButtonImage1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.home_button_image_2, "field 'ivHomeButtonImage2'");
    target.ivHomeButtonImage2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.home_button_image_3, "field 'ivHomeButtonImage3'");
    target.ivHomeButtonImage3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.home_button_image_4, "field 'ivHomeButtonImage4'");
    target.ivHomeButtonImage4 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.home_button_image_5, "field 'ivHomeButtonImage5'");
    target.ivHomeButtonImage5 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.home_button_text_1, "field 'tvHomeButtonText1'");
    target.tvHomeButtonText1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.home_button_text_2, "field 'tvHomeButtonText2'");
    target.tvHomeButtonText2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.home_button_text_3, "field 'tvHomeButtonText3'");
    target.tvHomeButtonText3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.home_button_text_4, "field 'tvHomeButtonText4'");
    target.tvHomeButtonText4 = (TextView) view;
    view = finder.findRequiredView(source, R.id.home_button_text_5, "field 'tvHomeButtonText5'");
    target.tvHomeButtonText5 = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_hospital_tab_new, "field 'ivHospitalTabNew'");
    target.ivHospitalTabNew = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ptt_iv_mine_tab_new, "field 'pttIvMineTabNew'");
    target.pttIvMineTabNew = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ptt_iv_service_tab_new, "field 'pttIvServiceTabNew'");
    target.pttIvServiceTabNew = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ptt_iv_knowledge_tab_new, "field 'pttIvKnowledgeTabNew'");
    target.pttIvKnowledgeTabNew = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ptt_iv_community_tab_new, "field 'pttIvCommunityTabNew'");
    target.pttIvCommunityTabNew = (ImageView) view;
    // This id feeds both a field and a click handler, which is why the description names both. The
    // plain View type needs no cast.
    view = finder.findRequiredView(source, R.id.layoutClinicRoom, "field 'layoutClinicRoom' and method 'onClinicRoomClick'");
    target.layoutClinicRoom = view;
    // DebouncingOnClickListener forwards a click only when no earlier click is still waiting for
    // its re-enable post on the main thread. A rapid double tap therefore reaches
    // onClinicRoomClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClinicRoomClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tvClinicRoomDesc, "field 'tvClinicRoomDesc'");
    target.tvClinicRoomDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvClinicRoomBtn, "field 'tvClinicRoomBtn'");
    target.tvClinicRoomBtn = (TextView) view;
    // The five bottom buttons are bound only to methods and their views are not kept on the
    // target, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.home_button_1, "method 'onButtom1Click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onButtom1Click(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.home_button_2, "method 'onButtom2Click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onButtom2Click(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.home_button_3, "method 'onButtom3Click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onButtom3Click(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.home_button_4, "method 'onButtom4Click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onButtom4Click(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.home_button_5, "method 'onButtom5Click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onButtom5Click(
            p0
          );
        }
      });
  }

  /**
   * Clears exactly the 18 fields that inject assigns, in the same order. The click listeners set
   * on the views stay attached.
   */
  public static void reset(com.selvotec.android.a_patient.home.HomeActivity target) {
    target.ivHomeButtonImage1 = null;
    target.ivHomeButtonImage2 = null;
    target.ivHomeButtonImage3 = null;
    target.ivHomeButtonImage4 = null;
    target.ivHomeButtonImage5 = null;
    target.tvHomeButtonText1 = null;
    target.tvHomeButtonText2 = null;
    target.tvHomeButtonText3 = null;
    target.tvHomeButtonText4 = null;
    target.tvHomeButtonText5 = null;
    target.ivHospitalTabNew = null;
    target.pttIvMineTabNew = null;
    target.pttIvServiceTabNew = null;
    target.pttIvKnowledgeTabNew = null;
    target.pttIvCommunityTabNew = null;
    target.layoutClinicRoom = null;
    target.tvClinicRoomDesc = null;
    target.tvClinicRoomBtn = null;
  }
}
