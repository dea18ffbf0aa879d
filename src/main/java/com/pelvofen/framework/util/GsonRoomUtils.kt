/*
 * Supplies a lazily created, shared Gson whose registered factory wraps the adapters it is asked
 * for, so that failures while reading or writing those types give null instead of an exception.
 * requireGson builds the instance on first use through double-checked locking. fromJson adds an
 * outer catch that prints the error and returns null. GsonTypeAdapterFactory delegates each type
 * to the adapter Gson would otherwise pick and guards both directions.
 */
package com.pelvofen.framework.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.lang.reflect.Type

/**
 * A universally compatible Gson instance that initializes lazily and ignores errors
 * when serializing or deserializing objects to avoid compatibility crashes.
 */
class GsonRoomUtils {

    /**
     * Provides structured access to the shared [Gson] instance and offers
     * error-tolerant deserialization helpers.
     */
    companion object {

        /**
         * Volatile so that the unlocked null check in ensureInitialized sees an instance fully
         * assigned by another thread.
         */
        @Volatile
        private var gson: Gson? = null

        val requireGson: Gson
            get() {
                ensureInitialized()
                // gson is non-null here because ensureInitialized returns only after gson has been
                // assigned.
                return gson!!
            }

        private fun ensureInitialized() {
            if (gson == null) {
                synchronized(GsonRoomUtils::class.java) {
                    if (gson == null) {
                        gson = GsonBuilder()
                            .registerTypeAdapterFactory(GsonTypeAdapterFactory())
                            .create()
                    }
                }
            }
        }

        /**
         * Any exception, such as malformed JSON or a mismatch the wrapped adapters do not absorb,
         * is printed and turned into null. A null json string also yields null from Gson.
         */
        fun <T> fromJson(json: String?, typeOfT: Type): T? {
            try {
                return requireGson.fromJson<T>(json, typeOfT)
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
            return null
        }
    }

    /**
     * A TypeAdapterFactory that wraps delegate adapters to swallow serialization
     * and deserialization errors.
     */
    class GsonTypeAdapterFactory : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>?): TypeAdapter<T> {
            // getDelegateAdapter skips this factory, so the wrapper delegates to the next matching
            // adapter instead of to itself.
            val delegate = gson.getDelegateAdapter(this, type)
            return object : TypeAdapter<T>() {
                @Throws(IOException::class)
                private fun skipValue(input: JsonReader) {
                    // Consumes tokens from the current position: arrays and objects are walked
                    // recursively, and a name is consumed together with the value after it.
                    if (input.hasNext()) {
                        val next = input.peek()
                        when (next) {
                            JsonToken.BEGIN_ARRAY -> {
                                input.beginArray()
                                while (input.hasNext()) skipValue(input)
                                input.endArray()
                            }

                            JsonToken.BEGIN_OBJECT -> {
                                input.beginObject()
                                while (input.hasNext()) skipValue(input)
                                input.endObject()
                            }

                            JsonToken.END_ARRAY -> input.endArray()
                            JsonToken.END_OBJECT -> input.endObject()
                            JsonToken.NAME -> {
                                input.nextName()
                                skipValue(input)
                            }

                            JsonToken.STRING -> input.nextString()
                            JsonToken.NUMBER -> input.nextString()
                            JsonToken.BOOLEAN -> input.nextBoolean()
                            JsonToken.NULL -> input.nextNull()
                            else -> {}
                        }
                    }
                }

                override fun write(out: JsonWriter, value: T?) {
                    val tree = try {
                        // If building the tree throws, JsonNull is written in place of the value,
                        // so the output still has a token at that position.
                        delegate.toJsonTree(value)
                    } catch (ignored: Throwable) {
                        JsonNull.INSTANCE
                    }
                    gson.getAdapter(JsonElement::class.java).write(out, tree)
                }

                override fun read(input: JsonReader): T? {
                    try {
                        // On any Throwable, skipValue consumes what is left at the reader's
                        // position and null is returned for this value.
                        return delegate.read(input)
                    } catch (ignored: Throwable) {
                        skipValue(input)
                    }
                    return null
                }
            }
        }
    }
}
