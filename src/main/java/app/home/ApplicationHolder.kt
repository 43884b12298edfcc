package app.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.bradetro.line.adsmanager.AdLoadState
import java.io.File
import status.StatusLoader
import statussaver.statusdownloader.downloadstatus.savestatus.ui.home.PageInfoModel
import statussaver.statusdownloader.downloadstatus.savestatus.utils.analytics
import statussaver.statusdownloader.downloadstatus.savestatus.utils.isScopedStorage
import app.settings.BillingManager
import app.settings.BillingState
import statussaver.statusdownloader.downloadstatus.savestatus.StatusSaverApp
import statussaver.statusdownloader.downloadstatus.savestatus.model.Status

/**
 * The view model of a status page, which lists its folder through the repository off the main
 * thread and publishes what it found, and of the home screen, which gets its pages here.
 */
class ApplicationHolder(@JvmField val application: Application) : AndroidViewModel(application) {
    /** The statuses of the folder last loaded, newest first. */
    @JvmField
    val statuses = MutableLiveData<List<Status>>()

    /** A folder for the Saved page to load; nothing sets one. */
    @JvmField
    val galleryPath: LiveData<String>? = null

    /** How many statuses the Saved page holds, after each of its loads. */
    @JvmField
    val galleryCount = MutableLiveData<Int>()

    /**
     * No value until the first load finishes, so observers see nothing before then.
     */
    private val empty = MutableLiveData<Boolean>()

    /** Whether the folder last loaded has no statuses. */
    fun getEmptyLiveData(): LiveData<Boolean> = empty

    fun getStatusLoader(): StatusLoader? = (application as? StatusSaverApp)?.getDataRepo()

    /** The app-open ad's state; nothing sets it. */
    val primaryAdState = MutableLiveData<AdLoadState?>()

    /** Whether the back-media interstitial loaded, and the last file saved: not tracked here. */
    val secondaryAd: LiveData<Boolean>? = null
    val lastSaved: LiveData<String>? = null

    /** The app's billing, for the Settings page's remove-ads purchase. */
    val state by lazy { MutableLiveData(BillingState(BillingManager(application))) }

    /**
     * The pages of the home screen in registry order: Saved, Settings and the default WhatsApp page
     * always, every other source when its status folder exists (or, on scoped storage, resolves in
     * the granted tree). The titles of the source pages found are logged.
     */
    fun getListOfAllPages(): ArrayList<PageInfoModel> {
        val pages = PageRegistry.pages.filterIsInstance<PageInfoModel>().filterTo(ArrayList()) { page ->
            val path = page.getPathUpdated(application)
            // A null path becomes the literal "null", which normally names no file. On scoped
            // storage any non-null path keeps the page, whether or not File finds it.
            page.isGallery || page.isSettings || page.isDefault || File(path ?: "null").exists() || (path != null && isScopedStorage())
        }
        // The default page counts as a source here; only Saved and Settings are left out of the
        // log.
        val sources = pages.filter { !it.isGallery && !it.isSettings }.map { application.getString(it.title) }
        application.analytics("all_whatsapps", sources.toString())
        return pages
    }

    /**
     * Each call starts its own job on the IO dispatcher, so two overlapping loads may post in
     * either order and the last one to finish wins.
     */
    fun load(path: String, isGallery: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null loader or a null result gives an empty list, so the page shows as empty
            // instead of the load failing; filterIsInstance also drops nulls.
            val list = getStatusLoader()?.loadStatuses(path).orEmpty().filterIsInstance<Status>()
            // postValue is needed here because this runs off the main thread, where setValue
            // throws.
            statuses.postValue(list)
            // Only gallery loads update the count, so it keeps the Saved page's value while other
            // pages load.
            if (isGallery) galleryCount.postValue(list.size)
            empty.postValue(list.isEmpty())
        }
    }
}
