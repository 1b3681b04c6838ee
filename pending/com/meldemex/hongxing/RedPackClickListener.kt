package com.meldemex.hongxing

import com.meldemex.hongxing.newactivity.util.DialogRedPack

/**
 * Passed to DialogRedPack and declares no overrides of its own.
 */
class RedPackClickListener : DialogRedPack.setOnDialogClickListener {
}
