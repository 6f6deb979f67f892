package helper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.I18NBundle;

/**
 * The game's texts, read from the assets' i18n/strings.properties. init() must run before t().
 */
public class I18n {

	private static I18NBundle bundle;

	public static void init() {
		bundle = I18NBundle.createBundle(Gdx.files.internal("i18n/strings"));
	}

	/**
	 * Gets the text of a key, with each {n} replaced by the n-th argument.
	 */
	public static String t(String key, Object... args) {
		return bundle.format(key, args);
	}
}
