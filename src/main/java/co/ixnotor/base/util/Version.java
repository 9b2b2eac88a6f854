package co.ixnotor.base.util;

/**
 * A version such as "2.0.13", compared part by part as numbers, so "2.0.9" is older than
 * "2.0.13". Missing parts count as 0.
 */
public class Version implements Comparable<Version> {

    private final String version;

    public Version(String version) {
        this.version = version;
    }

    @Override
    public int compareTo(Version that) {
        String[] thisParts = version.split("\\.");
        String[] thatParts = that.version.split("\\.");
        for (int i = 0; i < Math.max(thisParts.length, thatParts.length); i++) {
            int thisPart = i < thisParts.length ? Integer.parseInt(thisParts[i]) : 0;
            int thatPart = i < thatParts.length ? Integer.parseInt(thatParts[i]) : 0;
            if (thisPart != thatPart) {
                return thisPart < thatPart ? -1 : 1;
            }
        }
        return 0;
    }
}
