/*
 * Checks hit testing of single ClickableZones, circles and rectangles, and of a
 * ClickableZoneGroup, which answers with the zone hit rather than a boolean.
 */
package helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Rectangle;

import org.junit.Test;

public class ClickableZoneTest {

	@Test
	public void circlesAndRectanglesTakeTouchesWithinTheirPaddingWhileEnabled() {
		ClickableZone circle = new ClickableZone(100, 100, 10);
		// Radius 10, yet 14 away still hits and 15 misses, so touches 4 units outside the edge
		// count; getBounds gives the square without that margin.
		assertTrue(circle.isInside(114, 100));
		assertFalse(circle.isInside(115, 100));
		assertEquals(new Rectangle(90, 90, 20, 20), circle.getBounds());

		ClickableZone rectangle = new ClickableZone(10, 10, 20, 20);
		// The rectangle spans 10 to 30. 6 and 34 hit while 5 and 35 miss, the same 4-unit margin
		// as the circle.
		assertTrue(rectangle.isInside(6, 34));
		assertFalse(rectangle.isInside(5, 20));
		assertFalse(rectangle.isInside(20, 35));
		assertEquals(new Rectangle(10, 10, 20, 20), rectangle.getBounds());
		rectangle.disable();
		assertFalse(rectangle.isInside(20, 20));

		// A zone built with no arguments takes no touch, even at the origin.
		assertFalse(new ClickableZone().isInside(0, 0));
	}

	@Test
	public void aGroupAnswersWithTheFirstEnabledZoneUnderTheTouch() {
		ClickableZone first = new ClickableZone(100, 100, 50);
		ClickableZone second = new ClickableZone(120, 100, 50);
		ClickableZoneGroup group = new ClickableZoneGroup();
		group.add(first);
		group.add(second);
		// Both circles cover (110, 100); the group returns the one added first, then the next once
		// that one is disabled, and null with none under the touch.
		assertSame(first, group.isInside(110, 100));
		group.get(0).disable();
		assertSame(second, group.isInside(110, 100));
		assertNull(group.isInside(500, 500));
	}
}
