/*
 * Row view for a list of diseases. init binds the image and text views from the row layout.
 * bindData then shows the disease name and marks the image selected when the entry is selected,
 * unselecting it otherwise.
 */
package com.selvotec.prehospital.booking.submitprocess;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.prehospital.booking.entity.DiseaseEntity;

public class DiseaseAdapterItem extends AbsAdapterItem<DiseaseEntity.ContentEntity.DiseaseListEntity> {
    @Override
    public int getItemLayout() {
        return R.layout.item_illness_desc;
    }

    @Override
    public void init(View convertView) {
        ButterKnife.inject(this, convertView);
    }

    @Override
    public void bindData(DiseaseEntity.ContentEntity.DiseaseListEntity diseaseListEntity) {

        // A null entry leaves the row untouched, so a reused row keeps the name and selection it
        // showed before.
        if (diseaseListEntity != null) {
            item_illness_desc_txt.setText(diseaseListEntity.getDiseaseName());
            if(diseaseListEntity.isSelect()){
                item_illness_desc_img.setSelected(true);
            }else{
                item_illness_desc_img.setSelected(false);
            }
        }
    }

    @InjectView(R.id.item_illness_desc_img)
    ImageView item_illness_desc_img;
    @InjectView(R.id.item_illness_desc_txt)
    TextView item_illness_desc_txt;
}
