package com.app.sefamerve.api.analytics

/*
 * The JSON that the shop's web pages hand to the app's JavaScript bridge for analytics
 * (checkout steps, removal from the cart, purchase), read with Gson.
 */

/** Products of a checkout step; step 3 is the last one. */
class CheckoutModel(val products: List<EcommerceProduct> = emptyList(), val step: Long = 0, val option: String? = null)

/** A product removed from the cart. */
class ItemRemovedFromCartModel(val ecommerce: Ecommerce = Ecommerce())

/** A finished order. */
class PurchaseModel(val orderId: String = "", val revenue: Double = 0.0, val ecommerce: Ecommerce = Ecommerce())

class Ecommerce(val remove: EcommerceAction = EcommerceAction(), val purchase: EcommerceAction = EcommerceAction())

class EcommerceAction(val products: List<EcommerceProduct> = emptyList(), val actionField: ActionField = ActionField())

class ActionField(val affiliation: String? = null, val tax: Double = 0.0, val shipping: Double = 0.0, val coupon: String? = null)

class EcommerceProduct(val id: String = "", val price: Double? = null, var image_url: String? = null)
