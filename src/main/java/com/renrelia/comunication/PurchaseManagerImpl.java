/*
 * Implements PurchaseManager with method bodies that do nothing when called.
 */
package com.renrelia.comunication;

public class PurchaseManagerImpl implements PurchaseManager {

	@Override
	public void buyProduct(String productId) {
	}

	@Override
	public void getBuyableList() {
	}

}
