package com.oblatro.fusion.utils.adapters;

/**
 * Thrown when a thread tries to wait upon a barrier that is in a broken state,
 * or which enters the broken state while the thread is waiting.
 */
public class ThreadBlockerBrokenException extends RuntimeException
{
    /** The index of the wait() caller, from 0 to parties()-1. */
    public final int index;

    /**
     * Unchecked, so barrier calls need not declare it. PumperThread and ShellAdapter both catch it
     * and ignore it.
     */
    public ThreadBlockerBrokenException(int idx)
    {
        index = idx;
    }

    public ThreadBlockerBrokenException(int idx, String message)
    {
        super(message);
        index = idx;
    }
}
