/*
 * Declares buying a product by id and fetching the buyable products.
 */
package com.renrelia.comunication;

public interface PurchaseManager {

	void buyProduct(String productId);

	void getBuyableList();

}
