package config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The flag values read from a registry at one moment. */
public final class FlagValues {
    private final Map<String, Object> values;

    public FlagValues(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
    }

    public Object getValue() {
        return values;
    }
}
