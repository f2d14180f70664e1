package network.core;

/**
 * Marks the sign-in clients that make calls of their own (CallTracker).
 */
public interface NetModel {
}
