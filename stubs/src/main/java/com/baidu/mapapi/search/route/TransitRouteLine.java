// Stand-in for the Baidu map SDK: a transit route and its steps, each with its bus or train line.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.VehicleInfo;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {
	public static class TransitStep extends RouteStep {
		private VehicleInfo vehicleInfo;

		public VehicleInfo getVehicleInfo() {
			return vehicleInfo;
		}
	}
}
