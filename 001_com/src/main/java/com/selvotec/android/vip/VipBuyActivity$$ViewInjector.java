/*
 * Binds VipBuyActivity's layout views to its fields and click handlers, and can clear those fields
 * again. inject looks up each id in source through the ButterKnife Finder, casts the view to the
 * field's declared type and stores it on target. For ids tied to a handler it installs a
 * DebouncingOnClickListener that forwards the clicked view to the matching target method. reset
 * nulls every field that inject set, so the two are meant to run in that order. The four inline
 * tabs and the four floating tabs all share one handler, onTabClick, which tells them apart by
 * view id.
 */
package com.selvotec.android.vip;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.prehospital.drinformation.PreMyScrollView;

/**
 * Holds no state. ButterKnife.inject(this) in VipBuyActivity finds this class through the
 * "$$ViewInjector" suffix on the target class name and calls its static methods.
 */
public class VipBuyActivity$$ViewInjector {
  /**
   * Binds in source order. Finder.findRequiredView throws when an id is absent from source and
   * uses the quoted description in its message. A single missing view therefore stops injection
   * and leaves every later field unset and every later listener uninstalled.
   */
  public static void inject(ButterKnife.Finder finder, final VipBuyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_buy_vip_title_suspension, "field 'rlVipTitleSuspension'");
    // The cast runs here, so a layout element of another type fails with ClassCastException at
    // injection time rather than at first use.
    target.rlVipTitleSuspension = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_buy_vip_title_suspension, "field 'tvVipTitleSuspension'");
    target.tvVipTitleSuspension = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_buy_vip_logo, "field 'ivVipLogo'");
    target.ivVipLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.gv_label, "field 'gvLabel'");
    target.gvLabel = (GridView) view;
    view = finder.findRequiredView(source, R.id.tv_buy_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_vip_describe, "field 'llDescribe'");
    target.llDescribe = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_buy_bottom, "field 'llBottom'");
    target.llBottom = (LinearLayout) view;
    // PreMyScrollView is a project class. The activity's initScrollView installs its touch and
    // scroll listeners through this field, so the field must be set before that call.
    view = finder.findRequiredView(source, R.id.prescrollview, "field 'scrollView'");
    target.scrollView = (PreMyScrollView) view;
    view = finder.findRequiredView(source, R.id.tv_left_title, "field 'mLeftTitle'");
    target.mLeftTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_left_sub_title, "field 'mLeftSubTitle'");
    target.mLeftSubTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right_title, "field 'mRightTitle'");
    target.mRightTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right_sub_title, "field 'mRightSubTitle'");
    target.mRightSubTitle = (TextView) view;
    // This id feeds both a field and a handler, and the description names both. The field is
    // stored before the listener is attached.
    view = finder.findRequiredView(source, R.id.tv_tab_1, "field 'tvTab1' and method 'onTabClick'");
    target.tvTab1 = (TextView) view;
    // The debouncing listener drops a click that arrives before the main thread re-enables it. Its
    // enabled flag is shared by every instance, so a second tap on any bound view in the same
    // frame is ignored too.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // doClick receives the clicked view. Passing it on lets onTabClick switch on the id to
        // tell the eight tab views apart.
        @Override public void doClick(
          View p0
        ) {
          target.onTabClick(p0);
        }
      });
    // Underline views are only stored here; selectTabByPosition toggles their visibility.
    view = finder.findRequiredView(source, R.id.tv_tab_1_line, "field 'tvTabLine1'");
    target.tvTabLine1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tab_2, "field 'tvTab2' and method 'onTabClick'");
    target.tvTab2 = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTabClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tab_2_line, "field 'tvTabLine2'");
    target.tvTabLine2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tab_3, "field 'tvTab3' and method 'onTabClick'");
    target.tvTab3 = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTabClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tab_3_line, "field 'tvTabLine3'");
    target.tvTabLine3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tab_4, "field 'tvTab4' and method 'onTabClick'");
    target.tvTab4 = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTabClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tab_4_line, "field 'tvTabLine4'");
    target.tvTabLine4 = (TextView) view;
    // The floating tab row repeats the four inline bindings with its own ids and the same
    // onTabClick handler.
    view = finder.findRequiredView(source, R.id.tv_tab_suspension_1, "field 'tvTabSuspension1' and method 'onTabClick'");
    target.tvTabSuspension1 = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTabClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tab_suspension_1_line, "field 'tvTabSuspensionLine1'");
    target.tvTabSuspensionLine1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tab_suspension_2, "field 'tvTabSuspension2' and method 'onTabClick'");
    target.tvTabSuspension2 = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTabClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tab_suspension_2_line, "field 'tvTabSuspensionLine2'");
    target.tvTabSuspensionLine2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tab_suspension_3, "field 'tvTabSuspension3' and method 'onTabClick'");
    target.tvTabSuspension3 = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTabClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tab_suspension_3_line, "field 'tvTabSuspensionLine3'");
    target.tvTabSuspensionLine3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tab_suspension_4, "field 'tvTabSuspension4' and method 'onTabClick'");
    target.tvTabSuspension4 = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTabClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tab_suspension_4_line, "field 'tvTabSuspensionLine4'");
    target.tvTabSuspensionLine4 = (TextView) view;
    // Section heading views. The activity's initLocationInWindow reads their window positions to
    // work out the scroll targets for each tab.
    view = finder.findRequiredView(source, R.id.rl_buy_evaluation, "field 'layoutEvalution'");
    target.layoutEvalution = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_buy_dynamic_title, "field 'tvDynamicTitle'");
    target.tvDynamicTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_buy_issue_title, "field 'tvIssueTitle'");
    target.tvIssueTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_tab, "field 'llTab'");
    target.llTab = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_tab_suspension, "field 'llTabSuspension'");
    target.llTabSuspension = (LinearLayout) view;
    // No cast is needed because the field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.ll_tab_suspension_line, "field 'llTabSuspensionLine'");
    target.llTabSuspensionLine = view;
    view = finder.findRequiredView(source, R.id.tv_buy_instruction_link_title, "field 'tvInstructionLinkTitle'");
    target.tvInstructionLinkTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_buy_promise_title, "field 'tvPromiseTitle'");
    target.tvPromiseTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_vip_buy_promise, "field 'llPromise'");
    target.llPromise = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_buy_evaluation_title, "field 'tvEvaluationTitle'");
    target.tvEvaluationTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_buy_evalution, "field 'llEvaluation'");
    target.llEvaluation = (LinearLayout) view;
    // ListView that later receives the activity's endlessly repeating dynamic adapter.
    view = finder.findRequiredView(source, R.id.lv_dynamic_list, "field 'mListDynamic'");
    target.mListDynamic = (ListView) view;
    view = finder.findRequiredView(source, R.id.ll_vip_buy_issue, "field 'llIssue'");
    target.llIssue = (LinearLayout) view;
    // This is a method-only binding, so nothing is stored on target and reset has nothing to clear
    // for this id.
    view = finder.findRequiredView(source, R.id.tv_buy_instruction_link, "method 'onInstructionClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onInstructionClick(p0);
        }
      });
    // Back arrow on the floating title bar; onBack finishes the activity.
    view = finder.findRequiredView(source, R.id.iv_buy_vip_back_suspension, "method 'onBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBack(p0);
        }
      });
    // Bottom bar buttons. The left one opens the service phone dialog, and the right one starts
    // login or the purchase request.
    view = finder.findRequiredView(source, R.id.btn_left, "method 'onLeftClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onLeftClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_right, "method 'onRightClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onRightClick(p0);
        }
      });
    // The two "more" links each open a separate list screen through static start methods.
    view = finder.findRequiredView(source, R.id.tv_buy_evaluation_more, "method 'onEvalutionMoreClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onEvalutionMoreClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_buy_issue_more, "method 'onIssueMoreClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onIssueMoreClick(p0);
        }
      });
  }

  /**
   * Clears only the field bindings. Listeners installed by inject stay on their views, and views
   * bound only to methods have no field to clear. After this runs, any activity code that reads
   * these fields sees null.
   */
  public static void reset(VipBuyActivity target) {
    target.rlVipTitleSuspension = null;
    target.tvVipTitleSuspension = null;
    target.ivVipLogo = null;
    target.gvLabel = null;
    target.tvTitle = null;
    target.llDescribe = null;
    target.llBottom = null;
    target.scrollView = null;
    target.mLeftTitle = null;
    target.mLeftSubTitle = null;
    target.mRightTitle = null;
    target.mRightSubTitle = null;
    target.tvTab1 = null;
    target.tvTabLine1 = null;
    target.tvTab2 = null;
    target.tvTabLine2 = null;
    target.tvTab3 = null;
    target.tvTabLine3 = null;
    target.tvTab4 = null;
    target.tvTabLine4 = null;
    target.tvTabSuspension1 = null;
    target.tvTabSuspensionLine1 = null;
    target.tvTabSuspension2 = null;
    target.tvTabSuspensionLine2 = null;
    target.tvTabSuspension3 = null;
    target.tvTabSuspensionLine3 = null;
    target.tvTabSuspension4 = null;
    target.tvTabSuspensionLine4 = null;
    target.layoutEvalution = null;
    target.tvDynamicTitle = null;
    target.tvIssueTitle = null;
    target.llTab = null;
    target.llTabSuspension = null;
    target.llTabSuspensionLine = null;
    target.tvInstructionLinkTitle = null;
    target.tvPromiseTitle = null;
    target.llPromise = null;
    target.tvEvaluationTitle = null;
    target.llEvaluation = null;
    target.mListDynamic = null;
    target.llIssue = null;
  }
}
