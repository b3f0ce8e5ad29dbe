/*
 * Callback that receives an int value, with separate methods for increases and decreases.
 */
package com.melvevio.games.superplatformer.callback;

public interface IntValueListener {
    void onIncrease(int value);
    void onDecrease(int value);

}
