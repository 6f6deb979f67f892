/*
 * Defines a hit-test area that is either an axis-aligned rectangle or a circle around a position,
 * and can carry an arbitrary data object. The shape is chosen by which size fields are
 * non-negative, and each update call resets the other shape's fields to -1. Hit tests widen the
 * shape by a fixed padding and fail while the zone is disabled or has no position.
 */
package helper;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class ClickableZone {
	public static final int BUTTON_CLICK_ZONE_PADDING = 4;
	
	private Vector2 position = null;
	/**
	 * A value of -1 marks a size as unset. A radius of zero or more selects circle mode; otherwise
	 * the rectangle needs both width and height to be zero or more.
	 */
	private int radius = -1, width = -1, height = -1;
	private boolean enabled = true;
	private Object data = null;
	
	/**
	 * Position stays null here, so isInside returns false until update or setPosition is called.
	 */
	public ClickableZone() {
	}
	
	public ClickableZone(int x, int y, int radius) {
		this.update(x, y, radius);
	}
	
	public ClickableZone(int x, int y, int width, int height) {
		this.update(x, y, width, height);
	}
	
	/**
	 * The int casts truncate fractional rectangle values toward zero.
	 */
	public ClickableZone(Rectangle rectangle, Object data) {
		this((int) rectangle.x, (int) rectangle.y, (int) rectangle.width, (int) rectangle.height, data);
	}
	
	public ClickableZone(int x, int y, int width, int height, Object data) {
		this(x, y, width, height);
		this.setData(data);
	}
	
	public ClickableZone(int x, int y, int radius, Object data) {
		this(x, y, radius);
		this.setData(data);
	}
	
	public ClickableZone(Rectangle rectangle) {
		this((int) rectangle.x, (int) rectangle.y, (int) rectangle.width, (int) rectangle.height);
	}
	
	public void update(int x, int y, int width, int height) {
		this.position = new Vector2(x, y);
		this.width = width;
		this.height = height;
		this.radius = -1;
	}
	
	public void update(int x, int y, int radius) {
		this.position = new Vector2(x, y);
		this.radius = radius;
		this.width = -1;
		this.height = -1;
	}
	
	public void enable() {
		this.enabled = true;
	}
	
	public void disable() {
		this.enabled = false;
	}
	
	public boolean isEnabled() {
		return this.enabled;
	}
	
	/**
	 * Padding is added on every side and the bounds are inclusive. For example, a zone at (10,20)
	 * of size 30x40 accepts x from 6 to 44 and y from 16 to 64.
	 */
	public boolean isInside(int x, int y) {
		if(!this.enabled || this.position == null)
			return false;
		if(this.radius < 0) {
			if(width < 0 || height < 0)
				return false;
			
			return  (x >= this.position.x - BUTTON_CLICK_ZONE_PADDING) && (x <= this.position.x + this.width + BUTTON_CLICK_ZONE_PADDING) &&
					(y >= this.position.y - BUTTON_CLICK_ZONE_PADDING) && (y <= this.position.y + this.height + BUTTON_CLICK_ZONE_PADDING);
		}
		else {
			// A circle of radius 10 accepts points up to 14 units from its centre.
			return this.position.dst(x, y) <= this.radius + BUTTON_CLICK_ZONE_PADDING;
		}
	}
	
	public Object getData() {
		return this.data;
	}

	public void setData(Object data) {
		this.data = data;
	}
	
	/**
	 * Only the position changes; the current shape and its size are kept.
	 */
	public void setPosition(float x, float y){
		this.position = new Vector2(x, y);
	}

	/**
	 * Bounds leave out the click padding, and a circle yields its bounding square. A position must
	 * have been set first.
	 */
	public Rectangle getBounds() {
		if(this.radius < 0)
			return new Rectangle(position.x, position.y, width, height);
		else
			return new Rectangle(position.x - radius, position.y - radius, 2 * radius, 2 * radius);
	}
	
}
