package tasks;

/** A named group of tasks. */
public final class TaskGroup {
    public final String name;

    public TaskGroup(String name) {
        this.name = name;
    }
}
