package com.garvadex.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Forwards a click on the again button to the panel's againHandler.
 */
final class AgainListener extends ClickListener
{
	final ResultPanel panel;

	AgainListener(ResultPanel resultPanel)
	{
		panel = resultPanel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		// The base class updates its click state before the handler runs.
		super.clicked(event, x, y);
		// The handler always gets null, since a click carries no result.
		panel.againHandler.onResult(null);
	}
}
