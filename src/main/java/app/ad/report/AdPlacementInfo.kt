/*
 * Holds one ad placement as four nullable values with value-based equality, so two instances with
 * the same data, advertising id, scene and type compare equal and hash alike.
 */
package app.ad.report

class AdPlacementInfo(
    val dataId: String?,
    val advertisingId: String?,
    val scene: String?,
    val adType: Int?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdPlacementInfo) return false
        if (this.dataId != other.dataId) return false
        if (this.advertisingId != other.advertisingId) return false
        if (this.scene != other.scene) return false
        if (this.adType != other.adType) return false
        return true
    }

    /**
     * Folds the fields in declaration order as 31 * result + field hash, counting null as 0; four
     * nulls give 0.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (this.dataId?.hashCode() ?: 0)
        result = 31 * result + (this.advertisingId?.hashCode() ?: 0)
        result = 31 * result + (this.scene?.hashCode() ?: 0)
        result = 31 * result + (this.adType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdPlacementInfo(dataId=${this.dataId}, advertisingID=${this.advertisingId}, scene=${this.scene}, adType=${this.adType})"
    }
}
