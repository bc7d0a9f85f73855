/*
 * Shows a modal list of examination and lab-test sheets for one doctor, lets the user pick one,
 * and reports the pick's id and a display name to a ClickListener. The constructor builds the
 * dialog once through initDialog, which sizes the panel, fills the list through fillListView and
 * then wires the handlers; setContent swaps in a new list later and rebuilds the adapter. The
 * selection is kept both in each ContentBean's checked flag and in the mIsChecked, mCheckedId and
 * mCheckedName fields, and the item handler keeps them in step. The dialog is hidden rather than
 * dismissed, so the same instance can be shown again.
 */
package com.selvotec.ptt.flow.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.flow.entity.FlowChecklistEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ChooseChecklistDialog {
    private Context mContext;
    private List<FlowChecklistEntity.ContentBean> mChecklists;
    private String mDocotorName;
    private Dialog mDialog;
    private Display display;
    private LinearLayout mllChecklist;
    private ListView mLvChecklist;
    private BaseAdapter mAdapter;
    private TextView mTvCancel;
    private TextView mTvSure;
    private ClickListener mListener;
    private boolean mIsChecked = false;
    /**
     * Maps a sheet's type to the suffix appended to its first-level item name: "0" gives the
     * examination-sheet result suffix and "1" gives the lab-test-sheet result suffix.
     */
    private Map<String, String> names = new HashMap<>();
    private String mCheckedId;
    private String mCheckedName;

    public ChooseChecklistDialog(Context context, List<FlowChecklistEntity.ContentBean> checklists, String doctorName) {
        this.mContext = context;
        this.mChecklists = checklists;
        this.mDocotorName = doctorName;
        names.put("0","的检查单结果");
        names.put("1","的检验单结果");
        initDialog();
    }

    public void setListener(ClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Rebuilds the adapter over the new list and clears the current selection fields, but the
     * prompt text set in initDialog is not refreshed with the new doctor name.
     */
    public void setContent(List<FlowChecklistEntity.ContentBean> checklists, String doctorName) {
        this.mChecklists = checklists;
        this.mDocotorName = doctorName;
        mIsChecked = false;
        mCheckedId = null;
        mCheckedName = null;
        fillListView();
    }

    private void initDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_flow_checklist, null);
        mllChecklist = (LinearLayout) view.findViewById(R.id.ll_dialog_checklist);
        TextView tvChecklistAsk = (TextView) view.findViewById(R.id.tv_checklist_ask);
        mLvChecklist = (ListView) view.findViewById(R.id.lv_check_list);
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        mTvSure = (TextView) view.findViewById(R.id.tv_sure);

        tvChecklistAsk.setText(mContext.getResources().getString(R.string.flow_checklist_ask,mDocotorName));

        mDialog = new Dialog(mContext, R.style.AlertDialogStyle);
        mDialog.setContentView(view);
        // Neither outside touches nor the back key close the dialog, so Cancel and Sure are the
        // only ways out.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        // Fixes the panel at 85% of the screen width with wrap-content height; on a display 1080
        // px wide that is (int) 918.0 = 918 px. The display field must be set here first, because
        // fillListView reads it as well.
        mllChecklist.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        fillListView();
        setDialogListener();
    }

    private void setDialogListener() {
        mLvChecklist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Object> list = new ArrayList<>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                // Every handler in this class first passes its arguments, its own class and its
                // method signature to MobileDispatcher.monitorListener, and then runs its own
                // logic.
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/dialog/ChooseChecklistDialog$1",
                        "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // Reads the mChecklists field at click time, so after setContent the position
                // indexes into the new list.
                FlowChecklistEntity.ContentBean checkContent = mChecklists.get(position);
                // Tapping a row that is already checked clears its flag and the stored selection,
                // which leaves nothing chosen.
                if (checkContent.isChecked()) {
                    checkContent.setChecked(false);
                    mCheckedId = null;
                    mCheckedName = null;
                    mIsChecked = false;
                } else {
                    checkContent.setChecked(true);
                    mIsChecked = true;
                    mCheckedId = checkContent.getCheckSheetId();
                    // For example, an item named Blood routine with type "1" yields that name
                    // followed by the lab-test-sheet suffix. A type other than "0" or "1" finds no
                    // entry in the map and appends the text null.
                    mCheckedName = checkContent.getOneLevelItem() + names.get(checkContent.getCheckSheetType());
                    // Unchecks every other row, so a new pick replaces the earlier one.
                    for (int i = 0; i < mChecklists.size(); i++) {
                        if (i != position) {
                            mChecklists.get(i).setChecked(false);
                        }
                    }
                }
                // Notifies whichever adapter mAdapter holds at that moment, so the rows redraw
                // their checkboxes from the updated flags.
                mAdapter.notifyDataSetChanged();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/dialog/ChooseChecklistDialog$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Cancel only hides the dialog; the current selection and the checked flags stay
                // as they are for the next show.
                mDialog.hide();
            }
        });
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/dialog/ChooseChecklistDialog$3", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Sure will not close the dialog until a row is chosen, and shows a toast asking
                // the user to select first.
                if (!mIsChecked) {
                    ToastUtil.longShow("请先选择");
                } else {
                    // Hides the dialog before calling back; if no listener was set, the callback
                    // is skipped without error.
                    mDialog.hide();
                    if (mListener != null) {
                        mListener.onClick(mCheckedId, mCheckedName);
                    }
                }
            }
        });
    }

    private void fillListView() {
        // More than three rows cap the panel at 450 dp tall so that the list scrolls. With three
        // or fewer rows, the params already on the panel stay in place, which on the first fill
        // means wrap-content.
        if (mChecklists.size() > 3) {
            mllChecklist.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85),
                    DensityUtils.dp2px(mContext, 450)));
        }
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mChecklists.size();
            }

            @Override
            public Object getItem(int position) {
                return mChecklists.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The row id is the position, and this is the id value the item click handler
                // receives.
                return position;
            }

            @Override
            public View getView(int position, View view, final ViewGroup parent) {
                // Reuses the row view when the list hands one back, then rebinds every field so
                // that content from an earlier row never shows.
                if (view == null) {
                    view = View.inflate(mContext, R.layout.item_flow_checklist, null);
                }
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_select);
                TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                TextView tvSecondLevel = (TextView) view.findViewById(R.id.tv_two_level_item);
                TextView tvCreatTime = (TextView) view.findViewById(R.id.tv_creat_time);
                FlowChecklistEntity.ContentBean checkContent = mChecklists.get(position);
                setItemData(checkContent, checkBox, tvSecondLevel, tvCreatTime, tvTitle);

                return view;

            }
        };
        mLvChecklist.setAdapter(mAdapter);
    }


    private void setItemData(FlowChecklistEntity.ContentBean checkContent, CheckBox checkBox,
                             TextView tvSecondLevel, TextView tvCreatTime, TextView tvTitle) {
        // The checkbox only mirrors the bean's flag; the selection itself changes in the row click
        // handler.
        checkBox.setChecked(checkContent.isChecked());
        tvTitle.setText(checkContent.getOneLevelItem());
        // A blank creation time or a blank second-level item hides the matching view. Visibility
        // is set in both branches because a recycled row may carry either state.
        if (StringUtils.isBlank(checkContent.getCreateTime())) {
            tvCreatTime.setVisibility(View.GONE);
        } else {
            tvCreatTime.setVisibility(View.VISIBLE);
            tvCreatTime.setText(checkContent.getCreateTime());
        }
        if (StringUtils.isBlank(checkContent.getTwoLevelItem())) {
            tvSecondLevel.setVisibility(View.GONE);
        } else {
            tvSecondLevel.setText(checkContent.getTwoLevelItem());
            tvSecondLevel.setVisibility(View.VISIBLE);
        }
    }

    public interface ClickListener {
        void onClick(String id, String name);
    }

    public void show() {
        mDialog.show();
    }

    public void hide() {
        mDialog.hide();
    }

    public boolean isShow() {
        return mDialog.isShowing();
    }
}
