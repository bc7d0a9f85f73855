/*
 * A ListAdapter whose getConverView inflates a new row on every call. Position 4 gets a button
 * row, and every other position gets an EditText row tagged with its position and wired to one
 * shared focus listener. The listener keeps the tag of the last tagged view whose focus changed in
 * inputPosition. When the activity reports that the keyboard is showing, onSoftKeyBoardShow finds
 * that view in the ListView by tag, focuses it and moves the cursor to the end. The adapter's
 * context must be a PersonListActivity, because onSoftKeyBoardShow casts it to one.
 */
package com.selvotec.android.test;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.selvotec.android.R;
import com.selvotec.android.adapter.AbaseAdapter;
import com.selvotec.android.adapter.ListAdapter;
import com.selvotec.android.entity.PageEntity;

import java.util.List;

public class PersonListAdapter extends ListAdapter {

    public PersonListAdapter(Activity context, List<Object> list,
                             int defaultResId, PageEntity pageEntity, boolean isDynamicAdd) {
        super(context, list, defaultResId, pageEntity, isDynamicAdd);
    }

    @Override
    public void onPageItem(AbaseAdapter.PageItem pageItem) {

    }

    @Override
    public void onBareItem(AbaseAdapter.BareItem bareItem) {

    }

    @Override
    public void onSectionItem(AbaseAdapter.SectionItem sectionItem) {

    }

    @Override
    protected View getPageConvertView(int position) {
        return null;
    }

    @Override
    protected View getSectionConvertView(int position) {
        return null;
    }

    @Override
    protected View getBareConvertView(int position) {
        return null;
    }

    // position of the last focused input, restored when the soft keyboard shows
    private int inputPosition;
    /**
     * Runs on both focus gain and focus loss. An EditText that loses focus has its text logged.
     * Any tagged view then updates inputPosition from its tag, which is the Integer position set
     * in getConverView.
     */
    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (!hasFocus && view instanceof EditText) {
                System.out.println(((EditText) view).getEditableText().toString());
            }
            if (view.getTag() != null) {
                inputPosition = Integer.parseInt(view.getTag().toString());
                System.out.println("view:" + view + " " + inputPosition + " " + hasFocus);
            }
        }
    };

    @Override
    protected View getConverView(int position, View convertView, ViewGroup group) {
        // True only for position 4. Position 4 gets the button labeled "EditText:4", while
        // positions 3 and 5 get EditText rows.
        if (position > 3 && position < 5) {
            // The incoming convertView is overwritten, so no row is reused.
            convertView = inflateView(R.layout.a_item_button);
            ((Button) convertView.findViewById(R.id.tv_btn)).setText("EditText:" + position);
            ((Button) convertView.findViewById(R.id.tv_btn)).setTag(position);

        } else {
            convertView = inflateView(R.layout.a_item_person);
            ((EditText) convertView.findViewById(R.id.tv_person)).setText("EditText:" + position);
            ((EditText) convertView.findViewById(R.id.tv_person)).setTag(position);
            ((EditText) convertView.findViewById(R.id.tv_person)).setOnFocusChangeListener(onFocusChangeListener);
        }


        return convertView;
    }

    public void onSoftKeyBoardShow() {

        System.out.println("count:" + ((PersonListActivity) getContext()).getListView().getChildCount());
        // The int autoboxes to an Integer, which matches the Integer tags by equals. Only rows
        // currently attached to the ListView are searched, so the result is null if that row has
        // scrolled out of view.
        View view = ((PersonListActivity) getContext()).getListView().findViewWithTag(inputPosition);
        if (view != null) {
            view.requestFocus();
            ((EditText)(view)).setSelection(((EditText) view).getEditableText().toString().length());
            System.out.println("validate focus:" + view);
        }
    }

    public void onSoftKeyBoardHide() {

    }
}
