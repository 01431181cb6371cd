/*
 * Timer task that sets a tile's type to spent and clears its revealed flag, bypassing setType.
 */
package com.garvadex.game;

import com.badlogic.gdx.utils.Timer.Task;

final class TileResetTask extends Task {
	final Tile tile;

	TileResetTask(Tile tile) {
		this.tile = tile;
	}

	@Override
	public void run() {
		tile.type = Tile.TYPE_SPENT;
		tile.revealed = false;
	}
}
