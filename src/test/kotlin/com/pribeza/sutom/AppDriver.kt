package com.pribeza.sutom

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.pribeza.sutom.data.local.LocalDataSource
import com.pribeza.sutom.data.repository.MotusRepository
import com.pribeza.sutom.di.BASE_URL_PROPERTY
import com.pribeza.sutom.presentation.components.SquareTextView
import com.pribeza.sutom.server.GameServerStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.koin.compose.LocalKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Drives the app as a user does: started from the manifest's launcher intent, read from what is on screen. */
object AppDriver {

    /** The game server's stand-in (stubs/), started once a test JVM; the app's ApiService is pointed at it. */
    val gameServer: GameServerStandIn by lazy {
        // Lazy, so it starts once per JVM; the property is set before any app reads the base URL.
        GameServerStandIn().start().also { System.setProperty(BASE_URL_PROPERTY, it.baseUrl) }
    }

    /** A returning user's start unless [firstStart]: a first start shows the onboarding over the hub. */
    fun startFromLauncher(firstStart: Boolean = false): Activity {
        // Read for its side effect: the server runs and the property is set before the app starts.
        gameServer
        freshDataStore()
        // written while the main looper runs: an edit the app started there (a second start in one test) ends first
        val onboarding = CoroutineScope(Dispatchers.IO).async { GlobalContext.get().get<MotusRepository>().setHasSeenOnBoarding(!firstStart) }
        // Waits while idling the main looper, because the edit may need that looper to finish;
        // await then rethrows a failure.
        waitUntil("the onboarding flag") { onboarding.isCompleted }
        runBlocking { onboarding.await() }
        pointComposeAtRunningKoin()
        val context = ApplicationProvider.getApplicationContext<SutomApplication>()
        // The launcher activity declared in the manifest; when there is none, check fails here.
        val intent = checkNotNull(context.packageManager.getLaunchIntentForPackage(context.packageName))
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() runs create, start and resume; idle() then runs the work they posted.
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idle()
        return activity
    }

    /** koin-compose keeps the first Koin's root scope as LocalKoinScope's default for the whole JVM (InsertKoinIO/koin#1557):
     *  each start points it at the running Koin, as a new process would. */
    @OptIn(KoinInternalApi::class)
    private fun pointComposeAtRunningKoin() {
        // Reflection on private fields of CompositionLocal and its holder; it breaks if the
        // library renames them.
        val holder = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }.get(LocalKoinScope)
        holder.javaClass.getDeclaredField("current\$delegate").apply { isAccessible = true }
            .set(holder, lazyOf(GlobalContext.get().scopeRegistry.rootScope))
    }

    private var dataStoreOf: Context? = null

    /** The app's DataStore is one for the JVM (preferencesDataStore): an edit that an earlier test left on its main looper
     *  never ends and holds every later edit. Each test's app gets a DataStore of its own, as a new process would. */
    private fun freshDataStore() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        // The same application context means the same test, whose DataStore is already fresh.
        if (app === dataStoreOf) return
        dataStoreOf = app
        val delegate = LocalDataSource::class.java.getDeclaredField("dataStore\$delegate").apply { isAccessible = true }.get(null)
        // With INSTANCE cleared, the next access builds a DataStore for the new app.
        delegate.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(delegate, null)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the app's background work (server, database) go on until [done] holds, the app's clock moving by [clockStep] a turn; fails after 60 s (a loaded machine is slow). */
    fun waitUntil(what: String = "the screen", clockStep: Duration = Duration.ZERO, done: () -> Boolean) {
        // A wall-clock deadline, not the looper's clock, which idleFor moves.
        val end = System.currentTimeMillis() + 60_000
        while (true) {
            // A zero step runs only the tasks already due; the app's clock does not move.
            shadowOf(Looper.getMainLooper()).idleFor(clockStep)
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // The sleep gives background threads time to make progress between checks.
            Thread.sleep(50)
        }
    }

    /** The texts the user sees: TextViews and Compose text nodes, in screen order. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun texts(view: View): List<String> = when {
        // Hidden views are skipped, and their children with them.
        !view.isShown -> emptyList()
        // Checked before ViewGroup: a Compose host is a ViewGroup too, but its texts live in
        // semantics, not in child views.
        view is RootForTest -> composeTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The first shown view of type [T] under [root] whose texts hold [label]: a control found as a user finds it. */
    inline fun <reified T : View> labelled(root: View, label: String): T? = views(root).filterIsInstance<T>().firstOrNull { label in texts(it) }

    fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * The unmerged tree gives each node's own text, a parent before its children.
     */
    private fun composeTexts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap { composeTexts(it) }

    /** The Compose nodes of the view's tree, in screen order. */
    fun composeNodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { composeNodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /** The node, or the nearest of its parents, that takes a click. */
    fun clickable(node: SemanticsNode?): SemanticsNode? = when {
        node == null -> null
        // Otherwise climbs the parents; this gives null when no ancestor takes a click.
        node.config.getOrNull(SemanticsActions.OnClick) != null -> node
        else -> clickable(node.parent)
    }

    /** Taps [view] as a finger would: fails, naming it, when it is not shown, has no size, lies outside the window
     *  (outside a scrolling parent) or has a parent of zero size. */
    fun tap(view: View) {
        // A view with no id makes the resource lookup throw, so its class name is used instead.
        val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.javaClass.simpleName)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        var parent = view.parent
        var scrolls = false
        while (parent is View) {
            check(parent.width > 0 && parent.height > 0) { "$name lies in a parent of zero size" }
            // Inside a scroller the position check is skipped, because the view may be scrolled
            // out of sight.
            scrolls = scrolls || parent is ScrollView || parent is NestedScrollView || parent is RecyclerView
            parent = parent.parent
        }
        check(view.isShown) { "$name is not shown" }
        check(view.width > 0 && view.height > 0) { "$name has no size" }
        check(scrolls || inWindow(view)) { "$name lies outside the window, at ${at[0]},${at[1]} ${view.width}x${view.height}" }
        // performClick calls the click listener directly; no touch events are sent.
        view.performClick()
    }

    /** Whether [view] has a size and lies whole inside its window. */
    fun inWindow(view: View): Boolean {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val window = view.rootView
        // For example, in a window 1080 wide, a view at x 1000 that is 100 wide ends at 1100, so
        // this gives false.
        return view.width > 0 && view.height > 0 &&
            at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= window.width && at[1] + view.height <= window.height
    }

    /** Draws the window into target/screenshots/<name>.png. */
    fun screenshot(activity: Activity, name: String): File {
        val root = activity.window.decorView
        // At least 1x1, because createBitmap throws on a zero size before layout.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshots/$name.png").absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}

// --- the board and keyboard of the word games (daily, past day, practice, challenge)

/** Types the letters after the word's first one (shown already) on the keyboard, then presses enter. */
fun Activity.type(word: String) {
    // Taps one key per letter after the first.
    word.drop(1).forEach { AppDriver.tap(key(it)) }
    AppDriver.tap(findViewById(R.id.done_button))
    AppDriver.idle()
}

// AZERTY keyboard: its L and R keys are the calendar_button and history_button views
private fun Activity.key(letter: Char): View = findViewById(
    when (letter) {
        'L' -> R.id.calendar_button
        'R' -> R.id.history_button
        else -> resources.getIdentifier("${letter.lowercaseChar()}_button", "id", packageName)
    }
)

/**
 * Rows are word_layout's children, counted from 0; the cast fails if a child is not a
 * LinearLayout.
 */
fun Activity.row(row: Int) = findViewById<LinearLayout>(R.id.word_layout).getChildAt(row) as LinearLayout

/** The letters a row of the board shows, without its empty cells' dots. */
fun Activity.rowText(row: Int) = runCatching {
    (0 until row(row).childCount)
        .joinToString("") { row(row).getChildAt(it).findViewById<SquareTextView>(R.id.char_textview).text.toString() }
        .replace(".", "")
}.getOrDefault("")
