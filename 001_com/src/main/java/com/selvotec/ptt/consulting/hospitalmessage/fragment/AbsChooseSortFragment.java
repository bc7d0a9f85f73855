/*
 * Base class for a two-column sort chooser. Subclasses supply loadData. init creates the inflater,
 * sets both lists' spacing to zero and calls loadData once. onRefresh calls it again after
 * switching the fragment to its loading status. The key column highlights whichever key equals
 * selectedKey, which a key click or setSelectedKey updates, and both click hooks return true so
 * the lists refresh and the highlight moves.
 */
package com.selvotec.ptt.consulting.hospitalmessage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.ptt.knowledge.AbsPttBaseMapListFragment;

public abstract class AbsChooseSortFragment extends AbsPttBaseMapListFragment {
    protected LayoutInflater mInflater;
    /**
     * Starts empty, so no key is highlighted until one is clicked or set. Each key object is
     * compared against it with equals.
     */
    protected String selectedKey = "";

    public void setSelectedKey(String selectedKey) {
        this.selectedKey = selectedKey;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mInflater = LayoutInflater.from(getActivity());
        setKeyListSpacing(0);
        setValueListSpacing(0);
        loadData();
    }

    protected abstract void loadData();

    @Override
    protected boolean OnKeyClickIsRefresh() {
        return true;
    }

    @Override
    protected boolean OnValueClickIsRefresh() {
        return true;
    }

    @Override
    public View getKeyView(View convertView, Object key) {
        // Inflates a new row on every call without using convertView, so each branch below must
        // set both the background and the text color.
        View v = mInflater.inflate(R.layout.ptt_item_search_by_disease_key, null);
        TextView key_tv = (TextView) v.findViewById(R.id.ptt_item_keyname_tv);
        key_tv.setText(key.toString());
        if (selectedKey.equals(key)) {
            key_tv.setBackgroundColor(getResources().getColor(com.fenratia.zhumu.R.color.white));
            key_tv.setTextColor(getResources().getColor(R.color.blue_title));
        } else {
            // 0xFFF0F0F0, light gray
            key_tv.setBackgroundColor(-986896);
            key_tv.setTextColor(getResources().getColor(com.example.payui.R.color.black));
        }
        return v;
    }

    @Override
    public void onKeysClick(int keyPosition, Object key) {
        // Only records the choice; the refresh that OnKeyClickIsRefresh requests is what redraws
        // the rows with the new highlight.
        selectedKey = (String) key;
    }

    @Override
    protected void onRefresh() {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        loadData();

    }
}
