/*
 * Draws a fixed list of strings with a text shadow and scrolls it by whole rows, with no
 * selection. The scroll offset stops where the last page is full.
 */
package bg.java.games;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ScrollList {
	int width;
	int height;
	int scrollBarColor;
	int textColor;
	int shadowColor;
	int rowHeight;
	private String[] items;
	int visibleCount;
	int scrollOffset;
	int lastIndex;

	public ScrollList(String[] items, int visibleCount) {
		width = 176;
		height = 208;
		scrollBarColor = 0xFFFFFF;
		textColor = 0xFFFFFF;
		shadowColor = 0;
		rowHeight = 13;
		scrollOffset = 0;

		this.visibleCount = visibleCount;
		this.items = items;
		this.lastIndex = items.length - 1;
	}

	public void drawList(Graphics g, int x, int y, int align) {
		g.setClip(0, 0, width, height);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		int menuY = y;

		// Returns as soon as it runs past the last entry, so the scroll bar is drawn only when
		// every visible row holds text.
		for (int i = scrollOffset; i < scrollOffset + visibleCount; i++) {
			if (i > items.length - 1) {
				return;
			}
			g.setColor(shadowColor);
			g.drawString(items[i], x + 1, y + 1, align);
			g.setColor(textColor);
			g.drawString(items[i], x, y, align);
			y += rowHeight;
		}

		// Shown only when there are at least two more entries than rows. For example, 15 entries
		// and 10 rows give a 130-pixel bar and an 86-pixel thumb, and at offset 5 the thumb top is
		// 43 pixels down.
		if (visibleCount < lastIndex) {
			int scrollBarHeight = rowHeight * visibleCount;
			int thumbHeight = scrollBarHeight * visibleCount / (lastIndex + 1);
			int thumbY = scrollBarHeight * scrollOffset / (lastIndex + 1);

			g.setColor(scrollBarColor);
			g.drawLine(width - 3, menuY, width - 3, menuY + thumbY);
			g.drawLine(width - 3, menuY + thumbHeight + thumbY, width - 3, menuY + scrollBarHeight);
			g.drawRect(width - 4, menuY + thumbY, 2, thumbHeight);
		}
	}

	public void scrollUp() {
		if (scrollOffset > 0) {
			scrollOffset--;
		}
	}

	public void scrollDown() {
		if (scrollOffset < items.length - visibleCount) {
			scrollOffset++;
		}
	}
}
