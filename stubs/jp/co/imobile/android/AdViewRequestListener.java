/* Stand-in for the i-mobile ad service (no ad server can be reached here): what a banner tells its listener. */
package jp.co.imobile.android;

public interface AdViewRequestListener {
	void onCompleted(AdRequestResult result, AdView view);
	void onFailed(AdRequestResult result, AdView view);
}
