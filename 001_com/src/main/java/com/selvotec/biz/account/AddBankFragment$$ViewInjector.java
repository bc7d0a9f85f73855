/*
 * Binds the withdrawal form's views to an AddBankFragment and routes its clicks. inject finds each
 * view by id in the given source, casts it to its field's type and stores it on the fragment, and
 * gives five clickable views a listener that forwards to the fragment's single onClick. reset
 * clears the fourteen view fields. inject must run before the fragment reads any of these fields.
 */
package com.selvotec.biz.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class AddBankFragment$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which throws with the given description in its message when
   * the id is not found in source. A view whose type differs from its field fails at the cast. The
   * target is final so the anonymous listeners below can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final AddBankFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_yellow_tip, "field 'tvYellowTip'");
    target.tvYellowTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_khhzh, "field 'tvKhhzh'");
    target.tvKhhzh = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_card, "field 'tvCard'");
    target.tvCard = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_cardName, "field 'tvCardName'");
    target.tvCardName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_commit_tip, "field 'tvCommitTip'");
    target.tvCommitTip = (TextView) view;
    // The bank-name text is both a field and a click target. Its DebouncingOnClickListener drops a
    // click that follows too soon after another and passes the rest to target.onClick, which tells
    // views apart by their id.
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'tvBankName' and method 'onClick'");
    target.tvBankName = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_bank_logo, "field 'ivBankLogo'");
    target.ivBankLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ed_bank_input, "field 'edBankInput'");
    target.edBankInput = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_select_address, "field 'tvSelectAddress' and method 'onClick'");
    target.tvSelectAddress = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ed_input_card_num, "field 'edCardInputInput'");
    target.edCardInputInput = (EditText) view;
    view = finder.findRequiredView(source, R.id.ed_input_name, "field 'edInputName'");
    target.edInputName = (EditText) view;
    view = finder.findRequiredView(source, R.id.ed_input_money, "field 'edInputMoney'");
    target.edInputMoney = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The two arrow images get only a listener and no field, so reset has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.iv_next_address, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_next_bank, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are set to null; the listeners attached in inject stay on their views.
   */
  public static void reset(AddBankFragment target) {
    target.tvYellowTip = null;
    target.tvKhhzh = null;
    target.tvCard = null;
    target.tvCardName = null;
    target.tvMoney = null;
    target.tvCommitTip = null;
    target.tvBankName = null;
    target.ivBankLogo = null;
    target.edBankInput = null;
    target.tvSelectAddress = null;
    target.edCardInputInput = null;
    target.edInputName = null;
    target.edInputMoney = null;
    target.btnCommit = null;
  }
}
