/*
 * Shows a loading card whose GifImageView gets an animated GIF background. onCreatedView caches
 * the view, and each onBindData decodes card_item_loading into a fresh GifDrawable and sets it as
 * the background.
 */
package com.selvotec.feedback.cards;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.feedback.ItemMessage;
import com.selvotec.feedback.activity.FeedbackFlowActivity;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ItemCardLoading extends BaseCard {
    private GifImageView ivLoading;

    public ItemCardLoading(@NonNull FeedbackFlowActivity activity) {
        super(activity, 1);
    }

    @Override
    protected int getChildLayoutId() {
        return R.layout.card_item_loading;
    }

    @Override
    protected void onBindData(@NonNull ItemMessage itemMessage, int position) {
        // If decoding throws IOException, the stack trace is printed and the view keeps whatever
        // background it had.
        try {
            Drawable drawable = new GifDrawable(getActivity().getResources(), R.drawable.card_item_loading);
            // If the layout lacks giv_loading, the decoded drawable is created but never shown.
            if (ivLoading != null) {
                ivLoading.setBackground(drawable);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreatedView(View view) {
        ivLoading = (GifImageView) view.findViewById(R.id.giv_loading);
    }
}
