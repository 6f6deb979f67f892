/*
 * Empty marker interface for data management; it declares no methods.
 */
package com.renrelia.comunication;

public interface DataManager {
}
