/*
 * Stand-in for the device's GL context object, on the test class path only: android-all's GLImpl
 * has only native methods.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

public class GLImpl implements GL {
}
