/*
 * Launches the app the way its launcher would and waits for the thumbnails to arrive. The window
 * is then drawn into a bitmap and saved, and a summary is printed. The qualifiers fix the screen
 * size, so the saved image has a predictable size and layout.
 */
package com.pelrevo.aonepiecewallpaperhd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

// Starts the app on a phone-sized screen, as its launcher would, and writes what the screen shows to target/screen.png
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start
{
	@Test
	public void start() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class is looked up by name from the launch intent, so the test follows whichever
		// activity that intent names.
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		RecyclerView grid = activity.findViewById(R.id.recycler);
		int showing = 0;
		// Up to 500 rounds, 10 ms apart, each recounting the cells whose thumbnail has a drawable;
		// the loop ends once every child shows one or after about 5 s, and the screen is drawn
		// either way.
		for (int tries = 0; tries < 500 && showing < grid.getChildCount(); tries++)
		{
			Thread.sleep(10);
			shadowOf(activity.getMainLooper()).idle();
			showing = 0;
			for (int i = 0; i < grid.getChildCount(); i++)
			{
				showing += ((ImageView)grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() != null ? 1 : 0;
			}
		}
		View screen = activity.getWindow().getDecorView();
		// At 360x640 dp on xhdpi, 2 px per dp, the bitmap comes out about 720x1280 px.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png"))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// showing may fall short of the grid's child count if the polling ran out first.
		System.out.println("Title: " + activity.getTitle() + "\nThumbnails showing: " + showing + "\nScreen: target/screen.png");
	}
}
