package com.garvadex.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Forwards a click on the top-score button to the panel's topScoreHandler.
 */
final class TopScoreListener extends ClickListener
{
	final ResultPanel panel;

	TopScoreListener(ResultPanel resultPanel)
	{
		panel = resultPanel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		// The base class updates its click state before the handler runs.
		super.clicked(event, x, y);
		// The handler always gets null, since a click carries no result.
		panel.topScoreHandler.onResult(null);
	}
}
