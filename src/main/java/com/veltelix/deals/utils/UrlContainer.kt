/*
 * Data class wrapping a mutable list of UrlVincular entries, empty by default.
 */
package com.veltelix.deals.utils

import java.util.ArrayList

data class UrlContainer(
  val  urls:ArrayList<UrlVincular> = ArrayList()
){

}
