package com.oblatro.fusion.utils.adapters;

/**
 * A limited set of common thread barrier interface methods, common to
 * {@link java.util.concurrent.CyclicBarrier} and our
 * {@link CyclicThreadBlocker} implementation.
 */
public interface ThreadBlocker
{
    /** Returns the number of parties required to trip this barrier. */
    int parties();
    
    /** Queries if this barrier has been broken. */
    boolean broken();
}
