/*
 * Renders one registration time slot of a list: its time, status text and colours, a register
 * button, and an optional collapsible list of attending doctors. onViewCreated injects the widgets
 * and hooks the doctor switch, and it must run before onDataBind, which uses the injected fields.
 * onDataBind styles the row by status, wires the register button and hands the slot's DoctorInfo
 * to setDoctorList. setDoctorList keeps that DoctorInfo in a field, and a click on the switch
 * later flips it. The open or closed state lives on the DoctorInfo entity rather than on the view,
 * so a later bind shows the same state.
 */
package com.selvotec.menzhen.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.frameworks.BaseListActivity;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.selvotec.libs.widgets.RoundImageView;
import com.selvotec.libs.widgets.RoundTextView;
import com.selvotec.menzhen.CommonMenzhenActivity;
import com.selvotec.menzhen.MenzhenSelectActivity;
import com.selvotec.menzhen.entity.GeneralFacultyDetailEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.DoctorPersonalDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class CommonMenzhenAdapter extends ListViewItem implements View.OnClickListener
{
    @InjectView(R.id.titleLeftLine)
    View                                       titleLeftLine;
    @InjectView(R.id.common_time)
    TextView                                   common_time;
    @InjectView(R.id.common_number_state)
    TextView                                   common_number_state;
    @InjectView(R.id.common_remain_number)
    RoundTextView                              common_remain_number;
    @InjectView(R.id.morning_acceptTime)
    TextView                                   morning_acceptTime;
    @InjectView(R.id.btn_registration)
    Button                                     btn_registration;
    @InjectView(R.id.layoutDoctorInfo)
    View                                       layoutDoctorInfo;
    @InjectView(R.id.lineAboveDoctor)
    View                                       lineAboveDoctor;
    @InjectView(R.id.layoutDoctorInfoTitle)
    View                                       layoutDoctorInfoTitle;
    @InjectView(R.id.tvDoctorInfoTitle)
    TextView                                   tvDoctorInfoTitle;
    @InjectView(R.id.tvDoctorInfoHint)
    TextView                                   tvDoctorInfoHint;
    @InjectView(R.id.layoutDoctorList)
    LinearLayout                               layoutDoctorList;
    @InjectView(R.id.layoutDoctorSwitch)
    View                                       layoutDoctorSwitch;
    @InjectView(R.id.tvDoctorSwitch)
    TextView                                   tvDoctorSwitch;
    @InjectView(R.id.ivDoctorSwitchArrow)
    ImageView                                  ivDoctorSwitchArrow;
    private final BaseListActivity             mActivity;

    /**
     * mActivity is used to inflate views, read resources, start screens and ask for a list
     * refresh.
     */
    public CommonMenzhenAdapter(BaseListActivity act)
    {
        this.mActivity = act;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.item_commonlist_menzhen;
    }

    @Override
    protected void onViewCreated(View view)
    {
        // Injection must come first, because the next line and every later bind use the injected
        // fields.
        ButterKnife.inject(this, view);
        // The switch listener is set once here rather than on each bind. onClick acts on whatever
        // DoctorInfo the latest setDoctorList call stored.
        layoutDoctorSwitch.setOnClickListener(this);
    }

    @Override
    protected void onDataBind(Object data, int position)
    {
        // The cast assumes every item given to this row is a RegistrationInfo; any other type
        // throws ClassCastException.
        final GeneralFacultyDetailEntity.RegistrationInfo registrationInfo = (GeneralFacultyDetailEntity.RegistrationInfo) data;
        common_time.setText(registrationInfo.time);
        // There are three cases. "valid" shows the remaining count and enables the button.
        // "overdue" greys all text and disables the button. Any other status, null included, shows
        // statusDesc in normal colours with a disabled button. Every branch sets every style, so a
        // recycled row keeps nothing of its previous item's look.
        if ("valid".equals(registrationInfo.status))
        {
            // For example, remainNum 5 builds 剩余<font color='#46A0F0'>5</font>个号, which
            // Html.fromHtml renders with only the number in that colour.
            String states = "剩余<font color='#46A0F0'>" + registrationInfo.remainNum + "</font>个号";
            common_number_state.setText(Html.fromHtml(states));
            common_number_state.setTextColor(Color.parseColor("#323232"));
            common_time.setTextColor(Color.parseColor("#323232"));
            morning_acceptTime.setTextColor(Color.parseColor("#646464"));
            btn_registration.setEnabled(true);
            btn_registration.setTextColor(Color.parseColor("#ffffff"));
            btn_registration.setBackgroundResource(R.drawable.shape_blue_button);
            titleLeftLine.setBackgroundResource(R.drawable.shape_rect_b_4610f0_r_3dp_lt_lb);
        } else if ("overdue".equals(registrationInfo.status))// 过期
        {
            common_number_state.setText(registrationInfo.statusDesc);
            common_number_state.setTextColor(Color.parseColor("#969696"));
            common_time.setTextColor(Color.parseColor("#969696"));
            morning_acceptTime.setTextColor(Color.parseColor("#969696"));
            btn_registration.setEnabled(false);
            btn_registration.setTextColor(Color.parseColor("#FFFFFF"));
            btn_registration.setBackgroundResource(R.drawable.shape_white_button);
            titleLeftLine.setBackgroundResource(R.drawable.shape_rect_b_d6d6d6_r_3dp_lt_lb);
        } else// 无号
        {
            common_number_state.setText(registrationInfo.statusDesc);
            common_number_state.setTextColor(Color.parseColor("#323232"));
            common_time.setTextColor(Color.parseColor("#323232"));
            morning_acceptTime.setTextColor(Color.parseColor("#646464"));
            btn_registration.setEnabled(false);
            btn_registration.setTextColor(Color.parseColor("#FFFFFF"));
            btn_registration.setBackgroundResource(R.drawable.shape_white_button);
            titleLeftLine.setBackgroundResource(R.drawable.shape_rect_b_4610f0_r_3dp_lt_lb);
        }
        // The free-count badge is shown only when remainFreeNumText is neither null nor empty.
        // Otherwise it is hidden, so a recycled row drops an old badge.
        if (!TextUtils.isEmpty(registrationInfo.remainFreeNumText))
        {
            common_remain_number.setVisibility(View.VISIBLE);
            common_remain_number.setText(registrationInfo.remainFreeNumText);
        } else
        {
            common_remain_number.setVisibility(View.GONE);
        }
        morning_acceptTime.setText(registrationInfo.acceptTime);
        btn_registration.setText(registrationInfo.btn);
        // A new listener is made on every bind so that the click uses this item's
        // registrationInfo. The click reports a Umeng event and then opens MenzhenSelectActivity
        // with the shiftId, using REQUESTCODE_FORREFRESH as the request code.
        btn_registration.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // The clicked view and a class and method descriptor go to
                // MobileDispatcher.monitorListener before the click is handled. The other click
                // handlers in these files do the same.
                MobileDispatcher.monitorListener(list, "com/selvotec/menzhen/adapter/CommonMenzhenAdapter$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(mActivity, "onlinehospital_selecttime_register");
                MenzhenSelectActivity.startAcivityForResult(mActivity, registrationInfo.shiftId, "", CommonMenzhenActivity.REQUESTCODE_FORREFRESH);
            }
        });
        setDoctorList(registrationInfo.doctorInfo);
    }

    /**
     * Holds the DoctorInfo of the item bound last; doctorListSwitch flips its isDoctorInfoOpen
     * flag. It is null when the bound slot had no doctor info.
     */
    private GeneralFacultyDetailEntity.DoctorInfo doctorInfo;

    /**
     * A null DoctorInfo, or a doctorList that is null or empty, hides the whole doctor section and
     * returns early. Otherwise the method fills the title and hint, rebuilds the doctor rows, and
     * shows or hides the title and list according to isDoctorInfoOpen.
     */
    private void setDoctorList(GeneralFacultyDetailEntity.DoctorInfo doctorInfo)
    {
        this.doctorInfo = doctorInfo;
        ArrayList<GeneralFacultyDetailEntity.Doctor> doctorList = doctorInfo == null ? null : doctorInfo.doctorList;

        if (doctorList == null || doctorList.isEmpty())
        {
            layoutDoctorInfo.setVisibility(View.GONE);
            return;
        }
        layoutDoctorInfo.setVisibility(View.VISIBLE);
        tvDoctorInfoTitle.setText(doctorInfo.numInfoText);
        tvDoctorInfoHint.setText(doctorInfo.hintInfo);
        // Rows left over from the item this view showed before are removed first. Without this
        // step, each rebind would append to them.
        layoutDoctorList.removeAllViews();
        int size = doctorList.size();
        // A divider goes between doctors only, never after the last one. For example, three
        // doctors give five children: doctor, line, doctor, line, doctor.
        for (int i = 0; i < size; i++)
        {
            GeneralFacultyDetailEntity.Doctor doctor = doctorList.get(i);
            View doctorView = getDoctorView(doctor);
            layoutDoctorList.addView(doctorView);
            if (i < size - 1)
            {
                View line = getLine();
                layoutDoctorList.addView(line);
            }
        }
        if (size > 0)
        {
            layoutDoctorInfo.setVisibility(View.VISIBLE);
            // When open, the title and list are shown with the label 收起 and an up arrow. When
            // closed, both are hidden, the label reads 查看出诊医生 and the arrow points down.
            if (doctorInfo.isDoctorInfoOpen)
            {
                layoutDoctorInfoTitle.setVisibility(View.VISIBLE);
                layoutDoctorList.setVisibility(View.VISIBLE);
                tvDoctorSwitch.setText("收起");
                ivDoctorSwitchArrow.setImageResource(R.drawable.arrow_up_blue);
            } else
            {
                layoutDoctorInfoTitle.setVisibility(View.GONE);
                layoutDoctorList.setVisibility(View.GONE);
                tvDoctorSwitch.setText("查看出诊医生");
                ivDoctorSwitchArrow.setImageResource(R.drawable.arrow_down_blue);
            }
        } else
        {
            layoutDoctorInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a full-width divider whose height is the base_dimen_1 dimension in pixels, with
     * background colour 0xffDCDCDC, an opaque ARGB value.
     */
    private View getLine()
    {
        View line = new View(mActivity);
        int margin = mActivity.getResources().getDimensionPixelSize(R.dimen.base_dimen_1);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, margin);
        line.setLayoutParams(layoutParams);
        line.setBackgroundColor(0xffDCDCDC);
        return line;
    }

    /**
     * Inflates one doctor row with no parent, fills it and gives it its own click listener. The
     * caller adds the row to layoutDoctorList.
     */
    private View getDoctorView(final GeneralFacultyDetailEntity.Doctor doctor)
    {
        View item = View.inflate(mActivity, R.layout.item_common_clinic_doctor, null);
        RoundImageView ivDoctorHead = (RoundImageView) item.findViewById(R.id.ivDoctorHead);
        TextView tvDoctorName = (TextView) item.findViewById(R.id.tvDoctorName);
        TextView tvDoctorGrade = (TextView) item.findViewById(R.id.tvDoctorGrade);
        TextView tvHospitalAndFaculty = (TextView) item.findViewById(R.id.tvHospitalAndFaculty);
        // Loads the head image into ivDoctorHead, with icon_default_doctor_head as the fallback
        // resource.
        HelperFactory.getInstance().getImaghelper().load(doctor.headImageUrl, ivDoctorHead, R.drawable.icon_default_doctor_head);
        tvDoctorName.setText(doctor.name);
        tvDoctorGrade.setText(doctor.grade);
        // Hospital and faculty share one line, joined by three spaces.
        tvHospitalAndFaculty.setText(doctor.hospital + "   " + doctor.faculty);
        item.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/menzhen/adapter/CommonMenzhenAdapter$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                // When ClickUtils.isFastClick returns true the click is ignored. Otherwise
                // DoctorPersonalDetailsActivity opens for doctor.doctorId.
                if (ClickUtils.isFastClick())
                {
                    return;
                }
                DoctorPersonalDetailsActivity.startActivity(mActivity, doctor.doctorId, "", "onlinehospital");
            }
        });
        return item;
    }

    @Override
    public void onClick(View v)
    {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/menzhen/adapter/CommonMenzhenAdapter", "onClick",
                "onClick(Landroid/view/View;)V");
        // layoutDoctorSwitch is the only view registered with this listener here. Any other id
        // falls through the switch with no effect.
        int id = v.getId();
        switch (id)
        {
            case R.id.layoutDoctorSwitch:
                doctorListSwitch();
                break;
        }
    }

    /**
     * Flips the open flag on the stored DoctorInfo, asks the activity to refresh the list, and
     * sets the list's visibility at once. Because the flag is kept on the entity, a later bind
     * through setDoctorList shows the same state, along with its title, label and arrow.
     */
    private void doctorListSwitch()
    {
        doctorInfo.isDoctorInfoOpen = !doctorInfo.isDoctorInfoOpen;
        // No refresh is requested once the activity is finishing.
        if (!mActivity.isFinishing())
        {
            mActivity.notifyDataSetChanged();
        }
        if (doctorInfo.isDoctorInfoOpen)
        {
            layoutDoctorList.setVisibility(View.VISIBLE);
        } else
        {
            layoutDoctorList.setVisibility(View.GONE);
        }
    }
}
