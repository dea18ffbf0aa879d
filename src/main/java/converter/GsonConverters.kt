package converter

/** Retrofit's Gson converter (`GsonConverters.create(gson)`). */
typealias GsonConverters = retrofit2.converter.gson.GsonConverterFactory
