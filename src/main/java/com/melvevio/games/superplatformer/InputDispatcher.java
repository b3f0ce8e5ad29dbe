package com.melvevio.games.superplatformer;

import com.melvevio.MessageListener;

/**
 *	Removes itself from the target actor when it receives message 1.
 */
class InputDispatcher extends MessageListener
{
	final LevelScreen owner;

	InputDispatcher(LevelScreen owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	protected void onEvent(int keyCode,com.badlogic.gdx.scenes.scene2d.Actor target)
	{
		// Every other key code is ignored, so the listener stays on the target.
		if (keyCode == 1)
		{
			target.removeListener(this);
		}
	}
}
