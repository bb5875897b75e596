package com.oblatro.fusion.utils.adapters;

import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A thread barrier for a fixed number of parties, built on {@link CyclicBarrier}. Each caller waits
 * until all parties have arrived; a timeout raises {@link ThreadTimeoutException} and a broken
 * barrier {@link ThreadBlockerBrokenException}.
 */
public class CyclicThreadBlocker implements ThreadBlocker
{
    private final CyclicBarrier barrier;

    public CyclicThreadBlocker(int parties)
    {
        barrier = new CyclicBarrier(parties);
    }

    public int parties()
    {
        return barrier.getParties();
    }

    public boolean broken()
    {
        return barrier.isBroken();
    }

    /**
     * Waits without limit until all parties have arrived.
     * @return the arrival index of the caller
     */
    public int barrier() throws InterruptedException
    {
        try
        {
            return barrier.await();
        }
        catch (BrokenBarrierException e)
        {
            throw new ThreadBlockerBrokenException(barrier.getNumberWaiting(), e.getMessage());
        }
    }

    /**
     * Waits until all parties have arrived or the given milliseconds have passed.
     * @return the arrival index of the caller
     */
    public int attemptBarrier(long millis) throws InterruptedException
    {
        try
        {
            return barrier.await(millis, TimeUnit.MILLISECONDS);
        }
        catch (TimeoutException e)
        {
            throw new ThreadTimeoutException(millis, "Barrier timed out after " + millis + " ms");
        }
        catch (BrokenBarrierException e)
        {
            throw new ThreadBlockerBrokenException(barrier.getNumberWaiting(), e.getMessage());
        }
    }
}
