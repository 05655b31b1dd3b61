package cache;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists kept for the whole process; the splash screen empties them on each launch.
 */
public final class AppCache {
    public static final AppCache INSTANCE = new AppCache();
    public static final List<Object> primaryItems = new ArrayList<>();
    public static final List<Object> secondaryItems = new ArrayList<>();
}
