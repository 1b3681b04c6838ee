/*
 * Builds a custom detail overlay for each drama video from the listener's parameter map and fades
 * it in or out as playback events arrive. Each overlay gets a ViewFadeController stored under the
 * map's index. Playback callbacks look that controller up by the same index, and the controller
 * removes itself from the map once its view detaches.
 */
package drama.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.meldemex.hongbao.databinding.ViewDramaDetailBinding

class DramaDetailListener(private val onOpenDramaGallery: () -> Unit) :
    IDJXDramaListener() {

    // 按剧集序号保存简介栏的渐隐控制器
    private val fadeControllers = mutableMapOf<Any, ViewFadeController>()

    private fun openGallery(view: View) {
        onOpenDramaGallery()
    }

    private fun removeController(tag: Any, controller: ViewFadeController) {
        // Only if still its own: a later view for the same index may have replaced it.
        fadeControllers.remove(tag, controller)
    }

    override fun createCustomView(
        parent: ViewGroup,
        map: Map<String, Any?>?
    ): View {
        val binding = ViewDramaDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        with(binding) {
            tvIcpNumber.text = map?.get("icpNumber")?.toString() ?: ""
            djxDramaTitle.text = map?.get("title")?.toString()
            val state =
                if (map?.get("status") is Int && (map["status"] as Int) == 0) "已完结" else "未完结"
            val total = "共${map?.get("total") as? Int}集"
            djxDramaDesc.text = "$state $total | 选集 >"
            descLayout.setOnClickListener(this@DramaDetailListener::openGallery)
        }
        val index = map?.get("index") as Int

        // lateinit lets the removal callback refer to the very controller it is handed to.
        lateinit var controller: ViewFadeController
        controller = ViewFadeController(binding.descLayout, index) { removeController(it, controller) }
        // A second overlay created for the same index replaces the stored controller.
        fadeControllers[index] = controller
        return binding.root
    }

    fun findController(map: Map<String, Any?>?): ViewFadeController? {
        // The key is used exactly as found in the map, so it must equal the Int stored by
        // createCustomView.
        val index = map?.get("index") ?: return null
        return fadeControllers[index]
    }

    /**
     * Playing or resuming schedules the overlay to hide, while pausing or finishing brings it
     * back.
     */
    override fun onDJXVideoPlay(map: Map<String, Any>?) {
        findController(map)?.scheduleHide()
    }

    override fun onDJXVideoOver(map: Map<String, Any>?) {
        findController(map)?.fadeIn()
    }

    override fun onDJXVideoPause(map: Map<String, Any>?) {
        findController(map)?.fadeIn()
    }

    override fun onDJXVideoContinue(map: Map<String, Any?>?) {
        findController(map)?.scheduleHide()
    }

    override fun onDJXVideoCompletion(map: Map<String, Any>?) {
    }
}
