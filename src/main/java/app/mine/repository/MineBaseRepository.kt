/*
 * Declares a BaseViewModel2 subclass that adds no members of its own.
 */
package app.mine.repository

import app.base.BaseViewModel2

class MineBaseRepository: BaseViewModel2() {



}
