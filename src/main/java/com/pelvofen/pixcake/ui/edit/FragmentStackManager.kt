/*
 * Keeps its own stack of ShowRequestEntity over a FragmentManager, hiding or removing the top
 * fragment and showing the one beneath within one committed transaction. Each public change first
 * passes canPerformTransaction, sets transactionInProgress, builds a transaction with animations
 * chosen by AnimationStyle, and commits it synchronously through commitTransaction, which clears
 * the flag. The fragments involved are flagged isTransitioning only for the duration of the
 * commit. The stack's head is the visible top; peekTop and getStackSize read it without changing
 * anything.
 */
package com.pelvofen.pixcake.ui.edit

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.pelvofen.pixcake.ui.ShowRequestEntity
import io.sentry.android.core.SentryLogcatAdapter
import java.util.ArrayDeque
import java.util.Deque

class FragmentStackManager(
    private val fragmentManager: FragmentManager,
    @IdRes private val containerId: Int
) {

    // 维护我们自己的 Fragment 栈
    private val stack: Deque<ShowRequestEntity> = ArrayDeque()

    /**
     * Enter and exit animations for showing; NONE leaves the transaction's defaults untouched.
     */
    private fun applyShowAnimation(
        transaction: FragmentTransaction,
        animationStyle: AnimationStyle
    ) {
        when (animationStyle) {
            AnimationStyle.FADE -> {
                transaction.setCustomAnimations(
                    TransitionAnimRes.fadeIn,
                    TransitionAnimRes.fadeOut
                )
            }
            AnimationStyle.SLIDE_VERTICAL -> {
                transaction.setCustomAnimations(
                    TransitionAnimRes.slideInBottom,
                    TransitionAnimRes.fadeOut
                )
            }
            AnimationStyle.SLIDE_HORIZONTAL -> {
                transaction.setCustomAnimations(
                    TransitionAnimRes.slideInRight,
                    TransitionAnimRes.slideOutRight
                )
            }
            AnimationStyle.PRESET -> {
                transaction.setCustomAnimations(
                    TransitionAnimRes.slideInBottomPreset,
                    TransitionAnimRes.slideOutBottomPreset
                )
            }
            AnimationStyle.NONE -> {

            }
        }
    }

    /**
     * Pop animations differ from show ones only for SLIDE_VERTICAL, which fades the revealed
     * fragment in and slides the leaving one out to the bottom.
     */
    private fun applyPopAnimation(
        transaction: FragmentTransaction,
        animationStyle: AnimationStyle
    ) {
        when (animationStyle) {
            AnimationStyle.FADE -> {
                transaction.setCustomAnimations(
                    TransitionAnimRes.fadeIn,
                    TransitionAnimRes.fadeOut
                )
            }
            AnimationStyle.SLIDE_VERTICAL -> {
                transaction.setCustomAnimations(
                    TransitionAnimRes.fadeIn,
                    TransitionAnimRes.slideOutBottom,
                )
            }
            AnimationStyle.SLIDE_HORIZONTAL -> {
                transaction.setCustomAnimations(
                    TransitionAnimRes.slideInRight,
                    TransitionAnimRes.slideOutRight
                )
            }
            AnimationStyle.PRESET -> {
                transaction.setCustomAnimations(
                    TransitionAnimRes.slideInBottomPreset,
                    TransitionAnimRes.slideOutBottomPreset
                )
            }
            AnimationStyle.NONE -> {

            }
        }
    }

    /**
     * commitNow runs the transaction before returning, so the isTransitioning flags set around
     * this call bracket the whole change, and the next call sees the flag already cleared.
     */
    private fun commitTransaction(transition: FragmentTransaction) {
        transition.commitNow()
        transactionInProgress = false
    }

    /**
     * 在这里统一放本类方法执行前要做的一些判断
     * 如果返回false，本次操作直接拒绝执行
     */
    private fun canPerformTransaction(): Boolean {
        // A set flag means a transaction between begin and commit has not finished; the new
        // request is dropped, not queued.
        if (transactionInProgress) {
            SentryLogcatAdapter.w(
                TAG,
                "Transaction rejected: Another transaction is in progress."
            )
            return false
        }
        // commitNow throws once state is saved, so the request is refused before a transaction
        // starts.
        if (fragmentManager.isDestroyed || fragmentManager.isStateSaved) {
            SentryLogcatAdapter.w(
                TAG,
                "Transaction rejected: Manager state is not safe."
            )
            return false
        }
        return true
    }

    /**
     * Hides the top fragment and shows the next; returns true only when a fragment beneath remains
     * shown, and false when the stack was empty, the popped fragment was no longer added, or it
     * was the last one.
     */
    fun popFragment(animation: AnimationStyle = AnimationStyle.FADE): Boolean {
        if (!canPerformTransaction()) return false
        if (stack.isEmpty()) return false

        transactionInProgress = true
        val transaction = fragmentManager.beginTransaction()

        applyPopAnimation(transaction, animation)

        // The entry is popped before the added check, so a detached fragment still leaves the
        // stack.
        val removing = stack.pop()
        if (!removing.fragment.isAdded || removing.fragment.isRemoving) {
            transactionInProgress = false
            return false
        }

        transaction.hide(removing.fragment)

        if (stack.isEmpty()) {
            removing.fragment.isTransitioning = true
            commitTransaction(transaction)
            removing.fragment.isTransitioning = false
            return false
        } else {
            val previousShowRequest = stack.peek()!!
            transaction.show(previousShowRequest.fragment)

            removing.fragment.isTransitioning = true
            previousShowRequest.fragment.isTransitioning = true
            commitTransaction(transaction)
            removing.fragment.isTransitioning = false
            previousShowRequest.fragment.isTransitioning = false
            return true
        }
    }

    /**
     * Same flow as popFragment, but the leaving fragment is removed from the manager rather than
     * hidden, so a later showFragment must add it again.
     */
    fun removeFragment(animation: AnimationStyle = AnimationStyle.FADE): Boolean {
        if (!canPerformTransaction()) return false
        if (stack.isEmpty()) return false

        transactionInProgress = true
        val transaction = fragmentManager.beginTransaction()
        applyPopAnimation(transaction, animation)

        val removing = stack.pop()
        if (!removing.fragment.isAdded || removing.fragment.isRemoving) {
            transactionInProgress = false
            return false
        }

        transaction.remove(removing.fragment)

        if (stack.isEmpty()) {
            removing.fragment.isTransitioning = true
            commitTransaction(transaction)
            removing.fragment.isTransitioning = false
            return false
        } else {
            val previousShowRequest = stack.peek()!!
            transaction.show(previousShowRequest.fragment)

            removing.fragment.isTransitioning = true
            previousShowRequest.fragment.isTransitioning = true
            commitTransaction(transaction)
            removing.fragment.isTransitioning = false
            previousShowRequest.fragment.isTransitioning = false
            return true
        }
    }

    /**
     * Brings a request to the top: hides the current top if it differs, adds the fragment under
     * its class name or shows it again, then reorders the stack.
     */
    fun showFragment(showRequest: ShowRequestEntity) {
        if (!canPerformTransaction()) return

        transactionInProgress = true
        val transaction = fragmentManager.beginTransaction()
        applyShowAnimation(transaction, showRequest.animation)

        val top = stack.peek()
        if (top != null && top.fragment != showRequest.fragment) {
            transaction.hide(top.fragment)
        }

        if (!showRequest.fragment.isAdded) {
            transaction.add(
                this.containerId,
                showRequest.fragment,
                showRequest.fragment.javaClass.name
            )
        } else {
            transaction.show(showRequest.fragment)
        }

        // Removing first keeps a request in the stack at most once: with stack [B, A] and A shown
        // again, B is hidden and the stack becomes [A, B].
        stack.remove(showRequest)
        stack.push(showRequest)

        showRequest.fragment.isTransitioning = true
        commitTransaction(transaction)
        showRequest.fragment.isTransitioning = false
    }

    fun peekTop(): ShowRequestEntity? = stack.peek()

    fun getStackSize(): Int = stack.size

    private companion object {
        const val TAG = "FragmentStackManager"
    }

    /**
     * Volatile, so a write from one thread is seen by the guard in another.
     */
    @Volatile
    private var transactionInProgress = false
}
