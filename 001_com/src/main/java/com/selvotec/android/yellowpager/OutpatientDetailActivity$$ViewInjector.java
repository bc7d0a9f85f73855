/*
 * Binds the views of OutpatientDetailActivity's layout to that activity's fields, and later
 * releases them. inject looks up each id through the supplied finder in the source object. Where a
 * field is narrower than View, it casts the result to the field's declared type, then stores it on
 * the target. reset sets the same fields back to null. ButterKnife locates this class by appending
 * $$ViewInjector to the target's class name, so ButterKnife.inject(activity) ends up here. inject
 * must run after the layout exists, because every lookup is required and fails when its id is
 * absent.
 */
package com.selvotec.android.yellowpager;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

/**
 * ButterKnife finds this class by name from the target's class, so it has to keep the
 * $$ViewInjector suffix and stay in the same package as OutpatientDetailActivity.
 */
public class OutpatientDetailActivity$$ViewInjector {
  /**
   * finder abstracts how views are found in source; for ButterKnife.inject(activity) the source is
   * the activity itself. Lookups run in the fixed order below. The first missing id stops binding
   * with an exception whose message includes the description string, which leaves every later
   * field unset.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.android.yellowpager.OutpatientDetailActivity target, Object source) {
    // One local is reused for every lookup; it only carries each result from the finder to the
    // assignment.
    View view;
    // Plain View fields are assigned without a cast, so a view of any type with this id fits.
    view = finder.findRequiredView(source, R.id.rl_header, "field 'rl_header'");
    // The target fields have no access modifier in the activity, which lets this class, in the
    // same package, assign them directly.
    target.rl_header = view;
    view = finder.findRequiredView(source, R.id.riv_header, "field 'riv_header'");
    // Narrower fields are cast directly. If the layout's view with this id has another class, a
    // ClassCastException is thrown here and the fields after it stay unset.
    target.riv_header = (com.selvotec.android.base.components.customimageview.RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tv_grade'");
    target.tv_grade = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_time, "field 'll_time'");
    target.ll_time = view;
    view = finder.findRequiredView(source, R.id.tv_time_tip, "field 'tv_time_tip'");
    target.tv_time_tip = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_goto_detail, "field 'tv_goto_detail'");
    target.tv_goto_detail = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_tingzhen, "field 'll_tingzhen'");
    target.ll_tingzhen = view;
    view = finder.findRequiredView(source, R.id.tv_tip_info, "field 'tv_tip_info'");
    target.tv_tip_info = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tingzhen_time, "field 'tv_tingzhen_time'");
    target.tv_tingzhen_time = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_chuzhen_time, "field 'll_chuzhen_time'");
    target.ll_chuzhen_time = view;
    view = finder.findRequiredView(source, R.id.tv_chuzhen_time, "field 'tv_chuzhen_time'");
    target.tv_chuzhen_time = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tv_hospital'");
    target.tv_hospital = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rl_address'");
    target.rl_address = view;
    // Id and field name differ here: the layout id tv_zhankai is bound to the ToggleButton field
    // tb_zhankai. The description names the field, so an error message mentions tb_zhankai.
    view = finder.findRequiredView(source, R.id.tv_zhankai, "field 'tb_zhankai'");
    target.tb_zhankai = (android.widget.ToggleButton) view;
    view = finder.findRequiredView(source, R.id.tv_address_detail, "field 'tv_address_detail'");
    target.tv_address_detail = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_faculty, "field 'll_faculty'");
    target.ll_faculty = view;
    view = finder.findRequiredView(source, R.id.tv_faculty, "field 'tv_faculty'");
    target.tv_faculty = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_chuzhen_place, "field 'll_chuzhen_place'");
    target.ll_chuzhen_place = view;
    view = finder.findRequiredView(source, R.id.tv_chuzhen_place, "field 'tv_chuzhen_place'");
    target.tv_chuzhen_place = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_type, "field 'll_type'");
    target.ll_type = view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_guahao, "field 'll_guahao'");
    target.ll_guahao = view;
    view = finder.findRequiredView(source, R.id.tv_money_one, "field 'tv_money_one'");
    target.tv_money_one = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_money_one_del, "field 'tv_money_one_del'");
    target.tv_money_one_del = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_butie_one, "field 'tv_butie_one'");
    target.tv_butie_one = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_two, "field 'll_two'");
    target.ll_two = view;
    view = finder.findRequiredView(source, R.id.tv_money_two, "field 'tv_money_two'");
    target.tv_money_two = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_money_two_del, "field 'tv_money_two_del'");
    target.tv_money_two_del = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_butie_two, "field 'tv_butie_two'");
    target.tv_butie_two = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_menzhen_desc, "field 'll_menzhen_desc'");
    target.ll_menzhen_desc = view;
    view = finder.findRequiredView(source, R.id.ll_container_menzhen, "field 'll_container_menzhen'");
    // The LinearLayout fields are containers that the activity appends inflated rows to, so the
    // layout element for each of these ids must really be a LinearLayout.
    target.ll_container_menzhen = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_jiahao, "field 'll_jiahao'");
    target.ll_jiahao = view;
    view = finder.findRequiredView(source, R.id.ll_jiahao_content, "field 'll_jiahao_content'");
    target.ll_jiahao_content = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'll_comment'");
    target.ll_comment = view;
    view = finder.findRequiredView(source, R.id.tv_comment_number, "field 'tv_comment_number'");
    target.tv_comment_number = (android.widget.TextView) view;
    // This lookup uses a numeric literal instead of an R.id constant. It has to stay equal to the
    // literal in the activity's @InjectView for rl_bottom, or the two bindings point at different
    // views.
    view = finder.findRequiredView(source, 2131301313, "field 'rl_bottom'");
    target.rl_bottom = view;
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next'");
    target.tv_next = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.layout_comment_fold, "field 'layout_comment_fold'");
    target.layout_comment_fold = view;
    view = finder.findRequiredView(source, R.id.iv_icon_fold, "field 'iv_icon_fold'");
    target.iv_icon_fold = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.list_comment_content_fold, "field 'list_comment_content_fold'");
    target.list_comment_content_fold = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_patient_name_fold, "field 'tv_patient_name_fold'");
    target.tv_patient_name_fold = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_time_fold, "field 'tv_comment_time_fold'");
    target.tv_comment_time_fold = (android.widget.TextView) view;
    // The folded and unfolded comment layouts are bound as two parallel sets of fields; the
    // activity fills both and shows one at a time.
    view = finder.findRequiredView(source, R.id.layout_comment_unfold, "field 'layout_comment_unfold'");
    target.layout_comment_unfold = view;
    view = finder.findRequiredView(source, R.id.iv_icon_unfold, "field 'iv_icon_unfold'");
    target.iv_icon_unfold = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.list_comment_content_unfold, "field 'list_comment_content_unfold'");
    target.list_comment_content_unfold = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_patient_name_unfold, "field 'tv_patient_name_unfold'");
    target.tv_patient_name_unfold = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_time_unfold, "field 'tv_comment_time_unfold'");
    target.tv_comment_time_unfold = (android.widget.TextView) view;
    // The notify-panel ids don't follow their field names (ll_jiahao_nofity for llJiahaoNotify,
    // notify_count for tvNotifyCount). The descriptions again use the field names.
    view = finder.findRequiredView(source, R.id.ll_jiahao_nofity, "field 'llJiahaoNotify'");
    target.llJiahaoNotify = view;
    view = finder.findRequiredView(source, R.id.tv_notify_time, "field 'tvNotifyTime'");
    target.tvNotifyTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.notify_count, "field 'tvNotifyCount'");
    target.tvNotifyCount = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_notify_other_time, "field 'tvNotifyOtherTime'");
    target.tvNotifyOtherTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_notify_submit, "field 'tvNotifySubmit'");
    target.tvNotifySubmit = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_notify_subscribe_count, "field 'tvNotifySubscribeCount'");
    target.tvNotifySubscribeCount = (android.widget.TextView) view;
  }
  /**
   * Sets every field that inject assigns back to null, in the same order, without touching the
   * view hierarchy or the finder. Activity code that reads one of these fields afterwards gets
   * null.
   */
  public static void reset(com.selvotec.android.yellowpager.OutpatientDetailActivity target) {
    target.rl_header = null;
    target.riv_header = null;
    target.tv_name = null;
    target.tv_grade = null;
    target.ll_time = null;
    target.tv_time_tip = null;
    target.tv_goto_detail = null;
    target.ll_tingzhen = null;
    target.tv_tip_info = null;
    target.tv_tingzhen_time = null;
    target.ll_chuzhen_time = null;
    target.tv_chuzhen_time = null;
    target.tv_hospital = null;
    target.rl_address = null;
    target.tb_zhankai = null;
    target.tv_address_detail = null;
    target.ll_faculty = null;
    target.tv_faculty = null;
    target.ll_chuzhen_place = null;
    target.tv_chuzhen_place = null;
    target.ll_type = null;
    target.tv_type = null;
    target.ll_guahao = null;
    target.tv_money_one = null;
    target.tv_money_one_del = null;
    target.tv_butie_one = null;
    target.ll_two = null;
    target.tv_money_two = null;
    target.tv_money_two_del = null;
    target.tv_butie_two = null;
    target.ll_menzhen_desc = null;
    target.ll_container_menzhen = null;
    target.ll_jiahao = null;
    target.ll_jiahao_content = null;
    target.ll_comment = null;
    target.tv_comment_number = null;
    target.rl_bottom = null;
    target.tv_next = null;
    target.layout_comment_fold = null;
    target.iv_icon_fold = null;
    target.list_comment_content_fold = null;
    target.tv_patient_name_fold = null;
    target.tv_comment_time_fold = null;
    target.layout_comment_unfold = null;
    target.iv_icon_unfold = null;
    target.list_comment_content_unfold = null;
    target.tv_patient_name_unfold = null;
    target.tv_comment_time_unfold = null;
    target.llJiahaoNotify = null;
    target.tvNotifyTime = null;
    target.tvNotifyCount = null;
    target.tvNotifyOtherTime = null;
    target.tvNotifySubmit = null;
    target.tvNotifySubscribeCount = null;
  }
}
