/*
 * Lists earlier medication entries in a RecyclerView, each row a checkbox plus text made of
 * medicineName and medicineDesc in large black type with an optional "(ctime)" suffix in small
 * grey. Each entity's isSelected flag holds the selection: binding copies it to the checkbox,
 * checkbox changes write it back, and tapping the text flips the checkbox. getSelectedItems
 * collects the flagged entities in list order. setData only stores the list and does not notify
 * the RecyclerView.
 */
package com.selvotec.biz.netconsult.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.biz.netconsult.entity.MedicationData;

import java.util.ArrayList;
import java.util.List;

public class DrugDescHistoryAdapter extends RecyclerView.Adapter<DrugDescHistoryAdapter.DiseaseDescHistoryHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    private final int textSize;
    private final int timeSize;

    /**
     * Held by reference; isSelected flags are changed in place on the caller's objects, so
     * selections persist there.
     */
    private ArrayList<MedicationData> historyList;

    public DrugDescHistoryAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        Resources resources = activity.getResources();
        textSize = resources.getDimensionPixelSize(R.dimen.base_dimen_34);
        timeSize = resources.getDimensionPixelSize(R.dimen.base_dimen_26);
    }


    public void setData(ArrayList<MedicationData> historyList) {
        this.historyList = historyList;
    }

    @Override
    public DiseaseDescHistoryHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View contentView = inflater.inflate(R.layout.item_drug_desc_history_layout, null);
        return new DiseaseDescHistoryHolder(contentView);
    }

    @Override
    public void onBindViewHolder(DiseaseDescHistoryHolder viewHolder, final int i) {
        MedicationData entity = historyList.get(i);
        // Name and description are joined with no separator and styled as one content span, e.g.
        // "A" and "B" render as "AB"; a null part becomes the text "null" through string
        // concatenation.
        setTextContentWithTime(viewHolder.tvContent, entity.medicineName + entity.medicineDesc, entity.ctime);
        // Tags are how the reused holder's listeners find the entity this row now shows.
        viewHolder.tvContent.setTag(entity);
        viewHolder.checkBox.setTag(entity);
        // Must follow setTag: setChecked can fire onCheckedChanged on a reused holder, which
        // writes into the tagged entity, so the new tag makes it store this entity's own value
        // rather than overwrite the previous one.
        viewHolder.checkBox.setChecked(entity.isSelected);
    }

    /**
     * Appends " (time)" only when time is non-empty and styles the suffix from the end of content;
     * e.g. content "AB" and time "t" give "AB (t)" with the split at index 2.
     */
    private void setTextContentWithTime(TextView textView, String content, String time) {
        StringBuffer buffer = new StringBuffer().append(content);
        if (!TextUtils.isEmpty(time)) {
            buffer.append(" (").append(time).append(")");
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(buffer);
        int contentLength = content.length();
        ssb.setSpan(new AbsoluteSizeSpan(textSize), 0, contentLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(0xFF000000), 0, contentLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (!TextUtils.isEmpty(time)) {
            ssb.setSpan(new AbsoluteSizeSpan(timeSize), contentLength, buffer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(0xFF3C3C3C), contentLength, buffer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(ssb);
    }

    @Override
    public int getItemCount() {
        return historyList == null ? 0 : historyList.size();
    }

    /**
     * Builds a new list each call; it is empty, never null, when no data was set.
     */
    public ArrayList<MedicationData> getSelectedItems() {
        ArrayList<MedicationData> temp = new ArrayList<>();
        if (historyList != null) {
            for (MedicationData entity : historyList) {
                if (entity.isSelected) {
                    temp.add(entity);
                }
            }
        }
        return temp;
    }


    /**
     * Listeners are attached once here and act on whatever entity is in the tag when the event
     * fires.
     */
    public class DiseaseDescHistoryHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

        public CheckBox checkBox;
        public TextView tvContent;

        public DiseaseDescHistoryHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(com.example.payui.R.id.checkbox);
            tvContent = (TextView) itemView.findViewById(R.id.tv_custom_content);

            tvContent.setOnClickListener(this);
            checkBox.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            List<Object> list = new ArrayList<>();
            list.add(compoundButton);
            list.add(Boolean.valueOf(isChecked));
            MobileDispatcher.monitorListener(list,"com/selvotec/biz/netconsult/adapter/DrugDescHistoryAdapter$DiseaseDescHistoryHolder","onCheckedChanged","onCheckedChanged(Landroid/widget/CompoundButton;Z)V");
            // The type check also skips events from rows whose tag is still null.
            Object tag = compoundButton.getTag();
            if (tag != null && tag instanceof MedicationData) {
                ((MedicationData) tag).isSelected = isChecked;
            }

        }

        @Override
        public void onClick(View view) {
            List<Object> list = new ArrayList<>();
            list.add(view);
            MobileDispatcher.monitorListener(list,"com/selvotec/biz/netconsult/adapter/DrugDescHistoryAdapter$DiseaseDescHistoryHolder","onClick","onClick(Landroid/view/View;)V");
            Object tag = view.getTag();
            // Toggles the checkbox rather than the flag, so onCheckedChanged writes isSelected and
            // the box and flag cannot drift apart.
            if (tag != null && tag instanceof MedicationData) {
                MedicationData entity = (MedicationData) tag;
                checkBox.setChecked(!entity.isSelected);
            }
        }
    }

}
