/*
 * Stand-in for the i-mobile ad service: a banner view for one media and spot. No ad server can be
 * reached here, so every request fails and the listener hears of it.
 */
package jp.co.imobile.android;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	private AdViewRequestListener mListener;

	private AdView(Activity activity) {
		super(activity);
	}

	public static AdView create(Activity activity, int mediaId, int spotId) {
		return new AdView(activity);
	}

	public void setOnRequestListener(AdViewRequestListener listener) {
		mListener = listener;
	}

	public void start() {
		if (mListener != null) {
			mListener.onFailed(new AdRequestResult(), this);
		}
	}
}
