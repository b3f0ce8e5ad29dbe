package com.melvevio;

import com.badlogic.gdx.scenes.scene2d.EventListener;

/**
 * Base type of the project's scene2d listeners.
 */
public abstract class AbstractListener implements EventListener {
}
