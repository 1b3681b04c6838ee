/*
 * Keeps watch history as an in-memory map keyed by drama id, mirrored into the default MMKV store
 * as one JSON string per id plus a string set of all ids. init must run before any other call,
 * since the map is lateinit and loadHistory rebuilds it from that set. Writes and clears run on an
 * IO coroutine under a lock on the object, so a read right after saveHistory may not yet see the
 * entry.
 */
package app.store

import android.app.Application
import com.google.gson.Gson
import com.meldemex.duanju.data.DramaInfoData
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// 观看历史：内存缓存 + MMKV 持久化
object DramaHistoryStore {


    private lateinit var historyEntity: MutableMap<String, DramaInfoData>
    private val scope = CoroutineScope(Dispatchers.IO)
    private val gson = Gson()
    private val kv: MMKV = MMKV.defaultMMKV()


    fun clearHistory() {
        scope.launch {
            synchronized(this@DramaHistoryStore) {
                kv.removeValueForKey("drama_history_ids")
                // 2. 清除所有剧集缓存
                kv.removeValuesForKeys(historyEntity.keys.toTypedArray())
                // 3. 清空内存缓存
                historyEntity.clear()
            }
        }
    }

    fun getDramaInfo(id: String): DramaInfoData? {
        return synchronized(this) { historyEntity[id] }
    }

    fun getAllDramas(): List<DramaInfoData> {
        return synchronized(this) { historyEntity.values.toList() }
    }


    fun init(app: Application) {
        historyEntity = loadHistory(app)
    }

    fun loadHistory(application: Application): MutableMap<String, DramaInfoData> {
        val result = mutableMapOf<String, DramaInfoData>()
        // A missing id set decodes to the empty default, which yields an empty map.
        val ids = kv.decodeStringSet("drama_history_ids", mutableSetOf<String>())
        ids?.forEach { id ->
            kv.decodeString(id)?.let { jsonStr ->
                val data = gson.fromJson(jsonStr, DramaInfoData::class.java)
                // Entries are re-keyed by the decoded dramaId, not by the stored key, and ids with
                // no stored JSON are skipped.
                result[data.dramaId.toString()] = data
            }
        }
        return result
    }


    fun saveHistory(dramaInfo: DramaInfoData) {
        scope.launch {
            synchronized(this@DramaHistoryStore) {
                // 1. 更新内存
                historyEntity[dramaInfo.dramaId.toString()] = dramaInfo

                // 2. 异步保存单个剧集
                kv.putString(dramaInfo.dramaId.toString(), gson.toJson(dramaInfo))
                // 3. 保存 ID 列表
                kv.putStringSet("drama_history_ids", historyEntity.keys)
            }
        }
    }

}
