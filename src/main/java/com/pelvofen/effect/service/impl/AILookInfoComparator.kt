/*
 * Orders AI look entries by ascending sort value; compareValues ranks null lowest.
 */
package com.pelvofen.effect.service.impl

import com.pelvofen.core.model.network.AILookInfoRes

class AILookInfoComparator : Comparator<AILookInfoRes> {
     override fun compare(o1: AILookInfoRes, o2: AILookInfoRes): Int {
        return compareValues(o1.sort, o2.sort)
    }
}
