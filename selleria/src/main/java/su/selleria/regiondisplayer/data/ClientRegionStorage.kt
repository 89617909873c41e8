/*
 * Keeps client regions in an R-tree for spatial lookup and a name map for lookup by name. Every
 * add and remove changes both, so the two stay in step.
 */
package su.selleria.regiondisplayer.data

import su.selleria.bApi.utils.rTree.RTree

class ClientRegionStorage : RegionStorage<ClientRegion>() {
    override var noClaimRadius: Int = 0

    val tree = RTree<ClientRegion>(2, 4)
    val byName = HashMap<String, ClientRegion>()

    override fun addRegion(r: ClientRegion) {
        // Removing first means re-adding a name replaces the old tree entry instead of leaving a
        // stale box behind.
        removeRegion(r.name)
        tree.add(r, r.bb)
        byName.put(r.name, r)

    }

    override fun removeRegion(name: String) {
        byName.remove(name)?.also { tree.remove(it, it.bb) }
    }

    /**
     * Only flags and priority are copied onto the stored region; bounds stay the same, and unknown
     * names are ignored.
     */
    override fun updateRegion(region: ClientRegion) {
        byName[region.name]?.let {
            it.flagBits = region.flagBits
            it.priority = region.priority
        }
    }

    override fun removeAllRegions() {
        tree.clear()
        byName.clear()
    }

}
