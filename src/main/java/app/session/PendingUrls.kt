/*
 * Keeps a synchronized, duplicate-free list of URLs in insertion order. Callers peek the oldest
 * URL and remove it themselves once it is handled, because peekUrl never removes anything.
 */
package app.session

object PendingUrls {

    private var urls: MutableList<String> = ArrayList<String>()

    private val urlList: MutableList<String>
        get() = this.urls

    private fun setUrls(urls: MutableList<String>) {
        this.urls = urls
    }

    @Synchronized
    fun addUrl(url: String) {
        if (!this.urlList.contains(url)) {
            this.urlList.add(url)
        }
    }

    @Synchronized
    fun peekUrl(): String {
        // An empty list is signalled by "" rather than null.
        return if (this.urlList.size > 0) {
            this.urlList[0]
        } else {
            ""
        }
    }

    @Synchronized
    fun removeUrl(url: String) {
        this.urlList.remove(url)
    }
}
