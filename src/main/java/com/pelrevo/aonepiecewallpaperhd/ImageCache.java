package com.pelrevo.aonepiecewallpaperhd;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.LruCache;

// One cache of decoded thumbnails for the whole app, keyed by asset path
final class ImageCache
{
	private static ImageCache instance;
	/**
	 * Bounded at an eighth of the maximum heap, counted in bytes as sizeOf reports: a 256 MB heap
	 * allows 32 MB.
	 */
	private final LruCache<String, BitmapDrawable> drawables =
			new LruCache<String, BitmapDrawable>((int)(Runtime.getRuntime().maxMemory() / 8))
			{
				@Override
				protected int sizeOf(String key, BitmapDrawable value)
				{
					return value.getBitmap().getByteCount();
				}
			};

	/**
	 * The context is unused; one instance serves the whole process.
	 */
	static synchronized ImageCache getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new ImageCache();
		}
		return instance;
	}

	// Answers the cached drawable, or starts the task that loads it and answers null
	BitmapDrawable load(String assetPath, ImageLoadTask task)
	{
		BitmapDrawable drawable = drawables.get(assetPath);
		// The task is touched only on a miss, so a caller expecting a hit may pass null.
		if (drawable == null)
		{
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
		return drawable;
	}

	void put(String assetPath, BitmapDrawable drawable)
	{
		drawables.put(assetPath, drawable);
	}
}
