package util;

/**
 * The same helper as utils.PrefsHelper, under the name the list screens import.
 */
public class PrefsHelper extends utils.PrefsHelper {
}
