/*
 * Checks NameVersion.of's argument rules: an empty name and a null version each throw
 * IllegalArgumentException with its own message, while valid arguments return the version
 * unchanged.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class NameVersionTest {
    @Test
    public void ofRefusesAnEmptyNameOrAMissingVersion() {
        assertEquals("Name is null or empty",
                assertThrows(IllegalArgumentException.class, () -> NameVersion.of("", "1.2")).getMessage());
        assertEquals("Version is null or empty",
                assertThrows(IllegalArgumentException.class, () -> NameVersion.of("om", null)).getMessage());
        assertEquals("1.2", NameVersion.of("om", "1.2").getVersion());
    }
}
