/* Stand-in for the AdMob ad service (no ad server can be reached here): one request for an ad. */
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		NETWORK_ERROR
	}
}
