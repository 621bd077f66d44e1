package com.pelrevo.aonepiecewallpaperhd;

import android.os.Build;

final class PlatformCheck
{
	// WallpaperManager, which sets the wallpaper, came with Eclair
	static boolean isRestricted()
	{
		// True only below API level 5, Eclair.
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR;
	}
}
