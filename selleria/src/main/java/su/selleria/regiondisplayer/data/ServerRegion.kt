/*
 * Holds a server-side region whose permissions stay as raw flag bits.
 */
package su.selleria.regiondisplayer.data

import su.selleria.bApi.utils.rTree.AABB

class ServerRegion(name: String, bb: AABB, priority: Long, var flagBits: Int) : Region(name, bb, priority) {}
