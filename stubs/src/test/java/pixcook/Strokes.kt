/*
 * Part of the stand-in for the PixCook renderer's brushes (liquify, inpainting): the strokes a
 * brush keeps, each a named step of its points in image coordinates.
 */
package pixcook

import com.pelvofen.core.model.jni.TSPoint2f

internal class Strokes(private val prefix: String) {
    /** Strokes kept as the starting point: no longer steps that can be popped. */
    private val base = LinkedHashMap<String, List<TSPoint2f>>()
    private val steps = LinkedHashMap<String, List<TSPoint2f>>()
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
        steps[name] = stroke
        return name
    }

    fun pop(name: String?): Boolean = (if (name.isNullOrEmpty()) steps.keys.lastOrNull() else name)?.let { steps.remove(it) } != null

    fun any(): Boolean = base.isNotEmpty() || steps.isNotEmpty()

    fun data(): ByteArray? = if (!any()) null else (base + steps).entries.joinToString("\n") { (name, points) ->
        name + ":" + points.joinToString(" ") { "${it.x},${it.y}" }
    }.toByteArray()

    /** The kept strokes become the starting point; none can be popped any more. */
    fun resetSteps() {
        base.putAll(steps)
        steps.clear()
        current = null
    }

    fun clear() {
        base.clear()
        steps.clear()
        current = null
    }
}
