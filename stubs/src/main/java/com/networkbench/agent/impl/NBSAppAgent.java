// Stand-in for the NetworkBench (Tingyun) APM agent: the app's monitoring host is not rebuilt,
// so starting the agent records nothing and sends nothing.
package com.networkbench.agent.impl;

import android.content.Context;

public class NBSAppAgent {
	private final String licenseKey;
	private boolean locationServiceEnabled;

	private NBSAppAgent(String licenseKey) {
		this.licenseKey = licenseKey;
	}

	public static NBSAppAgent setLicenseKey(String licenseKey) {
		return new NBSAppAgent(licenseKey);
	}

	public NBSAppAgent withLocationServiceEnabled(boolean enabled) {
		this.locationServiceEnabled = enabled;
		return this;
	}

	public void start(Context context) {
	}
}
