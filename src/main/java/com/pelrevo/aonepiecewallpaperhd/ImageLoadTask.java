/*
 * Runs once per cache miss. On a worker thread it opens and decodes the asset and stores the
 * result in the shared cache. Back on the main thread it shows the result only if the view's tag
 * still names this path.
 */
package com.pelrevo.aonepiecewallpaperhd;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

// Decodes an asset off the main thread into the cache, and shows it while the view still expects it
final class ImageLoadTask extends AsyncTask<Void, Void, BitmapDrawable>
{
	private final ImageView view;
	private final String assetPath;

	ImageLoadTask(ImageView view, String assetPath)
	{
		this.view = view;
		this.assetPath = assetPath;
	}

	@Override
	protected BitmapDrawable doInBackground(Void... params)
	{
		try (InputStream in = view.getContext().getAssets().open(assetPath))
		{
			BitmapDrawable drawable = new BitmapDrawable(view.getResources(), BitmapFactory.decodeStream(in));
			// The drawable is cached before returning, so a later load hits even if this view has
			// moved on to another photo.
			ImageCache.getInstance(view.getContext()).put(assetPath, drawable);
			return drawable;
		}
		catch (IOException e)
		{
			// Returning null makes onPostExecute do nothing, leaving the view unchanged and
			// nothing cached.
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(BitmapDrawable drawable)
	{
		// A reused view's tag holds its newest path, so an older task finishing late leaves it
		// alone; clearing the tag marks the request done.
		if (drawable != null && assetPath.equals(view.getTag()))
		{
			view.setImageDrawable(drawable);
			view.setTag(null);
		}
	}
}
