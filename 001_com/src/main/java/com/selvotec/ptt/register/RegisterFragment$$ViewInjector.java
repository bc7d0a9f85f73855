/*
 * Binds the views of a RegisterFragment's layout to the fragment's fields and sends their clicks
 * and focus changes to the fragment's handlers. inject looks up each id inside source through the
 * finder, casts and stores the view where a field exists, and attaches a listener that forwards to
 * OnClick or onFocusChanged. It must run after the layout exists, because every lookup is
 * required. reset sets the seven view fields back to null and leaves the listeners on the views.
 */
package com.selvotec.ptt.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.ptt.login.SendValidateButton;

public class RegisterFragment$$ViewInjector {
  /**
   * findRequiredView fails on a missing id, and its error names the field or method given in the
   * description string, so each id here must exist in the layout that source holds.
   */
  public static void inject(ButterKnife.Finder finder, final RegisterFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_request_author_code, "field 'requestAuthorCode' and method 'OnClick'");
    // The cast must match the field's declared type in RegisterFragment, or binding fails with a
    // ClassCastException.
    target.requestAuthorCode = (SendValidateButton) view;
    // DebouncingOnClickListener swallows clicks that arrive in quick succession, so a double tap
    // on the code button sends only one request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.telephone_number, "field 'telephoneNumber'");
    target.telephoneNumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_validate, "field 'validate'");
    target.validate = (EditText) view;
    view = finder.findRequiredView(source, R.id.close_password, "field 'closePassword' and method 'OnClick'");
    target.closePassword = (ImageButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.open_password, "field 'openPassword' and method 'OnClick'");
    target.openPassword = (ImageButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.password, "field 'password' and method 'onFocusChanged'");
    target.password = (EditText) view;
    // Focus changes get a plain listener with no debouncing, and both the view and the focus flag
    // are passed through unchanged.
    view.setOnFocusChangeListener(
      new View.OnFocusChangeListener() {
        @Override public void onFocusChange(
          View p0, 
          boolean p1
        ) {
          target.onFocusChanged(p0, p1);
        }
      });
    // The field name resgisterBtn must keep this spelling because it is assigned directly on the
    // fragment.
    view = finder.findRequiredView(source, R.id.tv_register, "field 'resgisterBtn' and method 'OnClick'");
    target.resgisterBtn = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    // The ids register_close, online_rules and btn_login get only a click listener and no field,
    // so the fragment holds no reference to these views.
    view = finder.findRequiredView(source, R.id.register_close, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.online_rules, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_login, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the listeners still point at target until the views
   * themselves are discarded.
   */
  public static void reset(RegisterFragment target) {
    target.requestAuthorCode = null;
    target.telephoneNumber = null;
    target.validate = null;
    target.closePassword = null;
    target.openPassword = null;
    target.password = null;
    target.resgisterBtn = null;
  }
}
