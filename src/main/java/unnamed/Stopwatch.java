/*
 * Timer contract: start it, stop it, and read a time as a long.
 */
package unnamed;

public interface Stopwatch {

    void start();

    void stop();

    long getTime();
}
