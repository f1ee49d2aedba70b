/*
 * Common shape of cached rows: the result string and the fecha that purges compare against.
 */
package com.veltelix.deals.core

import java.util.Date

interface ICache {

    var fecha: Date
    var resultado: String
}
