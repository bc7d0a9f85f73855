/*
 * Wires click handling onto an already inflated view hierarchy: inject looks up each required view
 * in source by resource id and gives it a debouncing click listener that calls back into the
 * target activity. Eight views forward to onMajorCityClick with the clicked view itself, and one
 * forwards to onToSeeMoreAreas with no argument. No fields of the target are bound, so reset has
 * nothing to clear.
 */
package com.selvotec.prehospital.booking.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SelectHospitalActivity$$ViewInjector
{
    /**
     * Must run after the views exist in source. The single view variable is reused for each lookup
     * because each listener captures target, not the view.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.prehospital.booking.search.SelectHospitalActivity target, Object source)
    {
        View view;
        // findRequiredView throws an error naming the quoted method when the id is not found in
        // source, so every one of these views must exist in the hierarchy passed in.
        view = finder.findRequiredView(source, 2131300832, "method \'onMajorCityClick\'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a quick double tap starts only one area reload.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    View view
            )
            {
                // The clicked view is passed through because the handler reads the area name from
                // its text.
                target.onMajorCityClick(view);
            }
        });

        view = finder.findRequiredView(source, 2131300836, "method \'onMajorCityClick\'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    View view
            )
            {
                target.onMajorCityClick(view);
            }
        });

        view = finder.findRequiredView(source, 2131300834, "method \'onMajorCityClick\'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    View view
            )
            {
                target.onMajorCityClick(view);
            }
        });

        view = finder.findRequiredView(source, 2131300837, "method \'onMajorCityClick\'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    View view
            )
            {
                target.onMajorCityClick(view);
            }
        });

        view = finder.findRequiredView(source, 2131300835, "method \'onMajorCityClick\'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    View view
            )
            {
                target.onMajorCityClick(view);
            }
        });

        view = finder.findRequiredView(source, 2131300838, "method \'onMajorCityClick\'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    View view
            )
            {
                target.onMajorCityClick(view);
            }
        });

        view = finder.findRequiredView(source, 2131300833, "method \'onMajorCityClick\'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    View view
            )
            {
                target.onMajorCityClick(view);
            }
        });

        view = finder.findRequiredView(source, 2131300839, "method \'onMajorCityClick\'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    View view
            )
            {
                target.onMajorCityClick(view);
            }
        });

        // Same lookup and debounce, but this handler takes no view.
        view = finder.findRequiredView(source, 2131300810, "method \'onToSeeMoreAreas\'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    View view
            )
            {
                target.onToSeeMoreAreas();
            }
        });

    }

    /**
     * Empty because inject only attaches listeners and stores nothing on target.
     */
    public static void reset(com.selvotec.prehospital.booking.search.SelectHospitalActivity target)
    {

    }

}
