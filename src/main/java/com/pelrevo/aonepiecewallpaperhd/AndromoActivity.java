/*
 * Base screen for pages: initLayout fills the content first, then sets the title, and loads ads
 * only when the subclass both supports ads and has a config; loadAds does nothing unless
 * overridden.
 */
package com.pelrevo.aonepiecewallpaperhd;

import android.app.Activity;
import android.content.Context;

public abstract class AndromoActivity extends Activity
{
	protected abstract boolean isAdSupported();

	public abstract String[] getClassNames();

	protected abstract String getPageName();

	protected abstract String getTitleText();

	protected abstract boolean hasAdConfig();

	protected abstract void setupContent();

	public void loadAds()
	{
	}

	protected void initLayout()
	{
		setupContent();
		setTitle(getTitleText());
		if (isAdSupported() && hasAdConfig())
		{
			loadAds();
		}
	}

	public static class AdConfig
	{
		/**
		 * Any network name except "none" counts as enabled, null included.
		 */
		public boolean isEnabled(Context context, String network)
		{
			return !"none".equals(network);
		}
	}
}
