package app.login

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.MutableLiveData

/**
 * Network monitor. It is registered as the network callback of [connectivityManager] by the
 * documents pager; each network that becomes available runs [onNetworkAvailable] (the unsent
 * packages are sent then), and [networkState] tells whether a network is up.
 */
class LoginHelper(application: Application) : ConnectivityManager.NetworkCallback() {

    val connectivityManager =
        application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    var onNetworkAvailable: (() -> Unit)? = null

    val networkState = MutableLiveData(isNetworkAvailable())

    /**
     * True when the active network has internet capability.
     */
    fun isNetworkAvailable(): Boolean {
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    override fun onAvailable(network: Network) {
        networkState.postValue(true)
        onNetworkAvailable?.invoke()
    }

    override fun onLost(network: Network) {
        networkState.postValue(isNetworkAvailable())
    }
}
