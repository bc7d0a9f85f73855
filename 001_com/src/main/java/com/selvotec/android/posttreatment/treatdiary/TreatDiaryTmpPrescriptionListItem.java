/*
 * Adapter row for the treatment diary list that shows one line of a temporary prescription record.
 * init injects the views through ButterKnife, and bindData must run after it because every step
 * reads those fields. bindData chooses which header, title, doctor and faculty views are visible
 * from the item's record and line position. It then rebuilds the image strip, adding one ImageView
 * per thumbnail URL, each loaded through the shared image helper. The image size and margin given
 * to the constructor shape each thumbnail.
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

public class TreatDiaryTmpPrescriptionListItem extends AbsAdapterItem<TreatDiaryListFragment.TmpPrescriptionInList> {
    @InjectView(R.id.tv_tmp_prescription)
    public TextView tmpPrescription;
    @InjectView(R.id.tv_tmp_prescription_hospital_faculty_title)
    public TextView hospitalTitle;
    @InjectView(R.id.tv_tmp_prescription_doctor_name_title)
    public TextView doctorNameTitle;
    @InjectView(R.id.tv_tmp_prescription_doctor_name)
    public TextView doctorName;
    @InjectView(R.id.tv_tmp_prescription_hospital_faculty)
    public TextView hospitalFaculty;
    @InjectView(R.id.ll_tmp_prescription_images)
    public LinearLayout imagesLayout;
    @InjectView(R.id.tv_tmp_prescription_line)
    public TextView bottomLine;

    /**
     * Replaced on every bind by an array sized to that item's thumbnail count.
     */
    private ImageView[] imageView;
    private int imageWidth = 0;
    private int margin = 0;

    private Activity myActivity;

    //用于确定开放载入图片的数目
    public int getImageCapability() {
        // Reserves 100 pixels per image, so a 350-pixel-wide strip gives 3. Before the layout has
        // been measured the width is 0, so the result is 0.
        return imagesLayout.getMeasuredWidth() / 100;
    }

    /**
     * imageWidth and margin are fixed for this row and applied to every thumbnail that bindData
     * adds.
     */
    public TreatDiaryTmpPrescriptionListItem(Activity activity, int imageWidth, int margin) {
        this.myActivity = activity;
        this.imageWidth = imageWidth;
        this.margin = margin;
    }

    @Override
    public int getItemLayout() {
        return R.layout.ptt_a_list_item_treat_dairy_tmp_prescription;
    }

    @Override
    public void init(View convertView) {
        // Fills the @InjectView fields from the inflated row. Those fields stay null until this
        // runs.
        ButterKnife.inject(this, convertView);
    }

    @Override
    public void bindData(TreatDiaryListFragment.TmpPrescriptionInList item) {
        // Items without a thumbnail list still reset every view of a recycled row and show no
        // images.
        if (item != null) {
            // The section header appears only once, on the first line of the first record.
            if (item.recordNumber == 0 && item.lineNumber == 0) {
                tmpPrescription.setVisibility(View.VISIBLE);
            } else {
                tmpPrescription.setVisibility(View.GONE);
            }
            if (item.recordNumber == item.recordMax - 1 && item.lineNumber == item.lineMax - 1) {
                bottomLine.setVisibility(View.VISIBLE);
            } else {
                bottomLine.setVisibility(View.GONE);
            }
            // Each record shows its field titles on its first line only, so later lines look like
            // a continuation of that record.
            if (item.lineNumber == 0) {
                hospitalTitle.setVisibility(View.VISIBLE);
                doctorNameTitle.setVisibility(View.VISIBLE);
            } else {
                hospitalTitle.setVisibility(View.GONE);
                doctorNameTitle.setVisibility(View.GONE);
            }
            // The doctor name needs non-empty text and the record's first line. Otherwise the view
            // is hidden and keeps any old text from a recycled row.
            if (item.doctorName != null && item.doctorName.length() != 0 && item.lineNumber == 0) {
                doctorName.setText(item.doctorName);
                doctorName.setVisibility(View.VISIBLE);
            } else {
                doctorName.setVisibility(View.GONE);
            }
            if (item.hospitalFaculty != null && item.hospitalFaculty.length() != 0 && item.lineNumber == 0) {
                hospitalFaculty.setText(item.hospitalFaculty);
                hospitalFaculty.setVisibility(View.VISIBLE);
            } else {
                hospitalFaculty.setVisibility(View.GONE);
            }

            // A recycled row still holds the previous item's images, so the strip is emptied
            // before the new thumbnails are added.
            imagesLayout.removeAllViews();
            int count = item.thumbnail == null ? 0 : item.thumbnail.size();
            Log.d("=========image url list count:", " " + count);
            imageView = new ImageView[count];
            for (int i = 0; i < count; i++) {
                imageView[i] = new ImageView(myActivity);
                HelperFactory.getInstance().getImaghelper().load(item.thumbnail.get(i).toString(), imageView[i], R.drawable.ptt_treat_diary_load_fail_default);
                // Each thumbnail is a square of imageWidth + margin with half the margin on each
                // side. For example, width 100 and margin 10 give 110 by 110 with 5 per side. An
                // odd margin loses its remainder, so 5 becomes 2.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageWidth + margin, imageWidth + margin);
                layoutParams.topMargin = margin / 2;
                layoutParams.bottomMargin = margin / 2;
                layoutParams.leftMargin = margin / 2;
                layoutParams.rightMargin = margin / 2;
                imagesLayout.addView(imageView[i], layoutParams);
            }
        }
    }
}
