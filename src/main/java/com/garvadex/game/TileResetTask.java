package com.garvadex.game;

import java.util.TimerTask;

final class TileResetTask extends TimerTask {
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
