package tasks;

import java.util.logging.Logger;

/** The shared scheduler of named task groups, and the logger its task events go to. */
public final class TaskScheduler {
    public static TaskScheduler shared = new TaskScheduler();

    public static final Logger logger = Logger.getLogger(TaskScheduler.class.getName());
}
