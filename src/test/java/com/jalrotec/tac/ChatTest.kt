/*
 * Drives the chat screens of HomeActivity under Robolectric against the TestHost server, signed in
 * by @Before as member 501 with an emptied chat database, with the app's socket closed by @After.
 * Helper extensions read a view tree's text, open the chat list from the side menu or the direct
 * chat with member 502, and connect a second socket.io client that sends messages and listens on
 * group events. Other helpers feed picked files and crop results back through Robolectric's
 * activity shadows. Each test follows one flow: list, search and refresh, guest sign-in, sending,
 * live grouping, deletion, unread badges, push opening, joining and leaving groups, profiles and
 * logout, and uploads. Most steps wait on a condition with TestHost.waitFor rather than asserting
 * at once, as the views change only after server round trips.
 */
package com.jalrotec.tac

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.databinding.FragmentChatProfileBinding
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.menu.SideMenuItemView
import com.jalrotec.tac.plugin.chat.ui.allChat.AllChatFragment
import com.jalrotec.tac.plugin.chat.ui.chatScreen.ChatFragment
import com.jalrotec.tac.plugin.chat.ui.contactList.ChatContactListFragment
import com.jalrotec.tac.plugin.chat.ui.contactList.NewChatContactListFragment
import com.jalrotec.tac.plugin.chat.ui.cropImage.CropImageActivity
import com.jalrotec.tac.plugin.chat.ui.showAttachment.WebViewActivity
import com.jalrotec.tac.plugin.chat.ui.profile.ChatProfileFragment
import com.jalrotec.tac.plugin.chat.ui.profile.DialogChatUserName
import com.jalrotec.tac.plugin.chat.ui.profile.DialogViewProfile
import com.jalrotec.tac.plugin.chat.ui.profile.DialogViewProfilePicture
import com.theartofdev.edmodo.cropper.CropImageView
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO

/** The chat plugin (menu "Chat", AllChatFragment) for alice, against the local server's chat service. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    @Before
    fun signIn() {
        TestHost.start()
        // With token and user id set here, openChatList needs no sign-in; the guest test clears
        // both again to reach the login step.
        AppCore.getInstance().token = "tok-501-a1b2c3" // alice
        AppCore.getInstance().userId = "501"
        // the chat database is a process-wide singleton: each test starts from an empty one, as a fresh install does
        Thread { CoreApplication.instance!!.tempDatabase!!.clearAllTables() }.apply { start(); join() }
    }

    /** The app's socket outlives the test's app in this process: closed, so it stops polling the server. */
    @After
    fun closeSocket() {
        // Safe calls let this hook run even when no application instance or socket was ever made.
        CoreApplication.instance?.socket?.close()
    }

    /** All texts under a view, joined. */
    private fun View.text(): String = when (this) {
        is TextView -> text.toString()
        is ViewGroup -> (0 until childCount).joinToString(" ") { getChildAt(it).text() }
        else -> ""
    }

    /**
     * One joined text per attached child, so only the rows the RecyclerView has laid out are
     * counted, not the adapter's whole list.
     */
    private fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it).text() }

    /** Opens the chat from the side menu (signing in as [login] asks) and waits for alice's synced chats. */
    private fun openChatList(login: (HomeActivity) -> Unit = {}): Pair<HomeActivity, RecyclerView> {
        // The cast throws if menuFormContainer holds any child that is not a SideMenuItemView, and
        // first throws when no entry is titled Chat.
        val home = launchHome()
        (0 until home.binding.menuFormContainer.childCount)
            .map { home.binding.menuFormContainer.getChildAt(it) as SideMenuItemView }
            .first { it.menuInfo.title == "Chat" }.performClick()
        // The login callback runs after the menu click and before the wait for AllChatFragment, so
        // a guest can finish signing in between; the default does nothing.
        login(home)
        TestHost.waitFor { home.screen() is AllChatFragment }
        val list = home.screen()!!.requireView().findViewById<RecyclerView>(R.id.rvChat)
        // Two rows is the synced count expected for member 501, the General group and the chat
        // with member 502; the wait never holds for any other number, so an extra chat would stall
        // every caller.
        TestHost.waitFor { list.rows().size == 2 }
        return home to list
    }

    /** Opens alice's direct chat with bob from the list. */
    private fun openChatWithBob(): Pair<HomeActivity, ChatFragment> {
        val (home, list) = openChatList()
        // The row is found by its shown text, so the order of the rows does not matter.
        TestHost.waitFor { list.rows().any { it.contains("Bob Pending") } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.text().contains("Bob Pending") }.performClick()
        TestHost.waitFor { home.screen() is ChatFragment }
        val chat = home.screen() as ChatFragment
        // Waiting for the connected socket as well as the stored history means later sends and
        // live events go through a live connection.
        TestHost.waitFor { chat.chatList.any { it.message == "See you tomorrow" } && CoreApplication.instance!!.socket!!.connected() }
        return home to chat
    }

    /** The addresses of the chat's photos, oldest first. */
    private fun ChatFragment.images() = chatList.filter { it.messageType == "image" }.map { it.message!! }

    /** Waits for the chat list's sync (it runs again each time the list shows), so none outlives the test. */
    private fun HomeActivity.synced() = TestHost.waitFor { binding.progressView.visibility == View.GONE }

    /** A second member's own socket.io client, as another phone would connect. */
    private fun member(token: String, userId: String): Socket {
        val options = IO.Options()
        // forceNew gives this client its own Manager instead of the one socket.io caches per
        // address, so closing it does not touch another socket to the same server.
        options.forceNew = true
        // The query carries the member's token and user id plus app id 101, the same app id the
        // send payload uses.
        options.query = "token=$token&user_id=$userId&app_id=101"
        // The server address comes from the tac.server system property.
        val socket = IO.socket(System.getProperty("tac.server"), options)
        socket.connect()
        TestHost.waitFor { socket.connected() }
        return socket
    }

    /** Sends a text as this member and waits until the server has stored it. */
    private fun Socket.say(groupId: Int, text: String) {
        // A copy-on-write list, since the ack callback runs on the socket's thread while waitFor
        // reads the list from the test thread.
        val stored = CopyOnWriteArrayList<Any>()
        // Only the ack's first argument is stored; any reply counts, so this waits for the
        // server's answer without checking it for success.
        emit("send_message", JSONObject().put("app_id", "101").put("chat_group_id", "$groupId")
            .put("message", text).put("message_type", "message"), Ack { stored.add(it[0]) })
        TestHost.waitFor { stored.isNotEmpty() }
    }

    /**
     * Goes through the real input field and send button, so the fragment's own checks on the text
     * apply, such as ignoring a blank one.
     */
    private fun ChatFragment.type(text: String) {
        binding.etSendMessage.setText(text)
        binding.imgSendMessage.performClick()
    }

    /** Clicks the TextView in the view's tree whose text starts with the given words. */
    private fun View.tap(words: String) {
        // Depth-first search in child order: the first TextView whose text starts with the words
        // wins.
        fun find(v: View): TextView? = when {
            v is TextView && v.text.toString().startsWith(words) -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // The !! makes the call throw when no TextView matches.
        find(this)!!.performClick()
    }

    /** Taps "yes" on the confirmation just shown (platform or AppCompat dialog). */
    private fun confirm() = when (val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()) {
        is androidx.appcompat.app.AlertDialog -> dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE)
        else -> (dialog as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE)
    }.performClick()

    /** A real 2000x1000 photo on the phone's storage. */
    private fun photo(home: HomeActivity) = File(home.cacheDir, "pitch.png").apply {
        // A zero-filled RGB image of 2000 by 1000 pixels, written as PNG into the activity's cache
        // directory; each call overwrites the same file.
        ImageIO.write(java.awt.image.BufferedImage(2000, 1000, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", this)
    }

    /** Allows the app's permission request if it made one, taps the chooser's row and hands back the picked file. */
    private fun HomeActivity.pick(row: Int, file: File) {
        // This branch runs only while CAMERA is not granted; once a test grants it, later picks go
        // straight to the chooser.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (shadowOf(this).lastRequestedPermission == null) { // first told why: "OK" asks
                // The rationale is a platform AlertDialog; its message is checked before OK is
                // tapped, which makes the app request the permission.
                assertTrue(shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog).message.startsWith("You need to grant access to"))
                confirm()
                TestHost.waitFor { shadowOf(this).lastRequestedPermission != null }
            }
            val ask = shadowOf(this).lastRequestedPermission
            // Robolectric records the request but does not answer it, so the permission is granted
            // on the shadow application and the result is delivered by hand.
            shadowOf(application).grantPermissions(*ask.requestedPermissions)
            // A new IntArray is all zeros, and zero is PERMISSION_GRANTED, so every requested
            // permission is reported granted.
            onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, IntArray(ask.requestedPermissions.size))
        }
        // The chooser may open only after the permission result, so the row is waited for before
        // it is clicked.
        TestHost.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(row)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<View>(row).performClick()
        // The queued start for result is taken and answered with RESULT_OK and a file Uri, as a
        // picker app would answer.
        val request = shadowOf(this).nextStartedActivityForResult
        shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /** Runs the crop screen the app opens for request 2003 ("choose") and hands its result back. */
    private fun HomeActivity.crop() {
        // The wait peeks, which leaves the request queued; the next line then takes it.
        TestHost.waitFor { shadowOf(this).peekNextStartedActivityForResult()?.intent?.component?.className == CropImageActivity::class.java.name }
        val request = shadowOf(this).nextStartedActivityForResult
        assertEquals(2003, request.requestCode)
        // The crop activity is built from the exact intent the app sent, so it runs with the
        // options the app put in it.
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, request.intent).setup().get()
        // Done is clicked only once the crop view can give a cropped image.
        TestHost.waitFor { crop.findViewById<CropImageView>(R.id.cropImageView).croppedImage != null }
        crop.findViewById<View>(R.id.tvDone).performClick()
        TestHost.waitFor { crop.isFinishing }
        // The crop screen's own result code and intent are handed back to the home activity as if
        // that screen had returned.
        shadowOf(this).receiveResult(request.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
    }

    @Test
    fun chatListShowsSyncedChatsSearchesAndRefreshes() {
        val (home, list) = openChatList()
        val rows = list.rows()
        assertTrue(rows.any { it.contains("General") && it.contains("Welcome to the general channel") })
        assertTrue(rows.any { it.contains("Bob") })
        assertTrue(rows.none { it.contains("Team room") || it.contains("News") }) // not hers / not joined

        val search = home.screen()!!.requireView().findViewById<SearchView>(R.id.etSearch)
        // The query "bo" narrows the laid-out rows to one, the chat showing Bob; clearing the
        // query brings both rows back.
        search.setQuery("bo", false)
        TestHost.waitFor { list.rows().size == 1 && list.rows()[0].contains("Bob") }
        search.setQuery("", false)
        TestHost.waitFor { list.rows().size == 2 }

        home.synced() // the sync that opening the list started has set its date
        val bob = member("tok-502-d4e5f6", "502")
        // The message goes to group 1 and must then show under the General row after the refresh.
        bob.say(1, "Pitch closed today")
        val swipe = home.screen()!!.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        // SwipeRefreshLayout keeps its listener in the private field mListener; calling it through
        // reflection runs the fragment's refresh without a swipe gesture.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        TestHost.waitFor { list.rows().any { it.contains("General") && it.contains("Pitch closed today") } }
        bob.close()
    }

    @Test
    fun aGuestWhoTapsChatSignsInFirstAndGoesOnToTheChats() {
        // With no token or user id, the Chat menu asks for sign-in, and the lambda below signs in
        // before the list is awaited.
        AppCore.getInstance().token = null
        AppCore.getInstance().userId = null
        openChatList { it.logIn("alice@example.com", "alice-pass-1") }
    }

    @Test
    fun aSentMessageShowsAtOnceAndReachesTheOtherMember() {
        val bob = member("tok-502-d4e5f6", "502")
        val received = CopyOnWriteArrayList<String>()
        // Listens on group_3, the event of the direct chat the helper opens, and collects each
        // payload's message field.
        bob.on("group_3") { received.add(JSONObject(it[0].toString()).getString("message")) }
        val (home, chat) = openChatWithBob()

        chat.type("   ") // blank: not sent
        chat.type("On my way")
        TestHost.waitFor { chat.binding.rvChat.rows().any { it.contains("On my way") } }
        // The input field is emptied after a send.
        assertEquals("", chat.binding.etSendMessage.text.toString())
        TestHost.waitFor { received.isNotEmpty() }
        // Exactly one message reached the other member, so the blank one was never emitted.
        assertEquals(listOf("On my way"), received)
        bob.close()

        // back in the list, the chat shows its new last message
        home.onBackPressed()
        TestHost.waitFor { home.screen() is AllChatFragment }
        val list = home.screen()!!.requireView().findViewById<RecyclerView>(R.id.rvChat)
        TestHost.waitFor { list.rows().any { it.contains("Bob") && it.contains("On my way") } }
        home.synced()
    }

    @Test
    fun messagesArriveLiveGroupedByTime() {
        val (_, chat) = openChatWithBob()
        val bob = member("tok-502-d4e5f6", "502")
        bob.say(3, "Bring the blue kit")
        TestHost.waitFor { chat.binding.rvChat.rows().any { it.contains("Bring the blue kit") } }
        // one time header before each block: 1 May (two messages), 2 May, and today's live ones
        val headers = chat.chatList.map { it.userId == null }
        // A null userId marks a time header, so true, false, false, true, false, true reads as
        // header, two messages, header, one message, header before the live block.
        assertEquals(listOf(true, false, false, true, false, true), headers.take(6))
        // The live message is appended after the stored history.
        assertEquals("Bring the blue kit", chat.chatList.last().message)
        bob.close()
    }

    @Test
    fun ownMessageDeletedForBothMembers() {
        val bob = member("tok-502-d4e5f6", "502")
        val deleted = CopyOnWriteArrayList<Int>()
        // Collects the message_id of each event the server sends on delete_3.
        bob.on("delete_3") { deleted.add(JSONObject(it[0].toString()).getInt("message_id")) }
        val (home, chat) = openChatWithBob()
        chat.type("Wrong chat, sorry")
        TestHost.waitFor { chat.chatList.any { it.message == "Wrong chat, sorry" } }
        val mine = chat.chatList.first { it.message == "Wrong chat, sorry" }

        // Calls the long-click handler directly with the message's id, which opens the dialog
        // tagged DialogDeleteMessage.
        chat.onMessageLongClick(mine.id)
        TestHost.waitFor { home.supportFragmentManager.findFragmentByTag("DialogDeleteMessage")?.view != null }
        home.supportFragmentManager.findFragmentByTag("DialogDeleteMessage")!!.requireView()
            .findViewById<View>(R.id.tvDeleteMessage).performClick()
        // Deleting asks once more in a confirmation dialog before the message goes.
        confirm()
        TestHost.waitFor { chat.chatList.none { it.message == "Wrong chat, sorry" } }
        // The other member gets exactly one delete event, for this message's id.
        TestHost.waitFor { deleted == listOf(mine.id) }

        // only the sender may delete: bob can't delete alice's message
        val refused = CopyOnWriteArrayList<String>()
        // Member 502 asks to delete message 4 in group 3, and the ack must carry success 0.
        bob.emit("delete_message", JSONObject().put("message_id", 4).put("group_id", "3"), Ack { refused.add(it[0].toString()) })
        TestHost.waitFor { refused.isNotEmpty() }
        assertTrue(refused[0].contains("\"success\":0"))
        bob.close()
    }

    @Test
    fun aMessageToAChatLeftBeforeCountsAsUnread() {
        val (home, list) = openChatList()
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.text().contains("General") }.performClick()
        // General is opened and left so it becomes a chat visited earlier; the test then stays in
        // the direct chat, so the message to group 1 arrives while another chat is open.
        TestHost.waitFor { home.screen() is ChatFragment && home.screen()!!.view != null }
        home.onBackPressed()
        TestHost.waitFor { home.screen() is AllChatFragment }
        home.synced()
        val again = home.screen()!!.requireView().findViewById<RecyclerView>(R.id.rvChat)
        (0 until again.childCount).map { again.getChildAt(it) }.first { it.text().contains("Bob") }.performClick()
        // groupId 3 and a connected socket show the direct chat is open and live before the other
        // member sends.
        TestHost.waitFor { (home.screen() as? ChatFragment)?.groupId == "3" && CoreApplication.instance!!.socket!!.connected() }

        val bob = member("tok-502-d4e5f6", "502")
        bob.say(1, "Are you coming?") // stored and sent on to alice
        bob.close()
        home.onBackPressed()
        TestHost.waitFor { home.screen() is AllChatFragment }
        home.synced()
        val rows = home.screen()!!.requireView().findViewById<RecyclerView>(R.id.rvChat)
        TestHost.waitFor { rows.rows().any { it.contains("General") && it.contains("Are you coming?") } }
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.text().contains("General") }
        // Collects the shown TextViews anywhere in the row whose text is exactly 1.
        fun badges(v: View): List<TextView> = when (v) {
            is TextView -> listOf(v).filter { it.isShown && it.text.toString() == "1" }
            is ViewGroup -> (0 until v.childCount).flatMap { badges(v.getChildAt(it)) }
            else -> emptyList()
        }
        assertEquals(1, badges(row).size) // the unread badge
    }

    @Test
    fun aChatPushOpensItsChat() {
        val home = launchHome(Bundle().apply {
            // The extras hold a jsonData push of type chat for group 3 of type dm; the activity
            // opens that chat with no menu click.
            putString("jsonData", """{"notification_type": "chat", "chat_group_id": "3", "group_type": "dm"}""")
        })
        TestHost.waitFor { home.screen() is ChatFragment }
        val chat = home.screen() as ChatFragment
        TestHost.waitFor { chat.chatList.any { it.message == "See you tomorrow" } }
        assertEquals("3", chat.groupId)
    }

    @Test
    fun newChatJoinsAndLeavesAPublicGroupAndStartsADirectChat() {
        val (home, _) = openChatList()
        home.screen()!!.requireView().findViewById<View>(R.id.imgCreateGroup).performClick()
        TestHost.waitFor { home.screen() is NewChatContactListFragment }
        val contacts = home.screen()!!.requireView().findViewById<RecyclerView>(R.id.rvGroups)
        // Waits until each of the five names has a laid-out row.
        TestHost.waitFor { contacts.rows().let { rows -> listOf("General", "News", "Team", "Bob", "Dan").all { w -> rows.any { it.contains(w) } } } }
        // Neither the signed-in member nor the Team room group is offered.
        assertTrue(contacts.rows().none { it.contains("Alice") || it.contains("Team room") })

        contacts.tap("News") // not joined yet: asks; cancelled, nothing waits any more
        ShadowDialog.getLatestDialog().cancel()
        // After cancelling, the progress view must hide again.
        TestHost.waitFor { home.binding.progressView.visibility == View.GONE }
        contacts.tap("News") // asks again, joins, syncs and opens it
        confirm()
        TestHost.waitFor { (home.screen() as? ChatFragment)?.chatList?.any { it.message == "First news of the season" } == true }
        // The joined group opens with its stored history, and its id is 2.
        assertEquals("2", (home.screen() as ChatFragment).groupId)

        // Leaving through the toolbar icon and confirming returns to the new-chat list.
        home.binding.ivLeaveGroup.performClick()
        confirm()
        TestHost.waitFor { home.screen() is NewChatContactListFragment }

        contacts.tap("Dan") // a direct chat, made by the server
        TestHost.waitFor { home.screen() is ChatFragment }
        // The new direct chat gets an id other than the two seen so far.
        assertTrue((home.screen() as ChatFragment).groupId !in listOf("2", "3"))
        assertTrue(home.binding.tvChatUserName.text.startsWith("Dan"))

        // Two back presses: out of the direct chat, then out of the new-chat list.
        home.onBackPressed()
        home.onBackPressed()
        TestHost.waitFor { home.screen() is AllChatFragment }
        home.synced()
        val list = home.screen()!!.requireView().findViewById<RecyclerView>(R.id.rvChat)
        val swipe = home.screen()!!.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        // Refreshing is set first, so its return to false marks the end of the refresh the
        // listener starts.
        swipe.isRefreshing = true
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        TestHost.waitFor { !swipe.isRefreshing }
        assertTrue(list.rows().none { it.contains("News") }) // left
    }

    @Test
    fun theContactListSaysSoWhenASearchFindsNoOne() {
        val (home, _) = openChatList() // the chat's socket and synced groups
        home.synced()
        // the settings may name the contact list as a plugin of its own: here the Chat menu does
        val menu = (0 until home.binding.menuFormContainer.childCount)
            .map { home.binding.menuFormContainer.getChildAt(it) as SideMenuItemView }
            .first { it.menuInfo.title == "Chat" }
        // Setting the entry's androidFrameworkName to ChatContactListFragment makes the same Chat
        // entry open the contact list.
        menu.menuInfo.androidFrameworkName = ChatContactListFragment::class.java.name
        menu.performClick()
        TestHost.waitFor { home.screen() is ChatContactListFragment && home.screen()!!.view != null }
        val view = home.screen()!!.requireView()
        // The rows are awaited before searching, so the empty result comes from the query and not
        // from a list still loading.
        TestHost.waitFor { view.findViewById<RecyclerView>(R.id.rvGroups).rows().any { it.contains("General") } }

        view.findViewById<SearchView>(R.id.etSearch).setQuery("zzz", false)
        val searchError = view.findViewById<TextView>(R.id.tvSearchErrorMessage)
        TestHost.waitFor { searchError.visibility == View.VISIBLE }
        assertEquals("No results.", searchError.text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.tvErrorMessage).visibility)
    }

    @Test
    fun profilesShowEditTheChatNameAndLogOut() {
        // Signs in as member 504 in place of the @Before member, so member 502 shows up as another
        // member in the contact list.
        AppCore.getInstance().token = "tok-504-j1k2l3" // dan
        AppCore.getInstance().userId = "504"
        val home = launchHome()
        (0 until home.binding.menuFormContainer.childCount)
            .map { home.binding.menuFormContainer.getChildAt(it) as SideMenuItemView }
            .first { it.menuInfo.title == "Chat" }.performClick()
        TestHost.waitFor { home.screen() is AllChatFragment }
        val list = home.screen()!!.requireView().findViewById<RecyclerView>(R.id.rvChat)
        // Any row is taken as the end of the sync, since this member's chats are not counted.
        TestHost.waitFor { list.rows().isNotEmpty() } // synced

        // another member's profile: from the new-chat list, bob's picture, "view profile"
        home.screen()!!.requireView().findViewById<View>(R.id.imgCreateGroup).performClick()
        TestHost.waitFor { home.screen() is NewChatContactListFragment }
        val contacts = home.screen()!!.requireView().findViewById<RecyclerView>(R.id.rvGroups)
        TestHost.waitFor { contacts.rows().any { it.contains("Bob") } }
        (0 until contacts.childCount).map { contacts.getChildAt(it) }.first { it.text().contains("Bob") }
            .findViewById<View>(R.id.imgTeamMemberImage).performClick()
        // Tapping the member's picture opens DialogViewProfile, whose view-profile link opens
        // ChatProfileFragment for that member.
        TestHost.waitFor { home.supportFragmentManager.fragments.any { it is DialogViewProfile && it.view != null } }
        home.supportFragmentManager.fragments.first { it is DialogViewProfile }.requireView()
            .findViewById<View>(R.id.tvViewProfile).performClick()
        TestHost.waitFor { home.screen() is ChatProfileFragment }
        TestHost.waitFor { home.screen()!!.requireView().text().let { it.contains("Bob Pending") && it.contains("Coach") } }
        // Two back presses leave the profile and then the new-chat list.
        home.onBackPressed()
        home.onBackPressed()
        TestHost.waitFor { home.screen() is AllChatFragment }
        home.synced()

        // own profile: the name is edited (an empty one is refused), then log out
        home.binding.tvProfile.performClick()
        TestHost.waitFor { home.screen() is ChatProfileFragment && home.screen()!!.view?.text()?.contains("Member") == true }
        home.screen()!!.requireView().findViewById<View>(R.id.tvName).performClick()
        TestHost.waitFor { home.supportFragmentManager.fragments.any { it is DialogChatUserName && it.view != null } }
        val dialog = home.supportFragmentManager.fragments.first { it is DialogChatUserName }.requireView()
        // A single space counts as empty: Done shows an error dialog instead of saving.
        dialog.findViewById<TextView>(R.id.etFirstName).text = " "
        dialog.findViewById<View>(R.id.tvDone).performClick()
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing) // please fill all details
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss()
        dialog.findViewById<TextView>(R.id.etFirstName).text = "Daniel"
        dialog.findViewById<View>(R.id.tvDone).performClick()
        // After a valid name, the profile's tvName shows it, so the edit was saved.
        TestHost.waitFor { home.screen()!!.requireView().findViewById<TextView>(R.id.tvName).text.contains("Daniel") }

        home.binding.tvLogout.performClick()
        confirm()
        // The confirmed logout clears the token on AppCore.
        TestHost.waitFor { AppCore.getInstance().token == null }

        // alice signs in on the login the logout shows, and her message goes out as hers
        val bob = member("tok-502-d4e5f6", "502")
        val received = CopyOnWriteArrayList<JSONObject>()
        bob.on("group_3") { received.add(JSONObject(it[0].toString())) }
        // Signs in with member 501's credentials on the login screen the logout left open.
        home.logIn("alice@example.com", "alice-pass-1")
        TestHost.waitFor { home.screen() is AllChatFragment }
        val chats = home.screen()!!.requireView().findViewById<RecyclerView>(R.id.rvChat)
        TestHost.waitFor { chats.rows().any { it.contains("Bob Pending") } }
        (0 until chats.childCount).map { chats.getChildAt(it) }.first { it.text().contains("Bob Pending") }.performClick()
        TestHost.waitFor { home.screen() is ChatFragment && CoreApplication.instance!!.socket?.connected() == true }
        (home.screen() as ChatFragment).type("Back as Alice")
        TestHost.waitFor { received.isNotEmpty() }
        // user_id 501 on the received message shows it went out under the new login, not member
        // 504's.
        assertEquals(501, received[0].getInt("user_id"))
        bob.close()
    }

    @Test
    fun aPhotoAndAFileAreSentUploadedAndOpened() {
        val (home, chat) = openChatWithBob()
        val images = chat.images() // an earlier test's photos stay in the chat
        chat.binding.imgAddImage.performClick()
        // The 2000x1000 PNG is chosen through the chooser's photo row, then crop() runs the crop
        // screen.
        home.pick(R.id.tvChoosePhoto, photo(home))
        home.crop()
        TestHost.waitFor { chat.images().size > images.size }
        val url = chat.images().last()
        assertEquals(1000, ImageIO.read(URL(url)).width) // compressed to half, then stored by the server
        /** The shown bubble view with this id (the image or the attachment of the sent message). */
        fun bubble(id: Int) = (0 until chat.binding.rvChat.childCount).map { chat.binding.rvChat.getChildAt(it).findViewById<View?>(id) }
            .firstOrNull { it?.visibility == View.VISIBLE }
        TestHost.waitFor { bubble(R.id.imgMessage) != null }
        bubble(R.id.imgMessage)!!.performClick()
        TestHost.waitFor { home.supportFragmentManager.findFragmentByTag("DialogFullScreenImage")?.view != null }
        home.supportFragmentManager.findFragmentByTag("DialogFullScreenImage")!!.requireView().tap("Close")

        // A minimal PDF body written as text; the same bytes must come back from the server's
        // address.
        val pdf = File(home.cacheDir, "fixtures.pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }
        chat.binding.imgAddImage.performClick() // allowed already: the chooser opens at once
        home.pick(R.id.tvChooseFile, pdf)
        TestHost.waitFor { chat.chatList.any { it.messageType == "attachment" } }
        val file = chat.chatList.first { it.messageType == "attachment" }.message!!
        assertEquals("%PDF-1.4\n%%EOF\n", URL(file).readText()) // sent as is
        TestHost.waitFor { bubble(R.id.tvAttachment) != null }
        bubble(R.id.tvAttachment)!!.performClick()
        // Tapping the attachment starts WebViewActivity; building it from the started intent lets
        // the test read what its WebView loaded.
        val attachment = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val web = attachment.findViewById<WebView>(R.id.webView)
        // The loaded URL ends with url= and the Uri-encoded attachment address.
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("url=${Uri.encode(file)}"))
    }

    @Test
    fun aPhotoTakenSidewaysIsSentUpright() {
        val (home, chat) = openChatWithBob()
        val images = chat.images()
        // a 400x200 JPEG whose EXIF says to turn it a quarter, as a phone held upright writes it
        val sideways = File(home.cacheDir, "sideways.jpg").apply {
            outputStream().use { android.graphics.Bitmap.createBitmap(400, 200, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
            // Only the EXIF orientation tag changes, to rotate 90; the pixels stay 400 wide and
            // 200 high, so upright they are 200 by 400.
            android.media.ExifInterface(path).apply {
                setAttribute(android.media.ExifInterface.TAG_ORIENTATION, android.media.ExifInterface.ORIENTATION_ROTATE_90.toString())
                saveAttributes()
            }
        }
        chat.binding.imgAddImage.performClick()
        home.pick(R.id.tvChoosePhoto, sideways)
        home.crop()
        TestHost.waitFor { chat.images().size > images.size }
        val sent = ImageIO.read(URL(chat.images().last()))
        assertEquals("200x400", "${sent.width}x${sent.height}") // stored upright, as the chat shows it
    }

    @Test
    fun ownChatPictureIsCroppedUploadedAndShown() {
        val (home, _) = openChatList()
        home.binding.tvProfile.performClick()
        TestHost.waitFor { home.screen() is ChatProfileFragment && home.screen()!!.view?.text()?.contains("Alice") == true }
        home.screen()!!.requireView().findViewById<View>(R.id.imgProfilePic).performClick()
        TestHost.waitFor { home.supportFragmentManager.fragments.any { it is DialogViewProfilePicture && it.view != null } }
        home.supportFragmentManager.fragments.first { it is DialogViewProfilePicture }.requireView()
            .findViewById<View>(R.id.tvUpdateProfilePic).performClick()
        // The 2000x1000 photo is not square, so a square stored picture shows the crop was
        // applied.
        home.pick(R.id.tvChoosePhoto, photo(home))
        home.crop()
        // The binding is taken back from the fragment's root view with DataBindingUtil to read its
        // profilePicture variable.
        val binding = androidx.databinding.DataBindingUtil.getBinding<FragmentChatProfileBinding>(home.screen()!!.requireView())!!
        // profile-501 in the path ties the upload to the signed-in member's id.
        TestHost.waitFor { binding.profilePicture?.contains("/chat/uploads/profile-501") == true }
        val stored = ImageIO.read(URL(binding.profilePicture))
        assertEquals(stored.width, stored.height) // the crop screen keeps a square
    }
}
