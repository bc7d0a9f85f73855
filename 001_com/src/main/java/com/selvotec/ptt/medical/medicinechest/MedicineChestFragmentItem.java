/*
 * Renders one medicine row of a list adapter from a MedicineChest entity. The base item class asks
 * for the row layout, calls init once to bind the views through the injector, and then calls
 * bindData for each entity. bindData picks one of three looks from medicine_flag. Flag 0 shows a
 * stopped medicine in grey with no day count. Flag 1 shows an active medicine with its picture and
 * remaining days. Flag 2 hides the medicine info and shows only the stop-medicine block. Each
 * branch sets the visibility of both blocks itself, so which block shows depends only on the
 * latest flag.
 */
package com.selvotec.ptt.medical.medicinechest;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.medical.medicinechest.entity.MedicineChestEntity;

public class MedicineChestFragmentItem extends AbsAdapterItem<MedicineChestEntity.Content.MedicineChest> {
    @InjectView(R.id.medicinechest_iv_medicinepic)
    ImageView medicinePic;

    @InjectView(R.id.medicinechest_tv_medicinename)
    TextView medicineName;

    @InjectView(R.id.medicinechest_rl_medicinechestinfo)
    RelativeLayout medicinechestinfo;

    @InjectView(R.id.medicinechest_line)
    TextView medicinechestLine;

    @InjectView(R.id.medicinechest_tv_stopmedicine)
    TextView stopmedicine;

    @InjectView(R.id.medicinechest_rl_stopmedicine)
    RelativeLayout rlStopmedicine;

    @InjectView(R.id.medicinechest_tv_days_resume)
    TextView myResume;

    @InjectView(R.id.medicinechest_tv_days_num)
    TextView myNumDays;

    @InjectView(R.id.medicinechest_tv_days_last)
    TextView myDays;
    /**
     * Held only to resolve colour resources while binding.
     */
    Context context;

    public MedicineChestFragmentItem(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_medicinechestfragment;
    }

    @Override
    public void init(View contentview) {
        // Fills the injected fields, which stay null until this runs, so bindData must come after
        // init.
        ButterKnife.inject(this, contentview);
    }

    @Override
    public void bindData(final MedicineChestEntity.Content.MedicineChest medicineChest) {
        UtilLog.e("<<<<<<<<<<<<<<medicinechestFragmentItem",medicineChest.name+" "+medicineChest.medicine_flag+" "+medicineChest.validity);
        // Any flag other than 0, 1 or 2 leaves the row's views exactly as the previous bind left
        // them.
        switch (medicineChest.medicine_flag) {
            case 0:
                historyBindataData(medicineChest);
                break;
            case 1:
                normalBindData(medicineChest);
                break;
            case 2:
                bindFlagData();
                break;

            default:
                break;
        }
    }

    /**
     * Used for flag 2; the entity's name, picture and validity are ignored here.
     */
    private void bindFlagData() {
        //添加药品信息
        medicinechestinfo.setVisibility(View.GONE);
        medicinechestLine.setVisibility(View.GONE);
        rlStopmedicine.setVisibility(View.VISIBLE);
        // A non-clickable layout does not consume touches, so taps on this block pass through to
        // the parent row.
        rlStopmedicine.setClickable(false);
    }

    private void normalBindData(final MedicineChestEntity.Content.MedicineChest medicineChest) {
        //普通状态

        if (medicineChest.url != null) {
            // The image is loaded from url; without one the default icon is set so a recycled
            // view does not keep the previous row's picture.
            HelperFactory.getInstance().getImaghelper()
                    .load(medicineChest.url, medicinePic, R.drawable.ptt_medicinechest_defaultpic_icon);
        } else {
            medicinePic.setImageResource(R.drawable.ptt_medicinechest_defaultpic_icon);
        }
        UtilLog.e("medicineChest.name  =  " + medicineChest.name);
        medicinechestinfo.setVisibility(View.VISIBLE);
        medicinechestLine.setVisibility(View.VISIBLE);

        medicineName.setText(medicineChest.name);
        // Active medicines get a black name, while historyBindataData greys the name out.
        medicineName.setTextColor(context.getResources().getColor(com.example.payui.R.color.black));

        myResume.setText("剩余药量");

        // parseInt throws NumberFormatException if validity is null or not a whole number. Only
        // the exact value 1 is coloured orange: for example "1" shows orange, while "0" or "5"
        // show grey.
        if (Integer.parseInt(medicineChest.validity) == 1) {
            UtilLog.e("<<<<<<<<<<<<<<medicinechestItem");
            // The raw string is displayed unchanged, so "01" appears as "01" even though it parses
            // to 1 and turns orange.
            myNumDays.setText(medicineChest.validity);//有效天数
            myNumDays.setTextColor(context.getResources().getColor(R.color.color_orange));
        } else {
            myNumDays.setText(medicineChest.validity);//有效天数
            myNumDays.setTextColor(context.getResources().getColor(R.color.ptt_color_969696));
        }

        myDays.setText("天");

        //停止用药
        rlStopmedicine.setVisibility(View.GONE);
    }

    /**
     * Used for flag 0: the name is greyed, the label reads 已停用, and the day count is blanked.
     */
    private void historyBindataData(MedicineChestEntity.Content.MedicineChest medicineChest) {
        //历史用药
        if (medicineChest.url != null) {
            HelperFactory.getInstance().getImaghelper()
                    .load(medicineChest.url, medicinePic, R.drawable.ptt_medicinechest_defaultpic_icon);
        }

        UtilLog.e("medicineChest.name  =  " + medicineChest.name);
        medicinechestinfo.setVisibility(View.VISIBLE);
        medicinechestLine.setVisibility(View.VISIBLE);
        medicineName.setText(medicineChest.name);
        medicineName.setTextColor(context.getResources().getColor(R.color.gray_ninesix));

        myResume.setText("已停用");
        // Clearing both the number and the unit leaves only the stopped label visible in the days
        // area.
        myNumDays.setText("");
        myDays.setText("");
        myResume.setTextColor(context.getResources().getColor(R.color.ptt_color_969696));

        // Hides the stop block that flag 2 shows, so only the info block appears.
        rlStopmedicine.setVisibility(View.GONE);

    }


}
