/*
 * Holds the id arrays passed to obtainAttributes when font resources are read, and the index of
 * each attribute in the result, which follows the order of the ids in the array.
 */
package unnamed;

/**
 * The attribute arrays FontResourceParser reads, and each attribute's index in its array. Both
 * arrays are sorted by id, as obtainAttributes needs: the platform's font attributes come before
 * the app's (ResourceIds).
 */
public final class FontAttrs {
    /**
     * The constants below are positions in this array, so adding or moving an id shifts every
     * index after it and those constants must be renumbered to match.
     */
    public static final int[] FontFamily = {
            ResourceIds.fontProviderAuthority, ResourceIds.fontProviderCerts,
            ResourceIds.fontProviderFetchStrategy, ResourceIds.fontProviderFetchTimeout,
            ResourceIds.fontProviderPackage, ResourceIds.fontProviderQuery};
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;

    public static final int[] FontFamilyFont = {
            android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle,
            android.R.attr.ttcIndex, android.R.attr.fontVariationSettings,
            ResourceIds.font, ResourceIds.fontStyle, ResourceIds.fontVariationSettings,
            ResourceIds.fontWeight, ResourceIds.ttcIndex};
    /**
     * Indices 0 to 4 are the platform attributes and 5 to 9 the app's; pairs such as
     * android_fontWeight at 1 and fontWeight at 8 share a name but are different ids in different
     * slots.
     */
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_android_ttcIndex = 3;
    public static final int FontFamilyFont_android_fontVariationSettings = 4;
    public static final int FontFamilyFont_font = 5;
    public static final int FontFamilyFont_fontStyle = 6;
    public static final int FontFamilyFont_fontVariationSettings = 7;
    public static final int FontFamilyFont_fontWeight = 8;
    public static final int FontFamilyFont_ttcIndex = 9;
}
