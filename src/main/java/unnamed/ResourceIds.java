/*
 * Declares compile-time int constants, one per attribute name, covering font attributes (provider
 * authority, package, query, certificates, fetch settings, weight, style, variation settings and
 * index) and layout attributes. Because they are static final primitives, Java inlines them into
 * every class that reads them. Changing a value here therefore takes effect only after those
 * classes are recompiled.
 */
package unnamed;

public final class ResourceIds {
    public static final int alpha = 2130837546;
    public static final int coordinatorLayoutStyle = 2130837602;
    public static final int font = 2130837631;
    public static final int fontProviderAuthority = 2130837633;
    public static final int fontProviderCerts = 2130837634;
    public static final int fontProviderFetchStrategy = 2130837635;
    public static final int fontProviderFetchTimeout = 2130837636;
    public static final int fontProviderPackage = 2130837637;
    public static final int fontProviderQuery = 2130837638;
    public static final int fontStyle = 2130837639;
    public static final int fontVariationSettings = 2130837640;
    public static final int fontWeight = 2130837641;
    public static final int keylines = 2130837657;
    public static final int layout_anchor = 2130837660;
    public static final int layout_anchorGravity = 2130837661;
    public static final int layout_behavior = 2130837662;
    public static final int layout_dodgeInsetEdges = 2130837663;
    public static final int layout_insetEdge = 2130837664;
    public static final int layout_keyline = 2130837665;
    public static final int statusBarBackground = 2130837729;
    public static final int ttcIndex = 2130837781;
}
