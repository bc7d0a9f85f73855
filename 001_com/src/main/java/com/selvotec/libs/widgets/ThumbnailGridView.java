package com.selvotec.libs.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of square picture thumbnails, as tall as its rows (it does not scroll inside a list);
 * tapping one hands its position to the adapter.
 */
public class ThumbnailGridView extends GridView {

    public ThumbnailGridView(Context context) {
        super(context);
    }

    public ThumbnailGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThumbnailGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public void setImageAdapter(final ThumbnailAdapter<?> adapter) {
        setAdapter(adapter);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Object> list = new ArrayList<>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(list, "com/selvotec/libs/widgets/ThumbnailGridView$1", "onItemClick",
                        "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                adapter.onItemClick(position);
            }
        });
    }

    /**
     * The pictures of a list of items: each item's thumbnail address, and what a tap does.
     */
    public static abstract class ThumbnailAdapter<T> extends BaseAdapter {
        private final List<T> mItems;

        public ThumbnailAdapter(List<T> items) {
            mItems = items == null ? new ArrayList<T>() : items;
        }

        public abstract void onItemClick(int position);

        public abstract String getThumbnailUrl(T item, int position);

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public T getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            int columnWidth = parent instanceof GridView && ((GridView) parent).getColumnWidth() > 0
                    ? ((GridView) parent).getColumnWidth() : parent.getResources().getDisplayMetrics().widthPixels / 4;
            image.setLayoutParams(new AbsListView.LayoutParams(columnWidth, columnWidth));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String url = getThumbnailUrl(getItem(position), position);
            if (url == null || url.length() == 0) {
                Picasso.with(parent.getContext()).cancelRequest(image);
                image.setImageDrawable(null);
            } else {
                Picasso.with(parent.getContext()).load(url).into(image);
            }
            return image;
        }
    }
}
