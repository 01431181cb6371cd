package com.garvadex.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Forwards a click on the exit button to the panel's exitHandler.
 */
final class ExitListener extends ClickListener
{
	final ResultPanel panel;

	ExitListener(ResultPanel resultPanel)
	{
		panel = resultPanel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		super.clicked(event, x, y);
		panel.exitHandler.onResult(null);
	}
}
