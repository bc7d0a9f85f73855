package com.selvotec.ptt.base.baidumap.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.selvotec.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a walking route on the map: a marker where each of its steps starts, titled with the
 * step's instructions, and one at the end.
 */
public class WalkingRouteOverlay extends OverlayManager {

    private WalkingRouteLine mRouteLine;

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(WalkingRouteLine routeLine) {
        mRouteLine = routeLine;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        if (mRouteLine == null || mRouteLine.getAllStep() == null) {
            return options;
        }
        RouteNode exit = null;
        for (WalkingRouteLine.WalkingStep step : mRouteLine.getAllStep()) {
            if (step.getEntrance() != null) {
                options.add(new MarkerOptions().position(step.getEntrance().getLocation())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mark))
                        .title(step.getInstructions()));
            }
            exit = step.getExit();
        }
        if (exit != null) {
            options.add(new MarkerOptions().position(exit.getLocation())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mark)));
        }
        return options;
    }
}
