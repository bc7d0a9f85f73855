/*
 * Fills one medicine record row and draws it either as a section title or as an ordinary entry. A
 * record whose msg equals MEDICINERECORD_TITLE_FLAG shows only its full date, larger and in the
 * ptt_color_fb8c37 color. Any other record shows its message next to a shortened date in dark
 * grey.
 */
package com.selvotec.ptt.medical.medicinechest;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.medical.medicinechest.entity.MedicineRecordEntity;

public class MedicineRecordFragmentItem extends AbsAdapterItem<MedicineRecordEntity.Content.Logs.MedicineRecord> {
    @InjectView(R.id.medicinedetail_tv_medicinerecorditem)
    TextView myMedicinerecord;
    @InjectView(R.id.medicinedetail_tv_medicinerecordtime)
    TextView myMedicinerecordTime;
    public static final String MEDICINERECORD_TITLE_FLAG = "medicinerecordflag";
    private Context context;


    public MedicineRecordFragmentItem(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_medicinerecordfragment;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(MedicineRecordEntity.Content.Logs.MedicineRecord medicineRecord) {
        // The flag is compared against msg, so a title row is a record whose message is the marker
        // text itself, not a separate type.
        if (MEDICINERECORD_TITLE_FLAG.equals(medicineRecord.msg)) {
            String artificial_date = medicineRecord.date;
            UtilLog.e("-------------medicineRecord.msg__flag" + medicineRecord.msg);
            myMedicinerecordTime.setText(artificial_date);
            myMedicinerecordTime.setTextColor(context.getResources().getColor(R.color.ptt_color_fb8c37));
            myMedicinerecordTime.setTextSize(16);
            // Text size is in scaled pixels, TextView's default unit, so title rows use 16 and
            // ordinary rows 13.
            myMedicinerecord.setVisibility(View.GONE);
        } else {
            UtilLog.e("-------------medicineRecord.msg" + medicineRecord.msg);
            // Row views are reused by the list, so both views are made visible again here after a
            // title row has hidden the message view.
            myMedicinerecordTime.setVisibility(View.VISIBLE);
            myMedicinerecord.setVisibility(View.VISIBLE);
            // Keeps the last two dash-separated parts of the date, so "a-b-c" becomes "b.c"; a
            // date with no dash makes the index -1 and throws.
            String[] mcontentStr = medicineRecord.date.split("-");
            myMedicinerecordTime.setText(mcontentStr[mcontentStr.length - 2] + "." + mcontentStr[mcontentStr.length - 1]);
            myMedicinerecordTime.setTextColor(0xff323232);
            myMedicinerecordTime.setTextSize(13);
            myMedicinerecord.setText(medicineRecord.msg);
        }
    }
}
