package com.selvotec.android.base.components.resource.photoRes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selvotec.android.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * The picture grid of an album: each cell shows its picture and whether it is chosen; a tap on a
 * cell goes to the grid's item click.
 */
public class PhotoAdapter extends BaseAdapter {

    private final List<ImageSelect> mContent;
    private final Context mContext;

    public PhotoAdapter(List<ImageSelect> content, Context context) {
        mContent = content;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mContent == null ? 0 : mContent.size();
    }

    @Override
    public Object getItem(int position) {
        return mContent.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : View.inflate(mContext, R.layout.show_photo_layout, null);
        ImageView image = (ImageView) view.findViewById(R.id.important_image);
        ImageView check = (ImageView) view.findViewById(R.id.show_ischeck);
        ImageSelect item = mContent.get(position);
        Picasso.with(mContext).load(new File(item.getPath()))
                .placeholder(R.drawable.icon_load_image)
                .error(R.drawable.icon_load_fail)
                .fit().into(image);
        check.setImageResource(item.isIsSelected() ? R.drawable.icon_duplate_chosen : R.drawable.icon_duplate_new_unchosen);
        return view;
    }
}
