package app.session

/**
 * An item queued in ResourceQueue to be shown (update offer, notice dialog). index is its
 * priority: the queue keeps items sorted by it, smallest first.
 */
open class ResourceItem {
    var index: Int = 0
}
