// Stand-in for BRV's com.drake.brv.reflect.TypeList (BRV is not served here): a list that keeps
// its full generic type, so BindingAdapter.addType can tell List<A> from List<B>.
package com.drake.brv.reflect

import kotlin.reflect.KType

class TypeList<T>(val type: KType, list: List<T>) : ArrayList<T>(list)
