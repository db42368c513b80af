/*
 * Checks the two list models without the host: MenuList wraps its selection and scrolls to keep it
 * in view, while ScrollList clamps its offset between the first and the last full page.
 */
package bg.java.games;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ListsTest {
    @Test
    public void menuSelectionWrapsAroundAndKeepsItInView() {
        MenuList menu = new MenuList(new String[] {"a", "b", "c", "d", "e"}, 3);
        menu.selectPrevious();
        assertEquals(4, menu.selectedIndex);
        // Index 4 with three rows in view gives offset 4 - 3 + 1 = 2.
        assertEquals(2, menu.scrollOffset);
        menu.selectNext();
        assertEquals(0, menu.selectedIndex);
        assertEquals(0, menu.scrollOffset);
        menu.selectNext();
        menu.selectNext();
        menu.selectNext();
        // At index 3, the offset becomes 3 - 3 + 1 = 1.
        assertEquals(1, menu.scrollOffset);
    }

    @Test
    public void scrollListStopsAtTheFirstAndLastFullPage() {
        ScrollList list = new ScrollList(new String[] {"a", "b", "c", "d", "e"}, 3);
        list.scrollUp();
        assertEquals(0, list.scrollOffset);
        for (int i = 0; i < 4; i++) {
            list.scrollDown();
        }
        // Four scrolls stop at 5 - 3 = 2, the last full page.
        assertEquals(2, list.scrollOffset);
        ScrollList shortList = new ScrollList(new String[] {"a", "b"}, 3);
        shortList.scrollDown();
        // A list shorter than its window never scrolls.
        assertEquals(0, shortList.scrollOffset);
    }
}
