package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its method
 * signatures, so on the SDK 35 host the shadow can't be loaded without it. Only its name is
 * needed: nothing on SDK 35 makes one.
 */
public final class WallpaperDescription {
}
