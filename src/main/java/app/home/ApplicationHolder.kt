package app.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import status.StatusLoader
import statussaver.statusdownloader.downloadstatus.savestatus.StatusSaverApp
import statussaver.statusdownloader.downloadstatus.savestatus.model.Status

/**
 * The view model of a status page: lists its folder through the repository off the main thread
 * and publishes what it found.
 */
class ApplicationHolder(@JvmField val application: Application) : AndroidViewModel(application) {
    /** The statuses of the folder last loaded, newest first. */
    @JvmField
    val statuses = MutableLiveData<List<Status>>()

    /** A folder for the Saved page to load; nothing in this version asks for one. */
    @JvmField
    val images: LiveData<String>? = null

    /** How many statuses the Saved page holds, after each of its loads. */
    @JvmField
    val helpStatuses = MutableLiveData<Int>()

    private val empty = MutableLiveData<Boolean>()

    /** Whether the folder last loaded has no statuses. */
    fun getCountLiveData(): LiveData<Boolean> = empty

    fun getStatusLoader(): StatusLoader? = (application as? StatusSaverApp)?.getDataRepo()

    fun load(path: String, isGallery: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val list = getStatusLoader()?.loadStatuses(path).orEmpty().filterIsInstance<Status>()
            statuses.postValue(list)
            if (isGallery) helpStatuses.postValue(list.size)
            empty.postValue(list.isEmpty())
        }
    }
}
