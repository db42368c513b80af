/*
 * Holds a level's name and two char grids, the full one and a cropped one, and returns cells and
 * sizes from them.
 */
package bg.java.games;

public class Level {
	private final String name;
	private final char[][] fullGrid;
	private final char[][] croppedGrid;

	public Level(String name, char[][] fullGrid, char[][] croppedGrid) {
		this.name = name;
		this.fullGrid = fullGrid;
		this.croppedGrid = croppedGrid;
	}

	/**
	 * Grids are read as [y][x], so the first index is the row and widths come from row 0.
	 */
	public char getFullCell(char x, char y) {
		return fullGrid[y][x];
	}

	public char getCroppedCell(char x, char y) {
		return croppedGrid[y][x];
	}

	public char getFullWidth() {
		return (char) fullGrid[0].length;
	}

	public char getFullHeight() {
		return (char) fullGrid.length;
	}

	public char getCroppedWidth() {
		return (char) croppedGrid[0].length;
	}

	public char getCroppedHeight() {
		return (char) croppedGrid.length;
	}

	public String getName() {
		return name;
	}
}
