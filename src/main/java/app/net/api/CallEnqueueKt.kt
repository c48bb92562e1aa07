package app.net.api

import f.d.a.c.k0
import f.i.d.o
import java.lang.reflect.Type
import l.d_2
import l.f_2
import l.t

fun <T : d_2<o>, F> T.enqueueWithCallback(
    clazz: Class<F>,
    success: (F) -> Unit,
    failure: (String) -> Unit
): T {

    return also {
        it.h(object : f_2<o> {
            override fun onResponse(call: d_2<o>, response: t<o>) {
                k0.F("devTag", "response=${response.a()}")
                // Only status 200 is treated as success; any other code goes to failure with the
                // body text.
                if (response.b() == 200) {
                    // The anonymous subclass captures F for Gson only when F is reified; here F is
                    // erased.
                    val type: Type = object : f.i.d.b0.a_2<F>() {}.type
                    val result: F = f.i.d.f_2().o(response.a().toString(), type)
                    success(result)
                } else {
                    failure(response.a().toString())
                }
            }

            override fun onFailure(call: d_2<o>, t: Throwable) {
                // A null message becomes an empty string.
                failure(t.message ?: "")
            }
        })
    }
}
