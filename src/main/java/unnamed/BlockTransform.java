/*
 * Reads input and writes the result into the caller's output array; returns nothing.
 */
package unnamed;

/**
 * One step of the bitsliced cipher; the implementers work on the CipherState they were built with.
 */
interface BlockTransform {
    void transform(byte[] input, byte[] output);
}
