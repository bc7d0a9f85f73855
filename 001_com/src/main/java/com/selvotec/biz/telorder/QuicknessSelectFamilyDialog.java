/*
 * Shows a full-width bottom dialog with a grid of faculties to pick from. The caller must put a
 * serializable faculty list under "faculties" in the arguments. It may call setFacultyId
 * beforehand to preselect the entry with that product id. Each faculty becomes a tag entry whose
 * key is its product id and whose desc is its faculty name, and the rating adapter displays these
 * entries. Tapping a grid item reports that key and name to the QuicknessDialogInterface and then
 * dismisses the dialog. Dismissal looks the fragment up by the QUICKNESSSELECTFAMILYDIALOG tag, so
 * the dialog has to be shown under that tag.
 */
package com.selvotec.biz.telorder;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.biz.telorder.entity.QuicknessEntity;
import com.selvotec.biz.vip.adapter.RatingContentAdapter;
import com.selvotec.reservation.vip.order.entity.CommentInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 极速电话专家页，  选择科室
 */
public class QuicknessSelectFamilyDialog extends DialogFragment implements
        View.OnClickListener, OnclickCallback, AdapterView.OnItemClickListener {

    private RatingContentAdapter adapter;
    private XGridView mGridview;
    private ImageView mCloseDialog;
    public static final String QUICKNESSSELECTFAMILYDIALOG = "QuicknessSelectFamilyDialog";
    /**
     * These entries are built from facultiesList in the same order, so a grid position indexes
     * both lists the same way.
     */
    private List<CommentInfoEntity.TagList> commentList = null;
    private List<QuicknessEntity.FacultyEntity> facultiesList;
    /**
     * Despite the accessor names getFacultyId and setFacultyId, this holds a product id. An empty
     * string means no entry is preselected.
     */
    private String productId = "";
    /**
     * Stays -1 until setDeaultSelectPosition finds a matching key.
     */
    private int selectPosition = -1;
    /**
     * The grid click handler calls this without a null check, so it must be set before the user
     * taps an item.
     */
    private QuicknessDialogInterface quicknessDialogInterface;

    public String getFacultyId() {
        return productId;
    }

    public void setFacultyId(String productId) {
        this.productId = productId;
    }

    public static QuicknessSelectFamilyDialog getInstance() {
        QuicknessSelectFamilyDialog fragmentDialog = new QuicknessSelectFamilyDialog();
        return fragmentDialog;
    }

    public QuicknessDialogInterface getQuicknessDialogInterface() {
        return quicknessDialogInterface;
    }

    public void setQuicknessDialogInterface(
            QuicknessDialogInterface quicknessDialogInterface) {
        this.quicknessDialogInterface = quicknessDialogInterface;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    /**
     * The dialog window exists by onStart, so the size is applied here: full display width, height
     * that wraps the content, anchored to the bottom.
     */
    @Override
    public void onStart() {
        super.onStart();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = dm.widthPixels;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(layoutParams);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.health_confirm_dialog);
        View view = inflater.inflate(R.layout.biz_quickness_select_family,
                container);
        // mGridview must be assigned before getData runs, because getData sets the adapter and
        // click listener on it.
        mGridview = (XGridView) view.findViewById(R.id.rating_content);
        mCloseDialog = (ImageView) view
                .findViewById(R.id.biz_quickness_cancel_dialog);
        mCloseDialog.setOnClickListener(this);
        getData();
        // Sets a white background on the dialog window.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds the dialog with the confirm dialog style. onCreateView then fills in the content.
        Dialog dialog = new Dialog(getActivity(), R.style.health_confirm_dialog);
        return dialog;
    }

    private void getData() {
        // This is an unchecked cast from the arguments. A missing "faculties" entry leaves the
        // list null, and the size() call below then throws.
        facultiesList = (List<QuicknessEntity.FacultyEntity>) getArguments().getSerializable("faculties");
        commentList = new ArrayList<CommentInfoEntity.TagList>();
        CommentInfoEntity entityParemnt = new CommentInfoEntity();
        for (int i = 0; i < facultiesList.size(); i++) {
            // TagList is an inner class, so each instance needs an enclosing CommentInfoEntity;
            // one parent instance is shared by all entries.
            CommentInfoEntity.TagList entity = entityParemnt.new TagList();
            QuicknessEntity.FacultyEntity facultyEntity = facultiesList.get(i);
            entity.key = facultyEntity.productId;
            entity.desc = facultyEntity.facultyName;

            commentList.add(entity);
        }
        adapter = new RatingContentAdapter(getActivity(), commentList);
        // The preselection is marked on the adapter before it is attached to the grid.
        setDeaultSelectPosition();
        mGridview.setAdapter(adapter);
        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Bundles the click arguments in order (parent, view, position, id) for the
                // monitoring call.
                List<Object> list = new ArrayList<>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/QuicknessSelectFamilyDialog$1",
                        "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // Reports the tapped entry's product id and faculty name, then closes the dialog.
                quicknessDialogInterface.onSeltctFamily(commentList.get(position).key, commentList.get(position).desc);
                dismissDialog();
            }
        });
    }

    /**
     * 设定默认值
     */
    private void setDeaultSelectPosition() {
        // A null or empty product id means nothing is preselected and selectPosition keeps its
        // current value.
        if (productId == null || productId.equals(""))
            return;
        // Picks the first entry whose key equals productId. With productId "p2" and keys
        // ["p1","p2","p2"], selectPosition becomes 1. With no match it stays -1 and nothing is
        // highlighted.
        for (int i = 0; i < commentList.size(); i++) {
            if (productId.equals(commentList.get(i).key)) {
                selectPosition = i;
                break;
            }
        }
        if (selectPosition != -1
                && commentList.size() > selectPosition) {
            adapter.choiceState(selectPosition);
        }
    }

    /**
     * Reports the click to the monitor first, then handles only the close button; other ids are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/QuicknessSelectFamilyDialog", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.biz_quickness_cancel_dialog:
                dismissDialog();
                break;
            default:
                break;
        }
    }

    public void dismissDialog() {
        // Looks the dialog up through the fragment manager by its tag and dismisses it. If it was
        // shown under another tag, the lookup returns null and nothing happens.
        Fragment prev = getFragmentManager().findFragmentByTag(QUICKNESSSELECTFAMILYDIALOG);
        if (prev != null) {
            DialogFragment df = (DialogFragment) prev;
            df.dismiss();
        }
    }

    @Override
    public void onlickCallback(String tag) {
        // Shows the given tag as a rectangular custom toast.
        ToastUtil.customRectangleShow(tag);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<Object> list = new ArrayList<>();
        list.add(parent);
        list.add(view);
        list.add(Integer.valueOf(position));
        list.add(Long.valueOf(id));
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/QuicknessSelectFamilyDialog", "onItemClick",
                "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
    }

}
