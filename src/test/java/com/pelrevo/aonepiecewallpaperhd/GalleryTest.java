/*
 * Robolectric tests that drive the gallery from the app's launch intent. They check that the
 * thumbnail grid fills through the shared cache and that a tap opens the photo screen. They also
 * check the long-press menu: group 1 exports a photo and offers it as wallpaper, and group 3
 * shares it through the asset provider. Each test calls start first. The photo helpers read the
 * same asset folder the app uses, so the expected bytes come straight from the assets.
 */
package com.pelrevo.aonepiecewallpaperhd;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest
{
	/**
	 * Ends with a slash so a file name can be appended directly.
	 */
	private static final String FOLDER = "Gallery214768/gallery_1023319_550431_214768/";
	private final Application app = RuntimeEnvironment.getApplication();
	private Gallery214768 gallery;
	private RecyclerView grid;

	/**
	 * Runs the gallery through its full setup with the launch intent and finds the grid; every
	 * test must call it before touching gallery or grid.
	 */
	private void start()
	{
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		gallery = Robolectric.buildActivity(Gallery214768.class, launch).setup().get();
		grid = gallery.findViewById(R.id.recycler);
	}

	// Long-presses a cell and chooses the menu entry of that group
	private boolean choose(int cell, int group)
	{
		// Building the menu on the cell's own view runs the same creation path a long press would.
		ContextMenuBuilder menu = new ContextMenuBuilder(gallery);
		grid.getChildAt(cell).createContextMenu(menu);
		assertEquals("Photo", menu.getHeaderTitle().toString());
		for (int i = 0; i < menu.size(); i++)
		{
			MenuItem item = menu.getItem(i);
			if (item.getGroupId() == group)
			{
				// Each entry must carry the cell's position as its item id, so the activity can
				// tell which photo was chosen; true means the activity handled it.
				assertEquals(cell, item.getItemId());
				return gallery.onContextItemSelected(item);
			}
		}
		throw new AssertionError("no menu entry of group " + group);
	}

	private byte[] photo(int position) throws Exception
	{
		// Positions start at 0 and file names at 1, so position 2 reads photo3.jpg.
		try (InputStream in = app.getAssets().open(FOLDER + "photo" + (position + 1) + ".jpg"))
		{
			return in.readAllBytes();
		}
	}

	private Bitmap bitmap(int position) throws Exception
	{
		byte[] bytes = photo(position);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	private static File exported(String name)
	{
		// Exports are expected in a folder inside the public Pictures directory.
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"Anime Pirate Wallpaper HD/" + name);
	}

	@Test
	public void indexShowsEveryPhotoThroughTheCache() throws Exception
	{
		start();
		assertEquals("Wallpaper Gallery", gallery.getTitle().toString());
		String[] files = app.getResources().getStringArray(R.array.Gallery214768_photo_index_files);
		assertEquals(files.length, grid.getChildCount());
		ImageCache cache = ImageCache.getInstance(app);
		for (int i = 0; i < files.length; i++)
		{
			ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.thumbnail);
			// Thumbnails decode on a pool thread, so this polls up to 500 times, 10 ms apart
			// (about 5 s), idling the main looper each time so queued onPostExecute calls run.
			for (int tries = 0; tries < 500 && thumbnail.getDrawable() == null; tries++)
			{
				Thread.sleep(10);
				shadowOf(gallery.getMainLooper()).idle();
			}
			assertNotNull(thumbnail.getDrawable());
			// After loading, the drawable is cached, so load answers it without touching the task;
			// passing null works only on a hit, and the same instance proves the view shows the
			// cached object.
			assertSame(cache.load(FOLDER + files[i], null), thumbnail.getDrawable());
		}
	}

	@Test
	public void tapOpensThatPhoto() throws Exception
	{
		start();
		// Cell 1 must start the photo screen with index_position 1; building that screen from the
		// captured intent then checks that it decoded photo2.jpg.
		grid.getChildAt(1).performClick();
		Intent intent = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Gallery214768_Content.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("index_position", -1));
		Activity content = Robolectric.buildActivity(Gallery214768_Content.class, intent).setup().get();
		ImageView photo = content.findViewById(R.id.photo);
		assertTrue(bitmap(1).sameAs(((BitmapDrawable)photo.getDrawable()).getBitmap()));
	}

	@Test
	public void setAsWallpaperStartsChooserForExportedPhoto() throws Exception
	{
		// The permission is granted in advance so the export runs at once instead of asking first.
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		start();
		assertTrue(choose(2, 1));
		// Cell 2's export lands as wallpaper.jpg, byte for byte photo3.jpg. It is then announced
		// to the media scanner and inserted into MediaStore with its path.
		File file = exported("wallpaper.jpg");
		assertArrayEquals(photo(2), Files.readAllBytes(file.toPath()));
		List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(broadcasts.size() - 1).getAction());
		ContentValues row = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
		assertEquals(file.getAbsolutePath(), row.getAsString(MediaStore.MediaColumns.DATA));
		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
		// The attach intent points at a MediaStore row; stripping its trailing numeric id must
		// leave the images content URI.
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString(),
				attach.getData().toString().replaceAll("/\\d+$", ""));

		// The second export finds wallpaper.jpg taken and writes wallpaper1.jpg.
		choose(0, 1);
		assertArrayEquals(photo(0), Files.readAllBytes(exported("wallpaper1.jpg").toPath()));
	}

	@Test
	public void deniedPermissionSetsNothing()
	{
		start();
		choose(0, 1);
		// With nothing granted, choosing the wallpaper entry must ask for the permission with
		// request code 2 instead of exporting.
		assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
		gallery.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
				new int[]{PackageManager.PERMISSION_DENIED});
		// After denial no file exists, and the only started activity is the permission request
		// itself; no chooser follows it.
		assertFalse(exported("wallpaper.jpg").exists());
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(gallery).getNextStartedActivity().getAction());
		assertNull(shadowOf(gallery).getNextStartedActivity());
	}

	@Test
	public void noAppForChooserSetsWallpaperDirectly() throws Exception
	{
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// With activity checks on, starting an intent that no activity resolves fails, so the
		// gallery sets the wallpaper through WallpaperManager itself.
		shadowOf(app).checkActivities(true);
		start();
		choose(1, 1);
		assertTrue(bitmap(1).sameAs(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM)));
		// Two change broadcasts must still give a single "Wallpaper set" toast.
		app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(gallery.getMainLooper()).idle();
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareHandsOnAReadableUriOfThePhoto() throws Exception
	{
		start();
		// Group 3 shares: the chooser wraps a send intent whose stream URI must read back the
		// bytes of photo1.jpg through the provider.
		assertTrue(choose(0, 3));
		Intent send = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		try (InputStream in = app.getContentResolver().openInputStream(stream))
		{
			assertArrayEquals(photo(0), in.readAllBytes());
		}
		try
		{
			// A URI that names no existing asset must fail to open with FileNotFoundException
			// rather than return data.
			app.getContentResolver().openInputStream(Uri.withAppendedPath(stream, "../none.jpg"));
			fail("a missing asset opened");
		}
		catch (FileNotFoundException expected)
		{
		}
	}
}
