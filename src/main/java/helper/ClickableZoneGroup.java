/*
 * Keeps an ordered list of clickable zones so they can be enabled or disabled together and
 * hit-tested as one.
 */
package helper;

import java.util.ArrayList;

public class ClickableZoneGroup {
	private ArrayList<ClickableZone> zones;

	public ClickableZoneGroup() {
		this.zones = new ArrayList<ClickableZone>();
	}
	
	public void add(ClickableZone zone) {
		zones.add(zone);
	}
	
	public void add(int x, int y, int radius) {
		zones.add(new ClickableZone(x, y, radius));
	}
	
	public void add(int x, int y, int width, int height) {
		zones.add(new ClickableZone(x, y, width, height));
	}
	
	public void enable() {
		for(ClickableZone z : zones) {
			z.enable();
		}
	}
	
	public void disable() {
		for(ClickableZone z : zones) {
			z.disable();
		}
	}
	
	/**
	 * Zones are checked in insertion order, so the earliest added zone wins where zones overlap.
	 * Returns null if no zone matches.
	 */
	public ClickableZone isInside(int x, int y) {
		for(ClickableZone z : zones) {
			if(z.isInside(x, y))
				return z;
		}
		return null;
	}

	public ClickableZone get(int i) {
		return zones.get(i);
	}
}
