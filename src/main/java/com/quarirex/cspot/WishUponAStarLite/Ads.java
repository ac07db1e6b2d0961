/*
 * Puts one banner into the activity's ads_parent LinearLayout, picked at random between an AdMob
 * view and an i-mobile view. Each network view gets a listener whose failure callback calls
 * setMyAds. That method clears the container and shows a local image that opens a market publisher
 * search when tapped. The activity must already hold a view with id ads_parent before any set
 * method runs.
 */
package com.quarirex.cspot.WishUponAStarLite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.Random;

import jp.co.imobile.android.AdRequestResult;
import jp.co.imobile.android.AdViewRequestListener;

public class Ads {
	private Activity mActivity;
	
	public Ads(Activity act) {
		mActivity = act;
	}
	
	public void setAdsRandom() {
		Random r = new Random();
		// seed is 0 to 99, so seed % 2 splits the choice about evenly: the 50 even values go to
		// AdMob and the 50 odd ones go to i-mobile.
		int seed = r.nextInt(100);
		
		switch (seed%2) {
		case 0:
			setAdmob();
			break;
		case 1:
			setImobile();
			break;
		default:
			setMyAds();
			break;
		}
	}
	
	public void setAdmob() {
		// Inflated without a parent so it can be added to ads_parent below. The request is sent
		// only after the view is attached.
		AdView av = (AdView)mActivity.getLayoutInflater().inflate(R.layout.ads_admob, null);
		
		av.setAdListener(new AdListener() {
			public void onDismissScreen(Ad arg0) {}
			public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
				setMyAds();
			}
			public void onLeaveApplication(Ad arg0) {}
			public void onPresentScreen(Ad arg0) {}
			public void onReceiveAd(Ad arg0) {}
		});
		
		LinearLayout ad = (LinearLayout)mActivity.findViewById(R.id.ads_parent);
		ad.addView(av);
		
		av.loadAd(new AdRequest());
	}
	public void setImobile() {
		// i-mobile media and spot ids
		int mediaId = 0;
		int spotId = 0;
		
		// The created view is added to the same container, and start begins the request; onFailed
		// swaps in the fallback image.
		jp.co.imobile.android.AdView ad = jp.co.imobile.android.AdView.create(mActivity, mediaId, spotId);
		
		ad.setOnRequestListener(new AdViewRequestListener() {
			public void onCompleted(AdRequestResult arg0, jp.co.imobile.android.AdView arg1) {}
			public void onFailed(AdRequestResult arg0, jp.co.imobile.android.AdView arg1) {
				setMyAds();
			}
		});
		
		LinearLayout layout = (LinearLayout)mActivity.findViewById(R.id.ads_parent);
		layout.addView(ad);
		
		ad.start();
	}
	private void setMyAds() {
		LinearLayout adLayout = (LinearLayout)mActivity.findViewById(R.id.ads_parent);
		// Removing all children first replaces a failed network view instead of showing it beside
		// the fallback image.
		adLayout.removeAllViews();
		
		ImageView ad = (ImageView)mActivity.getLayoutInflater().inflate(R.layout.ads_myad, null);
		ad.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:%22Example Publisher%22&c=apps"));
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
				mActivity.startActivity(i);
			}
		});
		adLayout.addView(ad);
	}
}
