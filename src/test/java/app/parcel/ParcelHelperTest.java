/*
 * Robolectric tests for ParcelHelper's static helpers: id-and-size tagged Parcel writers,
 * permission checks through app ops, preconditions, duration formatting, set removal, serializable
 * memoizing, null-tolerant hashing and search, scheduler logging, and the flag snapshot read
 * through its instance. Global state is shared across tests, namely the scheduler logger,
 * TaskScheduler.shared and the default flag registry, which is why the logging test puts shared
 * back after nulling it.
 */
package app.parcel;

import static android.Manifest.permission.CAMERA;
import static android.app.AppOpsManager.OPSTR_CAMERA;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.os.*;
import android.os.Process;

import config.MemoizingSupplier;
import config.ValueSupplier;
import provider.FlagRegistries;
import tasks.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.*;
import java.util.logging.*;

@RunWith(RobolectricTestRunner.class)
public class ParcelHelperTest {

    /**
     * Checks one variable-size field. It expects a header int holding the id with 0xffff in the
     * high half, then the byte size, then confirms that the read consumed exactly that many bytes.
     */
    private static void field(Parcel p, int id, Runnable read) {
        assertEquals(id | 0xffff0000, p.readInt());
        int size = p.readInt(), start = p.dataPosition();
        read.run();
        assertEquals(start + size, p.dataPosition());
    }

    private static int[] ints(Parcel p, int n) {
        int[] out = new int[n];
        for (int i = 0; i < n; i++) out[i] = p.readInt();
        return out;
    }

    @Test
    public void writersPrefixIdAndSizeAndSkipNulls() {
        Parcel p = Parcel.obtain();
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        Binder binder = new Binder();
        ParcelHelper.writeBoolean(p, 1, true);
        ParcelHelper.writeFloat(p, 2, 1.5f);
        ParcelHelper.writeInt(p, 3, -7);
        ParcelHelper.writeLong(p, 4, 1L << 40);
        ParcelHelper.writeBundle(p, 5, bundle);
        ParcelHelper.writeByteArray(p, 6, new byte[]{1, 2});
        ParcelHelper.writeBinder(p, 7, binder);
        ParcelHelper.writeIntArray(p, 8, new int[]{7, 8});
        ParcelHelper.writeParcelable(p, 9, new Point(1, 2), 0);
        ParcelHelper.writeString(p, 10, "ab");
        ParcelHelper.writeStringArray(p, 11, new String[]{"x"});
        ParcelHelper.writeStringList(p, 12, Arrays.asList("y", "z"));
        ParcelHelper.writeParcelableArray(p, 13, new Parcelable[]{new Point(1, 2), null}, 0);
        ParcelHelper.writeParcelableList(p, 14, Arrays.asList(null, new Point(3, 4)));
        // Marks the position after all real writes; the null writes that follow must add nothing.
        int end = p.dataPosition();
        ParcelHelper.writeString(p, 15, null);
        ParcelHelper.writeParcelableList(p, 15, null);
        assertEquals(end, p.dataPosition());

        p.setDataPosition(0);
        // Fixed-size values put the size in the header's high half and the id in the low half.
        // 0x40001 means 4 bytes for id 1, and the boolean true is written as the int 1.
        assertArrayEquals(new int[]{0x40001, 1, 0x40002}, ints(p, 3));
        assertEquals(1.5f, p.readFloat(), 0);
        // A long takes 8 bytes, so its header for id 4 is 0x80004.
        assertArrayEquals(new int[]{0x40003, -7, 0x80004}, ints(p, 3));
        assertEquals(1L << 40, p.readLong());
        // From here on, sizes do not fit in the header, so each field uses the longer form that
        // field checks.
        field(p, 5, () -> assertEquals("v", p.readBundle().getString("k")));
        field(p, 6, () -> assertArrayEquals(new byte[]{1, 2}, p.createByteArray()));
        field(p, 7, () -> assertSame(binder, p.readStrongBinder()));
        field(p, 8, () -> assertArrayEquals(new int[]{7, 8}, p.createIntArray()));
        field(p, 9, () -> assertEquals(new Point(1, 2), Point.CREATOR.createFromParcel(p)));
        field(p, 10, () -> assertEquals("ab", p.readString()));
        field(p, 11, () -> assertArrayEquals(new String[]{"x"}, p.createStringArray()));
        field(p, 12, () -> assertEquals(Arrays.asList("y", "z"), p.createStringArrayList()));
        // A parcelable array is written as its length 2, then each element behind a leading int: 8
        // before the Point's two ints, and 0 for the null.
        field(p, 13, () -> assertArrayEquals(new int[]{2, 8, 1, 2, 0}, ints(p, 5)));
        // A list uses the same layout as an array, so the null first element gives 0 and the Point
        // gives 8, 3, 4.
        field(p, 14, () -> assertArrayEquals(new int[]{2, 0, 8, 3, 4}, ints(p, 5)));
        // List elements must be Parcelable; a String element ends in ClassCastException.
        assertThrows(ClassCastException.class,
                () -> ParcelHelper.writeParcelableList(p, 16, Arrays.asList("no")));
    }

    @Test
    public void checkAppPermissionDeniesGrantsAndRefusesByAppOp() {
        Application app = RuntimeEnvironment.getApplication();
        String pkg = app.getPackageName();
        int uid = Process.myUid();
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        // -1 and 0 are the platform's denied and granted codes. Later, -2 appears when the
        // permission is granted but its app op is set to ignored.
        assertEquals(-1, ParcelHelper.checkAppPermission(app, CAMERA));
        shadowOf(app).grantPermissions(CAMERA, android.Manifest.permission.INTERNET);
        assertEquals(0, ParcelHelper.checkAppPermission(app, android.Manifest.permission.INTERNET));
        assertEquals(0, ParcelHelper.checkAppPermission(app, CAMERA));
        shadowOf(appOps).setMode(OPSTR_CAMERA, uid, pkg, AppOpsManager.MODE_IGNORED);
        assertEquals(-2, ParcelHelper.checkAppPermission(app, CAMERA));

        // With a null package name, the result depends on the packages the package manager lists
        // for the uid. None gives -1; with the package listed again, the app op mode decides,
        // giving -2 or 0.
        ContextWrapper noName = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return null;
            }
        };
        shadowOf(app.getPackageManager()).setPackagesForUid(uid);
        assertEquals(-1, ParcelHelper.checkAppPermission(noName, CAMERA));
        shadowOf(app.getPackageManager()).setPackagesForUid(uid, pkg);
        assertEquals(-2, ParcelHelper.checkAppPermission(noName, CAMERA));
        shadowOf(appOps).setMode(OPSTR_CAMERA, uid, pkg, AppOpsManager.MODE_ALLOWED);
        assertEquals(0, ParcelHelper.checkAppPermission(noName, CAMERA));
    }

    @Test
    public void preconditionsThrowOnlyWhenFalse() {
        assertThrows(IllegalArgumentException.class, () -> ParcelHelper.checkArgument(false));
        assertThrows(IllegalStateException.class, () -> ParcelHelper.checkState(false));
        assertEquals("bad", assertThrows(IllegalArgumentException.class,
                () -> ParcelHelper.checkArgumentWithMessage(false, "bad")).getMessage());
        assertEquals("off", assertThrows(IllegalStateException.class,
                () -> ParcelHelper.checkStateWithMessage(false, "off")).getMessage());
        // The message must be a String; an Integer message ends in ClassCastException, not
        // IllegalStateException.
        assertThrows(ClassCastException.class, () -> ParcelHelper.checkStateWithMessage(false, 5));
        // Index -1 lies outside 0 to size-1 for size 2.
        assertThrows(IndexOutOfBoundsException.class, () -> ParcelHelper.checkElementIndex(-1, 2));
    }

    @Test
    public void formatDurationRoundsToTheNearestUnitInSixColumns() {
        // Nanoseconds are rounded to the nearest unit and right-aligned in three digits before a
        // two-column unit. 999,499 ns stays 999 µs, but 999,500 ns rounds to 1000 µs and so moves
        // up to 1 ms.
        assertEquals("999 µs", ParcelHelper.formatDuration(999_499));
        assertEquals("  1 ms", ParcelHelper.formatDuration(999_500));
        // 1.5 s rounds half up to 2. The seconds unit is padded with a space to keep six columns,
        // and negatives round the same way to -1 s.
        assertEquals("  2 s ", ParcelHelper.formatDuration(1_500_000_000));
        assertEquals(" -1 s ", ParcelHelper.formatDuration(-999_500_000));
        // Wide numbers are not cut: 12,345,678,000,000,000 ns prints all eight digits of seconds,
        // making the text longer than six columns.
        assertEquals("12345678 s ", ParcelHelper.formatDuration(12_345_678_000_000_000L));
    }

    @Test
    public void removeAllFromRemovesEveryGivenElement() {
        Set<String> set = new HashSet<>(Arrays.asList("a", "b", "c"));
        // Duplicates and absent elements in the argument do no harm. The result is true when at
        // least one element was removed and false when none was.
        assertTrue(ParcelHelper.removeAllFrom(set, Arrays.asList("a", "a", "x")));
        assertTrue(ParcelHelper.removeAllFrom(set, new HashSet<>(Arrays.asList("b", "x", "y"))));
        assertFalse(ParcelHelper.removeAllFrom(set, List.of("x")));
        assertEquals(Set.of("c"), set);
        // A null collection throws NullPointerException.
        assertThrows(NullPointerException.class, () -> ParcelHelper.removeAllFrom(set, null));
    }

    @Test
    public void wrapSerializableMemoizesOnceAndKeepsSerializability() {
        int[] calls = {0};
        // A supplier that is also Serializable gets the serializable memoizer, so the counter runs
        // once and both gets return 1.
        ValueSupplier wrapped = ParcelHelper.wrapSerializable(
                (ValueSupplier<Integer> & Serializable) () -> ++calls[0]);
        assertTrue(wrapped instanceof Serializable);
        assertEquals(1, wrapped.get());
        assertEquals(1, wrapped.get());
        // An already wrapped supplier comes back as the same object, so wrapping twice does not
        // nest.
        assertSame(wrapped, ParcelHelper.wrapSerializable(wrapped));
        // A plain lambda is not Serializable, so it gets a MemoizingSupplier instead.
        ValueSupplier plain = ParcelHelper.wrapSerializable(() -> "x");
        assertTrue(plain instanceof MemoizingSupplier);
        assertSame(plain, ParcelHelper.wrapSerializable(plain));
    }

    @Test
    public void setHashAndArrayContainsTreatNullAsAValue() {
        Set<String> set = new HashSet<>(Arrays.asList("a", null, "b"));
        // The hash matches HashSet's own, which counts the null element as 0.
        assertEquals(set.hashCode(), ParcelHelper.hashCodeOfSet(set));
        assertTrue(ParcelHelper.arrayContains(new Object[]{"a", null}, null));
        assertFalse(ParcelHelper.arrayContains(new Object[]{"a"}, "b"));
        // A null array is searched as if empty and gives false.
        assertFalse(ParcelHelper.arrayContains(null, "a"));
    }

    @Test
    public void logMessagePadsTheMessageAndNeedsTheSharedScheduler() {
        List<String> logged = new ArrayList<>();
        // The overridden publish keeps each raw message. The logger level is lowered to FINE so
        // records down to that level reach the handler.
        TaskScheduler.logger.addHandler(new StreamHandler() {
            public void publish(LogRecord r) {
                logged.add(r.getMessage());
            }
        });
        TaskScheduler.logger.setLevel(Level.FINE);
        TaskScheduler shared = TaskScheduler.shared;
        ParcelHelper.logMessage(new TaskItem("job"), new TaskGroup("Q1"), "starting");
        // The group name comes first, then the message padded to 22 characters, a colon and the
        // task name.
        assertEquals(List.of("Q1 starting              : job"), logged);
        // With no shared scheduler, logMessage throws before logging anything, so the list still
        // holds one entry.
        TaskScheduler.shared = null;
        assertThrows(NullPointerException.class,
                () -> ParcelHelper.logMessage(new TaskItem("job"), new TaskGroup("Q1"), "x"));
        assertEquals(1, logged.size());
        TaskScheduler.shared = shared;
    }

    @Test
    public void getReturnsTheDefaultRegistryFlagsReadOnce() {
        FlagRegistries.defaultRegistry.flags.put("dark", true);
        // The first get() snapshots the default registry's flags. Flags added later are not seen,
        // and later calls return the same object.
        Object flags = ParcelHelper.instance.get();
        assertEquals(Map.of("dark", true), flags);
        FlagRegistries.defaultRegistry.flags.put("late", 1);
        assertSame(flags, ParcelHelper.instance.get());
    }
}
