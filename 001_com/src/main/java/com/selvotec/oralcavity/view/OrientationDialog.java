package com.selvotec.oralcavity.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selvotec.oralcavity.entity.PrivateHospitalFacultyEntity;

import java.util.List;

/**
 * Lets the user pick a doctor's orientation (faculty) from a list; a pick closes the dialog.
 */
public class OrientationDialog extends Dialog {

    private OnItemClickListener mOnItemClickListener;

    public OrientationDialog(Context context, List<PrivateHospitalFacultyEntity.Faculty> facultyList) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        if (facultyList != null) {
            for (final PrivateHospitalFacultyEntity.Faculty faculty : facultyList) {
                TextView item = new TextView(context);
                item.setText(faculty.facultyName);
                item.setTextColor(Color.parseColor("#333333"));
                item.setPadding(padding, padding, padding, padding);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(faculty);
                        }
                    }
                });
                list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(list);
        setContentView(scrollView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(PrivateHospitalFacultyEntity.Faculty faculty);
    }
}
