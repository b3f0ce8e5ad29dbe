/*
 * Same callbacks as AnimationListener; it declares no methods of its own.
 */
package com.melvevio.games;

public interface ClipListener extends AnimationListener {
}
