/*
 * Contract for byte-block processing and reading, plus flag, continue and init calls.
 */
package unnamed;

public interface CcaHandler {
    void processBlock(int offset, int length, byte[] data);

    int readBytes(int length, byte[] buffer);

    void setFlag(byte flag);

    String cca_continue();

    int init();
}
