/*
 * Reads a numbered level resource into a Level: a zero-terminated name, a fixed 15 by 15 byte
 * grid, then a sized grid that is cropped to its occupied cells and given a border. Any exception,
 * including a missing resource, makes loadLevel return null.
 */
package bg.java.games;

import java.io.DataInputStream;
import java.io.InputStream;

public class LevelLoader {
	public static Level loadLevel(MadChemistMIDlet midlet, int index) {
		InputStream stream = null;
		try {
			String resourcePath = "/res/level" + index + ".lev";
			stream = midlet.getClass().getResourceAsStream(resourcePath);
			DataInputStream inputStream = new DataInputStream(stream);
			StringBuffer nameBuffer = new StringBuffer(20);
			char currentChar;

			while ((currentChar = (char) inputStream.readUnsignedByte()) != 0) {
				nameBuffer.append(currentChar);
			}

			// Filled as [x][y] with x in the inner loop, each byte read unsigned.
			char[][] rawLevelData = new char[15][15];
			for (int y = 0; y < 15; y++) {
				for (int x = 0; x < 15; x++) {
					rawLevelData[x][y] = (char) inputStream.readUnsignedByte();
				}
			}

			char height = (char) inputStream.readUnsignedByte();
			char width = (char) inputStream.readUnsignedByte();
			char[][] targetData = new char[width][height];

			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					targetData[x][y] = (char) inputStream.readUnsignedByte();
				}
			}

			// Min starts at the grid size and max at 0, so the first occupied cell sets all four
			// bounds.
			int minY = targetData[0].length;
			int maxY = 0;
			int minX = targetData.length;
			int maxX = 0;

			// Scans only inside a border, two cells on three sides and five on the right. Cells
			// above 7 count as occupied.
			for (int y = 2; y < height - 2; y++) {
				for (int x = 2; x < width - 5; x++) {
					if (targetData[x][y] > 7) {
						if (minY > y) minY = y;
						if (maxY < y) maxY = y;
						if (minX > x) minX = x;
						if (maxX < x) maxX = x;
					}
				}
			}

			// Crop to the occupied area, framed by a border of value 2
			char[][] croppedData = new char[maxX - minX + 5][maxY - minY + 5];

			// Worked example: occupied x from 4 to 8 gives a width of 9, and inner x 1 to 7 read
			// target x 3 to 9, so one cell of surrounding data is kept inside the border.
			for (int y = 0; y < maxY - minY + 5; y++) {
				for (int x = 0; x < maxX - minX + 5; x++) {
					if (y == 0 || x == 0 || x == maxX - minX + 4 || y == maxY - minY + 4) {
						croppedData[x][y] = 2;
					} else {
						croppedData[x][y] = targetData[x + minX - 2][y + minY - 2];
					}
				}
			}

			return new Level(nameBuffer.toString(), rawLevelData, croppedData);
		} catch (Exception e) {
			return null;
		} finally {
			try {
				stream.close();
			} catch (Exception e) {
			}
		}
	}

	public static char getFormatCode() {
		return 73;
	}
}
