/*
 * Holds a profile that Gson fills from snake_case JSON keys; every property defaults to null, so
 * an absent key leaves it null.
 */
package com.veltelix.deals.models.cuenta

import com.google.gson.annotations.SerializedName

data class FacebookProfileDto(
        @SerializedName("first_name") var Nombre: String? = null,
        @SerializedName("last_name") var Apellido:String? = null,
        @SerializedName("email") var Email:String? = null,
        @SerializedName("id") var UserFacebookId:String? = null,
        var AccessToken:String? = null
)
