package com.selvotec.ptt.frontproduct.insurance.adapter;

import android.content.Context;

import com.selvotec.biz.present.adapter.GiftMallPresentListAdapter;
import com.selvotec.biz.present.entity.PresentInfo;

import java.util.List;

/**
 * The presents of the insurance-and-present dialog: the gift mall's present cells (icon, name,
 * price or 免费).
 */
public class PresentAdapter extends GiftMallPresentListAdapter {

    public PresentAdapter(List<PresentInfo> presents, Context context) {
        super(context, presents);
    }
}
