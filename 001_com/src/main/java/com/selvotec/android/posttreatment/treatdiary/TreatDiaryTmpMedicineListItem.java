/*
 * Renders one line of a temporary-medicine record as a list row, with an optional description and
 * a strip of thumbnails. The constructor fixes the Activity used as context for new ImageViews and
 * the size and margin of each thumbnail. bindData sets visibility from the record and line
 * positions and rebuilds the image strip, so a record spread over several rows shows its header
 * text and description only on its first line.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;

public class TreatDiaryTmpMedicineListItem extends AbsAdapterItem<TreatDiaryEntity.BaseCommonInfo> {
    @InjectView(R.id.tv_description_title)
    public TextView descriptionTitle;
    @InjectView(R.id.tv_description)
    public TextView description;
    @InjectView(R.id.tv_tmp_medicine)
    public TextView tmpMedicine;
    @InjectView(R.id.ll_images)
    public LinearLayout linearLayoutImages;
    /**
     * Replaced on every bindData with one ImageView per thumbnail of the current entry.
     */
    private ImageView[] imageView;
    @InjectView(R.id.tv_tmp_medicine_line)
    public TextView bottomLine;

    private int imageWidth = 0;
    private int margin = 0;
    private Activity myActivity;

    public TreatDiaryTmpMedicineListItem(Activity myActivity, int imageWidth, int margin) {
        this.myActivity = myActivity;
        this.imageWidth = imageWidth;
        this.margin = margin;
    }

    @Override
    public int getItemLayout() {
        return R.layout.ptt_a_list_item_treat_dairy_tmp_medicine;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(TreatDiaryEntity.BaseCommonInfo commonInfo) {
        if (commonInfo != null) {
            // The argument must be a TmpMedicineInList; any other subtype makes this cast throw
            // ClassCastException.
            TreatDiaryListFragment.TmpMedicineInList tmpMedicineInList = (TreatDiaryListFragment.TmpMedicineInList) commonInfo;

            if (tmpMedicineInList.recordNumber == 0 && tmpMedicineInList.lineNumber == 0) {
                tmpMedicine.setVisibility(View.VISIBLE);
            } else {
                tmpMedicine.setVisibility(View.GONE);
            }

            if (tmpMedicineInList.recordNumber == tmpMedicineInList.recordMax - 1 &&
                    tmpMedicineInList.lineNumber == tmpMedicineInList.lineMax - 1) {
                bottomLine.setVisibility(View.VISIBLE);
            } else {
                bottomLine.setVisibility(View.GONE);
            }

            if (tmpMedicineInList.lineNumber == 0) {
                descriptionTitle.setVisibility(View.VISIBLE);
            } else {
                descriptionTitle.setVisibility(View.GONE);
            }

            // Emptiness is checked before trimming, so a description of only spaces still shows,
            // as an empty line.
            if (tmpMedicineInList.lineNumber == 0 && tmpMedicineInList.tmpMedicineContent != null && tmpMedicineInList.tmpMedicineContent.desc != null && tmpMedicineInList.tmpMedicineContent.desc.length() != 0) {
                description.setText(tmpMedicineInList.tmpMedicineContent.desc.trim());
                description.setVisibility(View.VISIBLE);
            } else {
                description.setVisibility(View.GONE);
            }

            // Clearing first stops thumbnails from an earlier bind of this row from piling up.
            linearLayoutImages.removeAllViews();
            //有图片时显示
            if (tmpMedicineInList.tmpMedicineContent != null && tmpMedicineInList.tmpMedicineContent.imageUrl != null && tmpMedicineInList.tmpMedicineContent.imageUrl.thumbnail != null) {
                Log.d("=========image url list count:", " " + tmpMedicineInList.tmpMedicineContent.imageUrl.thumbnail.size());
                imageView = new ImageView[tmpMedicineInList.tmpMedicineContent.imageUrl.thumbnail.size()];
                for (int i = 0; i < tmpMedicineInList.tmpMedicineContent.imageUrl.thumbnail.size(); i++) {
                    imageView[i] = new ImageView(myActivity);
                    HelperFactory.getInstance().getImaghelper().load(tmpMedicineInList.tmpMedicineContent.imageUrl.thumbnail.get(i).toString(), imageView[i], R.drawable.ptt_treat_diary_load_fail_default);
                    // Each thumbnail is a square of side imageWidth + margin with margin / 2 on
                    // every side. imageWidth 100 and margin 10 give a 110 square taking 120 along
                    // the strip. Integer division drops an odd remainder, so margin 9 gives sides
                    // of 4.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageWidth + margin, imageWidth + margin);
                    layoutParams.topMargin = margin / 2;
                    layoutParams.bottomMargin = margin / 2;
                    layoutParams.leftMargin = margin / 2;
                    layoutParams.rightMargin = margin / 2;
                    linearLayoutImages.addView(imageView[i], layoutParams);
                }
            }
        }
    }

    /**
     * Integer division of the strip's measured width by 100, so a width of 350 gives 3. Before the
     * layout is measured the width is 0, and so is the result.
     */
    public int getImageCapability() {
        return linearLayoutImages.getMeasuredWidth() / 100;
    }
}
