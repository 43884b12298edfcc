/*
 * Shows a searchable list inside an AlertDialog, building its rows from the serializable "items"
 * argument. Tapping a row is handled by SearchItemClickListener, which reads adapter and
 * selectedItem from this fragment and dismisses the dialog. selectedItem is saved under "item" and
 * restored when the dialog is recreated. onCreateView dereferences searchView, so it relies on
 * onCreateDialog having already run. The dialog is dismissed whenever the fragment pauses.
 */
package search

import adapters.SearchResultAdapter
import android.app.AlertDialog
import android.app.Dialog
import android.app.SearchManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ListView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.directchat.ViewHolderWrapper
import statussaver.statusdownloader.downloadstatus.savestatus.R
import java.util.ArrayList

class SearchDialogFragment : DialogFragment(), SearchView.OnQueryTextListener,
    SearchView.OnCloseListener {

    var items: ArrayList<*>? = null
    var adapter: SearchResultAdapter? = null
    var searchView: SearchView? = null
    /**
     * The click listener writes into this item's view and asserts it is non-null, so it must be
     * set before a row can be tapped.
     */
    @JvmField
    var selectedItem: ViewHolderWrapper? =
        null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflator = LayoutInflater.from(activity)

        // Restores the selection saved by onSaveInstanceState after recreation.
        if (savedInstanceState != null)
            selectedItem =
                savedInstanceState.getSerializable("item") as ViewHolderWrapper?

        val view = inflator.inflate(R.layout.searchable_list_dlg, null)

        // Get the SearchView and set the searchable configuration
        val searchManager =
            activity?.getSystemService(Context.SEARCH_SERVICE) as SearchManager

        searchView = view.findViewById(R.id.search)

        searchView?.setSearchableInfo(searchManager.getSearchableInfo(activity?.componentName))
        searchView?.setIconifiedByDefault(false)
        searchView?.setOnQueryTextListener(this)
        searchView?.setOnCloseListener(this)
        // Focus is cleared and the keyboard hidden so the dialog does not open with the soft input
        // showing.
        searchView?.clearFocus()
        val im =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        im.hideSoftInputFromWindow(searchView?.windowToken, 0)

        // A missing argument leaves items null, and the adapter is built with that null.
        items = arguments?.getSerializable("items") as ArrayList<*>?

        val listView = view.findViewById<ListView>(R.id.listItems)
        adapter = SearchResultAdapter(items)

        listView.adapter = adapter
        listView.isTextFilterEnabled = true
        // The listener keeps a reference to this fragment to reach its adapter, selectedItem and
        // dialog.
        listView.onItemClickListener = SearchItemClickListener(this)

        val builder = AlertDialog.Builder(activity)
        builder.setView(view)

        val dlg = builder.create()

        val window = dlg.window
        // The double-bang throws if the dialog has no window.
        window!!.setBackgroundDrawableResource(R.drawable.inset_dialog_bg);

        return dlg
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Throws if searchView is still null, that is, if onCreateDialog has not run.
        val searchViewLayout =
            searchView!!.findViewById<View>(R.id.search_plate)
        searchViewLayout.setBackgroundColor(Color.TRANSPARENT)

        searchView!!.queryHint = "Search"

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // Dismissing on pause means the dialog never survives the app going to the background.
        dismiss()
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            val alertDlg: AlertDialog = dialog as AlertDialog
            val btn = alertDlg.getButton(AlertDialog.BUTTON_POSITIVE)
            btn.setTextColor(ContextCompat.getColor(it, R.color.colorPrimary))
            if (it.currentFocus != null) {
                val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(it.currentFocus!!.windowToken, 0)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the selection before super so it is part of the saved state.
        outState.putSerializable("item", selectedItem)
        super.onSaveInstanceState(outState)
    }

    /**
     * Returning false leaves query handling to the SearchView's default behavior.
     */
    override fun onQueryTextSubmit(query: String?): Boolean = false

    override fun onQueryTextChange(newText: String?): Boolean = false

    override fun onClose(): Boolean = false
}
