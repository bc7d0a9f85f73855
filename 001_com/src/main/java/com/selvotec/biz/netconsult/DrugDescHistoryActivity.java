/*
 * Lists medication entries handed in through the intent and returns the ones the user picks as a
 * single string. getExtras must run before initListView so the adapter receives the list. The
 * confirm button then joins the selected entries and finishes with RESULT_OK, putting the text
 * under RESULT_KEY_SELECTED_DESC.
 */
package com.selvotec.biz.netconsult;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.biz.netconsult.adapter.DrugDescHistoryAdapter;
import com.selvotec.biz.netconsult.entity.MedicationData;

import java.util.ArrayList;
import java.util.List;

public class DrugDescHistoryActivity extends BaseActivity implements View.OnClickListener{
    private RecyclerView recyclerView;
    /**
     * Read from the KEY_HISTORY_LIST serializable extra; null when the caller passed no list.
     */
    private ArrayList<MedicationData> diseaseDescList;
    private DrugDescHistoryAdapter adapter;

    public static final String KEY_HISTORY_LIST   =  "drugList";
    public static final String RESULT_KEY_SELECTED_DESC = "selectedHistory";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_netcase_drug_desc_history_layout;
    }

    @Override
    protected void onViewCreated(View view) {
        getExtras();
        initListView(view);

        View confirmBtn = findViewById(R.id.btn_ok);
        confirmBtn.setOnClickListener(this);

    }

    private void getExtras() {
        diseaseDescList = (ArrayList<MedicationData>) getIntent().getSerializableExtra(KEY_HISTORY_LIST);
    }

    private void initListView(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        // Orientation is set on the same manager instance after it is attached, so the list still
        // lays out vertically.
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new DrugDescHistoryAdapter(this);
        adapter.setData(diseaseDescList);
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("已有用药情况");
    }

    @Override
    public void onClick(View v) {
        // report the click to the monitoring agent
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/DrugDescHistoryActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        // Only btn_ok is handled; any other view that reaches this listener is reported to the
        // agent and otherwise ignored.
        switch (v.getId()){
            case R.id.btn_ok:
                Intent selectedIntent = new Intent();
                String selectedDescStr = getSelectedDescStr();
                selectedIntent.putExtra(RESULT_KEY_SELECTED_DESC,selectedDescStr);
                // The result reaches the caller's onActivityResult once finish runs.
                setResult(RESULT_OK, selectedIntent);
                finish();
                break;
        }
    }

    /**
     * Appends the name and then the description of each selected item, with no separator, in the
     * order getSelectedItems returns them. Items ("A","x") and ("B","y") give "AxBy", and an empty
     * selection gives an empty string.
     */
    private String getSelectedDescStr() {
        StringBuffer descBuffer = new StringBuffer();
        ArrayList<MedicationData> selectedItems = adapter.getSelectedItems();
        for (MedicationData groupData : selectedItems) {
            descBuffer.append(groupData.medicineName + groupData.medicineDesc);
        }
        return descBuffer.toString();    }
}
