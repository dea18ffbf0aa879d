/*
 * Shows a confirm dialog built from a ConfirmEntity and hands the same entity back to the caller.
 * create stores the entity and callbacks in fields, and showSafely checks the activity, sends the
 * entity's track event and adds the fragment. onCreateView shows only the views whose entity
 * fields are non-null and wires the buttons, which write results into the entity, invoke a
 * callback and dismiss. onStart sizes the window and blocks closing by outside touch or back
 * press. create must come before showing, since onCreate dismisses a dialog that has no entity.
 */
package com.pelvofen.common.dialog.confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import kotlin.Function1 as ItemCallback
import app.click.SafeClickListener
import app.confirm.ConfirmEntity
import app.log.logRaw
import app.media.JsonUtil
import app.prefs.EditCache
import action.ConfirmActionService
import com.therouter.TheRouter
import com.pelvofen.common.R
import com.pelvofen.common.databinding.DialogCommonConfirmBinding
import com.pelvofen.framework.ext.setVisible as visible

/**
 * FileName: CommonConfirmDialog
 * Description: 通用的确认弹框，统一使用这个CommonConfirmDialog组件
 */
class CommonConfirmDialog : DialogFragment() {

    /**
     * The entity is both the source of the view text and the result object: the button handlers
     * write isCheckBox and inputTxt into it before passing it to a callback.
     */
    private var entity: ConfirmEntity? = null

    private var cancelCallback: ItemCallback<in ConfirmEntity, Unit>? = null
    private var confirmCallback: ItemCallback<in ConfirmEntity, Unit>? = null

    companion object {

        /**
         * Both callbacks are optional; a null callback means that button only dismisses the
         * dialog.
         */
        fun create(
            entity: ConfirmEntity,
            cancelCallback: ItemCallback<in ConfirmEntity, Unit>? = null,
            confirmCallback: ItemCallback<in ConfirmEntity, Unit>? = null
        ): CommonConfirmDialog {

            val dialog = CommonConfirmDialog()

            // 该Bundle未设置到arguments上
            val bundle = Bundle().apply {
                putString("entity", JsonUtil.helper.toJson(entity))
            }

            dialog.setData(entity, cancelCallback, confirmCallback)

            return dialog
        }
    }

    private fun setData(
        entity: ConfirmEntity,
        cancelCallback: ItemCallback<in ConfirmEntity, Unit>? = null,
        confirmCallback: ItemCallback<in ConfirmEntity, Unit>? = null,
    ) {
        this.entity = entity
        this.cancelCallback = cancelCallback
        this.confirmCallback = confirmCallback
    }

    fun showSafely(activity: FragmentActivity?) {
        logRaw("activity 状态 存在 = ${activity == null} isFinishing =  ${activity?.isFinishing} ，isDestroyed = ${activity?.isDestroyed}")
        // Nothing is added when the host is null, finishing or destroyed.
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        val fragmentManager = activity.supportFragmentManager
        try {
            // The track event, when present, is sent before the transaction, so it is sent even if
            // the add then throws. If the service lookup returns null, the event is skipped.
            entity?.trackEvent?.apply {
                TheRouter.get(ConfirmActionService::class.java)?.trackEvent(this)
            }
            // commitAllowingStateLoss lets the add go ahead after the activity has saved its state
            // instead of throwing. Every instance uses the same tag.
            fragmentManager.beginTransaction().add(this, "CommonConfirmDialog").commitAllowingStateLoss()
            logRaw("activity 状态 存在 = false isFinishing =  ${activity.isFinishing} ，isDestroyed = ${activity.isDestroyed}")
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Entity and callbacks live only in fields and are never put into arguments. Retaining the
        // instance keeps them across configuration changes. A dialog recreated after the process
        // was killed has a null entity and would show no text or actions, so it closes itself.
        retainInstance = true
        if (entity == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding =
            DataBindingUtil.inflate<DialogCommonConfirmBinding>(inflater, R.layout.dialog_common_confirm, container, false)
        // The label lets the click listeners, whose own this is the listener, pass the entity
        // itself.
        entity?.apply confirmEntity@{
            // Each optional view is touched only when its field is non-null; otherwise it keeps
            // its layout default.
            title?.apply {
                binding.tvTitle.visible()
                binding.tvTitle.text = this
            }
            content?.apply {
                binding.tvContent.text = this
                binding.tvContent.visible()
            }

            // hint and inputTxt each show the input box and set the same clear action, so either
            // one alone enables input.
            hint?.apply {
                binding.inputBox.visible()
                binding.etInput.hint = this

                binding.ivClear.setOnClickListener {
                    binding.etInput.setText("")
                }
            }
            inputTxt?.apply {
                binding.inputBox.visible()
                binding.etInput.setText(this)

                binding.ivClear.setOnClickListener {
                    binding.etInput.setText("")
                }
            }
            checkBoxTxt?.apply {
                binding.cbCheck.text = this
                // isCheckBox gives only the initial checked state here; it is read back from the
                // view only on confirm.
                binding.cbCheck.isChecked = isCheckBox
                binding.cbCheck.visible()
            }

            // The cancel button and divider appear only with cancel text. Without it, confirm is
            // the only way to close the dialog.
            cancel?.apply {
                binding.tvCancel.visible()
                binding.div.visible()
                binding.tvCancel.text = this
                binding.tvCancel.setTextColor(cancelTxtColor)
                binding.tvCancel.setOnClickListener(object : SafeClickListener() {
                    override fun onSafeClick(v: View?) {
                        // Cancel resets isCheckBox to false and inputTxt to null, so the callback
                        // never sees typed text or a checked box.
                        isCheckBox = false
                        inputTxt = null
                        cancelCallback?.invoke(this@confirmEntity)
                        dismiss()
                    }
                })
            }

            // The confirm button is set up for every entity, with no null check on ensure.
            binding.tvConfirm.text = ensure
            binding.tvConfirm.setTextColor(ensureTxtColor)
            binding.tvConfirm.setOnClickListener(object : SafeClickListener() {
                override fun onSafeClick(v: View?) {
                    // Confirm copies the checkbox state and trimmed input (null when blank, so the
                    // callers' default name applies) into the entity before the callback reads it.
                    isCheckBox = binding.cbCheck.isChecked
                    inputTxt = binding.etInput.text.toString().trim().ifEmpty { null }
                    confirmCallback?.invoke(this@confirmEntity)
                    dismiss()
                }
            })
        }

        // This disables back-press dismissal at the fragment level; onStart repeats it on the
        // Dialog itself.
        isCancelable = false
        return binding.root
    }


    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT // 根据内容大小，高度自适应
            // A null background drops the window's default drawable, so only the layout's own
            // background is drawn.
            setBackgroundDrawable(null)
            attributes = params
        }
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)

        // onStart runs each time the dialog becomes visible again, so the home import items are
        // cleared every time, not just once.
        EditCache.setHomeImportItems(null)
    }

}
