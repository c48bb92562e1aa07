/*
 * Keeps ResourceItem entries sorted by their index field, so peek and poll return the lowest index
 * first. Enqueuing an item that is already present (by equals) replaces it. notifyResourceShow
 * posts "1" on a LiveBus channel.
 */
package app.session

import com.taldabex.base.livebus.LiveBus

object ResourceQueue {

    const val STATUS_PENDING = 1

    const val STATUS_SHOWN = 2

    var queue: ArrayList<ResourceItem> = ArrayList<ResourceItem>()

    @Synchronized
    fun enqueue(bean: ResourceItem) {
        // Removing the earlier equal entry means the new bean's fields are the ones kept.
        if (queue.contains(bean)) {
            val index = queue.indexOf(bean)
            queue.removeAt(index)
        }
        queue.add(bean)
        if (queue.size > 1) {
            // For example, items enqueued with indexes 3 then 1 come out 1 then 3. The list sort
            // is stable, so equal indexes keep their enqueue order.
            queue.sortWith(Comparator { o1, o2 ->
                val left = o1.index
                val right = o2.index
                compareValues(left, right)
            })
        }
    }

    @Synchronized
    fun peek(): ResourceItem? {
        return if (queue.size > 0) {
            queue[0]
        } else {
            null
        }
    }

    @Synchronized
    fun poll(): ResourceItem? {
        var info: ResourceItem? = null
        // On an empty queue, poll returns null and leaves the queue unchanged.
        if ((!queue.isEmpty()) && (queue.size > 0)) {
            info = queue[0]
            queue.removeAt(0)
        }
        return info
    }

    fun notifyResourceShow() {
        LiveBus.getInstance()
            .getChannel("com.taldabex.ownerkey_resource_show", String::class.java)
            .value = "1"
    }
}
