/*
 * Callback with no arguments or result, run when a dialog choice is confirmed.
 */
package unnamed;

public interface Action { void onAction(); }
