package com.pelvofen.pixcake.ui.export.progress

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * CreationExtras 工厂
 *
 * 作用：为 ViewModel 的创建提供 CreationExtras
 * 工作流程：优先使用 extrasProducer 的结果；否则取 owner 的默认 CreationExtras，
 * 若 owner 不是 HasDefaultViewModelProviderFactory 则返回 CreationExtras.Empty
 *
 * @param extrasProducer 可选的额外参数提供函数
 * @param ownerDelegate 提供 ViewModelStoreOwner 的 Lazy
 */
class ExportProgressFragmentExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A non-null result from extrasProducer wins, and then the owner Lazy is never resolved.
        extrasProducer?.invoke()?.let { return it }
        val owner = ownerDelegate.value
        // Owners without a default factory get CreationExtras.Empty, never null.
        return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
