package com.garvadex.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Forwards a click on the menu button to the panel's menuHandler.
 */
final class MenuListener extends ClickListener
{
	final ResultPanel panel;

	MenuListener(ResultPanel resultPanel)
	{
		panel = resultPanel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		super.clicked(event, x, y);
		panel.menuHandler.onResult(null);
	}
}
