/*
 * Creates threads in one of two modes. Mode 0 gives a plain thread named for background work. Any
 * other mode, including the default mode 1, gives a maximum-priority thread with a fixed name and
 * an uncaught-exception handler built with this factory.
 */
package cynenex;

import app.counter.ThreadExceptionHandler;

import java.util.concurrent.ThreadFactory;

public final class CyneNexThreadFactory implements ThreadFactory {

    public int mode;

    public CyneNexThreadFactory() {
        this(1);
    }
    public CyneNexThreadFactory(int mode) {
        this.mode = mode;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread;
        switch (mode) {
            case 0:
                return new Thread(runnable, "CyneNexBackgroundThread");
            default:
                thread = new Thread(runnable);
                // Every thread from a non-zero mode gets this same name.
                thread.setName("CustomThread1");
                // Every mode other than 0 takes this path.
                thread.setPriority(Thread.MAX_PRIORITY);
                thread.setUncaughtExceptionHandler(new ThreadExceptionHandler(this));
                return thread;
        }
    }
}
