/*
 * Generic Gson helpers: two serialize the receiver to JSON (compact, or indented with nulls
 * optional) and two parse a string into the reified type, one of which returns null instead of
 * throwing.
 */
package com.veltelix.deals.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

inline fun<reified T> T.json(): String{
    val gson = Gson()
    return gson.toJson(this, T::class.java)
}

inline fun<reified T> T.toPrettyJson(serializeNull: Boolean = true): String{
    val gson = if(serializeNull) GsonBuilder().setPrettyPrinting().serializeNulls().create() else GsonBuilder().setPrettyPrinting().create()
    return gson.toJson(this, T::class.java)
}

inline fun<reified T> String.fromJson(): T {
    val type = object: TypeToken<T>(){}.type
    return Gson().fromJson(this, type)
}

inline fun<reified T> String?.tryToParseJson(): T? {
    if(this == null)
        return null

    return try {
        // The anonymous TypeToken subclass keeps the full generic type, so nested types such as
        // lists parse correctly.
        val type = object: TypeToken<T>(){}.type
        return Gson().fromJson(this, type)
    }catch (t: Throwable){
        null
    }
}
