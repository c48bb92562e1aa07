/*
 * Result contract: onSuccess receives data plus any number of page states, and onError receives an
 * error that may be null.
 */
package app.activity.callback

import app.base.PageState

interface ResultCallback<DATA, in ERROR> {
    fun onSuccess(data: DATA, vararg pageState: PageState)
    fun onError(error: ERROR?)
}
