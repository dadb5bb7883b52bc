/*
 * Parses a font-family XML resource into one of two results: a provider request built from
 * authority, package, query and certificate attributes, or an array of local font entries. parse
 * moves the pull parser to the first start tag and passes it to parseFontFamily, which hands off
 * to parseFamily. parseFamily takes the provider path only when all three provider strings are
 * present. Otherwise it walks the child font elements through parseFont. skipElement consumes
 * whole subtrees so that every method returns with the parser on the end tag of the element it
 * handled. Each TypedArray is recycled once its values are copied into locals.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.provider.FontRequest;
import android.util.Base64;
import android.util.TypedValue;
import android.util.Xml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FontResourceParser {
    /**
     * Common return type of parse, so a single call yields either a FontFamilyFiles or a
     * ProviderFamily.
     */
    public interface FontFamilyResult {
    }

    public static final class FontFamilyFiles implements FontFamilyResult {
        public final FontFile[] mFonts;

        public FontFamilyFiles(FontFile[] fonts) {
            mFonts = fonts;
        }

        public FontFile[] getFonts() {
            return mFonts;
        }
    }

    /**
     * One font entry of a family; the fields keep the defaults applied in parseFont, such as
     * weight 400 and index 0 when the XML leaves an attribute out.
     */
    public static final class FontFile {

        public final String mFileName;
        public int mWeight;
        public boolean mItalic;
        public String mVariationSettings;
        public int mTtcIndex;
        public int mResourceId;

        public FontFile(String fileName, int weight, boolean italic,
                String variationSettings, int ttcIndex, int resourceId) {
            mFileName = fileName;
            mWeight = weight;
            mItalic = italic;
            mVariationSettings = variationSettings;
            mTtcIndex = ttcIndex;
            mResourceId = resourceId;
        }

        public String getFileName() {
            return mFileName;
        }

        public int getResourceId() {
            return mResourceId;
        }

        public int getTtcIndex() {
            return mTtcIndex;
        }

        public String getVariationSettings() {
            return mVariationSettings;
        }

        public int getWeight() {
            return mWeight;
        }

        public boolean isItalic() {
            return mItalic;
        }
    }

    /**
     * Provider-backed family; parseFamily fills the strategy with 1 and the timeout with 500 when
     * the XML omits them.
     */
    public static final class ProviderFamily implements FontFamilyResult {
        public final FontRequest mRequest;
        public final int mFetchStrategy;
        public final int mTimeoutMs;

        public ProviderFamily(FontRequest request, int fetchStrategy,
                int timeoutMs) {
            mRequest = request;
            mFetchStrategy = fetchStrategy;
            mTimeoutMs = timeoutMs;
        }

        public int getFetchStrategy() {
            return mFetchStrategy;
        }


        public FontRequest getRequest() {
            return mRequest;
        }

        public int getTimeoutMs() {
            return mTimeoutMs;
        }
    }

    /**
     * On API 21 and later this asks the TypedArray directly; older builds copy the entry into a
     * TypedValue and read its type field, which gives the same constant.
     */
    public static int getAttributeType(TypedArray array, int index) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return array.getType(index);
        }
        TypedValue value = new TypedValue();
        array.getValue(index, value);
        return value.type;
    }

    /**
     * Skips text, comments and other events before the root. If the document ends before any start
     * tag, it throws instead of returning null.
     */
    public static FontResourceParser.FontFamilyResult parse(XmlPullParser parser, Resources resources)
            throws XmlPullParserException, IOException {
        int type;
        do {
            type = parser.next();
        } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }
        return parseFontFamily(parser, resources);
    }

    /**
     * An id of 0 returns an empty list without touching resources. An empty array also gives an
     * empty list.
     */
    public static List<List<byte[]>> loadCertificates(Resources resources, int resourceId) {
        if (resourceId == 0) {
            return Collections.emptyList();
        }
        final TypedArray array = resources.obtainTypedArray(resourceId);
        try {
            if (array.length() == 0) {
                return Collections.emptyList();
            }
            List<List<byte[]>> result = new ArrayList<>();
            // Only the first entry decides the layout. When it is a reference, every entry is read
            // as the id of its own string array, and ids that resolve to 0 are dropped. Otherwise
            // the resource itself is one string array, which gives a one-element outer list.
            if (getAttributeType(array, 0)
                    == TypedValue.TYPE_REFERENCE) { // It's an array of arrays
                for (int i = 0; i < array.length(); i++) {
                    final int certificatesId = array.getResourceId(i, 0);
                    if (certificatesId != 0) {
                        result.add(decodeCertificates(resources.getStringArray(certificatesId)));
                    }
                }
            } else {
                result.add(decodeCertificates(resources.getStringArray(resourceId)));
            }
            return result;
        } finally {
            // Recycling sits in finally, so it also runs when getStringArray or Base64 decoding
            // throws.
            array.recycle();
        }
    }

    public static FontResourceParser.FontFamilyResult parseFontFamily(XmlPullParser parser, Resources resources)
            throws XmlPullParserException, IOException {
        // require throws XmlPullParserException unless the current event is a start tag named
        // font-family, in any namespace.
        parser.require(XmlPullParser.START_TAG, null, "font-family");
        if (parser.getName().equals("font-family")) {
            return parseFamily(parser, resources);
        }

        skipElement(parser);
        return null;
    }

    public static FontResourceParser.FontFamilyResult parseFamily(XmlPullParser parser, Resources resources)
            throws XmlPullParserException, IOException {
        // Reads the attributes of the current start tag, so this must run before the parser
        // advances past the font-family tag.
        final TypedArray array = resources.obtainAttributes(Xml.asAttributeSet(parser),
                FontAttrs.FontFamily);
        String authority = array.getString(FontAttrs.FontFamily_fontProviderAuthority);
        String providerPackage =  array.getString(FontAttrs.FontFamily_fontProviderPackage);
        String query = array.getString(FontAttrs.FontFamily_fontProviderQuery);
        int certResourceId = array.getResourceId(FontAttrs.FontFamily_fontProviderCerts, 0);
        int strategy = array.getInteger(FontAttrs.FontFamily_fontProviderFetchStrategy, 1
                );
        int fetchTimeoutMs = array.getInteger(FontAttrs.FontFamily_fontProviderFetchTimeout,
                500
        );
        array.recycle();
        // All three provider strings are needed. If any is missing, the family is read as local
        // font files, and the certificate, strategy and timeout values go unused.
        if (authority != null && providerPackage != null && query != null) {
            // Skip everything inside the font-family element
            while (parser.next() != XmlPullParser.END_TAG) {
                skipElement(parser);
            }

            List<List<byte[]>> certs = loadCertificates(resources, certResourceId);
            FontRequest request = new FontRequest(authority, providerPackage, query, certs);
            return new FontResourceParser.ProviderFamily(request, strategy, fetchTimeoutMs);
        }

        List<FontFile> fonts = new ArrayList<>();
        // Each font child is parsed and other elements are skipped whole. Both leave the parser on
        // the child's end tag, so the first END_TAG this loop sees belongs to font-family.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String tag = parser.getName();
            if (tag.equals("font")) {
                fonts.add(parseFont(parser, resources));
            } else {
                skipElement(parser);
            }
        }
        // A family with no font children gives null rather than an empty FontFamilyFiles.
        if (fonts.isEmpty()) {
            return null;
        }
        return new FontResourceParser.FontFamilyFiles(fonts.toArray(new FontFile[fonts.size()]));
    }

    /**
     * For each attribute the app-namespace form wins when it is present, and the android-namespace
     * form is the fallback. Example: only android:fontWeight="700" gives weight 700; neither
     * attribute gives 400.
     */
    public static FontFile parseFont(XmlPullParser parser, Resources resources)
            throws XmlPullParserException, IOException {
        final TypedArray array = resources.obtainAttributes(Xml.asAttributeSet(parser),
                FontAttrs.FontFamilyFont);

        int weightAttr;
        int styleAttr;
        if (!array.hasValue(FontAttrs.FontFamilyFont_fontWeight)) {
            weightAttr = FontAttrs.FontFamilyFont_android_fontWeight;
        } else {
            weightAttr = FontAttrs.FontFamilyFont_fontWeight;
        }
        final int weight = array.getInt(weightAttr, 400);
        if (!array.hasValue(FontAttrs.FontFamilyFont_fontStyle)) {
            styleAttr = FontAttrs.FontFamilyFont_android_fontStyle;
        } else {
            styleAttr = FontAttrs.FontFamilyFont_fontStyle;
        }
        // Style value 1 means italic
        final boolean isItalic = 1 == array.getInt(styleAttr, 0);
        final int ttcIndexAttr;
        if (!array.hasValue(FontAttrs.FontFamilyFont_ttcIndex)) {
            ttcIndexAttr = FontAttrs.FontFamilyFont_android_ttcIndex;
        } else {
            ttcIndexAttr = FontAttrs.FontFamilyFont_ttcIndex;
        }
        final int variationSettingsAttr;
        if (!array.hasValue(FontAttrs.FontFamilyFont_fontVariationSettings)) {
            variationSettingsAttr = FontAttrs.FontFamilyFont_android_fontVariationSettings;
        } else {
            variationSettingsAttr = FontAttrs.FontFamilyFont_fontVariationSettings;
        }
        final String variationSettings = array.getString(variationSettingsAttr);
        final int ttcIndex = array.getInt(ttcIndexAttr, 0);
        final int resourceAttr;
        if (!array.hasValue(FontAttrs.FontFamilyFont_font)) {
            resourceAttr = FontAttrs.FontFamilyFont_android_font;
        } else {
            resourceAttr = FontAttrs.FontFamilyFont_font;
        }
        // Both values come from the same attribute. getResourceId returns 0 when that attribute is
        // not a reference, in which case only the string is kept.
        final int resourceId = array.getResourceId(resourceAttr, 0);
        final String filename = array.getString(resourceAttr);
        array.recycle();
        // Skip the rest.
        while (parser.next() != XmlPullParser.END_TAG) {
            skipElement(parser);
        }
        return new FontFile(filename, weight, isItalic, variationSettings, ttcIndex, resourceId);
    }

    /**
     * The parser must be on a start tag. depth counts that tag as 1 and returns on its matching
     * end tag. Example: from <a> over <a><b/></a>, b's start makes 2, b's end makes 1 and a's end
     * makes 0.
     */
    public static void skipElement(XmlPullParser parser) throws XmlPullParserException,
            IOException {
        int depth = 1;
        while (depth > 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }

    /**
     * Decodes one byte array per string, in order, using Base64.DEFAULT; an empty input array
     * gives an empty list. Malformed text makes Base64.decode throw IllegalArgumentException.
     */
    public static List<byte[]> decodeCertificates(String[] array) {
        List<byte[]> result = new ArrayList<>();
        for (String encoded : array) {
            result.add(Base64.decode(encoded, Base64.DEFAULT));
        }
        return result;
    }

}
