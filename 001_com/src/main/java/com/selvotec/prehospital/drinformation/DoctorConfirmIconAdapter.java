package com.selvotec.prehospital.drinformation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selvotec.android.base.async.HelperFactory;

import java.util.List;

/**
 * The doctor's certificate pictures, one per row, loaded from their urls.
 */
public class DoctorConfirmIconAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> mUrls;

    public DoctorConfirmIconAdapter(Context context, List<String> urls) {
        mContext = context;
        mUrls = urls;
    }

    @Override
    public int getCount() {
        return mUrls == null ? 0 : mUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return mUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
        imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setAdjustViewBounds(true);
        HelperFactory.getInstance().getImaghelper().load(mUrls.get(position), imageView);
        return imageView;
    }
}
