package com.pelvofen.pixcake.ui.edit.colormatch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvofen.core.model.network.colormatch.ColorMatchGroupData
import com.pelvofen.core.model.network.colormatch.ColorMatchGroupType
import com.pelvofen.core.network.PXApi
import com.pelvofen.core.network.service.ColorMatchApiService
import com.pelvofen.core.network.service.ConfigApiService
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class ColorMatchViewModel : ViewModel() {

    /**
     * The three requests run at once. If any of them fails, coroutineScope cancels the rest and
     * rethrows, so nothing is attached or updated.
     */
    private suspend fun loadDataFromServer(isOfficial: Boolean) = coroutineScope {
        // launch several async-s
        val deferred1 = async {
            AIColorMatchUtils.getInstance().loadGroupFromServer(isOfficial)
        }
        // Sample groups are fetched only for official data. Otherwise the await below falls back
        // to an empty list.
        val deferred2 = if (isOfficial) {
            async {
                AIColorMatchUtils.getInstance().loadSampleGroupFromServer(true)
            }
        } else null
        val deferred3 = async {
            AIColorMatchUtils.getInstance().loadSampleFromServer(isOfficial)
        }

        // A mutable copy, because the attach and build steps change this list.
        val groupList = deferred1.await().toMutableList()
        val sampleGroupList = deferred2?.await() ?: listOf()
        val sampleList = deferred3.await()

        if (isOfficial) {
            attachSamplesOf(groupList, sampleGroupList, sampleList)
        } else {
            buildGroupsOf(groupList, sampleList)
            // Sorting runs after buildGroupsOf, so the groups it builds are ordered too.
            sortGroupsOf(groupList)
        }

        updateRvItemDataOf(isOfficial, groupList)
    }

    private val mOnDataNeedRefreshListener = object : OnDataNeedRefreshListener {
        override fun onDataNeedRefresh(isOfficial: Boolean) {
            // Tied to viewModelScope, so the load is cancelled when the ViewModel is cleared.
            viewModelScope.launch {
                loadDataFromServer(isOfficial)
            }
        }
    }

    class GroupTypeComparator : Comparator<ColorMatchGroupData> {
        override fun compare(o1: ColorMatchGroupData, o2: ColorMatchGroupData): Int {
            // A null groupType ranks as NORMAL, and groups sort by ascending enum ordinal.
            return compareValues(
                (o1.groupType ?: ColorMatchGroupType.NORMAL).ordinal,
                (o2.groupType ?: ColorMatchGroupType.NORMAL).ordinal
            )
        }
    }

    class SortComparator(val comparator: Comparator<ColorMatchGroupData>) : Comparator<ColorMatchGroupData> {
        override fun compare(o1: ColorMatchGroupData, o2: ColorMatchGroupData): Int {
            val comparison = comparator.compare(o1, o2)
            if (comparison == 0) {
                // Arguments are swapped, so groups with equal type order by descending sort,
                // higher sort first.
                return compareValues(o2.sort, o1.sort)
            }
            return comparison
        }
    }

    class UpdatedAtComparator(val comparator: Comparator<ColorMatchGroupData>) : Comparator<ColorMatchGroupData> {
        override fun compare(o1: ColorMatchGroupData, o2: ColorMatchGroupData): Int {
            val comparison = comparator.compare(o1, o2)
            if (comparison == 0) {
                // Newest updatedAt comes first when the wrapped comparator ties.
                return compareValues(o2.updatedAt.parseInstant(), o1.updatedAt.parseInstant())
            }
            return comparison
        }
    }

    class CreatedAtComparator(val comparator: Comparator<ColorMatchGroupData>) : Comparator<ColorMatchGroupData> {
        override fun compare(o1: ColorMatchGroupData, o2: ColorMatchGroupData): Int {
            val comparison = comparator.compare(o1, o2)
            if (comparison == 0) {
                return compareValues(o2.createdAt.parseInstant(), o1.createdAt.parseInstant())
            }
            return comparison
        }
    }

    object ColorMatchApiServiceFactory : () -> ColorMatchApiService {
        override fun invoke(): ColorMatchApiService {
            return PXApi.create(ColorMatchApiService::class.java)
        }
    }

    class ColorMatchApiDelegate : ReadOnlyProperty<Any, ColorMatchApiService> {
        /**
         * The default lazy is synchronized, so each delegate creates its service once, on first
         * read.
         */
        private val apiLazy = lazy(
            ColorMatchApiServiceFactory
        )

        private val apiService: ColorMatchApiService
            get() = apiLazy.value

        override fun getValue(thisRef: Any, property: KProperty<*>): ColorMatchApiService = apiService
    }

    object ConfigApiServiceFactory : () -> ConfigApiService {
        override fun invoke(): ConfigApiService {
            return PXApi.create(ConfigApiService::class.java)
        }
    }

    class ConfigApiDelegate : ReadOnlyProperty<Any, ConfigApiService> {
        private val configApiLazy = lazy(
            ConfigApiServiceFactory
        )

        private val configService: ConfigApiService
            get() = configApiLazy.value

        override fun getValue(thisRef: Any, property: KProperty<*>): ConfigApiService = configService
    }

}
