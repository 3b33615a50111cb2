package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its methods, which SDK 35
 * lacks, so WallpaperManager fails to load under the host without it. An empty placeholder, for the
 * tests' class path only.
 */
public final class WallpaperDescription {
}
