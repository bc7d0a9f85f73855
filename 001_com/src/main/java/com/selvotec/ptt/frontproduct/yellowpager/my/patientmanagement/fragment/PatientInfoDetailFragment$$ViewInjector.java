/*
 * Binds the views of the patient detail layout to the fields of PatientInfoDetailFragment and
 * routes their clicks back to it. inject looks up each view by id in source, casts it to the
 * field's type and stores it on the target. For the thirteen tappable views it also installs a
 * debounced listener that forwards to the one target.onClick, which tells them apart by view id.
 * reset undoes inject by nulling every field inject assigned.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class PatientInfoDetailFragment$$ViewInjector {

    /**
     * Every lookup is required: findRequiredView throws an error naming the field (the third
     * argument) when the id is missing from source. A layout that drops any of these ids therefore
     * breaks inject instead of leaving a null field. The single local p is reused for each view in
     * turn.
     */
    public static void inject( ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.fragment.PatientInfoDetailFragment target, Object source  )  {
        View p;
        // The delete-name icon, like the delete-tel and delete-sfz icons below, clears its
        // matching edit field through onClick, so it needs a listener as well as a field.
        p = finder.findRequiredView( source, R.id.iv_delete_name, "field 'mIvDeleteName' and method 'onClick'" );
        target.mIvDeleteName = (ImageView)p;
        // The anonymous listener captures the final target. Its own parameter p shadows the outer
        // local, so doClick passes the view that was clicked, not whatever p was last assigned.
        p.setOnClickListener( new DebouncingOnClickListener() {
                                  @Override
                                  public void doClick( View p  )  {
                                      target.onClick( p );
                                  }
                              }
        );

        p = finder.findRequiredView( source, R.id.iv_delete_tel, "field 'mIvDeleteTel' and method 'onClick'" );
        target.mIvDeleteTel = (ImageView)p;
        p.setOnClickListener( new DebouncingOnClickListener() {
                                  @Override
                                  public void doClick( View p  )  {
                                      target.onClick( p );
                                  }
                              }
        );

        // The edit field gets no listener here; the fragment attaches its input filter and text
        // watcher later, and only when the stored telephone is blank.
        p = finder.findRequiredView( source, R.id.et_patient_telephone, "field 'mEtPatientTelephone'" );
        target.mEtPatientTelephone = (EditText)p;

        p = finder.findRequiredView( source, R.id.tv_telephone, "field 'mTvTelephone'" );
        target.mTvTelephone = (TextView)p;

        p = finder.findRequiredView( source, R.id.tv_patient_name, "field 'mTvPatientName'" );
        target.mTvPatientName = (TextView)p;

        p = finder.findRequiredView( source, R.id.tv_name, "field 'mTvName'" );
        target.mTvName = (TextView)p;

        p = finder.findRequiredView( source, R.id.et_patient_name, "field 'mEtPatientName'" );
        target.mEtPatientName = (EditText)p;

        // setOnClickListener also makes the view clickable. The fragment's later
        // setClickable(false) in edit mode is therefore what turns these taps off, until a blank
        // value turns them back on.
        p = finder.findRequiredView( source, R.id.tv_patient_sex, "field 'mTvPatientSex' and method 'onClick'" );
        target.mTvPatientSex = (TextView)p;
        p.setOnClickListener( new DebouncingOnClickListener() {
                                  @Override
                                  public void doClick( View p  )  {
                                      target.onClick( p );
                                  }
                              }
        );

        p = finder.findRequiredView( source, R.id.arrow_sex, "field 'mArrowSex' and method 'onClick'" );
        target.mArrowSex = (ImageView)p;
        p.setOnClickListener( new DebouncingOnClickListener() {
                                  @Override
                                  public void doClick( View p  )  {
                                      target.onClick( p );
                                  }
                              }
        );

        p = finder.findRequiredView( source, R.id.tv_patient_birthday, "field 'mTvPatientBirthday' and method 'onClick'" );
        target.mTvPatientBirthday = (TextView)p;
        p.setOnClickListener( new DebouncingOnClickListener() {
                                  @Override
                                  public void doClick( View p  )  {
                                      target.onClick( p );
                                  }
                              }
        );

        p = finder.findRequiredView( source, R.id.arrow_birghday, "field 'mArrowBirghday' and method 'onClick'" );
        target.mArrowBirghday = (ImageView)p;
        p.setOnClickListener( new DebouncingOnClickListener() {
                                  @Override
                                  public void doClick( View p  )  {
                                      target.onClick( p );
                                  }
                              }
        );

        p = finder.findRequiredView( source, R.id.tv_patient_relationship, "field 'mTvPatientRelationship' and method 'onClick'" );
        target.mTvPatientRelationship = (TextView)p;
        p.setOnClickListener( new DebouncingOnClickListener() {
                                  @Override
                                  public void doClick( View p  )  {
                                      target.onClick( p );
                                  }
                              }
        );

        p = finder.findRequiredView( source, R.id.arrow_relationship, "field 'mArrowRelationship' and method 'onClick'" );
        target.mArrowRelationship = (ImageView)p;
        p.setOnClickListener( new DebouncingOnClickListener() {
                                  @Override
                                  public void doClick( View p  )  {
                                      target.onClick( p );
                                  }
                              }
        );

        p = finder.findRequiredView( source, R.id.tv_patient_location, "field 'mTvPatientLocation' and method 'onClick'" );
        target.mTvPatientLocation = (TextView)p;
        p.setOnClickListener( new DebouncingOnClickListener() {
                                  @Override
                                  public void doClick( View p  )  {
                                      target.onClick( p );
                                  }
                              }
        );

        p = finder.findRequiredView( source, R.id.arrow_location, "field 'mArrowLocation' and method 'onClick'" );
        target.mArrowLocation = (ImageView)p;
        p.setOnClickListener( new DebouncingOnClickListener() {
                                  @Override
                                  public void doClick( View p  )  {
                                      target.onClick( p );
                                  }
                              }
        );

        // This listener lets a patient with a stored number reach the change-number screen through
        // onClick; the arrow below does the same.
        p = finder.findRequiredView( source, R.id.tv_patient_telephone, "field 'mTvPatientTelephone' and method 'onClick'" );
        target.mTvPatientTelephone = (TextView)p;
        p.setOnClickListener( new DebouncingOnClickListener() {
                                  @Override
                                  public void doClick( View p  )  {
                                      target.onClick( p );
                                  }
                              }
        );

        p = finder.findRequiredView( source, R.id.arrow_telephone, "field 'mArrowTelephone' and method 'onClick'" );
        target.mArrowTelephone = (ImageView)p;
        p.setOnClickListener( new DebouncingOnClickListener() {
                                  @Override
                                  public void doClick( View p  )  {
                                      target.onClick( p );
                                  }
                              }
        );

        // These four ID-card views are only bound here; right after injecting, the fragment hides
        // them in both add and edit mode.
        p = finder.findRequiredView( source, R.id.empty_sfz, "field 'emptySfz'" );
        target.emptySfz = (View)p;

        p = finder.findRequiredView( source, R.id.line_sfz_1, "field 'lineSfz1'" );
        target.lineSfz1 = (View)p;

        // layoutSfz is the only view cast to RelativeLayout, so a different container type at this
        // id fails the cast.
        p = finder.findRequiredView( source, R.id.layout_sfz, "field 'layoutSfz'" );
        target.layoutSfz = (RelativeLayout)p;

        p = finder.findRequiredView( source, R.id.line_sfz_2, "field 'lineSfz2'" );
        target.lineSfz2 = (View)p;

        // The fragment still reads the ID-card edit field at commit time, even while its row is
        // hidden.
        p = finder.findRequiredView( source, R.id.et_patient_sfz, "field 'etIdCard'" );
        target.etIdCard = (EditText)p;

        p = finder.findRequiredView( source, R.id.iv_delete_sfz, "field 'deleteIdCard' and method 'onClick'" );
        target.deleteIdCard = (ImageView)p;
        p.setOnClickListener( new DebouncingOnClickListener() {
                                  @Override
                                  public void doClick( View p  )  {
                                      target.onClick( p );
                                  }
                              }
        );
    }

    /**
     * Nulls all 23 fields that inject assigned, in the same order, so the fragment keeps no
     * references to these views once reset runs. The listeners already set on the views are left
     * in place.
     */
    public static void reset( com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.fragment.PatientInfoDetailFragment target )  {
        target.mIvDeleteName = null;
        target.mIvDeleteTel = null;
        target.mEtPatientTelephone = null;
        target.mTvTelephone = null;
        target.mTvPatientName = null;
        target.mTvName = null;
        target.mEtPatientName = null;
        target.mTvPatientSex = null;
        target.mArrowSex = null;
        target.mTvPatientBirthday = null;
        target.mArrowBirghday = null;
        target.mTvPatientRelationship = null;
        target.mArrowRelationship = null;
        target.mTvPatientLocation = null;
        target.mArrowLocation = null;
        target.mTvPatientTelephone = null;
        target.mArrowTelephone = null;
        target.emptySfz = null;
        target.lineSfz1 = null;
        target.layoutSfz = null;
        target.lineSfz2 = null;
        target.etIdCard = null;
        target.deleteIdCard = null;
    }

}
