/*
 * Function object that returns the same Fragment it was built with.
 */
package com.veltelix.deals.ui.carretilla

import androidx.fragment.app.Fragment

class FragmentOwnerProducer3(private val thisViewModels: Fragment) :
    () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels;
    }
}
