/*
 * Shows the country list in a plain list as one text row per country, reading rows on demand from
 * the list passed in. A null list behaves as empty, and an item that is not a Country gets a row
 * with no text.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.country.Country

/** The country picker's list: one row per country, its name and dial code. */
class SearchResultAdapter(private val items: ArrayList<*>?) : BaseAdapter() {
    override fun getCount() = items?.size ?: 0

    override fun getItem(position: Int): Any? = items?.get(position)

    override fun getItemId(position: Int) = position.toLong()

    fun getCountry(position: Int) = getItem(position) as? Country

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView
            ?: LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        (view as TextView).text = getCountry(position)?.let { "${it.name} (${it.code})" }
        return view
    }
}
