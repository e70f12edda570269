// Stand-in for the Google Mobile Ads SDK (not served by the registries here; an ad service is not rebuilt).
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** An empty view in the banner slot: it serves no ads. */
public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}
}
