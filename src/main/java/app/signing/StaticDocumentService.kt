/*
 * Builds a folder tree of static documents for the signed-in user from a `list.json` file kept in
 * a per-user directory. That directory lives under `filesDir/static_documents` and is named by the
 * MD5 hex of "organization+login". `loadDocumentTree` reads and sorts the entries, creates
 * `ParentNode` folders on demand from each entry's path and attaches a `UrlNode` leaf keyed by
 * document id. `saveList` writes a list back as JSON.
 */
package app.signing

import android.app.Application
import android.util.Log
import app.document.rest.DocumentRepository
import app.session.SessionManager
import com.google.gson.Gson
import document.packaging.ParentNode
import document.packaging.StaticDocument
import document.packaging.UrlNode
import java.io.File
import java.io.FileWriter
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Locale

class StaticDocumentService(
    private val application: Application,
    val documentService: DocumentRepository,
    private val userSession: SessionManager
) {

    /**
     * Loads local documents description tree for the currently signed-in user.
     */
    fun loadDocumentTree(): ParentNode {
        val localDirectory = getStaticDirectory()
        val list = File(localDirectory, "list.json")
        var array = arrayOf<StaticDocument>()
        if (list.exists()) {
            // A missing list leaves the array empty, and the result is a root with no children.
            array = Gson().fromJson(list.readText(), Array<StaticDocument>::class.java)
        }
        if (array.size > 1) {
            // Orders entries by lowercased path, not by name.
            Arrays.sort(array, DocumentNameComparator())
        }
        val parent = ParentNode("")
        for (staticDocument in array) {
            var node = parent
            // Blank and "/" paths put the document directly under the root.
            if (!staticDocument.path.isBlank() && staticDocument.path != "/") {
                // The last segment is not used as a folder: "a/b/c" walks or creates folders "a"
                // and "b", while "/a/b" yields segments "", "a", "b" and so creates a folder named
                // "".
                val paths = staticDocument.path.split("/")
                for (path in paths.subList(0, paths.size - 1)) {
                    if (node.children.containsKey(path)) {
                        // Assumes the child under this key is a folder; a leaf whose id equals a
                        // folder name would make this cast fail.
                        node = node.children[path] as ParentNode
                    } else {
                        val nextNode = ParentNode(path)
                        node.children[path] = nextNode
                        node = nextNode
                    }
                }
            }
            // A second entry with the same id in the same folder replaces the first.
            node.children[staticDocument.id] =
                UrlNode(staticDocument.name, staticDocument.id, staticDocument.url, staticDocument.localFilePath)
        }
        return parent
    }

    /**
     * Creates the directories on first use and returns null only when MD5 is unavailable.
     */
    fun getStaticDirectory(): File? {
        with(userSession.requireSignedIn()) {
            try {
                // `mkdir` creates only this one level, relying on `filesDir` already existing.
                val documentsDirectory = File(application.filesDir.absolutePath + "/static_documents/")
                if (!documentsDirectory.exists()) {
                    documentsDirectory.mkdir()
                }
                val md = MessageDigest.getInstance("MD5")
                val hash = md.digest("$organization+$login".toByteArray(Charsets.UTF_8))
                val hex = BigInteger(1, hash).toString(16)
                val file = File(documentsDirectory, hex)
                if (!file.exists()) {
                    file.mkdir()
                }
                return file
            } catch (ex: NoSuchAlgorithmException) {
                Log.d("StaticDocumentService", "Algorithm MD5 not found")
            }
        }
        return null;
    }

    fun saveList(file: File, array: List<StaticDocument>) {
        // Truncates any existing file and serializes the list using its runtime class.
        FileWriter(file).use {
            Gson().toJson(array, array.javaClass, it)
            it.flush()
        }
    }

    /**
     * Compares entries by their lowercased path in the default locale.
     */
    class DocumentNameComparator : Comparator<StaticDocument> {
        override fun compare(o1: StaticDocument, o2: StaticDocument): Int {
            return compareValues(o1.path.lowercase(Locale.getDefault()), o2.path.lowercase(Locale.getDefault()))
        }
    }
}
