/*
 * Defines the name-keyed region store that the client storage and the no-op storage implement.
 */
package su.selleria.regiondisplayer.data

abstract class RegionStorage<T : Region> {
    abstract var noClaimRadius: Int
    abstract fun addRegion(r: T)
    abstract fun removeRegion(name: String)
    abstract fun updateRegion(region: T)
    abstract fun removeAllRegions()
}
