package com.qualatro.moequest.listener;

/**
 * Gets the text of a card the user saved.
 */
public interface SaveCardListener {

    void save(String content);
}
