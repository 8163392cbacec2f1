package app.file

import androidx.lifecycle.MutableLiveData

/**
 * The hint service: whether the app's hints are shown. The PDF screen turns them off while it is
 * open and back on when it is closed.
 */
class FileHelper {
    @JvmField
    val hintsVisible = MutableLiveData(true)
}
