/*
 * Immutable holder of one task's name, set at construction.
 */
package tasks;

/** A named task. */
public final class TaskItem {
    public final String name;

    public TaskItem(String name) {
        this.name = name;
    }
}
