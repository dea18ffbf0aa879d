package page

/** A screen's name for tracking and the data-binding variable id its layout binds its model to. */
interface PageInfo {
    val pageName: String

    fun getBindingVariable(): Int
}

/**
 * [PageInfo] with a fixed [pageName]; [bindingVariable] is the BR id of the layout's model
 * variable (0 when the page binds none).
 */
open class PageInfoImpl(
    override val pageName: String,
    private val bindingVariable: Int = 0,
) : PageInfo {
    override fun getBindingVariable(): Int = bindingVariable
}
