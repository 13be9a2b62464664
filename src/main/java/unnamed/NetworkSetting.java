/*
 * Fixed network settings: two timeouts of 60 * 1000 and a read-byte value of 1024, each read
 * through getValue.
 */
package unnamed;

public enum NetworkSetting {

    HTTP_CONNECT_TIMEOUT(60 * 1000),

    HTTP_READ_TIMEOUT(60 * 1000),

    READ_BYTE(1024);

    private final int value;

    NetworkSetting(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
