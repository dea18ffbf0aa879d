package app.json

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class DynamicValueAdapter : TypeAdapter<DynamicValue>() {
    override fun read(reader: JsonReader): DynamicValue {
        return when (reader.peek()) {
            JsonToken.BOOLEAN -> DynamicValue(reader.nextBoolean())
            // nextInt throws on numbers that are not whole ints, such as 1.5.
            JsonToken.NUMBER -> DynamicValue(reader.nextInt())
            JsonToken.STRING -> DynamicValue(reader.nextString())
            else -> {
                // Skipping consumes null, arrays and objects, so the reader stays in step for the
                // next value.
                reader.skipValue()
                DynamicValue(null)
            }
        }
    }

    override fun write(writer: JsonWriter, value: DynamicValue?) {
        when (val v = value?.getValue()) {
            is Boolean -> writer.value(v)
            is Int -> writer.value(v as Number)
            is String -> writer.value(v)
            else -> writer.nullValue()
        }
    }
}
