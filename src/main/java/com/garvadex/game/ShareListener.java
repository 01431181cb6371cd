/*
 * Passes a click on the result panel's share button, after the base ClickListener handling, to the
 * panel's shareHandler with null.
 */
package com.garvadex.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ShareListener extends ClickListener
{
	final ResultPanel panel;

	ShareListener(ResultPanel resultPanel)
	{
		panel = resultPanel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		super.clicked(event, x, y);
		panel.shareHandler.onResult(null);
	}
}
