package com.pelvofen.pixcake.ui.web

/**
 * Names of the messages exchanged with the page over the JS bridge. [value] is the name as it
 * travels in the message's "name" field.
 */
enum class WebViewMessageName(val value: String) {
    /** Page → app: sets the title bar text (`title`). */
    Title("title"),

    /** Page → app: shows or hides the navigation bar (`show`). */
    NavBar("navBar"),

    /** Page → app: shows or hides the share button (`show`). */
    ShareButton("shareButton"),

    /**
     * Page → app: share this content (opens the share sheet, or answers a [ShareInfo] request);
     * app → page: the share was handed to the chosen platform.
     */
    Share("share"),

    /** App → page: asks for the content to share on the platform named in `platform`. */
    ShareInfo("shareInfo"),

    /** Page → app: asks for the device location; the answer carries the location map. */
    Location("location"),

    /** Page → app: closes the page. */
    Close("close");

    companion object {
        fun of(value: String?): WebViewMessageName? = entries.firstOrNull { it.value == value }
    }
}
