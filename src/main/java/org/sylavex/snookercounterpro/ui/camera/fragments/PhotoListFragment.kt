/*
 * Lists saved photos and relays the user's actions on them. The Koin-provided PhotoListViewModel
 * publishes the photo list through LiveData, which feeds PhotoListAdapter. The adapter calls back
 * into this fragment as its listener. A photo tap sends the file's absolute path to the host,
 * while a remove tap goes to the view model.
 */
package org.sylavex.snookercounterpro.ui.camera.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import java.io.File
import org.sylavex.snookercounterpro.databinding.FragmentPhotoListBinding
import org.sylavex.snookercounterpro.ui.camera.adapters.PhotoListAdapter
import org.sylavex.snookercounterpro.ui.camera.viewModel.PhotoListViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PhotoListFragment : Fragment(), PhotoListAdapter.PhotoListAdapterListener {

    interface PhotoListListener {
        fun onPhotoListLoaded()
        fun onFileFromPhotoListSelected(filePath: String)
    }

    /**
     * Null unless the host context implements PhotoListListener, in which case both callbacks
     * become no-ops.
     */
    private var listener: PhotoListListener? = null
    private val viewModel: PhotoListViewModel by viewModel()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PhotoListListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentPhotoListBinding.inflate(inflater, container, false)
        val adapter = PhotoListAdapter(this)

        binding.photoListRecyclerView.adapter = adapter

        // Tied to the view lifecycle, so updates stop once the view is destroyed. Each emitted
        // list is handed whole to addModelList.
        viewModel.photoListLiveData.observe(viewLifecycleOwner, Observer {
            adapter.addModelList(it)
        })

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        listener?.onPhotoListLoaded()
    }

    override fun onPhotoClick(file: File) {
        listener?.onFileFromPhotoListSelected(file.absolutePath)
    }

    override fun onPhotoRemoveClick(file: File) {
        // Removal goes only to the view model; the adapter changes just through a later
        // photoListLiveData emission.
        viewModel.removeFile(file)
    }
}
