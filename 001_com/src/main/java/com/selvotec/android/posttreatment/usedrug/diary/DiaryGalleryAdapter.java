/*
 * Feeds a Gallery with one square tile per diary day. Each tile is built by inflating the given
 * item layout, writing the day number or a "today" label into its text view with a background
 * chosen by result, rendering that view into a bitmap and showing it in an ImageView. The list of
 * days, the selected index and the today timestamp are all set from outside. setSelectedItemTime
 * turns a timestamp into an index, and setSelectedItem triggers a redraw only when the index
 * really changes. The tile at the selected index is drawn 1.2 times larger than the others.
 */
package com.selvotec.android.posttreatment.usedrug.diary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.log.L;
import com.support.v7a.appcompat.utils.datetime.TimeHelper;

import java.util.ArrayList;
import java.util.List;

public class DiaryGalleryAdapter extends BaseAdapter {

    /**
     * Number of days in the generated local diary; the fragment builds its offline list from it.
     */
    public static final int DEFAULT_DAYS = 30;
    private Context mContext;
    /**
     * Layout resource inflated for each tile; getItem also returns it for every position.
     */
    private int mImageResIDs;
    /**
     * Read directly by the fragment; stays null until setData is first called, and getCount
     * reports that as zero items.
     */
    public List<DrugDiaryEntity.DayInfo> dayInfos;
    /**
     * Index into dayInfos of the enlarged, highlighted tile; starts at 0 and is not checked
     * against the list size.
     */
    private int mSelectedItem = 0;

    /**
     * Seconds value compared for exact equality with DayInfo.time to decide which tile reads as
     * today.
     */
    private long mTodayTime;

    private long mSelectTime;

    public DiaryGalleryAdapter(Context context, int imageResID) {
        mContext = context;
        mImageResIDs = imageResID;
    }

    /**
     * Copies the given items into the adapter's own list, reusing that list after the first call,
     * so later changes to the caller's list are not seen. No redraw happens here; callers follow
     * with reFresh or a selection change.
     */
    public void setData(List<DrugDiaryEntity.DayInfo> dayInfos) {
        L.i("setData==");
        if (this.dayInfos != null) {
            this.dayInfos.clear();
        } else {
            this.dayInfos = new ArrayList<>();
        }
        this.dayInfos.addAll(dayInfos);
    }

    public int getSelectedIndex() {
        return mSelectedItem;
    }

    public void setSelectedItem(int index) {
        if (mSelectedItem != index) {
            mSelectedItem = index;
            reFresh();
        }
    }

    /**
     * Selects the first day whose time equals timeStamp exactly. With no match the clamp holds
     * index at the last position, so the newest day is selected: with 40 days and no match the
     * counter reaches 40, is clamped to 39, and item 39 is selected. With an empty list, index
     * stays 0.
     */
    public void setSelectedItemTime(long timeStamp) {
        L.i("setSelectedItemTime==" + timeStamp);
        this.mSelectTime = timeStamp;
        if (dayInfos != null) {
            int index = 0;
            for (DrugDiaryEntity.DayInfo diary : dayInfos) {
                if (timeStamp == diary.time) {
                    L.i("setSelectedItemTime==index==" + index);
                    setSelectedItem(index);
                    return;
                }
                index++;
                if (index >= dayInfos.size()) {
                    index = dayInfos.size() - 1;
                }
            }
            setSelectedItem(index);
        }
    }

    public void setTodayTime(long todayTime) {
        this.mTodayTime = todayTime;
    }

    public void reFresh() {
        L.i("reFresh==");
        notifyDataSetChanged();
    }

    public int getCount() {

        return dayInfos == null ? 0 : dayInfos.size();
    }

    public Object getItem(int position) {
        return mImageResIDs;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * The returned ImageView shows a bitmap snapshot of a freshly inflated item layout rather than
     * the layout itself; a recycled view is reused only as the image holder.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(mContext);

        } else {
            imageView = (ImageView) convertView;
        }

        View v = LayoutInflater.from(mContext).inflate(mImageResIDs, null);
        TextView tvDayColor = (TextView) v.findViewById(R.id.ptt_usedrug_diary_tv_content);
        initDiaryColor(position, tvDayColor);
        initDiarySize(position, imageView, v);
        return imageView;
    }

    /**
     * Sizes the tile from the bounds of the diary background drawable. The drawable is decoded
     * with inJustDecodeBounds so only its dimensions are read. The inflated view is then laid out
     * at that size and its drawing cache becomes the tile image.
     */
    private void initDiarySize(int position, ImageView imageView, View v) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ptt_usedrug_diary_bg, opts);
        opts.inSampleSize = 1;
        opts.inJustDecodeBounds = false;
        final int width = opts.outHeight;
        final int height = opts.outHeight;

        v.setDrawingCacheEnabled(true);

        // The inflated view is never attached, so it must be measured and laid out by hand before
        // its drawing cache holds anything.
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));

        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

        v.buildDrawingCache();
        Bitmap cropped = v.getDrawingCache();

        BitmapDrawable bitmapDrawable = new BitmapDrawable(cropped);
        bitmapDrawable.setAntiAlias(true);

        imageView.setImageDrawable(bitmapDrawable);

        // The selected tile grows by 1.2 using integer math: a height of 100 gives 120, and a
        // height of 95 gives 114.
        if (mSelectedItem == position) {
            imageView.setLayoutParams(new Gallery.LayoutParams(height * 12 / 10, height * 12 / 10));
        } else {
            imageView.setLayoutParams(new Gallery.LayoutParams(height, height));
        }
    }

    /**
     * Labels the tile with the two-digit day of month, or with the today string when the day's
     * time equals mTodayTime, then picks a background by result.
     */
    private void initDiaryColor(int position, TextView dayText) {
        if (dayInfos != null) {
            // time is in seconds, so it is scaled to milliseconds for formatting.
            String day = TimeHelper.getInstance().formatDate("dd", dayInfos.get(position).time * 1000);

            if (mTodayTime == dayInfos.get(position).time) {
                dayText.setText(mContext.getResources().getString(R.string.ptt_diary_gallery_today));
                dayText.setTextSize(15f);
            } else {
                dayText.setText(day);
                dayText.setTextSize(15f);
            }
            Drawable drawable = null;
            // When selected, an additional day shares the empty background; only unselected
            // additional days get their own drawable. An unlisted result leaves drawable null, so
            // the text gets no background.
            if (mSelectedItem == position) {

                switch (dayInfos.get(position).result) {
                    case DrugDiaryEntity.DayInfo.DAYINFO_DIARY_RESULT_EMPTY:
                    case DrugDiaryEntity.DayInfo.DAYINFO_DIARY_RESULT_ADDITIONAL:
                        drawable = mContext.getResources().getDrawable(R.drawable.ptt_usedrug_today_diary_empty);
                        break;
                    case DrugDiaryEntity.DayInfo.DAYINFO_DIARY_RESULT_NORMAL:
                        drawable = mContext.getResources().getDrawable(R.drawable.ptt_usedrug_today_diary_normal);
                        break;
                    case DrugDiaryEntity.DayInfo.DAYINFO_DIARY_RESULT_FORGET:
                        drawable = mContext.getResources().getDrawable(R.drawable.ptt_usedrug_today_diary_forget);
                        break;
                }
            } else {
                switch (dayInfos.get(position).result) {
                    case DrugDiaryEntity.DayInfo.DAYINFO_DIARY_RESULT_EMPTY:
                        drawable = mContext.getResources().getDrawable(R.drawable.ptt_usedrug_today_diary_empty);
                        break;
                    case DrugDiaryEntity.DayInfo.DAYINFO_DIARY_RESULT_NORMAL:
                        drawable = mContext.getResources().getDrawable(R.drawable.ptt_usedrug_today_diary_normal);
                        break;
                    case DrugDiaryEntity.DayInfo.DAYINFO_DIARY_RESULT_FORGET:
                        drawable = mContext.getResources().getDrawable(R.drawable.ptt_usedrug_today_diary_forget);
                        break;
                    case DrugDiaryEntity.DayInfo.DAYINFO_DIARY_RESULT_ADDITIONAL:
                        drawable = mContext.getResources().getDrawable(R.drawable.ptt_usedrug_diary_addtional);
                        break;
                }
            }
            dayText.setTextColor(mContext.getResources().getColor(R.color.white));
            dayText.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Throws when dayInfos is null or the selected index lies outside the list.
     */
    public DrugDiaryEntity.DayInfo getSelcetedItemData() {
        return dayInfos.get(mSelectedItem);
    }

}
