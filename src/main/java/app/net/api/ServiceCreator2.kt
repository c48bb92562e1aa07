package app.net.api

import app.net.client.HttpClientHolder
import f.i.d.g_2
import l.u
import l.z.a.a_2

class ServiceCreator2<T> {

    fun createService(service: Class<T>, baseUrl: String): T {
        // Each call builds a new Retrofit instance sharing the client from HttpClientHolder.
        val retrofit = u.b_2()
            .j(HttpClientHolder.getClient())
            .c(baseUrl)
            .b(a_2.b(g_2().d()))
            .f()
        return retrofit.g(service)
    }
}
