package userstate

import com.meldemex.duanju.data.DramaInfoData

/** recommended is null until the first page load finishes, then the latest page only. */
data class UserState(
    val userInfo: UserInfo = UserInfo(),
    val recommended: List<DramaInfoData>? = null
)

/** All null for a guest. */
data class UserInfo(
    val id: String? = null,
    val name: String? = null,
    val avatar: String? = null,
    val phone: String? = null
)
