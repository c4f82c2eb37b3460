/*
 * Tests the players tab of MainActivity: adding players through the new-player dialog, with its
 * error messages and a cropped photo, and sorting the list by its three segments. The activity is
 * created lazily, so a test can store players, breaks and matches first. The photo test hands the
 * picker and crop results back to the activity by hand.
 */
package org.sylavex.snookercounterpro.ui.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.textfield.TextInputLayout
import com.theartofdev.edmodo.cropper.CropImageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.sylavex.snookercounterpro.R
import org.sylavex.snookercounterpro.data.local.DatabaseManager
import org.sylavex.snookercounterpro.data.local.entity.BreakDb
import org.sylavex.snookercounterpro.data.local.entity.MatchDb
import org.sylavex.snookercounterpro.data.repository.PlayerRepository
import org.sylavex.snookercounterpro.shownTexts
import org.sylavex.snookercounterpro.waitUntil
import java.io.File
import java.io.FileOutputStream

// A tall screen, so every row of the short lists is laid out.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayersTabTest {

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * The activity is built on first use, after anything the test stored. Page 2 of the pager is
     * the players tab, whose list may appear only after the switch.
     */
    private val activity by lazy {
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
            it.findViewById<ViewPager>(R.id.main_view_pager).setCurrentItem(2, false)
            waitUntil { it.findViewById<View>(R.id.players_list_recycler_view) != null }
        }
    }

    @After
    fun tearDown() = stopKoin()

    private fun playerNames(): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.players_list_recycler_view)
        return (0 until list.childCount).map { shownTexts(list.getChildAt(it)).first() }
    }

    private fun openNewPlayerDialog(): DialogFragment {
        activity.findViewById<View>(R.id.players_list_add_button).performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("NewPlayerDialog") != null }
        return activity.supportFragmentManager.findFragmentByTag("NewPlayerDialog") as DialogFragment
    }

    private fun DialogFragment.save(name: String): String? {
        requireView().findViewById<EditText>(R.id.new_player_edit_text).setText(name)
        requireView().findViewById<View>(R.id.new_player_save).performClick()
        waitUntil { true }
        // A saved player closes the dialog: no view, no error.
        return view?.findViewById<TextInputLayout>(R.id.new_player_input_layout)?.error?.toString()
    }

    @Test
    fun addPlayerShowsEmptyAndDuplicateNameErrors() {
        val dialog = openNewPlayerDialog()
        // An empty name keeps the dialog open with the empty-name error. Saving Ann then closes it
        // and adds one row.
        assertEquals(context.getString(R.string.player_name_can_not_be_empty), dialog.save(""))
        dialog.save("Ann")
        waitUntil { playerNames() == listOf("Ann") }

        // A fresh dialog is needed because the first one closed on the successful save; the same
        // name now gives the duplicate error.
        assertEquals(context.getString(R.string.user_with_this_name_already_exists), openNewPlayerDialog().save("Ann"))
    }

    @Test
    fun addPlayerWithAPhotoCroppedSquareTo400() {
        // The permissions are granted up front so the camera button goes straight to the picker
        // that the next lines expect.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val photo = File(context.cacheDir, "photo.png")
        FileOutputStream(photo).use {
            // The image is 1000×800 and not square, so a 400×400 avatar needs both a square crop
            // and a scale-down.
            Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val dialog = openNewPlayerDialog()
        dialog.requireView().findViewById<View>(R.id.new_player_camera).performClick()
        waitUntil { true }

        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        // Answering the GET_CONTENT request with the file's Uri makes the activity start the crop
        // screen next.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val crop = shadowOf(activity).nextStartedActivityForResult.intent
        // The crop screen is only created. Its result code and intent, as set at that point, are
        // handed back to the main activity as the crop result.
        val cropActivity = Robolectric.buildActivity(CropImageActivity::class.java, crop).create().get()
        shadowOf(activity).receiveResult(crop, shadowOf(cropActivity).resultCode, shadowOf(cropActivity).resultIntent)
        dialog.save("Ann")

        // The avatar is stored on the player as encoded image bytes, and decoding them gives the
        // final size.
        val avatar = GlobalContext.get().get<PlayerRepository>().getPlayerListWithName("Ann").single().playerAvatar!!
        val image = BitmapFactory.decodeByteArray(avatar, 0, avatar.size)
        assertEquals(400, image.width)
        assertEquals(400, image.height)
    }

    @Test
    fun sortsByNameAstAndHighestBreak() {
        val players = GlobalContext.get().get<PlayerRepository>()
        val database = GlobalContext.get().get<DatabaseManager>()
        // The players are saved out of order (Cid, Ann, Bob), so the first expected list shows the
        // default sort by name.
        listOf("Cid", "Ann", "Bob").forEach { players.saveNewPlayer(it, null) }
        database.insertBreak(BreakDb(50, "Ann", "Bob", "2024-01-01"))
        database.insertBreak(BreakDb(90, "Bob", "Ann", "2024-01-01"))
        database.insertBreak(BreakDb(20, "Cid", "Ann", "2024-01-01"))
        // Average shot time: Cid 10 s, Ann 20 s, Bob none (shown last).
        database.insertMatch(MatchDb().apply {
            playerOne = "Cid"; playerTwo = "Ann"
            playerOneTime = 100_000; playerOneAllShotsNumber = 10
            playerTwoTime = 200_000; playerTwoAllShotsNumber = 10
        })
        waitUntil { playerNames() == listOf("Ann", "Bob", "Cid") }

        activity.findViewById<View>(R.id.triple_segment_text2).performClick()
        // Times are in milliseconds: 100_000 / 10 = 10 000 for Cid and 200_000 / 10 = 20 000 for
        // Ann. The lower average comes first, and Bob, with no match, comes last.
        waitUntil { playerNames() == listOf("Cid", "Ann", "Bob") }

        activity.findViewById<View>(R.id.triple_segment_text3).performClick()
        // This segment sorts by highest break, descending: Bob 90, Ann 50, Cid 20.
        waitUntil { playerNames() == listOf("Bob", "Ann", "Cid") }
    }
}
