/*
 * Gets a ViewModelStore by calling the owner producer again on every invoke, which defers the
 * owner lookup until the store is requested.
 */
package com.veltelix.deals.ui.carretilla

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProducer3(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().getViewModelStore();
    }

}
