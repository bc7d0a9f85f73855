/*
 * Feeds allergy entries to a CloseableByLineLayout, drawing each as one line where the history
 * text is larger and black and its "(ctime)" suffix smaller and grey. Entries whose isNewAllergy()
 * is true show a delete button tagged with the entry; tapping it opens a confirm dialog, and
 * confirming removes the entry and refreshes. The list given to setData is held by reference, so
 * that removal also changes the caller's list object.
 */
package com.selvotec.biz.netconsult.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.biz.netconsult.entity.Allergy;
import com.selvotec.biz.netconsult.widget.CloseableByLineLayout;
import com.selvotec.biz.vip.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class AllergyAdapter extends CloseableByLineLayout.SimpleAdapter implements View.OnClickListener {

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Pixel sizes resolved once from dimens, one for the history text and one for the time suffix.
     */
    private final int allergyTextSize;
    private final int allergyTimeSize;

    /**
     * Null means no data, giving a count of 0.
     */
    private ArrayList<Allergy> alleryList;

    public AllergyAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        Resources resources = activity.getResources();
        allergyTextSize = resources.getDimensionPixelSize(R.dimen.base_dimen_34);
        allergyTimeSize = resources.getDimensionPixelSize(R.dimen.base_dimen_26);
    }

    /**
     * Replaces the list and redraws; null is accepted and shows nothing.
     */
    public void setData(ArrayList<Allergy> data) {
        alleryList = data;
        notifyDataSetChanged();
    }

    @Override
    public Allergy getItem(int i) {
        if (alleryList == null || alleryList.isEmpty()) {
            return null;
        }
        return alleryList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call; the passed-in view is not reused.
        View rootView = inflater.inflate(R.layout.item_allergy_netcase_new, null);
        TextView tvContent = (TextView) rootView.findViewById(R.id.tv_allergy_content);
        Allergy allergy = getItem(i);

        StringBuffer buffer = new StringBuffer();
        // Builds "history (ctime)"; e.g. history "penicillin" and ctime "x" give "penicillin (x)",
        // length 14, with the style split at index 10 so the leading space belongs to the grey
        // suffix.
        buffer.append(allergy.allergyHistory).append(" (").append(allergy.ctime).append(")");
        SpannableStringBuilder ssb = new SpannableStringBuilder(buffer);
        int allergyHistoryLength = allergy.allergyHistory.length();
        ssb.setSpan(new AbsoluteSizeSpan(allergyTextSize), 0, allergyHistoryLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(0xFF000000), 0, allergyHistoryLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.setSpan(new AbsoluteSizeSpan(allergyTimeSize), allergyHistoryLength, buffer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(0xFF3C3C3C), allergyHistoryLength, buffer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvContent.setText(ssb);

        View btnDel = rootView.findViewById(R.id.btn_del);
        View lineDelLeft = rootView.findViewById(R.id.line_del_left);
        // Only new entries are deletable; the tag lets onClick recover which entry the button
        // belongs to.
        if (allergy.isNewAllergy()) {
            lineDelLeft.setVisibility(View.VISIBLE);
            btnDel.setVisibility(View.VISIBLE);
            btnDel.setOnClickListener(this);
            btnDel.setTag(allergy);
        } else {
            lineDelLeft.setVisibility(View.GONE);
            btnDel.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public int getContentTextId() {
        return R.id.tv_allergy_content;
    }

    @Override
    public int getBottomLineId() {
        return R.id.line_bottom;
    }

    @Override
    public int getCount() {
        return alleryList == null ? 0 : alleryList.size();
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list,"com/selvotec/biz/netconsult/adapter/AllergyAdapter","onClick","onClick(Landroid/view/View;)V");
        Object tag = view.getTag();
        // Only views tagged with an Allergy, i.e. delete buttons of new entries, open the dialog.
        if (tag != null && tag instanceof Allergy) {
            showDeleteDialog((Allergy) tag);
        }
    }

    /**
     * ArrayList.remove(Object) matches by equals, so with duplicate entries only the first match
     * is removed.
     */
    private void deleteAllergy(Allergy allergy) {
        alleryList.remove(allergy);
        notifyDataSetChanged();
    }

    /**
     * The confirmation built by the latest showDeleteDialog call; each call replaces it.
     */
    private Dialog deleteDialog;

    /**
     * The right button cancels and deletes the entry captured by this call; the left button only
     * cancels.
     */
    private void showDeleteDialog(final Allergy allergy) {
        deleteDialog = DialogUtils.get2BtnDialog(activity, "确定要删除吗？", "不删了", "删除", new DialogUtils.OnBtnClickListener() {
            @Override
            public void onRightClick() {
                if (deleteDialog != null) {
                    deleteDialog.cancel();
                }
                deleteAllergy(allergy);
            }

            @Override
            public void onLeftClick() {
                if (deleteDialog != null) {
                    deleteDialog.cancel();
                }
            }
        });
        deleteDialog.show();
    }
}
