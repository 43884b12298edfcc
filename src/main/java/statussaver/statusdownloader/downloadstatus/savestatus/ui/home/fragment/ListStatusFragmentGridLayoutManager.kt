package statussaver.statusdownloader.downloadstatus.savestatus.ui.home.fragment

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ListStatusFragmentGridLayoutManager(context: Context?) :
    GridLayoutManager(context, 3) {

    /**
     * Forcing the height here and returning true makes every child a square cell in a three-column
     * grid.
     */
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {

        // give each item of RecyclerView a height of a third of the width
        lp?.height = width / 3
        return true
    }
}
