// Stand-in for the Baidu map SDK, its first (1.x) API that the older hospital-map screens use:
// the address found for a point.
package com.baidu.mapapi;

public class MKAddrInfo {
	public static class MKGeocoderAddressComponent {
		public String province;
		public String city;
		public String district;
	}

	public MKGeocoderAddressComponent addressComponents;
}
