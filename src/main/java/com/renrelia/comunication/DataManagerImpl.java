/*
 * Empty implementation of DataManager, which itself declares no methods.
 */
package com.renrelia.comunication;

public class DataManagerImpl implements DataManager {
}
