package com.oblatro.fusion.utils.streams;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

/**
 * Collects what is written to it in memory; toString gives all text written so far. Writes are
 * synchronized, so several threads may write at once.
 */
public class StringOutputStream extends OutputStream
{
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    @Override
    public synchronized void write(int b)
    {
        buffer.write(b);
    }

    @Override
    public synchronized void write(byte[] bytes, int offset, int length)
    {
        buffer.write(bytes, offset, length);
    }

    @Override
    public void close()
    {
    }

    @Override
    public synchronized String toString()
    {
        return buffer.toString();
    }
}
