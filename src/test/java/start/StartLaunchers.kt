package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.idleUntil
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.meldemex.hongbao.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command, `mvn -q test -Dtest=StartLaunchers` (left out of the plain test run): starts
 * the backend stand-in on a free localhost port, runs each launcher activity under Robolectric
 * until its first screen has loaded, prints the texts on that screen and writes a PNG of it to
 * target/start/<name>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StartLaunchers {

    /** A launcher activity, the name of its PNG, and when its first screen counts as loaded. */
    class Launcher(val name: String, val activity: Class<out Activity>, val loaded: (Activity) -> Boolean)

    private val launchers = listOf(
        Launcher("duanju", com.meldemex.duanju.MainActivity::class.java) { activity ->
            (activity.findViewById<RecyclerView>(R.id.Q0)?.childCount ?: 0) > 0
        },
        Launcher("hongxing", com.meldemex.hongxing.MainActivity::class.java) { activity ->
            (activity.findViewById<RecyclerView>(R.id.rv_rebo)?.childCount ?: 0) > 0
        },
    )

    @Test
    fun start() {
        val server = BackendServer()
        println("backend stand-in at ${server.start()}")
        try {
            launchers.forEach(::show)
        } finally {
            server.stop()
        }
    }

    private fun show(launcher: Launcher) {
        // Lets the app's queued start-up steps (app config, ad and drama SDKs) run before the launch.
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(launcher.activity).setup().get()
        idleUntil("${launcher.name}: first screen loaded") { launcher.loaded(activity) }
        val root = activity.window.decorView
        println("== ${launcher.name} (${launcher.activity.name})")
        texts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start/${launcher.name}.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  screen: $file")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
