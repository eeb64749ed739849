package com.qualatro.moequest.dialog;

/**
 * Told when the user deletes a card.
 */
public interface DeleteListener {

    void delete();
}
