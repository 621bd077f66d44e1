/*
 * Shows a grid of thumbnails for a fixed list of bundled asset images and lets the user open,
 * share or set one as wallpaper. onCreate sizes square columns from the display and attaches
 * ThumbnailAdapter. Its view holders route taps to onItemClick and long-press menus to
 * onContextItemSelected, carrying the adapter position as the menu item id. Setting a wallpaper
 * first checks WRITE_EXTERNAL_STORAGE, keeping the position in pendingPosition so
 * onRequestPermissionsResult can resume. setAsWallpaper then either streams the asset to
 * WallpaperManager or exports it through exportPhoto, registers it in MediaStore and offers a
 * chooser; wallpaperPending, shared with WallpaperReceiver, ties a success toast to the direct
 * stream route.
 */
package com.pelrevo.aonepiecewallpaperhd;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery214768 extends AndromoActivity implements ItemClickListener
{
	/**
	 * Static, so the nested static view holder can read it; it gates both the share menu item and
	 * whether a context menu listener is attached at all.
	 */
	private static boolean canShare = true;
	/**
	 * Evaluated once when the class loads and shared by every instance and by the nested holder;
	 * every wallpaper path checks it first.
	 */
	private static boolean canSetWallpaper = !PlatformCheck.isRestricted();
	// Ad configuration items
	private static AndromoActivity.AdConfig adConfig = new AndromoActivity.AdConfig();
	protected RecyclerView recyclerView;
	/**
	 * -1 means not yet resolved; onCreate fills it only while it still holds -1.
	 */
	int themeIndex = -1;
	private int defaultIndex = -1;
	/**
	 * Set to true just before a direct WallpaperManager.setStream call and cleared on failure or
	 * when the change broadcast arrives, so only those sets raise the success toast.
	 */
	private boolean wallpaperPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	private int columnWidth = 0;
	private int columnCount = 0;
	/**
	 * 1 selects the grid layout and 0 the list layout in onCreate; any other value falls to the
	 * list.
	 */
	private int layoutMode = 1;
	protected RecyclerView.LayoutManager layoutManager;
	ThumbnailAdapter adapter;
	/**
	 * Set to 2 before a rationale dialog so the dialog's request uses the code that
	 * onRequestPermissionsResult handles in its case 2.
	 */
	int permissionRequestCode;
	/**
	 * Holds the adapter position across the asynchronous permission request, since the result
	 * callback carries no position of its own.
	 */
	private int pendingPosition;

	private Uri exportPhoto(int position, boolean asWallpaper)
	{
		final String path = photoPath(position);

		if (path != "")
		{
			final Uri source = Uri.parse(path);
			if (source != null)
			{
				String extension = "";
				String baseFileName = "";

				final String sourceFileName = source.getLastPathSegment();
				// The extension is everything from the last dot, so "sunset.png" gives ".png".
				extension = sourceFileName.substring(sourceFileName.lastIndexOf("."));
				// For wallpapers the base name becomes "wallpaper" while the source extension is
				// kept, so "sunset.png" is saved as "wallpaper.png", or as "wallpaper1.png" if
				// that file already exists.
				if (asWallpaper)
				{
					baseFileName = "wallpaper";
					if (sourceFileName != null && !"".equals(sourceFileName))
					{
						baseFileName = sourceFileName;
						extension = baseFileName.substring(baseFileName.lastIndexOf("."));
						baseFileName = "wallpaper";
					}
					else
					{
						extension = ".jpg";
					}
				}
				else
				{
					// For plain exports the source file name is kept as the base name.
					baseFileName = sourceFileName;
					if (sourceFileName == null || "".equals(sourceFileName))
					{
						baseFileName = "image";
						extension = ".jpg";
					}
				}

				File baseDir;
				// API 8 and above -- save to public Pictures directory
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
				{
					baseDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
							File.separator + "Anime Pirate Wallpaper HD");
				}
				else
				{
					// Older versions
					baseDir = new File(
							Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator +
									"Anime Pirate Wallpaper HD");
				}

				// Create directory if it doesn't exist
				if (!baseDir.exists())
				{
					baseDir.mkdirs();
				}
				String baseUri = baseDir.getAbsolutePath();

				if (baseUri != null)
				{
					baseUri = uniqueFileName(baseUri, baseFileName, extension);
				}

				Uri destination = null;
				File destinationFile = null;
				if (baseUri != null)
				{
					destination = Uri.parse(baseUri);
					if (destination != null)
					{
						destinationFile = new File(destination.getPath());
					}
				}

				if (destinationFile != null)
				{
					try
					{
						// openFd takes the same asset-relative path that photoPath builds, so the
						// file is read straight from the app's assets.
						AssetFileDescriptor assetFD = getResources().getAssets().openFd(path);
						copyAsset(assetFD, destinationFile);
						// The scan broadcast lets gallery apps and MediaStore see the new file.
						Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destination);
						sendBroadcast(mediaScanIntent);
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}
				return destination;
			}
		}
		return null;
	}

	private static String uniqueFileName(String dir, String fileName, String extension)
	{
		String filePath = fileName + extension;
		File newFile = new File(dir, filePath);
		int n = 0;
		while (newFile.exists())
		{
			filePath = fileName + (++n) + extension;
			newFile = new File(dir, filePath);
		}
		return "file://" + dir + File.separator + filePath;
	}

	/**
	 * Streams the asset into dst through an 8 KB buffer until read returns -1, then closes both
	 * streams in finally; any IOException is printed and rethrown to the caller.
	 */
	private static void copyAsset(AssetFileDescriptor src, File dst) throws IOException
	{
		InputStream in = null;
		OutputStream out = null;
		try
		{
			in = new BufferedInputStream(src.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(dst));

			// Transfer bytes from in to out
			byte[] buf = new byte[8192];
			int len;
			while ((len = in.read(buf)) != -1)
			{
				out.write(buf, 0, len);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			throw e;
		}
		finally
		{
			try
			{
				if (in != null)
				{
					in.close();
				}
				if (out != null)
				{
					out.close();
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * Builds an asset-relative path by prefixing the fixed gallery directory to the entry at
	 * position in the photo_files array, and returns "" for an empty entry. The adapter draws
	 * thumbnails from a different array, so both arrays must line up index for index for a menu
	 * action to act on the photo that was pressed.
	 */
	private String photoPath(int position)
	{
		final String assetRootDir =
				("Gallery214768" +
						File.separator + "gallery_1023319_550431_214768" + File.separator);
		String[] photoFiles = getResources().getStringArray(R.array.Gallery214768_photo_files);
		if (photoFiles[position] != "")
		{
			return assetRootDir + photoFiles[position];
		}
		return "";
	}

	/**
	 * Chooses between two routes: below Gingerbread, when WallpaperFallback reports it is not
	 * needed, the asset is streamed straight into WallpaperManager; otherwise the photo is
	 * exported, registered in MediaStore and handed to another app through an ATTACH_DATA chooser.
	 */
	private void setAsWallpaper(int position)
	{
		if (canSetWallpaper)
		{
			// Pre-Gingerbread devices set the wallpaper directly
			boolean useFallback = (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) && !WallpaperFallback.isNeeded();

			if (useFallback)
			{
				final String path = photoPath(position);
				if (path != "")
				{
					// Use minimal support method for wallpaper set
					try (InputStream in = getResources().getAssets().open(path))
					{
						WallpaperManager wpManager = WallpaperManager.getInstance(this);
						// The flag is raised before setStream so the receiver already sees it when
						// the change broadcast arrives; the catch lowers it again.
						wallpaperPending = true;
						wpManager.setStream(in);
					}
					catch (IOException e)
					{
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
			else if (canSetWallpaper)
			{
				final String path = photoPath(position);
				if (path != "")
				{
					// First export photo to be used as wallpaper
					Uri exportUri = exportPhoto(position, canSetWallpaper);
					final File exported = new File(exportUri.getPath());

					// Check if file exists in external storage
					// Query MediaStore using its own specific content URI to find out if the file has already been added
					String filePath = exported.getAbsolutePath();
					Cursor cur = getContentResolver()
							.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
									MediaStore.MediaColumns.DATA + "=? ", new String[]{filePath}, null);
					Uri fileUri = null;
					if (cur != null && cur.moveToFirst())
					{
						// File exists in MediaStore database -- use its content URI
						int id = cur.getInt(cur.getColumnIndex(MediaStore.MediaColumns._ID));
						fileUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
					}
					else if (exported.exists())
					{
						// File not found in MediaStore -- add it
						ContentValues values = new ContentValues();
						values.put(MediaStore.MediaColumns.DATA, filePath);
						fileUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
					}
					if (cur != null)
					{
						cur.close();
					}

					if (fileUri != null)
					{
						// ATTACH_DATA with an image type asks an installed app to use the image,
						// for example as wallpaper; the grant flags let that app open the content
						// Uri.
						Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
						intent.setDataAndType(fileUri, "image/*");
						intent.putExtra("mimeType", "image/*");
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
						Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
						chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						try
						{
							startActivity(chooser);
						}
						catch (ActivityNotFoundException ignored)
						{
							// No activity handles the chooser: fall back to setting the wallpaper directly
							if (WallpaperFallback.isAvailable())
							{
								WallpaperFallback.launch(this);
							}
							else if (path != "")
							{
								// Use minimal support method for wallpaper set
								try (InputStream in = getResources().getAssets().open(path))
								{
									WallpaperManager wpManager = WallpaperManager.getInstance(this);
									wallpaperPending = true;
									wpManager.setStream(in);
								}
								catch (IOException e)
								{
									wallpaperPending = false;
									Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
								}
								catch (NullPointerException e1)
								{
								}
							}
						}
					}
					else
					{
						// The export failed, so there is no file to set
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}

		}
	}

	/**
	 * Opens the content activity for the tapped photo, passing its adapter position as
	 * "index_position"; CLEAR_TOP brings back an existing instance of that activity if one is
	 * already in the back stack. If the class cannot be loaded, the tap does nothing.
	 */
	@Override
	public final void onItemClick(int position)
	{
		try
		{
			Intent intent = new Intent(Gallery214768.this, Class.forName(
					"com.pelrevo.aonepiecewallpaperhd.Gallery214768_Content"));
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", position);
			ActivityLauncher.launch(this, intent);
		}
		catch (ClassNotFoundException ignored)
		{
		}
	}

	@Override
	protected final boolean isAdSupported()
	{
		return false;
	}

	@Override
	public final String[] getClassNames()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final String getPageName()
	{
		return  "Photo Index";
	}

	@Override
	protected final String getTitleText()
	{
		return getString(R.string.Gallery214768_activity_title);
	}

	@Override
	protected final boolean hasAdConfig()
	{
		return adConfig.isEnabled(this, "none");
	}

	@Override
	protected final void setupContent()
	{
		// The layout must provide the recycler and contentAdLayout views that onCreate and loadAds
		// look up by id.
		setContentView(R.layout.photo_index_main);
	}

	@Override
	public final void loadAds()
	{
		super.loadAds();

		// Banner ad
		LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
		AdBanner.show(this, contentAdLayout);
	}


	public void onBackPressed()
	{
		super.onBackPressed();
	}

	public boolean onContextItemSelected(MenuItem item)
	{
		// The item id is the adapter position set in onCreateContextMenu. A value of
		// RecyclerView.NO_POSITION means the holder was no longer bound, so it falls through to
		// the superclass.
		int pos = item.getItemId();
		if (pos != RecyclerView.NO_POSITION)
		{
			// The group id selects the action and the item id holds the position, matching how
			// ThumbnailViewHolder.onCreateContextMenu adds its items.
			int id = item.getGroupId();
			switch (id)
			{
				case Menu.FIRST: // Set as wallpaper
					if (canSetWallpaper)
					{
						// Get WRITE_EXTERNAL_STORAGE permission
						permissionRequestCode = 2;
						// The position is stored before the permission check so the immediate path
						// and the deferred callback both act on the same photo.
						pendingPosition = pos;
						if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
						{
							if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
							{
								String message = getString(R.string.file_save_permission_request);
								DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener()
								{
									@Override
									public final void onClick(DialogInterface dialog, int which)
									{
										switch (which)
										{
											case DialogInterface.BUTTON_POSITIVE:
												// Only the positive button sends the request; cancel
												// leaves the permission unrequested and nothing
												// further happens.
												ActivityCompat.requestPermissions(Gallery214768.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
										}
									}
								};

								new AlertDialog.Builder(this)
										.setMessage(message)
										.setPositiveButton(android.R.string.ok, buttonListener)
										.setNegativeButton(android.R.string.cancel, buttonListener)
										.create()
										.show();
							}
							else
							{
								// Uses the literal 2, the same code as permissionRequestCode and
								// the case handled in onRequestPermissionsResult.
								ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
							}
						}
						else
						{
							setAsWallpaper(pendingPosition);
						}
					}
					return true;
				// The view holder never adds an item in this group, so this case only consumes the
				// selection.
				case Menu.FIRST + 1: // Zoom
					return true;
				case Menu.FIRST + 2: // Share
					if (canShare)
					{
						Intent shareIntent = null;

						if (canShare)
						{
							Intent sendIntent = new Intent(Intent.ACTION_SEND);
							sendIntent.setType("image/jpeg");
							String path = photoPath(pos);
							if (path != "")
							{
								// The stream is a content Uri under the app's FileAssetProvider
								// authority followed by the asset-relative path from photoPath, so
								// the receiving app reads the image through that provider rather
								// than from a file.
								sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.pelrevo.aonepiecewallpaperhd.provider.FileAssetProvider/" + path));
								shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_using));
							}
						}

						if (shareIntent != null)
						{
							startActivity(shareIntent);
							return true;
						}
					}
					// The menu event is consumed even when no share intent could be built.
					return true;
			}
		}
		return super.onContextItemSelected(item);
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Register broadcast receiver for wallpaper change detection
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered for the whole life of the activity and undone in onDestroy, so the two calls
		// must stay paired.
		registerReceiver(wallpaperReceiver, filter);

		if (themeIndex == -1)
		{
			themeIndex = ThemeResolver.resolve(this);
		}

		initLayout();

		recyclerView = findViewById(R.id.recycler);
		if (recyclerView != null)
		{
			// Set column width and number of columns
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			// Columns start at a third of the shorter screen side, then the count is rounded up
			// and the width spread evenly. For 1080x1920: min(360, 640) is 360, giving 3 columns
			// of 360. For 1000x1920: 333 gives 3 by integer division, but 1000/333.0 is above 3,
			// so there are 4 columns of 250.
			columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = display.getWidth() / columnWidth;
			if (columnCount < (double)display.getWidth() / columnWidth)
				columnCount++;
			columnWidth = display.getWidth() / columnCount;

			recyclerView.setHasFixedSize(true);
			// The default label sits on the list case, so any unknown layoutMode gives a
			// single-column list.
			switch (layoutMode)
			{
				default:
				case 0: // LIST
					layoutManager = new LinearLayoutManager(this);
					break;
				case 1: // GRID
					layoutManager = new GridLayoutManager(this, columnCount);
					break;
			}
			recyclerView.setLayoutManager(layoutManager);
			adapter = new ThumbnailAdapter(this, columnWidth, this);
			if (layoutMode == 1)
				recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0f));
			recyclerView.setAdapter(adapter);
		}

		// Banner ad
		LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
		AdBanner.show(this, contentAdLayout);
	}

	public boolean onCreateOptionsMenu(Menu menu)
	{
		return super.onCreateOptionsMenu(menu);
	}

	public void onDestroy()
	{
		// Unregisters the receiver registered in onCreate; unregistering a receiver that was never
		// registered would throw, so both calls must stay in step.
		super.onDestroy();

		// Clean up broadcast receiver
		unregisterReceiver(wallpaperReceiver);

	}

	public boolean onOptionsItemSelected(MenuItem item)
	{
		return super.onOptionsItemSelected(item);
	}

	protected void onPause()
	{
		super.onPause();
	}

	/**
	 * Case 2 resumes the wallpaper action for pendingPosition only when the first result is a
	 * grant; a denial or a cancelled request, which yields an empty array, does nothing.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], final int[] grantResults)
	{
		switch (requestCode)
		{
			case 2:
			{
				// If request is cancelled, the result array is empty.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					setAsWallpaper(pendingPosition);
				}
				return;
			}
			default:
			{
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				return;
			}
		}
	}

	protected void onResume()
	{
		super.onResume();
	}

	protected void onStart()
	{
		super.onStart();
	}

	protected void onStop()
	{
		super.onStop();
	}

	/**
	 * Shows the success toast only while wallpaperPending is set and clears it at once, so later
	 * wallpaper changes made elsewhere raise no toast.
	 */
	private final class WallpaperReceiver extends BroadcastReceiver
	{
		public final void onReceive(Context context, Intent intent)
		{
			if (wallpaperPending)
			{
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	/**
	 * Static adapter whose item count is the length of the photo_index_files array; each bound
	 * cell loads its thumbnail through the shared ImageCache at the column width passed in by
	 * onCreate.
	 */
	public static final class ThumbnailAdapter extends RecyclerView.Adapter
	{
		int photoFilesRes = R.array.Gallery214768_photo_index_files;
		Resources resources;
		String[] fileNames;
		private ImageCache imageCache = null;
		private final LayoutInflater inflater;
		private int thumbnailSize;
		private ItemClickListener listener;

		public ThumbnailAdapter(Context aContext, int size, ItemClickListener aListener)
		{
			inflater = LayoutInflater.from(aContext);
			imageCache = ImageCache.getInstance(aContext);
			resources = aContext.getResources();
			fileNames = resources.getStringArray(photoFilesRes);
			thumbnailSize = size;
			listener = aListener;
		}

		@Override
		public final int getItemCount()
		{
			return fileNames.length;
		}

		@Override
		public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
		{
			ThumbnailViewHolder vh = (ThumbnailViewHolder)holder;
			if (vh != null)
			{
				if (vh.thumbnail != null)
				{
					// Uses the same fixed asset directory as photoPath, with the file name taken
					// from the index array.
					String assetPath = ("Gallery214768" + File.separator + "gallery_1023319_550431_214768" + File.separator + fileNames[position]);

					ImageLoadTask imageLoadTask = new ImageLoadTask(vh.thumbnail, assetPath);
					// The tag is set before the cache lookup and cleared only on an immediate hit,
					// so a non-null tag marks a thumbnail that the cache did not return at once.
					vh.thumbnail.setTag(assetPath);
					BitmapDrawable drawable = imageCache.load(assetPath, imageLoadTask);
					if (drawable != null)
					{
						vh.thumbnail.setImageDrawable(drawable);
						vh.thumbnail.setTag(null);
					}
				}
			}
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
			// Every holder gets the same square size, which is the column width computed in
			// onCreate.
			return new ThumbnailViewHolder(v, thumbnailSize, listener);
		}

		public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
				View.OnCreateContextMenuListener
		{
			ImageView thumbnail = null;
			private ItemClickListener listener;

			public ThumbnailViewHolder(View itemView, int size, ItemClickListener aListener)
			{
				super(itemView);
				listener = aListener;
				itemView.setOnClickListener(this);

				// The context menu listener is attached only when at least one menu action is
				// enabled, so with both off a long press opens no menu.
				if (canSetWallpaper || canShare)
				{
					itemView.setOnCreateContextMenuListener(this);
				}
				thumbnail = itemView.findViewById(R.id.thumbnail);
				if (thumbnail != null)
				{
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(size, size));
				}
			}

			@Override
			public final void onClick(View view)
			{
				if (listener != null)
				{
					// getAdapterPosition can be RecyclerView.NO_POSITION if the holder was
					// unbound, and that value is passed on as it is.
					listener.onItemClick(getAdapterPosition());
				}
			}

			@Override
			public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo aContextMenuInfo)
			{
				// The position becomes each item's id; if it is NO_POSITION, onContextItemSelected
				// hands the selection to the superclass.
				int pos = this.getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				// Set wallpaper menu item
				if (canSetWallpaper)
				{
					menu.add(Menu.FIRST, pos, 0, R.string.photo_context_menu_wallpaper);
				}
				// Share menu item
				if (canShare)
				{
					// The groups must match the case labels in onContextItemSelected, which
					// reads the group as the action and the item id as the adapter position.
					menu.add(Menu.FIRST + 2, pos, 0, R.string.photo_context_menu_share);
				}
			}
		}
	}
}
