/*
 * Hosts the home screen, a view pager whose page list is fetched from the ApplicationHolder view
 * model on an IO coroutine and then bound to the adapter and tab strip on the main thread.
 * onCreate also shows an already loaded primary ad, installs a process-wide crash handler, counts
 * app opens, preloads a secondary ad, and starts a file migration on scoped-storage devices that
 * still report legacy external storage. The options menu adds a notification item only on API 33
 * and later when notifications are off, and both result callbacks call invalidateOptionsMenu so
 * that item is re-decided. onResume reloads statuses in every StatusFragment page, and onStop
 * restarts NotifyMediaService if it is running.
 */
package statussaver.statusdownloader.downloadstatus.savestatus.ui.home

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.preference.PreferenceManager
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.view.forEach
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.bradetro.line.adsmanager.ADUnitPlacements
import com.bradetro.line.adsmanager.aoa.base.AOAListener
import com.bradetro.line.adsmanager.loadInterAd
import ads.StatusAdCallback
import app.directchat.CrashReportingHandler
import app.directchat.DirectChatDialog
import app.home.PageChangeListener
import compat.PermissionHelper
import gallery.StatusFragment
import app.home.ApplicationHolder
import home.migrateFiles
import notification.NotificationRequester
import permission.checkNotificationPermission
import status.LoadState
import statussaver.statusdownloader.downloadstatus.savestatus.R
import statussaver.statusdownloader.downloadstatus.savestatus.databinding.AcHomeBinding
import statussaver.statusdownloader.downloadstatus.savestatus.services.NotifyMediaService
import statussaver.statusdownloader.downloadstatus.savestatus.ui.adapter.HomePagerAdapter
import statussaver.statusdownloader.downloadstatus.savestatus.utils.NewCrashReporter
import statussaver.statusdownloader.downloadstatus.savestatus.utils.PrefsManager
import statussaver.statusdownloader.downloadstatus.savestatus.utils.analytics
import statussaver.statusdownloader.downloadstatus.savestatus.utils.hasPermissions
import statussaver.statusdownloader.downloadstatus.savestatus.utils.isScopedStorage
import statussaver.statusdownloader.downloadstatus.savestatus.utils.isServiceRunning
import statussaver.statusdownloader.downloadstatus.savestatus.utils.logD
import statussaver.statusdownloader.downloadstatus.savestatus.utils.openGbWa
import statussaver.statusdownloader.downloadstatus.savestatus.utils.openWaBusiness
import statussaver.statusdownloader.downloadstatus.savestatus.utils.openWhatsApp
import statussaver.statusdownloader.downloadstatus.savestatus.utils.setupToolbar
import statussaver.statusdownloader.downloadstatus.savestatus.utils.showHelpDialog
import storage.getGalleryPath
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeActivity : AppCompatActivity(), AOAListener {
    private lateinit var binding: AcHomeBinding

    private val viewModel: ApplicationHolder by viewModels()
    /**
     * Built during construction, before onCreate, so it starts with no pages; the coroutine in
     * onCreate supplies them later through setPages.
     */
    private val pagerAdapter = HomePagerAdapter(supportFragmentManager, this)

    /** The home screen's view model, for its pages (the property's own getter is private). */
    @JvmName("homeViewModel")
    fun getViewModel() = viewModel

    /**
     * Switches the pager to [position], falling back to the first page when that fails.
     */
    fun selectPage(position: Int) {
        // Any exception from setting currentItem leads to a retry with INITIAL_PAGE through this
        // same method.
        runCatching {
            binding.vpSmart.currentItem = position
        }.onFailure {
            selectPage(INITIAL_PAGE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        data.toString().logD()
        // Refreshing the menu first makes onCreateOptionsMenu re-check whether the notification
        // item should still be shown.
        invalidateOptionsMenu()
        when (requestCode) {
            // For request code 1012, NotificationRequester.request runs only when PermissionHelper
            // reports notifications enabled; every other code does nothing more.
            1012 -> {
                if (PermissionHelper(this).isEnabled()) {
                    NotificationRequester.request(this)
                }
            }

            else -> {

            }
        }
    }

    override fun onBackPressed() {

        // Back on any page except the first returns to page 0 instead of leaving the activity; the
        // analytics event is logged in both cases.
        if (binding.vpSmart.currentItem != INITIAL_PAGE) {
            selectPage(INITIAL_PAGE)
        } else super.onBackPressed()
        analytics("onback_main", "back pressed page ")

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The loader may be null; both uses below go through let, so a null loader skips the ad
        // show here and the secondary ad preload later.
        val data = viewModel.getStatusLoader()

        data?.let { loader ->
            loader.primaryAd?.let {
                it.isLoaded.logD()
                if (it.isLoaded) {
                    // loadState is set to SHOWING before showAd is called, and only when the
                    // primary ad is already loaded.
                    loader.loadState.value = LoadState.SHOWING
                    it.showAd(this)
                }
            }
        }
        Thread.getDefaultUncaughtExceptionHandler()
        // The previous default handler is read but not kept, so CrashReportingHandler replaces it for
        // the whole process.
        Thread.setDefaultUncaughtExceptionHandler(CrashReportingHandler(this))
        binding = AcHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(this, binding.toolbar, false)
        binding.vpSmart.addOnPageChangeListener(PageChangeListener(this))
        // The page list is read on IO. Then the adapter, ViewPager and tab strip are wired on
        // Main, because views may only be touched on the main thread. Until then the pager has no
        // adapter.
        lifecycleScope.launch(Dispatchers.IO) {
            val pages = viewModel.getListOfAllPages()
            withContext(Dispatchers.Main) {
                pagerAdapter.setPages(pages)
                binding.vpSmart.adapter = pagerAdapter
                binding.stlPages.setViewPager(binding.vpSmart)
            }
        }
        val pref = PreferenceManager.getDefaultSharedPreferences(this)
        // The help dialog appears only while the flag is missing or false; storing true right
        // after means it shows once, unless preferences are cleared.
        if (!pref.getBoolean("is_not_user_first_time", false)) {
            showHelpDialog(this)
            pref.edit().putBoolean("is_not_user_first_time", true).apply()
        }
        // Read, increment and write back, so a stored 4 becomes 5; a missing key counts as 0 and
        // becomes 1.
        val count = PrefsManager.get(this).prefs.getInt("open_count_for_remove_ads", 0)
        PrefsManager.get(this).prefs.edit().putInt("open_count_for_remove_ads", count + 1).apply()

        data?.let { loader ->
            loader.secondaryAd.loadInterAd(
                ADUnitPlacements.INTER_ON_BACK_MEDIA_AD,
                callback = StatusAdCallback(loader),
                rcKey = "wa_ss_is_back_media_inter"
            )
        }

        // Migration runs only under scoped storage when isExternalStorageLegacy reports true; if
        // that call throws, the result counts as false.
        if (isScopedStorage()) {
            val isLegacyExternalStorage =
                runCatching { Environment.isExternalStorageLegacy() }.getOrDefault(false)

            if (isLegacyExternalStorage) {
                // Statuses saved under the old folder are moved to the gallery path once
                val homePath = runCatching {
                    this.getExternalFilesDir(null)?.absolutePath
                }.getOrNull().orEmpty()
                    .replace(
                        "Android/data/statussaver.statusdownloader.downloadstatus.savestatus${File.separator}files",
                        ""
                    ) + getString(R.string.default_path)
                val newPath = this.getGalleryPath()
                // An empty list passed to migrateFiles as listOfGood and not read again here.
                val list = ArrayList<Any>()
                // Nothing in this activity sets data_migrated, so from here the copy is launched
                // on every onCreate until that key becomes true.
                if (!PrefsManager.get(this).prefs.getBoolean("data_migrated", false)) {
                    // The copy runs on GlobalScope, so it is not cancelled when this activity is
                    // destroyed; it holds the application, not the activity.
                    GlobalScope.launch(Dispatchers.IO) {
                        migrateFiles(
                            path = homePath,
                            newPath = newPath,
                            listOfGood = list,
                            context = applicationContext
                        )
                    }
                }

            }
        }

        // If primaryAdState, its value or loadedFlow is null, no observer is registered and none
        // is added later. asLiveData collects the flow only while this activity has active
        // observers.
        viewModel.primaryAdState.value?.loadedFlow?.asLiveData()?.observe(this)
        {
            NewCrashReporter.setKey("secondary ad loaded is loaded", it)
            "secondary ad loaded".logD()
        }
        viewModel.secondaryAd?.observe(this)
        {
            NewCrashReporter.setKey("primary ad loaded is loaded", it)
            "primary ad loaded".logD()
        }
        // Attaching the primary ad state's observer to this lifecycle delivers this activity's
        // lifecycle events to it.
        viewModel.primaryAdState.value?.observer?.let { lifecycle.addObserver(it) }
        viewModel.lastSaved?.observe(this, Observer {
            NewCrashReporter.setKey("last saved file path", it)
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The notification menu is inflated before the help menu, and only on API 33+ while
        // PermissionHelper reports notifications disabled.
        if (!PermissionHelper(this).isEnabled() && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            menuInflater.inflate(R.menu.menu_notification, menu)
        }
        menuInflater.inflate(R.menu.menu_help, menu)
        // A custom action view takes its own clicks, which don't reach onOptionsItemSelected, so
        // the direct chat view gets a listener here that opens the dialog and stores it.
        menu?.forEach {
            it?.let {
                if (it.itemId == R.id.action_direct_chat) it.actionView?.setOnClickListener {
                    dialog = DirectChatDialog.createDialog(this)
                } else null
            }
        }
        return true
    }

    override fun onDestroy() {
        // runCatching ignores any failure from dismissing a dialog that is already gone or
        // detached.
        dialog?.let {
            runCatching { it.dismiss() }
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        analytics("menu_item", item.title.toString())
        when (item.itemId) {
            R.id.action_help -> showHelpDialog(this)
            // The lambda passed here requests POST_NOTIFICATIONS with request code 304, which
            // onRequestPermissionsResult handles.
            R.id.action_notification -> checkNotificationPermission(this) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    304
                )
            }

            R.id.action_open_whats_app -> openWhatsApp(this)
            R.id.action_open_gb_wa -> openGbWa(this)
            R.id.action_open_wa_business -> openWaBusiness(this)
            R.id.action_direct_chat -> dialog = DirectChatDialog.createDialog(this)
        }
        return false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val list = permissions.toList()
        invalidateOptionsMenu()
        // For 304, if hasPermissions reports the requested permissions not all granted,
        // notif_permission_asked is stored and the method returns; only on a grant does the second
        // when reach NotificationRequester.request.
        when (requestCode) {
            304 -> {

                val granted = hasPermissions(this, *list.toTypedArray())
                if (!granted) {
                    PrefsManager.get(this).setBoolean("notif_permission_asked", true)
                    "asked permission".logD()
                    return
                }
            }

            else -> {}
        }
        when (requestCode) {
            304 -> {

                "asked notif permission".logD()
                NotificationRequester.request(this)
            }

            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        "onresume activity".logD()
        // Each resume reloads statuses in every StatusFragment page; pages of other types fail the
        // safe cast and are skipped.
        pagerAdapter.fragments?.forEach {
            (it as? StatusFragment)?.loadStatuses()
        }
    }

    override fun onStop() {

        "on stop activity".logD()

        val isService = isServiceRunning(this)

        if (isService) {

            // A running service is stopped and started again; any exception from either call is
            // swallowed and not reported.
            runCatching {
                stopService(Intent(this, NotifyMediaService::class.java))
                startService(Intent(this, NotifyMediaService::class.java))
            }
        }
        analytics(
            "home_stopped",
            "isService = $isService"
        )
        super.onStop()
    }

    /**
     * Holds the latest direct chat dialog, from either the menu item or its action view; only that
     * one is dismissed in onDestroy.
     */
    private var dialog: Dialog? = null


    companion object {
        /**
         * Index of the first pager page, used by back navigation and as selectPage's fallback.
         */
        const val INITIAL_PAGE = 0
    }
}
