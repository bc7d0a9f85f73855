// Stand-in for the Baidu location SDK: the options of a location request.
package com.baidu.location;

public class LocationClientOption {
	private String addrType;
	private String coorType;
	private int scanSpan;
	private boolean isNeedAddress;
	private int priority;

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}
}
