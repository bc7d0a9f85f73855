/*
 * Binds the two tab rows, their labels and the pager of MyKnowledgeVideoFragment to views of a
 * layout, and clears them again. inject stores each view found by id in source into the matching
 * target field, and reset nulls the same five fields.
 */
package com.selvotec.knowledge.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class MyKnowledgeVideoFragment$$ViewInjector {
    /**
     * Every lookup is required, so a layout without one of these ids makes findRequiredView fail
     * with a message naming the field. The TextView and ViewPager casts fail if the view has
     * another type.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.knowledge.fragment.MyKnowledgeVideoFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_video, "field 'rl_video'");
        target.rl_video = view;
        view = finder.findRequiredView(source, R.id.tv_video, "field 'tv_video'");
        target.tv_video = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_article, "field 'rl_article'");
        target.rl_article = view;
        view = finder.findRequiredView(source, R.id.tv_article, "field 'tv_article'");
        target.tv_article = (TextView) view;
        view = finder.findRequiredView(source, R.id.viewpager_show, "field 'viewpager_show'");
        target.viewpager_show = (ViewPager) view;
    }

    public static void reset(com.selvotec.knowledge.fragment.MyKnowledgeVideoFragment target) {
        target.rl_video = null;
        target.tv_video = null;
        target.rl_article = null;
        target.tv_article = null;
        target.viewpager_show = null;
    }
}
