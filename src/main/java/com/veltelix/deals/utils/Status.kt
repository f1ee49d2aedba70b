/*
 * Lists the four states that Resource's factory methods assign.
 */
package com.veltelix.deals.utils

enum class Status {
    SUCCESS,
    ERROR,
    LOADING,
    UNAUTHORIZED
}
