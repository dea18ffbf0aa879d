/*
 * Shows a fixed list of accounts in a list view, one row per account with its id and display name,
 * built from the item_account layout.
 */
package com.pelvofen.debug

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class AccountAdapter(context: Context, private val accounts: List<Account>) : ArrayAdapter<Account>(context, R.layout.item_account) {
    /**
     * The count and items come from the constructor's list, not ArrayAdapter's own storage, so add
     * or remove calls on this adapter don't change the rows shown.
     */
    override fun getCount() = accounts.size
    override fun getItem(position: Int) = accounts[position]

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses the recycled row when one is given, or else inflates a new row without attaching
        // it to the parent; the !! calls below throw if the layout lacks either TextView.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_account, parent, false)
        val account = getItem(position)
        view.findViewById<TextView>(R.id.tv_account_id)!!.text = account.id
        view.findViewById<TextView>(R.id.tv_display_name)!!.text = account.displayName
        return view
    }
}
