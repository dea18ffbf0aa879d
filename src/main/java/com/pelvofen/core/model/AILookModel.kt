/*
 * Gson-mapped AI sample choice: an id whose presence enables the effect, plus a strength amount.
 */
package com.pelvofen.core.model

import com.google.gson.annotations.SerializedName

/**
 * AI 样本使用对象
 */
data class AILookModel (
        @SerializedName("Id") val id: Long? = null,
        @SerializedName("Amount") var amount: Float = DEFAULT_AMOUNT
){
    fun getHasAIEffect(): Boolean {
        return id != null && id > -1
    }
    fun getNormalizationAmount(): Float {
        // Divides by 200, so the default 100 gives 0.5.
        return amount / 200
    }

    fun deepCopy(): AILookModel{
        return AILookModel(id, amount)
    }
    companion object {
        const val DEFAULT_AMOUNT = 100F
    }
}
