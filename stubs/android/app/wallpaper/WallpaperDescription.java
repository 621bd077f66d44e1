// Stand-in for an SDK 36 class that Robolectric's ShadowWallpaperManager names and SDK 35 lacks.
package android.app.wallpaper;

public class WallpaperDescription
{
}
