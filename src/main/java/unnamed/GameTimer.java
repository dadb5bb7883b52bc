/*
 * Holds one static timestamp, shared by every user of the class rather than kept per instance.
 */
package unnamed;

/**
 * Pause bookkeeping for the turn clock. TeendoPanchGame.pauseTimer stores the time a pause began
 * and resumeTimer turns it into the length of that pause. -1 means never set.
 */
public class GameTimer {
    public static long startTime = -1L;
}
