/*
 * Fills one row of a doctor list from a ProfessorDetailEntity.DoctorListInfo and wires up its two
 * clickable views. getLayoutId supplies the row layout, onViewCreated binds the fields to an
 * inflated view, and onDataBind fills them from one item. onDataBind also stores that item in
 * commentInfo, which both click listeners read later. Each text field shows the item's value or an
 * empty string, and the registration button's background depends on whether buttonInfo.status is
 * "VALID".
 */
package com.selvotec.menzhen.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.menzhen.entity.ProfessorDetailEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.DoctorPersonalDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

@Deprecated
public class ProfessorMenzhenAdapter extends ListViewItem {

    @InjectView(R.id.iv_doctor_head)
    RoundImageView iv_doctor_head;
    @InjectView(R.id.tv_doctor_name)
    TextView tv_doctor_name;
    @InjectView(R.id.tv_doctor_lever)
    TextView tv_doctor_lever;
    @InjectView(R.id.tv_doctor_detail)
    TextView tv_doctor_detail;
    @InjectView(R.id.tv_hospital_office_name)
    TextView tv_hospital_office_name;
    @InjectView(R.id.tv_hospital_name)
    TextView tv_hospital_name;
    @InjectView(R.id.tv_profession_price)
    TextView tv_profession_price;
    @InjectView(R.id.tv_line_up_num)
    TextView tv_line_up_num;
    @InjectView(R.id.tv_line_up)
    TextView tv_line_up;
    @InjectView(R.id.btn_registration)
    Button btn_registration;
    /**
     * Item most recently bound; the listeners read it at click time, so they act on whatever item
     * this row shows when it is tapped.
     */
    ProfessorDetailEntity.DoctorListInfo commentInfo;
    private ArrayList<ProfessorDetailEntity.DoctorListInfo> mdoctorList;

    private String mfacultyid;

    /**
     * activity is the context that DoctorPersonalDetailsActivity.startActivity is opened from.
     */
    public ProfessorMenzhenAdapter(Activity activity, String facultyid) {
        this.mActivity = activity;
        mfacultyid = facultyid;
    }

    private Activity mActivity;


    @Override
    protected int getLayoutId() {
        return R.layout.item_professor_menzhen;
    }

    @Override
    protected void onViewCreated(View view) {
        // Binds against the inflated row view rather than an activity, so each row holds its own
        // view references.
        ButterKnife.inject(this, view);
    }

    @Override
    protected void onDataBind(Object data, int position) {
        // Throws ClassCastException if the list holds any other item type.
        commentInfo = (ProfessorDetailEntity.DoctorListInfo) data;


        iv_doctor_head.setRectAdius(9);
        HelperFactory.getInstance().getImaghelper().load(commentInfo.headImageUrl, iv_doctor_head, R.drawable.icon_default_doctor_head);
        // Each set-or-blank branch writes an empty string when the value is blank, so a row that
        // is bound again does not keep text from its previous item.
        if (StringUtils.isNotBlank(commentInfo.name)) {
            tv_doctor_name.setText(commentInfo.name);
        } else {
            tv_doctor_name.setText("");
        }

        if (StringUtils.isNotBlank(commentInfo.grade)) {

            tv_doctor_lever.setText(commentInfo.grade);
        } else {
            tv_doctor_lever.setText("");
        }

        if (StringUtils.isNotBlank(commentInfo.hospital)) {
            tv_hospital_name.setText(commentInfo.hospital);
        } else {
            tv_hospital_name.setText("");
        }

        if (StringUtils.isNotBlank(commentInfo.faculty)) {
            tv_hospital_office_name.setText(commentInfo.faculty);
        } else {
            tv_hospital_office_name.setText("");
        }

        if (StringUtils.isNotBlank(commentInfo.price)) {
            tv_profession_price.setText(commentInfo.priceDesc);
        } else {
            tv_profession_price.setText("");
        }

        if (StringUtils.isNotBlank(commentInfo.remainNumber)) {
            tv_line_up_num.setText(commentInfo.remainNumber);
        } else {
            tv_line_up_num.setText("");
        }

        // buttonInfo must not be null here or in either listener. Any status other than "VALID",
        // including null, takes the else branch.
        if ("VALID".equals(commentInfo.buttonInfo.status)) {
            btn_registration.setTextColor(Color.parseColor("#ffffff"));
            btn_registration.setBackgroundResource(R.drawable.shape_blue_button);
        } else {
            btn_registration.setTextColor(Color.parseColor("#FFFFFF"));
            btn_registration.setBackgroundResource(R.drawable.shape_white_button);

        }

        if (StringUtils.isNotBlank(commentInfo.remainShiftDesc)) {
            tv_line_up.setText(commentInfo.remainShiftDesc);
        } else {
            tv_line_up.setText("");
        }

        // setOnClickListener replaces the previous listener on each bind, so a row never collects
        // several listeners.
        btn_registration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/menzhen/adapter/ProfessorMenzhenAdapter$1", "onClick",
                        "onClick(Landroid/view/View;)V");

                // For a status other than "VALID" this listener only shows a toast, and for
                // "VALID" it does nothing further.
                if (!"VALID".equals(commentInfo.buttonInfo.status)) {
                    ToastUtil.longShow("医生号源已满请选择其他医生");
                }

            }
        });

         tv_doctor_detail.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 List<Object> list = new ArrayList<>();
                 list.add(v);
                 MobileDispatcher.monitorListener(list, "com/selvotec/menzhen/adapter/ProfessorMenzhenAdapter$2", "onClick",
                         "onClick(Landroid/view/View;)V");

                 // Passes the doctor id, the online doctor id and faculty shift id from
                 // buttonInfo, and the fixed tag "videocase".
                 DoctorPersonalDetailsActivity.startActivity(mActivity, commentInfo.doctorId, commentInfo.buttonInfo.onlineDoctorId, commentInfo.buttonInfo.facultyShiftId, "videocase");
             }
         });
    }
}
