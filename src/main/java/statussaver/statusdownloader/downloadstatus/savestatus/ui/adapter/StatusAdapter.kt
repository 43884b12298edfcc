/*
 * Feeds a RecyclerView grid from one mixed list. Status entries become status tiles, and every
 * other entry becomes a native-ad row. insertAd keeps an ad at index 0. When an ad row is bound
 * with no ad, it posts a callback that removes its own non-Status slot.
 */
package statussaver.statusdownloader.downloadstatus.savestatus.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradetro.line.adsmanager.NativeAdPair
import statussaver.statusdownloader.downloadstatus.savestatus.R
import statussaver.statusdownloader.downloadstatus.savestatus.model.Status
import statussaver.statusdownloader.downloadstatus.savestatus.ui.home.fragment.LiveStatusItemHolder

class StatusAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var items = arrayListOf<Any>()
    @JvmField
    var clickListener: ((Status) -> Unit)? = null
    /**
     * The ad holder calls this through a posted callback, and only a null ad leads to removal.
     */
    private val adListener: (NativeAdPair?, Int) -> Unit = { ad, position -> if (ad == null) removeSlot(position) }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Type 1 marks a Status tile and type 2 anything else, and onCreateViewHolder builds a
        // tile for any type other than 2.
        return if (items[position] is Status) 1 else 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LiveStatusItemHolder){
            val status = items[position] as Status
            holder.bindData(status, position, items.size, clickListener)
        }else if (holder is StatusAdapter.NativeAdViewHolder){
            holder.bindData(items[position] as? NativeAdPair, position, items.size, adListener)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 2) {
            val view: View = inflater.inflate(R.layout.v_ad_framelayout, parent, false)
            StatusAdapter.NativeAdViewHolder(view)
        }else {
            val view = inflater.inflate(R.layout.li_status_item, parent, false)
            val params = view.layoutParams as GridLayoutManager.LayoutParams
            // Each tile is a third of the parent's measured width tall, so a parent 1080 px wide
            // gives tiles 360 px high.
            params.height = (parent.measuredWidth / 3)
            view.layoutParams = params
            LiveStatusItemHolder(view)
        }
    }

    fun insertAd(nativeAd: NativeAdPair){
        // Only the first item is checked. An ad there is replaced in place, and otherwise the new
        // ad is prepended.
        val currentAdItem = (items.firstOrNull() as? NativeAdPair)
        if (currentAdItem != null) {
            items[0] = nativeAd
        }else{
            items.add(0, nativeAd)
        }
        notifyDataSetChanged()
    }

    private fun removeSlot(position: Int) {
        // Because the removal is posted, the position may have shifted by the time it runs, so the
        // bounds and type are checked again.
        if (position < items.size && items[position] !is Status) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /** The native-ad row: an ad in a frame, or a slot the adapter drops when it has no ad. */
    class NativeAdViewHolder(view: View) : BindableViewHolder<NativeAdPair?>(view) {
        fun bindData(ad: NativeAdPair?, position: Int, size: Int, listener: (NativeAdPair?, Int) -> Unit) {
            super.bindData(ad, position, size, null)
            // Posting the callback defers the removal until after the current bind, instead of
            // changing the adapter while it is binding.
            if (ad == null) itemView.post { listener(null, position) }
        }
    }
}
