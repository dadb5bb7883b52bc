/*
 * Holds an immutable name and version pair. Only the of factory checks, through Checks, that both
 * strings are non-empty before building. The public constructor accepts any values, including
 * null.
 */
package unnamed;

/**
 * Simple name-to-version mapping. Validates input arguments and provides getters for each value.
 */
public class NameVersion {
    public final String name;
    public final String version;

    public NameVersion(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static NameVersion of(final String name, final String version) {
        Checks.checkNotEmpty(name, "Name is null or empty");
        Checks.checkNotEmpty(version, "Version is null or empty");
        return new NameVersion(name, version);
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
