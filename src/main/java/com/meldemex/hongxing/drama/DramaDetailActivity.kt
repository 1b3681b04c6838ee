package com.meldemex.hongxing.drama

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The older generation's drama detail page. NewMyFragment sets the drama and where it was entered
 * from on the companion before it starts this activity.
 */
class DramaDetailActivity : AppCompatActivity() {
    companion object {
        var hongxingouterDrama: Any? = null
        var hongxingenterFrom: Any? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
