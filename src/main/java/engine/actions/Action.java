/*
 * A unit of work polled repeatedly; Script treats true as finished.
 */
package engine.actions;

public interface Action {

	boolean poll();

}
