package com.selvotec.drcooperation.expertteam.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.drcooperation.expertteam.MemberImageLoadCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * A team's avatar: the members' heads drawn together, one alone or up to nine in a grid of two or
 * three columns. setImageBitmaps draws the given heads (placeholders); setImageUrls loads each head
 * and redraws as it arrives, ignoring loads of an earlier set of urls.
 */
public class GroupView extends ImageView {
    private static final int MAX_COUNT = 9;
    private final List<Bitmap> mBitmaps = new ArrayList<>();
    private int mLoadTag;

    public GroupView(Context context) {
        super(context);
    }

    public GroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageBitmaps(List<Bitmap> bitmaps) {
        mBitmaps.clear();
        if (bitmaps != null) {
            for (int i = 0; i < bitmaps.size() && i < MAX_COUNT; i++) {
                mBitmaps.add(bitmaps.get(i));
            }
        }
        invalidate();
    }

    public void setImageUrls(List<String> urls) {
        final int tag = ++mLoadTag;
        if (urls == null) {
            return;
        }
        while (mBitmaps.size() < Math.min(urls.size(), MAX_COUNT)) {
            mBitmaps.add(null);
        }
        for (int i = 0; i < urls.size() && i < MAX_COUNT; i++) {
            HelperFactory.getInstance().getImaghelper().load(urls.get(i), R.drawable.icon_default_doctor_head,
                    new MemberImageLoadCallBack(i, tag) {
                        @Override
                        public int getTag() {
                            return tag;
                        }

                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            if (tag == mLoadTag && index < mBitmaps.size()) {
                                mBitmaps.set(index, bitmap);
                                invalidate();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmaps.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        int count = mBitmaps.size();
        int columns = count == 1 ? 1 : (count <= 4 ? 2 : 3);
        int rows = (count + columns - 1) / columns;
        int cell = Math.min(getWidth() / columns, getHeight() / Math.max(rows, 1));
        int top = (getHeight() - cell * rows) / 2;
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = mBitmaps.get(i);
            if (bitmap == null) {
                continue;
            }
            int row = i / columns;
            int inRow = row == rows - 1 ? count - row * columns : columns;
            int left = (getWidth() - cell * inRow) / 2 + (i % columns) * cell;
            int y = top + row * cell;
            canvas.drawBitmap(bitmap, null, new Rect(left, y, left + cell, y + cell), null);
        }
    }
}
