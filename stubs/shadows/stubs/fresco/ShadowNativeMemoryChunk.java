// Stand-in for Fresco's native library libmemchunk (imagepipeline.memory.NativeMemoryChunk's natives), test-only:
// a chunk is a Java byte array at a made-up address, and an address inside it resolves to the chunk and its offset.
// The static initializer, which loads the library, is skipped.
package stubs.fresco;

import com.facebook.imagepipeline.memory.NativeMemoryChunk;

import java.util.TreeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativeMemoryChunk.class)
public class ShadowNativeMemoryChunk {
    private static final TreeMap<Long, byte[]> blocks = new TreeMap<>();
    private static long next = 16;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static synchronized long nativeAllocate(int size) {
        long address = next;
        next += size + 16;
        blocks.put(address, new byte[size]);
        return address;
    }

    @Implementation
    protected static synchronized void nativeFree(long address) {
        blocks.remove(address);
    }

    @Implementation
    protected static void nativeCopyToByteArray(long from, byte[] to, int offset, int count) {
        System.arraycopy(block(from), at(from), to, offset, count);
    }

    @Implementation
    protected static void nativeCopyFromByteArray(long to, byte[] from, int offset, int count) {
        System.arraycopy(from, offset, block(to), at(to), count);
    }

    @Implementation
    protected static void nativeMemcpy(long to, long from, int count) {
        System.arraycopy(block(from), at(from), block(to), at(to), count);
    }

    @Implementation
    protected static byte nativeReadByte(long from) {
        return block(from)[at(from)];
    }

    private static synchronized byte[] block(long address) {
        return blocks.floorEntry(address).getValue();
    }

    private static synchronized int at(long address) {
        return (int) (address - blocks.floorKey(address));
    }
}
