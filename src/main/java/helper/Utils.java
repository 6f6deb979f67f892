/*
 * Fixed game dimensions, with the width twice the height.
 */
package helper;

public class Utils {
  public final static int GAME_HEIGHT = 1000;
  public final static int GAME_WIDTH = 2000;
}
