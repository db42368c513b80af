/*
 * Draws a scrolling list of strings with one highlighted entry and moves that highlight with
 * wrap-around. It keeps scrollOffset so that the selected row is always among the visibleCount
 * rows drawn. Each row is drawn twice, first as a shadow one pixel down and right and then as the
 * text. A scroll bar appears at the right edge of the 176-pixel-wide area when there are more
 * entries than rows.
 */
package bg.java.games;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class MenuList {
	int padding;
	int rowHeight;
	int width;
	int height;
	int scrollBarColor;
	public int selectedColor;
	public int normalColor;
	public int selectedShadowColor;
	public int normalShadowColor;
	String title;
	String[] items;
	int visibleCount;
	int scrollOffset;
	public int selectedIndex;
	public int rowGap;

	public MenuList(String[] items, int visibleCount) {
		padding = 7;
		rowHeight = 13;
		width = 176;
		height = 208;
		scrollBarColor = 0xFFFFFF;
		selectedColor = 0xFFA0A0;
		normalColor = 0xFFFFFF;
		selectedShadowColor = 0x0;
		normalShadowColor = 0x0;
		selectedIndex = 0;
		rowGap = 0;
		this.items = items;
		this.visibleCount = visibleCount;
	}

	public void drawMenu(Graphics g, int x, int y, int align) {
		int maxVisible = scrollOffset + visibleCount;
		int menuY = y;
		int scrollBarHeight = (rowHeight + rowGap) * visibleCount - rowGap;
		// Thumb size and position are proportional: 20 entries, 12 rows and no gap give a
		// 156-pixel bar and a 93-pixel thumb, and at offset 5 the thumb top is 39 pixels down.
		int thumbHeight = scrollBarHeight * visibleCount / items.length;
		int thumbY = scrollBarHeight * scrollOffset / items.length;

		for (int i = scrollOffset; i < maxVisible && i <= items.length - 1; i++) {
			boolean isSelected = (selectedIndex == i);
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));

			if (isSelected) {
				g.setColor(selectedShadowColor);
				g.drawString(items[i], x + 1, y + 1, align);
				g.setColor(selectedColor);
				g.drawString(items[i], x, y, align);
			} else {
				g.setColor(normalShadowColor);
				g.drawString(items[i], x + 1, y + 1, align);
				g.setColor(normalColor);
				g.drawString(items[i], x, y, align);
			}

			y += rowHeight + rowGap;
		}

		if (visibleCount < items.length) {
			// The bar is placed from the width field, not from x, and the clip is reset to the
			// whole area first.
			g.setClip(0, 0, width, height);
			g.setColor(0);
			g.drawLine(width - 4, menuY, width - 4, menuY + thumbY);
			g.drawLine(width - 4, menuY + thumbY + thumbHeight, width - 4, menuY + scrollBarHeight);
			g.drawRect(width - 5, menuY + thumbY, 2, thumbHeight);
			g.setColor(scrollBarColor);
			g.drawLine(width - 3, menuY, width - 3, menuY + thumbY);
			g.drawLine(width - 3, menuY + thumbY + thumbHeight, width - 3, menuY + scrollBarHeight);
			g.drawRect(width - 4, menuY + thumbY, 2, thumbHeight);
		}
	}

	/**
	 * Stepping back from the first entry wraps to the last; with 20 entries and 12 rows, that
	 * moves scrollOffset from 0 to 8.
	 */
	public void selectPrevious() {
		selectedIndex--;
		if (selectedIndex == -1) {
			selectedIndex = items.length - 1;
		}
		while (selectedIndex + 1 > scrollOffset + visibleCount) {
			scrollOffset++;
		}
		while (selectedIndex < scrollOffset) {
			scrollOffset--;
		}
	}

	public void selectNext() {
		selectedIndex++;
		if (selectedIndex == items.length) {
			selectedIndex = 0;
		}
		while (selectedIndex + 1 > scrollOffset + visibleCount) {
			scrollOffset++;
		}
		while (selectedIndex < scrollOffset) {
			scrollOffset--;
		}
	}
}
