/*
 * Shows the statistics of one snooker match and can share them as a one-page PDF. Callers start it
 * through startStats with either a Match or a match id, and each onResume asks the view model to
 * load the stats for whichever was passed. Three LiveData observers then put the stats into the
 * data-bound layout and the two player photos into their image views. The share action shows a QR
 * code view, waits 300 ms on the main looper, draws the stats container onto a PDF in the external
 * cache directory, hides the QR code again and offers the file through a share chooser.
 */
package org.sylavex.snookercounterpro.ui.matchStats

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.MeasureSpec
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.firebase.analytics.FirebaseAnalytics
import org.sylavex.snookercounterpro.R
import org.sylavex.snookercounterpro.databinding.ActivityMatchStatsBinding
import org.sylavex.snookercounterpro.model_counter.Match
import org.sylavex.snookercounterpro.ui.matchStats.viewModel.MatchStatsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class MatchStatsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMatchStatsBinding

    private val viewModel: MatchStatsViewModel by viewModel()

    companion object {
        private const val MATCH_KEY = "match_key"
        private const val MATCH_ID_KEY = "match_id"

        // The Match extra is later read back with getSerializableExtra, so the Match passed here
        // travels as a Serializable extra.
        @JvmStatic
        fun startStats(context: Context, match: Match) {
            Intent(context, MatchStatsActivity::class.java).apply {
                putExtra(MATCH_KEY, match)
                context.startActivity(this)
            }
        }

        // When both extras could be present, onResume prefers this id, but only if it is greater
        // than zero.
        fun startStats(context: Context, matchId: Long) {
            Intent(context, MatchStatsActivity::class.java).apply {
                putExtra(MATCH_ID_KEY, matchId)
                context.startActivity(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_match_stats)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.match_stats)

        // The stats object is handed to the data-bound layout, which fills the views and also
        // supplies the match name used for the PDF title.
        viewModel.statsLiveData.observe(this, Observer {
            Log.e("Adam", it.toString())
            binding.stats = it
        })

        // A null photo is allowed and shows the placeholder face drawable.
        viewModel.playerOnePhotoLiveData.observe(this, Observer {
            loadImage(binding.matchStatsPlayerOneImage, it)

        })


        viewModel.playerTwoPhotoLiveData.observe(this, Observer {
            loadImage(binding.matchStatsPlayerTwoImage, it)
        })
    }

    /**
     * Null bytes load the bundled placeholder, and other bytes are decoded and center-cropped.
     * Both fade in, so an image that loads late does not pop in.
     */
    private fun loadImage(imageView: ImageView, byteArray: ByteArray?) {
        if (byteArray == null) {
            Glide.with(this).load(R.drawable.ic_baseline_face_black_128dp).transition(DrawableTransitionOptions.withCrossFade()).into(imageView)
        } else {
            Glide.with(this).load(byteArray).transform(CenterCrop()).transition(DrawableTransitionOptions.withCrossFade()).into(imageView)
        }
    }

    override fun onResume() {
        super.onResume()
        // A missing id reads as -1 and falls through to the serialized Match; with neither extra
        // nothing is fetched. Running in onResume reloads the stats each time the screen returns
        // to the front.
        intent.getLongExtra(MATCH_ID_KEY, -1).let {
            if (it > 0) {
                viewModel.fetchStats(it)
            } else {
                intent.getSerializableExtra(MATCH_KEY)?.let {
                    viewModel.fetchStats(it as Match)
                }
            }
        }

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.stats_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        } else if (item.itemId == R.id.action_share) {
            // Sharing does nothing until stats have loaded, and an empty match name becomes
            // "Match".
            var title = viewModel.statsLiveData.value?.matchName ?: return true
            if (title.isEmpty()) {
                title = "Match"
            }
            // The QR code is visible only while the PDF is rendered; the delay gives the view time
            // to be laid out visibly before capture.
            binding.matchStatsQrCode.visibility = View.VISIBLE
            // Slashes would act as path separators in the cache file name, so a match named "A/B"
            // becomes "A_B.pdf".
            val fullTitle = "${title.replace("/", "_")}.pdf"
            Handler(Looper.getMainLooper()).postDelayed({
                val file: File? = generate(binding.matchStatsContainer, this, fullTitle)
                binding.matchStatsQrCode.visibility = View.GONE
                if (file != null) {
                    // The file is created before the stream opens, so after a write error the path
                    // can be non-null without the file existing; a partly written file is deleted.
                    if (file.exists()) {
                        val uri = Uri.fromFile(file)

                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "application/pdf"
                        intent.putExtra(Intent.EXTRA_STREAM, uri)
                        intent.putExtra(
                            Intent.EXTRA_STREAM,
                            FileProvider.getUriForFile(
                                this,
                                "org.sylavex.snookercounterpro.provider",
                                file
                            )
                        )

                        startActivity(
                            Intent.createChooser(
                                intent,
                                resources.getString(R.string.share_pdf)
                            )
                        )

                        // The event is logged once the chooser opens, whether or not the user
                        // completes a share.
                        val params = Bundle()
                        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "PDF")
                        FirebaseAnalytics.getInstance(this)
                            .logEvent("share_stats", params)
                    }
                } else {
                    // A null file comes only from generate on API levels below KitKat, where
                    // PdfDocument does not exist.
                    val alertBuilder = AlertDialog.Builder(this)

                    alertBuilder.setCancelable(false)
                        .setTitle(resources.getString(R.string.not_supported))
                        .setMessage(resources.getString(R.string.not_supported_text))
                        .setPositiveButton(resources.getString(R.string.ok)) { dialog: DialogInterface, which: Int ->
                            dialog.dismiss()
                        }

                    alertBuilder.create().show()
                }
            }, 300
            )
        }
        return true
    }

    /**
     * Builds a single page sized to the view's current width and height. It then measures and lays
     * out the view at exactly the canvas size, so it fills the page when drawn. The file is
     * returned after writing; below KitKat the method returns null.
     */
    private fun generate(view: View, context: Context, title: String): File? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val pdfDocument = PdfDocument()
            val myPageInfo =
                PdfDocument.PageInfo.Builder(view.width, view.height, 1).create()
            val myPage = pdfDocument.startPage(myPageInfo)
            view.measure(
                MeasureSpec.makeMeasureSpec(myPage.canvas.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(myPage.canvas.height, MeasureSpec.EXACTLY)
            )
            view.layout(0, 0, myPage.canvas.width, myPage.canvas.height)
            view.draw(myPage.canvas)
            pdfDocument.finishPage(myPage)
            var file: File? = null
            try {
                file = File(context.externalCacheDir, title)
                BufferedOutputStream(FileOutputStream(file)).use { pdfDocument.writeTo(it) }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
                file?.delete()
            }
            // Closing frees the document's native resources whether or not the write succeeded.
            pdfDocument.close()
            return file
        }
        return null
    }
}
