/*
 * Backs one row in the camera list through observable fields bound to the layout. select and
 * deselect switch between the connected and disconnected icon and text colour. showConnectFailed
 * shows the failure look and switches the button to reconnect.
 */
package com.pelvofen.pixcake.ui.tether.wifi

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import com.ixribex.camerawirelesscontrol.cameradiscovery.CameraDiscovererInfo
import com.pelvofen.framework.base.single_select.BaseSingleItemViewModel
import com.pelvofen.framework.ext.getResourceColor
import com.pelvofen.framework.ext.getResourceDrawable
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.pixcake.R

class ItemTetherConnectViewModel(val cameraInfo: CameraDiscovererInfo) : BaseSingleItemViewModel() {

    val icon = ObservableField<Drawable>(getResourceDrawable(R.mipmap.icon_tether_wifi_disconnect))
    /**
     * A camera with no friendName shows an empty name rather than null.
     */
    val name = ObservableField(cameraInfo.friendName ?: "")
    val textColor = ObservableField(getResourceColor(R.color.color_8b8b8b))
    /**
     * Only showConnectFailed changes this text, so once it says reconnect it stays that way for
     * this instance; select and deselect never restore it.
     */
    val buttonText = ObservableField(getResourceString(R.string.tether_connect))
    val connected = ObservableField(false)

    override fun select() {
        super.select()
        connected.set(true)
        icon.set(getResourceDrawable(R.mipmap.icon_tether_wifi_connect))
        textColor.set(getResourceColor(R.color.white))
    }

    override fun deselect() {
        super.deselect()
        connected.set(false)
        icon.set(getResourceDrawable(R.mipmap.icon_tether_wifi_disconnect))
        textColor.set(getResourceColor(R.color.color_8b8b8b))
    }

    /**
     * Clears connected but does not call deselect, so the base class selection is left as it was.
     */
    fun showConnectFailed(){
        connected.set(false)
        icon.set(getResourceDrawable(R.mipmap.icon_tether_wifi_connect_fail))
        textColor.set(getResourceColor(R.color.white))
        buttonText.set(getResourceString(R.string.tether_reconnect))
    }
}
