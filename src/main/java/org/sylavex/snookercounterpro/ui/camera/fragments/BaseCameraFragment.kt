/*
 * Base for camera fragments that show a live preview. onCreate asks CameraX for the process camera
 * provider. A subclass then calls bindPreview with its PreviewView, and the binding runs on the
 * main thread once the provider future is ready. The lens comes from the shared CameraViewModel,
 * and the preview is bound to the view lifecycle.
 */
package org.sylavex.snookercounterpro.ui.camera.fragments

import android.os.Bundle
import androidx.camera.core.CameraInfoUnavailableException
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.google.common.util.concurrent.ListenableFuture
import org.sylavex.snookercounterpro.ui.base.BaseFragment
import org.sylavex.snookercounterpro.ui.camera.viewModel.CameraViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BaseCameraFragment : BaseFragment() {

    protected lateinit var preview: Preview
    protected lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>

    protected val viewModel: CameraViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both lateinit users below read this future, so they must not run before onCreate.
        cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
    }

    /**
     * preview is assigned only inside this listener, so reading it before the provider is ready
     * throws UninitializedPropertyAccessException.
     */
    protected fun bindPreview(previewView: PreviewView) {
        cameraProviderFuture.addListener(
            {
                val cameraProvider = cameraProviderFuture.get()
                preview = Preview.Builder().build()

                val cameraSelector = CameraSelector.Builder()
                    .requireLensFacing(viewModel.getCameraSelector())
                    .build()

                preview.setSurfaceProvider(previewView.surfaceProvider)
                previewView.scaleType = PreviewView.ScaleType.FIT_CENTER

                // Clearing earlier bindings lets this method run again, for example after the lens
                // changes, without leaving the old use cases bound.
                cameraProvider.unbindAll()

                // Binding to viewLifecycleOwner rather than the fragment stops the camera when the
                // fragment's view is destroyed.
                cameraProvider.bindToLifecycle(viewLifecycleOwner, cameraSelector, preview)
            },
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    protected fun isFrontCameraSupported(): Boolean =
        try {
            // get() blocks until the provider is ready; if the future has not completed, this
            // stalls the calling thread.
            cameraProviderFuture.get().hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)
        } catch (e: CameraInfoUnavailableException) {
            e.printStackTrace()
            false
        }
}
