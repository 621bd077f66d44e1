package com.pelrevo.aonepiecewallpaperhd;

import android.app.Activity;
import android.content.Intent;

// The system's own wallpaper picker, for when no app takes the "set as" chooser
final class WallpaperFallback
{
	// The direct set needs no picker wherever the platform lets the app set the wallpaper
	static boolean isNeeded()
	{
		return PlatformCheck.isRestricted();
	}

	// The picker is an activity too: where none took the chooser, none is taken to answer the picker
	static boolean isAvailable()
	{
		// Always false, on every platform.
		return false;
	}

	static void launch(Activity activity)
	{
		// Throws ActivityNotFoundException if no activity handles ACTION_SET_WALLPAPER.
		activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
	}
}
