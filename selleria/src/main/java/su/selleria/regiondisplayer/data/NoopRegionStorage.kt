/*
 * Accepts every storage call and keeps nothing, and noClaimRadius always reads 0.
 */
package su.selleria.regiondisplayer.data

class NoopRegionStorage<T : Region> : RegionStorage<T>() {
    override var noClaimRadius: Int
        get() = 0
        set(value) {}

    override fun addRegion(r: T) {

    }

    override fun removeRegion(name: String) {

    }

    override fun updateRegion(region: T) {

    }

    override fun removeAllRegions() {

    }

}
