/*
 * Plain mutable holder for one evidence file's flags, name, path, alias, bytes and extras.
 */
package faceverify;

import java.util.Map;

/** One evidence file of a scan. */
public final class EvidenceItem {
    public boolean isEvidence;
    public boolean uploadable;
    public String name;
    public String path;
    public String alias;
    public byte[] data;
    public Map<String, String> extras;
}
