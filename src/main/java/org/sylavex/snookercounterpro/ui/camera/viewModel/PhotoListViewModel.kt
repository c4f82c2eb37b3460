/*
 * Keeps a list of the image directory's files, newest modification first, and publishes it again
 * after a deletion. The list is loaded once when the view model is created and reloaded only when
 * a delete succeeds.
 */
package org.sylavex.snookercounterpro.ui.camera.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.io.File
import org.sylavex.snookercounterpro.providers.CameraFileProvider

class PhotoListViewModel(
    private val cameraFileProvider: CameraFileProvider
): ViewModel() {

    private val _photoListLiveData: MutableLiveData<List<File>> = MutableLiveData<List<File>>().apply {
        value = fileList()
    }
    val photoListLiveData: LiveData<List<File>>
        get() = _photoListLiveData

    private fun fileList(): List<File> {
        val directory = cameraFileProvider.provideMainImageDirectory()
        // listFiles returns null when the path is not a readable directory, and that case gives an
        // empty list.
        return directory.listFiles()?.toMutableList()?.sortedByDescending {
            it.lastModified()
        } ?: listOf()
    }

    fun removeFile(file: File) {
        if(file.delete()) {
            _photoListLiveData.value = fileList()
        }
    }
}
