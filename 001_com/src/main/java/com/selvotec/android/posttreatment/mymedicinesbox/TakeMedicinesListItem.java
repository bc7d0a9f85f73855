/*
 * Fills one row of the medicines list from a Medicine record. Each text view is shown only when
 * its field has text and hidden otherwise, so a reused row never shows a stale value from an
 * earlier record. The name line combines the common and brand names, three fields get a fixed
 * label prefix, and photo URLs become PhotoEntity lists for the horizontal photo strip. init must
 * run before bindData, because it injects the views that bindData writes to.
 */
package com.selvotec.android.posttreatment.mymedicinesbox;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class TakeMedicinesListItem extends AbsAdapterItem<MedicineInfo.Medicines.Medicine> {
    @InjectView(R.id.item_take_medicines_list_medicineName_and_commanName) public TextView medicineNameAndcommanName;
    @InjectView(R.id.item_take_medicines_list_medicineFactoryName) public TextView medicineFactoryName;
    @InjectView(R.id.item_take_medicines_list_specification) public TextView specification;
    @InjectView(R.id.item_take_medicines_list_medicineStandard) public TextView medicineStandard;
    @InjectView(R.id.item_take_medicines_list_medicineAbnormal) public TextView medicineAbnormal;
    @InjectView(R.id.item_take_medicines_list_takeMedicineDay) public TextView takeMedicineDay;
    @InjectView(R.id.item_take_medicines_list_stopMedicineReason) public TextView stopMedicineReason;
    @InjectView(R.id.item_take_medicines_list_content) public TextView content;
    @InjectView(R.id.item_take_medicines_list_listview) public CustomHorizontalListView listView;

    @Override
    public int getItemLayout() {
        return R.layout.a_item_take_medicines_list;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(MedicineInfo.Medicines.Medicine medicine) {
        // A null medicine leaves every view as it was.
        if (medicine != null){
            // The name line needs both names to be non-null; if either is missing, the line is
            // hidden.
            if (medicine.medicineName != null && medicine.commonName != null){
                // Identical names are shown once, and an empty commonName shows only medicineName.
                // Otherwise the common name leads with the other name in parentheses; for example,
                // commonName "A" and medicineName "B" give "A(B)".
                if (medicine.medicineName.equals(medicine.commonName)){
                    medicineNameAndcommanName.setText(medicine.commonName);
                    medicineNameAndcommanName.setVisibility(View.VISIBLE);
                }else if (medicine.commonName.equals("")){
                    medicineNameAndcommanName.setText(medicine.medicineName);
                    medicineNameAndcommanName.setVisibility(View.VISIBLE);
                }else{
                    medicineNameAndcommanName.setText(medicine.commonName + "(" + medicine.medicineName + ")");
                    medicineNameAndcommanName.setVisibility(View.VISIBLE);
                }
            }else{
                medicineNameAndcommanName.setVisibility(View.GONE);
            }

            // isNotBlank also rejects whitespace-only text, so a value of "  " hides the view.
            if (medicine.medicineFactoryName != null && StringUtils.isNotBlank(medicine.medicineFactoryName)){
                medicineFactoryName.setText(medicine.medicineFactoryName);
                medicineFactoryName.setVisibility(View.VISIBLE);
            }else {
                medicineFactoryName.setVisibility(View.GONE);
            }
            if (medicine.specification != null && StringUtils.isNotBlank(medicine.specification)){
                specification.setText(medicine.specification);
                specification.setVisibility(View.VISIBLE);
            }else {
                specification.setVisibility(View.GONE);
            }
            if (medicine.medicineStandard != null && StringUtils.isNotBlank(medicine.medicineStandard)){
                medicineStandard.setText(medicine.medicineStandard);
                medicineStandard.setVisibility(View.VISIBLE);
            }else {
                medicineStandard.setVisibility(View.GONE);
            }
            if (medicine.medicineAbnormal != null && StringUtils.isNotBlank(medicine.medicineAbnormal)){
                // A fixed label goes before the value here and for the next two fields; the other
                // fields show the raw value.
                medicineAbnormal.setText("服药异常：" + medicine.medicineAbnormal);
                medicineAbnormal.setVisibility(View.VISIBLE);
            }else {
                medicineAbnormal.setVisibility(View.GONE);
            }
            if (medicine.takeMedicineDay != null && StringUtils.isNotBlank(medicine.takeMedicineDay)){
                takeMedicineDay.setText("服用记录：" + medicine.takeMedicineDay);
                takeMedicineDay.setVisibility(View.VISIBLE);
            }else {
                takeMedicineDay.setVisibility(View.GONE);
            }
            if (medicine.stopMedicineReason != null && StringUtils.isNotBlank(medicine.stopMedicineReason)){
                stopMedicineReason.setText("停药原因：" + medicine.stopMedicineReason);
                stopMedicineReason.setVisibility(View.VISIBLE);
            }else {
                stopMedicineReason.setVisibility(View.GONE);
            }
            if (medicine.content != null && StringUtils.isNotBlank(medicine.content)){
                content.setText(medicine.content);
                content.setVisibility(View.VISIBLE);
            }else {
                content.setVisibility(View.GONE);
            }
            if (medicine.medicinePhotoUrl != null){
                // Small URLs become thumbnails. The strip is cleared before adding, so it holds
                // only this record's photos.
                if (medicine.medicinePhotoUrl.smallPhotoUrl != null && medicine.medicinePhotoUrl.smallPhotoUrl.size() > 0){
                    ArrayList<BaseEntity> mListPhoto = new ArrayList<>();
                    for (String s : medicine.medicinePhotoUrl.smallPhotoUrl){
                        PhotoEntity mEntity = new PhotoEntity();
                        mEntity.thumbnailUrl = s;
                        mListPhoto.add(mEntity);
                    }
                    listView.clear();
                    listView.add(mListPhoto);
                    listView.setVisibility(View.VISIBLE);
                }else {
                    listView.setVisibility(View.GONE);
                }

                // Large photos are set separately. When bigPhotoUrl is empty the big list is set
                // empty, so a reused row keeps no big photos from an earlier row.
                if (medicine.medicinePhotoUrl.bigPhotoUrl != null && medicine.medicinePhotoUrl.bigPhotoUrl.size() > 0){
                    ArrayList<PhotoEntity> mListPhoto = new ArrayList<>();
                    for (String s : medicine.medicinePhotoUrl.bigPhotoUrl){
                        PhotoEntity mEntity = new PhotoEntity();
                        // Big URLs fill net_url, unlike the thumbnailUrl used for the small ones.
                        mEntity.net_url = s;
                        mListPhoto.add(mEntity);
                    }
                    listView.setBigPhotoList(mListPhoto);
                }else {
                    listView.setBigPhotoList(new ArrayList<PhotoEntity>());
                }
            }else {
                // With no photo object at all, the strip is hidden without its contents being
                // changed.
                listView.setVisibility(View.GONE);
            }
        }
    }
}
