/*
 * Binds the eight views of InsuranceDescFragment from its layout. inject looks each id up in
 * source and stores the view in the matching package-visible field, and reset sets them all back
 * to null. InsuranceDescFragment.init calls ButterKnife.inject with its root view, so the fields
 * below can be used only after that call.
 */
package com.selvotec.ptt.frontproduct.insurance.fragment;

import butterknife.ButterKnife;

@SuppressWarnings("all")
public class InsuranceDescFragment$$ViewInjector
{

  
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.insurance.fragment.InsuranceDescFragment target, Object source )
  {
    android.view.View view;
    // findRequiredView throws, quoting the field name, when an id is absent, so the layout must
    // hold all eight ids. Views found before the missing one stay assigned.
    view = finder.findRequiredView(source, com.selvotec.android.R.id.receive_doctor, "field 'receiveDoctor'");
    target.receiveDoctor = (android.widget.TextView) (view);

    view = finder.findRequiredView(source, com.selvotec.android.R.id.insurance_icon, "field 'insuranceIcon'");
    target.insuranceIcon = (android.widget.ImageView) (view);

    view = finder.findRequiredView(source, com.selvotec.android.R.id.insurance_type, "field 'insuranceType'");
    target.insuranceType = (android.widget.TextView) (view);

    view = finder.findRequiredView(source, com.selvotec.android.R.id.desc_first, "field 'descFirst'");
    target.descFirst = (android.widget.TextView) (view);

    view = finder.findRequiredView(source, com.selvotec.android.R.id.desc_second, "field 'descSecond'");
    target.descSecond = (android.widget.TextView) (view);

    view = finder.findRequiredView(source, com.selvotec.android.R.id.desc_third, "field 'descThird'");
    target.descThird = (android.widget.TextView) (view);

    view = finder.findRequiredView(source, com.selvotec.android.R.id.desc_fourth, "field 'descFourth'");
    target.descFourth = (android.widget.TextView) (view);

    // The view is cast to Button, so the view with this id must be a Button or a subclass, or the
    // cast throws.
    view = finder.findRequiredView(source, com.selvotec.android.R.id.send_insurance, "field 'sendInsurance'");
    target.sendInsurance = (android.widget.Button) (view);

  }

  
  public static void reset(com.selvotec.ptt.frontproduct.insurance.fragment.InsuranceDescFragment target )
  {
    target.receiveDoctor = null;
    target.insuranceIcon = null;
    target.insuranceType = null;
    target.descFirst = null;
    target.descSecond = null;
    target.descThird = null;
    target.descFourth = null;
    target.sendInsurance = null;
  }

}
