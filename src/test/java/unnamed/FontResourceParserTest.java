/*
 * Parses the test app's XML font resources with FontResourceParser and compares the result field
 * by field. One test reads a font family whose entries use both attribute namespaces and expects
 * two FontFile records. The other reads a provider family and expects a FontRequest with its
 * certificate sets decoded into byte arrays, along with the fetch strategy and the timeout.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.provider.FontRequest;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontResourceParserTest {
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    /**
     * Looks up a resource id by name and type in the app's package; Resources.getIdentifier gives
     * 0 when no such resource exists.
     */
    private int id(String name, String type) {
        return res.getIdentifier(name, type, "com.mggames.teendopanch");
    }

    /**
     * Flattens a FontFile into a list in a fixed order, so one assertEquals compares all six
     * fields and a failure shows them together.
     */
    private static List<Object> fields(FontResourceParser.FontFile f) {
        return Arrays.asList(f.getFileName(), f.getResourceId(), f.getWeight(), f.isItalic(), f.getTtcIndex(),
                f.getVariationSettings());
    }

    @Test
    public void parsesAFamilyIntoItsFontFilesFromEitherNamespace() throws Exception {
        FontResourceParser.FontFile[] fonts = ((FontResourceParser.FontFamilyFiles) FontResourceParser.parse(
                res.getXml(id("fonts", "xml")), res)).getFonts();

        int font = id("regular", "font");
        assertEquals(2, fonts.length);
        assertEquals(Arrays.asList("res/font/regular.ttf", font, 700, true, 2, "'wght' 700"), fields(fonts[0]));
        // Both entries point at the same font resource, so they differ only in weight, style,
        // collection index and variation settings.
        assertEquals(Arrays.asList("res/font/regular.ttf", font, 300, false, 0, null), fields(fonts[1]));
    }

    @Test
    public void parsesAProviderFamilyIntoItsRequestWithDecodedCertificates() throws Exception {
        FontResourceParser.ProviderFamily family = (FontResourceParser.ProviderFamily) FontResourceParser.parse(
                res.getXml(id("provider", "xml")), res);
        FontRequest request = family.getRequest();

        assertEquals(Arrays.asList("com.example.fonts", "com.example", "Lato", 1, -1), Arrays.asList(
                request.getProviderAuthority(), request.getProviderPackage(), request.getQuery(),
                family.getFetchStrategy(), family.getTimeoutMs()));
        // Two certificate sets are expected: the first holds two byte arrays and the second holds
        // one.
        assertEquals(2, request.getCertificates().size());
        assertArrayEquals(new byte[] {1, 2, 3}, request.getCertificates().get(0).get(0));
        assertArrayEquals(new byte[] {4, 5}, request.getCertificates().get(0).get(1));
        assertArrayEquals(new byte[] {6}, request.getCertificates().get(1).get(0));
    }
}
