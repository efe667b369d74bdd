package unnamed;

/**
 * One step over a shared CipherState; the byte arrays are passed through.
 */
interface BlockTransform {
    void transform(byte[] input, byte[] output);
}
