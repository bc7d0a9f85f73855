/*
 * Renders a sectioned list for a phone-call payment order. Rows whose title is an
 * AbaseAdapter.SectionItem become fresh header views. Other rows show either a title and value
 * pair or a bank name with a ">" button wired to the caller's click listener. Which of the two a
 * row gets depends on bankPosition, which is set when the row keyed SECTION_KEYcompany is rendered
 * and kept afterwards. Only rows whose key starts with "person" or "company" accept clicks, and
 * the two row layouts are told apart by view tags so recycling never mixes them.
 */
package com.selvotec.android.adapter.phone;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.adapter.AbaseAdapter;
import com.selvotec.android.adapter.SectionAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

public class PhoneCallPayOrderAdapter extends SectionAdapter {

    /**
     * Tags mark which layout a recycled view holds, so it is reused only for the same row kind.
     */
    private static final String TAG_MAP = "Map";
    private static final String TAG_ITEM = "Item";
    /**
     * Stays -1 until the company section header has been rendered.
     */
    int bankPosition = -1;
    private View.OnClickListener clickListener;

    public PhoneCallPayOrderAdapter(Activity activity, Map<String, Object> map, LinkedHashMap<String, Object> ids, View.OnClickListener onClickListener, boolean loadItems) {
        super(activity, map, ids, loadItems);
        clickListener = onClickListener;

    }

    @Override
    public boolean isEnabled(int position) {
        String key = getKeyByPosition(position);
        // Section keys such as "SECTION_KEYcompany" do not start with either prefix, so headers
        // stay disabled.
        if (key.startsWith("person")
                || key.startsWith("company")
                ) {
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected View getConverView(int position, View convertView) {
        Object title = getTitleByPosition(position);
        View view = null;
        String key = getKeyByPosition(position);
        // Records the header position so that later rows in this section get the bank layout.
        if (key.equals("SECTION_KEYcompany")) {
            bankPosition = position;
        }
        if (title instanceof AbaseAdapter.SectionItem) {
            // Header views are always inflated anew, and convertView is ignored for them.
            view = inflateView(R.layout.item_section_clear);
            ((TextView) view.findViewById(R.id.tv_secion_title)).setText(getTitleByPosition(position).toString());
            ((TextView) view.findViewById(R.id.tv_secion_title)).setTextSize(13);
        } else {
            // If the company header sits at position 3, then positions 4 and up use the arrow
            // layout and earlier rows use the map layout.
            if (bankPosition > -1 && position > bankPosition) {
                view = getItemWithArrowView(position, convertView);
            } else {
                view = getMapView(position, convertView);
            }
        }
        return view;
    }

    private View getMapView(int position, View convertView) {
        View view = null;
        Object title = getTitleByPosition(position);
        if (convertView == null || convertView.getTag() == null || !convertView.getTag().equals(TAG_MAP)) {
            view = inflateView(R.layout.item_map_align_left);
        } else {
            view = convertView;
        }
        ((TextView) view.findViewById(R.id.tv_map_title)).setText(title.toString());
        ((TextView) view.findViewById(R.id.tv_map_value)).setText(getMapValueByPosition(position).toString());

        // The background follows the title's shape class and is reapplied on every bind, because
        // views are recycled.
        view.setBackgroundResource(getConvertViewBackgroundRes(title));

        // Set after binding so the next reuse check recognises this layout.
        view.setTag(TAG_MAP);

        return view;
    }

    @SuppressWarnings("unchecked")
    private View getItemWithArrowView(int position, View convertView) {
        View view = null;
        Object title = getTitleByPosition(position);
        if (convertView == null || convertView.getTag() == null || !convertView.getTag().equals(TAG_ITEM)) {
            view = inflateView(R.layout.item_value_with_arrow_button);
        } else {
            view = convertView;
        }
        Object tbank = getMapValueByPosition(position);
        if (tbank != null && tbank instanceof Map) {
            Map<String, Object> bank = (Map<String, Object>) tbank;
            ((TextView) view.findViewById(R.id.tv_value)).setText(bank.get("bankName").toString());
            ((TextView) view.findViewById(R.id.tv_click)).setText(">");
            // The listener receives this view, so the bank map stored here tells it which bank was
            // tapped.
            view.findViewById(R.id.tv_click).setTag(bank);
            view.findViewById(R.id.tv_click).setOnClickListener(clickListener);
            view.setBackgroundResource(getConvertViewBackgroundRes(title));
        }
        // Tagged even when the value is not a Map, in which case the recycled content is left as
        // it was.
        view.setTag(TAG_ITEM);
        return view;
    }

    /**
     * ShapeUpBowItem selects the upper-rounded selector and ShapeDownBowItem the lower-rounded
     * one. Anything else, including null, keeps the plain rectangle.
     */
    private int getConvertViewBackgroundRes(Object title) {
        int res = R.drawable.selector_item_rectangle_white_blue;
        if (title != null) {
            if (title instanceof SectionAdapter.ShapeUpBowItem) {
                res = R.drawable.selector_item_upbow_white_blue;
            } else if (title instanceof SectionAdapter.ShapeDownBowItem) {
                res = R.drawable.selector_item_downbow_white_blue;
            }
        }
        return res;
    }

}
