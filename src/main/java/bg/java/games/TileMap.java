/*
 * Keeps a grid of tile numbers and draws it from one tile sheet, cutting each tile out by clipping
 * and shifting the sheet. Changes made through setCell and fillRegion grow a dirty rectangle.
 * paint redraws only the cells inside that rectangle and then empties it, and markAllDirty makes
 * the next paint redraw everything. Construction leaves the whole grid dirty, so the first paint
 * draws every cell.
 */
package bg.java.games;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TileMap {
	int offsetX, offsetY;
	int pixelWidth, pixelHeight;
	boolean visible;
	private int tileHeight, tileWidth;
	private int rows, columns;
	/**
	 * Row-major: cell (x, y) is stored at x + y * columns.
	 */
	private int[] cells;
	Image tileImage;
	private int reservedValue;
	int[] reservedTiles;
	int[] reservedStates;
	private int[] reservedFlags;
	private int reservedCount;
	/**
	 * Dirty bounds are in cells, with min inclusive and max exclusive.
	 */
	int dirtyMinX, dirtyMaxX, dirtyMinY, dirtyMaxY;

	public TileMap(int columns, int rows, Image image, int tileWidth, int tileHeight) {
		this.rows = rows;
		this.columns = columns;
		tileImage = image;
		this.tileWidth = tileWidth;
		this.tileHeight = tileHeight;
		cells = new int[columns * rows];
		dirtyMinX = 0;
		dirtyMaxX = columns;
		dirtyMinY = 0;
		dirtyMaxY = rows;
		pixelWidth = this.tileWidth * columns;
		pixelHeight = this.tileHeight * rows;
	}

	public void setTileImage(Image image) {
		tileImage = image;
	}

	public int getState(int index) {
		return 0;
	}

	public void touchCell(int x, int y) {
	}

	public int getFlag(int index) {
		return 0;
	}

	public void setCell(int x, int y, int tile) {
		cells[x + y * columns] = tile;
		markDirty(x, y);
	}

	public int getCell(int x, int y) {
		return cells[x + y * columns];
	}

	/**
	 * Covers columns x to x + width - 1 and rows y to y + height - 1, marking each cell dirty.
	 */
	public void fillRegion(int x, int y, int width, int height, int tile) {
		for (int i = x; i < x + width; i++) {
			for (int j = y; j < y + height; j++) {
				setCell(i, j, tile);
			}
		}
	}

	public final int getTileWidth() {
		return tileWidth;
	}

	public final int getTileHeight() {
		return tileHeight;
	}

	public final int getColumns() {
		return columns;
	}

	public final int getRows() {
		return rows;
	}

	public void drawTileAt(Image image, int x, int y) {
	}

	// Redraws only the dirty region, then marks everything clean
	public final void paint(Graphics g) {
		int drawY = offsetY + tileHeight * dirtyMinY;
		int imageColumns = tileImage.getWidth() / tileWidth;
		int imageRows = tileImage.getHeight() / tileHeight;

		for (int row = dirtyMinY; row < dirtyMaxY; row++) {
			int drawX = offsetX + tileWidth * dirtyMinX;
			for (int col = dirtyMinX; col < dirtyMaxX; col++) {
				g.setClip(drawX, drawY, tileWidth, tileHeight);
				// Cell values are 1-based. With 16-pixel tiles on a sheet four tiles wide, value 6
				// is tile 5 at column 1 and row 1, so the sheet is drawn 16 pixels up and left and
				// that tile falls inside the clip.
				int tileIndex = getCell(col, row) - 1;
				g.drawImage(tileImage, drawX + (tileIndex % imageColumns) * -tileWidth, drawY + (tileIndex / imageColumns) * -tileHeight, Graphics.TOP | Graphics.LEFT);
				drawX += tileWidth;
			}
			drawY += tileHeight;
		}

		// With min above max, both loops stay empty until markDirty or markAllDirty runs again.
		dirtyMinX = columns + 1;
		dirtyMaxX = -1;
		dirtyMinY = rows + 1;
		dirtyMaxY = -1;
	}

	public void markAllDirty() {
		dirtyMinX = 0;
		dirtyMinY = 0;
		dirtyMaxX = columns;
		dirtyMaxY = rows;
	}

	/**
	 * After a paint, marking (3, 2) sets the X bounds to 3 and 4 and the Y bounds to 2 and 3,
	 * since max is one past the cell; the bounds are then clamped to the grid.
	 */
	public void markDirty(int x, int y) {
		if (x < dirtyMinX) dirtyMinX = x;
		if (x >= dirtyMaxX) dirtyMaxX = x + 1;
		if (y < dirtyMinY) dirtyMinY = y;
		if (y >= dirtyMaxY) dirtyMaxY = y + 1;
		if (dirtyMinX < 0) dirtyMinX = 0;
		if (dirtyMaxX > columns) dirtyMaxX = columns;
		if (dirtyMinY < 0) dirtyMinY = 0;
		if (dirtyMaxY > rows) dirtyMaxY = rows;
	}

	private void drawTileEx(Image image, int x, int y, int value, boolean flag) {
	}

	public Image getTileImage(int index) {
		int imgCols = tileImage.getWidth() / tileWidth;
		int imgRows = tileImage.getHeight() / tileHeight;
		Image tile = Image.createImage(tileWidth, tileHeight);
		Graphics tileG = tile.getGraphics();

		// Here the index is 0-based, unlike the cell values in paint.
		tileG.drawImage(tileImage, (index % imgCols) * -tileWidth, (index / imgCols) * -tileHeight, Graphics.TOP | Graphics.LEFT);
		return tile;
	}

	/**
	 * Replaces cells with a zero-filled array and updates the pixel sizes; the dirty bounds stay
	 * as they were.
	 */
	public void resize(int columns, int rows) {
		this.rows = rows;
		this.columns = columns;
		cells = new int[columns * rows];
		pixelWidth = tileWidth * columns;
		pixelHeight = tileHeight * rows;
	}

	public final boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setOffset(int x, int y) {
		offsetX = x;
		offsetY = y;
	}

	public void translate(int x, int y) {
		offsetX += x;
		offsetY += y;
	}

	public final int getOffsetX() {
		return offsetX;
	}

	public final int getOffsetY() {
		return offsetY;
	}

	public final int getPixelWidth() {
		return pixelWidth;
	}

	public final int getPixelHeight() {
		return pixelHeight;
	}
}
