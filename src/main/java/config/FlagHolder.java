package config;

import provider.FlagRegistries;

/** Reads the default registry's flags once, on first use, and keeps them for the process. */
public final class FlagHolder {
    public static final FlagHolder instance = new FlagHolder();

    public final ValueSupplier<FlagValues> supplier =
            new MemoizingSupplier<>(() -> new FlagValues(FlagRegistries.defaultRegistry.flags));
}
