// Stand-in for the ad service, which is not rebuilt here: it shows no ad.
package com.pelrevo.aonepiecewallpaperhd;

import android.app.Activity;
import android.widget.LinearLayout;

final class AdBanner
{
	static void show(Activity activity, LinearLayout layout)
	{
	}
}
