/*
 * Flags by name; the ConcurrentHashMap rejects null names and values.
 */
package provider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Flag values by name. */
public final class FlagRegistry {
    public final Map<String, Object> flags = new ConcurrentHashMap<>();
}
