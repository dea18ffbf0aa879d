/*
 * Part of the stand-in for the PixCook renderer's brushes (liquify, inpainting): the strokes a
 * brush keeps, each a named step of its points in image coordinates, and where the user stands
 * among them: undo and redo move that position (the strokes past it are undone, and come back on a
 * later move), a new stroke drops the undone ones, and the effect holds the strokes up to it.
 */
package pixcook

import com.pelvofen.core.model.jni.TSPoint2f

internal class Strokes(private val prefix: String) {
    /** The strokes the tool started with: no steps, so undo doesn't go past them. */
    private val base = LinkedHashMap<String, List<TSPoint2f>>()
    private val steps = LinkedHashMap<String, List<TSPoint2f>>()
    /** How many of [steps] are in effect; the rest are undone. */
    private var position = 0
    private var current: MutableList<TSPoint2f>? = null
    private var count = 0

    fun begin(point: TSPoint2f) {
        current = mutableListOf(point)
    }

    fun move(point: TSPoint2f) {
        current?.add(point)
    }

    /** The new step's name, or "" when no stroke was begun. */
    fun end(point: TSPoint2f): String {
        val stroke = current ?: return ""
        stroke.add(point)
        current = null
        val name = "$prefix-${++count}"
        steps.keys.drop(position).forEach { steps.remove(it) }
        steps[name] = stroke
        position = steps.size
        return name
    }

    /** Goes to the state after step [name]: the strokes up to it are in effect. False for a step it doesn't keep. */
    fun pop(name: String?): Boolean {
        val at = steps.keys.indexOf(name) + 1
        if (at == 0) return false
        position = at
        return true
    }

    fun any(): Boolean = base.isNotEmpty() || position > 0

    fun data(): ByteArray? = if (!any()) null else (base + steps.entries.take(position).associate { it.toPair() }).entries
        .joinToString("\n") { (name, points) -> name + ":" + points.joinToString(" ") { "${it.x},${it.y}" } }.toByteArray()

    /** A new tool: the strokes in effect become its starting point, and no step is kept. */
    fun start() {
        steps.entries.take(position).forEach { base[it.key] = it.value }
        steps.clear()
        position = 0
        current = null
    }

    /** Back to the start: every step undone (a later pop brings them back). */
    fun resetSteps() {
        position = 0
        current = null
    }

    fun clear() {
        base.clear()
        steps.clear()
        position = 0
        current = null
    }
}
