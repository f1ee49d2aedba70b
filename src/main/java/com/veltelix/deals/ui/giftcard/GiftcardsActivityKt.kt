@file:JvmName("GiftcardsActivityKt")

package com.veltelix.deals.ui.giftcard

/**
 * Request code matched in onActivityResult to recognize the registration screen's result.
 */
const val RegistroGiftCardActivityKey = 1
