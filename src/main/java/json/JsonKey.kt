package json

import com.google.gson.annotations.SerializedName

/**
 * The JSON key of a field; Gson honours it, since it is Gson's own SerializedName.
 */
typealias JsonKey = SerializedName
