/*
 * Row view for a list of condition descriptions, using the same item_illness_desc layout as
 * DiseaseAdapterItem. init binds the views. bindData shows the condition text and copies the
 * entry's checked flag into the image's selected state.
 */
package com.selvotec.prehospital.booking.submitprocess;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.prehospital.booking.entity.IllnessDescEntity;

public class IllnessDescAdapterItem extends AbsAdapterItem<IllnessDescEntity.ContentEntity.ConditionListEntity> {
    @Override
    public int getItemLayout() {
        return R.layout.item_illness_desc;
    }

    @Override
    public void init(View convertView) {
        ButterKnife.inject(this, convertView);
    }

    @Override
    public void bindData(IllnessDescEntity.ContentEntity.ConditionListEntity illnessDescEntity) {

        // A null entry changes nothing, so a reused row keeps its previous contents.
        if (illnessDescEntity != null) {
            // Each "<br/>" in the name becomes a line break, so multi-line text shows in the
            // TextView. The pattern contains no regex metacharacters, so replaceAll matches it
            // literally.
            String href_content = illnessDescEntity.getConditionName().replaceAll("<br/>", "\n");
            item_illness_desc_txt.setText(href_content);
            if(illnessDescEntity.isCheck()){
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
