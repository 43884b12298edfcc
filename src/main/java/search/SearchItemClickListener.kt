/*
 * Handles a tap on a search row: it puts the chosen country's code into the owner's selected
 * TextView, then dismisses the dialog even when no country is found.
 */
package search

import adapters.SearchResultAdapter
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import app.country.Country

class SearchItemClickListener(val owner: SearchDialogFragment) :
    AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        var country: Country? = null

        val adapter: SearchResultAdapter? = owner.adapter

        adapter?.let {
            country = adapter.getCountry(position)

            if (country != null) {
                // The owner's selectedItem must be set and its view must be a TextView.
                val textView = owner.selectedItem!!.view as TextView
                textView.text = country?.code
            }
        }

        owner.dialog?.dismiss()
    }
}
