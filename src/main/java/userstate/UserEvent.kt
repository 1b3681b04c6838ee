/*
 * The closed set of user events: three singletons with no data, and OpenDrama, which carries the
 * drama to open.
 */
package userstate

import com.meldemex.duanju.data.DramaInfoData

sealed interface UserEvent

object LoadUserInfo : UserEvent

object LoadRecommended : UserEvent

object NoOp : UserEvent

data class OpenDrama(val data: DramaInfoData) : UserEvent
