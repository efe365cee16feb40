package gg.normetro.client.plugins.fw;

public abstract class Task {

    private int sleepTicks;

    /** Does the task's work for this tick; true when it did something. */
    public abstract boolean run();

    /** The task loop passes this task over for the given number of ticks. */
    protected void sleep(int ticks) {
        sleepTicks = ticks;
    }

    boolean isSleeping() {
        if (sleepTicks > 0) {
            sleepTicks--;
            return true;
        }
        return false;
    }
}
