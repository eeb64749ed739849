package com.qualatro.moequest.listener;

/**
 * Told when a card dialog closes.
 */
public interface CloseListener {

    void close();
}
