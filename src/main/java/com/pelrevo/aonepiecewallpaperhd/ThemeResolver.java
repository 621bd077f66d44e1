package com.pelrevo.aonepiecewallpaperhd;

import android.content.Context;

final class ThemeResolver
{
	// The app ships one theme, the platform's default, at index 0
	static int resolve(Context context)
	{
		// Always 0, whatever the context.
		return 0;
	}
}
