/*
 * Stand-in for the phone, on the test class path only: it launches AndroidLauncher under
 * Robolectric, gives it a 2000x1000 GL surface (which calls MainGame.create), draws frames and
 * delivers taps, drags and the Back key as a player's fingers would.
 */
package com.renrelia.device;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.renrelia.AndroidLauncher;
import com.renrelia.MainGame;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;

public class Phone {

	public final AndroidLauncher activity;

	/** The surface's GL: it names the OpenGL ES version and answers everything else plainly. */
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
			(proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);

	public Phone() {
		activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		graphics().onSurfaceCreated(gl, null);
		graphics().onSurfaceChanged(gl, 2000, 1000);
		frame();
	}

	private AndroidGraphics graphics() {
		return (AndroidGraphics) Gdx.graphics;
	}

	/** Draws one frame: input queued since the last one is handled, then the screen renders. */
	public void frame() {
		graphics().onDrawFrame(gl);
	}

	public Screen screen() {
		return MainGame.getInstance().getScreen();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Puts a finger down on the first point, moves it through the others and lifts it on the last. */
	public void drag(float... points) {
		touch(MotionEvent.ACTION_DOWN, points[0], points[1]);
		for (int i = 2; i < points.length; i += 2) {
			touch(MotionEvent.ACTION_MOVE, points[i], points[i + 1]);
		}
		touch(MotionEvent.ACTION_UP, points[points.length - 2], points[points.length - 1]);
	}

	/** A frame comes before the touch too, as on a phone that draws all the time. */
	public void touch(int action, float x, float y) {
		frame();
		long now = SystemClock.uptimeMillis();
		graphics().getView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		frame();
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frame();
	}
}
