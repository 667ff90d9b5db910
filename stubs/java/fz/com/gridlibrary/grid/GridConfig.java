// Stand-in for a grid library's config: the ad keys the app assigns.
package fz.com.gridlibrary.grid;

public class GridConfig {
    public static String AD_BANNER_KEY_LOW, AD_BANNER_KEY_HIGH, AD_FULL_KEY_HIGH, AD_FULL_KEY_LOW;
}
