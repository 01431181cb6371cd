package com.garvadex.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Forwards a click on the replay button to the panel's replayHandler.
 */
final class RestartListener extends ClickListener
{
	final ResultPanel panel;

	RestartListener(ResultPanel resultPanel)
	{
		panel = resultPanel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		super.clicked(event, x, y);
		panel.replayHandler.onResult(null);
	}
}
