/*
 * Bundles unrelated static helpers with one singleton instance that doubles as an identity long
 * transform and a flag-value provider. The core is a field-tagged Parcel writer. Each write method
 * emits an int header with the field id in its low 16 bits and a size in the high bits, then the
 * payload. Fixed-size values put 4 or 8 in that size half. Variable-size values go through
 * beginObjectHeader, the payload write and finishObjectHeader, in that order, passing on the
 * position beginObjectHeader returned. Around this sit precondition checks, a runtime permission
 * plus app-op check, duration formatting for log lines and set utilities.
 */
package app.parcel;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;

import appops.AppOpsChecker;

import common.ElementSetSource;
import common.LongTransform;

import config.FlagHolder;
import config.FlagValues;
import config.MemoizingSupplier;
import config.SerializableMemoizingSupplier;
import config.ValueSupplier;

import tasks.TaskGroup;
import tasks.TaskItem;
import tasks.TaskScheduler;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.logging.Logger;

import nullcheck.NullChecks;

import objects.ObjectUtils;

import provider.FlagRegistries;
import provider.FlagRegistry;
import provider.Provider;

import lang.Equality;

/**
 * Implements LongTransform with apply as the identity and Provider with get reading the current
 * flag value; every other member is static and needs no instance.
 */
public final class ParcelHelper implements LongTransform, Provider {

    /**
     * Shared instance created at class load; the class holds no instance fields, so one object
     * serves every caller.
     */
    public static final ParcelHelper instance = new ParcelHelper();

    /**
     * Fifteen reserved user property names; arrayContains can test a candidate name against this
     * array.
     */
    public static final String[] reservedUserPropertyNames = {
            "firebase_last_notification",
            "first_open_time",
            "first_visit_time",
            "last_deep_link_referrer",
            "user_id",
            "last_advertising_id_reset",
            "first_open_after_install",
            "lifetime_user_engagement",
            "session_user_engagement",
            "non_personalized_ads",
            "ga_session_number",
            "ga_session_id",
            "last_gclid",
            "session_number",
            "session_id"
    };

    /**
     * Fifteen short reserved parameter names, kept in a separate public array from the property
     * names above.
     */
    public static final String[] reservedParamNames = {
            "_ln",
            "_fot",
            "_fvt",
            "_ldl",
            "_id",
            "_lair",
            "_fi",
            "_lte",
            "_se",
            "_npa",
            "_sno",
            "_sid",
            "_lgclid",
            "_sno",
            "_sid"
    };

    /**
     * Writes one FINE-level line: the group name, the message left-aligned in a 22-character
     * column, a colon, then the event name. For example, group "io", message "start" and event
     * "fetch" give "io start", then 17 spaces, then ": fetch".
     */
    public static final void logMessage(TaskItem event, TaskGroup record, String message) {
        // Throws NullPointerException before anything is logged if the shared scheduler is not
        // set.
        Objects.requireNonNull(TaskScheduler.shared);
        Logger logger = TaskScheduler.logger;
        String groupName = record.name;
        // %-22s pads shorter messages with trailing spaces but never truncates longer ones, so
        // columns line up only for messages of up to 22 characters.
        String paddedMessage = String.format("%-22s", Arrays.copyOf(new Object[]{message}, 1));
        NullChecks.checkValueNotNull(paddedMessage, "java.lang.String.format(format, *args)");
        logger.fine(groupName + " " + paddedMessage + ": " + event.name);
    }

    /**
     * Checks only this process's own pid and uid. Returns 0 when the permission is granted and its
     * app-op, if any, allows the package. Returns -1 when the permission check fails or no package
     * is found for the uid, and -2 when the app-op is not allowed.
     */
    public static int checkAppPermission(Context context, String permission) {
        int pid = Process.myPid();
        int uid = Process.myUid();
        String callingPackage = context.getPackageName();

        // -1 matches PackageManager.PERMISSION_DENIED, so a denied permission ends the check
        // before any app-op is consulted.
        if (context.checkPermission(permission, pid, uid) == -1) {
            return -1;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        String permissionOp = null;
        // The permission-to-op mapping is only called from API 23, so on older releases op stays
        // null and a granted permission is enough.
        if (sdkInt >= 23) {
            permissionOp = AppOpsChecker.Api23.permissionToOp(permission);
        }
        String op = permissionOp;
        // A permission with no app-op has nothing more to check.
        if (op == null) {
            // Permission granted.
            return 0;
        } else {
            // Without a package name, the first package registered for this uid is used; a uid
            // with no packages counts as denied.
            if (callingPackage == null) {
                String[] packages = context.getPackageManager().getPackagesForUid(uid);
                if (packages == null || packages.length <= 0) {
                    return -1;
                }
                callingPackage = packages[0];
            }
            if (uid == Process.myUid() && ObjectUtils.equal(context.getPackageName(), callingPackage)) {
                // From API 29, both the Binder caller's uid with the package and this uid with the
                // op package name must pass checkOp. The second check runs only when the first
                // returns 0, and any nonzero mode gives -2.
                if (sdkInt >= 29) {
                    AppOpsManager appOps = AppOpsChecker.Api29.getAppOpsManager(context);
                    int noteProxyOp = AppOpsChecker.Api29.checkOp(appOps, op, Binder.getCallingUid(), callingPackage);
                    noteProxyOp = noteProxyOp == 0
                            ? AppOpsChecker.Api29.checkOp(appOps, op, uid, AppOpsChecker.Api29.getOpPackageName(context))
                            : noteProxyOp;
                    return (noteProxyOp == 0) ? 0 : -2;
                }
                // Before API 29, noteOp on the package decides, and any mode other than 0 yields
                // -2.
                return (AppOpsChecker.noteOp(context, op, callingPackage) == 0) ? 0 : -2;
            }
            // Reached when the uid or package name does not match the context's own; noteOp
            // decides on every API level.
            return (AppOpsChecker.noteOp(context, op, callingPackage) == 0) ? 0 : -2;
        }
    }

    // Header: field id in the low half, payload size (4 bytes) in the high half.
    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        // The id must fit in the low 16 bits, or it spills into the size half; id 3 gives header
        // 0x00040003. The boolean is stored as a whole int, 1 or 0.
        parcel.writeInt(id | 0x40000);
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeFloat(Parcel parcel, int id, float value) {
        // Uses the same 4-byte header as writeBoolean and writeInt, and the float fills one 4-byte
        // slot.
        parcel.writeInt(id | 0x40000);
        parcel.writeFloat(value);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        parcel.writeInt(id | 0x40000);
        parcel.writeInt(value);
    }

    // Header: field id in the low half, payload size (8 bytes) in the high half.
    public static void writeLong(Parcel parcel, int id, long value) {
        // 0x80000 puts 8 in the size half; id 5 gives header 0x00080005.
        parcel.writeInt(id | 0x80000);
        parcel.writeLong(value);
    }

    /**
     * Returns the value held by the FlagValues that FlagHolder's supplier yields; the cast throws
     * ClassCastException if the supplier returns another type.
     */
    @Override
    public Object get() {
        FlagRegistry registry;
        registry = FlagRegistries.defaultRegistry;
        return ((FlagValues) FlagHolder.instance.supplier.get()).getValue();
    }

    // Writes a presence marker, then the parcelable, then patches the marker with the written size.
    public static void writeSizedParcelable(Parcel parcel, Parcelable parcelable, int flags) {
        // Example: the marker sits at 100 and the payload runs from 104 to 128, so 24 overwrites
        // the 1 at 100 and the position returns to 128.
        int headerPosition = parcel.dataPosition();
        parcel.writeInt(1);
        int startPosition = parcel.dataPosition();
        parcelable.writeToParcel(parcel, flags);
        int endPosition = parcel.dataPosition();
        // After rewriting the marker, the position sits at startPosition, so without the final
        // setDataPosition the next write would overwrite the payload.
        parcel.setDataPosition(headerPosition);
        parcel.writeInt(endPosition - startPosition);
        parcel.setDataPosition(endPosition);
    }

    /**
     * Throws IllegalArgumentException with errorMessage as its text; errorMessage must be a String
     * or null, since any other type makes the cast throw ClassCastException instead.
     */
    public static void checkArgumentWithMessage(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException((String) errorMessage);
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /**
     * Same String-or-null rule for errorMessage as checkArgumentWithMessage, but throws
     * IllegalStateException.
     */
    public static void checkStateWithMessage(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException((String) errorMessage);
        }
    }

    /**
     * Linear search comparing each slot with Equality.areEqual; a null array counts as empty and
     * gives false. For ["a","b"] and "b", the index stops at 1 and the result is true.
     */
    public static boolean arrayContains(Object[] array, Object element) {
        int length = array != null ? array.length : 0;
        int index = 0;
        while (true) {
            if (index >= length) {
                // -1 is the not-found sentinel that the index >= 0 test below reads.
                index = -1;
                break;
            } else if (Equality.areEqual(array[index], element)) {
                break;
            } else {
                index++;
            }
        }
        return index >= 0;
    }

    /**
     * Renders a nanosecond count in the unit that keeps the rounded number under 1000, then
     * right-aligns it in six characters. Each branch adds or subtracts half a unit before integer
     * division, so values round half away from zero.
     */
    public static final String formatDuration(long nanos) {
        String stringBuilder;
        // The 999500 and 999500000 bounds are where rounding would reach 1000 of the smaller unit:
        // 999499 ns gives 999 µs, while 999500 ns takes the ms branch and gives 1 ms.
        if (nanos > -999500000) {
            if (nanos > -999500) {
                if (nanos <= 0) {
                    // Zero and small negatives land here: 0 gives (0-500)/1000 = 0 µs, and -1500
                    // gives -2 µs, since Java division truncates toward zero.
                    stringBuilder = (nanos - 500) / 1000 +
                            " µs";
                } else if (nanos >= 999500) {
                    if (nanos < 999500000) {
                        stringBuilder = (nanos + 500000) / 1000000 +
                                " ms";
                    } else {
                        // The seconds suffix has a trailing space so "s " matches the width of
                        // "ms" and "µs"; 1500000000 ns gives (1500000000+500000000)/1000000000 =
                        // 2, shown as "2 s ".
                        stringBuilder = (nanos + 500000000) / 1000000000 +
                                " s ";
                    }
                } else {
                    stringBuilder = (nanos + 500) / 1000 +
                            " µs";
                }
            } else {
                stringBuilder = (nanos - 500000) / 1000000 +
                        " ms";
            }
        } else {
            stringBuilder = (nanos - 500000000) / 1000000000 +
                    " s ";
        }

        // %6s pads only on the left, so "5 ms" becomes "  5 ms", and longer strings such as "-999
        // ms" are not cut.
        String format = String.format("%6s", Arrays.copyOf(new Object[]{
                stringBuilder
        }, 1));
        NullChecks.checkValueNotNull(format, "java.lang.String.format(format, *args)");
        return format;
    }

    /**
     * A null bundle writes nothing at all, not even a header, so the field is simply absent; every
     * object writer below follows the same null rule.
     */
    public static void writeBundle(Parcel parcel, int id, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Order matters: the header first, then the payload, then finishObjectHeader with the
        // returned position to patch in the payload size.
        int beginObjectHeader = beginObjectHeader(parcel, id);
        parcel.writeBundle(bundle);
        finishObjectHeader(parcel, beginObjectHeader);
    }

    public static void writeByteArray(Parcel parcel, int id, byte[] bytes) {
        if (bytes == null) {
            return;
        }
        int beginObjectHeader = beginObjectHeader(parcel, id);
        parcel.writeByteArray(bytes);
        finishObjectHeader(parcel, beginObjectHeader);
    }

    public static void writeBinder(Parcel parcel, int id, IBinder iBinder) {
        if (iBinder == null) {
            return;
        }
        int beginObjectHeader = beginObjectHeader(parcel, id);
        parcel.writeStrongBinder(iBinder);
        finishObjectHeader(parcel, beginObjectHeader);
    }

    public static void writeIntArray(Parcel parcel, int id, int[] values) {
        if (values == null) {
            return;
        }
        int beginObjectHeader = beginObjectHeader(parcel, id);
        parcel.writeIntArray(values);
        finishObjectHeader(parcel, beginObjectHeader);
    }

    /**
     * Unlike writeSizedParcelable, this writes the parcelable's data directly inside the field's
     * size-patched block, with no inner marker.
     */
    public static void writeParcelable(Parcel parcel, int id, Parcelable parcelable, int flags) {
        if (parcelable == null) {
            return;
        }
        int beginObjectHeader = beginObjectHeader(parcel, id);
        parcelable.writeToParcel(parcel, flags);
        finishObjectHeader(parcel, beginObjectHeader);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        int beginObjectHeader = beginObjectHeader(parcel, id);
        parcel.writeString(value);
        finishObjectHeader(parcel, beginObjectHeader);
    }

    public static void writeStringArray(Parcel parcel, int id, String[] values) {
        if (values == null) {
            return;
        }
        int beginObjectHeader = beginObjectHeader(parcel, id);
        parcel.writeStringArray(values);
        finishObjectHeader(parcel, beginObjectHeader);
    }

    public static void writeStringList(Parcel parcel, int id, List list) {
        if (list == null) {
            return;
        }
        int beginObjectHeader = beginObjectHeader(parcel, id);
        parcel.writeStringList(list);
        finishObjectHeader(parcel, beginObjectHeader);
    }

    /**
     * Inside the field block comes the element count, then for each element either 0 for null or a
     * size-prefixed payload from writeSizedParcelable; flags pass to every element.
     */
    public static void writeParcelableArray(Parcel parcel, int id, Parcelable[] parcelables, int flags) {
        if (parcelables == null) {
            return;
        }
        int beginObjectHeader = beginObjectHeader(parcel, id);
        int length = parcelables.length;
        parcel.writeInt(length);
        for (int index = 0; index < length; index++) {
            Parcelable parcelable = parcelables[index];
            if (parcelable == null) {
                // A bare 0 marks a null slot, with no payload after it.
                parcel.writeInt(0);
            } else {
                writeSizedParcelable(parcel, parcelable, flags);
            }
        }
        finishObjectHeader(parcel, beginObjectHeader);
    }

    /**
     * Same layout as writeParcelableArray, but flags are always 0; each element is cast to
     * Parcelable, so any other type throws ClassCastException.
     */
    public static void writeParcelableList(Parcel parcel, int id, List list) {
        if (list == null) {
            return;
        }
        int beginObjectHeader = beginObjectHeader(parcel, id);
        int size = list.size();
        parcel.writeInt(size);
        for (int index = 0; index < size; index++) {
            Parcelable parcelable = (Parcelable) list.get(index);
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                writeSizedParcelable(parcel, parcelable, 0);
            }
        }
        finishObjectHeader(parcel, beginObjectHeader);
    }

    // 0xffff in the high half means the size follows in the next int, patched later by finishObjectHeader.
    public static int beginObjectHeader(Parcel parcel, int id) {
        // Example: the header int is at 40 and the placeholder at 44, so 48 is returned as the
        // payload start; finishObjectHeader steps back 4 bytes from it to reach the placeholder.
        parcel.writeInt(id | 0xffff0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * Sums element hash codes with int wraparound, counting null as 0, so iteration order has no
     * effect; an empty set gives 0.
     */
    public static int hashCodeOfSet(Set set) {
        int hash = 0;
        for (Object next : set) {
            hash += next != null ? next.hashCode() : 0;
        }
        return hash;
    }

    /**
     * A supplier already in either memoizing wrapper is returned as is, so wrapping twice never
     * nests; otherwise a Serializable supplier gets the serializable wrapper.
     */
    public static ValueSupplier wrapSerializable(ValueSupplier supplier) {
        return (supplier instanceof MemoizingSupplier || supplier instanceof SerializableMemoizingSupplier) ?
                supplier :
                supplier instanceof Serializable ?
                        new SerializableMemoizingSupplier(supplier) :
                        new MemoizingSupplier(supplier);
    }

    /**
     * Valid indexes run from 0 to size-1, so a size of 0 or less rejects every index.
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException();
        }
    }

    /**
     * headerEnd is the value beginObjectHeader returned, and headerEnd-4 is its zero placeholder.
     * With headerEnd 48 and the position at 80, 32 is written at 44 and the position goes back to
     * 80, so further writes append.
     */
    public static void finishObjectHeader(Parcel parcel, int headerEnd) {
        int dataPosition = parcel.dataPosition();
        parcel.setDataPosition(headerEnd - 4);
        parcel.writeInt(dataPosition - headerEnd);
        parcel.setDataPosition(dataPosition);
    }

    /**
     * Removes from set every element found in collection and reports whether set changed; a null
     * collection throws NullPointerException before any removal.
     */
    public static boolean removeAllFrom(Set set, Collection collection) {
        boolean changed;
        Objects.requireNonNull(collection);
        if (collection instanceof ElementSetSource) {
            // An ElementSetSource is reduced to its distinct elements first, so each repeated
            // element costs one lookup.
            collection = ((ElementSetSource) collection).elementSet();
        }
        // The loop runs over the collection when it is not a Set or is no larger than set, and
        // otherwise over set with contains lookups. For a 3-element set and a 1000-element Set,
        // only the 3 elements are visited.
        if ((!(collection instanceof Set)) || collection.size() <= set.size()) {
            changed = false;
            for (Object element : collection) {
                // |= keeps changed true once any remove succeeds; a duplicate element just removes
                // nothing the second time.
                changed |= set.remove(element);
            }
        } else {
            Iterator it = set.iterator();
            changed = false;
            while (it.hasNext()) {
                if (collection.contains(it.next())) {
                    // Removing through the iterator avoids the ConcurrentModificationException
                    // that set.remove would raise during this loop.
                    it.remove();
                    changed = true;
                }
            }
        }
        return changed;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Identity transform: apply(42) returns 42.
     */
    @Override
    public long apply(long value) {
        return value;
    }

}
