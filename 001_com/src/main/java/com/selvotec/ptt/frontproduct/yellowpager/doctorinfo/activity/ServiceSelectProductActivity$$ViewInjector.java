/*
 * Binds each view field of ServiceSelectProductActivity to its layout view, and later clears those
 * fields. inject finds every view by resource id through the given Finder in the source object,
 * and casts it when the field type is narrower than View. reset sets the same fields back to null.
 * inject must run once the layout exists and before the activity uses any of these fields. After
 * reset, the fields stay null until inject runs again.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ServiceSelectProductActivity$$ViewInjector {
    /**
     * Each lookup passes a field description along with the id, so a missing required view can be
     * reported by field name. Fields declared as plain View (ivSanjia, layoutAssistant,
     * btnNextStep, layoutEmpty, layoutBottom) are assigned without a cast.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.ServiceSelectProductActivity target, Object source) {
        target.ivDoctorFace = (ImageView) finder.findRequiredView(source, R.id.ivDoctorFace, "field 'ivDoctorFace'");
        target.ivSanjia = finder.findRequiredView(source, R.id.ivSanjia, "field 'ivSanjia'");
        target.tvDoctorName = (TextView) finder.findRequiredView(source, R.id.tvDoctorName, "field 'tvDoctorName'");
        target.tvDoctorGrade = (TextView) finder.findRequiredView(source, R.id.tvDoctorGrade, "field 'tvDoctorGrade'");
        target.tvHospitalFaculty = (TextView) finder.findRequiredView(source, R.id.tvHospitalFaculty, "field 'tvHospitalFaculty'");
        target.layoutAssistant = finder.findRequiredView(source, R.id.layoutAssistant, "field 'layoutAssistant'");
        target.rvAssistant = (RecyclerView) finder.findRequiredView(source, R.id.rvAssistant, "field 'rvAssistant'");
        target.tvGuarantee1 = (TextView) finder.findRequiredView(source, R.id.tvGuarantee1, "field 'tvGuarantee1'");
        target.tvGuarantee2 = (TextView) finder.findRequiredView(source, R.id.tvGuarantee2, "field 'tvGuarantee2'");
        target.tvGuarantee3 = (TextView) finder.findRequiredView(source, R.id.tvGuarantee3, "field 'tvGuarantee3'");
        target.layoutService = (FrameLayout) finder.findRequiredView(source, R.id.layoutService, "field 'layoutService'");
        target.btnNextStep = finder.findRequiredView(source, R.id.btnNextStep, "field 'btnNextStep'");
        target.btn_entrance = (Button) finder.findRequiredView(source, R.id.btn_entrance, "field 'btn_entrance'");
        target.layoutEmpty = finder.findRequiredView(source, R.id.layoutEmpty, "field 'layoutEmpty'");
        target.layoutBottom = finder.findRequiredView(source, R.id.layoutBottom, "field 'layoutBottom'");
    }

    /**
     * Nulls exactly the fifteen fields that inject assigns, so the activity stops holding
     * references to those views.
     */
    public static void reset(com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.ServiceSelectProductActivity target) {
        target.ivDoctorFace = null;
        target.ivSanjia = null;
        target.tvDoctorName = null;
        target.tvDoctorGrade = null;
        target.tvHospitalFaculty = null;
        target.layoutAssistant = null;
        target.rvAssistant = null;
        target.tvGuarantee1 = null;
        target.tvGuarantee2 = null;
        target.tvGuarantee3 = null;
        target.layoutService = null;
        target.btnNextStep = null;
        target.btn_entrance = null;
        target.layoutEmpty = null;
        target.layoutBottom = null;
    }
}
