/*
 * Shows the wallpaper's preference screen from the setting XML, lays an ad container over it and
 * fills it through Ads. It then wires three preference rows to open market pages. Each click
 * listener starts an ACTION_VIEW intent and returns true so the click counts as handled.
 */
package com.quarirex.cspot.WishUponAStarLite;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.View;
import android.view.ViewGroup;

public class Setting extends PreferenceActivity {
	private Ads mAds;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		addPreferencesFromResource(R.xml.setting);

        // The wrapper must be added before setAdsRandom runs, because Ads looks up ads_parent
        // among this activity's views and adds its banner there.
        View view = getLayoutInflater().inflate(R.layout.ads_wrapper, null);
    	addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        
		mAds = new Ads(this);
		//広告を表示する
		mAds.setAdsRandom();

		
		// The keys ad, lite_ad and review must exist in the setting XML, or findPreference returns
		// null and setting the listener throws.
		PreferenceScreen mPreferenceScreen = (PreferenceScreen)this.findPreference("ad");
		mPreferenceScreen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) { 
				
				Uri uri = Uri.parse("http://market.android.com/search?q=pub:%22Example Publisher%22&c=apps");
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(i);
				return true;
			}
			}
		);
		
		PreferenceScreen mPreferenceScreen2 = (PreferenceScreen)this.findPreference("lite_ad");
		mPreferenceScreen2.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {
				
				// Opens the store page of the full version of the wallpaper, while the review row
				// below opens this lite version's page.
				Uri uri = Uri.parse("http://market.android.com/details?id=com.quarirex.cspot.WishUponAStar");
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(i);
				return true;
			}
			}
		);
		

		PreferenceScreen mPreferenceScreen3 = (PreferenceScreen)this.findPreference("review");
		mPreferenceScreen3.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {
				
				Uri uri = Uri.parse("http://market.android.com/details?id=com.quarirex.cspot.WishUponAStarLite");
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(i);
				return true;
			}
			}
		);

		
	}

}
