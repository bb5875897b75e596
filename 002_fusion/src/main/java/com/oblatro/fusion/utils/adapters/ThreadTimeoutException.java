package com.oblatro.fusion.utils.adapters;

/**
 * Thrown when a thread's <code>wait()</code> timeout is discovered to have
 * expired.
 */
public class ThreadTimeoutException extends InterruptedException
{
    /** The duration of the timeout that expired, in milliseconds. */
    public final long duration;

    /**
     * It extends InterruptedException, so it must be caught before any InterruptedException
     * handler, as ShellAdapter does.
     */
    public ThreadTimeoutException(long time)
    {
        duration = time;
    }

    public ThreadTimeoutException(long time, String message)
    {
        super(message);
        duration = time;
    }
}
