/*
 * Shows a list of earlier disease descriptions and returns the chosen ones to the caller. The list
 * arrives as a Serializable ArrayList under KEY_HISTORY_LIST and is handed to
 * DiseaseDescHistoryAdapter, which tracks the selection. Pressing OK joins the conditionDesc of
 * the selected items into one string and returns it under RESULT_KEY_SELECTED_DESC with RESULT_OK.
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
import com.selvotec.biz.netconsult.adapter.DiseaseDescHistoryAdapter;
import com.selvotec.biz.netconsult.entity.DiseaseDescEntity;

import java.util.ArrayList;
import java.util.List;

public class DiseaseDescHistoryActivity extends BaseActivity implements View.OnClickListener {
    public static final String KEY_HISTORY_LIST = "historyList";

    public static final String RESULT_KEY_SELECTED_DESC = "selectedHistory";
    private RecyclerView recyclerView;
    private ArrayList<DiseaseDescEntity> diseaseDescList;
    private DiseaseDescHistoryAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_netcase_disease_desc_history;
    }

    @Override
    protected void onViewCreated(View view) {
        // The extras are read first, because initListView hands diseaseDescList to the adapter.
        getExtras();
        initListView(view);
        View btnOk = findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(this);
    }

    private void getExtras() {
        diseaseDescList = (ArrayList<DiseaseDescEntity>) getIntent().getSerializableExtra(KEY_HISTORY_LIST);
    }

    private void initListView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new DiseaseDescHistoryAdapter(this);
        adapter.setData(diseaseDescList);
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("已有病情");
    }

    @Override
    public void onClick(View v) {
        // Passes the click's view and signature to MobileDispatcher.monitorListener before the
        // handler's own work.
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/DiseaseDescHistoryActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        int id = v.getId();
        // Only btn_ok is handled; this activity is registered only as that button's listener.
        if (R.id.btn_ok == id) {
            Intent intent = new Intent();
            String descString = getSelectedDescStr();
            intent.putExtra(RESULT_KEY_SELECTED_DESC, descString);
            setResult(RESULT_OK, intent);
            finish();

        }
    }

    /**
     * Descriptions are appended with no separator, so "cough" and "fever" become "coughfever";
     * with nothing selected and an empty list, the result is an empty string.
     */
    private String getSelectedDescStr() {

        StringBuffer descBuffer = new StringBuffer();

        ArrayList<DiseaseDescEntity> items = adapter.getSelectedItems();

        for (DiseaseDescEntity item : items) {
            descBuffer.append(item.conditionDesc);
        }
        return descBuffer.toString();
    }
}
