/*
 * An empty public class with no fields or methods, holding no state.
 */
package com.renrelia.comunication;

public class ConfirmParameter {
}
