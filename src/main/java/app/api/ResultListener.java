/*
 * Listener typed by Result whose notifyResult call takes no arguments.
 */
package app.api;

public interface ResultListener<R extends Result> {

    void notifyResult();
}
