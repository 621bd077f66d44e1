/*
 * Shows one photo full size. The caller passes an index, and the code uses it to pick a file name
 * from the photo files array. The file is read from the asset folder and decoded on the main
 * thread into the photo view.
 */
package com.pelrevo.aonepiecewallpaperhd;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

// The photo screen: shows, full size, the photo at the index screen's position
public class Gallery214768_Content extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_content);
		String[] photoFiles = getResources().getStringArray(R.array.Gallery214768_photo_files);
		// index_position falls back to 0, the first photo, when the intent lacks it; it must lie
		// inside the array, so 1 picks the second file name.
		String path = "Gallery214768" + File.separator + "gallery_1023319_550431_214768" + File.separator +
				photoFiles[getIntent().getIntExtra("index_position", 0)];
		try (InputStream in = getAssets().open(path))
		{
			((ImageView)findViewById(R.id.photo)).setImageBitmap(BitmapFactory.decodeStream(in));
		}
		catch (IOException e)
		{
			// If the asset fails to open, the trace is printed and the view keeps whatever the
			// layout gave it.
			e.printStackTrace();
		}
	}
}
