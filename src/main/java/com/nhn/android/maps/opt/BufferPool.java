/*
 * Hands out fixed-size direct ByteBuffers carved from one allocation, and blocks callers until a
 * buffer is returned. acquire and release synchronize on the pool, so a thread waiting in acquire
 * is woken by the notify in release.
 */
package com.nhn.android.maps.opt;

import android.util.Log;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class BufferPool {
    private int MAX;
    private int SIZE;

    private final ArrayList pool;

    @SuppressWarnings("unchecked")
    public BufferPool(int max, int size) {
        MAX = max;
        SIZE = size;
        pool = new ArrayList(); // ByteBuffer
        allocateBuffers();
    }

    @SuppressWarnings("unchecked")
    private void allocateBuffers() {
        // Each slice covers [i*SIZE, (i+1)*SIZE) of the shared block; for example, MAX 3 and SIZE
        // 4 give slices at 0-4, 4-8 and 8-12, all backed by the same memory.
        ByteBuffer bigBuffer = ByteBuffer.allocateDirect(MAX * SIZE);
        int limit = 0;
        for (int i = 0; i < MAX; i++){
            limit += SIZE;
            bigBuffer.limit(limit);
            pool.add(bigBuffer.slice());
            bigBuffer.position(limit);
        }
    }

    /**
     * 버퍼를 얻는다.
     * @return ByteBuffer 메모리 재활용을 위한 ByteBuffer 객체
     */
    public synchronized ByteBuffer acquire() {
        while (pool.size() == 0) {
            try {
                wait();
            } catch (InterruptedException e) {
                Log.e("BufferPool", "poolArray can't wait~");
                // Returns null if interrupted while waiting, so callers must handle a null buffer.
                return null;
            }
        }
        final ByteBuffer buffer = (ByteBuffer)pool.remove(0);
        buffer.clear();
        return buffer;
    }

    /**
     * 버퍼를 재활용한다. 
     * @param buffer 메모리 재활용을 위한 ByteBuffer 객체
     */
    @SuppressWarnings("unchecked")
    public synchronized void release(ByteBuffer buffer) {
        pool.add(buffer);
        notify();
    }
}
