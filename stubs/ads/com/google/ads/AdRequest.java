// Stand-in for the ad service's ad request: it keeps nothing, as no ad is served.
package com.google.ads;

public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	/**
	 * Empty here; the SDK records the device so that it is sent test ads.
	 */
	public void addTestDevice(String device) {
	}
}
