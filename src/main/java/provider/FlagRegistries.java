package provider;

/** The process's flag registry. */
public final class FlagRegistries {
    public static final FlagRegistry defaultRegistry = new FlagRegistry();
}
